/*
 * Fragment screen showing a banner carousel, a vertical list of bargain launches and a two-column
 * grid of recommended goods, each filled by its own asynchronous request. onBaseCreate attaches
 * the adapters to the shared lists mList1 and mList and then fires the three requests. Each
 * response appends into its list and notifies the adapter. Pull-to-refresh resets the shared page
 * counter and clears both lists before refetching, while load-more advances the counter and
 * fetches the next page of both lists together. Taps on items, banner slides and the three header
 * controls open other activities.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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
import com.bratanor.singlegroupbuy.activity.BargainDetailsActivity;
import com.bratanor.singlegroupbuy.activity.BargainGoodsListActivity;
import com.bratanor.singlegroupbuy.activity.GoodsDetailsActivity;
import com.bratanor.singlegroupbuy.activity.HomeCategoryActivity;
import com.bratanor.singlegroupbuy.activity.MyBargainActivity;
import com.bratanor.singlegroupbuy.activity.SearchActivity;
import com.bratanor.singlegroupbuy.adapter.BargainHomeAdapter;
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.base.BaseFragment;
import com.bratanor.singlegroupbuy.bean.BargainFollowBean;
import com.bratanor.singlegroupbuy.bean.BargainHomeBean;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.bean.TeamBannerBean;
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

public class BargainFragment extends BaseFragment {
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
    private HomeGoodsAdapter homeGoodsAdapter;
    /**
     * Backing list of the goods grid; homeGoodsAdapter is built over this same instance, so it
     * must be mutated in place, never replaced.
     */
    private List<TeamActivityIndexBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based page number shared by initBargain and initGoods, so both lists always request the
     * same page.
     */
    private int page = 1;

    /**
     * Full image URLs for the banner, filled once when the banner response arrives.
     */
    private List<String> bannerList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_bargain;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // The top padding equals the status bar height, which keeps the title row below the
        // translucent status bar set up next.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mActivity), 0, 0);
        StatusBarUtil.setTranslucentStatus(mActivity);
        StatusBarUtil.setImmersiveStatusBar(mActivity, false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(mActivity));
        // bargainHomeAdapter and mList1 are declared near the bottom of the class; the adapter
        // reads mList1 directly, so initBargain only has to addAll and notify.
        bargainHomeAdapter = new BargainHomeAdapter(R.layout.layout_bargain_home_adapter, mList1);
        recyclerView1.setAdapter(bargainHomeAdapter);
        recyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // A transparent 10 by 10 divider works as plain spacing between the two grid columns and
        // rows.
        Divider divider = Divider.builder().color(Color.TRANSPARENT).width(10).height(10).headerCount(0).footerCount(0).build();
        recyclerView2.addItemDecoration(divider);
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList);
        recyclerView2.setAdapter(homeGoodsAdapter);
        // The three requests run in parallel and may complete in any order; each callback touches
        // only its own list and adapter.
        initBanner();
        initBargain();
        initGoods();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 and clearing both lists before refetching keeps old rows
                // from being appended again. Notifying now keeps the RecyclerViews consistent with
                // the emptied lists until the new data arrives.
                page = 1;
                mList.clear();
                mList1.clear();
                homeGoodsAdapter.notifyDataSetChanged();
                bargainHomeAdapter.notifyDataSetChanged();
                initBargain();
                initGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both lists advance together. For example, after the first load page is 1; one
                // pull-up sets it to 2, and initBargain and initGoods both request page 2.
                page++;
                initBargain();
                initGoods();
            }
        });
        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly because the adapter has no header rows and is
                // backed by the same list.
                startActivity(new Intent(mActivity, GoodsDetailsActivity.class)
                        .putExtra("goods_id", mList.get(position).getGoods_id())
                );
            }
        });
        bargainHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The launch id is concatenated with "" so it is passed as a String extra.
                startActivity(new Intent(mActivity, BargainDetailsActivity.class)
                        .putExtra("bargain_launch_id", "" + mList1.get(position).getId())
                );
            }
        });
    }

    private void initBargainFollow(int index) {
        ViewUtils.createLoadingDialog(mActivity, "");
        ApiManager.getInstence().getDailyService().bargain_follow_follow(mList1.get(index).getId() + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BargainFollowBean bean = new Gson().fromJson(string, BargainFollowBean.class);
                    ToastUtil.makeToast(mActivity, bean.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Requests the current page of bargain launches. On response code 1 it appends the returned
     * list to mList1; for any other code nothing is added, but the adapter is still notified. A
     * null body or malformed JSON throws inside the try and is only printed.
     */
    private void initBargain() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        ApiManager.getInstence().getDailyService().bargain_launch_index(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Both indicators are finished before the body is read, so they stop even if
                    // parsing then throws. Because initGoods does the same, the first of the two
                    // responses stops the indicator.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BargainHomeBean bean = new Gson().fromJson(string, BargainHomeBean.class);
                    if (bean.getCode() == 1) {
                        mList1.addAll(bean.getData().getList());
                    }
                    bargainHomeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // getString needs the fragment to be attached, so a failure that arrives after
                // detaching returns early without touching the UI.
                if (!isAdded()) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Loads the banner slides once. Each image path is prefixed with Constants.IP1 to form a full
     * URL, and the carousel advances every 5000 ms.
     */
    private void initBanner() {
        ApiManager.getInstence().getDailyService().bargain_banner().enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    TeamBannerBean teamBannerBean = new Gson().fromJson(string, TeamBannerBean.class);
                    if (teamBannerBean.getCode() == 1) {
                        //设置图片集合
                        for (int i = 0; i < teamBannerBean.getData().size(); i++) {
                            bannerList.add(Constants.IP1 + teamBannerBean.getData().get(i).getImage());
                        }
                        banner.setImages(bannerList).setDelayTime(5000).setImageLoader(new GlideImageLoader()).start();
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // href_type 1 opens goods details with href parsed as the goods
                                // id. href_type 2 opens a category, so href "12" gives category_id
                                // 12 together with the slide's name. Any other type does nothing.
                                if (teamBannerBean.getData().get(position).getHref_type() == 1) {
                                    startActivity(new Intent(mActivity, GoodsDetailsActivity.class)
                                            .putExtra("goods_id", Integer.parseInt(teamBannerBean.getData().get(position).getHref()))
                                    );
                                } else if (teamBannerBean.getData().get(position).getHref_type() == 2) {
                                    startActivity(new Intent(mActivity, HomeCategoryActivity.class)
                                            .putExtra("name", teamBannerBean.getData().get(position).getName())
                                            .putExtra("category_id", Integer.parseInt(teamBannerBean.getData().get(position).getHref()))
                                    );
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Same flow as initBargain for the goods grid, with is_recommend sent as the string "1"
     * alongside the shared page, and results appended to mList.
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
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    TeamActivityIndexBean bean = new Gson().fromJson(string, TeamActivityIndexBean.class);
                    if (bean.getCode() == 1) {
                        mList.addAll(bean.getData().getList());
                    }
                    homeGoodsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
            }
        });
    }

    private BargainHomeAdapter bargainHomeAdapter;
    private List<BargainHomeBean.DataBean.ListBean> mList1 = new ArrayList<>();


    /**
     * Routes the three header controls: ss_ll goes through mActivity.goToActivity to search, and
     * the two text views open the bargain goods list and MyBargainActivity.
     */
    @OnClick({R.id.ss_ll, R.id.kjsp_tv, R.id.wdpt_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ss_ll:
                mActivity.goToActivity(SearchActivity.class);
                break;
            case R.id.kjsp_tv:
                startActivity(new Intent(mActivity, BargainGoodsListActivity.class));
                break;
            case R.id.wdpt_tv:
                startActivity(new Intent(mActivity, MyBargainActivity.class));
                break;
        }
    }
}
