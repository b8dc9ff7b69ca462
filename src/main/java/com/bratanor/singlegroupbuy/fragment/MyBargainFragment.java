/*
 * Shows a paged, pull-to-refresh list of bargain records, with the kind of record picked by the
 * "flag" argument given to newInstance. Flags "1" and "2" load records through bargain_myLaunch
 * into mList shown by MyBargainAdapter, and any other flag loads records through bargain_myFollow
 * into mList1 shown by MyBargainJoinAdapter. Refresh resets the shared page counter to 1 and
 * clears the active list, load-more raises it, and each successful response appends its rows to
 * the list the adapter was built on. Tapping a row opens BargainDetailsActivity, and tapping the
 * ct_tv child opens SureOrderActivity for that record.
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
import com.bratanor.singlegroupbuy.activity.BargainDetailsActivity;
import com.bratanor.singlegroupbuy.activity.SureOrderActivity;
import com.bratanor.singlegroupbuy.adapter.MyBargainAdapter;
import com.bratanor.singlegroupbuy.adapter.MyBargainJoinAdapter;
import com.bratanor.singlegroupbuy.base.BaseFragment;
import com.bratanor.singlegroupbuy.bean.MyBargainBean;
import com.bratanor.singlegroupbuy.bean.MyBargainJoinBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的砍价
 */

public class MyBargainFragment extends BaseFragment {

    /**
     * Filled in by MyBargainFragment_ViewBinding from the fragment's layout, so these views are
     * only usable once binding has run, which onBaseCreate relies on.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backs myBargainAdapter, which is handed this same list object; the code only clears and
     * appends to it and then calls notifyDataSetChanged, so the adapter keeps seeing the current
     * rows.
     */
    private List<MyBargainBean.DataBean.ListBean> mList = new ArrayList<>();
    private List<MyBargainJoinBean.DataBean.ListBean> mList1 = new ArrayList<>();
    /**
     * One-based page number sent with every request in either mode. Example: after pages 1 and 2
     * load, load-more asks for 3; if that fails the failure handler steps back to 2, so the next
     * load-more asks for 3 again.
     */
    private int page = 1;
    /**
     * Read once from the arguments and compared with equals everywhere, so it must not be null;
     * "1" or "2" selects the launch list and is also sent with that request, anything else selects
     * the follow list.
     */
    private String flag;
    private MyBargainAdapter myBargainAdapter;
    private MyBargainJoinAdapter myBargainJoinAdapter;

