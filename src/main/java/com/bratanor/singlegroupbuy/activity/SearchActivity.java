/*
 * Searches one of three server lists by the text in ssEt and shows the results in the RecyclerView
 * that matches the search kind. The search kind comes from a picker and is stored in the shared
 * type field. initData pairs each list field with its adapter and item-click handler, and initType
 * builds the picker, whose selection sets type and switches which list is visible. A search click
 * clears the list for the current type, resets page to 1 and calls one fetch method. That method's
 * Retrofit callback parses the JSON body with Gson, appends the items to the same list and
 * notifies the adapter, and item clicks read the list back by position to open a details screen.
 */
package com.bratanor.singlegroupbuy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.BargainHomeAdapter;
import com.bratanor.singlegroupbuy.adapter.GroupBuyListAdapter;
import com.bratanor.singlegroupbuy.adapter.HomeGoodsAdapter;
import com.bratanor.singlegroupbuy.adapter.OneYuanGoodsAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.BargainHomeBean;
import com.bratanor.singlegroupbuy.bean.OneYueIndexBean;
import com.bratanor.singlegroupbuy.bean.TeamActivityIndexBean;
import com.bratanor.singlegroupbuy.bean.TeamsDtBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.zrq.divider.Divider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity {


    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.ss_et)
    EditText ssEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    private OptionsPickerView pvOptions;
    private List<String> typeList = new ArrayList<>();
    /**
     * Picker index of the search kind: 0 queries by found_no into mList2, 1 by launch_no into
     * mList3, and 2 by keywords into mList. It starts at 0, so a search made before any pick uses
     * the first mode.
     */
    private int type;
    /**
     * Each list below goes to its adapter in initData. The fetch callbacks add to the list and
     * then call notifyDataSetChanged, and the click handlers index into it by position, so each
     * list must stay paired with its adapter.
     */
    private List<TeamActivityIndexBean.DataBean.ListBean> mList=new ArrayList<>();
    private HomeGoodsAdapter homeGoodsAdapter;
    private OneYuanGoodsAdapter oneYuanGoodsAdapter;
    private List<OneYueIndexBean.DataBean.ListBean> mList1=new ArrayList<>();
    private List<TeamsDtBean.DataBean.ListBean> mList2=new ArrayList<>();
    private GroupBuyListAdapter groupBuyListAdapter;
    private List<BargainHomeBean.DataBean.ListBean> mList3=new ArrayList<>();
    private BargainHomeAdapter bargainHomeAdapter;
    /**
     * Sent as the page query parameter; every new search sets it back to 1 before fetching.
     */
    private int page=1;

    @Override
    public void initData() {

        // Pads the title bar top by the status bar height, so its content sits below the status
        // bar once the translucent status bar lets the window draw under it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);

        // Builds pvOptions here, so the picker already exists when type_tv is clicked.
        initType();

        recyclerView.setLayoutManager(new GridLayoutManager(mInstance, 2));
        // A transparent divider 10 wide and 10 high only opens gaps between the two grid columns
        // and rows, with no header or footer rows excluded.
        recyclerView.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).width(10).height(10).headerCount(0).footerCount(0).build());
        homeGoodsAdapter = new HomeGoodsAdapter(R.layout.layout_home_goods_adapter, mList);
        recyclerView.setAdapter(homeGoodsAdapter);

        recyclerView1.setLayoutManager(new GridLayoutManager(mInstance, 2));
        recyclerView1.addItemDecoration(Divider.builder().color(Color.TRANSPARENT).width(10).height(10).headerCount(0).footerCount(0).build());
        oneYuanGoodsAdapter = new OneYuanGoodsAdapter(R.layout.layout_one_yuan_goods_adapter, mList1);
        recyclerView1.setAdapter(oneYuanGoodsAdapter);


        recyclerView2.setLayoutManager(new LinearLayoutManager(mInstance));
        groupBuyListAdapter = new GroupBuyListAdapter(R.layout.layout_team_follow_goods_layout, mList2);
        recyclerView2.setAdapter(groupBuyListAdapter);


        recyclerView3.setLayoutManager(new LinearLayoutManager(mInstance));
        bargainHomeAdapter = new BargainHomeAdapter(R.layout.layout_bargain_home_adapter, mList3);
        recyclerView3.setAdapter(bargainHomeAdapter);



        // position indexes mList, the list that initPt fills, so the goods_id sent is the one for
        // the tapped cell.
        homeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mInstance, GoodsDetailsActivity.class).putExtra("goods_id",mList.get(position).getGoods_id()));
            }
        });

        oneYuanGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mInstance, GoodsDetailsActivity.class).putExtra("goods_id",mList1.get(position).getGoods_id()));
            }
        });

        groupBuyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the group detail screen with the id of the mList2 row as found_id.
                startActivity(new Intent(mInstance,FoundJoinTeamsActivity.class).putExtra("found_id",mList2.get(position).getId()));
            }
        });

        bargainHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Appending "" turns the id into a String, so bargain_launch_id travels as a
                // String extra and not as a number.
                startActivity(new Intent(mInstance, BargainDetailsActivity.class).putExtra("bargain_launch_id",mList3.get(position).getId()+""));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.left_back, R.id.type_tv, R.id.right_icon_ll})
    public void onViewClicked(View view) {
        // All three bound views share this handler, and it branches on the clicked view id.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.type_tv:
                // Hides the keyboard through typeTv's window before the picker opens over the
                // screen.
                DisplayUtil.hideSoftInput(mInstance, typeTv);
                pvOptions.show();
                break;
            case R.id.right_icon_ll:
                // The text is trimmed first, so input of only spaces counts as empty. The method
                // returns before the loading dialog is created, so no dialog is left open.
                if (TextUtils.isEmpty(ssEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入商品名称/拼团编号");
                    return;
                }
                DisplayUtil.hideSoftInput(mInstance, typeTv);
                // Each fetch method closes this dialog through cancelLoadingDialog in both its
                // onResponse and onFailure.
                ViewUtils.createLoadingDialog(mInstance, "");
                // Example: picking the third picker entry sets type to 2, so this branch clears
                // mList and calls initPt, which queries team_activity_index with the keywords.
                // Types 0 and 1 go to initBh and initKjbh.
                if (type==2) {
                    // The callbacks only ever call addAll, so clearing here makes new results
                    // replace the previous search instead of adding to it.
                    mList.clear();
                    homeGoodsAdapter.notifyDataSetChanged();
                    page = 1;
                    initPt();
                }else if (type==0){
                    mList2.clear();
                    groupBuyListAdapter.notifyDataSetChanged();
                    page = 1;
                    initBh();
                }else if(type==1){
                    mList3.clear();
                    bargainHomeAdapter.notifyDataSetChanged();
                    page = 1;
                    initKjbh();
                }
                break;
        }
    }

    /**
     * Queries bargain_launch_index with page and the trimmed text as launch_no, and appends the
     * result to mList3, which recyclerView3 shows.
     */
    private void initKjbh() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("launch_no", ssEt.getText().toString().trim());
        ApiManager.getInstence().getDailyService().bargain_launch_index(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The dialog is closed before the try block, so it closes even when
                        // reading or parsing the body throws.
                        ViewUtils.cancelLoadingDialog();
                        try {
                            // Ends any refresh or load-more animation that refreshLayout is
                            // showing, whatever the outcome.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Retrofit's body() is null for an unsuccessful response. That case,
                            // like bad JSON, lands in the catch: the list stays as the search left
                            // it, and only the stack trace is printed.
                            String string = response.body().string();
                            Logger.getLogger().e("------" + string);
                            BargainHomeBean bargainIndexBean = new Gson().fromJson(string, BargainHomeBean.class);
                            // When code is anything other than 1, nothing is added, but
                            // notifyDataSetChanged still runs, so the list cleared before the
                            // search shows empty.
                            if (bargainIndexBean.getCode() == 1) {
                                mList3.addAll(bargainIndexBean.getData().getList());
                            }
                            bargainHomeAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        // After the dialog is cancelled, a destroyed activity returns here and
                        // skips the refresh layout and the toast.
                        if (isDestroyed()) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }

    /**
     * Queries teamFoundIndex with my_found fixed at 0 and the trimmed text as found_no, and
     * appends to mList2 for recyclerView2.
     */
    private void initBh() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("my_found", 0);
        map.put("found_no", ssEt.getText().toString().trim());
        ApiManager.getInstence().getDailyService().teamFoundIndex(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String string = response.body().string();
                            Logger.getLogger().e("------" + string);
                            TeamsDtBean teamsDtBean = new Gson().fromJson(string, TeamsDtBean.class);
                            if (teamsDtBean.getCode() == 1) {
                                mList2.addAll(teamsDtBean.getData().getList());
                            }
                            groupBuyListAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        if (isDestroyed()) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }

    /**
     * Queries lottery_index with the trimmed text as keywords and appends to mList1, which
     * recyclerView1 shows. The picker never changes the visibility of recyclerView1.
     */
    private void initOneYue() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("keywords", ssEt.getText().toString().trim());
        ApiManager.getInstence().getDailyService().lottery_index(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String string = response.body().string();
                            Logger.getLogger().e("------" + string);
                            OneYueIndexBean oneYueIndexBean = new Gson().fromJson(string, OneYueIndexBean.class);
                            if (oneYueIndexBean.getCode() == 1) {
                                mList1.addAll(oneYueIndexBean.getData().getList());
                            }
                            oneYuanGoodsAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ViewUtils.cancelLoadingDialog();
                        if (isDestroyed()) return;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }


    /**
     * Queries team_activity_index with the trimmed text as keywords and appends to mList, which
     * recyclerView shows in two columns.
     */
    private void initPt() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("keywords", ssEt.getText().toString().trim());
        ApiManager.getInstence().getDailyService().team_activity_index(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            String string = response.body().string();
                            Logger.getLogger().e("------" + string);
                            TeamActivityIndexBean teamActivityIndexBean = new Gson().fromJson(string, TeamActivityIndexBean.class);
                            if (teamActivityIndexBean.getCode() == 1) {
                                mList.addAll(teamActivityIndexBean.getData().getList());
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
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                    }
                });
    }

    /**
     * Fills typeList in the index order that type and the search branches rely on. The labels are
     * appended, so the method runs once, from initData.
     */
    private void initType() {
//        0拼团编号 1砍价编号 2拼团商品
        typeList.add("拼团编号");
        typeList.add("砍价编号");
        typeList.add("拼团商品");
        pvOptions = new OptionsPickerBuilder(mInstance, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stores the chosen index in type before the label and visibility change, so the
                // next search click uses the new mode.
                pvOptions.dismiss();
                type=options1;
                typeTv.setText(typeList.get(options1));

                // Leaves one of recyclerView, recyclerView2 and recyclerView3 visible. The lists
                // are not cleared here, so results from an earlier search of a type appear again
                // when that type is picked back.
                if (options1==0){
                    recyclerView.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.VISIBLE);
                    recyclerView3.setVisibility(View.GONE);
                }else if(options1==1){
                    recyclerView.setVisibility(View.GONE);
                    recyclerView2.setVisibility(View.GONE);
                    recyclerView3.setVisibility(View.VISIBLE);
                }else if (options1==2){
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView2.setVisibility(View.GONE);
                    recyclerView3.setVisibility(View.GONE);
                }
            }
        }).setTitleText("搜索类型").build();
        // The options go to the picker after build, from the same typeList whose index reaches
        // onOptionsSelect as options1.
        pvOptions.setPicker(typeList);
    }
}
