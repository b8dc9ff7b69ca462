/*
 * Looks up WebViewActivity's title bar, web view and title text and stores them on the activity.
 * The two-argument constructor searches the given root, and the one-argument form uses the
 * window's decor view. unbind() clears those three fields and the click listener once, then throws
 * on any later call.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

/**
 * Binds WebViewActivity's views and sends left_back clicks to onViewClicked(), which takes no
 * argument.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View leftBackView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The decor view is searched, so the layout must be set before this runs or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    // The lookup fails unless the view under this id really is a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    // Kept only so unbind() can remove its listener.
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // target is nulled by the first unbind(), so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.webView = null;
    target.titleTv = null;

    // The listener captures target, so it is removed before the reference is dropped.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
