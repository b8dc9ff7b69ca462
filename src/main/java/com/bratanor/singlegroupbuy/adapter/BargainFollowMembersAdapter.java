/*
 * Binds the members who joined a bargain into rows showing avatar, name, cut amount and a success
 * badge.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.BargainDetailsBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.views.CircleImageView;

import java.util.List;

public class BargainFollowMembersAdapter extends BaseQuickAdapter<BargainDetailsBean.DataBean.BargainFollowBean, BaseViewHolder> {
    public BargainFollowMembersAdapter(int layoutResId, @Nullable List<BargainDetailsBean.DataBean.BargainFollowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainDetailsBean.DataBean.BargainFollowBean item) {
        // The row at layout position 0 gets the pz_iv marker and a blank amount, and every later
        // row hides the marker and shows its bargain_money; both branches reset the views because
        // holders are recycled.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.pz_iv).setVisibility(View.VISIBLE);
            helper.setText(R.id.je_tv, "");
        } else {
            helper.getView(R.id.pz_iv).setVisibility(View.GONE);
            // A non-empty amount such as "3.5" shows as "3.5元", while an empty or null one is set
            // as is, so no bare unit appears.
            if (!TextUtils.isEmpty(item.getBargain_money())){
                helper.setText(R.id.je_tv, item.getBargain_money() + "元");
            }else {
                helper.setText(R.id.je_tv,item.getBargain_money());

            }
        }
        // Partake status 2 shows zj_iv with the success icon; any other status hides it.
        if (item.getPartake_json().getStatus() == 2) {
            helper.getView(R.id.zj_iv).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.zj_iv, R.mipmap.ic_kjcg_icon);
        } else {
            helper.getView(R.id.zj_iv).setVisibility(View.GONE);
        }
        helper.setText(R.id.nc_tv, item.getPartake_json().getName());
        // The avatar path is appended to Constants.IP1 to form the load address.
        Glide.with(mContext).load(Constants.IP1 + item.getPartake_json().getAvatar()).into((CircleImageView) helper.getView(R.id.head_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
