/*
 * Shows the announcement list in a RecyclerView, loaded once with no paging or refresh. initData
 * styles the title bar, attaches the adapter to mList and calls initNotice. initNotice shows a
 * loading dialog, requests noticeList, and on success appends every returned item to mList and
 * notifies the adapter. Both callbacks close the dialog, and failures surface as toasts.
 */
package com.bratanor.singlegroupbuy.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.NoticeListAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.NoticeListBean;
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
 * 公告列表
 */
public class NoticeListActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds this list by reference; it is filled in place by initNotice.
     */
    private List<NoticeListBean.DataBean> mList = new ArrayList<>();
    private NoticeListAdapter noticeListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    public void initData() {
        titleTv.setText("公告");
        // The title row is padded by the status bar height because the next calls make the status
        // bar translucent so content draws under it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        noticeListAdapter = new NoticeListAdapter(R.layout.layout_notice_list_adapter, mList);
        recyclerView.setAdapter(noticeListAdapter);
        initNotice();
    }

    /**
     * Opens the loading dialog itself, unlike the paged screens, so every call shows it and the
     * callbacks close it. The list is appended to, not cleared, so a second call would add the
     * same notices again.
     */
    private void initNotice() {
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().noticeList().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // A parse error or a missing body is caught below and only printed, leaving
                    // mList unchanged.
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    NoticeListBean bean = new Gson().fromJson(string, NoticeListBean.class);
                    // Code 1 appends the data array directly, since this response has no nested
                    // page list.
                    if (bean.getCode() == 1) {
                        mList.addAll(bean.getData());
                        noticeListAdapter.notifyDataSetChanged();
                    } else {
                        // Any other code shows the server's message and leaves the list as it was.
                        ToastUtil.makeToast(mInstance, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure closes the dialog and shows a generic failure toast.
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }
}
