/*
 * Shows one group-buy team's details for a found_id taken from the launching intent or from a view
 * deep link, with a grid of recommended goods below it. initData binds both grids, opens a loading
 * dialog, starts initFollow and initGoods, and starts two Timers that post messages to the
 * main-thread handler: one each second redraws the countdown from found_end_time, and one every
 * five seconds reruns initFollow. initFollow fills the team fields, rebuilds the member list and
 * picks the bottom button's label. onViewClicked later reads those fields and branches on that
 * label. initGoods appends pages of goods as page moves with refresh and load-more, and onDestroy
 * cancels both timers.
 */
package com.bratanor.singlegroupbuy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.adapter.TeamsFollowMembersAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.bean.TeamsFollowBean;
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
import com.bratanor.singlegroupbuy.views.CircleImageView;
import com.bratanor.singlegroupbuy.views.RoundImageView;
import com.zrq.divider.Divider;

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

public class FoundJoinTeamsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.head_iv)
    CircleImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.cg_tv)
    TextView cgTv;
    @BindView(R.id.sb_tv)
    TextView sbTv;
    @BindView(R.id.content_iv)
    RoundImageView contentIv;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.sl_tv)
    TextView slTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.oldPrice_tv)
    TextView oldPriceTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.bh_tv)
    TextView bhTv;
    @BindView(R.id.ct_tv)
    TextView ctTv;
    @BindView(R.id.djs_ll)
    LinearLayout djsLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backs homeGoodsAdapter, which holds this same list, so it is only changed in place. It grows
     * by appended pages and is emptied only on pull-to-refresh.
     */
    private List<TeamActivityIndexBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Backs teamsFollowMembersAdapter, which holds this same list object. It must be cleared and
     * refilled, not reassigned, or the adapter keeps showing the old list.
     */
    private List<TeamsFollowBean.DataBean.TeamFollowBean> mList1 = new ArrayList<>();
    private HomeGoodsAdapter homeGoodsAdapter;
    private TeamsFollowMembersAdapter teamsFollowMembersAdapter;
    /**
     * Starts at 1. Load-more increments it before the request, refresh resets it to 1, and a
     * failed request rolls it back.
     */
    private int page = 1;
    /**
     * Falls back to 0 when the launching intent has no found_id extra. A deep link overrides it.
     */
    private int found_id;
    /**
     * Set only from a deep link's query, so it stays null for normal launches. That decides how
     * the back button leaves.
     */
    private String type;
    /**
     * Along with goods_id, goods_num, goods_name and spec_key, filled only by a successful
     * initFollow and read by the click handler. Before that they hold null or 0.
     */
    private String found_no;
    private String user_id;
    private int goods_id, goods_num;
    private String goods_name;
    private String spec_key;
    /**
     * Drives the one-second countdown. A cancelled Timer cannot be scheduled again, so cancelling
     * also nulls the field.
     */
    private Timer timer = new Timer();
    /**
     * Drives the five-second re-poll of the team status and is only cancelled in onDestroy.
     */
    private Timer timer1 = new Timer();
    /**
     * Replaced on every successful poll, so the countdown follows whatever end time the server
     * last sent.
     */
    private String found_end_time = "";
    // what 1: countdown tick, what 2: reload the team status
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Recomputed from found_end_time on every tick, so an end time changed by a
                    // poll shows within a second.
                    String diff = DisplayUtil.dateDiff(found_end_time);
                    // An empty diff means the end time has passed, so show zeros and stop the
                    // countdown once the end time has loaded. Setting timer to null marks it
                    // stopped, so the other cancel sites skip it.
                    if (TextUtils.isEmpty(diff)) {
                        if (timeTv != null) {
                            timeTv.setText("00:00:00");
                        }
                        if (timer != null && !TextUtils.isEmpty(found_end_time)) {
                            timer.cancel();
                            timer = null;
                        }
                    } else {
                        if (timeTv != null) {
                            timeTv.setText(diff);
                        }
                    }
                    break;
                case 2:
                    // Fired every five seconds by task1, so the team status, members and button
                    // label refresh without user action.
                    initFollow();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_found_join_teams;
    }

    @Override
    public void initData() {
        // The status bar is made translucent on the next lines, so the title bar is padded by its
        // height to keep the title below it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("拼团详情");
        // The icon is hidden, though its share background is still set.
        rightIcon.setVisibility(View.GONE);
        rightIcon.setBackgroundResource(R.mipmap.ic_share_icon);

        found_id = getIntent().getIntExtra("found_id", 0);
        user_id = SPUtils.getString(mInstance, "user_id", "");

        Intent intent = getIntent();
        String action = intent.getAction();

        // A view intent's data overrides the extra. Its "id" is parsed as an int and its "type" is
        // kept for the back button.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                found_id = Integer.parseInt(uri.getQueryParameter("id"));
                type = uri.getQueryParameter("type");
            }
        }
        // The members grid has five columns with no spacing; the goods grid below it has two
        // columns with 10-unit gaps.
        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 5));
        recyclerView.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).width(0).height(0).headerCount(0).footerCount(0).build());
        teamsFollowMembersAdapter = new TeamsFollowMembersAdapter(R.layout.layout_team_member_list_adapter, mList1);
        recyclerView.setAdapter(teamsFollowMembersAdapter);
        recyclerView2.setLayoutManager(new GridLayoutManager(mInstance, 2));
        recyclerView2.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).width(10).height(10).headerCount(0).footerCount(0).build());
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList);
        recyclerView2.setAdapter(homeGoodsAdapter);
        // One dialog covers both requests. Whichever callback of either request arrives first
        // cancels it.
        ViewUtils.createLoadingDialog(mInstance, "");
        initFollow();
        initGoods();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page resets and the goods are cleared and redrawn before refetching, so old
                // items do not stay on screen or get duplicated by the appended first page.
                page = 1;
                mList.clear();
                homeGoodsAdapter.notifyDataSetChanged();
                initFollow();
                initGoods();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request. initGoods' onFailure decrements it so the same
                // page is retried.
                page++;
                initGoods();
            }
        });
        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly. That holds because the adapter displays
                // this same list.
                startActivity(new Intent(mInstance, GoodsDetailsActivity.class).putExtra("goods_id", mList.get(position).getGoods_id()));
            }
        });
        // Both timers first fire 800 ms after initData, then every 1000 ms and every 5000 ms.
        timer.schedule(task, 800, 1000);
        timer1.schedule(task1, 800, 5000);
    }

    /**
     * Runs on the Timer's own thread, so it only posts what 1 and leaves all view work to the
     * handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    TimerTask task1 = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    };

    /**
     * The fz_tv view copies the team number, left_back leaves the screen, and sure_tv acts on its
     * current label.
     */
    @OnClick({R.id.left_back, R.id.sure_tv, R.id.right_icon, R.id.fz_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fz_tv:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip;
                // Copies the found_no saved by the last successful initFollow.
                myClip = ClipData.newPlainText("Label", found_no);
                cm.setPrimaryClip(myClip);
                ToastUtil.makeToast(mInstance, "复制成功");
                break;
            case R.id.left_back:
                // A normal launch just finishes. An activity opened from a deep link goes through
                // onBackPressed instead.
                if (TextUtils.isEmpty(type)) {
                    finish();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.sure_tv:
                // The action is chosen by comparing the button text with the exact labels
                // initFollow writes, so a label changed there must be changed here too. The join
                // label opens SureOrderActivity, the home label returns to MainActivity, and the
                // share label shares to WeChat.
                if (sureTv.getText().toString().equals("一键参团")) {
                    // Passes flag "cy" and type 2, passes goods_num as a String, and passes
                    // spec_key under the key "item_id".
                    startActivity(new Intent(mInstance, SureOrderActivity.class)
                            .putExtra("flag", "cy")
                            .putExtra("goods_id", goods_id)
                            .putExtra("goods_num", goods_num + "")
                            .putExtra("item_id", spec_key)
                            .putExtra("type", 2)
                            .putExtra("found_id", found_id));
                } else if (sureTv.getText().toString().equals("返回首页")) {
                    // All open activities are finished before MainActivity starts, leaving the
                    // home screen as the only one.
                    AppManager.getAppManager().finishAllActivity();
                    goToNextActivity(MainActivity.class);

                } else if (sureTv.getText().toString().equals("一键分享")) {
                    // The shared link is the share endpoint with type=0 and this found_id. The app
                    // name is the title, goods_name the description, and a logo bitmap is decoded
                    // from resources.
                    WxShareUtils.shareWeb(mInstance, Constants.WX_APPID, Constants.IP + "api/index/share?type=" + 0 + "&id=" + found_id, getString(R.string.app_name), goods_name, BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_logo1));

                }
                break;
        }
    }

    /**
     * Called from initData, from pull-to-refresh and every five seconds by the handler. Each
     * successful call with code 1 overwrites all the team fields and views.
     */
    private void initFollow() {
        ApiManager.getInstence().getDailyService().teamFollow(found_id + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Any exception while reading or parsing is caught and only printed, so the
                    // screen keeps its previous state. This includes a null body from an
                    // unsuccessful Retrofit response.
                    String data = response.body().string();
                    Logger.getLogger().e("------" + data);
                    TeamsFollowBean bean = new Gson().fromJson(data, TeamsFollowBean.class);
                    if (bean.getCode() == 1) {
                        found_no = bean.getData().getFound_no();
                        bhTv.setText("拼团编号:" + found_no);
                        goods_num = bean.getData().getGoods_num();
                        spec_key = bean.getData().getSpec_key();
                        goods_id = bean.getData().getTeam().getGoods_id();
                        goods_name = bean.getData().getTeam().getGoods_name();
                        nameTv.setText(bean.getData().getTeam().getGoods_name());
                        tipTv.setText("等" + bean.getData().getJoin() + "人已参团");
                        slTv.setText(bean.getData().getDiff_person() + "");
                        priceTv.setText("￥" + bean.getData().getTeam().getPrice());
                        oldPriceTv.setText("￥" + bean.getData().getTeam().getOriginal_price());
                        Glide.with(mInstance).load(Constants.IP1 + bean.getData().getTeam().getGoods_cover()).into(contentIv);
                        Glide.with(mInstance).load(Constants.IP1 + bean.getData().getHead_pic()).into(headIv);
                        // Decides whether the viewer is the team leader by comparing the stored
                        // user_id with the team's user_id as strings.
                        if (user_id.equals(bean.getData().getUser_id() + "")) {
                            // For the leader, status 2 shows cgTv and status 3 shows sbTv. Both
                            // hide the countdown and offer the home button. Status 1 keeps the
                            // countdown and offers sharing. Any other status leaves the views as
                            // they were.
                            if (bean.getData().getStatus() == 2) {
                                cgTv.setVisibility(View.VISIBLE);
                                sbTv.setVisibility(View.GONE);
                                djsLl.setVisibility(View.GONE);
                                sureTv.setVisibility(View.VISIBLE);
                                sureTv.setText("返回首页");
                            } else if (bean.getData().getStatus() == 3) {
                                cgTv.setVisibility(View.GONE);
                                sbTv.setVisibility(View.VISIBLE);
                                djsLl.setVisibility(View.GONE);
                                sureTv.setVisibility(View.VISIBLE);
                                sureTv.setText("返回首页");

                            } else if (bean.getData().getStatus() == 1) {
                                sbTv.setVisibility(View.GONE);
                                cgTv.setVisibility(View.GONE);
                                djsLl.setVisibility(View.VISIBLE);
                                sureTv.setVisibility(View.VISIBLE);
                                sureTv.setText("一键分享");
                            }
                        } else {
                            // For a member who is not the leader, the status used is that member's
                            // own entry in team_follow, not the team's status.
                            if (isTeamMember(bean.getData().getTeam_follow())) {
                                for (int i = 0; i < bean.getData().getTeam_follow().size(); i++) {
                                    if (user_id.equals(bean.getData().getTeam_follow().get(i).getFollow_user_id() + "")) {
                                        if (bean.getData().getTeam_follow().get(i).getStatus() == 2) {
                                            sbTv.setVisibility(View.GONE);
                                            cgTv.setVisibility(View.VISIBLE);
                                            djsLl.setVisibility(View.GONE);
                                            sureTv.setText("返回首页");
                                        } else if (bean.getData().getTeam_follow().get(i).getStatus() == 3) {
                                            sbTv.setVisibility(View.VISIBLE);
                                            cgTv.setVisibility(View.GONE);
                                            djsLl.setVisibility(View.GONE);
                                            sureTv.setText("返回首页");

                                        } else if (bean.getData().getTeam_follow().get(i).getStatus() == 1) {
                                            sbTv.setVisibility(View.GONE);
                                            cgTv.setVisibility(View.GONE);
                                            djsLl.setVisibility(View.VISIBLE);
                                            sureTv.setVisibility(View.VISIBLE);
                                            sureTv.setText("一键分享");
                                        }
                                    }
                                }

                            } else {
                                // A viewer who is neither leader nor member sees the countdown and
                                // the join button.
                                sbTv.setVisibility(View.GONE);
                                cgTv.setVisibility(View.GONE);
                                djsLl.setVisibility(View.VISIBLE);
                                sureTv.setVisibility(View.VISIBLE);
                                sureTv.setText("一键参团");
                            }

                        }
                        // If the new end time has already passed, the countdown timer is stopped
                        // here too, without waiting for the next tick.
                        found_end_time = bean.getData().getFound_end_time();
                        String diff = DisplayUtil.dateDiff(found_end_time);
                        if (!TextUtils.isEmpty(diff)) {
                            timeTv.setText(diff);
                        } else {
                            timeTv.setText("00:00:00");
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                        // the leader comes first, then the followers, then empty slots up to the needed size
                        mList1.clear();
                        // The leader's row is built from team-level fields, because team_follow
                        // holds only the followers.
                        TeamsFollowBean.DataBean.TeamFollowBean teamFollowBean = new TeamsFollowBean.DataBean.TeamFollowBean();
                        teamFollowBean.setFollow_user_head_pic(bean.getData().getHead_pic());
                        teamFollowBean.setFollow_user_nickname(bean.getData().getNickname());
                        teamFollowBean.setIs_win(bean.getData().getIs_win());
                        teamFollowBean.setStatus(bean.getData().getStatus());
                        mList1.add(teamFollowBean);
                        mList1.addAll(bean.getData().getTeam_follow());
                        // For example, if need is 5 and there are 2 followers, the list holds 3
                        // entries, so missing is 2 and two blank entries bring it to 5. If the
                        // list already meets need, nothing is added.
                        if (mList1.size() < bean.getData().getNeed()) {
                            int missing = bean.getData().getNeed() - mList1.size();
                            for (int i = 0; i < missing; i++) {
                                TeamsFollowBean.DataBean.TeamFollowBean teamFollowBean1 = new TeamsFollowBean.DataBean.TeamFollowBean();
                                teamFollowBean1.setFollow_user_head_pic("");
                                teamFollowBean1.setFollow_user_nickname("");
                                teamFollowBean1.setIs_win(0);
                                teamFollowBean1.setStatus(0);
                                mList1.add(teamFollowBean1);
                            }
                        }
                        teamsFollowMembersAdapter.notifyDataSetChanged();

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
     * Scans the followers and returns true at the first follow_user_id that matches the stored
     * user_id as a string. An empty list gives false.
     */
    private boolean isTeamMember(List<TeamsFollowBean.DataBean.TeamFollowBean> team_follow) {
        boolean isTeamMem = false;
        for (int i = 0; i < team_follow.size(); i++) {
            if (user_id.equals(team_follow.get(i).getFollow_user_id() + "")) {
                isTeamMem = true;
                break;
            }
        }
        return isTeamMem;
    }

    /**
     * Requests recommended goods for the current page and appends them. Refresh and load-more set
     * page before calling.
     */
    private void initGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("is_recommend", "1");
        ApiManager.getInstence().getDailyService().team_activity_index(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // Both finish calls are made because either gesture may have started this
                    // request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String data = response.body().string();
                    Logger.getLogger().e("------" + data);
                    TeamActivityIndexBean bean = new Gson().fromJson(data, TeamActivityIndexBean.class);
                    if (bean.getCode() == 1) {
                        // Items are appended only when code is 1, but the adapter is notified
                        // either way.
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
                // Once the activity is destroyed the views are not touched.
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
