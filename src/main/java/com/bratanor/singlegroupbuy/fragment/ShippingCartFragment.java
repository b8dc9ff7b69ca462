/*
 * Shows the shopping cart screen: a paged cart list on top and a two-column grid of recommended
 * goods below, both fetched with one shared page counter. Every cart change goes to the server
 * first: select or unselect from the all-box or from row events on the EventBus, quantity change,
 * and delete. On a code 1 reply the fragment empties both lists, resets page to 1 and fetches cart
 * and goods again. After each cart reply the selected rows' ids go to the price endpoint to fill
 * the total, and the all-box and empty-state views are recomputed. Checkout collects the selected
 * ids and opens the order confirmation screen.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.GoodsDetailsActivity;
import com.bratanor.singlegroupbuy.activity.SureOrderActivity;
import com.bratanor.singlegroupbuy.adapter.CartListAdapter;
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.adapter.SureOrderAdapter;
import com.bratanor.singlegroupbuy.base.BaseFragment;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.bean.CartListBean;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.zrq.divider.Divider;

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

/**
 * 购物车
 */
public class ShippingCartFragment extends BaseFragment {
    @BindView(R.id.left_back_iv)
    ImageView leftBackIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.cz_ll)
    LinearLayout czLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.all_ck_chose)
    CheckBox allCkChose;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.noData_tv)
    TextView noDataTv;

    /**
     * cartListAdapter and homeGoodsAdapter are built over mList and mList1 themselves, so the
     * lists are changed in place and each change is followed by notifyDataSetChanged.
     */
    private HomeGoodsAdapter homeGoodsAdapter;
    private SureOrderAdapter sureOrderAdapter;
    private CartListAdapter cartListAdapter;
    /**
     * Recommended goods shown in recyclerView1; initGoods appends to it page by page, and the item
     * click handler reads it by position.
     */
    private List<TeamActivityIndexBean.DataBean.ListBean> mList1 = new ArrayList<>();
    /**
     * Cart rows shown in recyclerView; it is the source for the select-all ids, the checkout ids,
     * the price request ids and the position lookups in onEvent.
     */
    private List<CartListBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based page index read by both initCart and initGoods; refresh and every successful cart
     * change set it back to 1, and load-more raises it before fetching.
     */
    private int page = 1;//第一页

    @Override
    public int getLayout() {
        return R.layout.fragment_shipping_cart;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Registers this fragment so onEvent receives the row action strings posted on the default
        // bus.
        EventBus.getDefault().register(this);

        // Pads the title bar by the status bar height so its content sits below the translucent
        // status bar set on the next lines.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mActivity), 0, 0);
        StatusBarUtil.setTranslucentStatus(mActivity);
        StatusBarUtil.setImmersiveStatusBar(mActivity, false);
        leftBackIv.setVisibility(View.GONE);
        titleTv.setText("购物车");

        recyclerView1.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        cartListAdapter = new CartListAdapter(R.layout.layout_cart_list_adapter, mList);
        recyclerView.setAdapter(cartListAdapter);

        recyclerView1.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Transparent 10 by 10 spacing between the grid cells, with no header or footer items left
        // out of the spacing.
        recyclerView1.addItemDecoration(
                Divider.builder()
                        .color(Color.TRANSPARENT)
                        .width(10)
                        .height(10)
                        .headerCount(0)
                        .footerCount(0)
                        .build()
        );
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList1);
        recyclerView1.setAdapter(homeGoodsAdapter);

        // A single loading dialog covers both first requests; each callback calls
        // cancelLoadingDialog, so the first reply to arrive dismisses it.
        ViewUtils.createLoadingDialog(mActivity, "");
        initCart();
        initGoods();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1; the lists are emptied and the adapters told
                // before the requests, so new results are not appended to old rows.
                page = 1;
                mList.clear();
                mList1.clear();
                cartListAdapter.notifyDataSetChanged();
                homeGoodsAdapter.notifyDataSetChanged();
                initCart();
                initGoods();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more moves the shared page forward and appends the next page of both the
                // cart and the recommended goods.
                page++;
                initCart();
                initGoods();
            }
        });

        // position indexes mList1, the backing list of homeGoodsAdapter, and that item's goods id
        // is sent as the goods_id extra.
        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商品详情
                startActivity(
                        new Intent(mActivity, GoodsDetailsActivity.class)
                                .putExtra("goods_id", mList1.get(position).getGoods_id())
                );
            }
        });
    }

    /**
     * Wired by the view binding to both the all-select checkbox and the checkout button.
     */
    @OnClick({R.id.all_ck_chose, R.id.js_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_ck_chose:
                StringBuffer ids = new StringBuffer();
                // isChecked already reflects the state after the click. Both branches build the
                // same comma-joined list of every cart id and differ only in the flag sent, "1" or
                // "0". Example: ids 5, 7, 9 build "5,7,9," and the trailing comma is cut to give
                // "5,7,9".
                if (allCkChose.isChecked()) {//全部选中
                    for (int i = 0; i < mList.size(); i++) {
                        ids.append(mList.get(i).getId() + ",");
                    }
                    // An empty cart builds no ids, so no request is sent.
                    if (ids.length() > 0) {
                        setIsChoice("1", ids.substring(0, ids.length() - 1));
                    }
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        ids.append(mList.get(i).getId() + ",");
                    }
                    if (ids.length() > 0) {
                        setIsChoice("0", ids.substring(0, ids.length() - 1));
                    }
                }
                break;
            case R.id.js_tv:
                // Only rows whose selected flag is 1 go to checkout. Their ids are joined with
                // commas, and the last comma is dropped before they are passed as cart_ids.
                StringBuffer cart_ids = new StringBuffer();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getSelected() == 1) {//选中了
                        cart_ids.append(mList.get(i).getId() + ",");
                    }
                }
                if (cart_ids.length() > 0) {//结算
                    startActivity(
                            new Intent(mActivity, SureOrderActivity.class)
                                    .putExtra("cart_ids", cart_ids.subSequence(0, cart_ids.length() - 1))
                                    .putExtra("flag", "cart")
                                    .putExtra("type", 0)
                                    .putExtra("flag", "")
                    );
                } else {
                    // Nothing is selected, so checkout does not open.
                    ToastUtil.makeToast(mActivity, "请选择商品");
                }
                break;
        }
    }

    /**
     * 设置是否选中
     *
     * @param selected
     * @param ids
     */
    private void setIsChoice(String selected, String ids) {
        // Sends a selection change for one id or several comma-joined ids. The server holds the
        // selected state, so the list only changes after a code 1 reply triggers a full reload.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        map.put("selected", selected);
        ApiManager.getInstence().getDailyService().cart_changeSelect(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String data = response.body().string();
                    Logger.getLogger().e("------" + data);
                    Gson gson = new Gson();
                    BaseJson baseJson = gson.fromJson(data, BaseJson.class);
                    if (baseJson.getCode() == 1) {//操作成功
                        // The cart and the recommended goods share the page counter, so both reload
                        // from page 1.
                        page = 1;
                        mList.clear();
                        mList1.clear();
                        cartListAdapter.notifyDataSetChanged();
                        homeGoodsAdapter.notifyDataSetChanged();
                        initCart();
                        initGoods();
                    } else {
                        // On any code other than 1 the server's message is shown and the lists are
                        // left as they are.
                        ToastUtil.makeToast(mActivity, baseJson.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // Returns early once the fragment is detached, because getString needs an attached
                // fragment.
                if (!isAdded()) return;
                ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
            }
        });
    }

    /**
     * 获取购物车数据
     */
    private void initCart() {
        // Fetches one cart page, with the page number sent as a string, and appends it to mList.
        // After each reply the total, the all-box and the empty state are worked out again from
        // the whole accumulated list, not only the new page.
        ApiManager.getInstence().getDailyService().cart_index("" + page).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // initCart and initGoods both end the refresh and load-more states, so the
                    // spinner stops on whichever reply comes first.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String data = response.body().string();
                    Logger.getLogger().e("------" + data);
                    Gson gson = new Gson();
                    CartListBean cartListBean = gson.fromJson(data, CartListBean.class);
                    if (cartListBean.getCode() == 1) {
                        mList.addAll(cartListBean.getData().getList());
                    }
                    // Notifies even when the code is not 1, so a list emptied before the reload is
                    // shown as empty.
                    cartListAdapter.notifyDataSetChanged();

                    //选中商品的id,用于计算总价
                    StringBuffer ids = new StringBuffer();
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getSelected() == 1) {//选中了
                            ids.append(mList.get(i).getId() + ",");
                        }
                    }
                    // Example: selected rows with ids 3 and 8 give "3,8" for initJg. With none
                    // selected, the label goes back to the bare prefix and no price request is
                    // sent.
                    if (ids.length() > 0) {
                        initJg(ids.substring(0, ids.length() - 1));
                    } else {
                        totalTv.setText("总计:");
                    }

                    // setChecked here is a change made in code, not a click, so it does not reach
                    // onViewClicked and sends no selection request.
                    if (isAllCheck(mList)) {
                        allCkChose.setChecked(true);
                    } else {
                        allCkChose.setChecked(false);
                    }

                    // An empty cart hides the list and the bottom bar czLl and shows noDataTv
                    // instead.
                    if (mList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        noDataTv.setVisibility(View.VISIBLE);
                        czLl.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataTv.setVisibility(View.GONE);
                        czLl.setVisibility(View.VISIBLE);
                    }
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

    /**
     * 计算总价
     *
     * @param ids
     */
    private void initJg(String ids) {
        // Asks the server for the price of the given comma-joined cart ids. On code 1 the data
        // field is cast to String and shown after the currency sign. On any other code the label
        // keeps its earlier text.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        ApiManager.getInstence().getDailyService().cart_computeCartPrice(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String data = response.body().string();
                    Logger.getLogger().e("------" + data);
                    Gson gson = new Gson();
                    BaseJson baseJson = gson.fromJson(data, BaseJson.class);
                    if (baseJson.getCode() == 1) {//操作成功
                        totalTv.setText("￥" + (String) baseJson.getData());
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
     * 购物车全选
     *
     * @param mList
     * @return
     */
    private boolean isAllCheck(List<CartListBean.DataBean.ListBean> mList) {
        // An empty cart counts as not all selected, so the all-box is unchecked when there are no
        // rows.
        if (mList.size() == 0) {
            return false;
        }
        for (int i = 0; i < mList.size(); i++) {
            // Only a selected value of 0 counts as unselected; any other value counts as selected.
            if (mList.get(i).getSelected() == 0) {//未选中
                return false;
            }
        }
        return true;
    }

    /**
     * Handles row actions posted as "action_position" on the main thread. For example "add_2"
     * raises the quantity of mList row 2, "uncheck_1" unselects row 1 and "del_0" deletes row 0.
     * The position indexes mList as it is currently loaded, and strings with other prefixes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        String[] split = msg.split("_");
        if (split[0].equals("check")) {
            setIsChoice("1", "" + mList.get(Integer.parseInt(split[1])).getId());
        } else if (split[0].equals("uncheck")) {
            setIsChoice("0", "" + mList.get(Integer.parseInt(split[1])).getId());
        } else if (split[0].equals("add")) {//数量加
            setNum("add", Integer.parseInt(split[1]));
        } else if (split[0].equals("j")) {//数量减
            setNum("j", Integer.parseInt(split[1]));
        } else if (split[0].equals("del")) {//删除
            setDel(Integer.parseInt(split[1]));
        }
    }

    /**
     * 删除商品
     *
     * @param position
     */
    private void setDel(int position) {
        // Deletes one row by sending its id as ids. It shows its own loading dialog, and success
        // reloads both lists from page 1 like the other cart changes.
        ViewUtils.createLoadingDialog(mActivity, "");
        Map map = new HashMap();
        map.put("ids", "" + mList.get(position).getId());
        ApiManager.getInstence().getDailyService().cart_del(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String data = response.body().string();
                    Logger.getLogger().e("------" + data);
                    Gson gson = new Gson();
                    BaseJson baseJson = gson.fromJson(data, BaseJson.class);
                    if (baseJson.getCode() == 1) {//操作成功
                        page = 1;
                        mList.clear();
                        mList1.clear();
                        cartListAdapter.notifyDataSetChanged();
                        homeGoodsAdapter.notifyDataSetChanged();
                        initCart();
                        initGoods();
                    } else {
                        ToastUtil.makeToast(mActivity, baseJson.getMsg());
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
     * 修改数量
     *
     * @param type
     * @param position
     */
    private void setNum(String type, int position) {
        ViewUtils.createLoadingDialog(mActivity, "");
        Map map = new HashMap();
        // The new quantity is worked out from the row's current goods_num. "add" sends goods_num +
        // 1 and any other type sends goods_num - 1; for example, a row at 3 sends 4 for "add" and
        // 2 for "j". The shown count changes only after the reload that follows a code 1 reply.
        map.put("id", "" + mList.get(position).getId());
        if (type.equals("add")) {
            map.put("goods_num", "" + (mList.get(position).getGoods_num() + 1));
        } else {
            map.put("goods_num", "" + (mList.get(position).getGoods_num() - 1));
        }
        ApiManager.getInstence().getDailyService().cart_changeNum(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String data = response.body().string();
                    Logger.getLogger().e("------" + data);
                    Gson gson = new Gson();
                    BaseJson baseJson = gson.fromJson(data, BaseJson.class);
                    if (baseJson.getCode() == 1) {//操作成功
                        page = 1;
                        mList.clear();
                        mList1.clear();
                        cartListAdapter.notifyDataSetChanged();
                        homeGoodsAdapter.notifyDataSetChanged();
                        initCart();
                        initGoods();
                    } else {
                        ToastUtil.makeToast(mActivity, baseJson.getMsg());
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
     * 获取商品数据
     */
    private void initGoods() {
        // Requests recommended goods with is_recommend 1 for the shared page. Here page goes into
        // the map as an int, while initCart sends it as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("is_recommend", "1");
        ApiManager.getInstence().getDailyService().team_activity_index(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Ends the refresh and load-more states here as well, since the two paired
                    // requests can finish in either order.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String data = response.body().string();
                    Logger.getLogger().e("------" + data);
                    Gson gson = new Gson();
                    TeamActivityIndexBean teamActivityIndexBean = gson.fromJson(data, TeamActivityIndexBean.class);
                    if (teamActivityIndexBean.getCode() == 1) {
                        // Results are appended; only a reload from page 1 clears mList1 beforehand.
                        mList1.addAll(teamActivityIndexBean.getData().getList());
                    }
                    // Notifies even on a non-1 code, so a list cleared for a reload still redraws.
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
}
