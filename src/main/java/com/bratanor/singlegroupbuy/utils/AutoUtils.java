package com.bratanor.singlegroupbuy.utils;

import android.app.Activity;
import android.view.View;

/**
 * Design-size hooks (1080x1920). The layouts are sized in dp, so views keep the sizes of their XML
 * and nothing is rescaled.
 */
public class AutoUtils {

    public static void setSize(Activity activity, boolean hasStatusBar, int designWidth, int designHeight) {
    }

    public static void auto(View view) {
    }
}
