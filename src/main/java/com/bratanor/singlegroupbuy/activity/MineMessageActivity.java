/*
 * Screen for viewing and editing the signed-in user's profile. Every onResume loads the profile
 * with me() and fills the views. The user edits text values through a bottom dialog and picks an
 * avatar from a gallery or camera picker; that image is compressed, Base64-encoded and uploaded,
 * and the returned path is kept in head_string. Edits live only in the three *_string fields until
 * save_tv sends profile() with name and avatar, plus withdrawalSetting() when an account value was
 * entered. Each request is an asynchronous Retrofit call that opens the shared loading dialog and
 * cancels it in both callbacks.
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
import android.widget.EditText;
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
import com.bratanor.singlegroupbuy.bean.UserDataBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.PictureUtil;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.views.CircleImageView;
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

public class MineMessageActivity extends BaseActivity {

    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.nc_tv)
    TextView ncTv;
    @BindView(R.id.sjh_tv)
    TextView sjhTv;
    @BindView(R.id.zh_tv)
    TextView zhTv;
    /**
     * Text entered through showNameDialog with flag "nc". While it is null, initMine fills ncTv
     * from the server and initXg leaves out the name.
     */
    private String name_string;
    /**
     * Server path returned by a successful initUpload. It is sent as avatar on save and appended
     * to Constants.IP1 for display.
     */
    private String head_string;
    /**
     * Value entered through the non-"nc" dialog. Once it is non-null, pressing save also calls
     * initWc.
     */
    private String zh_string;
    /**
     * QR code values from the last successful me() response, passed on to
     * ReceiveMoneyStyleAdd1Activity. Both stay null until initMine succeeds.
     */
    private String wechat_qrcode;
    private String alipay_qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    public void initData() {
        // The status bar is made translucent, so the title bar is padded down by the status bar's
        // height to keep its content from sitting under it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("个人资料");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the QR code fields after the user returns from
        // ReceiveMoneyStyleAdd1Activity.
        initMine();
    }

    @OnClick({R.id.left_back, R.id.save_tv, R.id.head_ll, R.id.nc_ll, R.id.zfb_rl, R.id.wx_rl, R.id.zh_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.save_tv:
                // Both requests are enqueued back to back and run at the same time. initWc is
                // skipped when no account was entered in this session.
                initXg();
                if (zh_string != null) {
                    initWc();
                }
                break;
            case R.id.head_ll:
                showHeadDialog();
                break;
            case R.id.nc_ll:
                // nc_ll and zh_ll share one dialog and differ only in the flag, which decides the
                // hint, the view and the field it writes.
                showNameDialog("nc");
                break;
            case R.id.zfb_rl:
                // Passes the currently loaded QR code under a key that matches the flag: zfb_url
                // here and wx_url for the wx case.
                startActivity(new Intent(mInstance, ReceiveMoneyStyleAdd1Activity.class)
                        .putExtra("zfb_url", alipay_qrcode)
                        .putExtra("flag", "zfb"));
                break;
            case R.id.wx_rl:
                startActivity(new Intent(mInstance, ReceiveMoneyStyleAdd1Activity.class)
                        .putExtra("wx_url", wechat_qrcode)
                        .putExtra("flag", "wx"));
                break;
            case R.id.zh_ll:
                showNameDialog("zh");
                break;
        }
    }

    /**
     * Sends the entered account as alipay. The dialog only stores non-blank text and this is
     * called only when zh_string is non-null, so the emptiness check is a second guard. The
     * server's message is shown whatever code comes back.
     */
    private void initWc() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(zh_string)) {
            map.put("alipay", zh_string);
        }
        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().withdrawalSetting(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The dialog is cancelled first so that a parse failure below cannot leave it
                    // showing. Any exception, including one from a null body, is printed and
                    // swallowed.
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                    ToastUtil.makeToast(mInstance, baseJson.getMsg());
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
     * Sends only what changed in this session: name when text was entered, avatar when an upload
     * succeeded. With neither set, the map is empty and profile() is still called.
     */
    private void initXg() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(name_string)) {
            map.put("name", name_string);
        }
        if (!TextUtils.isEmpty(head_string)) {
            map.put("avatar", head_string);
        }

        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().profile(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                    // Code 1 counts as success and gets a fixed toast; any other code shows the
                    // server's message.
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mInstance, "修改成功");
                    } else {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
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
     * Uses one layout for both text values. Flag "nc" writes ncTv and name_string; any other flag
     * writes zhTv and zh_string. Confirming blank or whitespace-only text just closes the dialog.
     * Otherwise the untrimmed text is shown and stored, and nothing is sent until save.
     */
    private void showNameDialog(String flag) {
        View inflate = getLayoutInflater().inflate(R.layout.layout_name_dialog, null);
        AutoUtils.auto(inflate);
        TextView cancel_btn = inflate.findViewById(R.id.cancel_btn);
        TextView sure_btn = inflate.findViewById(R.id.sure_btn);
        EditText name_et = inflate.findViewById(R.id.name_et);
        if (flag.equals("nc")) {
            name_et.setHint("请输入昵称");
        } else {
            name_et.setHint("请输入支付宝账号");
        }
        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The check trims, but the stored text below does not, so surrounding spaces are
                // kept.
                if (!TextUtils.isEmpty(name_et.getText().toString().trim())) {
                    if (flag.equals("nc")) {
                        ncTv.setText(name_et.getText().toString());
                        name_string = name_et.getText().toString();
                    } else {
                        zhTv.setText(name_et.getText().toString());
                        zh_string = name_et.getText().toString();
                    }
                }
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //决定Dialog显示的方位：底部
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        // Setting y to the display height pushes the window to the bottom edge, and
        // onWindowAttributesChanged hands the edited params back to the dialog.
        wlp.y = getWindowManager().getDefaultDisplay().getHeight();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(true);//周边空白处可关闭弹窗
        dialog.show();
    }

    /**
     * Bottom sheet that offers gallery or camera. Both paths start PictureSelector with
     * CHOOSE_REQUEST, so onActivityResult handles them the same way. Both ask for compression,
     * because the result is read through getCompressPath.
     */
    private void showHeadDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.layout_photo_choose, null);
        TextView btn_photo_album = inflate.findViewById(R.id.btn_photo_album);
        TextView btn_photograph = inflate.findViewById(R.id.btn_photograph);
        TextView cancel = inflate.findViewById(R.id.cancel);
        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        btn_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Single selection with a camera tile and four columns. Cropping is off, so the
                // chosen image is used uncropped.
                PictureSelector.create(mInstance).openGallery(PictureMimeType.ofImage())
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

        btn_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                PictureSelector.create(mInstance).openCamera(PictureMimeType.ofImage())
                        .enableCrop(false)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //决定Dialog显示的方位：底部
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.x = 0;
        wlp.y = getWindowManager().getDefaultDisplay().getHeight();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wlp);
        dialog.setCanceledOnTouchOutside(true);//周边空白处可关闭弹窗
        dialog.show();
    }

    /**
     * Handles only RESULT_OK for the picker's request codes. The first item's compressed file is
     * compressed again into a fresh temp file with PictureUtil.compressImage and the value 30,
     * then shown at once in headIv as a local preview. After that it is decoded, Base64-encoded
     * and uploaded, and a successful upload replaces the preview with the server copy.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection mode means index 0 is the only item.
                String path = selectList.get(0).getCompressPath();
                //对图片进行压缩
                String newPath = "";
                try {
                    File file = PictureUtil.createTmpFile(mInstance);
                    newPath = file.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String newPicPath = PictureUtil.compressImage(path, newPath, 30);
                Glide.with(mInstance).load(Uri.fromFile(new File(newPicPath)))
                        .into(headIv);
                String image = getStringImage(BitmapFactory.decodeFile(newPicPath));
                initUpload(image);
            }
        }
    }

    /**
     * Posts the Base64 string to base64Upload. On code 1 the returned data is taken as the stored
     * path, kept in head_string for the next save, and reloaded from Constants.IP1 plus that path.
     * The profile itself is not changed until save_tv is pressed.
     */
    private void initUpload(String image) {
        ViewUtils.createLoadingDialog(mInstance, "");
        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().base64Upload(image);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("-----" + string);
                    BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        head_string = (String) baseJson.getData();
                        Glide.with(mInstance).load(Constants.IP1 + head_string).into(headIv);
                    } else {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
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
     * Re-encodes the bitmap as JPEG at quality 100 into memory. Base64.DEFAULT wraps the output
     * with line breaks, and the string goes to the upload unchanged.
     */
    private String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        //Base64是一种基于64个可打印字符来表示二进制数据的方法
        String encodeImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodeImage;
    }

    /**
     * Loads the profile with me(). On code 1 the two QR code values and the sjhTv text are always
     * refreshed, while ncTv, zhTv and headIv are filled only when the matching field is still
     * null. Any other code changes nothing and shows no message.
     */
    private void initMine() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Call<ResponseBody> call = ApiManager.getInstence().getDailyService().me();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    UserDataBean userDataBean = new Gson().fromJson(string, UserDataBean.class);
                    if (userDataBean.getCode() == 1) {
                        alipay_qrcode = userDataBean.getData().getAlipay_qrcode();
                        wechat_qrcode = userDataBean.getData().getWechat_qrcode();
                        // A nickname, account or avatar edited here and not yet saved stays shown.
                        if (name_string == null) ncTv.setText(userDataBean.getData().getName());
                        // sjhTv has no edit path on this screen, so the server value is always
                        // shown.
                        sjhTv.setText(userDataBean.getData().getMobile());
                        if (zh_string == null) zhTv.setText(userDataBean.getData().getAlipay());
                        if (head_string == null) Glide.with(mInstance).load(Constants.IP1 + userDataBean.getData().getAvatar()).into(headIv);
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
