/*
 * Application subclass that stores itself in a static field when constructed, so getInstance can
 * return it from anywhere. It also sets SmartRefreshLayout's default header and footer to wrappers
 * around plain Views, and in onCreate initializes DisplayUtil and Bugly crash reporting.
 */
package com.bratanor.singlegroupbuy;

import android.app.Application;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

import com.tencent.bugly.crashreport.CrashReport;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;

public class MyApplication extends Application {
    private static MyApplication mApp;

    static {
        // Runs once when the class loads, so every SmartRefreshLayout that does not set its own
        // header or footer gets a blank one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(new View(context)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(new View(context)));
    }

    public MyApplication() {
        mApp = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DisplayUtil.init(this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    /**
     * Returns null until the framework has constructed the application object.
     */
    public static MyApplication getInstance() {
        return mApp;
    }

}
