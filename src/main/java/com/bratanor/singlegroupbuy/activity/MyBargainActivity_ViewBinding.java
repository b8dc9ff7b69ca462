/*
 * Binds MyBargainActivity's title bar, tab layout and pager fields and its back button to views
 * under a root, and undoes this in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. The back button's listener calls the no-argument onViewClicked.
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

public class MyBargainActivity_ViewBinding implements Unbinder {
  private MyBargainActivity target;

  private View leftBackView;

  public MyBargainActivity_ViewBinding(MyBargainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBargainActivity_ViewBinding(final MyBargainActivity target, View source) {
    this.target = target;

    View view;
    // All four lookups throw if their id is missing or the view has another type, so the layout
    // must hold every one of them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // The debouncing listener ignores further clicks until a reset posted by the first click has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyBargainActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLl = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener lets the back view drop its link to the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
