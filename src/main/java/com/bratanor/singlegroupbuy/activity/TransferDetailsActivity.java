/*
 * Shows the paged balance-detail list and lets the user pull to refresh or load further pages.
 * initData prepares the title and status bar, attaches an adapter backed by mList, shows a loading
 * dialog, fetches page 1, and then registers the refresh and load-more listeners. Both listeners
 * and the network callback share the page counter and mList. Refresh resets the counter to 1 and
 * empties the list; load-more advances it. initContent requests the current page and appends the
 * rows to the list, which the adapter displays directly.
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
import com.bratanor.singlegroupbuy.adapter.MingxiRecordAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.MingXiRecordBean;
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

public class TransferDetailsActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MingxiRecordAdapter mingxiRecordAdapter;

    /**
     * The adapter holds this same list instance, so it is only changed in place (clear, addAll),
     * never reassigned. Otherwise the adapter would stop seeing updates.
     */
    private List<MingXiRecordBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * The 1-based page number sent with each request.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_details;
    }

    @Override
    public void initData() {
        titleTv.setText("余额明细");
        // The status bar is made translucent, so the title bar is padded down by the status bar
        // height to stay visible below it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        mingxiRecordAdapter = new MingxiRecordAdapter(R.layout.layout_integral_record_adapter, mList);
        recyclerView.setAdapter(mingxiRecordAdapter);
        // The blocking dialog appears only for the first load. Later loads rely on the refresh
        // layout's own indicators, and both callbacks cancel the dialog.
        ViewUtils.createLoadingDialog(mInstance, "");
        initContent();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The old rows are removed and shown as gone before the new request. For example,
                // after pages 1–3 are loaded, a refresh leaves the list empty and then appends
                // only page 1.
                page = 1;
                mList.clear();
                mingxiRecordAdapter.notifyDataSetChanged();
                initContent();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request, so initContent asks for the page it now names. A
                // failed request steps it back.
                page++;
                initContent();
            }
        });
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    private void initContent() {
        // The page is sent as a decimal string, e.g. page 2 becomes "2".
        ApiManager.getInstence().getDailyService()
                .moneyLog(page + "")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            // Both indicators are stopped because the callback cannot tell whether
                            // a refresh or a load-more started the request. This happens before
                            // parsing, so the indicators stop even if parsing throws.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String result = response.body().string();
                            Logger.getLogger().e("------" + result);
                            MingXiRecordBean bean = new Gson().fromJson(result, MingXiRecordBean.class);
                            // Only code 1 appends rows. Any other code leaves the list as it was,
                            // but the adapter is still notified.
                            if (bean.getCode() == 1) {
                                mList.addAll(bean.getData().getList());
                            }
                            mingxiRecordAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        // The dialog is cancelled first, and then views are not touched once the
                        // activity has been destroyed.
                        if (isDestroyed()) return;
                        // The page that did not load is asked for again by the next load-more.
                        if (page > 1) page--;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }
}
