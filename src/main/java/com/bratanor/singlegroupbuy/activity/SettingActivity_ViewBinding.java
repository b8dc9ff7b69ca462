/*
 * Every one of the eight click targets calls the same onViewClicked(View) with the clicked view,
 * so SettingActivity must tell them apart by view id. One local view variable is reused for each
 * lookup, and each result is copied into its own field so unbind() can find it again. The
 * two-argument constructor searches any root view, and the one-argument form uses the window's
 * decor view.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

/**
 * Binds SettingActivity's title views and routes its eight clickable views to onViewClicked(View).
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); its null state is what marks this binding as
   * spent.
   */
  private SettingActivity target;

  /**
   * Like the seven fields after it, held only so unbind() can remove this view's listener.
   */
  private View leftBackView;

  private View yszcRlView;

  private View xyRlView;

  private View dlRlView;

  private View zfRlView;

  private View dzRlView;

  private View tcTvView;

  private View zlRlView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is searched, so the activity's layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reassigned for each click target; the field assignment right after each lookup is what keeps
    // the reference.
    View view;
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // p0 is the tapped view, passed through unchanged so the activity's id switch picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc_rl, "method 'onViewClicked'");
    yszcRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xy_rl, "method 'onViewClicked'");
    xyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dl_rl, "method 'onViewClicked'");
    dlRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zf_rl, "method 'onViewClicked'");
    zfRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dz_rl, "method 'onViewClicked'");
    dzRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_tv, "method 'onViewClicked'");
    tcTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_rl, "method 'onViewClicked'");
    zlRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it holds no views once unbound.
    target.titleLl = null;
    target.titleTv = null;

    // Each anonymous listener captures target, so listeners are removed before the references are
    // dropped; left attached, they would keep the activity reachable from its views.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    yszcRlView.setOnClickListener(null);
    yszcRlView = null;
    xyRlView.setOnClickListener(null);
    xyRlView = null;
    dlRlView.setOnClickListener(null);
    dlRlView = null;
    zfRlView.setOnClickListener(null);
    zfRlView = null;
    dzRlView.setOnClickListener(null);
    dzRlView = null;
    tcTvView.setOnClickListener(null);
    tcTvView = null;
    zlRlView.setOnClickListener(null);
    zlRlView = null;
  }
}
