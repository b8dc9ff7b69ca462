/*
 * Binds each cart entry from SureOrderBean data to a row: goods name, spec text, quantity, price
 * with a yuan sign, and a cover image loaded by Glide.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.SureOrderBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class SureOrderAdapter extends BaseQuickAdapter<SureOrderBean.DataBean.CartdataBean, BaseViewHolder> {

    public SureOrderAdapter(int layoutResId, List<SureOrderBean.DataBean.CartdataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SureOrderBean.DataBean.CartdataBean item) {
        // The quantity shows as x followed by the count, so a goods_num of 2 displays x2.
        helper.setText(R.id.tv_commodity_name, item.getGoods_name())
                .setText(R.id.tv_fabric, item.getSpec_key_name())
                .setText(R.id.num_tv, "x" + item.getGoods_num());
        helper.setText(R.id.price_tv, "￥"+item.getGoods_price());
        // The address is Constants.IP1 followed by the cover path. The iv_show_pic view must be an
        // ImageView for the cast to succeed.
        Glide.with(mContext).load(Constants.IP1 + item.getGoods_cover()).into(((ImageView) helper.getView(R.id.iv_show_pic)));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

}
