/*
 * Connects WithDrawalActivity's title bar, title text, balance text, method text and amount input
 * to its fields. Three click targets, left_back, fs_ll and tx_tv, all go to one
 * onViewClicked(View) with the tapped view, so the activity chooses the action by id. The
 * two-argument constructor searches the given root, and the one-argument form uses the window's
 * decor view. unbind() nulls the five fields, removes the three listeners, and throws if called
 * again.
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

public class WithDrawalActivity_ViewBinding implements Unbinder {
  private WithDrawalActivity target;

  /**
   * Like fsLlView and txTvView below, held only so unbind() can detach its listener.
   */
  private View leftBackView;

  private View fsLlView;

  private View txTvView;

  public WithDrawalActivity_ViewBinding(WithDrawalActivity target) {
    // The decor view is searched, so the layout must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WithDrawalActivity_ViewBinding(final WithDrawalActivity target, View source) {
    this.target = target;

    View view;
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.yeTv = Utils.findRequiredViewAsType(source, R.id.ye_tv, "field 'yeTv'", TextView.class);
    target.fsTv = Utils.findRequiredViewAsType(source, R.id.fs_tv, "field 'fsTv'", TextView.class);
    // The lookup fails unless je_et is an EditText, since the activity reads text from this field.
    target.jeEt = Utils.findRequiredViewAsType(source, R.id.je_et, "field 'jeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused; the field assignment after each lookup keeps the reference.
    view = Utils.findRequiredView(source, R.id.fs_ll, "method 'onViewClicked'");
    fsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tx_tv's clicks start the withdrawal checks, through the same single handler.
    view = Utils.findRequiredView(source, R.id.tx_tv, "method 'onViewClicked'");
    txTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawalActivity target = this.target;
    // target is nulled by the first unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it holds no views after unbinding.
    target.titleLl = null;
    target.titleTv = null;
    target.yeTv = null;
    target.fsTv = null;
    target.jeEt = null;

    // Each listener captures target, so it is removed before the reference is dropped.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    fsLlView.setOnClickListener(null);
    fsLlView = null;
    txTvView.setOnClickListener(null);
    txTvView = null;
  }
}
