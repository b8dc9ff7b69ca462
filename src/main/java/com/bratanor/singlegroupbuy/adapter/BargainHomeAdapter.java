/*
 * Binds a user's launched bargains into rows and lets the user copy a row's launch number to the
 * clipboard.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.BargainHomeBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.ToastUtil;

import java.util.List;

public class BargainHomeAdapter extends BaseQuickAdapter<BargainHomeBean.DataBean.ListBean, BaseViewHolder> {
    public BargainHomeAdapter(int layoutResId, @Nullable List<BargainHomeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BargainHomeBean.DataBean.ListBean item) {
        // ct_tv and sj_tv are made visible on every bind, so these views show on each row even if
        // a reused holder had them hidden.
        helper.getView(R.id.ct_tv).setVisibility(View.VISIBLE);
        helper.getView(R.id.sj_tv).setVisibility(View.VISIBLE);
        // The price slot shows bargain_min_money and the old-price slot shows bargain_money, each
        // with a ￥ prefix; start time and launch number get fixed labels.
        helper.setText(R.id.name_tv, item.getGoods().getName())
                .setText(R.id.price_tv, "￥" + item.getBargain_min_money())
                .setText(R.id.oldPrice_tv, "￥" + item.getBargain_money())
                .setText(R.id.sj_tv, "砍价时间:" + item.getStart_time())
                .setText(R.id.bh_tv, "砍价编号:" + item.getLaunch_no());
        Glide.with(mContext).load(Constants.IP1 + item.getGoods().getCover()).into((ImageView) helper.getView(R.id.content_iv));
        helper.getView(R.id.fz_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the launch number of the item captured at bind time as plain text with
                // the label "Label", replacing the clipboard's current primary clip, then confirms
                // with a toast.
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", item.getLaunch_no());
                cm.setPrimaryClip(mClipData);
                ToastUtil.makeToast(mContext, "复制成功");
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
