/*
 * Hosts the app's four-tab bottom navigation with a center button, checks the server for a newer
 * app version on startup, and needs a second back press within two seconds to exit. initData
 * builds the tabs first and then fires the version request. The tab titles, both icon arrays and
 * the fragment list are parallel: index i in each describes the same tab, so they must keep the
 * same length and order.
 */
package com.bratanor.singlegroupbuy;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.gson.Gson;
import com.next.easynavigation.view.EasyNavigationBar;
import com.bratanor.singlegroupbuy.activity.CheckPermissionsActivity;
import com.bratanor.singlegroupbuy.activity.GroupBuyActivity;
import com.bratanor.singlegroupbuy.bean.VersionBean;
import com.bratanor.singlegroupbuy.fragment.BargainFragment;
import com.bratanor.singlegroupbuy.fragment.HomeFragment;
import com.bratanor.singlegroupbuy.fragment.MineFragment;
import com.bratanor.singlegroupbuy.fragment.ShippingCartFragment;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DialogUtils;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.VersionUtils;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends CheckPermissionsActivity {

    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;
    /**
     * Parallel to normalIcon, selectIcon and fragments: entry i of each describes tab i, in the
     * order Home, Bargain, Cart, Mine.
     */
    private String[] tabText = {"首页", "砍价", "购物车", "我的"};
    //未选中icon
    private int[] normalIcon = {R.mipmap.ic_home_unclick, R.mipmap.ic_kj_unclick, R.mipmap.ic_gwc_unclick, R.mipmap.ic_wd_unclick};
    //选中时icon
    private int[] selectIcon = {R.mipmap.ic_home_click, R.mipmap.ic_kj_click, R.mipmap.ic_gwc_click, R.mipmap.ic_wd_click};
    /**
     * Filled by initContent; calling that method a second time would append four more fragments
     * after the first four.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        initContent();
        httpVersion();
    }

    /**
     * Creates the four tab fragments in the same order as tabText and passes them, with the icons,
     * colors and sizes, to the navigation bar's builder chain.
     */
    private void initContent() {
        fragments.add(new HomeFragment());
        fragments.add(new BargainFragment());
        fragments.add(new ShippingCartFragment());
        fragments.add(new MineFragment());
        navigationBar.titleItems(tabText)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .mode(1)
                .centerImageRes(R.mipmap.ic_pt_icon)
                .centerIconSize(50)
                .fragmentManager(getSupportFragmentManager())
                .iconSize(30)
                .tabTextSize(10)
                .tabTextTop(-5)
                .normalTextColor(getResources().getColor(R.color.black))
                .selectTextColor(getResources().getColor(R.color.red))
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(getResources().getColor(R.color.white))
                .smoothScroll(false)
                .canScroll(true)
                .navigationHeight(42)
                .lineHeight(1)
                .lineColor(getResources().getColor(R.color.gray))// 线的颜色
                .hasPadding(true)
                .msgPointLeft(-10)
                .msgPointTop(-10)
                .msgPointTextSize(9)
                .msgPointSize(18F)
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .setOnCenterTabClickListener(new EasyNavigationBar.OnCenterTabSelectListener() {
                    // The center image has no entry in the fragment list; tapping it opens
                    // GroupBuyActivity instead of switching tabs.
                    @Override
                    public boolean onCenterTabSelectEvent(View view) {
                        goToActivity(GroupBuyActivity.class);
                        return false;
                    }
                })
                .build();
    }

    /**
     * Shows a loading dialog and asks the server for version info with the argument "0". When the
     * response code is 1 and the server's version string differs from this app's version name, the
     * update notice opens with the server's url. Only string equality is tested, so "1.2" against
     * "1.2.0" also triggers the notice, as would a server version older than the app.
     */
    private void httpVersion() {
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().version("0").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is closed before parsing, so a malformed body that lands in the
                    // catch still leaves the screen usable.
                    ViewUtils.cancelLoadingDialog();
                    String body = response.body().string();
                    Logger.getLogger().e("-------" + body);
                    Gson gson = new Gson();
                    VersionBean versionBean = gson.fromJson(body, VersionBean.class);

                    if (versionBean.getCode() == 1) {
                        if (!versionBean.getData().getNum().equals(VersionUtils.getAppVersionName(mInstance))) {
                            DialogUtils.showNoticeDialog(mInstance, versionBean.getData().getUrl());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the dialog closes and no notice is shown, so the check is
                // simply skipped for this launch.
                ViewUtils.cancelLoadingDialog();
            }
        });
    }

    /**
     * Static, so it is shared by every MainActivity in the process; it is true only during the two
     * seconds after a first back press.
     */
    private static boolean isExit = false;

    /**
     * 监听物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here by returning true, so the default back handling does not run;
        // every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitB2Click();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A first press sets isExit and schedules a Timer that resets it after 2000 ms; a press while
     * it is still true finishes the activity. The reset runs on the Timer's own thread, not the UI
     * thread.
     */
    private void exitB2Click() {
        if (!isExit) {
            isExit = true;
            ToastUtil.makeToast(this, "再点一次退出程序！");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }
}
