/*
 * Binds saved delivery addresses into list rows and turns taps on a row's controls into actions.
 * The two edit controls open AddressManageActivity with the row's bean and the flag "bj". The two
 * default controls and the two delete controls instead post a string on the default EventBus: the
 * row position plus "-mr" or "-del". The adapter keeps no state beyond the list given to the base
 * class.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.AddressManageActivity;
import com.bratanor.singlegroupbuy.bean.AddressManageBean;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressListAdapter extends BaseQuickAdapter<AddressManageBean.DataBean.ListBean, BaseViewHolder> {
    public AddressListAdapter(int layoutResId, @Nullable List<AddressManageBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AddressManageBean.DataBean.ListBean item) {
        // Name and mobile share one text view, separated by a fixed run of spaces; the four
        // address parts are joined with no separator, province first and detail last.
        helper.setText(R.id.name_tv, item.getName() + "         " + item.getMobile());
        helper.setText(R.id.address_tv, item.getProvince_id_text() + item.getCity_id_text() +
                item.getDistrict_id_text() + item.getDetail());
        // Only is_default equal to 1 gets the checked icon and every other value shows unchecked;
        // both branches set the icon because row views are reused.
        if (item.getIs_default() == 1) {
            helper.getView(R.id.mr_iv).setBackgroundResource(R.mipmap.ic_check_icon);
        } else {
            helper.getView(R.id.mr_iv).setBackgroundResource(R.mipmap.ic_uncheck_icon);
        }
        helper.getView(R.id.bj_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, AddressManageActivity.class)
                        .putExtra("data", item).putExtra("flag", "bj"));
            }
        });
        helper.getView(R.id.bj_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, AddressManageActivity.class)
                        .putExtra("data", item).putExtra("flag", "bj"));
            }
        });
        //默认
        helper.getView(R.id.mr_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than at bind time, so the
                // message matches the row's current place; tapping the third row posts "2-mr".
                EventBus.getDefault().post(helper.getLayoutPosition() + "-mr");
            }
        });
        helper.getView(R.id.mr_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(helper.getLayoutPosition() + "-mr");
            }
        });
        //删除
        helper.getView(R.id.del_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(helper.getLayoutPosition() + "-del");
            }
        });
        helper.getView(R.id.del_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(helper.getLayoutPosition() + "-del");
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs once per newly created row view, before the base class wraps it, rather than on
        // every bind.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
