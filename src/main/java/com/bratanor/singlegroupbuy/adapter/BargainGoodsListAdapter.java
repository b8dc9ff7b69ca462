/*
 * Binds bargain goods into rows showing title, take-home price, original price, sales count and
 * cover image.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.BargainGoodsListBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class BargainGoodsListAdapter extends BaseQuickAdapter<BargainGoodsListBean.DataBean.ListBean, BaseViewHolder> {
    public BargainGoodsListAdapter(int layoutResId, @Nullable List<BargainGoodsListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainGoodsListBean.DataBean.ListBean item) {
        // The labels are built by plain concatenation, with bargain_min_money as the take-home
        // price and activity_money as the original price, so a min money of 9.9 reads "到手价:￥9.9".
        helper.setText(R.id.title_tv, item.getGoods().getName())
                .setText(R.id.dsj_tv, "到手价:￥" + item.getBargain_min_money())
                .setText(R.id.yj_tv, "原价:￥" + item.getActivity_money())
                .setText(R.id.xs_tv, "销量:" + item.getGoods().getSales_count());
        // The cover path is relative and gets Constants.IP1 as a prefix before Glide loads it into
        // head_iv.
        Glide.with(mContext).load(Constants.IP1 + item.getGoods().getCover()).into((ImageView) helper.getView(R.id.head_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
