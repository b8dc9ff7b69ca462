/*
 * Shows each MineTypeBean as a row with its name and an icon bundled with the app.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.MineTypeBean;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class MineTypeAdapter extends BaseQuickAdapter<MineTypeBean, BaseViewHolder> {
    public MineTypeAdapter(int layoutResId, List<MineTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTypeBean item) {
        helper.setText(R.id.content_tv, item.getName());
        // getIcon is used as a drawable resource id and set as the view's background. Unlike the
        // images in the other adapters, it is not loaded over the network, so it has to be a valid
        // resource id in this app.
        helper.setBackgroundRes(R.id.content_iv,item.getIcon());
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);//适配屏幕大小
        return super.createBaseViewHolder(view);
    }
}
