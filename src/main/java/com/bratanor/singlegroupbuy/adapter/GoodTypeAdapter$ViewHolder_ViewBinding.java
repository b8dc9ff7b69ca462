/*
 * Connects a GoodTypeAdapter.ViewHolder's two view fields to the views with ids type_tv and
 * flowlayout inside a row view, and releases those references when unbind is called.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodTypeAdapter.ViewHolder target;

  public GoodTypeAdapter$ViewHolder_ViewBinding(GoodTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    GoodTypeAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: target is set to null right after this check, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.flowlayout = null;
  }
}
