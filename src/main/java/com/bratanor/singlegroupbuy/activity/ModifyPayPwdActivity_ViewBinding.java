/*
 * Wires ModifyPayPwdActivity's seven view fields and three click targets to views found under a
 * root, and clears them on unbind. yzmTv is both a field and a click target, so it is looked up
 * once and then cast. left_back and qd_tv are click targets only. All three listeners pass the
 * clicked view to the same onViewClicked, which tells them apart by id.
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

public class ModifyPayPwdActivity_ViewBinding implements Unbinder {
  private ModifyPayPwdActivity target;

  /**
   * Kept only so that unbind can remove this view's listener. leftBackView and qdTvView serve the
   * same purpose.
   */
  private View yzmTvView;

  private View leftBackView;

  private View qdTvView;

  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target) {
    // Uses the window's decor view as the root, so only views already placed in the activity's
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPayPwdActivity_ViewBinding(final ModifyPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sjhEt = Utils.findRequiredViewAsType(source, R.id.sjh_et, "field 'sjhEt'", EditText.class);
    target.yzmEt = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzmEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yzm_tv, "field 'yzmTv' and method 'onViewClicked'");
    // castView throws if the view found under yzm_tv is not a TextView.
    target.yzmTv = Utils.castView(view, R.id.yzm_tv, "field 'yzmTv'", TextView.class);
    yzmTvView = view;
    // The debouncing listener ignores further clicks until a reset posted by the first click has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mmEt = Utils.findRequiredViewAsType(source, R.id.mm_et, "field 'mmEt'", EditText.class);
    target.mmEt1 = Utils.findRequiredViewAsType(source, R.id.mm_et1, "field 'mmEt1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qd_tv, "method 'onViewClicked'");
    qdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPayPwdActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.titleTv = null;
    target.sjhEt = null;
    target.yzmEt = null;
    target.yzmTv = null;
    target.mmEt = null;
    target.mmEt1 = null;

    // Removing the listeners stops these views from reaching the activity through their click
    // handlers after unbind.
    yzmTvView.setOnClickListener(null);
    yzmTvView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    qdTvView.setOnClickListener(null);
    qdTvView = null;
  }
}
