/*
 * Shows the user's shipping addresses in a paged list with pull-to-refresh and load-more, and lets
 * the caller either pick an address or change an order's address. The launching intent's "flag"
 * extra decides what a tap does: "SureOrder" returns the tapped address with result code 100, and
 * "my_order" sends it to the server for the order given by "order_id". Delete and set-default
 * requests arrive as EventBus strings of the form "position-action". mList is the one list shared
 * with the adapter: loaders append to it, and every reload clears it and resets page to 1 first.
 */
package com.bratanor.singlegroupbuy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.bratanor.singlegroupbuy.adapter.AddressListAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.AddressManageBean;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.io.Serializable;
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

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.no_dz_iv)
    ImageView noDzIv;
    @BindView(R.id.no_dz_tv)
    TextView noDzTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Page sent by the next initAddress call; it starts at 1 and grows by one per load-more.
     */
    private int page = 1;
    /**
     * The same instance is handed to the adapter, so it is changed in place and never reassigned.
     */
    private List<AddressManageBean.DataBean.ListBean> mList = new ArrayList<>();
    private AddressListAdapter addressManageAdapter;
    /**
     * Read from the launching intent in initData; only "SureOrder" and "my_order" give item taps
     * an effect.
     */
    private String flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    /**
     * Reloads from page 1 each time the screen returns, so an address added in
     * AddressManageActivity shows up afterwards. The list is cleared and the adapter notified
     * before the request, so old rows are not left on screen. addressManageAdapter must already
     * exist, so initData has to run before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils.createLoadingDialog(mInstance, "");
        page = 1;
        mList.clear();
        addressManageAdapter.notifyDataSetChanged();
        initAddress();
    }

    @Override
    public void initData() {
        titleTv.setText("收货地址");
        // Registers this activity for the String events handled by onEvent.
        EventBus.getDefault().register(this);
        // The top padding equals the status bar height, so the title sits below the translucent
        // status bar set on the next lines.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        flag = getIntent().getStringExtra("flag");
        //RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        addressManageAdapter = new AddressListAdapter(R.layout.layout_address_manage_adapter, mList);
        recyclerView.setAdapter(addressManageAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with an empty list.
                page = 1;
                mList.clear();
                addressManageAdapter.notifyDataSetChanged();
                initAddress();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, and initAddress appends its rows to the
                // existing ones.
                page++;
                initAddress();
            }
        });
        addressManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In picking mode the whole address bean goes back to the caller as a Serializable
                // under "data", with result code 100.
                if (flag.equals("SureOrder")) {
                    Intent intent = new Intent();
                    intent.putExtra("data", (Serializable) mList.get(position));
                    setResult(100, intent);
                    finish();
                } else if (flag.equals("my_order")) {
                    // In order-edit mode the tapped row's address id is sent for the order.
                    initEdit(mList.get(position).getId());
                }
            }
        });
    }

    /**
     * Sends the order id from the "order_id" extra (0 if it is missing) together with the chosen
     * address id. On code 1 it shows a toast, posts "edit_address" on EventBus and closes; on any
     * other code it shows the server's msg.
     */
    private void initEdit(int id) {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("order_id", 0));
        map.put("address_id", id);
        ApiManager.getInstence().getDailyService().editOrderAddress(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String body = response.body().string();
                    Logger.getLogger().e("-------" + body);
                    Gson gson = new Gson();
                    BaseJson baseJson = gson.fromJson(body, BaseJson.class);

                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mInstance, "操作成功");
                        EventBus.getDefault().post("edit_address");
                        finish();
                    } else {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
                    }
                } catch (Exception e) {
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
     * left_back closes the screen. dz_tv opens AddressManageActivity in add mode, and the new
     * address appears through the onResume reload.
     */
    @OnClick({R.id.left_back, R.id.dz_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.dz_tv:
                startActivity(new Intent(mInstance, AddressManageActivity.class).putExtra("flag", "add"));
                break;
        }
    }

    //获取地址列表
    private void initAddress() {
        ApiManager.getInstence().getDailyService().address_index(page + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String body = response.body().string();
                    Logger.getLogger().e("-------" + body);
                    Gson gson = new Gson();
                    AddressManageBean bean = gson.fromJson(body, AddressManageBean.class);

                    // A code other than 1 adds nothing but still reaches the visibility update
                    // below.
                    if (bean.getCode() == 1) {
                        mList.addAll(bean.getData().getList());
                    }

                    // The empty-state image and text show only while mList is empty after the
                    // append. A failed page 1 therefore shows the empty state, while a failed
                    // later page keeps the rows already shown.
                    if (mList.size() > 0) {
                        noDzIv.setVisibility(View.GONE);
                        noDzTv.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noDzIv.setVisibility(View.VISIBLE);
                        noDzTv.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    addressManageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // Returns before touching any views if the activity was destroyed while the
                // request was in flight.
                if (isDestroyed()) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String key) {
        String[] split = key.split("-");
        int po = Integer.parseInt(split[0]);
        if (split[1].equals("mr")) {
            initMr(po);
        } else {
            new AlertDialog.Builder(mInstance).setMessage("确定删除吗？").
                    setNegativeButton("取消", null).
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            initDel(po);
                        }
                    }).create().show();
        }
    }

    /**
     * Sends the id of the row at po. On code 1 that row is removed locally instead of reloading
     * the list, so po must still point at the same row when the response arrives.
     */
    private void initDel(int po) {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("id", mList.get(po).getId() + "");
        ApiManager.getInstence().getDailyService().address_del(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String body = response.body().string();
                    Logger.getLogger().e("-------" + body);
                    Gson gson = new Gson();
                    BaseJson baseJson = gson.fromJson(body, BaseJson.class);

                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mInstance, "操作成功");
                        mList.remove(po);
                    }

                    addressManageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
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
     * Asks the server to flip the default flag of the row at po: a flag of 1 sends "0", and any
     * other value sends "1".
     */
    private void initMr(int po) {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("id", mList.get(po).getId() + "");
        if (mList.get(po).getIs_default() == 1) {
            map.put("is_default", "0");
        } else {
            map.put("is_default", "1");
        }
        ApiManager.getInstence().getDailyService().setDefault(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String body = response.body().string();
                    Logger.getLogger().e("-------" + body);
                    Gson gson = new Gson();
                    BaseJson baseJson = gson.fromJson(body, BaseJson.class);

                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mInstance, "操作成功");
                        // On success the local list is updated to match: the row at po flips and
                        // every other row is set to 0, so at most one row stays default. For
                        // example, flags [1,0,0] with po=2 become [0,0,1], and with po=0 they
                        // become [0,0,0].
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == po) {
                                if (mList.get(po).getIs_default() == 1) {
                                    mList.get(po).setIs_default(0);
                                } else {
                                    mList.get(po).setIs_default(1);
                                }
                            } else {
                                mList.get(i).setIs_default(0);
                            }
                        }
                    }

                    addressManageAdapter.notifyDataSetChanged();
                } catch (Exception e) {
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
}
