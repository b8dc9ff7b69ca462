/*
 * Binds each entry's nickname and avatar image into a simple row; it has no click handling of its
 * own.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.CanFollowTeamsBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.views.CircleImageView;

import java.util.List;

public class CanFollowTeamsAdapter extends BaseQuickAdapter<CanFollowTeamsBean.DataBean, BaseViewHolder> {

    public CanFollowTeamsAdapter(int layoutResId, @Nullable List<CanFollowTeamsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanFollowTeamsBean.DataBean item) {
        helper.setText(R.id.content_tv, item.getNickname());
        // head_pic is a relative path joined to Constants.IP1; the view is cast to
        // CircleImageView, so the layout's head_iv must be that type or the bind throws
        // ClassCastException.
        Glide.with(mContext).load(Constants.IP1 + item.getHead_pic()).into((CircleImageView) helper.getView(R.id.head_iv));
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Each inflated row goes through AutoUtils.auto once, when its holder is created.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
