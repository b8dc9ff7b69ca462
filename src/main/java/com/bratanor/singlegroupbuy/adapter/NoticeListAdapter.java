/*
 * Binds each notice to a row, writing its title, creation time and content into three text views.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.NoticeListBean;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeListBean.DataBean, BaseViewHolder> {
    public NoticeListAdapter(int layoutResId, List<NoticeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.DataBean item) {
        helper.setText(R.id.name_tv, item.getTitle())
                .setText(R.id.sj_tv, item.getCreated_at())
                .setText(R.id.content_tv, item.getContent());
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Each newly inflated row goes through AutoUtils.auto before it is wrapped in a holder, so
        // this runs once per row, not on every rebind.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
