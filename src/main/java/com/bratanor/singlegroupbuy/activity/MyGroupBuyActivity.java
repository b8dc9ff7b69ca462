/*
 * Shows three tabs of group-buy lists in a ViewPager, each backed by a MyGroupBuyFragment.
 * initData builds the fragments and hands them to a ViewPagerAdapter. It then links the TabLayout
 * to the pager and renames each tab from titles. The back button only finishes.
 */
package com.bratanor.singlegroupbuy.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.ViewPagerAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.fragment.MyGroupBuyFragment;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的拼团
 */
public class MyGroupBuyActivity extends BaseActivity {

    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_group_buy;
    }

    @Override
    public void initData() {
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("我的拼团");
        // The array's length fixes both how many fragments are made and how many tabs are renamed.
        String[] titles = {"拼团中", "已结束", "我的开团"};
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Fragments get 0-based strings: tab 0 gets "0", tab 1 gets "1" and tab 2 gets "2".
            // MyBargainActivity uses 1-based values instead.
            fragmentList.add(MyGroupBuyFragment.newInstance(i + ""));
        }
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // Renaming happens after this call, since linking rebuilds the tabs from the adapter and
        // would overwrite earlier text.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            // getTabAt(i) is non-null here because the adapter has exactly one page per title.
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
