/*
 * Settings screen: initData sets the title and status bar padding, and one click handler routes
 * each row to another screen or to logout. The logout row first asks for confirmation. On confirm,
 * it writes an empty token, calls AppManager.finishAllActivity and then opens LoginActivity.
 */
package com.bratanor.singlegroupbuy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.utils.AppManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.SPUtils;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    public void initData() {
        titleTv.setText("设置");
        // Moves the title bar below the status bar, which the next two calls make translucent.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @OnClick({R.id.left_back, R.id.yszc_rl, R.id.xy_rl, R.id.dl_rl, R.id.zf_rl,
            R.id.dz_rl, R.id.tc_tv, R.id.zl_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.yszc_rl:
                // The two document rows open the same WebViewActivity and differ only in the flag
                // extra.
                startActivity(new Intent(mInstance,WebViewActivity.class).putExtra("flag","隐私政策"));
                break;
            case R.id.xy_rl:
                startActivity(new Intent(mInstance,WebViewActivity.class).putExtra("flag","用户协议"));
                break;
            case R.id.dl_rl:
               goToActivity(ModifyPwdActivity.class);
                break;
            case R.id.zf_rl:
                goToActivity(ModifyPayPwdActivity.class);
                break;
            case R.id.dz_rl:
                // Opens the address list with flag "setting", unlike the plain goToActivity rows,
                // which send no extra.
                startActivity(new Intent(mInstance, AddressListActivity.class).putExtra("flag","setting"));
                break;
            case R.id.tc_tv:
                // Logout happens only through this dialog's positive button.
                new AlertDialog.Builder(mInstance)
                        .setMessage("确定退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The token is overwritten before the activities are finished and
                                // the login screen opens.
                                SPUtils.setString(mInstance, "token", "");
                                AppManager.getAppManager().finishAllActivity();
                                goToNextActivity(LoginActivity.class);
                            }
                        })
                        .setNegativeButton("取消",null)
                        .create().show();
                break;
            case R.id.zl_rl:
                goToActivity(MineMessageActivity.class);
                break;
        }
    }
}
