/*
 * Binds each ReceiveMoneyStyleBean.DataBean to a row, choosing the name_tv label and the tb_iv
 * icon from the item's numeric type.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.ReceiveMoneyStyleBean;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class ReceiveMoneyStyleAdapter extends BaseQuickAdapter<ReceiveMoneyStyleBean.DataBean, BaseViewHolder> {
    public ReceiveMoneyStyleAdapter(int layoutResId, List<ReceiveMoneyStyleBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveMoneyStyleBean.DataBean item) {
        // Only types 1 and 2 are handled; any other value leaves both views unchanged. The icon is
        // set as the view's background, not as image content.
        if (item.getType() == 1) {
            helper.setText(R.id.name_tv, "支付宝");
            helper.getView(R.id.tb_iv).setBackgroundResource(R.mipmap.ic_zfb_icon);
        } else if (item.getType() == 2) {
            helper.setText(R.id.name_tv, "微信");
            helper.getView(R.id.tb_iv).setBackgroundResource(R.mipmap.ic_wx_icon);
        }
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs once per newly inflated row, before the holder wraps it.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }

}
