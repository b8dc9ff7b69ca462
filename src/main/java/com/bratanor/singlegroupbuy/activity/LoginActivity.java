/*
 * Logs a user in from two typed fields and an agreement checkbox. Clicks on six views go through
 * one switch. The checkbox flips isAgree and its icon. Two links open ForgetPwdActivity and
 * RegisterActivity, two open WebViewActivity with a "flag" extra, and the login button checks the
 * inputs before calling initLogin. initLogin posts the two fields; on code 1 it stores token and
 * user_id through SPUtils and then moves to MainActivity.
 */
package com.bratanor.singlegroupbuy.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.MainActivity;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.SPUtils;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.sjh_et)
    EditText sjhEt;
    @BindView(R.id.mm_et)
    EditText mmEt;
    @BindView(R.id.check_iv)
    ImageView checkIv;
    /**
     * Starts false for each new activity, so the user must tap the checkbox once before login is
     * allowed. Each further tap toggles it again.
     */
    private boolean isAgree;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
    }

    @OnClick({R.id.check_iv, R.id.wjmm_tv, R.id.zc_tv, R.id.dl_tv, R.id.xy_tv, R.id.yszc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_iv:
                // The icon is set from the new value, so the image and isAgree stay in step after
                // every tap.
                isAgree = !isAgree;
                checkIv.setImageResource(isAgree ? R.mipmap.ic_check_icon : R.mipmap.ic_uncheck_icon);
                break;
            case R.id.wjmm_tv:
                goToActivity(ForgetPwdActivity.class);
                break;
            case R.id.zc_tv:
                goToActivity(RegisterActivity.class);
                break;
            case R.id.dl_tv:
                // Checks run in order and stop at the first failure: empty mobile, then empty
                // password, then missing agreement. Text that is blank after trimming counts as
                // empty.
                if (TextUtils.isEmpty(sjhEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_sjh));
                } else if (TextUtils.isEmpty(mmEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_mm));
                } else if (!isAgree) {
                    ToastUtil.makeToast(mInstance, "请先同意用户协议和隐私政策");
                } else {
                    initLogin();
                }
                break;
            case R.id.xy_tv:
                // WebViewActivity learns which page to show only through the "flag" string extra.
                startActivity(new Intent(mInstance, WebViewActivity.class).putExtra("flag", "用户协议"));
                break;
            case R.id.yszc_tv:
                startActivity(new Intent(mInstance, WebViewActivity.class).putExtra("flag", "隐私政策"));
                break;
        }
    }

    private void initLogin() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        // The request body holds two keys: "mobile", trimmed, and "password", taken as typed.
        map.put("mobile", sjhEt.getText().toString().trim());
        map.put("password", mmEt.getText().toString());
        ApiManager.getInstence().getDailyService().login(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    LoginBean bean = new Gson().fromJson(string, LoginBean.class);
                    // On code 1 the token and user_id are saved before goToNextActivity runs. A
                    // null data object throws into the catch below. Any other code shows the
                    // server's msg.
                    if (bean.code == 1) {
                        SPUtils.setString(mInstance, "token", bean.data.token);
                        SPUtils.setString(mInstance, "user_id", bean.data.user_id);
                        goToNextActivity(MainActivity.class);
                    } else {
                        ToastUtil.makeToast(mInstance, bean.msg);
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
     * Gson fills these package-private fields by name from the login reply, so they must match the
     * JSON keys code, msg, data, token and user_id.
     */
    static class LoginBean {
        int code;
        String msg;
        DataBean data;

        static class DataBean {
            String token;
            String user_id;
        }
    }
}
