/*
 * Binds GroupBuyActivity's annotated view fields and click targets to views found under a given
 * root view, and clears them again in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. Each of the three clickable views gets a
 * DebouncingOnClickListener that forwards to onViewClicked. A reference to each view is kept so
 * that unbind can detach its listener.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.bratanor.singlegroupbuy.R;

public class GroupBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null to mark the bindings as already cleared.
   */
  private GroupBuyActivity target;

  private View viewLeftBack;

  private View viewWdptTv;

  private View viewSsLl;

  public GroupBuyActivity_ViewBinding(GroupBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupBuyActivity_ViewBinding(final GroupBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different type; the quoted string names the field in that error.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    // Debouncing ignores repeated taps that arrive in quick succession, so the target screen is
    // not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdpt_tv, "method 'onViewClicked'");
    viewWdptTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ss_ll, "method 'onViewClicked'");
    viewSsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupBuyActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.banner = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the activity through the anonymous listeners.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewWdptTv.setOnClickListener(null);
    viewWdptTv = null;
    viewSsLl.setOnClickListener(null);
    viewSsLl = null;
  }
}
