/*
 * Binds each ticket to a row with its status text and receive time. Status 1 labels the button as
 * used, and any other status labels it as use now. Tapping the button opens GroupBuyActivity only
 * when the status is 0.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.GroupBuyActivity;
import com.bratanor.singlegroupbuy.bean.MyTicketBean;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class MyTicketAdapter extends BaseQuickAdapter<MyTicketBean.DataBean.ListBean, BaseViewHolder> {
    public MyTicketAdapter(int layoutResId, List<MyTicketBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTicketBean.DataBean.ListBean item) {
        helper.setText(R.id.status_tv, item.getStatus_text())
                .setText(R.id.lqsj_tv, "领取时间:" + item.getCreated_at());
        // Only status 1 gets the used label; 0 and any unexpected value fall to the use-now label.
        if (item.getStatus() == 1) {
            helper.setText(R.id.btn_tv, "已使用");
        } else {
            helper.setText(R.id.btn_tv, "立即使用");
        }
        //立即使用
        helper.getView(R.id.btn_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the item captured at bind time, so a ticket with a status other
                // than 0 and 1 shows use now but ignores the tap.
                if (item.getStatus() == 0) {
                    mContext.startActivity(new Intent(mContext, GroupBuyActivity.class));
                }
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
