/*
 * Binds MyBargainFragment's recyclerView and refreshLayout fields to the views with those ids
 * inside the given source view; the lookup fails if a view is missing or of another type. unbind
 * clears both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratanor.singlegroupbuy.R;

public class MyBargainFragment_ViewBinding implements Unbinder {
  private MyBargainFragment target;

  public MyBargainFragment_ViewBinding(MyBargainFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyBargainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
