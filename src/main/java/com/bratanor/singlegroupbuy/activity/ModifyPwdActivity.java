/*
 * Changes the login password with one request after local checks. The confirm button checks the
 * old password, the new one and its repeat in that order. It then calls initXg, which posts
 * old_password and password to changpwd. The server's msg is shown either way, and the screen
 * closes only when the reply code is 1. The back button just finishes.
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改登录密码
 */
public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ymm_et)
    EditText ymmEt;
    @BindView(R.id.mm_et)
    EditText mmEt;
    @BindView(R.id.mm_et1)
    EditText mmEt1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData() {
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("修改登录密码");
    }

    @OnClick({R.id.left_back, R.id.qd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.qd_tv:
                // Checks stop at the first failure: blank old password, blank new one, blank
                // repeat, then a mismatched repeat. Blank means empty after trimming.
                if (TextUtils.isEmpty(ymmEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入原密码");
                } else if (TextUtils.isEmpty(mmEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_mm));
                } else if (TextUtils.isEmpty(mmEt1.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_zc_mm));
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
        // Both passwords are sent as typed and untrimmed; the repeat field is not sent.
        map.put("old_password", ymmEt.getText().toString());
        map.put("password", mmEt.getText().toString());
        ApiManager.getInstence().getDailyService().changpwd(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    // A null body or malformed JSON ends in the catch, which only prints the
                    // trace. The dialog is already closed, but no message appears.
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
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
                // A network or conversion failure shows the shared onFailure string and leaves the
                // screen open for another try.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
