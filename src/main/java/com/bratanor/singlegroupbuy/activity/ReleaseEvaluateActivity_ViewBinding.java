/*
 * Connects ReleaseEvaluateActivity to its layout: the constructor finds six views under a root
 * view, stores them in the activity's fields and wires three clickable views (release_trends_add,
 * left_back, fb_tv) to the activity's one onViewClicked handler. unbind undoes this by nulling
 * those fields and removing the listeners, and it can run only once.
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

public class ReleaseEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards means the bindings are already cleared.
   */
  private ReleaseEvaluateActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View releaseTrendsAddView;

  private View leftBackView;

  private View fbTvView;

  public ReleaseEvaluateActivity_ViewBinding(ReleaseEvaluateActivity target) {
    // Searches from the window's decor view, so every id has to exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseEvaluateActivity_ViewBinding(final ReleaseEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // release_trends_add is both stored as a field and used as a click source; castView throws if
    // it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.release_trends_add, "field 'releaseTrendsAdd' and method 'onViewClicked'");
    target.releaseTrendsAdd = Utils.castView(view, R.id.release_trends_add, "field 'releaseTrendsAdd'", ImageView.class);
    releaseTrendsAddView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap on publish does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each findRequired call throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.releaseTrendsRv = Utils.findRequiredViewAsType(source, R.id.release_trends_rv, "field 'releaseTrendsRv'", RecyclerView.class);
    target.releaseTrendsTv = Utils.findRequiredViewAsType(source, R.id.release_trends_tv, "field 'releaseTrendsTv'", TextView.class);
    target.nrEt = Utils.findRequiredViewAsType(source, R.id.nr_et, "field 'nrEt'", EditText.class);
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_tv, "method 'onViewClicked'");
    fbTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseEvaluateActivity target = this.target;
    // A second unbind call fails here instead of reaching the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.releaseTrendsAdd = null;
    target.releaseTrendsRv = null;
    target.releaseTrendsTv = null;
    target.nrEt = null;
    target.titleLl = null;

    // Removing the listeners means the views no longer hold the anonymous callbacks, which
    // reference the activity.
    releaseTrendsAddView.setOnClickListener(null);
    releaseTrendsAddView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    fbTvView.setOnClickListener(null);
    fbTvView = null;
  }
}
