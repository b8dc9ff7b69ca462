/*
 * Binds each one-yuan draw entry to a row with goods name, original price, a fixed one-yuan price,
 * created time and cover. It then shows one of three result states by status. For won entries and
 * for the fallback branch, a strip with the lucky user's name and avatar appears; pending entries
 * keep it hidden.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.MyOneYuanBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class MyOneYuanAdapter extends BaseQuickAdapter<MyOneYuanBean.DataBean.ListBean, BaseViewHolder> {
    public MyOneYuanAdapter(int layoutResId, List<MyOneYuanBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOneYuanBean.DataBean.ListBean item) {
        helper.setText(R.id.oldPrice_tv, "原价:￥" + item.getGoods().getShop_price())
                .setText(R.id.name_tv, item.getGoods().getName())
                .setText(R.id.price_tv, "￥ 1")
                .setText(R.id.sj_tv, item.getCreated_at());
        // The winner strip is hidden first so that only status 2 and the final branch turn it back
        // on; status 1 leaves it hidden even on a recycled row.
        helper.getView(R.id.zj_ll).setVisibility(View.GONE);
        // Status 2 shows the win icon in place of the text label.
        if (item.getStatus() == 2) {//中奖
            helper.getView(R.id.zj_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.zj_tv).setVisibility(View.GONE);
            helper.getView(R.id.zj_ll).setVisibility(View.VISIBLE);
            helper.setText(R.id.nc_tv, item.getLuckey().getName());
            Glide.with(mContext).load(Constants.IP1 + item.getLuckey().getAvatar()).into((ImageView) helper.getView(R.id.head_iv));
        } else if (item.getStatus() == 1) {//待开奖
            helper.getView(R.id.zj_iv).setVisibility(View.GONE);
            helper.getView(R.id.zj_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.zj_tv, "待开奖");
        } else {//未中奖
            helper.getView(R.id.zj_iv).setVisibility(View.GONE);
            helper.getView(R.id.zj_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.zj_tv, "未中奖");
            helper.getView(R.id.zj_ll).setVisibility(View.VISIBLE);
            helper.setText(R.id.nc_tv, item.getLuckey().getName());
            Glide.with(mContext).load(Constants.IP1 + item.getLuckey().getAvatar()).into((ImageView) helper.getView(R.id.head_iv));
        }
        // The cover is loaded for every status, after the branch, from Constants.IP1 plus the
        // goods cover path.
        Glide.with(mContext).load(Constants.IP1 + item.getGoods().getCover()).into((ImageView) helper.getView(R.id.content_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
