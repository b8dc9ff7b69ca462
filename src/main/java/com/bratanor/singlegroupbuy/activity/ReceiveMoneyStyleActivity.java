/*
 * Shows the payout methods this account has set up and hands the chosen one back to the caller as
 * an activity result. The list is rebuilt from account_index every time the screen resumes.
 * initAccount fills mList and the two QR fields, and the adapter draws from mList. The add dialog
 * forwards the current QR values to the add screen, and returning from that screen resumes this
 * one, which is how a newly added method appears.
 */
package com.bratanor.singlegroupbuy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.adapter.ReceiveMoneyStyleAdapter;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.ReceiveMoneyStyleBean;
import com.bratanor.singlegroupbuy.bean.UserDataBean;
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
 * 提现方式: the payout accounts set up so far (type 1 支付宝, 2 微信). A tap returns the type under
 * "type"; the add button opens ReceiveMoneyStyleAdd1Activity.
 */
public class ReceiveMoneyStyleActivity extends BaseActivity {
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference: it is cleared and refilled in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<ReceiveMoneyStyleBean.DataBean> mList = new ArrayList<>();
    private ReceiveMoneyStyleAdapter receiveMoneyStyleAdapter;
    /**
     * Null until the first successful account_index response; the add dialog passes whatever these
     * hold at tap time.
     */
    private String alipay_qrcode, wechat_qrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_money_style;
    }

    @Override
    public void initData() {
        // The status bar is made translucent just below, so the title bar is padded by its height
        // to keep the title from sitting underneath it.
        findViewById(R.id.title_ll).setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        titleTv.setText("提现方式");
        recyclerView.setLayoutManager(new LinearLayoutManager(mInstance));
        receiveMoneyStyleAdapter = new ReceiveMoneyStyleAdapter(R.layout.layout_receive_money_style_adapter, mList);
        recyclerView.setAdapter(receiveMoneyStyleAdapter);
        receiveMoneyStyleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which lines up with the rows because the
                // adapter was built on this same list.
                setResult(RESULT_OK, new Intent().putExtra("type", mList.get(position).getType()));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData is what refreshes the list after coming back from
        // ReceiveMoneyStyleAdd1Activity.
        initAccount();
    }

    /**
     * Shows a loading dialog that both callbacks cancel; a parse exception after cancelling is
     * only printed and leaves the previous list on screen.
     */
    private void initAccount() {
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().account_index().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    UserDataBean bean = new Gson().fromJson(string, UserDataBean.class);
                    // Any code other than 1 leaves mList and the tip text untouched, with no
                    // message to the user.
                    if (bean.getCode() == 1) {
                        alipay_qrcode = bean.getData().getAlipay_qrcode();
                        wechat_qrcode = bean.getData().getWechat_qrcode();
                        mList.clear();
                        // Type 1 counts as set up when either its QR or its plain account value is
                        // non-empty, while type 2 counts only by its QR. Example: both type-1
                        // values empty and wechat_qrcode set gives mList = [type 2].
                        if (!TextUtils.isEmpty(alipay_qrcode) || !TextUtils.isEmpty(bean.getData().getAlipay())) {
                            // Each entry is built by parsing a one-field JSON literal, so only its
                            // type is set.
                            mList.add(new Gson().fromJson("{\"type\":1}", ReceiveMoneyStyleBean.DataBean.class));
                        }
                        if (!TextUtils.isEmpty(wechat_qrcode)) {
                            mList.add(new Gson().fromJson("{\"type\":2}", ReceiveMoneyStyleBean.DataBean.class));
                        }
                        // An empty list tells the user to add one from the top-right icon;
                        // otherwise it prompts for a choice.
                        tipTv.setText(mList.isEmpty() ? "暂无收款方式，请点击右上角添加" : "请选择收款方式");
                        receiveMoneyStyleAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.left_back, R.id.right_icon_ll})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_icon_ll:
                // Item 0 opens the add screen with flag "zfb" and the type-1 QR, any other item
                // with flag "wx" and the type-2 QR; only the matching QR travels with each.
                new AlertDialog.Builder(mInstance)
                        .setItems(new String[]{"支付宝", "微信"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    startActivity(new Intent(mInstance, ReceiveMoneyStyleAdd1Activity.class)
                                            .putExtra("zfb_url", alipay_qrcode)
                                            .putExtra("flag", "zfb"));
                                } else {
                                    startActivity(new Intent(mInstance, ReceiveMoneyStyleAdd1Activity.class)
                                            .putExtra("wx_url", wechat_qrcode)
                                            .putExtra("flag", "wx"));
                                }
                            }
                        })
                        .show();
                break;
        }
    }
}
