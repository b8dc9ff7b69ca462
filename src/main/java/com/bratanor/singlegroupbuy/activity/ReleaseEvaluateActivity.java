/*
 * Screen for writing a comment on an order item, with text only or with up to IMAGE_SIZE pictures.
 * The add button opens selectDialog, which starts the picture picker. onActivityResult stores the
 * chosen paths in originImages, adds a plus-icon entry at the end, copies that list into
 * dragImages and builds a three-column grid that can be reordered or dragged onto a delete area
 * through MyCallBack. Tapping the plus tile picks more pictures, and MyRunnable inserts them in
 * front of that tile. Publishing sends text straight to initRelease, or first uploads the pictures
 * as Base64 through initUpLoad and passes the server's returned string on to initRelease. theType
 * selects which of these two paths the publish button takes.
 */
package com.bratanor.singlegroupbuy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hys.utils.AppUtils;
import com.hys.utils.InitCacheFileUtils;
import com.hys.utils.SdcardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.PostArticleImgAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.bean.MultiImageBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.OnRecyclerItemClickListener;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.StringUtils;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.views.GlideEngine;
import com.bratanor.singlegroupbuy.views.MyCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 描述：发布评论
 */
public class ReleaseEvaluateActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.release_trends_add)
    ImageView releaseTrendsAdd;//发图
    @BindView(R.id.release_trends_rv)
    RecyclerView releaseTrendsRv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.release_trends_tv)
    TextView releaseTrendsTv;
    @BindView(R.id.nr_et)
    EditText nrEt;
    //需要更改的图片名，在更改的时候判断是否容纳新的图片进去
    private ArrayList<String> originImages = new ArrayList<>();
    private ArrayList<String> dragImages;//需要拖动更改最终显示的图片组
    private ArrayList<String> notBtnImageList = new ArrayList<>();//不包含按钮图片的数组
    /**
     * Set to "containImg" after the first picture pick and back to "onlyText" when the last
     * picture is dragged away; onViewClicked branches on these two values.
     */
    private String theType = "onlyText";//图文类型
    public static final int IMAGE_SIZE = 9;//最多可选图片数
    private final static int REQUEST_IMAGE_ONE = 1005;//选择多种图片
    private final static int REQUEST_IMAGE_TWO = 1006;//添加更改图片
    private final static int REQUEST_VIDEO = 1007;//选择本地视频
    private final static int REQUEST_VIDEOTAPE = 1008;//录制视频
    private PostArticleImgAdapter postArticleImgAdapter;
    private ItemTouchHelper itemTouchHelper;
    public static final String FILE_DIR_NAME = "com.zhqywl.xiuzhuoying";//初始化文件夹
    public static final String FILE_IMG_NAME = "images";//初始化图片文件名
    /**
     * Static handler class with a weak reference, so queued messages do not keep a closed activity
     * alive; onDestroy clears its queue.
     */
    private MyHandler myHandler = new MyHandler(this);//弱引用Handler

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_evaluate;
    }

    @Override
    public void initData() {
        // Pads the title bar by the status bar height because the status bar is made translucent
        // below and would otherwise cover the title.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("发表评论");
        // Makes the add button a square one third of the screen width after 80 px of spacing; for
        // example a 1080 px screen gives (1080 - 80) / 3 = 333 px per side.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((DisplayUtil.getScreenWidth() - 80) / 3
                ,
                (DisplayUtil.getScreenWidth() - 80) / 3);
        layoutParams.setMargins(30, 30, 0, 0);
        releaseTrendsAdd.setLayoutParams(layoutParams);

    }

    @OnClick({R.id.left_back, R.id.fb_tv, R.id.release_trends_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.fb_tv://发表
                // Text-only comments need non-blank text; a picture comment may have empty text,
                // because initRelease leaves out an empty content.
                if (theType.equals("onlyText")) {
                    if (TextUtils.isEmpty(nrEt.getText().toString().trim())) {
                        ToastUtil.makeToast(mInstance, "输入您的评论...");
                        return;
                    }
                    ViewUtils.createLoadingDialog(mInstance, "");
                    initRelease(nrEt.getText().toString(), "");
                } else if (theType.equals("containImg")) {
                    // Rebuilt on every tap from dragImages, so it follows the current order after
                    // drags and deletes, without the plus-icon entry.
                    notBtnImageList.clear();
                    if (dragImages != null) {
                        for (int i = 0; i < dragImages.size(); i++) {
                            if (!dragImages.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                                notBtnImageList.add(dragImages.get(i));
                            }
                        }
                    }
                    if (notBtnImageList.size() == 0) {
                        ToastUtil.makeToast(mInstance, "请选择图片");
                        return;
                    }
                    // The loading dialog stays open through the upload and is closed in
                    // initRelease's callback, or here on any upload failure.
                    ViewUtils.createLoadingDialog(mInstance, "");
                    initUpLoad();
                }
                break;
            case R.id.release_trends_add:
                selectDialog();
                break;
        }
    }

    /**
     * 图文上传
     */
    private void initUpLoad() {
        //图片
        StringBuffer stringBuffer = new StringBuffer();
        // Each picture is decoded, encoded as Base64 and followed by "-"; with two pictures A and
        // B the buffer holds "A-B-".
        for (int i = 0; i < notBtnImageList.size(); i++) {
            String s = StringUtils.bitmapToBase64(BitmapFactory.decodeFile(notBtnImageList.get(i))) + "-";
            stringBuffer.append(s);
        }
        // substring drops the trailing "-", giving "A-B"; the caller has already made sure at
        // least one picture is in the list.
        ApiManager.getInstence().getDailyService().multiBase64Upload(stringBuffer.substring(0, stringBuffer.length
                () - 1)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                String result = null;
                try {
                    result = response.body().string();
                    Logger.getLogger().e("-------" + result);
                    MultiImageBean multiImageBean = new Gson().fromJson(result, MultiImageBean.class);
                    // Code 1 means the upload succeeded, and the returned string becomes the
                    // images value of the comment request.
                    if (multiImageBean.getCode() == 1) {
                        initRelease(nrEt.getText().toString().trim(), multiImageBean.getData().getStr());
                    } else {
                        ToastUtil.makeToast(mInstance, multiImageBean.getMsg());
                        ViewUtils.cancelLoadingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ViewUtils.cancelLoadingDialog();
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
     * Posts the comment for the order_goods_id extra passed in the starting Intent; content and
     * images are added only when non-empty, and hide_user is always 0.
     */
    private void initRelease(String content, String images) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_goods_id", getIntent().getStringExtra("order_goods_id"));
        if (!TextUtils.isEmpty(content))
            map.put("content", nrEt.getText().toString());
        if (!TextUtils.isEmpty(images))
            map.put("images", images);
        map.put("hide_user", 0);
        ApiManager.getInstence().getDailyService().comment_add(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    String result = null;
                    // The dialog is closed before parsing, so it also closes when the body cannot
                    // be read.
                    ViewUtils.cancelLoadingDialog();
                    result = response.body().string();
                    Logger.getLogger().e("-------" + result);
                    BaseJson baseJson = new Gson().fromJson(result, BaseJson.class);
                    ToastUtil.makeToast(mInstance, baseJson.getMsg());
                    if (baseJson.getCode() == 1) {
                        //提交成功时关闭
                        EventBus.getDefault().post("evaluate");
                        finish();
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
     * 选择图片 拍照
     */
    private void selectDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_photo_choose, null);
        TextView btnPhotoAlbum = view.findViewById(R.id.btn_photo_album);
        TextView btnPhotograph = view.findViewById(R.id.btn_photograph);
        TextView cancel = view.findViewById(R.id.cancel);
        // Builds a full-width dialog with album, camera and cancel choices.
        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        // 相册
        btnPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                // The album allows up to IMAGE_SIZE pictures on the first pick; both album and
                // camera report under REQUEST_IMAGE_ONE, so either one leads to the first-pick
                // setup in onActivityResult.
                PictureSelector.create(mInstance)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .isCamera(true)//是否显示拍照按钮
                        .compress(true)//是否压缩
                        .imageSpanCount(4)//每行显示个数
                        .previewImage(true)//是否可预览图片
                        .enableCrop(false)//是否裁剪
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .maxSelectNum(IMAGE_SIZE)// 最大图片选择数量
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(REQUEST_IMAGE_ONE);
            }
        });
        // 拍照
        btnPhotograph.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                PictureSelector.create(mInstance)
                        .openCamera(PictureMimeType.ofImage())
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .forResult(REQUEST_IMAGE_ONE);
            }

        });
        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Moves the window down by the full display height and, together with the animation style,
        // lets the dialog appear along the lower edge.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the lists unchanged.
        if (resultCode == RESULT_OK) {//是否选择，没选择就不会继续
            List<LocalMedia> selectList;
            switch (requestCode) {
                case REQUEST_IMAGE_ONE:
                    // First pick: switches to picture mode, hides the add button and shows the
                    // grid in its place.
                    theType = "containImg";
                    releaseTrendsAdd.setVisibility(View.INVISIBLE);
                    releaseTrendsRv.setVisibility(View.VISIBLE);
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // Stores the compressed file paths, which are later decoded for upload.
                        originImages.add(selectList.get(i).getCompressPath());
                    }
                    // initTheImages has to run first, because it creates dragImages, which
                    // initRecyclerView hands to the adapter.
                    initTheImages();
                    initRecyclerView();
                    break;
                // Later picks come from the plus tile in the grid and are inserted in front of
                // that tile.
                case REQUEST_IMAGE_TWO:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    ArrayList<String> tempAddImages = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        tempAddImages.add(selectList.get(i).getCompressPath());
                    }
                    // Runs on the main thread: it changes the lists the adapter is drawing.
                    new MyRunnable(tempAddImages, originImages, dragImages, myHandler, true).run();
                    break;
                default:
                    break;
            }
        }
    }

    //线程
    class MyRunnable implements Runnable {
        ArrayList<String> images;
        ArrayList<String> originImages;
        ArrayList<String> dragImages;
        Handler handler;
        boolean add;

        public MyRunnable(ArrayList<String> images, ArrayList<String> originImages, ArrayList<String> dragImages, Handler handler, boolean add) {
            this.images = images;
            this.originImages = originImages;
            this.dragImages = dragImages;
            this.handler = handler;
            this.add = add;
        }

        @Override
        public void run() {
            SdcardUtils sdcardUtils = new SdcardUtils();
            // The plus icon is the last entry, so insertion starts at its index and the icon stays
            // last; with originImages = [a, b, plus] and new c, d, both lists become [a, b, c, d,
            // plus].
            int rightPosition = originImages.size() - 1;
            for (int i = 0; i < images.size(); i++) {//旧图片数组需要长度
                // Entries that are the plus icon itself are skipped.
                if (!images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                    //此值需要随着image的大小在originImages中得出
                    if (!add) {
                        images.set(i, images.get(i));
                    } else {
                        dragImages.add(rightPosition, images.get(i));
                        originImages.add(rightPosition, images.get(i));
                        rightPosition++;
                    }
                }
            }
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    public void initRecyclerView() {
        // Adapter and drag callback share dragImages and originImages with this activity, so any
        // change to those lists must be followed by notifyDataSetChanged.
        postArticleImgAdapter = new PostArticleImgAdapter(this, dragImages);
        // Three columns, which matches the one-third width used for the add button.
        releaseTrendsRv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        releaseTrendsRv.setAdapter(postArticleImgAdapter);
        final MyCallBack myCallBack = new MyCallBack(postArticleImgAdapter, dragImages, originImages);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(releaseTrendsRv);
        releaseTrendsRv.addOnItemTouchListener(new OnRecyclerItemClickListener(releaseTrendsRv) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Only the plus tile opens the picker; tapping a picture does nothing.
                if (originImages.get(vh.getAdapterPosition()).contains(getString(R.string.glide_plus_icon_string))) {
                    PictureSelector.create(mInstance)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .isCamera(true)//是否显示拍照按钮 true or false
                            .compress(true)//是否压缩 true or false
                            .imageSpanCount(4)//每行显示个数
                            .previewImage(true)//是否可预览图片 true or false
                            .enableCrop(false)//是否裁剪 true or false
                            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                            .maxSelectNum(IMAGE_SIZE - originImages.size() + 1)// 最大图片选择数量
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(REQUEST_IMAGE_TWO);
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // The last position holds the plus tile, and it cannot be dragged.
                if (vh.getLayoutPosition() != dragImages.size() - 1) {
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        myCallBack.setDragListener(new MyCallBack.DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                // While the dragged item is over the delete area, the text and colour change to
                // warn that releasing will delete it.
                if (isDelete) {//手指拖动itemView触碰到删除布局区域,如果为true
                    releaseTrendsTv.setBackgroundResource(R.color.holo_red_dark);
                    releaseTrendsTv.setText(getResources().getString(R.string.post_delete_tv_s));
                    // When only one entry is left in dragImages, the screen goes back to text-only
                    // mode and clears originImages, so the next pick starts fresh.
                    if (dragImages.size() == 1) {
                        releaseTrendsAdd.setVisibility(View.VISIBLE);
                        releaseTrendsRv.setVisibility(View.INVISIBLE);
                        originImages.clear();
                        theType = "onlyText";
                    }
                } else {//为false
                    releaseTrendsTv.setText(getResources().getString(R.string.post_delete_tv_d));
                    releaseTrendsTv.setBackgroundResource(R.color.holo_red_light);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                // The delete area is shown only while a drag is in progress.
                if (isStart) {//拖拽的时候删除布局显示
                    releaseTrendsTv.setVisibility(View.VISIBLE);
                } else {
                    releaseTrendsTv.setVisibility(View.GONE);
                }
            }
            @Override
            public void clearView() {
            }
        });
    }

    /**
     * 初始化图像列表，将+号图标加入图片列表中
     */
    private void initTheImages() {
        //初始化缓存文件夹
        InitCacheFileUtils.initImgDir(FILE_DIR_NAME, FILE_IMG_NAME);
        // Builds the string used to mark the plus tile; every check for "is this the plus tile"
        // tests whether a path contains the glide_plus_icon_string prefix.
        String path = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(ReleaseEvaluateActivity.this).packageName + "/mipmap/2131558403";
        // A new list each time, filled from originImages, which already holds the picked paths
        // followed by the plus entry.
        dragImages = new ArrayList<>();
        originImages.add(path);
        dragImages.addAll(originImages);
        // Runs on a background thread and ends by sending message 1, which makes MyHandler refresh
        // the adapter.
        new Thread(new MyRunnable(dragImages, originImages, dragImages, myHandler, false)).start();
    }

    private static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has been collected, the message is ignored.
            ReleaseEvaluateActivity remoteActivity = (ReleaseEvaluateActivity) reference.get();
            if (remoteActivity != null) {
                switch (msg.what) {
                    case 1:
                        remoteActivity.postArticleImgAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending refresh messages so none arrive after the activity is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }
}
