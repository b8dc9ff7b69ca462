/*
 * Binds a bargain launched by the user to a row: goods name and cover, status text, minimum and
 * starting bargain money, start time and bargain number. The buy button ct_tv is shown only for
 * one status pair, and its taps go to the adapter's child-click listener. The copy button fz_tv
 * copies the bargain number directly.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.MyBargainBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.ToastUtil;

import java.util.List;

public class MyBargainAdapter extends BaseQuickAdapter<MyBargainBean.DataBean.ListBean, BaseViewHolder> {
    public MyBargainAdapter(int layoutResId, List<MyBargainBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyBargainBean.DataBean.ListBean item) {
        // status_tv is made visible on every bind, so it does not depend on the layout's default
        // visibility.
        helper.getView(R.id.status_tv).setVisibility(View.VISIBLE);
        // The buy button appears only when status is 2 and pay_status is 0. For example, status 2
        // with pay_status 1 hides it. Both branches set the visibility, so a recycled row never
        // keeps the previous item's state.
        if (item.getStatus() == 2 && item.getPay_status() == 0) {
            helper.getView(R.id.ct_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ct_tv).setVisibility(View.GONE);
        }
        // addOnClickListener registers ct_tv with the adapter, so a tap reaches the
        // OnItemChildClickListener set by the owning screen, together with the row position.
        helper.setText(R.id.name_tv, item.getGoods().getName())
                .setText(R.id.status_tv, item.getStatus_text())
                .setText(R.id.price_tv, "￥" + item.getBargain_min_money())
                .setText(R.id.oldPrice_tv, "￥" + item.getBargain_money())
                .setText(R.id.sj_tv, "砍价时间:" + item.getStart_time())
                .setText(R.id.ct_tv, "立即购买")
                .setText(R.id.bh_tv, "砍价编号:" + item.getLaunch_no())
                .addOnClickListener(R.id.ct_tv);
        Glide.with(mContext).load(Constants.IP1 + item.getGoods().getCover()).into(((ImageView) helper.getView(R.id.content_iv)));
        helper.getView(R.id.fz_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", item.getLaunch_no()));

                ToastUtil.makeToast(mContext,"复制成功");
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
