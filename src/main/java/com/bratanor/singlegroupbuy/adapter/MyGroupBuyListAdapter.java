/*
 * Binds each group-buy team entry to a row showing the goods name, joined count, current and
 * original price, found number, cover and joiner's head picture. Status decides the status and
 * time lines. A copy button puts the found number on the system clipboard and confirms with a
 * toast.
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
import com.bratanor.singlegroupbuy.bean.TeamsDtBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.ToastUtil;

import java.util.List;

public class MyGroupBuyListAdapter extends BaseQuickAdapter<TeamsDtBean.DataBean.ListBean, BaseViewHolder> {
    public MyGroupBuyListAdapter(int layoutResId, List<TeamsDtBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamsDtBean.DataBean.ListBean item) {
        helper.setText(R.id.name_tv, item.getTeam().getGoods_name())
                .setText(R.id.tip_tv, "等" + item.getJoin() + "人已参团")
                .setText(R.id.price_tv, "￥" + item.getTeam().getPrice())
                .setText(R.id.oldPrice_tv, "￥" + item.getTeam().getOriginal_price())
                .setText(R.id.bh_tv, "拼团编号:" + item.getFound_no());
        // Both images load from Constants.IP1 joined to a relative path from the item: the team's
        // goods cover goes to content_iv and the entry's head picture to head_iv.
        Glide.with(mContext).load(Constants.IP1 + item.getTeam().getGoods_cover()).into((ImageView) helper.getView(R.id.content_iv));
        Glide.with(mContext).load(Constants.IP1 + item.getHead_pic()).into((ImageView) helper.getView(R.id.head_iv));
        // ct_tv and zt_tv are made visible on every bind so a recycled row never keeps them
        // hidden; ct_tv always carries the same details label.
        helper.getView(R.id.ct_tv).setVisibility(View.VISIBLE);
        helper.getView(R.id.zt_tv).setVisibility(View.VISIBLE);
        helper.setText(R.id.ct_tv, "查看详情");
        // Status 2 pairs the status text with the win text and shows the finish time; every other
        // status shows only the status text and the found time under a different label.
        if (item.getStatus() == 2) {
            helper.setText(R.id.zt_tv, item.getStatus_text() + "," + item.getIs_win_text())
                    .setText(R.id.sj_tv, "开团时间:" + item.getFinish_time());
        } else {
            helper.setText(R.id.zt_tv, item.getStatus_text())
                    .setText(R.id.sj_tv, "发团时间:" + item.getFound_time());
        }

        // A fresh listener is attached on each bind, and the anonymous class captures this bind's
        // item, so the copied number always matches what the row currently shows.
        helper.getView(R.id.fz_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", item.getFound_no());
                // 将ClipData内容放到系统剪贴板里。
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
