/*
 * Connects a HomeFragment to its layout. The constructor looks up ten views inside a source view
 * and stores them in the fragment's fields, then attaches click listeners to two more views.
 * unbind undoes all of this exactly once. It must follow the constructor, and a second call fails.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.bratanor.singlegroupbuy.R;

/**
 * Binds HomeFragment's views and routes ss_ll and tz_iv to onViewClicked(View).
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners; they are
   * never stored in the fragment.
   */
  private View ssLlView;

  private View tzIvView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is a required one, so a layout that lacks any of these ids, or holds a view of
    // another type, fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ggTv = Utils.findRequiredViewAsType(source, R.id.gg_tv, "field 'ggTv'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.title_iv, "field 'titleIv'", ImageView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    // The description string names the bound method and is used in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ss_ll, "method 'onViewClicked'");
    ssLlView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // and doClick forwards the tapped view so the fragment can tell the two views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tz_iv, "method 'onViewClicked'");
    tzIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Fails loudly on a second call instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.ggTv = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.refreshLayout = null;
    target.banner = null;
    target.titleIv = null;
    target.titleLl = null;
    target.viewFlipper = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // anonymous listeners that reference the fragment.
    ssLlView.setOnClickListener(null);
    ssLlView = null;
    tzIvView.setOnClickListener(null);
    tzIvView = null;
  }
}
