/*
 * Builds the home screen from four independent requests, each of whose callbacks fills its own
 * part of the layout. initContent fetches the home payload, which setData turns into the banner, a
 * horizontal category strip, a scrolling notice line and a five-column navigation grid;
 * initCategory fills a second five-column category grid; initGoods pages recommended goods into a
 * two-column grid; initMsg refills the flipper of user messages. onBaseCreate sends three of
 * these, while initMsg runs from onResume, when the fragment is shown again and on refresh.
 * Pull-to-refresh clears the lists and reissues all four; load-more asks only for goods.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.GoodsDetailsActivity;
import com.bratanor.singlegroupbuy.activity.HomeCategoryActivity;
import com.bratanor.singlegroupbuy.activity.NoticeListActivity;
import com.bratanor.singlegroupbuy.activity.OnYuanBuyActivity;
import com.bratanor.singlegroupbuy.activity.SearchActivity;
import com.bratanor.singlegroupbuy.activity.WebViewActivity;
import com.bratanor.singlegroupbuy.adapter.HomeCategoryAdapter;
import com.bratanor.singlegroupbuy.adapter.HomeCategoryAdapter1;
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.adapter.HomeNavAdapter;
import com.bratanor.singlegroupbuy.base.BaseFragment;
import com.bratanor.singlegroupbuy.bean.CategoryBean;
import com.bratanor.singlegroupbuy.bean.HomeBean;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.bean.ZjMessageBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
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
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.gg_tv)
    TextView ggTv;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title_iv)
    ImageView titleIv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    /**
     * Full banner image URLs; setData only appends to this list, so refresh clears it before
     * initContent runs again.
     */
    private List<String> bannerList = new ArrayList<>();
    private HomeCategoryAdapter homeCategoryAdapter;
    private HomeCategoryAdapter1 homeCategoryAdapter1;
    /**
     * Recommended goods across every page loaded so far; initGoods appends to it and only refresh
     * clears it.
     */
    private List<TeamActivityIndexBean.DataBean.ListBean> mList = new ArrayList<>();
    private List<CategoryBean.DataBean> categoryList = new ArrayList<>();
    private HomeGoodsAdapter homeGoodsAdapter;
    private HomeNavAdapter homeNavAdapter;
    /**
     * Next goods page to request, starting at 1; the load-more listener increments it before
     * initGoods and refresh resets it, and nothing else in this class changes it.
     */
    private int page = 1;


    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Both title views get top padding equal to the status bar height, keeping their content
        // clear of the status bar once it is made translucent just below.
        titleIv.setPadding(0, DisplayUtil.getStatusBarHeight(mActivity), 0, 0);
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mActivity), 0, 0);
        StatusBarUtil.setTranslucentStatus(mActivity);
        StatusBarUtil.setImmersiveStatusBar(mActivity, false);
        // Goods grid: two columns with transparent 10 by 10 gaps between cells.
        recyclerView2.setLayoutManager(new GridLayoutManager(mActivity, 2));
        Divider divider = Divider.builder()
                .color(Color.TRANSPARENT)
                .width(10)
                .height(10)
                .headerCount(0)
                .footerCount(0)
                .build();
        recyclerView2.addItemDecoration(divider);
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList);
        recyclerView2.setAdapter(homeGoodsAdapter);

        // Five columns, so for example twelve categories fill three rows of 5, 5 and 2.
        recyclerView3.setLayoutManager(new GridLayoutManager(mActivity, 5));
        homeCategoryAdapter1 = new HomeCategoryAdapter1(R.layout.layout_home_nav_adapter, categoryList);
        recyclerView3.setAdapter(homeCategoryAdapter1);

        viewFlipper.clearFocus();
        // Three of the four loads start here; initMsg is not called here and runs from onResume
        // instead.
        initContent();
        initGoods();
        initCategory();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each list is emptied and its adapter notified before the reloads, because every
                // callback appends rather than replaces; bannerList has no adapter and is handed
                // to the banner again when setData runs.
                page = 1;
                bannerList.clear();
                categoryList.clear();
                mList.clear();
                homeCategoryAdapter1.notifyDataSetChanged();
                homeGoodsAdapter.notifyDataSetChanged();
                initContent();
                initCategory();
                initMsg();
                initGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the goods grid pages; every other section comes from a single request.
                page++;
                initGoods();
            }
        });
        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mList, the list homeGoodsAdapter was built on.
                startActivity(new Intent(mActivity, GoodsDetailsActivity.class).
                        putExtra("goods_id", mList.get(position).getGoods_id()));
            }
        });
        homeCategoryAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped category's id and name under the keys category_id and name,
                // the same keys the banner and category strip use.
                startActivity(new Intent(mActivity, HomeCategoryActivity.class).
                        putExtra("category_id", categoryList.get(position).getId()).
                        putExtra("name", categoryList.get(position).getName()));
            }
        });
    }

    /**
     * Handles taps on the search bar and the notice icon; any other id falls through the switch
     * with no effect.
     */
    @OnClick({R.id.ss_ll, R.id.tz_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ss_ll:
                mActivity.goToActivity(SearchActivity.class);
                break;
            case R.id.tz_iv:
                mActivity.goToActivity(NoticeListActivity.class);
                break;
        }
    }

    private void initCategory() {
        // Requests categories with the fixed argument "1" and appends them to categoryList; a code
        // other than 1 still notifies the adapter, which leaves the grid as it was.
        ApiManager.getInstence().getDailyService().category("1").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    CategoryBean categoryBean = new Gson().fromJson(json, CategoryBean.class);
                    if (categoryBean.getCode() == 1) {
                        categoryList.addAll(categoryBean.getData());
                    }
                    homeCategoryAdapter1.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void initMsg() {
        // The dialog opened here is dismissed at the top of both callbacks, so success, parse
        // errors and network failure all close it.
        ViewUtils.createLoadingDialog(mActivity, "");
        ApiManager.getInstence().getDailyService().message().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    ZjMessageBean zjMessageBean = new Gson().fromJson(json, ZjMessageBean.class);
                    if (zjMessageBean.getCode() == 1) {
                        // Removing the old children first keeps repeated calls from onResume,
                        // unhide and refresh from stacking duplicate message rows.
                        viewFlipper.removeAllViews();
                        for (int i = 0; i < zjMessageBean.getData().size(); i++) {
                            // One inflated row per message, showing the user's name, three spaces
                            // and the message text, with the avatar loaded from Constants.IP1
                            // followed by the avatar path.
                            View view = LayoutInflater.from(mActivity).inflate(R.layout.viewfilpper_item,
                                    null);
                            AutoUtils.auto(view);
                            ImageView headIv = view.findViewById(R.id.head_iv);
                            TextView contentTv = view.findViewById(R.id.content_tv);
                            contentTv.setText(zjMessageBean.getData().get(i).getLottery_user().getName() + "   " +
                                    zjMessageBean.getData().get(i).getContent());
                            Glide.with(mActivity).load(Constants.IP1 + zjMessageBean.getData().get(i).getLottery_user().
                                    getAvatar()).into(headIv);
                            viewFlipper.addView(view);
                        }
                        // Animations and timing are applied only after all rows are added, then
                        // flipping starts; at 2000 ms each message stays visible for two seconds
                        // before the next slides in.
                        viewFlipper.setInAnimation(mActivity, R.anim.come_in);
                        viewFlipper.setOutAnimation(mActivity, R.anim.go_out);
                        //设置翻页间隔
                        viewFlipper.setFlipInterval(2000);
                        viewFlipper.startFlipping();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // getString needs an attached fragment, so the toast is skipped once it is
                // detached; the dialog is dismissed before this check either way.
                if (!isAdded()) return;
                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Same flow as the category screen's goods request, but it filters with is_recommend "1"
     * instead of a category id, and its callbacks leave the page counter as it is.
     */
    private void initGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("is_recommend", "1");
        ApiManager.getInstence().getDailyService().team_activity_index(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            // The indicators are stopped before parsing so that a missing body or
                            // bad JSON, caught below, cannot leave them spinning.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String json = response.body().string();
                            Logger.getLogger().e("------" + json);
                            TeamActivityIndexBean teamActivityIndexBean = new Gson().fromJson(json,
                                    TeamActivityIndexBean.class);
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
                        if (!isAdded()) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
                    }
                });
    }

    private void initContent() {
        // Opens the loading dialog that both callbacks below dismiss.
        ViewUtils.createLoadingDialog(mActivity, "");
        ApiManager.getInstence().getDailyService().home_index()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            String json = response.body().string();
                            Logger.getLogger().e("------" + json);
                            HomeBean bean = new Gson().fromJson(json, HomeBean.class);
                            if (bean.getCode() == 1) {
                                setData(bean.getData());
                            } else {
                                // A code other than 1 shows the server's msg and leaves the
                                // banner, strip, notice line and navigation grid untouched.
                                ToastUtil.makeToast(mActivity, bean.getMsg());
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
     * Fills every section that comes from the home payload. New adapters and listeners are created
     * on each call, and the listeners capture this data object, so clicks always index the lists
     * of the response that built the views on screen.
     */
    private void setData(HomeBean.DataBean data) {
        // Each banner image path is prefixed with Constants.IP1 to form its URL; the list is
        // appended to, which is why refresh clears it first.
        for (int i = 0; i < data.getBanner().size(); i++) {
            bannerList.add(Constants.IP1 + data.getBanner().get(i).getImage());
        }
        // Banner pages auto-advance every 5000 ms, and images load through GlideImageLoader.
        banner.setImages(bannerList)
                .setDelayTime(5000)
                .setImageLoader(new GlideImageLoader())
                .start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // href_type 1 opens goods details and 2 opens the category screen, both parsing
                // href as a decimal id, so "42" becomes 42 while a non-numeric href throws
                // NumberFormatException; any other type does nothing.
                if (data.getBanner().get(position).getHref_type() == 1) {
                    startActivity(new Intent(mActivity, GoodsDetailsActivity.class).
                            putExtra("goods_id", Integer.parseInt(data.getBanner().get(position).getHref())));
                } else if (data.getBanner().get(position).getHref_type() == 2) {
                    startActivity(new Intent(mActivity, HomeCategoryActivity.class).
                            putExtra("name", data.getBanner().get(position).getName()).
                            putExtra("category_id", Integer.parseInt(data.getBanner().get(position).getHref())));
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The strip's adapter is built on data.getCategory() itself, so on each home load it is
        // replaced rather than refilled.
        homeCategoryAdapter = new HomeCategoryAdapter(R.layout.layout_home_category_adapter, data.getCategory());
        recyclerView.setAdapter(homeCategoryAdapter);

        // A TextView marquee runs only while the view is selected, so this lets the notice line
        // scroll if its layout enables a marquee.
        ggTv.setSelected(true);
        String notice = "";
        // Each notice is followed by two spaces, so "A" and "B" give "A  B  "; an empty notice
        // list leaves the text empty.
        for (int i = 0; i < data.getNotice().size(); i++) {
            notice = notice + data.getNotice().get(i).getContent() + "  ";
        }
        ggTv.setText(notice);

        recyclerView1.setLayoutManager(new GridLayoutManager(mActivity, 5));
        homeNavAdapter = new HomeNavAdapter(R.layout.layout_home_nav_adapter, data.getNav());
        recyclerView1.setAdapter(homeNavAdapter);

        homeNavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry whose name equals this exact label opens its own screen and is checked
                // before type; type 1 opens the web view with name, type and href, and any other
                // type opens it with the name alone.
                if (data.getNav().get(position).getName().equals("一元购")) {
                    startActivity(new Intent(mActivity, OnYuanBuyActivity.class));
                } else if (data.getNav().get(position).getType() == 1) {
                    startActivity(new Intent(mActivity, WebViewActivity.class).
                            putExtra("flag", data.getNav().get(position).getName()).
                            putExtra("type", data.getNav().get(position).getType()).
                            putExtra("href", data.getNav().get(position).getHref()));
                } else {
                    startActivity(new Intent(mActivity, WebViewActivity.class).
                            putExtra("flag", data.getNav().get(position).getName()));
                }
            }
        });
        homeCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mActivity, HomeCategoryActivity.class).
                        putExtra("name", data.getCategory().get(position).getName()).
                        putExtra("category_id", data.getCategory().get(position).getId()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the messages each time the fragment resumes, so the flipper shows current data
        // after returning from another screen.
        initMsg();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched by show and hide does not get onResume, so the messages are also
        // reloaded whenever this one becomes visible again.
        if (!hidden) {
            initMsg();
        }
    }
}
