/*
 * Binds ReceiveMoneyStyleAdd1Activity's views. The constructor finds the title, icon, name, tip,
 * sc and title-bar views and the tap image in the given root, and assigns them to the activity's
 * fields. It also sends clicks on the tap image, the back button and the finish button to
 * onViewClicked. unbind undoes all of this once and throws IllegalStateException if called again.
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

public class ReceiveMoneyStyleAdd1Activity_ViewBinding implements Unbinder {
    private ReceiveMoneyStyleAdd1Activity target;

    /**
     * Only the three clickable views are kept, so unbind can remove their listeners.
     */
    private View tjIvView;
    private View leftBackView;
    private View wcTvView;

    public ReceiveMoneyStyleAdd1Activity_ViewBinding(ReceiveMoneyStyleAdd1Activity target) {
        // The decor view is the search root, so ids anywhere in the activity's window are found.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiveMoneyStyleAdd1Activity_ViewBinding(final ReceiveMoneyStyleAdd1Activity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tbIv = Utils.findRequiredViewAsType(source, R.id.tb_iv, "field 'tbIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.scTv = Utils.findRequiredViewAsType(source, R.id.sc_tv, "field 'scTv'", TextView.class);
        // tj_iv is both a field and a click target. It is looked up once as a plain View, cast for
        // the field, and kept in tjIvView for unbinding.
        view = Utils.findRequiredView(source, R.id.tj_iv, "field 'tjIv' and method 'onViewClicked'");
        target.tjIv = Utils.castView(view, R.id.tj_iv, "field 'tjIv'", ImageView.class);
        tjIvView = view;
        // Each click listener is a DebouncingOnClickListener, so a rapid double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'titleLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
        leftBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wc_tv, "method 'onViewClicked'");
        wcTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveMoneyStyleAdd1Activity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails here
        // before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tbIv = null;
        target.nameTv = null;
        target.tipTv = null;
        target.scTv = null;
        target.tjIv = null;
        target.titleLl = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through the anonymous listeners.
        tjIvView.setOnClickListener(null);
        tjIvView = null;
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        wcTvView.setOnClickListener(null);
        wcTvView = null;
    }
}
