/*
 * Connects WuliuActivity to its layout: the constructor looks up three views by id, stores them in
 * the activity's fields and routes clicks on left_back to onViewClicked. unbind undoes all of it,
 * and it may run only once per binding instance.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

public class WuliuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WuliuActivity target;

  /**
   * Kept only so unbind can detach the click listener later.
   */
  private View leftBackView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * lookups fail.
   */
  public WuliuActivity_ViewBinding(WuliuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WuliuActivity_ViewBinding(final WuliuActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing or the view is not of the given type, so a layout
    // edit shows up immediately rather than as a later null.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.wuliuTv = Utils.findRequiredViewAsType(source, R.id.wuliu_tv, "field 'wuliuTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // The debouncing listener drops a repeated click that arrives in quick succession, so
    // onViewClicked is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WuliuActivity target = this.target;
    // target is cleared before the fields, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.titleTv = null;
    target.wuliuTv = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
