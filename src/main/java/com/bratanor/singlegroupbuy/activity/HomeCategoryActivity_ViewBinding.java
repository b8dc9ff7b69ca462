/*
 * Connects HomeCategoryActivity's four view fields and its back button to views under a root view,
 * and undoes both in unbind. When only the activity is given, the root is the activity window's
 * decor view. The back button's listener is debounced and calls onViewClicked.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bratanor.singlegroupbuy.R;

public class HomeCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then rejects a second call.
   */
  private HomeCategoryActivity target;

  private View viewLeftBack;

  public HomeCategoryActivity_ViewBinding(HomeCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeCategoryActivity_ViewBinding(final HomeCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has another type; the quoted string
    // names the field in the error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // onViewClicked in this activity takes no arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLl = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener is detached before the reference is dropped, so the back view stops calling
    // into the activity.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
