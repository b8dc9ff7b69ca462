/*
 * Binds each goods line of one order inside that order's row: name, spec, quantity, unit price and
 * a cover from Constants.IP1 plus its path. The order status given at construction stays fixed for
 * the adapter's life and decides whether the evaluate button shows. Tapping it opens
 * ReleaseEvaluateActivity with the goods line id.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.ReleaseEvaluateActivity;
import com.bratanor.singlegroupbuy.bean.MyOrderBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class MyOrderItemAdapter extends BaseQuickAdapter<MyOrderBean.DataBean.ListBean.OrderGoodsBean, BaseViewHolder> {
    /**
     * The parent order's order status; the value 2 turns on the evaluate button for every goods
     * line in this list.
     */
    private int status;

    public MyOrderItemAdapter(int layoutResId, List<MyOrderBean.DataBean.ListBean.OrderGoodsBean> data, int status) {
        super(layoutResId, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.DataBean.ListBean.OrderGoodsBean item) {
        // Visibility is set both ways, so a recycled row always follows this adapter's status.
        if (status == 2) {
            helper.getView(R.id.evaluate_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.evaluate_tv).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_commodity_name, item.getGoods_name())
                .setText(R.id.tv_fabric, item.getSpec_key_name())
                .setText(R.id.num_tv, "x" + item.getGoods_num())
                .setText(R.id.price_tv, "￥" + item.getGoods_price());
        Glide.with(mContext).load(Constants.IP1 + item.getGoods_cover()).into((ImageView) helper.getView(R.id.iv_show_pic));

        // The listener is attached even when the button is hidden; a GONE view receives no taps,
        // so only status 2 orders can open evaluation.
        helper.getView(R.id.evaluate_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods line id is passed as a string extra named order_goods_id.
                mContext.startActivity(new Intent(mContext, ReleaseEvaluateActivity.class).putExtra("order_goods_id", "" + item.getId()));
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
