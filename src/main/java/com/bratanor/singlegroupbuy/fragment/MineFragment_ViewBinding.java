package com.bratanor.singlegroupbuy.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.views.CircleImageView;

/**
 * Binds MineFragment's views and click handlers to a layout root, and releases them again in
 * unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View view7f080355;

  private View view7f080306;

  private View view7f0801da;

  private View view7f0800e6;

  private View view7f0800e5;

  private View view7f0800fb;

  private View view7f080344;

  private View view7f0802a0;

  private View view7f080064;

  private View view7f0800f3;

  private View view7f0800f2;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.ncTv = Utils.findRequiredViewAsType(source, R.id.nc_tv, "field 'ncTv'", TextView.class);
    target.yeTv = Utils.findRequiredViewAsType(source, R.id.ye_tv, "field 'yeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Each clickable view is kept in a field so unbind can remove its listener later. All eleven
    // route to the single onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.zz_ll, "method 'onViewClicked'");
    view7f080355 = view;
    // Debounced: a click that arrives while an earlier one is still pending is ignored, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_ll, "method 'onViewClicked'");
    view7f080306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mx_ll, "method 'onViewClicked'");
    view7f0801da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfk_ll, "method 'onViewClicked'");
    view7f0800e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfh_ll, "method 'onViewClicked'");
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsh_ll, "method 'onViewClicked'");
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ywc_ll, "method 'onViewClicked'");
    view7f080344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sz_tv, "method 'onViewClicked'");
    view7f0802a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_ll, "method 'onViewClicked'");
    view7f080064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dqr_ll, "method 'onViewClicked'");
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dpj_ll, "method 'onViewClicked'");
    view7f0800f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Single use: a second call throws. Subclasses that override it must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call fails the check above instead
    // of touching stale fields.
    this.target = null;

    // Nulling the view fields and click listeners stops the fragment and this binding from holding
    // on to the destroyed view tree.
    target.titleLl = null;
    target.headIv = null;
    target.ncTv = null;
    target.yeTv = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.refreshLayout = null;

    view7f080355.setOnClickListener(null);
    view7f080355 = null;
    view7f080306.setOnClickListener(null);
    view7f080306 = null;
    view7f0801da.setOnClickListener(null);
    view7f0801da = null;
    view7f0800e6.setOnClickListener(null);
    view7f0800e6 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
    view7f080344.setOnClickListener(null);
    view7f080344 = null;
    view7f0802a0.setOnClickListener(null);
    view7f0802a0 = null;
    view7f080064.setOnClickListener(null);
    view7f080064 = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0800f2.setOnClickListener(null);
    view7f0800f2 = null;
  }
}
