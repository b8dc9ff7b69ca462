/*
 * Runs the withdrawal flow. The balance is shown from the "money" extra, then replaced with
 * user_money from account_index. The payout type comes back from ReceiveMoneyStyleActivity through
 * startActivityForResult. The submit tap checks that a type and an amount exist, collects the pay
 * password in PayFragment, and posts money, type and pay_pwd to withdrawals_add. type links the
 * result callback to the submit checks, and payFragment is kept so a successful response can
 * dismiss it.
 */
package com.bratanor.singlegroupbuy.activity;

import android.content.Intent;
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
import com.bratanor.singlegroupbuy.bean.UserDataBean;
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

/**
 * 提现: the amount goes to the Alipay (type 1) or WeChat (type 2) QR chosen in
 * ReceiveMoneyStyleActivity, confirmed with the pay password.
 */
public class WithDrawalActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ye_tv)
    TextView yeTv;
    @BindView(R.id.fs_tv)
    TextView fsTv;
    @BindView(R.id.je_et)
    EditText jeEt;
    /**
     * Replaced on each submit; the success callback dismisses whichever instance was shown last.
     */
    private PayFragment payFragment;
    /**
     * 0 means no method chosen yet; onActivityResult sets it to the type returned by the chooser.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_drawal;
    }

    @Override
    public void initData() {
        titleTv.setText("提现");
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        // Shown at once from the intent extra so the balance is not blank while account_index
        // runs.
        yeTv.setText("可提现余额：￥" + getIntent().getStringExtra("money"));
        initAccount();
    }

    private void initAccount() {
        // No loading dialog for this call; a non-1 code or a parse error keeps the intent's value
        // on screen.
        ApiManager.getInstence().getDailyService().account_index().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    UserDataBean bean = new Gson().fromJson(string, UserDataBean.class);
                    if (bean.getCode() == 1) {
                        yeTv.setText("可提现余额：￥" + bean.getData().getUser_money());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    @OnClick({R.id.left_back, R.id.fs_ll, R.id.tx_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.fs_ll:
                // onActivityResult does not check request code 1; it reacts to any OK result that
                // carries data.
                startActivityForResult(new Intent(mInstance, ReceiveMoneyStyleActivity.class), 1);
                break;
            case R.id.tx_tv:
                // Checks run in order: method first, then amount; only a non-blank amount opens
                // the pay dialog. The amount is sent as typed, trimmed.
                if (type == 0) {
                    ToastUtil.makeToast(mInstance, "请选择提现方式");
                } else if (TextUtils.isEmpty(jeEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入提现金额");
                } else {
                    showPayDialog();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the chooser with back returns RESULT_CANCELED and no data, so the previous type
        // stays.
        if (resultCode == RESULT_OK && data != null) {
            type = data.getIntExtra("type", 0);
            // Any type other than 1 shows 微信, the label for the chooser's only other type, 2.
            fsTv.setText(type == 1 ? "支付宝" : "微信");
        }
    }

    private void showPayDialog() {
        Bundle bundle = new Bundle();
        // Only a label for the dialog; initTx reads the amount from jeEt again when the password
        // is complete.
        bundle.putString("extra_content", "¥ " + jeEt.getText().toString().trim());
        payFragment = new PayFragment();
        payFragment.setArguments(bundle);
        // Fires once the password is fully entered and hands it straight to the withdrawal
        // request.
        payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String psd) {
                initTx(psd);
            }
        });
        payFragment.show(getSupportFragmentManager(), "Pay");
    }

    private void initTx(String psd) {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("money", jeEt.getText().toString().trim());
        // type is sent as an int, 1 or 2, as returned by ReceiveMoneyStyleActivity.
        map.put("type", type);
        map.put("pay_pwd", psd);
        ApiManager.getInstence().getDailyService().withdrawals_add(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
                    // The server's message is shown for every code.
                    ToastUtil.makeToast(mInstance, json.getMsg());
                    // Only code 1 closes the pay dialog and the screen; any other code leaves the
                    // dialog showing.
                    if (json.getCode() == 1) {
                        payFragment.dismiss();
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the pay dialog stays open and nothing is retried.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
