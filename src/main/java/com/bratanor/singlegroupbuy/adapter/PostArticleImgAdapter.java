/*
 * Shows one image per string in the given list. Each tile's height is fixed from the screen width,
 * and tiles whose position reaches ReleaseEvaluateActivity.IMAGE_SIZE are hidden. The constructor
 * stores the caller's list reference, so the caller's later changes to it appear after a notify
 * call.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.ReleaseEvaluateActivity;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;

import java.util.List;

public class PostArticleImgAdapter extends RecyclerView.Adapter<PostArticleImgAdapter.MyViewHolder> {
    private List<String> mDatas;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;

    public PostArticleImgAdapter(Context context, List<String> datas) {
        mDatas = datas;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mLayoutInflater.inflate(R.layout.item_post_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Height is the screen width less 80, divided by 3 with integer division; a width of 1080
        // gives (1080 - 80) / 3 = 333.
        holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (DisplayUtil.getScreenWidth() - 80) / 3));
        // Visibility is set in both branches because holders are reused. Hidden positions still
        // have their image loaded below.
        if (position >= ReleaseEvaluateActivity.IMAGE_SIZE) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext)
                .load(mDatas.get(position))
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind call reaches mDatas.get.
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            imageView = itemView.findViewById(R.id.sdv);
        }
    }
}
