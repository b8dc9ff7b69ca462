/*
 * Shows a two-button update prompt. The positive button starts an ACTION_VIEW intent for the given
 * url, so whichever app handles that url opens it; the negative button only closes the dialog.
 */
package com.bratanor.singlegroupbuy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class DialogUtils {

    /**
     * Offers the new version; "立即更新" opens the download url in the browser.
     */
    public static void showNoticeDialog(final Activity activity, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage("有新版本可以更新，是否立即更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uri.parse does not check the url. If no installed app handles it,
                        // startActivity throws ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .create()
                .show();
    }
}
