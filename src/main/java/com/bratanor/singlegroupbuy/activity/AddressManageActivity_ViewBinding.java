/*
 * Connects AddressManageActivity's layout views to its fields and sends clicks on the area text,
 * the back arrow and the save button to onViewClicked(View), which tells them apart by view id.
 * Every lookup happens in the constructor, so a layout lacking one of these ids fails there.
 * unbind() clears every field and listener and may be called only once.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Kept apart from target.dqTv because unbind() clears the activity's field before it detaches
   * this view's listener.
   */
  private View dqTvView;

  private View leftBackView;

  private View bcTvView;

  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.sjhEt = Utils.findRequiredViewAsType(source, R.id.sjh_et, "field 'sjhEt'", EditText.class);
    // dq_tv is both a bound field and a click source, so it is looked up once and then cast,
    // rather than found twice.
    view = Utils.findRequiredView(source, R.id.dq_tv, "field 'dqTv' and method 'onViewClicked'");
    target.dqTv = Utils.castView(view, R.id.dq_tv, "field 'dqTv'", TextView.class);
    dqTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xxdzEt = Utils.findRequiredViewAsType(source, R.id.xxdz_et, "field 'xxdzEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bc_tv, "method 'onViewClicked'");
    bcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's fields before the listeners so the activity no longer reaches its views;
   * the local copy of target lets this work after this.target is cleared.
   */
  @Override
  public void unbind() {
    AddressManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.titleTv = null;
    target.nameEt = null;
    target.sjhEt = null;
    target.dqTv = null;
    target.xxdzEt = null;

    dqTvView.setOnClickListener(null);
    dqTvView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    bcTvView.setOnClickListener(null);
    bcTvView = null;
  }
}
