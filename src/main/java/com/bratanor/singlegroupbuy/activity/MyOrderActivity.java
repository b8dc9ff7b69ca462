/*
 * Shows the user's orders filtered by a status tab, with pull-to-refresh, load-more and reloads
 * triggered by EventBus. initData reads the starting tab index from the "flag" extra, builds the
 * tabs, attaches the adapter to mList and loads page 1. Tab changes, refresh and matching EventBus
 * keys all go through reload, which resets page and calls initOrder. initOrder sends page together
 * with flag as "type". Its response clears mList only when page is 1, so a reload replaces rows
 * and a load-more appends them. Item child clicks open the address list for that order.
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
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.MyOrderAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.MyOrderBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyOrderAdapter myOrderAdapter;
    private List<MyOrderBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Page to request next. reload sets it to 1 and each load-more adds one.
     */
    private int page = 1;
    /**
     * Tab index held as a string, for example "3" for the fourth title. It starts from the intent
     * extra, is rewritten on every tab selection, and is sent as the order type.
     */
    private String flag;
    /**
     * The position of each title defines the type value sent to the server: index i is sent as the
     * string form of i.
     */
    private String[] titles = {"全部", "待付款", "待确认", "待发货", "待收货", "待评价", "已完成"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
        titleTv.setText("我的订单");
        // Registering here lets onEvent reload the list when a matching key is posted.
        EventBus.getDefault().register(this);
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        flag = getIntent().getStringExtra("flag");
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < titles.length; i++) {
            // The tab whose index string equals flag is added as selected, so flag "0" selects the
            // first title. flag must be non-null here, because equals is called on it.
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]), flag.equals(i + ""));
        }
        // The listener is attached only after the tabs exist, so the initial selection does not
        // fire onTabSelected. The first load instead comes from the explicit initOrder call at the
        // end of initData.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                flag = tab.getPosition() + "";
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        myOrderAdapter = new MyOrderAdapter(R.layout.layout_my_order_adapter, mList, mInstance);
        recyclerView.setAdapter(myOrderAdapter);
        // A click on any child view the adapter reports opens the address list with the "my_order"
        // flag and the clicked order's id.
        myOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mInstance, AddressListActivity.class)
                        .putExtra("flag", "my_order")
                        .putExtra("order_id", mList.get(position).getId()));
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current tab and only returns to page 1. The old rows stay
                // visible until the response clears them.
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initOrder();
            }
        });
        // The dialog covers only this first load, and both callbacks close it.
        ViewUtils.createLoadingDialog(mInstance, "");
        initOrder();
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Delivered on the main thread. Only the listed keys trigger a reload; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String key) {
        switch (key) {
            case "cancel":
            case "del":
            case "Receive":
            case "edit_address":
            case "evaluate":
                reload();
                break;
        }
    }

    /**
     * Shared by tab changes, refresh and events. It does not clear mList, because initOrder's
     * response clears it when page is 1.
     */
    private void reload() {
        page = 1;
        initOrder();
    }

    private void initOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("type", flag);
        ApiManager.getInstence().getDailyService().order_index(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Stopped before the body is read, so a parse error caught below still ends
                    // the animation.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    MyOrderBean bean = new Gson().fromJson(json, MyOrderBean.class);
                    if (bean.getCode() == 1) {
                        // Page 1 means a fresh load, so the old rows are dropped. For example,
                        // after switching tabs the previous tab's orders are replaced rather than
                        // mixed in.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(bean.getData().getList());
                        myOrderAdapter.notifyDataSetChanged();
                    } else {
                        // A non-success code shows the server's message and leaves mList as it
                        // was.
                        ToastUtil.makeToast(mInstance, bean.getMsg());
                    }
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
