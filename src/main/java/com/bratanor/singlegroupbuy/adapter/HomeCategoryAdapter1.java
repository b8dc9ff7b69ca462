/*
 * Shows each category as a row with its name and an image that Glide loads from Constants.IP1
 * followed by the item's image path.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.CategoryBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class HomeCategoryAdapter1 extends BaseQuickAdapter<CategoryBean.DataBean, BaseViewHolder> {
    public HomeCategoryAdapter1(int layoutResId, List<CategoryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.DataBean item) {
        helper.setText(R.id.content_tv,item.getName());
        // The image path is appended to Constants.IP1 by plain string joining, so getImg has to
        // hold a path relative to that base. Loading into the same ImageView on each bind replaces
        // the request that a recycled row started earlier.
        Glide.with(mContext).load(Constants.IP1+item.getImg()).into((ImageView) helper.getView(R.id.content_iv));
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
