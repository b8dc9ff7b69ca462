/*
 * Looks up the cart fragment's views by id in the inflated layout and stores them in its fields.
 * The all-select checkbox and the checkout button get debouncing click listeners that forward to
 * onViewClicked. unbind undoes this: it clears the target first, so a second call throws, then
 * nulls every bound field and removes both listeners.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public class ShippingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private ShippingCartFragment target;

  /**
   * Kept so unbind can still remove the listener after the fragment's own field has been nulled.
   */
  private View allCkChoseView;

  private View jsTvView;

  @UiThread
  public ShippingCartFragment_ViewBinding(final ShippingCartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type, and the
    // description string names the field in that error.
    target.leftBackIv = Utils.findRequiredViewAsType(source, R.id.left_back_iv, "field 'leftBackIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.czLl = Utils.findRequiredViewAsType(source, R.id.cz_ll, "field 'czLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The checkbox is looked up once and serves both as a field, cast to CheckBox, and as a click
    // source, so its message names both.
    view = Utils.findRequiredView(source, R.id.all_ck_chose, "field 'allCkChose' and method 'onViewClicked'");
    target.allCkChose = Utils.castView(view, R.id.all_ck_chose, "field 'allCkChose'", CheckBox.class);
    allCkChoseView = view;
    // The debouncing listener drops quick repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.noData_tv, "field 'noDataTv'", TextView.class);
    // The checkout button has no field on the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.js_tv, "method 'onViewClicked'");
    jsTvView = view;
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
    ShippingCartFragment target = this.target;
    // A second unbind call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBackIv = null;
    target.titleTv = null;
    target.titleLl = null;
    target.czLl = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.refreshLayout = null;
    target.allCkChose = null;
    target.totalTv = null;
    target.noDataTv = null;

    allCkChoseView.setOnClickListener(null);
    allCkChoseView = null;
    jsTvView.setOnClickListener(null);
    jsTvView = null;
  }
}
