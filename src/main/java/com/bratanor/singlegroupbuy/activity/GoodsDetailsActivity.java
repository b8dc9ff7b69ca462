/*
 * Shows one product's details screen and sends the purchase actions started from it. initData
 * reads goods_id from the launching intent, sets up both lists, then enqueues the first comment
 * page and the product detail request one after the other without waiting. When the detail
 * arrives, setData stores prom_type, prom_id and cover, fills the banner and prices, and picks
 * which sections and buy buttons to show. For prom_type 2 it also loads joinable teams, and for
 * prom_type 4 it prepares a picker of participant counts. Every buy button opens showGGDialog with
 * a flag. The dialog writes the chosen spec ids into selectIdList and itemId, which the cart,
 * order and bargain steps later read.
 */
package com.bratanor.singlegroupbuy.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.CanFollowTeamsAdapter;
import com.bratanor.singlegroupbuy.adapter.EvaluateListAdapter;
import com.bratanor.singlegroupbuy.adapter.GoodTypeAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.BargainPersonNumBean;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.bean.CanFollowTeamsBean;
import com.bratanor.singlegroupbuy.bean.EvaluateListBean;
import com.bratanor.singlegroupbuy.bean.GoodsDetailsBean;
import com.bratanor.singlegroupbuy.bean.LaunchBargainBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.AutoUtils;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.HtmlUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.views.GlideImageLoader;
import com.zrq.divider.Divider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsDetailsActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.xl_tv)
    TextView xlTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.pt_tv)
    TextView ptTv;
    @BindView(R.id.ptj_tv)
    TextView ptjTv;
    @BindView(R.id.yj_tv)
    TextView yjTv;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pt_webView)
    WebView ptWebView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.pt_ll)
    LinearLayout ptLl;
    @BindView(R.id.oneYuan_ll)
    LinearLayout oneYuanLl;
    @BindView(R.id.ddgm_tv)
    TextView ddgmTv;
    @BindView(R.id.ptj_tv1)
    TextView ptjTv1;
    @BindView(R.id.yj_tv1)
    TextView yjTv1;
    @BindView(R.id.xs_tv1)
    TextView xsTv1;
    @BindView(R.id.kj_webView)
    WebView kjWebView;
    @BindView(R.id.xs_tv)
    TextView xsTv;
    @BindView(R.id.hyj_tv)
    TextView hyjTv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.pd_ll)
    LinearLayout pdLl;
    @BindView(R.id.evaluate_num_tv)
    TextView evaluate_num_tv;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;//商品评论
    @BindView(R.id.kj_ll)
    LinearLayout kjLl;
    @BindView(R.id.kj_ljgm_ll)
    LinearLayout kjLjgmLl;
    @BindView(R.id.kj_fqkj_ll)
    LinearLayout kjFqkjLl;
    @BindView(R.id.dsj_tv)
    TextView dsjTv;
    @BindView(R.id.yj_tv2)
    TextView yjTv2;
    @BindView(R.id.kj_tv)
    TextView kjTv;
    @BindView(R.id.ddgm_ll)
    LinearLayout ddgmLl;
    @BindView(R.id.ljgm_ll)
    LinearLayout ljgmLl;
    @BindView(R.id.gwc_ll)
    LinearLayout gwcLl;
    @BindView(R.id.fqpt_ll)
    LinearLayout fqptLl;
    /**
     * Full image URLs for the banner, each built as Constants.IP1 plus a path from the detail
     * response; setData appends to it without clearing.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Backing list shared with canFollowTeamsAdapter; initCanJoinList adds at most the first two
     * teams of its response, and the item click handler indexes this same list.
     */
    private List<CanFollowTeamsBean.DataBean> canFollewList = new ArrayList<>();
    private CanFollowTeamsAdapter canFollowTeamsAdapter;

    /**
     * Relative image path from the detail response, prefixed with Constants.IP1 for the dialog's
     * head image; it stays null until setData runs.
     */
    private String cover;
    private EvaluateListAdapter evaluateListAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    /**
     * goods_id comes from the intent and is 0 when the extra is absent. prom_type and prom_id stay
     * 0 until setData, and bargain_launch_id is only copied from prom_id for prom_type 4.
     */
    private int goods_id, prom_type, prom_id, bargain_launch_id;
    /**
     * Quantity as the text read from the dialog at confirm time, sent as a string rather than
     * parsed.
     */
    private String good_num = "1";
    /**
     * Ids of the checked spec values, ordered by group and then by value position, rebuilt from
     * the check flags after every spec click.
     */
    private ArrayList<String> selectIdList = new ArrayList<>();
    /**
     * Comma-joined form of selectIdList, e.g. ids 6 and 8 give "6,8". It is sent as key, spec_key
     * or item_id, and it stays empty when no spec has been picked.
     */
    private String itemId = "";
    /**
     * Spec groups from the detail response. Their value beans carry the check flags that
     * GoodTypeAdapter draws and that checkGroup changes.
     */
    private List<GoodsDetailsBean.DataBean.SpecListBean> attribute_list = new ArrayList<>();
    /**
     * Stays null until initBargainNum gets a code 1 response; the confirm button for flag 4 only
     * shows it when it is set.
     */
    private OptionsPickerView pvOptions;//选择参与砍价人数

    /**
     * Backing list of evaluateListAdapter, filled once from the first comment page.
     */
    private List<EvaluateListBean.DataBean.ListBean> comList = new ArrayList<>();//商品评论
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        // The status bar is made translucent just below, so the title bar is padded down by the
        // status bar's height to keep its content clear of it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("商品详情");

        rightIcon.setBackgroundResource(R.mipmap.ic_share_icon);
        // With no extra, every request on this screen is sent for goods id 0.
        goods_id = getIntent().getIntExtra("goods_id", 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenWidth());//正方形
        banner.setLayoutParams(params);

        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        // Draws a 3-pixel gray2 separator under the team rows; the header and footer counts of 0
        // exclude no rows.
        recyclerView.addItemDecoration(Divider.builder()
                .color(getResources().getColor(R.color.gray2))
                .width(0)
                .height(3)
                .headerCount(0)
                .footerCount(0)
                .build());
        canFollowTeamsAdapter = new CanFollowTeamsAdapter(R.layout.layout_can_follow_teams_adapter, canFollewList);
        recyclerView.setAdapter(canFollowTeamsAdapter);
        canFollowTeamsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The found_id of the tapped team is passed on, read from the same list the
                // adapter draws.
                startActivity(new Intent(mInstance, FoundJoinTeamsActivity.class).putExtra("found_id", canFollewList.get(position).getId()));
            }
        });
        //商品评论
        recyclerView1.setLayoutManager(new LinearLayoutManager(mInstance));
        evaluateListAdapter = new EvaluateListAdapter(R.layout.layout_evaluate_list_adapter,comList);
        recyclerView1.setAdapter(evaluateListAdapter);
        // The comment request does not touch the loading dialog, so it can finish before or after
        // the detail request without affecting it.
        initComment();//评论列表

        // Opens the loading dialog and fetches the product; most of the screen stays unfilled
        // until this response reaches setData.
        initContent();
    }
    @OnClick({R.id.pd_ll, R.id.kj_fqkj_ll, R.id.fqpt_ll, R.id.gwc_ll, R.id.left_back, R.id.more_iv, R.id.more_tv,R.id.more_iv2, R.id.more_tv2, R.id.kf_ll, R.id.ddgm_ll, R.id.kj_ljgm_ll, R.id.ljgm_ll})
    public void onViewClicked(View view) {
        // Buy buttons map to dialog flags: cart 0, start group 2, buy alone 3, and both direct-buy
        // buttons 9. Flags 3 and 9 lead to the same order screen and differ only in the type extra
        // passed.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.more_iv:
            case R.id.more_tv:
                //更多拼单
                startActivity(new Intent(mInstance, GroupBuyActivity.class).putExtra("goods_id", goods_id));
                break;
            case R.id.more_iv2:
            case R.id.more_tv2:
                //更多评论
                startActivity(new Intent(mInstance, EvaluateListActivity.class).putExtra("goods_id",goods_id));
                break;
            case R.id.kf_ll:
                //客服
                goToActivity(KefuActivity.class);
                break;
            case R.id.gwc_ll:
                //加入购物车
                showGGDialog(0);
                break;
            case R.id.ddgm_ll:
                //直接购买
                showGGDialog(9);
                break;
            case R.id.fqpt_ll:
                //发起拼团
                showGGDialog(2);
                break;
            case R.id.ljgm_ll:
                //单独购买
                showGGDialog(3);
                break;
            case R.id.kj_ljgm_ll:
                //单独购买
                showGGDialog(9);
                break;
            case R.id.kj_fqkj_ll:
                //发起砍价
                showGGDialog(4);
                break;
        }
    }

    /**
     * 请求砍价人数
     */
    private void initBargainNum() {
        // The launch id is sent as a string. By the time setData calls this, the caller has
        // already cancelled the loading dialog, so the cancel calls below have nothing of this
        // request's to close.
        ApiManager.getInstence().getDailyService().getPersonSet(bargain_launch_id + "").
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            String string = response.body().string();
                            Logger.getLogger().e("------" + string);
                            BargainPersonNumBean bargainPersonNumBean = new Gson().
                                    fromJson(string, BargainPersonNumBean.class);
                            if (bargainPersonNumBean.getCode() == 1) {
                                // The picker is only built here, not shown; the spec dialog shows
                                // it when confirmed with flag 4.
                                pvOptions = new OptionsPickerBuilder(mInstance, new OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                        // options1 indexes the same person_set list given to
                                        // setPicker, so the chosen entry is sent as need
                                        // unchanged.
                                        String need = bargainPersonNumBean.getData().getPerson_set().get(options1);
                                        initLaunchBargain(bargain_launch_id, need);//发起砍价
                                    }
                                }).setTitleText("参与砍价人数").build();
                                pvOptions.setPicker(bargainPersonNumBean.getData().getPerson_set());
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
     * 发起砍价
     *
     * @param bargain_id 砍价ID
     * @param need       需要参与砍价人数
     */
    private void initLaunchBargain(int bargain_id, String need) {
        // The loading dialog opened here is closed in both callbacks, before the response is
        // parsed.
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> param = new HashMap<>();
        param.put("bargain_id", bargain_id);
        param.put("need", need);
        // spec_key is only sent once a spec has been picked; with no specs itemId keeps its
        // initial empty value.
        if (!TextUtils.isEmpty(itemId)) param.put("spec_key", itemId);
        ApiManager.getInstence().getDailyService().bargain_launch_launch(param)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ViewUtils.cancelLoadingDialog();
                        try {
                            String string = response.body().string();
                            Logger.getLogger().e("------" + string);
                            LaunchBargainBean bean = new Gson().fromJson(string, LaunchBargainBean.class);
                            if (bean.getCode() == 1) {
                                // The new launch id is passed as a String extra, built from the
                                // response data.
                                startActivity(new Intent(mInstance, BargainDetailsActivity.class).
                                        putExtra("bargain_launch_id", bean.getData().getBargain_launch_id() + ""));
                            } else {
                                ToastUtil.makeToast(mInstance, bean.getMsg());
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

    //商品评论
    private void initComment(){
        // Only page 1 is requested; the more-comments buttons open EvaluateListActivity for the
        // rest.
        Map<String,Object> param = new HashMap<>();
        param.put("goods_id",goods_id);
        param.put("page",1);
        ApiManager.getInstence().getDailyService().getGoodsComment(param)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String string = response.body().string();
                            Logger.getLogger().e("------" + string);
                            EvaluateListBean evaluateListBean = new Gson().fromJson(string, EvaluateListBean.class);
                            if (evaluateListBean.getCode() == 1) {
                                // Appends without clearing comList; initData is the only caller,
                                // so this runs once per screen.
                                comList.addAll(evaluateListBean.getData().getList());
                                evaluateListAdapter.notifyDataSetChanged();
                            }
                            // Runs whatever the response code is, so a non-1 code with an empty
                            // list shows the no-comments text and hides the list.
                            if (comList.size()>0){
                                evaluate_num_tv.setText("商品评论");
                                recyclerView1.setVisibility(View.VISIBLE);
                            }else {
                                evaluate_num_tv.setText("暂无评论");
                                recyclerView1.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On a network failure nothing changes: there is no toast, and the header
                    // keeps its layout text.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }
    /**
     * 规格选择弹窗
     *
     * @param flag 0、加入购物车 2、发起拼团 4、发起砍价 9、直接下单
     */
    private void showGGDialog(final int flag) {
        // Each call inflates a new view and builds a new Dialog, so the quantity and price start
        // from their layout values every time it opens.
        View view = getLayoutInflater().inflate(R.layout.layout_guige_dialog, null);
        AutoUtils.auto(view);
        ImageView cancel_iv = view.findViewById(R.id.cancel_iv);
        ImageView head_iv = view.findViewById(R.id.head_iv);
        ListView type_lv = view.findViewById(R.id.type_lv);
        TextView jia_tv = view.findViewById(R.id.jia_tv);
        TextView jian_tv = view.findViewById(R.id.jian_tv);
        TextView price_tv = view.findViewById(R.id.price_tv);
        TextView num_et = view.findViewById(R.id.num_et);
        TextView sure_tv = view.findViewById(R.id.sure_tv);
        Glide.with(mInstance).load(Constants.IP1 + cover).into(head_iv);
        // For bargain goods the plus and minus buttons are hidden, so the quantity stays at the
        // layout's initial value.
        if (prom_type == 4) {
            jia_tv.setVisibility(View.GONE);
            jian_tv.setVisibility(View.GONE);
        } else {
            jia_tv.setVisibility(View.VISIBLE);
            jian_tv.setVisibility(View.VISIBLE);
        }
        final Dialog dialog = new Dialog(mInstance, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        sure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is read only when confirmed, not as it changes.
                good_num = num_et.getText().toString().trim();
                // checkGroup leaves at most one checked value per group, so equal sizes mean every
                // group has a choice. Example: with color and size groups and only a color picked,
                // 1 != 2 and the toast is shown. With no specs, 0 == 0 passes at once.
                if (attribute_list.size() == selectIdList.size()) {
                    dialog.dismiss();
                    if (flag == 0) {
                        //加入购物车
                        initAddCart();
                    } else if (flag == 2) {
                        //发起拼团
                        startActivity(new Intent(mInstance, SureOrderActivity.class).
                                putExtra("goods_id", goods_id).putExtra("item_id", itemId).
                                putExtra("goods_num", good_num).putExtra("flag", "faqi").
                                putExtra("type", flag).
                                putExtra("team_id", prom_id));
                    } else if (flag == 4) {
                        //发起砍价
                        if (pvOptions != null) pvOptions.show();

                    } else if (flag == 9 || flag == 3) {
                        //直接下单
                        startActivity(new Intent(mInstance, SureOrderActivity.class).putExtra("goods_id", goods_id).
                                putExtra("item_id", itemId).putExtra("goods_num", good_num).putExtra("flag", "").
                                putExtra("type", flag));
                    }

                } else {
                    ToastUtil.makeToast(mInstance, "请选择规格");
                }
            }
        });
        jia_tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The plus button has no upper bound; it parses the current text and writes back
                // one more.
                int i = Integer.parseInt(num_et.getText().toString().trim());
                num_et.setText((i + 1) + "");
            }
        });
        jian_tv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The minus button stops at 1, so the quantity never drops below it through these
                // buttons.
                if (Integer.parseInt(num_et.getText().toString().trim()) > 1) {
                    int i = Integer.parseInt(num_et.getText().toString().trim());
                    num_et.setText((i - 1) + "");
                } else {
                    ToastUtil.makeToast(mInstance, "数量最少为1");
                }
            }
        });

        // With no spec groups the list is hidden, and selectIdList and itemId keep whatever they
        // hold.
        if (attribute_list.size() == 0) {
            type_lv.setVisibility(View.GONE);
        } else {
            // Check flags live on the shared attribute_list beans, so they are cleared each time
            // the dialog opens to start with nothing checked, and so is the choice they made.
            selectIdList.clear();
            for (int i = 0; i < attribute_list.size(); i++) {
                for (int j = 0; j < attribute_list.get(i).getValue().size(); j++) {
                    attribute_list.get(i).getValue().get(j).setCheck(false);
                }
            }
            //设置SKU属性选择列表
            final GoodTypeAdapter adapter = new GoodTypeAdapter(attribute_list, mInstance);
            type_lv.setAdapter(adapter);
            // A value click toggles that value and unchecks the others in its group, leaving other
            // groups unchanged. Then selectIdList and itemId are rebuilt and the price is
            // requested again.
            adapter.setCheckInterface(new GoodTypeAdapter.CheckInterface() {
                @Override
                public void checkGroup(int groupPosition, int childPosition) {
                    // Example with group 0 holding ids 5 and 6 and group 1 holding ids 8 and 9:
                    // tapping (0,1) then (1,0) checks 6 and 8, giving ["6","8"]. Tapping (0,1)
                    // again unchecks 6, giving ["8"].
                    selectIdList.clear();
                    for (int i = 0; i < attribute_list.size(); i++) {
                        for (int j = 0; j < attribute_list.get(i).getValue().size(); j++) {
                            if (i == groupPosition && j == childPosition) {
                                if (attribute_list.get(i).getValue().get(j).isCheck()) {
                                    attribute_list.get(i).getValue().get(j).setCheck(false);
                                } else {
                                    attribute_list.get(i).getValue().get(j).setCheck(true);
                                }
                            } else if (i == groupPosition && j != childPosition) {
                                attribute_list.get(i).getValue().get(j).setCheck(false);
                            }

                        }

                    }
                    // The flags are scanned in group order, so the ids in itemId always follow the
                    // group order, not the order they were tapped.
                    for (int i = 0; i < attribute_list.size(); i++) {
                        for (int j = 0; j < attribute_list.get(i).getValue().size(); j++) {
                            if (attribute_list.get(i).getValue().get(j).isCheck()) {
                                selectIdList.add(attribute_list.get(i).getValue().get(j).getId() + "");

                            }
                        }
                    }
                    // When nothing is checked this loop does not run, and itemId keeps its earlier
                    // value.
                    for (int i = 0; i < selectIdList.size(); i++) {
                        if (i == 0) {
                            itemId = selectIdList.get(i);
                        } else {
                            itemId = itemId + "," + selectIdList.get(i);
                        }
                    }
                    // Sends one price request per click, each using the itemId just built.
                    initGgjg();
                }

                /**
                 * 请求规格价格
                 */
                private void initGgjg() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("goods_id", goods_id);
                    // The server receives the comma-joined spec ids as key.
                    map.put("key", itemId);
                    ApiManager.getInstence().getDailyService().getSpecPrice(map).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            ViewUtils.cancelLoadingDialog();
                            try {
                                String string = response.body().string();
                                Logger.getLogger().e("------" + string);
                                BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                                if (baseJson.getCode() == 1) {
                                    // If data is not a String, the cast throws ClassCastException,
                                    // which the catch prints, and the price text stays as it was.
                                    price_tv.setText("￥" + (String) baseJson.getData());
                                } else {
                                    ToastUtil.makeToast(mInstance, baseJson.getMsg());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                            ViewUtils.cancelLoadingDialog();
                            ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
                        }
                    });
                }
            });
        }
        // Uses the slide animation style with a full-screen window. y is set to the display
        // height, and onWindowAttributesChanged applies these values before show.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogFragmentAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(lp);
        // Tapping outside the content dismisses the dialog without changing the current selection.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 添加到购物车
     */
    private void initAddCart() {
        // Sends the quantity text and itemId as read from the dialog; itemId is empty when the
        // product has no specs.
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("goods_num", good_num);
        map.put("spec_key", itemId);
        ApiManager.getInstence().getDailyService().cart_add(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson baseJson = new Gson().fromJson(string, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        ToastUtil.makeToast(mInstance, "添加成功");
                    } else {
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }


    private void initContent() {
        // Closed in either callback. Code 1 means success here, as in every request on this
        // screen; any other code shows the server's msg.
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().goods_detail(goods_id + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    GoodsDetailsBean bean = new Gson().fromJson(string, GoodsDetailsBean.class);
                    if (bean.getCode() == 1) {
                        setData(bean.getData());
                    } else {
                        ToastUtil.makeToast(mInstance, bean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setData(final GoodsDetailsBean.DataBean data) {
        // Until this runs, prom_type and prom_id stay 0 and cover stays null, and the spec dialog
        // reads all three.
        prom_type = data.getProm_type();
        cover = data.getCover();
        prom_id = data.getProm_id();
        // Appends to bannerList, so each image is shown once per call. The banner rotates every
        // 5000 ms.
        if (data.getImages() != null) {
            for (int i = 0; i < data.getImages().size(); i++) {
                bannerList.add(Constants.IP1 + data.getImages().get(i));
            }
            banner.setImages(bannerList).setDelayTime(5000).setImageLoader(new GlideImageLoader()).start();
        }
        nameTv.setText(data.getName());
        //prom_type==2，拼团商品
        if (data.getProm_type() == 2) {
            ptLl.setVisibility(View.VISIBLE);
            oneYuanLl.setVisibility(View.GONE);
            ddgmLl.setVisibility(View.VISIBLE);
            fqptLl.setVisibility(View.VISIBLE);
            gwcLl.setVisibility(View.VISIBLE);

            ptTv.setText("发起拼团");
            ptjTv.setText("￥" + data.getProm_price());
            ddgmTv.setText("￥" + data.getShop_price());
            hyjTv.setText("会员价:￥" + data.getShop_price());
            yjTv.setText("原价:￥" + data.getMarket_price());
            ptjTv1.setText("拼团价:￥" + data.getProm_price());
            xsTv.setText("已销" + data.getSales_count() + "件");

            // Joinable teams are looked up by prom_id, the same value later sent as team_id when a
            // group is started.
            initCanJoinList(data.getProm_id());

            WebSettings webSetting1 = ptWebView.getSettings();
            webSetting1.setJavaScriptEnabled(true);
            webSetting1.setAppCacheEnabled(true);
            webSetting1.setDomStorageEnabled(true);
            webSetting1.setDatabaseEnabled(true);
            webSetting1.setUseWideViewPort(true);
            webSetting1.setLoadWithOverviewMode(true);
            webSetting1.setAllowFileAccess(true);
            ptWebView.setWebViewClient(new WebViewClient());
            // The rules page is a server article chosen by its title query, loaded in a WebView
            // with JavaScript and DOM storage on.
            ptWebView.loadUrl(Constants.IP + "web/index/article?title=拼团规则");

        } else if (data.getProm_type() == 3) {
            //prom_type==3，一元购
            ptLl.setVisibility(View.GONE);
            oneYuanLl.setVisibility(View.VISIBLE);
            // One-yuan goods hide the cart, direct-buy and start-group buttons, leaving only
            // buy-alone, which opens the dialog with flag 3.
            ddgmLl.setVisibility(View.GONE);
            fqptLl.setVisibility(View.GONE);
            ljgmLl.setVisibility(View.VISIBLE);
            gwcLl.setVisibility(View.GONE);

            yjTv1.setText("原价:￥" + data.getMarket_price());
            kjTv.setText("还差" + data.getDiff_person() + "人开奖");
            xsTv1.setText("已销" + data.getSales_count() + "件");

            WebSettings webSetting2 = kjWebView.getSettings();
            webSetting2.setJavaScriptEnabled(true);
            webSetting2.setAppCacheEnabled(true);
            webSetting2.setDomStorageEnabled(true);
            webSetting2.setDatabaseEnabled(true);
            webSetting2.setUseWideViewPort(true);
            webSetting2.setLoadWithOverviewMode(true);
            webSetting2.setAllowFileAccess(true);
            kjWebView.setWebViewClient(new WebViewClient());
            kjWebView.loadUrl(Constants.IP + "web/index/article?title=开奖规则");

        } else if (data.getProm_type() == 4) {
            //prom_type == 4，砍价
            kjLjgmLl.setVisibility(View.VISIBLE);
            kjFqkjLl.setVisibility(View.VISIBLE);

            kjLl.setVisibility(View.VISIBLE);

            dsjTv.setText("到手价:￥" + data.getProm_price());
            yjTv2.setText("原价:￥" + data.getShop_price());
            xlTv.setText("销量:" + data.getSales_count());
            // The same id serves as the key for the participant-count request and as bargain_id
            // when a bargain is started.
            bargain_launch_id = prom_id;
            initBargainNum();//请求参与人数数据
        }

        if (data.getSpec_list() != null) {
            // Appends once per detail response; showGGDialog reads this list for every dialog.
            attribute_list.addAll(data.getSpec_list());
        }

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient());
        // The description HTML, wrapped by HtmlUtil.getHtmlData, is loaded 500 ms later on the
        // calling thread's looper with an empty base URL.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.loadDataWithBaseURL("", HtmlUtil.getHtmlData(data.getContent()), "text/html", "utf-8", "");
            }
        }, 500);
    }

    private void initCanJoinList(int team_id) {
        // Also cancels the loading dialog in both callbacks, though initContent has already closed
        // it before calling this.
        ApiManager.getInstence().getDailyService().canFollowTeams(team_id + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    CanFollowTeamsBean bean = new Gson().fromJson(string, CanFollowTeamsBean.class);
                    if (bean.getCode() == 1) {
                        // Only the first two teams are kept, or the single one when the response
                        // has one; the full list is shown on GroupBuyActivity.
                        if (bean.getData().size() >= 2) {
                            canFollewList.add(bean.getData().get(0));
                            canFollewList.add(bean.getData().get(1));
                        } else if (bean.getData().size() == 1) {
                            canFollewList.add(bean.getData().get(0));
                        }
                    } else {
                        ToastUtil.makeToast(mInstance, bean.getMsg());
                    }
                    // The teams section is hidden whenever the list ends up empty, including after
                    // a non-1 code.
                    if (canFollewList.size() == 0) {
                        pdLl.setVisibility(View.GONE);
                    } else {
                        pdLl.setVisibility(View.VISIBLE);
                        canFollowTeamsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

}
