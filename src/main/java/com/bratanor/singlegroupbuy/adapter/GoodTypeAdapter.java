/*
 * Lists product spec groups as rows, each showing the group's name and its values as tappable tags
 * in a TagFlowLayout. getView reuses a row's ViewHolder through the view tag and builds a new tag
 * adapter for the group at that position on every bind. A tag tap is passed to the CheckInterface
 * given to setCheckInterface as the pair (row position, tag index).
 */
package com.bratanor.singlegroupbuy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.bean.GoodsDetailsBean;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GoodTypeAdapter extends BaseAdapter {
    private Activity mContext;
    private List<GoodsDetailsBean.DataBean.SpecListBean> mList;

    public GoodTypeAdapter(List<GoodsDetailsBean.DataBean.SpecListBean> mList, Activity mContext) {
        this.mList = mList;
        this.mContext = mContext;

    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is also the id, so an item's id changes when items before it are added or
        // removed.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // A new row view gets a ViewHolder stored as its tag. A recycled view reads that holder
        // back, so the view lookups run once per row view, not once per bind.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_goods_type_adapter1, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.typeTv.setText(mList.get(position).getName());

        // A new TagAdapter is set on every bind because a recycled row may still show another
        // group's values. Each tag is a TextView inflated from layout_flowlayout and showing the
        // value's text.
        holder.flowlayout.setAdapter(new TagAdapter<GoodsDetailsBean.DataBean.SpecListBean.ValueBean>(mList.get(position).getValue()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailsBean.DataBean.SpecListBean.ValueBean bean) {
                TextView tv = (TextView) inflater.inflate(R.layout.layout_flowlayout, parent, false);
                tv.setText(bean.getValue());
                return tv;
            }

        });
        holder.flowlayout.onChanged();
        holder.flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int posi, FlowLayout parent) {
                // position is the row captured from the outer getView, and posi is the index of
                // the tapped tag in that row. For example, tapping the third tag of row 1 reports
                // (1, 2). checkInterface is read at tap time, so setCheckInterface has to be
                // called before any tag is tapped.
                checkInterface.checkGroup(position, posi);
                return true;
            }
        });
        return view;
    }

    private CheckInterface checkInterface;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public interface CheckInterface {

        void checkGroup(int position, int pos);


    }

    static class ViewHolder {
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.flowlayout)
        TagFlowLayout flowlayout;

        ViewHolder(View view) {
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
        }
    }
}
