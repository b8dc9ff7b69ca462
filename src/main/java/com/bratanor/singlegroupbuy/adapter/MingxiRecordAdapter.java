/*
 * Lists records as rows holding a description, a change time and a change amount, with each value
 * shown as the bean returns it.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.MingXiRecordBean;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class MingxiRecordAdapter extends BaseQuickAdapter<MingXiRecordBean.DataBean.ListBean, BaseViewHolder> {
    public MingxiRecordAdapter(int layoutResId, List<MingXiRecordBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MingXiRecordBean.DataBean.ListBean item) {
        // No prefix, currency sign or formatting is added, so times and amounts appear exactly as
        // the bean supplies them. This differs from the price fields in the other adapters, which
        // get a ￥ sign.
        helper.setText(R.id.bt_tv,item.getDesc())
                .setText(R.id.sj_tv,item.getChange_time())
                .setText(R.id.sl_tv,item.getChange_money());
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);//适配屏幕大小
        return super.createBaseViewHolder(view);
    }
}
