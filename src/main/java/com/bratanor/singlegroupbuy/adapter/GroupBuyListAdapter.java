/*
 * Binds a group-buy list entry to a row: goods name, join count, group price and original price,
 * group number and start time. The goods cover and the head picture are loaded through Glide from
 * Constants.IP1 plus each relative path. A copy button puts the group number on the clipboard and
 * shows a toast.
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

public class GroupBuyListAdapter extends BaseQuickAdapter<TeamsDtBean.DataBean.ListBean, BaseViewHolder> {
    public GroupBuyListAdapter(int layoutResId, List<TeamsDtBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamsDtBean.DataBean.ListBean item) {
        // Values are wrapped in fixed text without formatting. For example, getJoin() of 3 gives
        // "等3人已参团", and each price is shown after a ￥ sign exactly as returned.
        helper.setText(R.id.name_tv,item.getTeam().getGoods_name())
                .setText(R.id.tip_tv,"等"+item.getJoin()+"人已参团")
                .setText(R.id.price_tv,"￥"+item.getTeam().getPrice())
                .setText(R.id.oldPrice_tv,"￥"+item.getTeam().getOriginal_price())
                .setText(R.id.bh_tv,"拼团编号:"+item.getFound_no())
                .setText(R.id.sj_tv,"发团时间:"+item.getFound_time());
        Glide.with(mContext).load(Constants.IP1+item.getTeam().getGoods_cover()).into((ImageView) helper.getView(R.id.content_iv));
        Glide.with(mContext).load(Constants.IP1 + item.getHead_pic()).into(((ImageView) helper.getView(R.id.head_iv)));
        // ct_tv and sj_tv are made visible on every bind, so they do not depend on the layout's
        // default visibility.
        helper.getView(R.id.ct_tv).setVisibility(View.VISIBLE);
        helper.getView(R.id.sj_tv).setVisibility(View.VISIBLE);
        // A new listener that captures this bind's item replaces the old one each time the row is
        // bound, so a recycled row copies the group number it currently shows.
        helper.getView(R.id.fz_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", item.getFound_no()));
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
