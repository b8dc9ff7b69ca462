/*
 * Binds a team-activity goods entry to a row: title, member price, list price, group price, sales
 * count and a cover image that Glide loads from Constants.IP1 plus the cover path.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<TeamActivityIndexBean.DataBean.ListBean, BaseViewHolder> {
    public HomeGoodsAdapter(int layoutResId, List<TeamActivityIndexBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final TeamActivityIndexBean.DataBean.ListBean  item) {
        // hyj_tv is filled from the item's getOriginal_price, while yj_tv comes from the nested
        // goods' getMarket_price, so the two prices come from different objects. For example,
        // sales_sum 12 renders as "已销12件".
        helper.setText(R.id.title_tv,item.getGoods_name())
                .setText(R.id.hyj_tv,"会员价:￥"+item.getOriginal_price())
                .setText(R.id.yj_tv,"原价:￥"+item.getGoods().getMarket_price())
                .setText(R.id.ptj_tv,"￥"+item.getPrice())//拼团价格
                .setText(R.id.xs_tv,"已销"+item.getSales_sum()+"件");
        Glide.with(mContext).load(Constants.IP1+item.getGoods_cover()).into((ImageView) helper.getView(R.id.head_iv));


    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

}
