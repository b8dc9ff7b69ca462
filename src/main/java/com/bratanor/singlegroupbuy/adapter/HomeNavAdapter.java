/*
 * Shows the home-page navigation entries, each as a name with an icon that Glide loads from
 * Constants.IP1 plus the entry's icon path.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.HomeBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;

import java.util.List;

public class HomeNavAdapter extends BaseQuickAdapter<HomeBean.DataBean.NavBean, BaseViewHolder> {
    public HomeNavAdapter(int layoutResId, List<HomeBean.DataBean.NavBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.NavBean item) {
        helper.setText(R.id.content_tv,item.getName());
        // Loading into the row's ImageView on each bind replaces any load still pending for that
        // view, so a quickly recycled row ends up with the current entry's icon.
        Glide.with(mContext).load(Constants.IP1+item.getIcon()).into((ImageView) helper.getView(R.id.content_iv));
    }
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);//适配屏幕大小
        return super.createBaseViewHolder(view);
    }
}
