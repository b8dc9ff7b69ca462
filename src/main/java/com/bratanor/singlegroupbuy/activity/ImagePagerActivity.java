/*
 * Shows a swipeable gallery of images whose relative paths arrive in the intent, starting at a
 * given index. A PagerAdapter builds one ImageView per page, loading it through Glide from
 * Constants.IP1 plus the path, and removes it when the pager drops that page. The title shows the
 * current position as "n/total".
 */
package com.bratanor.singlegroupbuy.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;

import java.util.List;

public class ImagePagerActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> urls;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initData() {
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        // Must be a serializable list under "image_urls"; the adapter and the title read its size
        // without a null check.
        urls = (List<String>) getIntent().getSerializableExtra("image_urls");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mInstance);
                // Each path is prefixed with Constants.IP1, so the extra holds paths relative to
                // that base.
                Glide.with(mInstance).load(Constants.IP1 + urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based position to one-based; for example, position 2 of 5
                // shows "3/5".
                titleTv.setText((position + 1) + "/" + urls.size());
            }
        });
        // Defaults to the first image; the title is then set directly for the starting page, so
        // index 0 with 4 images reads "1/4".
        int index = getIntent().getIntExtra("image_index", 0);
        viewPager.setCurrentItem(index);
        titleTv.setText((index + 1) + "/" + urls.size());
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
