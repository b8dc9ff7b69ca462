package com.bratanor.singlegroupbuy.views;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * SMS-code countdown on a TextView: shows the seconds left and disables it, then offers
 * "重新获取" again.
 */
public class CustomTimerBtn extends CountDownTimer {
    private final TextView textView;

    public CustomTimerBtn(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取");
    }
}
