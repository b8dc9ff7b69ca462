/*
 * Binds the views of ReceiveMoneyStyleActivity. The constructor finds the right icon, the tip and
 * title texts and the RecyclerView in the given root and stores them on the activity. It also
 * routes clicks on the back button and on the right-icon container to the activity's
 * onViewClicked. unbind reverses all of this once, clearing the activity's fields and both
 * listeners; calling it a second time throws IllegalStateException.
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanor.singlegroupbuy.R;

public class ReceiveMoneyStyleActivity_ViewBinding implements Unbinder {
    private ReceiveMoneyStyleActivity target;

    /**
     * These two views are kept only so unbind can detach their click listeners, because the
     * activity has no fields for them.
     */
    private View leftBackView;
    private View rightIconLlView;

    public ReceiveMoneyStyleActivity_ViewBinding(ReceiveMoneyStyleActivity target) {
        // The window's decor view is used as the search root, so any id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ReceiveMoneyStyleActivity_ViewBinding(final ReceiveMoneyStyleActivity target, View source) {
        this.target = target;

        View view;
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    }

    @Override
    public void unbind() {
        ReceiveMoneyStyleActivity target = this.target;
        // target doubles as the bound flag, and null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightIcon = null;
        target.tipTv = null;
        target.titleTv = null;
        target.recyclerView = null;

        leftBackView.setOnClickListener(null);
        leftBackView = null;
        rightIconLlView.setOnClickListener(null);
        rightIconLlView = null;
    }
}
