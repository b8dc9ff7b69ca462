/*
 * Shows the user's group-buy tickets as a paged list with pull-to-refresh and load-more. initData
 * styles the title bar, attaches the adapter to the shared mList, shows a loading dialog and
 * requests page 1 through initContent. Refresh resets page and empties mList before requesting
 * again, while load-more increments page. Each successful response appends the rows to mList and
 * notifies the adapter. Both callbacks close the dialog and stop the refresh and load-more
 * indicators.
 */
package com.bratanor.singlegroupbuy.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.MyTicketAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.MyTicketBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 拼团券
 */
public class MyTicketActivity extends BaseActivity {

    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyTicketAdapter myTicketAdapter;
    /**
     * The adapter holds this list by reference, so it is cleared and appended to in place and
     * never reassigned.
     */
    private List<MyTicketBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * One-based page number. Refresh sets it to 1 and each load-more adds one, so after two
     * load-mores it is 3.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override
    public void initData() {
        // The title row is padded by the status bar height because the status bar is made
        // translucent and content draws beneath it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("拼团券");
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        myTicketAdapter = new MyTicketAdapter(R.layout.layout_my_ticket_adapter, mList);
        recyclerView.setAdapter(myTicketAdapter);
        // Shown only for the initial request. Refresh and load-more use the layout's own
        // indicators, and each callback closes the dialog.
        ViewUtils.createLoadingDialog(mInstance, "");
        initContent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing here lets the response simply append, so page 1 replaces the earlier
                // rows.
                page = 1;
                mList.clear();
                initContent();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initContent();
            }
        });
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Passes page converted to a string to ticket_my and appends the returned list to mList. It
     * never changes page, so callers set it first.
     */
    private void initContent() {
        ApiManager.getInstence().getDailyService()
                .ticket_my(page + "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            // Ends both indicators before the body is read, so a parse error
                            // caught below still stops the animation.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String result = response.body().string();
                            Logger.getLogger().e("------" + result);
                            MyTicketBean bean = new Gson().fromJson(result, MyTicketBean.class);
                            // Rows are added only for code 1, but the adapter is notified either
                            // way, which redraws a list that refresh may already have emptied.
                            if (bean.getCode() == 1) {
                                mList.addAll(bean.getData().getList());
                            }
                            myTicketAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A network failure shows a toast and leaves mList and page untouched.
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }
}
