/*
 * Connects a GoodsDetailsActivity to its layout. The constructor finds every required view by
 * resource id and assigns it to the activity's field. It also attaches click listeners to thirteen
 * views, all of which call the activity's single onViewClicked method with the clicked view. Six
 * of those clickable views are also activity fields; the other seven are reachable only through
 * this object's private fields, which unbind uses to detach the listeners. The binding stays valid
 * until unbind runs. unbind then nulls all activity view fields and listener references, and
 * calling it again throws IllegalStateException.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.bratanor.singlegroupbuy.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Uses the window's decor view as the search root, which only finds views once the activity
     * has set its content view.
     */
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom, and each one throws IllegalStateException with its quoted
     * description when the id is missing or the view has the wrong type. A failure partway leaves
     * earlier fields set and all later fields and listeners unbound.
     */
    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;

        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.hyjTv = Utils.findRequiredViewAsType(source, R.id.hyj_tv, "field 'hyjTv'", TextView.class);
        target.ptjTv1 = Utils.findRequiredViewAsType(source, R.id.ptj_tv1, "field 'ptjTv1'", TextView.class);
        target.yjTv = Utils.findRequiredViewAsType(source, R.id.yj_tv, "field 'yjTv'", TextView.class);
        target.xsTv = Utils.findRequiredViewAsType(source, R.id.xs_tv, "field 'xsTv'", TextView.class);
        target.ptLl = Utils.findRequiredViewAsType(source, R.id.pt_ll, "field 'ptLl'", LinearLayout.class);
        target.yjTv1 = Utils.findRequiredViewAsType(source, R.id.yj_tv1, "field 'yjTv1'", TextView.class);
        target.kjTv = Utils.findRequiredViewAsType(source, R.id.kj_tv, "field 'kjTv'", TextView.class);
        target.xsTv1 = Utils.findRequiredViewAsType(source, R.id.xs_tv1, "field 'xsTv1'", TextView.class);
        target.oneYuanLl = Utils.findRequiredViewAsType(source, R.id.oneYuan_ll, "field 'oneYuanLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pdLl = Utils.findRequiredViewAsType(source, R.id.pd_ll, "field 'pdLl'", LinearLayout.class);
        // The three WebViews are bound as plain fields only; nothing in this class loads or
        // configures them.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.ptWebView = Utils.findRequiredViewAsType(source, R.id.pt_webView, "field 'ptWebView'", WebView.class);
        target.kjWebView = Utils.findRequiredViewAsType(source, R.id.kj_webView, "field 'kjWebView'", WebView.class);
        // This local is reassigned for each clickable view. Each listener is created after its own
        // assignment and refers to target rather than to this local, so reuse does not mix up
        // handlers.
        View view;
        // gwc_ll is fetched once and used both for the gwcLl field, type-checked by castView, and
        // as the click source. ddgm_ll, fqpt_ll, kj_ljgm_ll, kj_fqkj_ll and ljgm_ll below follow
        // the same pattern.
        view = Utils.findRequiredView(source, R.id.gwc_ll, "field 'gwcLl' and method 'onViewClicked'");
        target.gwcLl = Utils.castView(view, R.id.gwc_ll, "field 'gwcLl'", LinearLayout.class);
        gwcLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ddgmTv is bound as a field without a listener, unlike ddgm_ll bound next.
        target.ddgmTv = Utils.findRequiredViewAsType(source, R.id.ddgm_tv, "field 'ddgmTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ddgm_ll, "field 'ddgmLl' and method 'onViewClicked'");
        target.ddgmLl = Utils.castView(view, R.id.ddgm_ll, "field 'ddgmLl'", LinearLayout.class);
        ddgmLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ptjTv = Utils.findRequiredViewAsType(source, R.id.ptj_tv, "field 'ptjTv'", TextView.class);
        target.ptTv = Utils.findRequiredViewAsType(source, R.id.pt_tv, "field 'ptTv'", TextView.class);
        // The field name evaluate_num_tv is used as it stands on the activity, and the description
        // string repeats it so a failed lookup names that exact field.
        target.evaluate_num_tv = Utils.findRequiredViewAsType(source, R.id.evaluate_num_tv, "field 'evaluate_num_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fqpt_ll, "field 'fqptLl' and method 'onViewClicked'");
        target.fqptLl = Utils.castView(view, R.id.fqpt_ll, "field 'fqptLl'", LinearLayout.class);
        fqptLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each listener captures the final target parameter, so a click goes straight to the
        // activity. The debouncing base class ignores further clicks until the reset it posts to
        // the main thread has run.
        view = Utils.findRequiredView(source, R.id.kj_ljgm_ll, "field 'kjLjgmLl' and method 'onViewClicked'");
        target.kjLjgmLl = Utils.castView(view, R.id.kj_ljgm_ll, "field 'kjLjgmLl'", LinearLayout.class);
        kjLjgmLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.kj_fqkj_ll, "field 'kjFqkjLl' and method 'onViewClicked'");
        target.kjFqkjLl = Utils.castView(view, R.id.kj_fqkj_ll, "field 'kjFqkjLl'", LinearLayout.class);
        kjFqkjLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ljgm_ll, "field 'ljgmLl' and method 'onViewClicked'");
        target.ljgmLl = Utils.castView(view, R.id.ljgm_ll, "field 'ljgmLl'", LinearLayout.class);
        ljgmLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.kjLl = Utils.findRequiredViewAsType(source, R.id.kj_ll, "field 'kjLl'", LinearLayout.class);
        target.dsjTv = Utils.findRequiredViewAsType(source, R.id.dsj_tv, "field 'dsjTv'", TextView.class);
        target.yjTv2 = Utils.findRequiredViewAsType(source, R.id.yj_tv2, "field 'yjTv2'", TextView.class);
        target.xlTv = Utils.findRequiredViewAsType(source, R.id.xl_tv, "field 'xlTv'", TextView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        // From here on, the clickable views have no activity field; the private View fields below
        // are their only references in this class.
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
        // more_tv, more_iv, more_iv2 and more_tv2 are four separate sources for the same handler.
        // The View passed to onViewClicked is the only thing that distinguishes them here.
        view = Utils.findRequiredView(source, R.id.more_tv, "method 'onViewClicked'");
        moreTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_iv, "method 'onViewClicked'");
        moreIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // kf_ll is bound the same way: listener only, reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.kf_ll, "method 'onViewClicked'");
        kfLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_iv2, "method 'onViewClicked'");
        moreIv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_tv2, "method 'onViewClicked'");
        moreTv2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Undoes the constructor. It must be called at most once, and only after a constructor has
     * completed.
     */
    @Override
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // target is read and nulled before any other work, so the guard catches a repeated call
        // before any listener field is dereferenced a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, activity code that reads any of these fields gets null rather than a
        // view from the old layout.
        target.titleLl = null;
        target.titleTv = null;
        target.rightIcon = null;
        target.banner = null;
        target.nameTv = null;
        target.hyjTv = null;
        target.ptjTv1 = null;
        target.yjTv = null;
        target.xsTv = null;
        target.ptLl = null;
        target.yjTv1 = null;
        target.kjTv = null;
        target.xsTv1 = null;
        target.oneYuanLl = null;
        target.recyclerView = null;
        target.pdLl = null;
        target.webView = null;
        target.ptWebView = null;
        target.kjWebView = null;
        target.gwcLl = null;
        target.ddgmTv = null;
        target.ddgmLl = null;
        target.ptjTv = null;
        target.ptTv = null;
        target.evaluate_num_tv = null;
        target.fqptLl = null;
        target.kjLjgmLl = null;
        target.kjFqkjLl = null;
        target.ljgmLl = null;
        target.kjLl = null;
        target.dsjTv = null;
        target.yjTv2 = null;
        target.xlTv = null;
        target.recyclerView1 = null;

        // Every listener the constructor set is removed here, breaking the chain from each view
        // through its anonymous listener to the activity. Each pair is independent, so the order
        // does not matter.
        gwcLlView.setOnClickListener(null);
        gwcLlView = null;
        ddgmLlView.setOnClickListener(null);
        ddgmLlView = null;
        fqptLlView.setOnClickListener(null);
        fqptLlView = null;
        kjLjgmLlView.setOnClickListener(null);
        kjLjgmLlView = null;
        kjFqkjLlView.setOnClickListener(null);
        kjFqkjLlView = null;
        ljgmLlView.setOnClickListener(null);
        ljgmLlView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        rightIconLlView.setOnClickListener(null);
        rightIconLlView = null;
        moreTvView.setOnClickListener(null);
        moreTvView = null;
        moreIvView.setOnClickListener(null);
        moreIvView = null;
        kfLlView.setOnClickListener(null);
        kfLlView = null;
        moreIv2View.setOnClickListener(null);
        moreIv2View = null;
        moreTv2View.setOnClickListener(null);
        moreTv2View = null;
    }

    /**
     * Holds the bound activity from construction until unbind; null means the bindings were
     * already cleared.
     */
    private GoodsDetailsActivity target;

    /**
     * One field per view given a click listener in the constructor, thirteen in all, so unbind can
     * detach each one whether or not the activity has its own field for it.
     */
    private View gwcLlView;
    private View ddgmLlView;
    private View fqptLlView;
    private View kjLjgmLlView;
    private View kjFqkjLlView;
    private View ljgmLlView;
    private View leftBackView;
    private View rightIconLlView;
    private View moreTvView;
    private View moreIvView;
    private View kfLlView;
    private View moreIv2View;
    private View moreTv2View;
}
