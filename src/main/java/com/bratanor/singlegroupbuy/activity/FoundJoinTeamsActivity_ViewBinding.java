/*
 * Connects a FoundJoinTeamsActivity to its layout. The constructor looks up each required view by
 * resource id, stores it in the activity's matching field, and wires four clickable views to the
 * activity's onViewClicked method. It keeps its own references to those four views so that unbind
 * can later detach their listeners. unbind is meant to run once after construction: it nulls the
 * activity's view fields and this object's references, and a second call throws.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.views.CircleImageView;
import com.bratanor.singlegroupbuy.views.RoundImageView;

public class FoundJoinTeamsActivity_ViewBinding implements Unbinder {
    /**
     * Binds against the window's decor view, so the activity must already have its content view
     * set; otherwise the first required lookup below finds nothing and throws.
     */
    public FoundJoinTeamsActivity_ViewBinding(FoundJoinTeamsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call searches source for the id and casts the result. It throws
     * IllegalStateException naming the quoted description if the view is absent or of another
     * type. Fields assigned before a throw stay set on the activity, while later fields and
     * listeners are never bound.
     */
    public FoundJoinTeamsActivity_ViewBinding(final FoundJoinTeamsActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.bhTv = Utils.findRequiredViewAsType(source, R.id.bh_tv, "field 'bhTv'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        target.contentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'contentIv'", RoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", CircleImageView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.oldPrice_tv, "field 'oldPriceTv'", TextView.class);
        target.ctTv = Utils.findRequiredViewAsType(source, R.id.ct_tv, "field 'ctTv'", TextView.class);
        target.sbTv = Utils.findRequiredViewAsType(source, R.id.sb_tv, "field 'sbTv'", TextView.class);
        target.cgTv = Utils.findRequiredViewAsType(source, R.id.cg_tv, "field 'cgTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.slTv = Utils.findRequiredViewAsType(source, R.id.sl_tv, "field 'slTv'", TextView.class);
        target.djsLl = Utils.findRequiredViewAsType(source, R.id.djs_ll, "field 'djsLl'", LinearLayout.class);
        View view;
        // One lookup serves both the sureTv field and the click listener, so castView checks the
        // type of the very view that then receives the listener.
        view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
        target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
        // Kept only so unbind can remove the listener; the activity's own sureTv field is cleared
        // separately.
        sureTvView = view;
        // The anonymous listener captures the final target parameter, so a click on sure_tv
        // reaches the activity's onViewClicked with the clicked view. The debouncing base class
        // drops further clicks until a reset it posts to the main thread has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // left_back, right_icon_ll and fz_tv get no field on the activity; the only reference to
        // each is the one kept here for unbind.
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_icon_ll, "method 'onViewClicked'");
        rightIconLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fz_tv, "method 'onViewClicked'");
        fzTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target before touching anything else, so a second call sees null and
        // throws instead of clearing twice.
        FoundJoinTeamsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.bhTv = null;
        target.rightIcon = null;
        target.titleLl = null;
        target.contentIv = null;
        target.nameTv = null;
        target.headIv = null;
        target.tipTv = null;
        target.priceTv = null;
        target.oldPriceTv = null;
        target.ctTv = null;
        target.sbTv = null;
        target.cgTv = null;
        target.recyclerView = null;
        target.slTv = null;
        target.djsLl = null;
        target.sureTv = null;
        target.timeTv = null;
        target.recyclerView2 = null;
        target.refreshLayout = null;

        // Removing the listeners drops the views' references to the anonymous listeners and,
        // through them, to the activity.
        sureTvView.setOnClickListener(null);
        sureTvView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        rightIconLlView.setOnClickListener(null);
        rightIconLlView = null;
        fzTvView.setOnClickListener(null);
        fzTvView = null;
    }

    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private FoundJoinTeamsActivity target;

    private View sureTvView;
    private View leftBackView;
    private View rightIconLlView;
    private View fzTvView;
}
