/*
 * Builds the user's profile screen: a grid of shortcut entries, a paged two-column list of
 * recommended goods, and the user's name, balance and avatar, all filled by asynchronous Retrofit
 * calls. onBaseCreate attaches both RecyclerViews to the mutable lists mList and mList1, then
 * starts the config request. That request's result, stored in the shared flag field, decides which
 * shortcut set initType adds and which position-to-screen mapping the grid click listener uses.
 * The goods list grows by one page per load-more and starts again from page 1 on pull-to-refresh.
 * Profile data is reloaded in onResume and on refresh, and its balance is kept in user_money for
 * the withdrawal screen.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.GoodsDetailsActivity;
import com.bratanor.singlegroupbuy.activity.KefuActivity;
import com.bratanor.singlegroupbuy.activity.MyBargainActivity;
import com.bratanor.singlegroupbuy.activity.MyGroupBuyActivity;
import com.bratanor.singlegroupbuy.activity.MyOneYuanActivity;
import com.bratanor.singlegroupbuy.activity.MyOrderActivity;
import com.bratanor.singlegroupbuy.activity.MyTicketActivity;
import com.bratanor.singlegroupbuy.activity.SettingActivity;
import com.bratanor.singlegroupbuy.activity.ShareActivity;
import com.bratanor.singlegroupbuy.activity.TransferDetailsActivity;
import com.bratanor.singlegroupbuy.activity.TransferMoneyActivity;
import com.bratanor.singlegroupbuy.activity.WithDrawalActivity;
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.adapter.MineTypeAdapter;
import com.bratanor.singlegroupbuy.base.BaseFragment;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.bean.MineTypeBean;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.bean.UserDataBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.views.CircleImageView;
import com.zrq.divider.Divider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseFragment{

    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.nc_tv)
    TextView ncTv;
    @BindView(R.id.ye_tv)
    TextView yeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private HomeGoodsAdapter homeGoodsAdapter;
    /**
     * Backing list of homeGoodsAdapter; the adapter holds this same list, so it is changed in
     * place and then followed by notifyDataSetChanged.
     */
    private List<TeamActivityIndexBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Page number sent with the next goods request: starts at 1, goes back to 1 on refresh, and is
     * incremented before each load-more request.
     */
    private int page = 1;
    private MineTypeAdapter mineTypeAdapter;
    /**
     * Backing list of the shortcut grid, filled by initType once the config answer arrives.
     */
    private List<MineTypeBean> mList1 = new ArrayList<>();
    /**
     * Holds "1" until getConfig replaces it with the server value. "1" selects the six-entry
     * shortcut layout; any other value selects the seven-entry one. Grid taps made before the
     * config answer use the "1" mapping.
     */
    private String flag = "1";

    /**
     * Stays empty until a profile response with code 1 arrives. A withdrawal tap before that
     * passes an empty "money" extra.
     */
    private String user_money = "";

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Pads the title bar by the status bar height, so its content sits below the translucent
        // status bar enabled on the next lines.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mActivity), 0, 0);
        StatusBarUtil.setTranslucentStatus(mActivity);
        StatusBarUtil.setImmersiveStatusBar(mActivity, true);

        // Goods are shown two per row, with transparent 10-unit gaps and no header or footer rows
        // excluded from spacing.
        recyclerView1.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView1.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).width(10).height(10).headerCount(0).footerCount(0).build());
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList);
        recyclerView1.setAdapter(homeGoodsAdapter);

        // Shortcuts are laid out four per row, so six entries give one full row plus two, and
        // seven give one full row plus three.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mineTypeAdapter = new MineTypeAdapter(R.layout.layout_mine_type_adapter, mList1);
        recyclerView.setAdapter(mineTypeAdapter);

        // Both calls only start requests. The profile request is started separately in onResume,
        // which runs after this setup.
        getConfig();
        initGoods();

        // Resets the page and clears the list before requesting again, because initGoods appends
        // its results; without the clear, page 1 would be added after the old pages. The profile
        // is reloaded as well.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                mList.clear();
                homeGoodsAdapter.notifyDataSetChanged();
                initGoods();
                initMine();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                initGoods();
            }
        });

        // The position mapping must match the order in which initType builds entries for the same
        // flag value. The seven-entry layout inserts one extra entry at index 2 and shifts every
        // later entry by one. For example, position 2 opens MyBargainActivity when flag is "1",
        // but MyOneYuanActivity otherwise.
        mineTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (flag.equals("1")) {
                    if (position == 0) {//拼团券
                        mActivity.goToActivity(MyTicketActivity.class);
                    } else if (position == 1) {//我的拼团
                        mActivity.goToActivity(MyGroupBuyActivity.class);
                    } else if (position == 2) {//我的砍价
                        mActivity.goToActivity(MyBargainActivity.class);
                    } else if (position == 3) {//分享二维码
                        mActivity.goToActivity(ShareActivity.class);
                    } else if (position == 4) {//客服
                        mActivity.goToActivity(KefuActivity.class);
                    } else if (position == 5) {//设置
                        mActivity.goToActivity(SettingActivity.class);
                    }

                } else {
                    if (position == 0) {//拼团券
                        mActivity.goToActivity(MyTicketActivity.class);
                    } else if (position == 1) {//我的拼团
                        mActivity.goToActivity(MyGroupBuyActivity.class);
                    } else if (position == 2) {//我的一元
                        mActivity.goToActivity(MyOneYuanActivity.class);
                    } else if (position == 3) {//我的砍价
                        mActivity.goToActivity(MyBargainActivity.class);
                    } else if (position == 4) {//分享二维码
                        mActivity.goToActivity(ShareActivity.class);
                    } else if (position == 5) {//客服
                        mActivity.goToActivity(KefuActivity.class);
                    } else if (position == 6) {//设置
                        mActivity.goToActivity(SettingActivity.class);
                    }
                }
            }
        });

        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly, which works because the adapter displays
                // that same list.
                startActivity(new Intent(mActivity, GoodsDetailsActivity.class)
                        .putExtra("goods_id", mList.get(position).getGoods_id()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the loading dialog before the profile request. Both callbacks in initMine close
        // it.
        ViewUtils.createLoadingDialog(mActivity, "");
        initMine();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * All seven order buttons open MyOrderActivity and differ only in the "flag" string extra. For
     * example, all_ll sends "0", dfk_ll sends "1" and dqr_ll sends "2". The remaining buttons open
     * screens with no extras, except tx_ll, which passes the stored balance.
     */
    @OnClick({R.id.tx_ll, R.id.dfk_ll, R.id.dfh_ll, R.id.dsh_ll, R.id.dqr_ll, R.id.dpj_ll, R.id.ywc_ll, R.id.all_ll,
            R.id.zz_ll, R.id.mx_ll, R.id.sz_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_ll:
                startActivity(new Intent(mActivity, WithDrawalActivity.class)
                        .putExtra("money", user_money));
                break;
            case R.id.all_ll:
                startActivity(new Intent(mActivity, MyOrderActivity.class)
                        .putExtra("flag", "0"));
                break;
            case R.id.dfk_ll:
                startActivity(new Intent(mActivity, MyOrderActivity.class)
                        .putExtra("flag", "1"));
                break;
            case R.id.dfh_ll:
                startActivity(new Intent(mActivity, MyOrderActivity.class)
                        .putExtra("flag", "3"));
                break;
            case R.id.dsh_ll:
                startActivity(new Intent(mActivity, MyOrderActivity.class)
                        .putExtra("flag", "4"));
                break;
            case R.id.dqr_ll:
                startActivity(new Intent(mActivity, MyOrderActivity.class)
                        .putExtra("flag", "2"));
                break;
            case R.id.dpj_ll:
                startActivity(new Intent(mActivity, MyOrderActivity.class)
                        .putExtra("flag", "5"));
                break;
            case R.id.ywc_ll:
                startActivity(new Intent(mActivity, MyOrderActivity.class)
                        .putExtra("flag", "6"));
                break;
            case R.id.zz_ll:
                mActivity.goToActivity(TransferMoneyActivity.class);
                break;
            case R.id.mx_ll:
                mActivity.goToActivity(TransferDetailsActivity.class);
                break;
            case R.id.sz_tv:
                mActivity.goToActivity(SettingActivity.class);
                break;
        }
    }

    private void getConfig() {
        // Fetches the config entry named "androd_switch". Only a code of 1 changes flag and builds
        // the grid. On failure, or on any exception (such as a missing body, malformed JSON or a
        // data value that isn't a String), the grid stays empty and flag keeps its previous value.
        ApiManager.getInstence().getDailyService().getConfigByName("androd_switch")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String s = response.body().string();
                            Logger.getLogger().e("-----" + s);
                            BaseJson baseJson = new Gson().fromJson(s, BaseJson.class);
                            if (baseJson.getCode() == 1) {
                                flag = (String) baseJson.getData();
                                // Both branches make the same call; initType itself branches on
                                // the new flag value.
                                if (flag.equals("1")) {
                                    initType();

                                } else {
                                    initType();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    private void initType() {
        // Appends entries without clearing mList1, so each call adds a full set. It is reached
        // only from getConfig, which onBaseCreate starts once.
        if (flag.equals("1")) {
            for (int i = 0; i < 6; i++) {
                MineTypeBean mineTypeBean = new MineTypeBean();
                if (i == 0) {
                    mineTypeBean.setName("拼团券");
                    mineTypeBean.setIcon(R.mipmap.ic_ptq_icon);
                } else if (i == 1) {
                    mineTypeBean.setName("我的拼团");
                    mineTypeBean.setIcon(R.mipmap.ic_wdpt_icon);
                } else if (i == 2) {
                    mineTypeBean.setName("我的砍价");
                    mineTypeBean.setIcon(R.mipmap.ic_kj_click);
                } else if (i == 3) {
                    mineTypeBean.setName("分享二维码");
                    mineTypeBean.setIcon(R.mipmap.ic_fxm_icon);
                } else if (i == 4) {
                    mineTypeBean.setName("联系客服");
                    mineTypeBean.setIcon(R.mipmap.ic_kf_icon);
                } else if (i == 5) {
                    mineTypeBean.setName("设置");
                    mineTypeBean.setIcon(R.mipmap.ic_sz_icon);
                }
                mList1.add(mineTypeBean);
            }
        } else {
            for (int i = 0; i < 7; i++) {
                MineTypeBean mineTypeBean = new MineTypeBean();
                if (i == 0) {
                    mineTypeBean.setName("拼团券");
                    mineTypeBean.setIcon(R.mipmap.ic_ptq_icon);
                } else if (i == 1) {
                    mineTypeBean.setName("我的拼团");
                    mineTypeBean.setIcon(R.mipmap.ic_wdpt_icon);
                } else if (i == 2) {
                    mineTypeBean.setName("我的一元");
                    mineTypeBean.setIcon(R.mipmap.ic_wdyy_icon);
                } else if (i == 3) {
                    mineTypeBean.setName("我的砍价");
                    mineTypeBean.setIcon(R.mipmap.ic_kj_click);
                } else if (i == 4) {
                    mineTypeBean.setName("分享二维码");
                    mineTypeBean.setIcon(R.mipmap.ic_fxm_icon);
                } else if (i == 5) {
                    mineTypeBean.setName("联系客服");
                    mineTypeBean.setIcon(R.mipmap.ic_kf_icon);
                } else if (i == 6) {
                    mineTypeBean.setName("设置");
                    mineTypeBean.setIcon(R.mipmap.ic_sz_icon);
                }
                mList1.add(mineTypeBean);
            }
        }

        // The adapter is notified once, after all entries are appended.
        mineTypeAdapter.notifyDataSetChanged();
    }

    private void initGoods() {
        Map<String, Object> map = new HashMap<>();
        // Requests the page held in page, restricted by is_recommend "1". Results are appended to
        // mList, never substituted for it.
        map.put("page", page);
        map.put("is_recommend", "1");
        ApiManager.getInstence().getDailyService().team_activity_index(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            // Both finish calls run whichever gesture started the request, so the
                            // refresh or load-more indicator always stops on a response.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String s = response.body().string();
                            Logger.getLogger().e("------" + s);
                            TeamActivityIndexBean bean = new Gson().fromJson(s, TeamActivityIndexBean.class);
                            if (bean.getCode() == 1) {
                                // Only a code of 1 adds items. The notify below runs even when
                                // nothing was added.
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
                        // Returns early when the fragment is no longer attached, since getString
                        // and the toast need a live fragment and context.
                        if (!isAdded()) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
                    }
                });
    }

    //个人中心
    private void initMine() {
        // Loads the profile through me(). On code 1 it stores the balance, shows the name and
        // balance with their labels, and loads the avatar from Constants.IP1 followed by the
        // returned avatar path.
        ApiManager.getInstence().getDailyService().me().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is closed first, so it closes even when parsing below throws.
                    ViewUtils.cancelLoadingDialog();
                    String s = response.body().string();
                    Logger.getLogger().e("------" + s);
                    UserDataBean userDataBean = new Gson().fromJson(s, UserDataBean.class);
                    if (userDataBean.getCode() == 1) {
                        // The raw balance string is kept separately from the label text, so the
                        // withdrawal screen receives it without the prefix.
                        user_money = userDataBean.getData().getUser_money();
                        ncTv.setText("昵称：" + userDataBean.getData().getName());
                        yeTv.setText("余额：" + userDataBean.getData().getUser_money());
                        Glide.with(mActivity)
                                .load(Constants.IP1 + userDataBean.getData().getAvatar())
                                .into(headIv);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Closes the dialog on failure too; otherwise the dialog from onResume would stay
                // open.
                ViewUtils.cancelLoadingDialog();
                if (!isAdded()) return;
                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
            }
        });
    }
}
