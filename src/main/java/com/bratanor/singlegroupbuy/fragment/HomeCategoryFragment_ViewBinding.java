/*
 * Connects HomeCategoryFragment to its layout: the constructor looks up the recycler and refresh
 * views by id inside source and stores them in the fragment's fields, and unbind clears those
 * fields along with the stored target.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratanor.singlegroupbuy.R;

public class HomeCategoryFragment_ViewBinding implements Unbinder {
  private HomeCategoryFragment target;

  public HomeCategoryFragment_ViewBinding(HomeCategoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeCategoryFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
