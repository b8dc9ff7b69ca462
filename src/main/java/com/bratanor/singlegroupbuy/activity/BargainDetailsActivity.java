/*
 * Shows one bargain launch: it loads the launch's details, then fills in the goods header, prices,
 * countdown, member grid and action button, with a paged grid of recommended goods below. initData
 * takes the launch id from an intent extra or a view-intent link, sets up both lists and the
 * refresh callbacks, and sends the first details and goods requests. It then starts two timers
 * whose tasks post to handler: one redraws the countdown from end_time every second, the other
 * asks for the details again every five seconds. Each details response rewrites the shared fields
 * (end_time, spec_key, goods_id, goods_name, launch_no) that the countdown and button taps read
 * later, and the button's label decides what a tap does. onDestroy stops both timers.
 */
package com.bratanor.singlegroupbuy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bratanor.singlegroupbuy.MainActivity;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.BargainFollowMembersAdapter;
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.BargainDetailsBean;
import com.bratanor.singlegroupbuy.bean.BargainFollowBean;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AppManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.SPUtils;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.utils.WxShareUtils;
import com.bratanor.singlegroupbuy.views.RoundImageView;
import com.zrq.divider.Divider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 砍价详情页
 */
public class BargainDetailsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.content_iv)
    RoundImageView contentIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sj_tv)
    TextView sjTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.oldPrice_tv)
    TextView oldPriceTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.yk_tv)
    TextView ykTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.bh_tv)
    TextView bhTv;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Recommended goods. initGoods appends each page here, so a refresh must clear the list first.
     */
    private List<TeamActivityIndexBean.DataBean.ListBean> mList = new ArrayList<>();
    private BargainFollowMembersAdapter bargainFollowMembersAdapter;
    /**
     * Member slots in order: the launcher, then the helpers, then blank padding. The list is
     * rebuilt from scratch on every details response.
     */
    private List<BargainDetailsBean.DataBean.BargainFollowBean> mList1 = new ArrayList<>();
    /**
     * type is only set by a view-intent link; left_back uses whether it is present to choose
     * between finish and onBackPressed.
     */
    private String bargain_launch_id, spec_key, goods_name, type;
    private int goods_id;
    private HomeGoodsAdapter homeGoodsAdapter;
    /**
     * Page number for the recommended-goods request: reset to 1 on refresh, raised on load-more,
     * lowered again when a request fails.
     */
    private int page = 1;
    /**
     * Drives the per-second countdown. It is set to null once cancelled, so later null checks skip
     * it.
     */
    private Timer timer = new Timer();
    /**
     * Drives the five-second details poll, which runs until onDestroy.
     */
    private Timer timer1 = new Timer();
    /**
     * A Handler built without a Looper argument uses the creating thread's looper, so the timer
     * tasks hand their work back to that thread instead of touching views from the Timer thread.
     * Message 1 redraws the countdown and message 2 repeats the details request.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty dateDiff result counts as expired once the end time has loaded.
                    // The countdown shows zeros and its timer is stopped for good, while timer1
                    // keeps polling the details.
                    String date = DisplayUtil.dateDiff(end_time);
                    if (TextUtils.isEmpty(date)) {
                        sjTv.setText("00:00:00");
                        if (timer != null && !TextUtils.isEmpty(end_time)) {
                            timer.cancel();
                            timer = null;
                        }
                    } else {
                        if (sjTv != null) {
                            sjTv.setText(date);
                        }
                    }
                    break;
                case 2:
                    initBargain();
                    break;
                default:
            }

            super.handleMessage(msg);
        }

    };
    /**
     * Posts message 1 for the countdown; initData schedules it 800 ms after setup and then every
     * 1000 ms.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * Posts message 2 for the details poll; it is scheduled every 5000 ms after an 800 ms delay.
     */
    TimerTask task1 = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    };
    /**
     * Empty until the first detail response, so ticks before that pass "" to dateDiff and keep the
     * countdown running.
     */
    private String end_time = "";
    /**
     * Launch number from the last details response, which fz_tv copies to the clipboard; it stays
     * null until that response arrives.
     */
    private String launch_no;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bargain_details;
    }

    @Override
    public void initData() {
        // The title bar is padded by the status bar height because the status bar is made
        // translucent and the content draws beneath it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("砍价详情");
        // The extra supplies the id when the screen is opened from inside the app. A view intent
        // that carries data overrides it with the link's "id" query parameter and also sets type.
        bargain_launch_id = getIntent().getStringExtra("bargain_launch_id");
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();    // 获取Scheme里的参数值
            if (uri != null) {
                bargain_launch_id = uri.getQueryParameter("id");
                type = uri.getQueryParameter("type");
            }
        }

        //砍价成员列表
        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 5));
        Divider divider2 = Divider.builder()
                .color(0)
                .width(0)
                .height(0)
                .headerCount(0)
                .footerCount(0)
                .build();
        recyclerView.addItemDecoration(divider2);
        // The adapter holds mList1 itself, so rebuilding that list and calling
        // notifyDataSetChanged is enough to redraw the members.
        bargainFollowMembersAdapter = new BargainFollowMembersAdapter(R.layout.layout_bargain_member_list_adapter, mList1);
        recyclerView.setAdapter(bargainFollowMembersAdapter);

        //推荐商品
        recyclerView2.setLayoutManager(new GridLayoutManager(mInstance, 2));
        // Puts 10-unit gaps between the cells of the two-column goods grid.
        Divider divider = Divider.builder()
                .color(0)
                .width(10)
                .height(10)
                .headerCount(0)
                .footerCount(0)
                .build();
        recyclerView2.addItemDecoration(divider);
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList);
        recyclerView2.setAdapter(homeGoodsAdapter);

        // One loading dialog covers both first requests; whichever response comes back first
        // cancels it.
        ViewUtils.createLoadingDialog(mInstance, "");
        initBargain();
        initGoods();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset and the list emptied before reloading because initGoods
                // appends. Notifying straight away keeps the adapter in step with the emptied
                // list.
                page = 1;
                mList.clear();
                homeGoodsAdapter.notifyDataSetChanged();
                initBargain();
                initGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more also asks for the details again; each response ends both the refresh
                // and the load-more states.
                page++;
                initBargain();
                initGoods();
            }
        });

        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which is the same list the adapter shows.
                startActivity(new Intent(mInstance, GoodsDetailsActivity.class)
                        .putExtra("goods_id", mList.get(position).getGoods_id()));
            }
        });

        // The countdown ticks every second and the details poll runs every five seconds, both
        // starting 800 ms after setup.
        timer.schedule(task, 800, 1000);
        timer1.schedule(task1, 800, 5000);
    }

    @OnClick({R.id.sure_tv, R.id.left_back, R.id.fz_tv})
    public void onViewClicked(View view) {
        // sure_tv keeps no separate state: its action is chosen by comparing its label with the
        // one initBargain last set.
        switch (view.getId()) {
            case R.id.sure_tv:
                if (sureTv.getText().toString().equals("砍一刀")) {
                    initBargainFollow();
                } else if (sureTv.getText().toString().equals("返回首页")) {
                    // The activity stack is cleared before MainActivity starts, so going back does
                    // not return here.
                    AppManager.getAppManager().finishAllActivity();
                    goToNextActivity(MainActivity.class);
                } else if (sureTv.getText().toString().equals("已砍价成功，立即购买")) {
                    // Checkout uses the goods id and spec key saved by the last details response.
                    // The string launch id is parsed into an int for the extra.
                    startActivity(new Intent(mInstance, SureOrderActivity.class)
                            .putExtra("type", 4)
                            .putExtra("bargain_launch_id", Integer.parseInt(bargain_launch_id))
                            .putExtra("goods_id", goods_id)
                            .putExtra("item_id", spec_key)
                            .putExtra("goods_num", "1")
                            .putExtra("flag", ""));
                } else {
                    // Any other label, such as the one set for the launcher while status is 1,
                    // shares a web link to this launch through WeChat, with the goods name as the
                    // description.
                    WxShareUtils.shareWeb(mInstance, Constants.WX_APPID,
                            Constants.IP + "api/index/bargainShare?type=4&id=" + bargain_launch_id,
                            getString(R.string.app_name), goods_name, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo1));
                }

                break;
            case R.id.fz_tv:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the launch number saved by the last details response.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", launch_no));
                ToastUtil.makeToast(mInstance, "复制成功");
                break;
            case R.id.left_back:
                // When opened from inside the app (no link type) the screen just finishes; when
                // opened from a link it goes through onBackPressed.
                if (TextUtils.isEmpty(type)) {
                    finish();
                } else {
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * Cuts the price once for this launch. It toasts the server's message whatever the code, and
     * on code 1 reloads the details so the cut amount, member grid and button label update. Parse
     * errors are printed and otherwise ignored.
     */
    private void initBargainFollow() {
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().bargain_follow_follow(bargain_launch_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    BargainFollowBean bean = new Gson().fromJson(result, BargainFollowBean.class);
                    ToastUtil.makeToast(mInstance, bean.getMsg());
                    if (bean.getCode() == 1) {
                        initBargain();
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

    //砍价详情
    private void initBargain() {
        // Fetches the details and redraws the whole top section. It runs at start, on refresh and
        // load-more, after a successful cut, and on every five-second poll.
        ApiManager.getInstence().getDailyService().bargain_launch_detail(bargain_launch_id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // The refresh state is ended before the body is read, so the pull-to-refresh
                    // indicator stops even if reading or parsing throws.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    BargainDetailsBean bean = new Gson().fromJson(result, BargainDetailsBean.class);
                    if (bean.getCode() == 1) {
                        BargainDetailsBean.DataBean data = bean.getData();
                        // Saved for the per-second countdown in handler.
                        end_time = data.getEnd_time();
                        goods_name = data.getGoods().getName();
                        spec_key = data.getSpec_key();
                        goods_id = data.getGoods().getId();
                        nameTv.setText(data.getGoods().getName());
                        launch_no = data.getLaunch_no();
                        bhTv.setText("砍价编号:" + data.getLaunch_no());
                        priceTv.setText("￥" + data.getBargain_min_money());
                        oldPriceTv.setText("原价￥" + data.getBargain_money());
                        // The cut amount is the original price minus the current price, computed
                        // in double and then rounded half-up to two places. For example, 100 and
                        // 87.5 give 12.5, shown as "12.5" because doubleValue drops the trailing
                        // zero.
                        BigDecimal cutAmount = new BigDecimal(Double.parseDouble(data.getBargain_money()) - Double.parseDouble(data.getCurrent_money()));
                        ykTv.setText("" + (cutAmount.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
                        if (data.getIs_follow() == 1) {
                            tipTv.setText("元，砍价成功");
                        } else {
                            tipTv.setText("元");
                        }
                        // The countdown is drawn at once rather than waiting for the next tick.
                        // Here an expired launch stops timer without the end_time check that
                        // handler uses.
                        String date = DisplayUtil.dateDiff(data.getEnd_time());
                        if (!TextUtils.isEmpty(date)) {
                            sjTv.setText("" + date);
                        } else {
                            sjTv.setText("00:00:00");
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                        Glide.with(mInstance).load(Constants.IP1 + data.getGoods().getCover()).into(contentIv);
                        // For the launcher (stored user_id equals the launch's user id): the share
                        // label while status is 1, the buy label at status 2, otherwise home. For
                        // other users: "砍一刀" only while status is 1 and they have not cut yet,
                        // otherwise home.
                        if (SPUtils.getString(mInstance, "user_id", "").equals(data.getUser_id() + "")) {
                            if (data.getStatus() == 1) {
                                sureTv.setText(getString(R.string.fxhykyd));
                            } else if (data.getStatus() == 2) {
                                sureTv.setText("已砍价成功，立即购买");
                            } else {
                                sureTv.setText("返回首页");
                            }
                        } else {
                            if (data.getStatus() == 1) {
                                if (data.getIs_follow() == 1) {
                                    sureTv.setText("返回首页");
                                } else {
                                    sureTv.setText("砍一刀");
                                }
                            } else {
                                sureTv.setText("返回首页");
                            }
                        }

                        mList1.clear();
                        // The launcher fills the first slot with their name, avatar and the launch
                        // status, and an empty cut amount.
                        BargainDetailsBean.DataBean.BargainFollowBean launcherBean = new BargainDetailsBean.DataBean.BargainFollowBean();
                        BargainDetailsBean.DataBean.BargainFollowBean.PartakeJsonBean partakeJsonBean = new BargainDetailsBean.DataBean.BargainFollowBean.PartakeJsonBean();
                        partakeJsonBean.setName(data.getUser().getName());
                        partakeJsonBean.setAvatar(data.getUser().getAvatar());
                        partakeJsonBean.setStatus(data.getStatus());
                        launcherBean.setPartake_json(partakeJsonBean);
                        launcherBean.setBargain_money("");
                        mList1.add(launcherBean);
                        mList1.addAll(bean.getData().getBargain_follow());
                        // 用空位补足到所需人数
                        if (mList1.size() < bean.getData().getNeed() + 1) {
                            int emptyCount = bean.getData().getNeed() + 1 - mList1.size();
                            for (int i = 0; i < emptyCount; i++) {
                                BargainDetailsBean.DataBean.BargainFollowBean emptyBean = new BargainDetailsBean.DataBean.BargainFollowBean();
                                BargainDetailsBean.DataBean.BargainFollowBean.PartakeJsonBean partakeJsonBean2 = new BargainDetailsBean.DataBean.BargainFollowBean.PartakeJsonBean();
                                partakeJsonBean2.setName("");
                                partakeJsonBean2.setAvatar("");
                                partakeJsonBean2.setStatus(0);
                                emptyBean.setPartake_json(partakeJsonBean2);
                                emptyBean.setBargain_money("");
                                mList1.add(emptyBean);
                            }
                        }
                        bargainFollowMembersAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Returns before touching views if the callback lands after the screen is
                // destroyed.
                ViewUtils.cancelLoadingDialog();
                if (isDestroyed()) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    private void initGoods() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // is_recommend "1" asks for the recommended list.
        stringObjectMap.put("page", page);
        stringObjectMap.put("is_recommend", "1");
        ApiManager.getInstence().getDailyService().team_activity_index(stringObjectMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String result = response.body().string();
                    Logger.getLogger().e("------" + result);
                    TeamActivityIndexBean bean = new Gson().fromJson(result, TeamActivityIndexBean.class);
                    if (bean.getCode() == 1) {
                        // Pages are appended so load-more accumulates them. On any other code the
                        // list is left as it is but still notified.
                        mList.addAll(bean.getData().getList());
                    }
                    homeGoodsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                if (isDestroyed()) return;
                // The page that did not load is asked for again by the next load-more.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
    }
}
