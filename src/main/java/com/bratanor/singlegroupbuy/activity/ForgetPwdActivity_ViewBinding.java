/*
 * Connects ForgetPwdActivity's annotated fields and click handler to its views. The constructor
 * finds each required view by id, casts it into the matching field, and sets click listeners on
 * the back, confirm and code views that forward to onViewClicked. It keeps those three views in
 * its own fields because unbind must clear their listeners after nulling the activity's fields;
 * unbind may run once, and a second call throws.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View yzmTvView;
  private View leftBackView;
  private View qdTvView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sjhEt = Utils.findRequiredViewAsType(source, R.id.sjh_et, "field 'sjhEt'", EditText.class);
    target.yzmEt = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzmEt'", EditText.class);
    // yzm_tv is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.yzm_tv, "field 'yzmTv' and method 'onViewClicked'");
    target.yzmTv = Utils.castView(view, R.id.yzm_tv, "field 'yzmTv'", TextView.class);
    yzmTvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mmEt = Utils.findRequiredViewAsType(source, R.id.mm_et, "field 'mmEt'", EditText.class);
    target.mmEt1 = Utils.findRequiredViewAsType(source, R.id.mm_et1, "field 'mmEt1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qd_tv, "method 'onViewClicked'");
    qdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // target doubles as the bound flag: it is nulled next, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLl = null;
    target.titleTv = null;
    target.sjhEt = null;
    target.yzmEt = null;
    target.yzmTv = null;
    target.mmEt = null;
    target.mmEt1 = null;

    // Removing the listeners lets the views stop holding references to the activity through these
    // click handlers.
    yzmTvView.setOnClickListener(null);
    yzmTvView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    qdTvView.setOnClickListener(null);
    qdTvView = null;
  }
}
