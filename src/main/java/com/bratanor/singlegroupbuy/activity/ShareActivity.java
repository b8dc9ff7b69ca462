/*
 * Fetches a poster path from the server once in initData and shows it by appending it to
 * Constants.IP1. The share tap sends that same full address to WxShareUtils.shareWeb as a web
 * link, with the app logo as thumbnail. The poster field is the only state shared between the
 * request callback and the click handler, so what is shared is whatever the last code-1 response
 * set.
 */
package com.bratanor.singlegroupbuy.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.utils.WxShareUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享二维码: the share poster, shared to WeChat as a web link.
 */
public class ShareActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.poster_iv)
    ImageView posterIv;
    /**
     * Empty until a code-1 response arrives; the share button reads it whenever tapped, so sharing
     * before then sends Constants.IP1 alone.
     */
    private String poster = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {
        titleTv.setText("分享二维码");
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        // The dialog is cancelled in both callbacks, including when parsing later throws.
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().poster().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
                    if (json.getCode() == 1) {
                        // data is cast straight to String; anything else throws
                        // ClassCastException, which the catch below only prints.
                        poster = (String) json.getData();
                        // The returned value is appended to Constants.IP1, and the same joined
                        // address is reused as the share link.
                        Glide.with(mInstance).load(Constants.IP1 + poster).into(posterIv);
                    } else {
                        // Any other code shows the server's msg and leaves poster unchanged.
                        ToastUtil.makeToast(mInstance, json.getMsg());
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

    @OnClick({R.id.left_back, R.id.fx_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.fx_tv:
                // Title is the app name, description the fixed 分享二维码 text; the logo bitmap is
                // decoded anew on each tap.
                WxShareUtils.shareWeb(mInstance, Constants.WX_APPID, Constants.IP1 + poster,
                        getString(R.string.app_name), "分享二维码", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo1));
                break;
        }
    }
}
