/*
 * Binds team follow members to rows with nickname and avatar. It marks the first row with pz_iv
 * and shows zj_iv only for winning members whose status is 2. Every visibility is set on each
 * branch because rows are recycled.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.TeamsFollowBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.views.CircleImageView;

import java.util.List;

/**
 * 成员
 */
public class TeamsFollowMembersAdapter extends BaseQuickAdapter<TeamsFollowBean.DataBean.TeamFollowBean, BaseViewHolder> {
    public TeamsFollowMembersAdapter(int layoutResId, List<TeamsFollowBean.DataBean.TeamFollowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamsFollowBean.DataBean.TeamFollowBean item) {
        // getLayoutPosition gives the row's current place, so only the row at position 0 shows
        // pz_iv.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.pz_iv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.pz_iv).setVisibility(View.GONE);
        }
        helper.setText(R.id.nc_tv, item.getFollow_user_nickname());
        // zj_iv shows only when status is 2 and is_win is 1. Status 2 with is_win 0 hides it, and
        // so does status 1 with is_win 1.
        if (item.getStatus() == 2) {
            if (item.getIs_win() == 1) {
                helper.getView(R.id.zj_iv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.zj_iv).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.zj_iv).setVisibility(View.GONE);
        }
        // head_iv must be a CircleImageView, since the view is cast to that type before Glide
        // loads Constants.IP1 plus the head picture path.
        Glide.with(mContext).load(Constants.IP1 + item.getFollow_user_head_pic()).into(((CircleImageView) helper.getView(R.id.head_iv)));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
