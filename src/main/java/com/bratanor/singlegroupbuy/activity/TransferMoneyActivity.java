/*
 * Collects a recipient and an amount, asks for a payment password in a dialog, and sends a
 * transfer request. A click on zz_tv checks that both inputs are non-empty and only then opens
 * PayFragment with the amount. When password entry finishes, its callback calls initqd. initqd
 * posts the fields as to_mobile, total_amount and pay_pwd, then on code 1 dismisses the dialog and
 * closes the screen, or otherwise shows the server's message.
 */
package com.bratanor.singlegroupbuy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.bratanor.singlegroupbuy.views.paydialog.PayFragment;
import com.bratanor.singlegroupbuy.views.paydialog.PayPwdView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferMoneyActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sjh_et)
    EditText sjhEt;
    @BindView(R.id.je_et)
    EditText jeEt;
    /**
     * Kept so the response callback can dismiss the dialog it opened. It is replaced each time the
     * dialog is shown.
     */
    private PayFragment payFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_money;
    }

    @Override
    public void initData() {
        titleTv.setText("转账");
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
    }

    @OnClick({R.id.left_back, R.id.zz_tv})
    public void onViewClicked(View view) {
        // One handler serves both bound clicks and picks the action by the clicked view's id.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.zz_tv:
                // The check trims, so input made only of spaces counts as empty. The recipient is
                // checked before the amount, so at most one message appears per click.
                if (TextUtils.isEmpty(sjhEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_dfsjh));
                } else if (TextUtils.isEmpty(jeEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_zzje));
                } else {
                    showPayDialog();
                }
                break;
        }
    }

    private void showPayDialog() {
        Bundle bundle = new Bundle();
        // The amount is handed to the dialog under "extra_content" with a "¥ " prefix. For
        // example, input 12.5 becomes "¥ 12.5".
        bundle.putString("extra_content", "¥ " + jeEt.getText().toString());
        payFragment = new PayFragment();
        payFragment.setArguments(bundle);
        // Runs when the password entry completes and receives the entered password. The transfer
        // request is sent from here.
        payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String psd) {
                initqd(psd);
            }
        });
        payFragment.show(getSupportFragmentManager(), "Pay");
    }

    private void initqd(String psd) {
        // The values are read from the fields at send time, not when they were checked.
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("to_mobile", sjhEt.getText().toString());
        map.put("total_amount", jeEt.getText().toString());
        map.put("pay_pwd", psd);
        ApiManager.getInstence().getDailyService()
                .transfer(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            String result = response.body().string();
                            Logger.getLogger().e("----" + result);
                            BaseJson bj = new Gson().fromJson(result, BaseJson.class);
                            // Only code 1 counts as success. In that case the dialog is dismissed
                            // before finish() so it does not outlive the screen.
                            if (bj.getCode() == 1) {
                                payFragment.dismiss();
                                ToastUtil.makeToast(mInstance, "操作成功");
                                finish();
                            } else {
                                // On any other code the password dialog stays open and the
                                // server's message is shown.
                                ToastUtil.makeToast(mInstance, bj.getMsg());
                            }
                        } catch (Exception e) {
                            // A missing body or bad JSON is only printed. The dialog is not
                            // dismissed and no message is shown.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a network failure the loading dialog is cancelled and the password
                        // dialog stays open.
                        ViewUtils.cancelLoadingDialog();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }
}