    /**
     * Keeps the flag in the arguments Bundle rather than a field, so onBaseCreate can read it back
     * whenever the fragment is created from its arguments.
     */
    public static MyBargainFragment newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString("flag", flag);
        MyBargainFragment fragment = new MyBargainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_my_bargain;
    }

    @Override
    public void onBaseCreate(Bundle savedInstanceState) {
        // Assumes the fragment came from newInstance; without arguments getArguments() returns
        // null and this line throws.
        flag = getArguments().getString("flag");

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // Opened before the first request; whichever callback runs closes it.
        ViewUtils.createLoadingDialog(mActivity, "");

        // Exactly one of the two adapters is created here, and the other stays null, so every
        // later adapter access sits behind the same flag test.
        if (flag.equals("1")||flag.equals("2")) {
            myBargainAdapter = new MyBargainAdapter(R.layout.layout_bargain_home_adapter, mList);
            recyclerView.setAdapter(myBargainAdapter);
            initContent();
        } else {
            myBargainJoinAdapter = new MyBargainJoinAdapter(R.layout.layout_bargain_home_adapter, mList1);
            recyclerView.setAdapter(myBargainJoinAdapter);
            initContent1();
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and notifies the adapter before requesting, so stale rows
                // disappear at once and the response refills the list starting from page 1.
                page = 1;
                if (flag.equals("1")||flag.equals("2")) {
                    mList.clear();
                    myBargainAdapter.notifyDataSetChanged();
                    initContent();
                } else {
                    mList1.clear();
                    myBargainJoinAdapter.notifyDataSetChanged();
                    initContent1();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises the page before the request and leaves the list as it is, so the new
                // page's rows land after the ones already shown.
                page++;
                if (flag.equals("1")||flag.equals("2")) {
                    initContent();
                } else {
                    initContent1();
                }
            }
        });


        if (flag.equals("1")||flag.equals("2")) {
            myBargainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The id is turned into a String with + "" here, while the ct_tv handler below
                    // passes getter values as they are.
                    startActivity(new Intent(mActivity, BargainDetailsActivity.class)
                            .putExtra("bargain_launch_id", mList.get(position).getId() + ""));
                }
            });
            myBargainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the ct_tv child is handled; clicks on any other child fall through the
                    // switch and do nothing.
                    switch (view.getId()) {
                        case R.id.ct_tv:
                            // Opens the order screen for this record with type 4, a quantity of
                            // "1" and an empty flag.
                            startActivity(new Intent(mActivity, SureOrderActivity.class)
                                    .putExtra("goods_id", mList.get(position).getGoods_id())
                                    .putExtra("bargain_launch_id", mList.get(position).getId())
                                    .putExtra("type", 4)
                                    .putExtra("goods_num", "1")
                                    .putExtra("item_id", mList.get(position).getSpec_key())
                                    .putExtra("flag", ""));
                            break;
                    }
                }
            });
        } else {
            myBargainJoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Follow records carry the launch id directly, while the goods id for the
                    // order screen comes from the nested getBargain_launch() object.
                    startActivity(new Intent(mActivity, BargainDetailsActivity.class)
                            .putExtra("bargain_launch_id", mList1.get(position).getBargain_launch_id() + ""));
                }
            });
            myBargainJoinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ct_tv:
                            startActivity(new Intent(mActivity, SureOrderActivity.class)
                                    .putExtra("goods_id", mList1.get(position).getBargain_launch().getGoods_id())
                                    .putExtra("bargain_launch_id", mList1.get(position).getBargain_launch_id())
                                    .putExtra("type", 4)
                                    .putExtra("goods_num", "1")
                                    .putExtra("item_id", mList1.get(position).getSpec_key())
                                    .putExtra("flag", ""));
                            break;
                    }
                }
            });
        }

    }

    /*参与砍价*/
    private void initContent1() {
        // Requests one page of followed bargains; the page number is sent as a String.
        ApiManager.getInstence().getDailyService().
                bargain_myFollow(page + "").
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Closes the dialog and both refresh indicators before parsing, so
                            // they stop even when the parsing below throws.
                            ViewUtils.cancelLoadingDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                            // An empty or unparseable body throws here or in fromJson and lands in
                            // the catch, which only prints the stack trace, so the list stays as
                            // it was.
                            String body = response.body().string();
                            Logger.getLogger().e("-----" + body);

                            MyBargainJoinBean joinBean = new Gson().fromJson(body, MyBargainJoinBean.class);
                            // Rows are appended only when code is 1; any other code leaves the
                            // list unchanged, though the adapter is still notified.
                            if (joinBean.getCode() == 1) {
                                mList1.addAll(joinBean.getData().getList());
                            }
                            myBargainJoinAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        // The dialog is closed first in every case, but the rest needs the
                        // fragment attached, since getString and the toast use its activity.
                        if (!isAdded()) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // On network failure the list stays as it was and a generic failure
                        // message is shown; the page that did not load is asked for again by the
                        // next load-more.
                        if (page > 1) page--;
                        ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
                    }
                });
    }

    /*发起砍价*/
    private void initContent() {
        // Sends the page plus the flag, so the "1" and "2" tabs differ only by this second request
        // parameter.
        ApiManager.getInstence().getDailyService().
                bargain_myLaunch(page + "", flag).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            ViewUtils.cancelLoadingDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                            String body = response.body().string();
                            Logger.getLogger().e("-----" + body);

                            MyBargainBean myBargainBean = new Gson().fromJson(body, MyBargainBean.class);
                            // Same rule as the follow request: only a code of 1 adds rows.
                            if (myBargainBean.getCode() == 1) {
                                mList.addAll(myBargainBean.getData().getList());
                            }
                            myBargainAdapter.notifyDataSetChanged();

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

                        // Same step-back as in initContent1, so a failed load-more is retried with
                        // the same page.
                        if (page > 1) page--;
                        ToastUtil.makeToast(mActivity, getString(R.string.onFailure));
                    }
                });
    }
}
