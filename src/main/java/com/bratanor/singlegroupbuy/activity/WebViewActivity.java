/*
 * Shows a web page in an in-app WebView, titled by the "flag" extra. When the "type" extra is 1,
 * the page comes from the "href" extra; any other value loads an article page built from
 * Constants.IP, with flag as the title parameter.
 */
package com.bratanor.singlegroupbuy.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    private String flag;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }
    @Override
    public void initData() {
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        flag = getIntent().getStringExtra("flag");
        // A missing extra yields 0, which selects the article page.
        type = getIntent().getIntExtra("type", 0);
        titleTv.setText(flag);
        WebSettings webSettings = webView.getSettings();
        // Script, DOM storage, database and cache are enabled for pages that need them. The
        // wide-viewport and overview settings fit the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());

        if (type == 1) {
            webView.loadUrl(getIntent().getStringExtra("href"));
        } else {
            // The flag is appended unencoded. For example, "About" gives Constants.IP +
            // "web/index/article?title=About".
            webView.loadUrl(Constants.IP + "web/index/article?title=" + flag);
        }
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
