/*
 * Builds a title-less dialog from dialog_pay and pins it full width to the bottom of the screen
 * with the keyboard forced open. The amount text comes from the "extra_content" argument, and the
 * close text dismisses the fragment. The callback from setPaySuccessCallBack is handed to the
 * PayPwdView, which calls it once six digits are typed.
 */
package com.bratanor.singlegroupbuy.views.paydialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.bratanor.singlegroupbuy.R;

/**
 * Bottom dialog asking for the 6-digit pay password. Shows the argument "extra_content" (the
 * amount) and hands the password to the callback; the caller dismisses it once the server agrees.
 */
public class PayFragment extends DialogFragment {
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created. A plain field
     * is not restored if the system recreates the fragment.
     */
    private PayPwdView.InputCallBack inputCallBack;

    public void setPaySuccessCallBack(PayPwdView.InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_pay, null);
        dialog.setContentView(view);
        // Without arguments, the amount text keeps whatever the layout gives it.
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.pay_content_tv)).setText(getArguments().getString("extra_content"));
        }
        ((PayPwdView) view.findViewById(R.id.pay_pwd_view)).setInputCallBack(inputCallBack);
        view.findViewById(R.id.pay_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window window = dialog.getWindow();
        // The transparent window background lets the layout's own background show. BOTTOM gravity
        // plus MATCH_PARENT width makes the dialog a full-width bottom panel.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALWAYS_VISIBLE opens the soft keyboard as the dialog appears, so digits can be typed
        // straight away.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }
}
