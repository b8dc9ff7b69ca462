/*
 * Binds a bargain the user joined to a row, reading every value from its bargain_launch: goods
 * name and cover, combined status and pay-status text, minimum and starting money, start time and
 * bargain number. dz_iv is shown only when the launch is paid, and taps on ct_tv go to the
 * adapter's child-click listener. fz_tv copies the bargain number to the clipboard and shows a
 * toast.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.MyBargainJoinBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.ToastUtil;

import java.util.List;

public class MyBargainJoinAdapter extends BaseQuickAdapter<MyBargainJoinBean.DataBean.ListBean, BaseViewHolder> {
    public MyBargainJoinAdapter(int layoutResId, List<MyBargainJoinBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyBargainJoinBean.DataBean.ListBean item) {
        helper.getView(R.id.status_tv).setVisibility(View.VISIBLE);
        // The status line joins the two texts with a comma, so status text A and pay text B give
        // "A,B". ct_tv's visibility is never set here, so it stays as the layout defines it, while
        // its label and click registration are set on every bind.
        helper.setText(R.id.name_tv, item.getBargain_launch().getGoods().getName())
                .setText(R.id.status_tv, item.getBargain_launch().getStatus_text() + "," + item.getBargain_launch().getPay_status_text())
                .setText(R.id.price_tv, "￥" + item.getBargain_launch().getBargain_min_money())
                .setText(R.id.oldPrice_tv, "￥" + item.getBargain_launch().getBargain_money())
                .setText(R.id.sj_tv, "砍价时间:" + item.getBargain_launch().getStart_time())
                .setText(R.id.ct_tv, "立即购买")
                .setText(R.id.bh_tv, "砍价编号:" + item.getBargain_launch().getLaunch_no())
                .addOnClickListener(R.id.ct_tv);
        Glide.with(mContext).load(Constants.IP1 + item.getBargain_launch().getGoods().getCover()).into(((ImageView) helper.getView(R.id.content_iv)));
        // Only pay_status 1 shows dz_iv, and any other value, such as 0, hides it. Both branches
        // run, so recycled rows are reset.
        if (item.getBargain_launch().getPay_status() == 1) {
            helper.getView(R.id.dz_iv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.dz_iv).setVisibility(View.GONE);
        }
        // The listener captures this bind's item and replaces the old one each time the row is
        // bound, so the copied number always matches the bargain number the row shows.
        helper.getView(R.id.fz_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", item.getBargain_launch().getLaunch_no()));
                ToastUtil.makeToast(mContext,"复制成功");
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
