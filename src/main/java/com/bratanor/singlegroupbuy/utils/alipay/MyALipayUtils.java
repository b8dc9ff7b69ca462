/*
 * toALiPay runs the Alipay SDK's blocking payV2 call on a new background thread, then posts back
 * to the main looper. There it dismisses the caller's dialog and reports the outcome: either an
 * EventBus "pay_finish" string event or a failure toast. ALiPayBuilder only creates a plain
 * instance.
 */
package com.bratanor.singlegroupbuy.utils.alipay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.bratanor.singlegroupbuy.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Alipay: pays the signed order info off the main thread, then posts "pay_finish" on success
 * (resultStatus "9000") or shows the failure.
 */
public class MyALipayUtils {

    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }

    public void toALiPay(final Activity activity, final String orderInfo, final Dialog dialog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, so it runs off the main thread. The
                // true argument asks the SDK to show its own loading indicator.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // The dialog and the toast must be touched on the main thread, hence the handoff
                // to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Any status other than "9000", including a cancel or a null result, is
                        // reported as a failure.
                        if (result != null && "9000".equals(result.get("resultStatus"))) {
                            EventBus.getDefault().post("pay_finish");
                        } else {
                            ToastUtil.makeToast(activity, "支付失败");
                        }
                    }
                });
            }
        }).start();
    }
}
