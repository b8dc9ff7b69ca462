/*
 * Sets a pay password after an SMS check, using two requests. The code button sends the typed
 * number to the sms endpoint and, on success, starts a 60-second CustomTimerBtn on that same
 * button. The confirm button checks four inputs, then posts the SMS code and the new password to
 * changePaypwd and finishes on success. Both requests open the loading dialog before enqueueing
 * and close it first in either callback. The typed number goes out only with the SMS request; the
 * change request does not include it.
 */
package com.bratanor.singlegroupbuy.activity;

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
import com.bratanor.singlegroupbuy.views.CustomTimerBtn;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置支付密码: the SMS code sent to the user's own mobile confirms the new 6-digit pay password.
 */
public class ModifyPayPwdActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sjh_et)
    EditText sjhEt;
    @BindView(R.id.yzm_et)
    EditText yzmEt;
    @BindView(R.id.yzm_tv)
    TextView yzmTv;
    @BindView(R.id.mm_et)
    EditText mmEt;
    @BindView(R.id.mm_et1)
    EditText mmEt1;
    /**
     * Created in initData around yzmTv, so the start() call in initCode depends on initData having
     * run first.
     */
    private CustomTimerBtn customTimerBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void initData() {
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("设置支付密码");
        // 60000 ms in total with 1000 ms steps, which gives sixty ticks shown on yzmTv.
        customTimerBtn = new CustomTimerBtn(60000L, 1000L, yzmTv);
    }

    @OnClick({R.id.left_back, R.id.yzm_tv, R.id.qd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.yzm_tv:
                // Only emptiness of the number is checked before sending; no format check is made
                // here.
                if (TextUtils.isEmpty(sjhEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_sjh));
                } else {
                    initCode();
                }
                break;
            case R.id.qd_tv:
                // Checks stop at the first failure: blank number, blank code, wrong password
                // length, then mismatched repeat.
                if (TextUtils.isEmpty(sjhEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_sjh));
                } else if (TextUtils.isEmpty(yzmEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_yzm));
                } else if (mmEt.getText().toString().trim().length() != 6) {
                    ToastUtil.makeToast(mInstance, "请输入6位数字支付密码");
                } else if (!mmEt.getText().toString().equals(mmEt1.getText().toString())) {
                    ToastUtil.makeToast(mInstance, "两次输入的密码不相同");
                } else {
                    initXg();
                }
                break;
        }
    }

    private void initXg() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        // The request carries only the code and the new password, both taken from the fields as
        // shown here.
        map.put("code", yzmEt.getText().toString().trim());
        map.put("pay_pwd", mmEt.getText().toString());
        ApiManager.getInstence().getDailyService().changePaypwd(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
                    // The server's msg is shown on success and on failure alike; only code 1
                    // closes the screen.
                    ToastUtil.makeToast(mInstance, json.getMsg());
                    if (json.getCode() == 1) {
                        finish();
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

    private void initCode() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", sjhEt.getText().toString().trim());
        ApiManager.getInstence().getDailyService().sms(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
                    ToastUtil.makeToast(mInstance, json.getMsg());
                    if (json.getCode() == 1) {
                        // The countdown starts only after the server returns code 1, so a rejected
                        // or failed send starts no countdown.
                        customTimerBtn.start();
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
}
