/*
 * Shows a customer-service phone number fetched from the server by the config name "kefu_mobile".
 * initData first pads the title bar and sets up the status bar, then opens a loading dialog and
 * enqueues the request. Both callbacks close that dialog before anything else. A reply with code 1
 * prints the value into kfTv, and any other code toasts the server's msg. The back button only
 * finishes the activity.
 */
package com.bratanor.singlegroupbuy.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系客服: shows the phone number kept in the server config "kefu_mobile".
 */
public class KefuActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.kf_tv)
    TextView kfTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    public void initData() {
        titleTv.setText("联系客服");
        // Pads the title bar down by the status bar height, so that with the translucent status
        // bar set next the title is not drawn under it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        // The dialog opened here is closed first thing in both onResponse and onFailure, so every
        // finished request dismisses it.
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().getConfigByName("kefu_mobile").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // A null body or text that is not JSON throws here or at parsing. The catch
                    // below only prints the trace, so the user sees no message and kfTv keeps its
                    // layout text.
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
                    // Code 1 is the only success value checked. For example, data "12345" is shown
                    // as "客服电话：12345".
                    if (json.getCode() == 1) {
                        kfTv.setText("客服电话：" + json.getData());
                    } else {
                        ToastUtil.makeToast(mInstance, json.getMsg());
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

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
