/*
 * Binds the bargain detail screen's views to its annotated fields and routes taps on sure_tv,
 * left_back and fz_tv to onViewClicked. The constructor finds each view by id under a root view,
 * failing if one is missing. It keeps the three clickable views so that unbind can detach their
 * listeners; unbind then clears every field and may run only once.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.views.RoundImageView;

public class BargainDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private BargainDetailsActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View sureTvView;

  private View leftBackView;

  private View fzTvView;

  public BargainDetailsActivity_ViewBinding(BargainDetailsActivity target) {
    // Without an explicit root, views are searched for in the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BargainDetailsActivity_ViewBinding(final BargainDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view has
    // the wrong type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.sjTv = Utils.findRequiredViewAsType(source, R.id.sj_tv, "field 'sjTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.oldPrice_tv, "field 'oldPriceTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ykTv = Utils.findRequiredViewAsType(source, R.id.yk_tv, "field 'ykTv'", TextView.class);
    View view;
    // sure_tv is found as a plain View first because the same view is both cast into its field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    sureTvView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.bhTv = Utils.findRequiredViewAsType(source, R.id.bh_tv, "field 'bhTv'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // left_back and fz_tv have no fields; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fz_tv, "method 'onViewClicked'");
    fzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BargainDetailsActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLl = null;
    target.contentIv = null;
    target.nameTv = null;
    target.sjTv = null;
    target.priceTv = null;
    target.oldPriceTv = null;
    target.recyclerView = null;
    target.ykTv = null;
    target.sureTv = null;
    target.tipTv = null;
    target.bhTv = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;

    // Removing the listeners means the views no longer reference the activity through them.
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    fzTvView.setOnClickListener(null);
    fzTvView = null;
  }
}
