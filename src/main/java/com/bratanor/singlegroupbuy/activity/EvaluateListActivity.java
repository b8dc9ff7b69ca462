/*
 * Lists the reviews of one goods item page by page. initData reads the goods id from the intent,
 * attaches the adapter to mList and loads page 1 behind a loading dialog. Refresh resets the page
 * to 1 and load-more advances it, and both call initComment. A successful page 1 response replaces
 * the list, any later page is appended, and then the adapter is redrawn.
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
import com.bratanor.singlegroupbuy.adapter.EvaluateMoreListAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.EvaluateListBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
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

public class EvaluateListActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private EvaluateMoreListAdapter evaluateMoreListAdapter;
    /**
     * Shared with the adapter by reference, so it is only changed in place.
     */
    private List<EvaluateListBean.DataBean.ListBean> mList = new ArrayList<>();
    private int page = 1;
    /**
     * Falls back to 0 when the intent has no "goods_id" extra, and is then sent as is.
     */
    private int goods_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_list;
    }

    @Override
    public void initData() {
        titleTv.setText("商品评价");
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        goods_id = getIntent().getIntExtra("goods_id", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        evaluateMoreListAdapter = new EvaluateMoreListAdapter(R.layout.layout_evaluate_list_adapter, mList);
        recyclerView.setAdapter(evaluateMoreListAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is not cleared here; old rows remain until the page 1 response replaces
                // them, so a failed refresh keeps the previous content.
                page = 1;
                initComment();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from the last page requested; for example, with pages 1 to 3 loaded
                // this requests page 4.
                page++;
                initComment();
            }
        });
        // The dialog is shown only for this first load; later loads use the refresh layout's
        // indicators.
        ViewUtils.createLoadingDialog(mInstance, "");
        initComment();
    }

    @OnClick(R.id.left_back)
    public void onViewClicked() {
        finish();
    }

    private void initComment() {
        // The server reads the goods id and the one-based page number from this map.
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("page", page);
        ApiManager.getInstence().getDailyService().getGoodsComment(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    EvaluateListBean bean = new Gson().fromJson(json, EvaluateListBean.class);
                    if (bean.getCode() == 1) {
                        // Clearing only when the page 1 response arrives keeps refresh from
                        // emptying the list before new data exists.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(bean.getData().getList());
                        evaluateMoreListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                // Stops both indicators because one callback serves refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }
}
