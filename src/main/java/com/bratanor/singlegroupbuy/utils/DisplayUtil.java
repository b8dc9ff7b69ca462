package com.bratanor.singlegroupbuy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Screen and date helpers. init must run first (MyApplication does it).
 */
public class DisplayUtil {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static int getStatusBarHeight(Context ctx) {
        int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void hideSoftInput(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Time left until endTime ("yyyy-MM-dd HH:mm:ss", or a unix time in seconds) as "HH:mm:ss",
     * hours not wrapped at a day; "" when endTime is empty, unreadable or already passed.
     */
    public static String dateDiff(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            return "";
        }
        long end;
        try {
            end = TextUtils.isDigitsOnly(endTime) ? Long.parseLong(endTime) * 1000
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime).getTime();
        } catch (Exception e) {
            return "";
        }
        long left = (end - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            return "";
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", left / 3600, left % 3600 / 60, left % 60);
    }
}
