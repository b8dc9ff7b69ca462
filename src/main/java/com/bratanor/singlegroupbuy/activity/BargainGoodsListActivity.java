/*
 * Shows a paged list of bargain goods and opens a goods detail screen on tap. initData wires the
 * adapter to mList, shows a loading dialog and fetches page 1. Pull-to-refresh resets to page 1
 * and empties the list, load-more advances the page, and both call initContent, whose response
 * appends the new page to mList and redraws. The adapter and the activity share mList, so changes
 * to it show only after notifyDataSetChanged.
 */
package com.bratanor.singlegroupbuy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.BargainGoodsListAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.BargainGoodsListBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 砍价商品
 */
public class BargainGoodsListActivity extends BaseActivity {

    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BargainGoodsListAdapter bargainGoodsListAdapter;
    /**
     * The same list object is given to the adapter, so it must be changed in place and never
     * replaced.
     */
    private List<BargainGoodsListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based page number, sent to the server as a string.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_goods_list;
    }

    @Override
    public void initData() {
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("砍价商品");
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        bargainGoodsListAdapter = new BargainGoodsListAdapter(R.layout.layout_bargain_goods_list_adapter, mList);
        recyclerView.setAdapter(bargainGoodsListAdapter);
        bargainGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which holds because the adapter was built on
                // that same list.
                startActivity(new Intent(mInstance, GoodsDetailsActivity.class)
                        .putExtra("goods_id", mList.get(position).getGoods_id()));
            }
        });
        // Only the first load shows the dialog; refresh and load-more rely on the layout's own
        // indicators.
        ViewUtils.createLoadingDialog(mInstance, "");
        initContent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Clearing here, before the request, means the page 1 response appends to an empty
                // list instead of after the old rows.
                mList.clear();
                initContent();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each load-more asks for the next page; for example, after a refresh page is 1,
                // and the first load-more requests page 2.
                page++;
                initContent();
            }
        });
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    private void initContent() {
        ApiManager.getInstence().getDailyService()
                .bargain_index(page + "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            // Both indicators are stopped whichever gesture started the request,
                            // since one callback serves refresh and load-more.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String result = response.body().string();
                            Logger.getLogger().e("------" + result);
                            BargainGoodsListBean bean = new Gson().fromJson(result, BargainGoodsListBean.class);
                            // A code other than 1 adds nothing, but the adapter is still redrawn.
                            if (bean.getCode() == 1) {
                                mList.addAll(bean.getData().getList());
                            }
                            // Runs after refresh may have cleared the list, so the redraw also
                            // drops stale rows.
                            bargainGoodsListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }
}
