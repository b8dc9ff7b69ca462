/*
 * Connects ShareActivity's title bar, title text and poster image to its fields. Both click
 * targets, left_back and fx_tv, go to the same onViewClicked(View) with the tapped view, so the
 * activity switches on its id. unbind() clears the fields and both listeners once and refuses a
 * second call.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View leftBackView;

  private View fxTvView;

  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches the window's decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails here if the id is missing or the view is not the named type, so
    // layout and field types must agree.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'posterIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused; fxTvView keeps this reference for unbind().
    view = Utils.findRequiredView(source, R.id.fx_tv, "method 'onViewClicked'");
    fxTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // target was nulled by the first unbind(), so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.titleTv = null;
    target.posterIv = null;

    // Listeners capture target, so they are detached before the references are dropped.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    fxTvView.setOnClickListener(null);
    fxTvView = null;
  }
}
