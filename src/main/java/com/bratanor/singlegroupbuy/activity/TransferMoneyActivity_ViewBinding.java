/*
 * Binds TransferMoneyActivity's title views and its two input fields from a source view. It also
 * sends clicks on the back button and on zz_tv to the activity's onViewClicked(View), which
 * branches on the clicked view's id. unbind() clears the fields, detaches both listeners and drops
 * its references, and it throws if called twice.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

public class TransferMoneyActivity_ViewBinding implements Unbinder {
  private TransferMoneyActivity target;

  /**
   * The two clickable views are kept here only so unbind() can remove their listeners; neither is
   * stored on the activity.
   */
  private View leftBackView;

  private View zzTvView;

  /**
   * Looks views up from the window's decor view, so the layout must already be set.
   */
  public TransferMoneyActivity_ViewBinding(TransferMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes a lookup throw with its description string, so every listed id must exist
   * in the layout.
   */
  public TransferMoneyActivity_ViewBinding(final TransferMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.sjhEt = Utils.findRequiredViewAsType(source, R.id.sjh_et, "field 'sjhEt'", EditText.class);
    target.jeEt = Utils.findRequiredViewAsType(source, R.id.je_et, "field 'jeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners pass the clicked view, so the activity can tell the transfer button from the
    // back button.
    view = Utils.findRequiredView(source, R.id.zz_tv, "method 'onViewClicked'");
    zzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before clearing, which is how a second unbind() is detected and
    // rejected.
    TransferMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleLl = null;
    target.sjhEt = null;
    target.jeEt = null;

    // The listeners capture the activity, so they are removed to stop the views from keeping it
    // reachable.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    zzTvView.setOnClickListener(null);
    zzTvView = null;
  }
}
