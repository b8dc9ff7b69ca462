/*
 * Shows a group-buy screen with an image banner, a vertical list of open teams and a two-column
 * grid of recommended goods. Each of the three parts is filled by its own asynchronous Retrofit
 * call, and its JSON is parsed with Gson. initData attaches the two adapters to the lists mList1
 * and mList and then starts all three loads. Each response adds to one of those lists and calls
 * notifyDataSetChanged. One page counter drives both paged loads: pull-to-refresh resets it to 1
 * and clears both lists, while load-more increments it and appends. Tapping a banner, team or
 * goods item opens another screen, using the id stored at the tapped position.
 */
package com.bratanor.singlegroupbuy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.GroupBuyListAdapter;
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.bean.TeamBannerBean;
import com.bratanor.singlegroupbuy.bean.TeamsDtBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.views.GlideImageLoader;
import com.zrq.divider.Divider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼团
 */
public class GroupBuyActivity extends BaseActivity {

    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the launching Intent's "goods_id" extra, defaulting to 0 when absent, and sent
     * unchanged with every team request.
     */
    private int goods_id;
    private GroupBuyListAdapter groupBuyListAdapter;
    private HomeGoodsAdapter homeGoodsAdapter;
    /**
     * Given to homeGoodsAdapter at construction and only ever cleared or appended to, never
     * reassigned; the grid's click handler indexes it by adapter position, so it must stay in step
     * with what the grid shows.
     */
    private List<TeamActivityIndexBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Given to groupBuyListAdapter and kept in step with it the same way mList is; team taps read
     * the team id from it by position.
     */
    private List<TeamsDtBean.DataBean.ListBean> mList1 = new ArrayList<>();
    /**
     * One-based page number shared by initTeam and initGoods, so both requests ask for the same
     * page; for example, after two load-mores it is 3.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_buy;
    }

    @Override
    public void initData() {
        // Pads the title bar down by the status-bar height because the status bar is made
        // translucent just below, which lets content draw under it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        goods_id = getIntent().getIntExtra("goods_id", 0);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mInstance));
        groupBuyListAdapter = new GroupBuyListAdapter(R.layout.layout_team_follow_goods_layout, mList1);
        recyclerView1.setAdapter(groupBuyListAdapter);
        recyclerView2.setLayoutManager(new GridLayoutManager(mInstance, 2));
        // Adds transparent 10-wide, 10-high spacing between grid cells, with no header or footer
        // rows counted.
        recyclerView2.addItemDecoration(Divider.builder()
                .color(Color.TRANSPARENT)
                .width(10)
                .height(10)
                .headerCount(0)
                .footerCount(0)
                .build());
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList);
        recyclerView2.setAdapter(homeGoodsAdapter);
        // The three loads run concurrently and their callbacks can arrive in any order; initTeam
        // and initGoods each stop the refresh and load-more indicators on their own response.
        initBanner();
        initTeam();
        initGoods();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing both lists and notifying before the new requests go out keeps the
                // page-1 results that the callbacks append from stacking on top of the old items.
                page = 1;
                mList.clear();
                mList1.clear();
                homeGoodsAdapter.notifyDataSetChanged();
                groupBuyListAdapter.notifyDataSetChanged();
                initTeam();
                initGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the shared page and asks for the next page of both lists; the callbacks
                // append the results to the end.
                page++;
                initTeam();
                initGoods();
            }
        });
        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mInstance, GoodsDetailsActivity.class)
                        .putExtra("goods_id", mList.get(position).getGoods_id()));
            }
        });
        groupBuyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mInstance, FoundJoinTeamsActivity.class)
                        .putExtra("found_id", mList1.get(position).getId()));
            }
        });
    }

    private List<String> bannerList = new ArrayList<>();

    /**
     * Fetches the banner entries once. On code 1 it builds bannerList and starts the carousel,
     * which rotates every 5000 ms and loads images with Glide. It also installs a click handler
     * that reads the tapped entry's href_type.
     */
    private void initBanner() {
        ApiManager.getInstence().getDailyService().teamBanner().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    TeamBannerBean teamBannerBean = new Gson().fromJson(result, TeamBannerBean.class);
                    // Only code 1 counts as success; any other code leaves the banner empty and
                    // shows no message.
                    if (teamBannerBean.getCode() == 1) {
                        for (int i = 0; i < teamBannerBean.getData().size(); i++) {
                            bannerList.add(Constants.IP1 + teamBannerBean.getData().get(i).getImage());
                        }
                        banner.setImages(bannerList)
                                .setDelayTime(5000)
                                .setImageLoader(new GlideImageLoader())
                                .start();
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // href_type 1 treats href as a goods id. Type 2 treats href as a
                                // category id and passes the banner name as the category title.
                                // Any other type does nothing. href is parsed with
                                // Integer.parseInt, so "42" becomes 42.
                                if (teamBannerBean.getData().get(position).getHref_type() == 1) {
                                    // 商品跳转
                                    startActivity(new Intent(mInstance, GoodsDetailsActivity.class)
                                            .putExtra("goods_id", Integer.parseInt(teamBannerBean.getData().get(position).getHref())));
                                } else if (teamBannerBean.getData().get(position).getHref_type() == 2) {
                                    // 分类跳转
                                    startActivity(new Intent(mInstance, HomeCategoryActivity.class)
                                            .putExtra("name", teamBannerBean.getData().get(position).getName())
                                            .putExtra("category_id", Integer.parseInt(teamBannerBean.getData().get(position).getHref())));
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network errors go to onFailure; a non-success HTTP status leaves body() null
                    // and malformed JSON fails in Gson, and both end here and are only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Requests the current page of teams for goods_id, with my_found set to 0, and appends
     * successful results to mList1.
     */
    private void initTeam() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("my_found", 0);
        map.put("goods_id", goods_id);
        ApiManager.getInstence().getDailyService().teamFoundIndex(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Both finish calls run before the body is read, so the indicators stop even
                    // if reading or parsing throws.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    TeamsDtBean teamsDtBean = new Gson().fromJson(result, TeamsDtBean.class);
                    if (teamsDtBean.getCode() == 1) {
                        mList1.addAll(teamsDtBean.getData().getList());
                    }
                    // Notifies outside the code check, so a list cleared by refresh is redrawn
                    // even when the server returns a code other than 1.
                    groupBuyListAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // Once the activity is destroyed, the callback skips refreshLayout and the toast.
                if (isDestroyed()) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Follows the same flow as initTeam for the goods grid: it sends page and is_recommend as the
     * string "1", appends to mList and redraws homeGoodsAdapter.
     */
    private void initGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("is_recommend", "1");
        ApiManager.getInstence().getDailyService().team_activity_index(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    TeamActivityIndexBean teamActivityIndexBean = new Gson().fromJson(result, TeamActivityIndexBean.class);
                    if (teamActivityIndexBean.getCode() == 1) {
                        mList.addAll(teamActivityIndexBean.getData().getList());
                    }
                    homeGoodsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                if (isDestroyed()) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    @OnClick({R.id.left_back, R.id.ss_ll, R.id.wdpt_tv})
    public void onViewClicked(View view) {
        // Routes the three clickable header views: left_back closes the screen, ss_ll opens
        // SearchActivity and wdpt_tv opens MyGroupBuyActivity.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.ss_ll:
                goToActivity(SearchActivity.class);
                break;
            case R.id.wdpt_tv:
                goToActivity(MyGroupBuyActivity.class);
                break;
        }
    }
}
