/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id, assigns
 * seven of them to the fragment's fields, and gives eleven clickable views a debouncing listener
 * that forwards to onViewClicked. The clickable views are also kept here, so unbind can later
 * detach their listeners. unbind clears the fragment fields and listeners and can run only once
 * per instance.
 */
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private MineFragment target;

  /**
   * Each click view reference exists only so unbind can remove its listener and drop the view.
   */
  private View zzLlView;

  private View txLlView;

  private View mxLlView;

  private View dfkLlView;

  private View dfhLlView;

  private View dshLlView;

  private View ywcLlView;

  private View szTvView;

  private View allLlView;

  private View dqrLlView;

  private View dpjLlView;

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
    // The single local variable view is reused for each clickable id. Each found view is also
    // copied into its own field before the listener is attached.
    view = Utils.findRequiredView(source, R.id.zz_ll, "method 'onViewClicked'");
    zzLlView = view;
    // DebouncingOnClickListener ignores clicks that follow another one too closely, so a quick
    // double tap forwards a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_ll, "method 'onViewClicked'");
    txLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mx_ll, "method 'onViewClicked'");
    mxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfk_ll, "method 'onViewClicked'");
    dfkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfh_ll, "method 'onViewClicked'");
    dfhLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dsh_ll, "method 'onViewClicked'");
    dshLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ywc_ll, "method 'onViewClicked'");
    ywcLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sz_tv, "method 'onViewClicked'");
    szTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_ll, "method 'onViewClicked'");
    allLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dqr_ll, "method 'onViewClicked'");
    dqrLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dpj_ll, "method 'onViewClicked'");
    dpjLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after the layout is gone.
    target.titleLl = null;
    target.headIv = null;
    target.ncTv = null;
    target.yeTv = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.refreshLayout = null;

    // Removing each listener drops the view's reference to the fragment. The field is then cleared
    // so this binding no longer holds the view.
    zzLlView.setOnClickListener(null);
    zzLlView = null;
    txLlView.setOnClickListener(null);
    txLlView = null;
    mxLlView.setOnClickListener(null);
    mxLlView = null;
    dfkLlView.setOnClickListener(null);
    dfkLlView = null;
    dfhLlView.setOnClickListener(null);
    dfhLlView = null;
    dshLlView.setOnClickListener(null);
    dshLlView = null;
    ywcLlView.setOnClickListener(null);
    ywcLlView = null;
    szTvView.setOnClickListener(null);
    szTvView = null;
    allLlView.setOnClickListener(null);
    allLlView = null;
    dqrLlView.setOnClickListener(null);
    dqrLlView = null;
    dpjLlView.setOnClickListener(null);
    dpjLlView = null;
  }
}
