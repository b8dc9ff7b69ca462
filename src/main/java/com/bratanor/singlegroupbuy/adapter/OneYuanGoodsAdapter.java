/*
 * Binds goods list items to rows: the goods name, the price with a yuan sign in front, a
 * remaining-count line taken from the item's issue, and a cover image fetched by Glide.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.OneYueIndexBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class OneYuanGoodsAdapter extends BaseQuickAdapter<OneYueIndexBean.DataBean.ListBean, BaseViewHolder> {
    public OneYuanGoodsAdapter(int layoutResId, List<OneYueIndexBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneYueIndexBean.DataBean.ListBean item) {
        // getGoods() is read without a null check, so every item must carry goods; sl_tv is
        // blank when no issue exists, also on a recycled row.
        helper.setText(R.id.title_tv, item.getGoods().getName())
                .setText(R.id.jg_tv, "￥" + item.getPrice());
        // The text is 还差, then the count from getDiff_person, then 人开奖; a diff of 3 gives 还差3人开奖.
        if (item.getIssue() != null) {
            helper.setText(R.id.sl_tv, "还差" + item.getIssue().getDiff_person() + "人开奖");
        } else {
            helper.setText(R.id.sl_tv, "");
        }
        // The load address is Constants.IP1 followed by the cover path; by string concatenation, a
        // null cover becomes the text "null".
        Glide.with(mContext).load(Constants.IP1 + item.getGoods().getCover()).into(((ImageView) helper.getView(R.id.head_iv)));
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
