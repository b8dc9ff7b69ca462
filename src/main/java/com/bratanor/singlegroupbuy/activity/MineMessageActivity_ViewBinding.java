/*
 * Binds a MineMessageActivity to its layout. Seven view fields are looked up by id under a root
 * view and assigned onto the activity. Seven clickable views get debounced listeners that all
 * forward to the activity's onViewClicked, whose switch on view id sorts them out. Each clickable
 * view is kept in a field so that unbind can detach its listener and clear the activity's fields,
 * and unbind may be called only once.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.views.CircleImageView;

public class MineMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already released.
   */
  private MineMessageActivity target;

  private View viewLeftBack;

  private View viewSaveTv;

  private View viewHeadLl;

  private View viewNcLl;

  private View viewZfbRl;

  private View viewWxRl;

  private View viewZhLl;

  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineMessageActivity_ViewBinding(final MineMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType casts to the given class. The description only appears in the error
    // raised when the id is missing or has the wrong type.
    target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
    target.ncTv = Utils.findRequiredViewAsType(source, R.id.nc_tv, "field 'ncTv'", TextView.class);
    target.sjhTv = Utils.findRequiredViewAsType(source, R.id.sjh_tv, "field 'sjhTv'", TextView.class);
    target.zhTv = Utils.findRequiredViewAsType(source, R.id.zh_tv, "field 'zhTv'", TextView.class);
    // These containers are bound only as listener sources, not as activity fields. An id bound
    // here but absent from the activity's switch would be clicked with no effect.
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    viewSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_ll, "method 'onViewClicked'");
    viewHeadLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nc_ll, "method 'onViewClicked'");
    viewNcLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_rl, "method 'onViewClicked'");
    viewZfbRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_rl, "method 'onViewClicked'");
    viewWxRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zh_ll, "method 'onViewClicked'");
    viewZhLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineMessageActivity target = this.target;
    // Guards against a second unbind, because after the first call the view fields below are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code must not touch them once
    // unbound.
    target.titleLl = null;
    target.titleTv = null;
    target.rightTv = null;
    target.headIv = null;
    target.ncTv = null;
    target.sjhTv = null;
    target.zhTv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
    viewHeadLl.setOnClickListener(null);
    viewHeadLl = null;
    viewNcLl.setOnClickListener(null);
    viewNcLl = null;
    viewZfbRl.setOnClickListener(null);
    viewZfbRl = null;
    viewWxRl.setOnClickListener(null);
    viewWxRl = null;
    viewZhLl.setOnClickListener(null);
    viewZhLl = null;
  }
}
