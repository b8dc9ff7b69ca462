/*
 * Binds TransferDetailsActivity's title views, list and refresh layout from a source view and
 * wires the back button to the activity's no-argument onViewClicked(). unbind() clears the four
 * fields and detaches the one listener, and it throws if called a second time.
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

public class TransferDetailsActivity_ViewBinding implements Unbinder {
  private TransferDetailsActivity target;

  /**
   * The back button has no field on the activity, so it is kept here for unbind() to detach its
   * listener.
   */
  private View leftBackView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must be set before this is
   * called.
   */
  public TransferDetailsActivity_ViewBinding(TransferDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransferDetailsActivity_ViewBinding(final TransferDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransferDetailsActivity target = this.target;
    // A nulled target means the bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLl = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener captures the activity; removing it stops the view from keeping the activity
    // alive.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
