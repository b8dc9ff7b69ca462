/*
 * Binds the order-confirmation screen's views into the fields of a SureOrderActivity and routes
 * every clickable view to its single onViewClicked(View) handler. The constructor looks up each
 * view by id from one source view, stores it on the activity, and for clickable views also keeps
 * the view here so its listener can be removed later. unbind() reverses this: it clears the
 * activity's fields, detaches every listener, and drops its own references. Each instance is meant
 * to be unbound once, since a second unbind() throws.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

public class SureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a repeated unbind() is
   * detected.
   */
  private SureOrderActivity target;

  /**
   * Clickable views are kept in these fields only so unbind() can reach them again. Four of them
   * also fill activity fields; the other five exist only here.
   */
  private View choiceAddressTvView;

  private View tyqLlView;

  private View addressLlView;

  private View ptrsLlView;

  private View leftBackView;

  private View zfbLlView;

  private View wxLlView;

  private View yueLlView;

  private View sureTvView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  public SureOrderActivity_ViewBinding(SureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming its description string if the id is absent. Any
   * view used by the activity must therefore exist in the layout.
   */
  public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    // One lookup serves two purposes: the view fills the field and also gets the listener, so it
    // is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.choiceAddress_tv, "field 'choiceAddressTv' and method 'onViewClicked'");
    target.choiceAddressTv = Utils.castView(view, R.id.choiceAddress_tv, "field 'choiceAddressTv'", TextView.class);
    choiceAddressTvView = view;
    // The debouncing listener suppresses rapid repeated clicks. Passing the clicked view lets the
    // activity's one handler branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bzEt = Utils.findRequiredViewAsType(source, R.id.bz_et, "field 'bzEt'", EditText.class);
    target.psfsTv = Utils.findRequiredViewAsType(source, R.id.psfs_tv, "field 'psfsTv'", TextView.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.zfb_iv, "field 'zfbIv'", ImageView.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.wx_iv, "field 'wxIv'", ImageView.class);
    target.yueIv = Utils.findRequiredViewAsType(source, R.id.yue_iv, "field 'yueIv'", ImageView.class);
    target.tyqIv = Utils.findRequiredViewAsType(source, R.id.tyq_iv, "field 'tyqIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tyq_ll, "field 'tyqLl' and method 'onViewClicked'");
    target.tyqLl = Utils.castView(view, R.id.tyq_ll, "field 'tyqLl'", LinearLayout.class);
    tyqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalNumTv = Utils.findRequiredViewAsType(source, R.id.total_num_tv, "field 'totalNumTv'", TextView.class);
    target.hjTv = Utils.findRequiredViewAsType(source, R.id.hj_tv, "field 'hjTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'onViewClicked'");
    target.addressLl = Utils.castView(view, R.id.address_ll, "field 'addressLl'", LinearLayout.class);
    addressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptrs_ll, "field 'ptrsLl' and method 'onViewClicked'");
    target.ptrsLl = Utils.castView(view, R.id.ptrs_ll, "field 'ptrsLl'", LinearLayout.class);
    ptrsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptrsTv = Utils.findRequiredViewAsType(source, R.id.ptrs_tv, "field 'ptrsTv'", TextView.class);
    // These views have a click handler but no field on the activity, so only the local reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_ll, "method 'onViewClicked'");
    zfbLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onViewClicked'");
    wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yue_ll, "method 'onViewClicked'");
    yueLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before any clearing happens. If a
    // clearing step fails, a later call still reports the bindings as cleared.
    SureOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto views after unbinding.
    target.titleTv = null;
    target.titleLl = null;
    target.choiceAddressTv = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.recyclerView = null;
    target.bzEt = null;
    target.psfsTv = null;
    target.zfbIv = null;
    target.wxIv = null;
    target.yueIv = null;
    target.tyqIv = null;
    target.tyqLl = null;
    target.totalNumTv = null;
    target.hjTv = null;
    target.moneyTv = null;
    target.addressLl = null;
    target.ptrsLl = null;
    target.ptrsTv = null;

    // Each listener captures the activity, so it is removed before the reference is dropped.
    // Otherwise the views would keep the activity reachable.
    choiceAddressTvView.setOnClickListener(null);
    choiceAddressTvView = null;
    tyqLlView.setOnClickListener(null);
    tyqLlView = null;
    addressLlView.setOnClickListener(null);
    addressLlView = null;
    ptrsLlView.setOnClickListener(null);
    ptrsLlView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    zfbLlView.setOnClickListener(null);
    zfbLlView = null;
    wxLlView.setOnClickListener(null);
    wxLlView = null;
    yueLlView.setOnClickListener(null);
    yueLlView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
  }
}
