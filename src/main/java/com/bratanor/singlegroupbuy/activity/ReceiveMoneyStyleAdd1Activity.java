/*
 * Lets the user set an Alipay or WeChat collection QR code picture for withdrawals, chosen by the
 * "flag" intent extra ("zfb" or "wx"). initData fills the header and, if a saved image path came
 * in as an extra, shows that image. Tapping the image opens a bottom sheet to pick a picture from
 * the gallery or take a photo. onActivityResult compresses the result, shows it, Base64-encodes it
 * and passes it to initUpload, which stores the server-returned path in head_string. The finish
 * button requires head_string and sends it to withdrawalSetting under a key chosen by flag,
 * closing the screen on code 1.
 */
package com.bratanor.singlegroupbuy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.PictureUtil;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.views.GlideEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReceiveMoneyStyleAdd1Activity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tb_iv)
    ImageView tbIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.tj_iv)
    ImageView tjIv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    /**
     * flag is read once in initData and reused in initWc to pick the request key. zfb_url and
     * wx_url hold the previously saved image path, used only for display.
     */
    private String flag, zfb_url, wx_url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_money_style_add1;
    }

    @Override
    public void initData() {
        // The title bar is padded by the status bar height because the status bar is made
        // translucent next; without the padding the title would sit under it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("提现方式");
        flag = getIntent().getStringExtra("flag");
        scTv.setVisibility(View.GONE);
        // Only "zfb" and "wx" change the header; any other flag value leaves the layout as
        // inflated.
        if (flag.equals("zfb")) {
            tbIv.setBackgroundResource(R.mipmap.ic_zfb_icon);
            nameTv.setText("支付宝支付");
            tipTv.setText("请上传支付宝收款码照片");
            zfb_url = getIntent().getStringExtra("zfb_url");
            if (!TextUtils.isEmpty(zfb_url)) {
                // The placeholder background is cleared so it no longer shows behind the loaded
                // picture.
                tjIv.setBackground(null);
                // The extra holds a path, and Constants.IP1 is prepended to it to form the address
                // Glide loads.
                Glide.with(mInstance).load(Constants.IP1 + zfb_url).into(tjIv);
            }
        } else if (flag.equals("wx")) {
            tbIv.setBackgroundResource(R.mipmap.ic_wx_icon);
            nameTv.setText("微信支付");
            tipTv.setText("请上传微信收款码照片");
            wx_url = getIntent().getStringExtra("wx_url");
            if (!TextUtils.isEmpty(wx_url)) {
                tjIv.setBackground(null);
                Glide.with(mInstance).load(Constants.IP1 + wx_url).into(tjIv);
            }
        }
    }

    @OnClick({R.id.left_back, R.id.tj_iv, R.id.wc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.tj_iv:
                showHeadDialog();
                break;
            case R.id.wc_tv:
                // head_string is set only after initUpload gets code 1. A picked image whose
                // upload failed, or is still running, therefore still counts as no image here.
                if (TextUtils.isEmpty(head_string)) {
                    ToastUtil.makeToast(mInstance, "请上传图片");
                    return;
                } else {
                    initWc();
                }
                break;
            default:
                break;
        }
    }

    private void initWc() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        // The map gets a single entry: the uploaded path under alipay_qrcode for "zfb", or under
        // wechat_qrcode for "wx".
        if (flag.equals("zfb")) {
            map.put("alipay_qrcode", head_string);
        } else if (flag.equals("wx")) {
            map.put("wechat_qrcode", head_string);
        }
        ApiManager.getInstence().getDailyService().withdrawalSetting(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
                    // The server message is shown whatever the code, but only code 1 closes the
                    // screen.
                    ToastUtil.makeToast(mInstance, json.getMsg());
                    if (json.getCode() == 1) {
                        finish();
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and the screen stays open.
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

    private void showHeadDialog() {
        View contentView = getLayoutInflater().inflate(
                R.layout.layout_photo_choose, null);
        TextView btnPhotoAlbum = contentView
                .findViewById(R.id.btn_photo_album);
        TextView btnPhotograph = contentView
                .findViewById(R.id.btn_photograph);
        TextView cancelTv = contentView.findViewById(R.id.cancel);

        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView, new android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        btnPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Both choices use PictureConfig.CHOOSE_REQUEST with compression on and cropping
                // off. The gallery allows one image and also offers a camera tile.
                PictureSelector.create(mInstance)
                        .openGallery(PictureMimeType.ofImage())
                        .isCamera(true)
                        .compress(true)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .enableCrop(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        btnPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照
                dialog.cancel();
                PictureSelector.create(mInstance)
                        .openCamera(PictureMimeType.ofImage())
                        .enableCrop(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Setting y to the full display height pushes the window as far down as it can go, so the
        // sheet sits at the bottom edge across the full width.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are accepted; the pickers opened in showHeadDialog use
        // CHOOSE_REQUEST.
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single selection means only the first entry matters. Its compressed path exists
            // because compress(true) was requested.
            String picath = selectList.get(0).getCompressPath();
            String output;
            try {
                output = PictureUtil.createTmpFile(mInstance).getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                output = "";
            }
            // The picker's file is compressed again by PictureUtil into the temp file. The
            // returned path is used for display, decoding and upload alike.
            String path = PictureUtil.compressImage(picath, output, 30);
            tjIv.setBackground(null);
            Glide.with(mInstance).load(Uri.fromFile(new File(path))).into(tjIv);
            // The same file is decoded to a Bitmap, and getStringImage turns it into the Base64
            // text sent by initUpload.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            String base64_head = getStringImage(bitmap);
            initUpload(base64_head);
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and returns the bytes as Base64 with
     * Base64.DEFAULT, which wraps the output at 76 characters per line.
     */
    private String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Server path of the last successfully uploaded image. It stays null until initUpload receives
     * code 1, and initWc then sends it.
     */
    private String head_string;

    private void initUpload(String icon) {
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().base64Upload(icon).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("-----" + string);
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
                    if (json.getCode() == 1) {
                        // data is cast to String; a non-string value throws ClassCastException,
                        // which the catch below prints, leaving head_string unchanged.
                        head_string = (String) json.getData();
                    } else {
                        // On a non-1 code head_string keeps its earlier value, so an earlier
                        // successful upload can still be submitted.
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
}
