/*
 * Shows a preview of product evaluations as rows with author name, content, date, avatar and a
 * nested grid of that evaluation's images. Tapping an image opens ImagePagerActivity at that
 * image. The overridden getItemCount caps the row count by reading mList, which is the same list
 * reference handed to the base class, so changes to that list object show in the count. Each row's
 * nested grid gets a fresh EvaluateImageAdapter on every bind.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.ImagePagerActivity;
import com.bratanor.singlegroupbuy.bean.EvaluateListBean;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.zrq.divider.Divider;

import java.io.Serializable;
import java.util.List;

public class EvaluateListAdapter extends BaseQuickAdapter<EvaluateListBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * The constructor's list must be non-null, since getItemCount calls size on it without a
     * check.
     */
    private List<EvaluateListBean.DataBean.ListBean> mList;

    public EvaluateListAdapter(int layoutResId, @Nullable List<EvaluateListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        mList = data;
    }

    // Shows at most one evaluation
    @Override
    public int getItemCount() {
        // With five evaluations this returns 1, and with none it returns 0.
        if (mList.size() >= 1) {
            return 1;
        } else {
            return mList.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluateListBean.DataBean.ListBean item) {
        helper.setText(R.id.name_tv, item.getUser().getName())
                .setText(R.id.content_tv, item.getContent())
                .setText(R.id.date_tv, item.getCreated_at());
        Glide.with(mContext).load(Constants.IP1 + item.getUser().getAvatar()).into((ImageView) helper.getView(R.id.head_iv));
        //九宫格
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Each bind sets a 3-column grid and a new EvaluateImageAdapter on the nested list; the
        // transparent 20-by-20 divider is added on the row's first bind only.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(Divider.builder()
                .color(Color.TRANSPARENT)
                .width(20)
                .height(20)
                .headerCount(0)
                .footerCount(0)
                .build());
        // Each bind builds a new image adapter over the item's images, so rebinding a reused row
        // swaps in the new evaluation's images.
        final EvaluateImageAdapter adapter = new EvaluateImageAdapter(R.layout.layout_evaluate_image_adapter, item.getImages());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                // The cast needs the images list to be Serializable at run time; the pager
                // receives the whole list and the tapped index, so tapping the second image sends
                // index 1.
                intent.putExtra("image_urls", (Serializable) item.getImages());
                intent.putExtra("image_index", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
}
