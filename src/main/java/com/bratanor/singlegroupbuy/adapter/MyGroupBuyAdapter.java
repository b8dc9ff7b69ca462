/*
 * Binds each of the user's group-buy entries to a list row. Status text, goods name, item count
 * and paid total are always set. The status value then picks what the tip line and the time line
 * show. The goods cover is loaded by Glide from Constants.IP1 joined to the item's relative cover
 * path.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.MyGroupBuyBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;

import java.util.List;

public class MyGroupBuyAdapter extends BaseQuickAdapter<MyGroupBuyBean.DataBean.ListBean, BaseViewHolder> {
    public MyGroupBuyAdapter(int layoutResId, List<MyGroupBuyBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupBuyBean.DataBean.ListBean item) {
        helper.setText(R.id.zt_tv, item.getStatus_text())
                .setText(R.id.name_tv, item.getTeam_activity().getGoods_name())
                .setText(R.id.sl_tv, "共" + item.getTeam_found().getGoods_num() + "件商品     实付金额:")
                .setText(R.id.price_tv, "￥" + item.getTeam_found().getTotal_price());
        // Status 1 is the running case: the tip shows how many people are still missing and the
        // time string that DisplayUtil.dateDiff builds from the group's end time.
        if (item.getStatus() == 1) {
            String diffDate = DisplayUtil.dateDiff(item.getTeam_found().getFound_end_time());
            // An empty string from dateDiff falls back to a literal zero countdown, so the tip
            // always ends in a time.
            if (TextUtils.isEmpty(diffDate)) {
                helper.setText(R.id.tip_tv, "还差" + item.getTeam_found().getDiff_person() + "人拼团成功，剩余00:00:00");
            } else {
                helper.setText(R.id.tip_tv, "还差" + item.getTeam_found().getDiff_person() + "人拼团成功，剩余" + diffDate);
            }
            // A running group shows no time, also on a recycled row.
            helper.setText(R.id.sj_tv, "");
        } else if (item.getStatus() == 2) {
            // Status 2 joins the status text and the win text with a full-width comma; an empty
            // finish time still writes the bare label, so a recycled row drops its old time.
            helper.setText(R.id.tip_tv, item.getStatus_text() + "，" + item.getIs_win_text());
            if (!TextUtils.isEmpty(item.getFinish_time())) {
                helper.setText(R.id.sj_tv, "开团时间:" + item.getFinish_time());
            } else {
                helper.setText(R.id.sj_tv, "开团时间:");
            }
        } else if (item.getStatus() == 3) {
            // Status 3 shows only the status text and puts the group's end time after the same
            // label. Any status other than 1, 2 or 3 leaves tip_tv and sj_tv as the recycled row
            // last had them.
            helper.setText(R.id.tip_tv, item.getStatus_text());
            if (!TextUtils.isEmpty(item.getTeam_found().getFound_end_time())) {
                helper.setText(R.id.sj_tv, "开团时间:" + item.getTeam_found().getFound_end_time());
            } else {
                helper.setText(R.id.sj_tv, "开团时间:");
            }
        }
        Glide.with(mContext).load(Constants.IP1 + item.getTeam_activity().getGoods_cover()).into((ImageView) helper.getView(R.id.content_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs on the freshly inflated row view before the library wraps it, so the adjustment
        // happens once per created holder rather than on every bind.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
