/*
 * Binds cart lines into rows and turns row actions into string messages on the default EventBus.
 * Each message is an action name, an underscore and the row's layout position: "check_" or
 * "uncheck_" for the selection box, "add_" and "j_" for the quantity buttons, and "del_" after a
 * confirm dialog. The adapter changes no cart data itself, so these message formats are what any
 * subscriber relies on.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.CartListBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartListAdapter extends BaseQuickAdapter<CartListBean.DataBean.ListBean, BaseViewHolder> {
    public CartListAdapter(int layoutResId, @Nullable List<CartListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartListBean.DataBean.ListBean item) {
        helper.setText(R.id.title_tv, item.getGoods_name());
        // The quantity is shown twice, with a × prefix in num_tv and as a bare number in num_tv1.
        helper.setText(R.id.num_tv, "×" + item.getGoods_num());
        helper.setText(R.id.num_tv1, item.getGoods_num() + "");
        helper.setText(R.id.price_tv, "￥" + item.getGoods_price());
        // A selected value of 1 checks the box and any other value clears it; setChecked does not
        // fire the click listener added below, so binding posts no event.
        if (item.getSelected() == 1) {
            ((CheckBox) helper.getView(R.id.ck_chose)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.ck_chose)).setChecked(false);
        }
        Glide.with(mContext).load(Constants.IP1 + item.getGoods_cover()).into((ImageView) helper.getView(R.id.content_iv));
        helper.getView(R.id.ck_chose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the box has already toggled, so isChecked gives the new
                // state; ticking row 0 posts "check_0".
                if (((CheckBox) helper.getView(R.id.ck_chose)).isChecked()) {
                    EventBus.getDefault().post("check_" + helper.getLayoutPosition());
                } else {
                    EventBus.getDefault().post("uncheck_" + helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.add_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("add_" + helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.j_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lower bound is checked here from the bean's goods_num: at 1 a toast is shown
                // and no "j_" event is posted, while "add_" has no upper bound here.
                if (item.getGoods_num() == 1) {
                    ToastUtil.makeToast(mContext, "数量最少为1");
                } else {
                    EventBus.getDefault().post("j_" + helper.getLayoutPosition());
                }
            }
        });
        helper.getView(R.id.del_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is posted only from the dialog's confirm button; the cancel button has
                // no listener and just closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage("确定删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                EventBus.getDefault().post("del_" + helper.getLayoutPosition());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
