/*
 * Drives an order-confirmation screen. Intent extras choose an order kind through `type`, and the
 * matching confirm endpoint fills the item list and totals. The first address from the server is
 * shown until the user picks another. Clicking sure_tv checks that an address and a payment method
 * are chosen, then posts the order to the endpoint for that type. A successful response carries an
 * order number and amount, and payType then opens a wallet password dialog that calls userPay,
 * fetches an Alipay order string, or sends a WeChat PayReq. Completion comes back from the userPay
 * response or as a "pay_finish" EventBus string, and both route to the same per-type next screen.
 */
package com.bratanor.singlegroupbuy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.SureOrderAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.AddOrderBean;
import com.bratanor.singlegroupbuy.bean.AddressManageBean;
import com.bratanor.singlegroupbuy.bean.AlipayBean;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.bean.SureOrderBean;
import com.bratanor.singlegroupbuy.bean.TeamNeedBean;
import com.bratanor.singlegroupbuy.bean.WxBean;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;
import com.bratanor.singlegroupbuy.utils.alipay.MyALipayUtils;
import com.bratanor.singlegroupbuy.views.paydialog.PayFragment;
import com.bratanor.singlegroupbuy.views.paydialog.PayPwdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * des:确认订单
 */
public class SureOrderActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.total_num_tv)
    TextView totalNumTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.psfs_tv)
    TextView psfsTv;
    /**
     * wxIv, zfbIv, yueIv and tyqIv work as one radio group: each payment-row click in
     * onViewClicked makes exactly one of the four visible and hides the other three, in step with
     * payType.
     */
    @BindView(R.id.wx_iv)
    ImageView wxIv;
    @BindView(R.id.zfb_iv)
    ImageView zfbIv;
    @BindView(R.id.bz_et)
    EditText bzEt;
    @BindView(R.id.yue_iv)
    ImageView yueIv;
    @BindView(R.id.choiceAddress_tv)
    TextView choiceAddressTv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.address_ll)
    LinearLayout addressLl;
    @BindView(R.id.tyq_iv)
    ImageView tyqIv;
    @BindView(R.id.ptrs_tv)
    TextView ptrsTv;
    @BindView(R.id.hj_tv)
    TextView hjTv;
    /**
     * Shown only when flag is "cy"; its row is the only one that sets payType to 3.
     */
    @BindView(R.id.tyq_ll)
    LinearLayout tyqLl;
    /**
     * Shown only when flag is "faqi"; tapping it opens the picker that initRs builds.
     */
    @BindView(R.id.ptrs_ll)
    LinearLayout ptrsLl;
    /**
     * Backing list handed to SureOrderAdapter by reference, so the confirm callbacks add items
     * here and then call notifyDataSetChanged instead of giving the adapter new data.
     */
    private List<SureOrderBean.DataBean.CartdataBean> mList = new ArrayList<>();
    private SureOrderAdapter sureOrderAdapter;
    /**
     * Chosen payment method: -1 until a row is tapped, so sure_tv refuses to submit; then 0 wallet
     * password, 1 Alipay, 2 WeChat, 3 the tyq option. The same value is sent as pay_type and read
     * again in each submit callback to pick the payment step.
     */
    private int payType = -1;
    /**
     * Read only when type is 0 and sent only by initContent; the order submit in initSubmit does
     * not include it.
     */
    private String cart_ids;
    /**
     * 0 means no address is known yet. It is set from the first server address or from
     * AddressListActivity's result, and any non-zero value both unlocks sure_tv and stops onResume
     * from reloading the default.
     */
    private int addressId;
    /**
     * Order kind from the intent, -1 when the extra is absent. It selects the confirm endpoint in
     * initData, the submit method in onViewClicked and the destination after payment.
     */
    private int type;
    private PayFragment payFragment;
    /**
     * Filled only on the wallet path, just before showPayDialog, because the password callback has
     * no other access to the order; initYue sends both values back to userPay.
     */
    private String order_amount;
    private String order_sn;
    /**
     * Kept as the String it arrived as and passed through unchanged to the confirm and submit
     * requests.
     */
    private String goods_num;
    private String item_id;
    private int goods_id;
    /**
     * Starts as the group-starter id from the intent (0 when absent) and is replaced by the id in
     * the addTeamFound response, so FoundJoinTeamsActivity later opens the group just created or
     * joined.
     */
    private int found_id;
    /**
     * Labels shown by the picker, one per entry of the teamNeed response and in the same order, so
     * a picker index also indexes the response data.
     */
    private List<String> teamNeedList = new ArrayList<>();
    /**
     * Stays null until initRs gets a code 1 response; ptrs_ll taps are ignored while it is null.
     */
    private OptionsPickerView pvOptions;
    /**
     * 0 until a picker choice is made; while this and found_id are both 0 the group submit is
     * refused. It is sent as team_rate_id when starting a group.
     */
    private int team_need_id;
    private int team_id;
    /**
     * Taken from the first item's issue in the type 3 confirm response. It stays 0 if that list
     * was empty or the response has not arrived when the user submits.
     */
    private int issue_id;
    /**
     * Read from the intent with no default. "cy" shows tyqLl, "faqi" shows ptrsLl, and any other
     * value hides both rows.
     */
    private String flag;
    /**
     * Read for every type other than 0, 2, 3 and 9. It is sent by initContent1 and initKjSubmit,
     * and by initContent for type 4.
     */
    private int bargain_launch_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sure_order;
    }

    @Override
    public void initData() {
        // Registration lets setFinish receive the "pay_finish" string posted on the default bus
        // after a payment made outside this screen.
        EventBus.getDefault().register(this);
        // Top padding equal to the status bar height keeps the title row below the bar, since the
        // translucent status bar lets content draw underneath it.
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("确认订单");
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        sureOrderAdapter = new SureOrderAdapter(R.layout.layout_sure_order_adapter, mList);
        recyclerView.setAdapter(sureOrderAdapter);
        //拼团发起人类型 cy参与  faqi发起
        flag = getIntent().getStringExtra("flag");
        //0购物车 1、4砍价 2拼团 3一元 9详情直接购买
        type = getIntent().getIntExtra("type", -1);
        //拼团发起人id
        found_id = getIntent().getIntExtra("found_id", 0);
        //拼团活动id
        team_id = getIntent().getIntExtra("team_id", 0);
        // Type 0 needs only the cart ids; the goods fields keep their defaults (0 and null).
        if (type == 0) {
            cart_ids = getIntent().getStringExtra("cart_ids");
        } else if (type == 9 || type == 2 || type == 3) {
            goods_id = getIntent().getIntExtra("goods_id", 0);
            item_id = getIntent().getStringExtra("item_id");
            goods_num = getIntent().getStringExtra("goods_num");
        } else {
            goods_id = getIntent().getIntExtra("goods_id", 0);
            item_id = getIntent().getStringExtra("item_id");
            goods_num = getIntent().getStringExtra("goods_num");
            //砍价发起id
            bargain_launch_id = getIntent().getIntExtra("bargain_launch_id", 0);
        }
        if (flag.equals("cy")) {
            tyqLl.setVisibility(View.VISIBLE);
            ptrsLl.setVisibility(View.GONE);
        } else {
            tyqLl.setVisibility(View.GONE);
            if (flag.equals("faqi")) {
                ptrsLl.setVisibility(View.VISIBLE);
            } else {
                ptrsLl.setVisibility(View.GONE);
            }
        }
        // Type 1 uses the bargain confirm endpoint and never loads the group-size picker. Every
        // other type, including 4, goes through initContent and initRs.
        if (type == 1) {
            //砍价
            initContent1();
        } else {
            //除砍价之外其他
            initContent();
            initRs();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the first entry of the server's list until an address is chosen, so a pick made
        // in AddressListActivity is kept.
        if (addressId == 0) {
            initAddress();
        }
    }

    /**
     * One handler for all clickable rows. Payment rows only record payType and move the checkmark,
     * while sure_tv validates and dispatches the submit.
     */
    @OnClick({R.id.left_back, R.id.address_ll, R.id.wx_ll, R.id.sure_tv, R.id.zfb_ll, R.id.yue_ll, R.id.choiceAddress_tv, R.id.tyq_ll, R.id.ptrs_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.address_ll:
            case R.id.choiceAddress_tv:
                // Request code 99 is what onActivityResult checks before accepting the chosen
                // address.
                startActivityForResult(new Intent(mInstance, AddressListActivity.class).putExtra("flag", "SureOrder"), 99);
                break;
            case R.id.wx_ll:
                payType = 2;
                zfbIv.setVisibility(View.GONE);
                wxIv.setVisibility(View.VISIBLE);
                yueIv.setVisibility(View.GONE);
                tyqIv.setVisibility(View.GONE);
                break;
            case R.id.zfb_ll:
                payType = 1;
                zfbIv.setVisibility(View.VISIBLE);
                wxIv.setVisibility(View.GONE);
                yueIv.setVisibility(View.GONE);
                tyqIv.setVisibility(View.GONE);
                break;
            case R.id.yue_ll:
                payType = 0;
                zfbIv.setVisibility(View.GONE);
                wxIv.setVisibility(View.GONE);
                yueIv.setVisibility(View.VISIBLE);
                tyqIv.setVisibility(View.GONE);
                break;
            case R.id.tyq_ll:
                payType = 3;
                zfbIv.setVisibility(View.GONE);
                wxIv.setVisibility(View.GONE);
                yueIv.setVisibility(View.GONE);
                tyqIv.setVisibility(View.VISIBLE);
                break;
            case R.id.sure_tv:
                // The address is checked before the payment method, so a user missing both sees
                // only the address message.
                if (addressId == 0) {
                    ToastUtil.makeToast(mInstance, "请选择收货地址");
                    return;
                }
                if (payType == -1) {
                    ToastUtil.makeToast(mInstance, "请选择支付方式");
                    return;
                }
                // Each type maps to its own submit call, and types 1 and 4 share initKjSubmit. A
                // type not listed here, such as the -1 default, makes the tap do nothing after the
                // two checks.
                if (type == 0 || type == 9) {
                    //购物车、直接购买
                    initSubmit();
                } else if (type == 2) {
                    //拼团
                    if (team_need_id == 0 && found_id == 0) {
                        // A joiner already has found_id from the intent, so only a starter who has
                        // made no picker choice reaches this message.
                        ToastUtil.makeToast(mInstance, "请选择拼团人数");
                        return;
                    }
                    initPtSubmit();
                } else if (type == 3) {
                    //一元
                    initOneYueSubmit();
                } else if (type == 4 || type == 1) {
                    //砍价
                    initKjSubmit();
                }
                break;
            case R.id.ptrs_ll:
                //发起人选择拼团人数
                if (pvOptions != null) {
                    // pvOptions is null until the teamNeed response builds it, so early taps, or
                    // taps after a failed load, do nothing.
                    pvOptions.show();
                }
                break;
        }
    }

    /**
     * 砍价
     */
    private void initKjSubmit() {
        // Sends only the address and bargain_launch_id; unlike the other submits it includes
        // neither pay_type nor user_note.
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", addressId);
        map.put("bargain_launch_id", bargain_launch_id);
        ApiManager.getInstence().getDailyService().bargain_addOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    // A null body or malformed JSON throws inside the try, is only printed, and
                    // leaves the screen as it is; the loading dialog was already cancelled above.
                    String json = response.body().string();
                    Logger.getLogger().e("----" + json);
                    AddOrderBean orderBean = new Gson().fromJson(json, AddOrderBean.class);
                    // Code 1 means the order was created, and payType then picks the payment step.
                    // Only the wallet path stores order_sn and order_amount in fields, since the
                    // other paths get them as arguments.
                    if (orderBean.getCode() == 1) {
                        if (payType == 0) {
                            //钱包支付
                            order_amount = orderBean.getData().getOrder_amount();
                            order_sn = orderBean.getData().getOrder_sn();
                            showPayDialog();
                        } else if (payType == 1) {
                            //支付宝
                            initAliPay(orderBean.getData().getOrder_sn(), orderBean.getData().getOrder_amount());
                        } else if (payType == 2) {
                            //微信
                            initWx(orderBean.getData().getOrder_sn(), orderBean.getData().getOrder_amount());
                        }
                    } else {
                        ToastUtil.makeToast(mInstance, orderBean.getMsg());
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
     * 砍价商品列表
     */
    private void initContent1() {
        // Bargain counterpart of initContent; it asks by bargain_launch_id alone and does not send
        // type.
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("bargain_launch_id", bargain_launch_id);
        ApiManager.getInstence().getDailyService().bargain_confirmOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    SureOrderBean orderBean = new Gson().fromJson(json, SureOrderBean.class);
                    if (orderBean.getCode() == 1) {
                        // Example: total_goods_num 3 and total_amount "59.70" show "共3件" and
                        // "￥59.70".
                        totalNumTv.setText("共" + orderBean.getData().getTotal_goods_num() + "件");
                        moneyTv.setText("￥" + orderBean.getData().getTotal_amount());
                        // addAll appends, so this relies on being called once.
                        // notifyDataSetChanged also runs on a non-1 code, which just redraws the
                        // unchanged list.
                        mList.addAll(orderBean.getData().getCartdata());
                    }
                    sureOrderAdapter.notifyDataSetChanged();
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
     * 拼团人数
     */
    private void initRs() {
        // Loads the group-size options for team_id and builds the picker. It runs for every type
        // except 1, whether or not ptrsLl is visible.
        ApiManager.getInstence().getDailyService().teamNeed(team_id + "").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("----" + json);
                    TeamNeedBean teamNeedBean = new Gson().fromJson(json, TeamNeedBean.class);
                    if (teamNeedBean.getCode() == 1) {
                        // Example: data [{id 5, num 3}, {id 6, num 5}] gives the labels "3人" and
                        // "5人". Choosing index 1 then shows "5人" in ptrsTv and sets team_need_id
                        // to 6.
                        for (int i = 0; i < teamNeedBean.getData().size(); i++) {
                            teamNeedList.add(teamNeedBean.getData().get(i).getNum() + "人");
                        }
                        pvOptions = new OptionsPickerBuilder(mInstance, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                ptrsTv.setText(teamNeedList.get(options1));
                                // The same index works on teamNeedBean's data because the labels
                                // were appended in data order.
                                team_need_id = teamNeedBean.getData().get(options1).getId();
                            }
                        }).setTitleText("拼团人数").build();
                        pvOptions.setPicker(teamNeedList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * 拼团
     */
    private void initPtSubmit() {
        // Group order: sends the goods and count, then either the existing group to join or the
        // chosen size to start one.
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("goods_num", goods_num);
        // A non-zero found_id, taken from the intent, means joining. Otherwise team_need_id is
        // sent, which onViewClicked has already ensured is non-zero.
        if (found_id != 0) {
            //参加已有的团传
            map.put("found_id", found_id);
        } else {
            //发起传
            map.put("team_rate_id", team_need_id);
        }
        map.put("address_id", addressId);
        // With payType 3 no pay_type key is sent, only is_ticket 1; every other method sends
        // pay_type plus is_ticket 0.
        if (payType == 3) {
            map.put("is_ticket", 1);
        } else {
            map.put("pay_type", payType);
            map.put("is_ticket", 0);
        }
        // Emptiness is tested on the trimmed text but the raw text is sent, so "  hi " goes as "
        // hi " and a whitespace-only note is left out.
        if (!TextUtils.isEmpty(bzEt.getText().toString().trim())) {
            map.put("user_note", bzEt.getText().toString());
        }
        // item_id travels as spec_key and is omitted when null or empty.
        if (!TextUtils.isEmpty(item_id)) {
            map.put("spec_key", item_id);
        }
        ApiManager.getInstence().getDailyService().addTeamFound(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("----" + json);
                    AddOrderBean orderBean = new Gson().fromJson(json, AddOrderBean.class);
                    if (orderBean.getCode() == 1) {
                        // Overwritten with the id from the response, so later navigation here, in
                        // initYue or in setFinish opens this group.
                        found_id = orderBean.getData().getFound_id();
                        //订单提交成功   调起支付
                        if (payType == 0) {
                            //钱包支付
                            order_amount = orderBean.getData().getOrder_amount();
                            order_sn = orderBean.getData().getOrder_sn();
                            showPayDialog();
                        } else if (payType == 1) {
                            //支付宝
                            initAliPay(orderBean.getData().getOrder_sn(), orderBean.getData().getOrder_amount());
                        } else if (payType == 2) {
                            //微信
                            initWx(orderBean.getData().getOrder_sn(), orderBean.getData().getOrder_amount());
                        } else if (payType == 3) {
                            //用券，直接进入团信息
                            startActivity(new Intent(mInstance, FoundJoinTeamsActivity.class)
                                    .putExtra("found_id", found_id));
                            // payType 3 needs no payment step; the screen closes after opening the
                            // group page.
                            finish();
                        }
                    } else {
                        ToastUtil.makeToast(mInstance, orderBean.getMsg());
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
     * 一元
     */
    private void initOneYueSubmit() {
        // issue_id comes from initContent's type 3 response and is sent as it is, including 0 if
        // none was found.
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", addressId);
        map.put("pay_type", payType);
        map.put("issue_id", issue_id);
        map.put("goods_num", goods_num);
        if (!TextUtils.isEmpty(bzEt.getText().toString().trim())) {
            map.put("user_note", bzEt.getText().toString());
        }
        if (!TextUtils.isEmpty(item_id)) {
            map.put("spec_key", item_id);
        }
        ApiManager.getInstence().getDailyService().lottery_follow(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("----" + json);
                    AddOrderBean orderBean = new Gson().fromJson(json, AddOrderBean.class);
                    if (orderBean.getCode() == 1) {
                        //订单提交成功   调起支付
                        if (payType == 0) {
                            //钱包支付
                            order_amount = orderBean.getData().getOrder_amount();
                            order_sn = orderBean.getData().getOrder_sn();
                            showPayDialog();
                        } else if (payType == 1) {
                            //支付宝
                            initAliPay(orderBean.getData().getOrder_sn(), orderBean.getData().getOrder_amount());
                        } else if (payType == 2) {
                            //微信
                            initWx(orderBean.getData().getOrder_sn(), orderBean.getData().getOrder_amount());
                        }
                    } else {
                        ToastUtil.makeToast(mInstance, orderBean.getMsg());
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
     * 提交订单
     */
    private void initSubmit() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", addressId);
        map.put("pay_type", payType);
        // Type 9 sends the single item with action "buy_now". Type 0 sends action "cart" with no
        // item fields and no cart_ids.
        if (type == 9) {
            map.put("action", "buy_now");
            map.put("goods_id", goods_id);
            map.put("goods_num", goods_num);
            if (!TextUtils.isEmpty(item_id)) {
                map.put("spec_key", item_id);
            }
        } else {
            map.put("action", "cart");
        }
        if (!TextUtils.isEmpty(bzEt.getText().toString().trim())) {
            map.put("user_note", bzEt.getText().toString());
        }
        ApiManager.getInstence().getDailyService().addOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("----" + json);
                    AddOrderBean orderBean = new Gson().fromJson(json, AddOrderBean.class);
                    if (orderBean.getCode() == 1) {
                        //订单提交成功   调起支付
                        if (payType == 0) {
                            //钱包支付
                            order_amount = orderBean.getData().getOrder_amount();
                            order_sn = orderBean.getData().getOrder_sn();
                            showPayDialog();
                        } else if (payType == 1) {
                            //支付宝
                            initAliPay(orderBean.getData().getOrder_sn(), orderBean.getData().getOrder_amount());
                        } else if (payType == 2) {
                            //微信
                            initWx(orderBean.getData().getOrder_sn(), orderBean.getData().getOrder_amount());
                        }
                    } else {
                        ToastUtil.makeToast(mInstance, orderBean.getMsg());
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
     * 钱包支付
     */
    private void showPayDialog() {
        // Amount label for the password dialog; for example, order_amount "19.90" becomes "¥
        // 19.90".
        Bundle bundle = new Bundle();
        bundle.putString("extra_content", "¥ " + order_amount);
        payFragment = new PayFragment();
        payFragment.setArguments(bundle);
        // The callback fires with the entered password, and initYue then charges the order held in
        // order_sn and order_amount.
        payFragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String psd) {
                initYue(psd);
            }
        });
        payFragment.show(getSupportFragmentManager(), "Pay");
    }

    /**
     * Wallet payment: sends the stored order number, amount and entered password to userPay, then
     * routes by type on success.
     */
    private void initYue(String psd) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", order_sn);
        map.put("total_amount", order_amount);
        map.put("pay_pwd", psd);
        ApiManager.getInstence().getDailyService().userPay(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String json = response.body().string();
                    Logger.getLogger().e("----" + json);
                    BaseJson baseJson = new Gson().fromJson(json, BaseJson.class);
                    if (baseJson.getCode() == 1) {
                        // Success closes the dialog, then routes the same way as setFinish: types
                        // 0, 9 and 4 go to MyOrderActivity with flag "0", type 2 to the group
                        // page, and type 3 to MyOneYuanActivity.
                        payFragment.dismiss();
                        if (type == 0 || type == 9) {
                            //跳转全部订单
                            startActivity(new Intent(mInstance, MyOrderActivity.class)
                                    .putExtra("flag", "0"));
                        } else if (type == 2) {
                            //发起人团信息
                            startActivity(new Intent(mInstance, FoundJoinTeamsActivity.class)
                                    .putExtra("found_id", found_id));
                            finish();
                        } else if (type == 3) {
                            //一元团详情
                            goToNextActivity(MyOneYuanActivity.class);
                        } else if (type == 4) {
                            //跳转全部订单
                            startActivity(new Intent(mInstance, MyOrderActivity.class)
                                    .putExtra("flag", "0"));
                        }
                    } else {
                        // Any non-1 code, whatever the reason, shows the server message and then
                        // opens ModifyPayPwdActivity.
                        ToastUtil.makeToast(mInstance, baseJson.getMsg());
                        goToNextActivity(ModifyPayPwdActivity.class);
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
     * 支付宝支付
     *
     * @param order_sn
     * @param order_amount
     */
    private void initAliPay(String order_sn, String order_amount) {
        // Asks the server for the Alipay order string for this order number and amount, then hands
        // it, with a new Dialog, to MyALipayUtils.
        ViewUtils.createLoadingDialog(mInstance, "加载");
        Map<String, Object> map = new HashMap<>();
        map.put("total_amount", order_amount);
        map.put("order_sn", order_sn);
        ApiManager.getInstence().getDailyService().alipay(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("--------" + json);
                    AlipayBean alipayBean = new Gson().fromJson(json, AlipayBean.class);
                    // Only code 1 starts the payment, and the data string is passed on unchanged.
                    if (alipayBean.getCode() == 1) {
                        //支付宝
                        new MyALipayUtils.ALiPayBuilder().build().toALiPay(mInstance, alipayBean.getData(), new Dialog(mInstance));
                    } else {
                        ToastUtil.makeToast(mInstance, alipayBean.getMsg());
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
     * 微信支付
     *
     * @param order_sn
     * @param order_amount
     */
    private void initWx(String order_sn, String order_amount) {
        // Fetches the WeChat pay parameters for this order; unlike initAliPay, it opens no loading
        // dialog of its own.
        Map<String, Object> map = new HashMap<>();
        map.put("total_amount", order_amount);
        map.put("order_sn", order_sn);
        ApiManager.getInstence().getDailyService().wechatpay(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("-----" + json);
                    WxBean wxBean = new Gson().fromJson(json, WxBean.class);
                    if (wxBean.getCode() == 1) {
                        //微信
                        toWXPay(wxBean.getData());
                    } else {
                        ToastUtil.makeToast(mInstance, wxBean.getMsg());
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

    private void toWXPay(WxBean.DataBean dataBean) {
        // The app id from the server response is registered before any request is sent, and the
        // PayReq below carries the same id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(dataBean.getAppid());
        Runnable payRunnable = new Runnable() {  //这里注意要放在子线程
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = dataBean.getAppid();
                request.partnerId = dataBean.getPartnerid();
                request.prepayId = dataBean.getPrepayid();
                // Fixed package value that the WeChat SDK's app payment request uses; every other
                // field comes from the server.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = dataBean.getNoncestr();
                // The timestamp is turned into a String because PayReq.timeStamp is a String
                // field.
                request.timeStamp = String.valueOf(dataBean.getTimestamp());
                request.sign = dataBean.getSign();
                api.sendReq(request);
            }
        };
        // A fresh thread is started for each payment, and nothing here waits for it or reads the
        // result of sendReq.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void initAddress() {
        // Fetches the address list with the argument "1" and shows the first entry as the default.
        // onResume calls it only while addressId is 0.
        ApiManager.getInstence().getDailyService().address_index("1").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("-------" + json);
                    AddressManageBean addressManageBean = new Gson().fromJson(json, AddressManageBean.class);
                    if (addressManageBean.getCode() == 1) {
                        // An empty list or a non-1 code shows choiceAddressTv so the user can open
                        // the address list; addressId stays 0 and sure_tv keeps refusing.
                        if (addressManageBean.getData().getList().size() != 0) {
                            choiceAddressTv.setVisibility(View.GONE);
                            addressLl.setVisibility(View.VISIBLE);
                            AddressManageBean.DataBean.ListBean listBean = addressManageBean.getData().getList().get(0);
                            // The address line is province, city, district and detail concatenated
                            // with no separators.
                            tvAddress.setText("收货地址:" + listBean.getProvince_id_text() + listBean.getCity_id_text() + listBean.getDistrict_id_text() + listBean.getDetail());
                            tvName.setText(listBean.getName());
                            tvPhone.setText(listBean.getMobile());
                            addressId = listBean.getId();
                        } else {
                            choiceAddressTv.setVisibility(View.VISIBLE);
                            addressLl.setVisibility(View.GONE);
                        }
                    } else {
                        choiceAddressTv.setVisibility(View.VISIBLE);
                        addressLl.setVisibility(View.GONE);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 99 with result code 100 is accepted; any other result, such as a back press
        // returning RESULT_CANCELED (0), keeps the current address. This runs before onResume, so
        // the non-zero addressId set here stops the default reload.
        if (requestCode == 99 && resultCode == 100) {
            choiceAddressTv.setVisibility(View.GONE);
            addressLl.setVisibility(View.VISIBLE);
            // The picked address arrives as the Serializable extra "data", of the same bean type
            // that initAddress reads.
            AddressManageBean.DataBean.ListBean listBean = (AddressManageBean.DataBean.ListBean) data.getSerializableExtra("data");
            tvAddress.setText("收货地址:" + listBean.getProvince_id_text() + listBean.getCity_id_text() + listBean.getDistrict_id_text() + listBean.getDetail());
            tvName.setText(listBean.getName());
            tvPhone.setText(listBean.getMobile());
            addressId = listBean.getId();
        }
    }

    /**
     * Confirm summary for every type except 1: builds the request keys by type, then fills the
     * totals and the item list.
     */
    private void initContent() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        if (type == 0) {
            //购物车
            map.put("cart_ids", cart_ids);
        } else if (type == 2 || type == 3 || type == 9 || type == 4) {
            //拼团 一元 详情购买 砍价
            map.put("goods_id", goods_id);
            map.put("goods_num", goods_num);
            if (!TextUtils.isEmpty(item_id)) {
                map.put("spec_key", item_id);
            }
            if (type == 4) {
                //砍价
                map.put("bargain_launch_id", bargain_launch_id);
            }
        }
        // type is sent for every kind, even when neither branch above has added any goods fields.
        map.put("type", type);
        ApiManager.getInstence().getDailyService().confirmOrder(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ViewUtils.cancelLoadingDialog();
                    String json = response.body().string();
                    Logger.getLogger().e("------" + json);
                    SureOrderBean orderBean = new Gson().fromJson(json, SureOrderBean.class);
                    if (orderBean.getCode() == 1) {
                        totalNumTv.setText("共" + orderBean.getData().getTotal_goods_num() + "件");
                        moneyTv.setText("￥" + orderBean.getData().getTotal_amount());
                        mList.addAll(orderBean.getData().getCartdata());
                        if (type == 3) {
                            //一元团
                            if (orderBean.getData().getCartdata().size() != 0) {
                                // For type 3, the first item's issue id is kept for
                                // initOneYueSubmit; an empty list leaves issue_id at 0.
                                issue_id = orderBean.getData().getCartdata().get(0).getIssue().getId();
                            }
                        }
                    }
                    sureOrderAdapter.notifyDataSetChanged();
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
     * Receives any String posted on the default bus, on the main thread, and acts only on
     * "pay_finish".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFinish(String msg) {
        if (msg.equals("pay_finish")) {
            // Matches the wallet-success routing in initYue: types 0, 9 and 4 go to orders, 2 to
            // the group page, 3 to MyOneYuanActivity. Only the type 2 route calls finish here.
            if (type == 0 || type == 9) {
                //购物车 //直接购买
                //跳转全部订单
                startActivity(new Intent(mInstance, MyOrderActivity.class)
                        .putExtra("flag", "0"));
            } else if (type == 2) {
                //发起人团信息
                startActivity(new Intent(mInstance, FoundJoinTeamsActivity.class)
                        .putExtra("found_id", found_id));
                finish();
            } else if (type == 3) {
                //一元团详情
                goToNextActivity(MyOneYuanActivity.class);
            } else if (type == 4) {
                //跳转全部订单
                startActivity(new Intent(mInstance, MyOrderActivity.class)
                        .putExtra("flag", "0"));
            }
        }
    }
}
