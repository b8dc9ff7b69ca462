/*
 * Keeps at most one loading dialog in a static field. createLoadingDialog dismisses any earlier
 * dialog, then builds a borderless, title-less dialog from dialog_loading with the given text or a
 * default, and stores it. cancelLoadingDialog dismisses the stored dialog and forgets it.
 */
package com.bratanor.singlegroupbuy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bratanor.singlegroupbuy.R;

/**
 * The one global loading dialog: creating a new one closes the previous one, and cancelling is
 * safe when none shows.
 */
public class ViewUtils {
    private static Dialog loadingDialog;

    public static Dialog createLoadingDialog(Context context, String msg) {
        // Closing the old dialog first keeps the field pointing at the only one that can be
        // showing.
        cancelLoadingDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.loading_tv)).setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCanceledOnTouchOutside(false);
        // A finishing Activity cannot show a window, so in that case the dialog is built and
        // returned but never shown. A non-Activity context is always shown.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public static void cancelLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (RuntimeException e) {
                // the owning activity is already gone
            }
            // The field is cleared even when dismiss threw, so the next create or cancel starts
            // fresh.
            loadingDialog = null;
        }
    }
}
