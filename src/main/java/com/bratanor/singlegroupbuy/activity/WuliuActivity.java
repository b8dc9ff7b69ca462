/*
 * Finds one order's shipping details by paging through the user's order list until an entry's id
 * matches the order_id extra, then shows its order number, shipping state and address. initOrder
 * calls itself from its own response callback with page advanced, so requests run one at a time.
 * The loading dialog opened in initData stays up across pages and is cancelled on a match, an
 * empty page, a non-1 code, an exception or a network failure.
 */
package com.bratanor.singlegroupbuy.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.MyOrderBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WuliuActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.wuliu_tv)
    TextView wuliuTv;
    /**
     * The id searched for, read once from the intent extra.
     */
    private String order_id;
    /**
     * 1-based page number, advanced only after a page with no match.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wuliu;
    }

    @Override
    public void initData() {
        titleTv.setText("物流信息");
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        order_id = getIntent().getStringExtra("order_id");
        // The dialog is opened once here, not inside initOrder, so it spans every page request.
        ViewUtils.createLoadingDialog(mInstance, "");
        initOrder();
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    private void initOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Every page request sends the same type "0"; only page changes between requests.
        map.put("type", "0");
        ApiManager.getInstence().getDailyService().order_index(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    MyOrderBean bean = new Gson().fromJson(json, MyOrderBean.class);
                    // A non-1 code ends the search wherever it is, even partway through the pages.
                    if (bean.getCode() != 1) {
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mInstance, bean.getMsg());
                        return;
                    }
                    List<MyOrderBean.DataBean.ListBean> list = bean.getData().getList();
                    for (MyOrderBean.DataBean.ListBean item : list) {
                        // The id is compared as text, so order_id must be in the same decimal
                        // form. Example: id 57 becomes "57" and matches order_id "57".
                        if (order_id.equals(item.getId() + "")) {
                            ViewUtils.cancelLoadingDialog();
                            wuliuTv.setText("订单号:" + item.getOrder_sn()
                                    + "\n物流状态:" + (item.getShipping_status() == 1 ? "已发货" : "未发货")
                                    + "\n收货地址:" + item.getAddress());
                            return;
                        }
                    }
                    // An empty page marks the end of the list; otherwise the next page is
                    // requested. Example: a match on page 3 costs three requests.
                    if (list.size() > 0) {
                        page++;
                        initOrder();
                    } else {
                        ViewUtils.cancelLoadingDialog();
                        wuliuTv.setText("暂无物流信息");
                    }
                } catch (Exception e) {
                    // The dialog is cancelled here too, so a malformed page does not leave it
                    // spinning.
                    ViewUtils.cancelLoadingDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure on any page stops the search and shows the generic failure
                // message.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
