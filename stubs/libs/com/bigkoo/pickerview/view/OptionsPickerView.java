// Stand-in for Android-PickerView 4.1.x (not served): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private Dialog dialog;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * In this stub, show builds a platform AlertDialog of NumberPickers with a 确定 button that
     * reports the picked indexes. Android-PickerView draws its own wheel views instead.
     */
    public void show() {
        final LinearLayout content = new LinearLayout(context);
        final NumberPicker p1 = addPicker(content, options1);
        final NumberPicker p2 = options2 == null ? null : addPicker(content, at(options2, 0));
        final NumberPicker p3 = options3 == null ? null : addPicker(content, at(at(options3, 0), 0));
        if (p2 != null) {
            p1.setOnValueChangedListener((picker, oldVal, newVal) -> {
                fill(p2, at(options2, newVal));
                if (p3 != null) {
                    fill(p3, at(at(options3, newVal), 0));
                }
            });
        }
        if (p3 != null) {
            p2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(p3, at(at(options3, p1.getValue()), newVal)));
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton("确定", (d, which) -> listener.onOptionsSelect(p1.getValue(),
                        p2 == null ? 0 : p2.getValue(), p3 == null ? 0 : p3.getValue(), content))
                .show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private NumberPicker addPicker(LinearLayout content, List<?> items) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(picker, items);
        content.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] values = new String[Math.max(1, size)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }
}
