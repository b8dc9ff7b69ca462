/*
 * Shows one category's goods in a two-column grid, loaded page by page from team_activity_index
 * with the category id given to newInstance. onBaseCreate wires the views, sends the first request
 * and registers pull-to-refresh and load-more, and both of these funnel into initGoods, which
 * appends each accepted page to mList and notifies the adapter. The page field is the state these
 * paths share: refresh resets it and empties the list, load-more advances it, and a rejected or
 * failed load-more moves it back. Tapping a row opens the goods details screen for that row's
 * goods id.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.GoodsDetailsActivity;
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.base.BaseFragment;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.zrq.divider.Divider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCategoryFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HomeGoodsAdapter homeGoodsAdapter;
    private List<TeamActivityIndexBean.DataBean.ListBean> mList = new ArrayList<>();
    private String category_id;
    /**
     * Page numbers start at 1. Refresh resets the page to 1 and load-more increments it before the
     * request is sent; a load-more that fails steps it back.
     */
    private int page = 1;

    /**
     * Stores the id in the arguments bundle under "category_id", where onBaseCreate reads it back;
     * a fragment created without this factory has no arguments, and getArguments() there returns
     * null.
     */
    public static HomeCategoryFragment newInstance(String category_id) {
        Bundle args = new Bundle();
        args.putString("category_id", category_id);//携带数据
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_category;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        category_id = getArguments().getString("category_id");
        // Two columns, so for example five goods fill three rows, the last holding a single cell.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Transparent 10 by 10 gaps between grid cells, the same spacing the home screen's goods
        // grid uses.
        Divider divider = Divider.builder()
                .color(Color.TRANSPARENT)
                .width(10)
                .height(10)
                .headerCount(0)
                .footerCount(0)
                .build();
        recyclerView.addItemDecoration(divider);
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList);
        recyclerView.setAdapter(homeGoodsAdapter);
        // The first page is requested as soon as the views are ready, before the listeners below
        // are registered; its callback still calls both finish methods, which is harmless when
        // nothing is in progress.
        initGoods();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and notifying before the request removes the old rows at once, so the
                // reloaded first page is not appended after them.
                page = 1;
                mList.clear();
                homeGoodsAdapter.notifyDataSetChanged();
                initGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so initGoods sends the next page: after pages 1 and
                // 2 have loaded this sends page 3, and the callbacks step it back to 2 if page 3
                // is not delivered.
                page++;
                initGoods();
            }
        });
        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList, the list the adapter was built on, so it stays
                // correct only while every change to mList is followed by a notify.
                startActivity(new Intent(mActivity, GoodsDetailsActivity.class).
                        putExtra("goods_id", mList.get(position).getGoods_id()));
            }
        });
    }

    /**
     * Sends the current page and category id, then merges the result into mList in the callback;
     * rows are only ever appended here, so a caller that wants a fresh list must clear it first,
     * as refresh does.
     */
    private void initGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("category_id", category_id);
        ApiManager.getInstence().getDailyService().team_activity_index(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            // Both finish calls come before parsing, so the refresh and load-more
                            // indicators stop even when the body is missing or the JSON throws
                            // into the catch below.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // For a non-2xx HTTP status Retrofit's body() is null; the resulting
                            // exception lands in the catch, so the page counter is left unchanged
                            // in that case.
                            String json = response.body().string();
                            Logger.getLogger().e("------" + json);
                            TeamActivityIndexBean teamActivityIndexBean = new Gson().fromJson(json,
                                    TeamActivityIndexBean.class);
                            // Only code 1 appends rows. Any other code leaves the list as it was
                            // and steps back from a page that did not load, but the adapter is
                            // still notified.
                            if (teamActivityIndexBean.getCode() == 1) {
                                mList.addAll(teamActivityIndexBean.getData().getList());
                            } else if (page > 1) {
                                page--;
                            }
                            homeGoodsAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        // Returns once the fragment is no longer attached, because getString and
                        // the toast need its context; the dialog has already been dismissed above
                        // either way.
                        if (!isAdded()) return;
                        // The page that did not load is asked for again by the next load-more.
                        if (page > 1) page--;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
                    }
                });
    }
}
