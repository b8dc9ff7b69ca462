/*
 * Shows each home-page category as a row that holds only the category name.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.HomeBean;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeBean.DataBean.CategoryBean, BaseViewHolder> {
    public HomeCategoryAdapter(int layoutResId, List<HomeBean.DataBean.CategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.CategoryBean item) {
        helper.setText(R.id.content_tv,item.getName());
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // AutoUtils.auto runs here, once for each newly created item view, and not in convert,
        // which runs on every bind, including binds of recycled views.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
