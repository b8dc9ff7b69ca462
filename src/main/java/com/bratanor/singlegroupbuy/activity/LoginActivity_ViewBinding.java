/*
 * Connects a LoginActivity to its layout. The constructor looks up two EditText fields and one
 * ImageView by id and assigns them onto the activity. It also registers debounced click listeners
 * on six views, and every one of them forwards to the activity's single onViewClicked, which has
 * to tell them apart by view id. Each clicked view is kept in its own field so that unbind can
 * later detach its listener, and unbind may be called only once.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private LoginActivity target;

  private View viewCheckIv;

  private View viewWjmmTv;

  private View viewZcTv;

  private View viewDlTv;

  private View viewXyTv;

  private View viewYszcTv;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.sjhEt = Utils.findRequiredViewAsType(source, R.id.sjh_et, "field 'sjhEt'", EditText.class);
    target.mmEt = Utils.findRequiredViewAsType(source, R.id.mm_et, "field 'mmEt'", EditText.class);
    // check_iv is bound twice: once as the checkIv field through castView and once as a click
    // source. The description string only goes into the error raised when the id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.check_iv, "field 'checkIv' and method 'onViewClicked'");
    target.checkIv = Utils.castView(view, R.id.check_iv, "field 'checkIv'", ImageView.class);
    viewCheckIv = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These five views are bound only as click sources, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.wjmm_tv, "method 'onViewClicked'");
    viewWjmmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_tv, "method 'onViewClicked'");
    viewZcTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl_tv, "method 'onViewClicked'");
    viewDlTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.xy_tv, "method 'onViewClicked'");
    viewXyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_tv, "method 'onViewClicked'");
    viewYszcTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, because after the first call the view fields below are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sjhEt = null;
    target.mmEt = null;
    target.checkIv = null;

    // Listeners are removed before the references are dropped, because the anonymous listeners
    // hold the activity.
    viewCheckIv.setOnClickListener(null);
    viewCheckIv = null;
    viewWjmmTv.setOnClickListener(null);
    viewWjmmTv = null;
    viewZcTv.setOnClickListener(null);
    viewZcTv = null;
    viewDlTv.setOnClickListener(null);
    viewDlTv = null;
    viewXyTv.setOnClickListener(null);
    viewXyTv = null;
    viewYszcTv.setOnClickListener(null);
    viewYszcTv = null;
  }
}
