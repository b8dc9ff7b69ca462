/*
 * Binds each order to a row. It first hides every action and extra section, then derives a status
 * label and the visible buttons from pay status, order status and shipping status. Each row hosts
 * a nested list of its goods through MyOrderItemAdapter. Cancel, delete and confirm-receipt
 * buttons call initCancel, initDel and initReceive with the row's layout position. Each of those
 * shows a loading dialog, sends an ApiManager request for the order id read from mList, and on
 * code 1 posts a string event on EventBus so a subscriber can reload.
 */
package com.bratanor.singlegroupbuy.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.WuliuActivity;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.bean.MyOrderBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Keeps the list passed to the constructor; the click handlers read order ids from it by
     * layout position, so it must stay in step with the rows on screen.
     */
    private List<MyOrderBean.DataBean.ListBean> mList;
    /**
     * Used for the loading dialog and the nested list's layout manager, while toasts and activity
     * starts go through the library's mContext.
     */
    private Activity mActivity;
    public MyOrderAdapter(int layoutResId, List<MyOrderBean.DataBean.ListBean> data,Activity activity) {
        super(layoutResId, data);
        mList = data;
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.DataBean.ListBean item) {
        helper.setText(R.id.name_tv, "订单号:" + item.getOrder_sn())
                .setText(R.id.sj_tv, "下单时间:" + item.getCreated_at());
        // All eight optional views are hidden before the branches, so each branch only turns on
        // what it needs and a recycled row never keeps buttons from another order.
        helper.getView(R.id.cancel_tv).setVisibility(View.GONE);
        helper.getView(R.id.del_tv).setVisibility(View.GONE);
        helper.getView(R.id.sure_shouhuo_tv).setVisibility(View.GONE);
        helper.getView(R.id.pay_tv).setVisibility(View.GONE);
        helper.getView(R.id.zt_ll).setVisibility(View.GONE);
        helper.getView(R.id.dz_ll).setVisibility(View.GONE);
        helper.getView(R.id.see_wuliu_tv).setVisibility(View.GONE);
        helper.getView(R.id.evaluate_tv).setVisibility(View.GONE);
        // Pay status 0 has two outcomes: order status 3 is shown as cancelled with only the delete
        // button, and any other order status counts as awaiting payment with the action bar and
        // cancel button.
        if (item.getPay_status() == 0) {
            //待付款
            if (item.getOrder_status() == 3) {//已取消
                helper.setText(R.id.status_tv, "已取消");
                helper.getView(R.id.del_tv).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.status_tv, "待付款");
                helper.getView(R.id.zt_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.cancel_tv).setVisibility(View.VISIBLE);
            }
        } else {
            // Each paid check is a separate if on a distinct order status, so at most one matches;
            // a combination none covers leaves status_tv as the row's last bind set it.
            if (item.getOrder_status() == 3) {//已取消
                helper.setText(R.id.status_tv, "已取消");
                helper.getView(R.id.del_tv).setVisibility(View.VISIBLE);
            }
            if (item.getOrder_status() == 1 && item.getShipping_status() == 0) {//待发货
                helper.setText(R.id.status_tv, "待发货");
            }
            // Shipped and awaiting receipt: the action bar shows the confirm-receipt and logistics
            // buttons.
            if (item.getOrder_status() == 1 && item.getShipping_status() == 1) {//待收货
                helper.setText(R.id.status_tv, "待收货");
                helper.getView(R.id.zt_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.sure_shouhuo_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.see_wuliu_tv).setVisibility(View.VISIBLE);
            }
            if (item.getOrder_status() == 2) {//待评价
                helper.setText(R.id.status_tv, "待评价");
            }
            if (item.getOrder_status() == 4) {//已完成
                helper.setText(R.id.status_tv, "已完成");
                helper.getView(R.id.zt_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.del_tv).setVisibility(View.VISIBLE);
            }
            // Paid but order status 0 shows the address strip; addOnClickListener routes taps on
            // dz_ll to the adapter's item-child click listener rather than handling them here.
            if(item.getOrder_status() == 0){//待确认
                helper.setText(R.id.status_tv, "待确认");
                helper.getView(R.id.dz_ll).setVisibility(View.VISIBLE);
                helper.setText(R.id.dz_tv,"收货地址:"+item.getAddress())
                        .addOnClickListener(R.id.dz_ll);
            }
        }
        helper.setText(R.id.tip_tv, "合计:￥" + item.getOrder_amount() + "元");
        // A new layout manager and child adapter are built on every bind; the order status passed
        // in decides whether the goods rows show an evaluate button (status 2).
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(new MyOrderItemAdapter(R.layout.layout_order_item_adapter, item.getOrder_goods(), item.getOrder_status()));
        //取消订单
        helper.getView(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read when the tap happens, not at bind time, so it gives
                // the row's current place in mList.
                initCancel(helper.getLayoutPosition());
            }
        });
        //删除订单
        helper.getView(R.id.del_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDel(helper.getLayoutPosition());
            }
        });
        //确认收货
        helper.getView(R.id.sure_shouhuo_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initReceive(helper.getLayoutPosition());
            }
        });
        //查看物流
        helper.getView(R.id.see_wuliu_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //物流详情
                mContext.startActivity(new Intent(mContext, WuliuActivity.class).putExtra("order_id",""+item.getId()));
            }
        });
    }

    //确认收货
    private void initReceive(int position) {
        // The dialog opens with an empty message and is closed in both callbacks, whether the
        // request gets a response or fails.
        ViewUtils.createLoadingDialog(mActivity, "");
        ApiManager.getInstence().getDailyService().order_orderConfirm(""+mList.get(position).getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is cancelled before reading the body, so an error while reading
                    // or parsing still closes it; such errors only print a stack trace and show no
                    // toast.
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    // In BaseJson, code 1 means success; any other code shows the server's msg
                    // text to the user.
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mContext, "操作成功");
                        // The posted string is the only success signal: the list itself is not
                        // changed here, so the subscriber must refresh the orders.
                        EventBus.getDefault().post("Receive");
                    } else {
                        ToastUtil.makeToast(mContext, baseJson.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
            }
        });
    }

    //删除订单
    private void initDel(int position) {
        ViewUtils.createLoadingDialog(mActivity, "");
        // Same flow as initReceive, using order_del and posting "del" on success.
        ApiManager.getInstence().getDailyService().order_del(""+mList.get(position).getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mContext, "订单已删除");
                        EventBus.getDefault().post("del");
                    } else {
                        ToastUtil.makeToast(mContext, baseJson.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
            }
        });
    }

    //取消订单
    private void initCancel(int position) {
        ViewUtils.createLoadingDialog(mActivity, "");
        // Same flow again, using order_cancel and posting "cancel" on success.
        ApiManager.getInstence().getDailyService().order_cancel(""+mList.get(position).getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mContext, "订单已取消");
                        EventBus.getDefault().post("cancel");
                    } else {
                        ToastUtil.makeToast(mContext, baseJson.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure closes the dialog and shows the shared failure string from
                // resources.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mContext, mContext.getString(R.string.onFailure));
            }
        });
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Applies AutoUtils to each inflated order row once, before the holder wraps it.
        AutoUtils.auto(view);
        return super.createBaseViewHolder(view);
    }
    private void showHeadDialog(String phone) {
    }
}
