/*
 * Shows a paged, pull-to-refresh list of group-buy records chosen by the "flag" argument. Flags
 * "0" and "1" call myTeam with the page and scene set to the flag, filling mList through
 * MyGroupBuyAdapter; any other flag calls teamFoundIndex with the page and my_found set to 1,
 * filling mList1 through MyGroupBuyListAdapter. Refresh resets the shared page to 1 and clears the
 * active list, load-more raises the page, and each successful response appends its rows. Tapping a
 * row in either mode opens FoundJoinTeamsActivity with a found_id.
 */
package com.bratanor.singlegroupbuy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.activity.FoundJoinTeamsActivity;
import com.bratanor.singlegroupbuy.adapter.MyGroupBuyAdapter;
import com.bratanor.singlegroupbuy.adapter.MyGroupBuyListAdapter;
import com.bratanor.singlegroupbuy.base.BaseFragment;
import com.bratanor.singlegroupbuy.bean.MyGroupBuyBean;
import com.bratanor.singlegroupbuy.bean.TeamsDtBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的团购
 */

public class MyGroupBuyFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * mList is used for flags "0" and "1", mList1 otherwise; each adapter is handed its list
     * object, which is only cleared and appended to.
     */
    private List<MyGroupBuyBean.DataBean.ListBean> mList = new ArrayList<>();
    private List<TeamsDtBean.DataBean.ListBean> mList1 = new ArrayList<>();
    /**
     * One-based page for whichever request the flag selects: reset to 1 on refresh, raised before
     * load-more, and stepped back on failure when above 1.
     */
    private int page = 1;
    private String flag;
    private MyGroupBuyAdapter myGroupBuyAdapter;
    private MyGroupBuyListAdapter groupBuyListAdapter;

    public static MyGroupBuyFragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString("flag", flag);
        MyGroupBuyFragment fragment = new MyGroupBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_group_buy;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Must be present and non-null, because every branch below calls equals on it.
        flag = getArguments().getString("flag");

        // Both branches set the same LinearLayoutManager and differ only in the adapter and row
        // layout; the adapter not chosen stays null.
        if (flag.equals("0") || flag.equals("1")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            myGroupBuyAdapter = new MyGroupBuyAdapter(R.layout.layout_my_group_adapter, mList);
            recyclerView.setAdapter(myGroupBuyAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            groupBuyListAdapter = new MyGroupBuyListAdapter(R.layout.layout_team_follow_goods_layout, mList1);
            recyclerView.setAdapter(groupBuyListAdapter);
        }

        // Shown before the first request, after the adapter is in place, and closed by whichever
        // callback answers.
        ViewUtils.createLoadingDialog(mActivity, "");

        if (flag.equals("0") || flag.equals("1")) {
            initContent();
        } else {
            initContent1();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the active list and notifies its adapter first, so old rows go away
                // before page 1 is loaded again.
                page = 1;
                if (flag.equals("0") || flag.equals("1")) {
                    mList.clear();
                    myGroupBuyAdapter.notifyDataSetChanged();
                    initContent();
                } else {
                    mList1.clear();
                    groupBuyListAdapter.notifyDataSetChanged();
                    initContent1();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Keeps the rows already shown and requests the next page, whose rows are
                // appended.
                page++;
                if (flag.equals("0") || flag.equals("1")) {
                    initContent();
                } else {
                    initContent1();
                }
            }
        });

        // This test is the negation of the earlier flag checks, so it always picks the adapter
        // that was actually created.
        if (!flag.equals("0") && !flag.equals("1")) {
            groupBuyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // In this mode the record's own id is sent as found_id, while the other mode
                    // sends the record's getFound_id.
                    startActivity(new Intent(mActivity, FoundJoinTeamsActivity.class)
                            .putExtra("found_id", mList1.get(position).getId()));
                }
            });
        } else {
            myGroupBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(new Intent(mActivity, FoundJoinTeamsActivity.class)
                            .putExtra("found_id", mList.get(position).getFound_id()));
                }
            });
        }

    }

    /*我的团购*/
    private void initContent1() {
        // The map entries become the request parameters; my_found is always 1 for this list.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("my_found", 1);
        ApiManager.getInstence().getDailyService().
                teamFoundIndex(map).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Closes the dialog and indicators before parsing, so they stop even
                            // when parsing fails and the catch below only prints the stack trace.
                            ViewUtils.cancelLoadingDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                            String body = response.body().string();
                            Logger.getLogger().e("-------" + body);
                            TeamsDtBean teamsDtBean = new Gson().fromJson(body, TeamsDtBean.class);
                            // Only a code of 1 appends rows; any other code leaves the list
                            // unchanged but still notifies the adapter.
                            if (teamsDtBean.getCode() == 1) {
                                mList1.addAll(teamsDtBean.getData().getList());
                            }
                            groupBuyListAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        // Returns early when the fragment is detached, since getString and the
                        // toast need its activity; the dialog has already been closed.
                        if (!isAdded()) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // On network failure the rows stay as they were and a generic failure
                        // message is shown; the page that did not load is asked for again by the
                        // next load-more.
                        if (page > 1) page--;
                        ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
                    }
                });
    }


    private void initContent() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The flag is sent as scene, so the "0" and "1" tabs differ only in this parameter.
        map.put("scene", flag);
        ApiManager.getInstence().getDailyService().
                myTeam(map).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            ViewUtils.cancelLoadingDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                            String body = response.body().string();
                            Logger.getLogger().e("-------" + body);
                            MyGroupBuyBean myGroupBuyBean = new Gson().fromJson(body, MyGroupBuyBean.class);
                            // Same code-of-1 rule as initContent1.
                            if (myGroupBuyBean.getCode() == 1) {
                                mList.addAll(myGroupBuyBean.getData().getList());
                            }
                            myGroupBuyAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        if (!isAdded()) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // Same step-back as in initContent1, so a failed load-more asks for the
                        // same page next time.
                        if (page > 1) page--;
                        ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
                    }
                });
    }
}
