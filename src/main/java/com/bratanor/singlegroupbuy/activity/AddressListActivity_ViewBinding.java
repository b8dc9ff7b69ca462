/*
 * Wires the views AddressListActivity needs into its fields and hooks clicks on the back arrow and
 * on dz_tv to the activity's onViewClicked(View). The constructor does every lookup up front, so a
 * layout missing any listed id fails at bind time rather than later. unbind() undoes the field
 * assignments and detaches both listeners, and may run only once.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratanor.singlegroupbuy.R;

/**
 * Binds AddressListActivity's views and routes left_back and dz_tv to onViewClicked(View).
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the activity holds no field for this
   * view.
   */
  private View leftBackView;

  private View dzTvView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.noDzIv = Utils.findRequiredViewAsType(source, R.id.no_dz_iv, "field 'noDzIv'", ImageView.class);
    target.noDzTv = Utils.findRequiredViewAsType(source, R.id.no_dz_tv, "field 'noDzTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // The debouncing listener ignores clicks that come too close after an accepted one, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dz_tv, "method 'onViewClicked'");
    dzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind() throws here rather than passing silently, because the first call already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDzIv = null;
    target.noDzTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.titleLl = null;
    target.titleTv = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
    dzTvView.setOnClickListener(null);
    dzTvView = null;
  }
}
