/*
 * Connects BargainFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns five view fields on the target, and gives three views debouncing click listeners
 * that forward to onViewClicked. unbind undoes all of this and can run only once.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.bratanor.singlegroupbuy.R;

public class BargainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private BargainFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View kjspTvView;

  private View wdptTvView;

  private View ssLlView;

  @UiThread
  public BargainFragment_ViewBinding(final BargainFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the view is missing or
    // of another type.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.kjsp_tv, "method 'onViewClicked'");
    kjspTvView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wdpt_tv, "method 'onViewClicked'");
    wdptTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ss_ll, "method 'onViewClicked'");
    ssLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainFragment target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.banner = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer keep it reachable.
    kjspTvView.setOnClickListener(null);
    kjspTvView = null;
    wdptTvView.setOnClickListener(null);
    wdptTvView = null;
    ssLlView.setOnClickListener(null);
    ssLlView = null;
  }
}
