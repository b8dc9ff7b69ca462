/*
 * Connects SearchActivity's fields and click handling to views in its layout and disconnects them
 * again. The constructor looks up each required id under the source view and assigns the activity
 * fields. It also routes clicks on type_tv, left_back and right_icon_ll to onViewClicked, and it
 * keeps those three views so that unbind can detach their listeners and clear the fields.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratanor.singlegroupbuy.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View typeTvView;

  private View leftBackView;

  private View rightIconLlView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no source given, lookups run under the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing. type_tv is both a field
    // and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onViewClicked'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    typeTvView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, then passes the
    // view on to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ssEt = Utils.findRequiredViewAsType(source, R.id.ss_et, "field 'ssEt'", EditText.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onViewClicked'");
    rightIconLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.ssEt = null;
    target.titleLl = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.refreshLayout = null;

    // Each listener holds the activity through target, so detaching it stops the views from
    // keeping the activity reachable.
    typeTvView.setOnClickListener(null);
    typeTvView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightIconLlView.setOnClickListener(null);
    rightIconLlView = null;
  }
}
