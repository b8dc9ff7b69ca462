/*
 * Connects KefuActivity's three view fields and its back button to views found under a root view,
 * and undoes this on unbind. The one-argument constructor uses the activity window's decor view as
 * that root. unbind clears the fields and the click listener and may run only once.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  private View leftBackView;

  public KefuActivity_ViewBinding(KefuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type, so the layout
    // must contain all four ids.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.kfTv = Utils.findRequiredViewAsType(source, R.id.kf_tv, "field 'kfTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    // The debouncing listener ignores further clicks until a reset posted by the first click has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    KefuActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.titleTv = null;
    target.kfTv = null;

    // Removing the listener keeps the back view from still reaching the activity through its click
    // handler after unbind.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
