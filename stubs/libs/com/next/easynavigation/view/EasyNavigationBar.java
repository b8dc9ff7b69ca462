// Stand-in for EasyNavigationBar 2.0.5 (not served): only the members this app calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private String[] titleItems;
    private int[] normalIconItems;
    private int[] selectIconItems;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    private int centerImageRes;
    private float iconSize;
    private int tabTextSize;
    private int normalTextColor;
    private int selectTextColor;
    private ImageView.ScaleType scaleType;
    private int navigationBackground;
    private int navigationHeight;
    private int lineHeight;
    private int lineColor;
    private OnTabClickListener onTabClickListener;
    private OnCenterTabSelectListener onCenterTabSelectListener;
    private final List<TextView> tabs = new ArrayList<>();
    private int current = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    /**
     * The mode is ignored here; the centre image goes in at index titleItems.length / 2 whenever
     * centerImageRes is non-zero, while the library lays out the centre button by the chosen mode.
     */
    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar centerImageRes(int centerImageRes) {
        this.centerImageRes = centerImageRes;
        return this;
    }

    /**
     * Ignored, so the centre image just fills an equal-weight cell; the library sizes the centre
     * icon from this value.
     */
    public EasyNavigationBar centerIconSize(float centerIconSize) {
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar iconSize(float iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    public EasyNavigationBar tabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /**
     * Ignored here; the library uses it as the gap between a tab's icon and its text.
     */
    public EasyNavigationBar tabTextTop(int tabTextTop) {
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public EasyNavigationBar navigationBackground(int navigationBackground) {
        this.navigationBackground = navigationBackground;
        return this;
    }

    /**
     * Ignored, as is canScroll, because fragments are switched by show and hide in one
     * FrameLayout; the library pages between them in a ViewPager.
     */
    public EasyNavigationBar smoothScroll(boolean smoothScroll) {
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar navigationHeight(int navigationHeight) {
        this.navigationHeight = navigationHeight;
        return this;
    }

    public EasyNavigationBar lineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public EasyNavigationBar lineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public EasyNavigationBar hasPadding(boolean hasPadding) {
        return this;
    }

    /**
     * The msgPoint settings here and below are ignored and no message badge is ever drawn, unlike
     * the library.
     */
    public EasyNavigationBar msgPointLeft(int msgPointLeft) {
        return this;
    }

    public EasyNavigationBar msgPointTop(int msgPointTop) {
        return this;
    }

    public EasyNavigationBar msgPointTextSize(int msgPointTextSize) {
        return this;
    }

    public EasyNavigationBar msgPointSize(float msgPointSize) {
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public EasyNavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener onCenterTabSelectListener) {
        this.onCenterTabSelectListener = onCenterTabSelectListener;
        return this;
    }

    public void build() {
        FrameLayout content = new FrameLayout(getContext());
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(getContext());
        line.setBackgroundColor(lineColor);
        addView(line, LayoutParams.MATCH_PARENT, dp(lineHeight));
        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(navigationBackground);
        addView(bar, LayoutParams.MATCH_PARENT, dp(navigationHeight));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < titleItems.length; i++) {
            if (i == titleItems.length / 2 && centerImageRes != 0) {
                ImageView center = new ImageView(getContext());
                center.setImageResource(centerImageRes);
                center.setScaleType(scaleType);
                center.setOnClickListener(v -> onCenterTabSelectListener.onCenterTabSelectEvent(v));
                bar.addView(center, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titleItems[i]);
            tab.setTextSize(tabTextSize);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> onTabClick(position));
            tabs.add(tab);
            bar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            transaction.add(content.getId(), fragmentList.get(i));
        }
        transaction.commit();
        select(0);
    }

    private void onTabClick(int position) {
        View tab = tabs.get(position);
        if (position == current) {
            onTabClickListener.onTabReSelectEvent(tab, position);
        } else if (!onTabClickListener.onTabSelectEvent(tab, position)) {
            select(position);
        }
    }

    private void select(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            Drawable icon = getContext().getDrawable(selected ? selectIconItems[i] : normalIconItems[i]);
            icon.setBounds(0, 0, dp(iconSize), dp(iconSize));
            tabs.get(i).setCompoundDrawables(null, icon, null, null);
            tabs.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
            if (selected) {
                transaction.show(fragmentList.get(i));
            } else {
                transaction.hide(fragmentList.get(i));
            }
        }
        transaction.commit();
        current = position;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }
}
