/*
 * Binds ModifyPwdActivity's five view fields and two click targets, left_back and qd_tv, to views
 * under a root, and clears them on unbind. Both click targets pass the view to the same
 * onViewClicked, which switches on its id. The one-argument constructor takes the activity
 * window's decor view as the root.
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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View leftBackView;

  private View qdTvView;

  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type, so all five
    // ids must be in the layout.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ymmEt = Utils.findRequiredViewAsType(source, R.id.ymm_et, "field 'ymmEt'", EditText.class);
    target.mmEt = Utils.findRequiredViewAsType(source, R.id.mm_et, "field 'mmEt'", EditText.class);
    target.mmEt1 = Utils.findRequiredViewAsType(source, R.id.mm_et1, "field 'mmEt1'", EditText.class);
    // left_back and qd_tv are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // The debouncing listener ignores further clicks until a reset posted by the first click has
    // run on the main thread.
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
    ModifyPwdActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.titleTv = null;
    target.ymmEt = null;
    target.mmEt = null;
    target.mmEt1 = null;

    // Detaching the listeners keeps both views from reaching the activity after unbind.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    qdTvView.setOnClickListener(null);
    qdTvView = null;
  }
}
