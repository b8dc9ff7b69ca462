/*
 * Shows one category's subcategories as swipeable tabs. initData sets the title from the "name"
 * extra and calls initContent. initContent fetches the child categories for the "category_id"
 * extra, builds one HomeCategoryFragment per child in response order, and hands them to a
 * ViewPagerAdapter. The TabLayout is then attached to the pager, given the child names, and passed
 * to setIndicator. setIndicator uses reflection to shrink each tab's indicator to the width of its
 * text.
 */
package com.bratanor.singlegroupbuy.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.ViewPagerAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.CategoryBean;
import com.bratanor.singlegroupbuy.fragment.HomeCategoryFragment;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分类
 */
public class HomeCategoryActivity extends BaseActivity {

    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Title text received from the caller; it is null when the extra is missing.
     */
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_category;
    }

    @Override
    public void initData() {
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        name = getIntent().getStringExtra("name");
        titleTv.setText(name);
        initContent();
    }

    private void initContent() {
        // The loading dialog opened here is closed by either callback.
        ViewUtils.createLoadingDialog(mInstance, "");
        // The category id defaults to 0 and is sent as a decimal string, so 15 becomes "15".
        ApiManager.getInstence().getDailyService().getChildCategory(getIntent().getIntExtra("category_id", 0) + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    CategoryBean categoryBean = new Gson().fromJson(result, CategoryBean.class);
                    if (categoryBean.getCode() == 1) {
                        List<Fragment> fragmentList = new ArrayList<>();
                        for (int i = 0; i < categoryBean.getData().size(); i++) {
                            // Each fragment receives its child id as a string; list index i
                            // matches tab index i, which the naming loop below relies on.
                            Fragment fragment = new HomeCategoryFragment().newInstance(categoryBean.getData().get(i).getId() + "");
                            fragmentList.add(fragment);
                        }
                        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                        viewPagerAdapter.setFragments(fragmentList);
                        viewPager.setAdapter(viewPagerAdapter);
                        // setupWithViewPager creates the tabs from the adapter, so the names can
                        // only be assigned after this call.
                        tabLayout.setupWithViewPager(viewPager);
                        for (int i = 0; i < categoryBean.getData().size(); i++) {
                            tabLayout.getTabAt(i).setText(categoryBean.getData().get(i).getName());
                        }
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        // When the response has no children, getTabAt(0) returns null; the
                        // exception is caught below, setIndicator is not reached and the pager
                        // stays empty.
                        tabLayout.getTabAt(0).select();
                        // Runs after the tab texts are set, because setIndicator measures those
                        // texts.
                        setIndicator();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    /**
     * 适配下划线与文字宽度一致
     */
    public void setIndicator() {
        // Reads TabLayout's private slidingTabIndicator strip and each tab view's private textView
        // field by name. If either name is absent in the Material library in use, the exception is
        // printed and the tabs keep their default look.
        try {
            Class tabLayoutClass = tabLayout.getClass();

            Field tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);

            LinearLayout ll_tab = (LinearLayout) tabStrip.get(tabLayout);
            //适配间距
            int dp10 = DisplayUtil.dip2px(10f);
            // For each tab, sets a normal typeface, no padding, a width equal to its text and 10
            // dp margins on both sides. The indicator then spans just the text, and adjacent texts
            // sit 20 dp apart.
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                Field textViewField = child.getClass().getDeclaredField("textView");
                textViewField.setAccessible(true);

                TextView mTextView = (TextView) textViewField.get(child);
                mTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                child.setPadding(0, 0, 0, 0);

                //尚未布局时测量文字宽度
                int width = mTextView.getWidth();
                // Before the first layout pass getWidth returns 0; measure(0, 0) then passes
                // UNSPECIFIED specs, which give the text's natural width.
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                // The cast assumes the tab strip is a LinearLayout, so its children carry
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The back button closes this screen.
     */
    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
