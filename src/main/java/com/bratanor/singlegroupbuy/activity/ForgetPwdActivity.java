/*
 * Runs the forgot-password screen: the user enters a phone number, an SMS code, a new password and
 * its confirmation, and the activity sends them to the server to reset the password. Tapping
 * yzm_tv checks only the phone and calls initCode, which asks the server's sms endpoint for a code
 * and starts customTimerBtn when the reply has code 1. Tapping qd_tv checks all four fields in
 * order, then calls initXg, which posts to the forget endpoint and closes the screen on code 1.
 * Both requests open a loading dialog and close it in either callback.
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

public class ForgetPwdActivity extends BaseActivity {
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
     * Created in initData and started only in initCode's success branch, so initData must have run
     * before a code request succeeds.
     */
    private CustomTimerBtn customTimerBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initData() {
        // Pads the title bar by the status bar height, matching the translucent status bar set
        // next, so the title content is not drawn under the status bar.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        titleTv.setText("忘记密码");
        // Receives yzmTv along with 60000L and 1000L; creating it does not start it, as start() is
        // called only after a successful SMS request.
        customTimerBtn = new CustomTimerBtn(60000L, 1000L, yzmTv);
    }


    /**
     * One handler serves three views, dispatched by id; each early return after a toast leaves the
     * form as typed so the user can correct it.
     */
    @OnClick({R.id.left_back, R.id.qd_tv, R.id.yzm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.qd_tv:
                // Checks run in screen order and stop at the first empty field, so one tap shows
                // at most one toast; trimming makes a field holding only spaces count as empty.
                if (TextUtils.isEmpty(sjhEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance,getString(R.string.input_sjh));
                    return;
                }
                if (TextUtils.isEmpty(yzmEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance,getString(R.string.input_yzm));
                    return;
                }
                if (TextUtils.isEmpty(mmEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance,getString(R.string.input_mm));
                    return;
                }
                // The confirm field must match the password. Its value is not sent.
                if (TextUtils.isEmpty(mmEt1.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance,getString(R.string.input_zc_mm));
                    return;
                }
                // Equality is checked on untrimmed text, unlike the emptiness checks: "abc " and
                // "abc" both pass as non-empty but differ here, so the mismatch toast is shown.
                if (!mmEt.getText().toString().equals(mmEt1.getText().toString())) {
                    ToastUtil.makeToast(mInstance, "两次输入的密码不相同");
                    return;
                }
                initXg();
                break;
            case R.id.yzm_tv:
                // Only the phone is needed to request a code; the code and password fields are not
                // checked on this path.
                if (TextUtils.isEmpty(sjhEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance,getString(R.string.input_sjh));
                    return;
                }
                initCode();
                break;
        }
    }

    private void initXg() {
        // The dialog opened here is closed in both onResponse and onFailure, so every completed
        // call dismisses it.
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        // The phone is sent trimmed, as initCode sends it, but under the key "mobile" rather
        // than "phone". The other fields are sent as typed.
        map.put("mobile", sjhEt.getText().toString().trim());
        // The code and password are not trimmed, so spaces around the password become part of the
        // new password.
        map.put("code", yzmEt.getText().toString());
        map.put("password", mmEt.getText().toString());
        ApiManager.getInstence().getDailyService()
                .forget(map)
                .enqueue(new Callback<ResponseBody>() {
                             @Override
                             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                 // Dismissed before reading the body so the dialog closes even if
                                 // reading or parsing below throws.
                                 ViewUtils.cancelLoadingDialog();
                                 try {
                                     String result = response.body().string();
                                     Logger.getLogger().e("------" + result);
                                     BaseJson baseJson = new Gson().fromJson(result, BaseJson.class);
                                     // Code 1 means success: a login prompt is shown and the
                                     // screen finishes; any other code shows the server's msg and
                                     // keeps the form open.
                                     if (baseJson.getCode() == 1) {
                                         ToastUtil.makeToast(mInstance, "请登录");
                                         finish();
                                     } else {
                                         ToastUtil.makeToast(mInstance, baseJson.getMsg());
                                     }
                                 } catch (Exception e) {
                                     // Any exception while reading or parsing, including a missing
                                     // body, is only printed, so the user sees no toast in that
                                     // case.
                                     e.printStackTrace();
                                 }
                             }

                             @Override
                             public void onFailure(Call<ResponseBody> call, Throwable t) {
                                 ViewUtils.cancelLoadingDialog();
                                 // Transport failures show the generic failure string, since there
                                 // is no server message to display.
                                 ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                             }
                         }
                );
    }

    /**
     * @Description 获取验证码
     */
    private void initCode() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("phone", sjhEt.getText().toString().trim());
        ApiManager.getInstence().getDailyService()
                .sms(map)
                .enqueue(new Callback<ResponseBody>() {
                             @Override
                             public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                 ViewUtils.cancelLoadingDialog();
                                 try {
                                     String result = response.body().string();
                                     Logger.getLogger().e("------" + result);
                                     BaseJson baseJson = new Gson().fromJson(result, BaseJson.class);
                                     // The server message is shown whatever the code, and only
                                     // code 1 starts the countdown, so after a rejected request
                                     // yzmTv is left as it was.
                                     ToastUtil.makeToast(mInstance, baseJson.getMsg());
                                     if (baseJson.getCode() == 1) {
                                         customTimerBtn.start();
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }
                             }

                             @Override
                             public void onFailure(Call<ResponseBody> call, Throwable t) {
                                 ViewUtils.cancelLoadingDialog();
                                 ToastUtil.makeToast(mInstance,getString(R.string.onFailure));
                             }
                         }
                );
    }
}
