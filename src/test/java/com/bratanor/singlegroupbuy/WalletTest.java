/*
 * Tests the wallet screens under Robolectric against the test server: a transfer from the mine
 * tab, paging of 余额明细, setting up an Alipay payout and withdrawing to it, a wrong pay password,
 * and the checks forms make before the pay dialog. user, transfer and pay chain together. user
 * logs in and sets the pay password 123456, transfer fills and submits the form, and pay types the
 * password into the dialog fragment tagged Pay. Assertions compare screen text with the store's
 * User objects, whose money is kept in hundredths: 100000 shows as 余额：1000.00.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.ReceiveMoneyStyleActivity;
import com.bratanor.singlegroupbuy.activity.ReceiveMoneyStyleAdd1Activity;
import com.bratanor.singlegroupbuy.activity.TransferDetailsActivity;
import com.bratanor.singlegroupbuy.activity.TransferMoneyActivity;
import com.bratanor.singlegroupbuy.activity.WithDrawalActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.Model.MoneyLog;
import stubserver.Model.User;

public class WalletTest extends AppTestSupport {

    /**
     * Returns the store's own User for the mobile, so tests read money and frozen straight from it
     * after each request.
     */
    private User user(String mobile) throws Exception {
        setPayPassword(login(mobile), mobile, "123456");
        return server.store.byMobile(mobile);
    }

    /**
     * Nothing is pressed after the password is typed. In these tests the typed password alone
     * brings the server's answer, as the finishing activities and toasts that follow show.
     */
    private static Dialog pay(FragmentActivity a, String payPassword) {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("Pay") != null);
        Dialog dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Pay")).getDialog();
        ((EditText) dialog.findViewById(R.id.pay_pwd_view)).setText(payPassword);
        return dialog;
    }

    /**
     * Fills the mobile and amount fields, presses zz_tv and checks that the pay dialog shows the
     * amount as typed, for example ¥ 10.50.
     */
    private static TransferMoneyActivity transfer(TransferMoneyActivity t, String mobile, String amount, String payPassword) {
        ((EditText) t.findViewById(R.id.sjh_et)).setText(mobile);
        ((EditText) t.findViewById(R.id.je_et)).setText(amount);
        click(t.findViewById(R.id.zz_tv));
        assertEquals("¥ " + amount, ((TextView) pay(t, payPassword).findViewById(R.id.pay_content_tv)).getText().toString());
        return t;
    }

    // A transfer from the mine tab lowers the balance shown there and is listed in 余额明细.
    @Test
    public void transferLowersBalanceAndIsLogged() throws Exception {
        User me = user("13800019001");
        register("13800019002");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // A user set up by user starts with 100000 hundredths, which the mine tab shows as
        // 1000.00.
        waitFor(() -> text(main.get(), R.id.ye_tv).equals("余额：1000.00"));
        click(main.get().findViewById(R.id.zz_ll));
        // MainActivity is paused while the transfer screen is in front and resumed after it, as
        // Android would do. The new balance is only awaited after the resume.
        main.pause();
        TransferMoneyActivity t = transfer(next(main.get(), TransferMoneyActivity.class), "13800019002", "10.50", "123456");
        waitFor(t::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // 10.50 is 1050 hundredths, taken from the payer and added to the payee: 100000 - 1050 =
        // 98950, shown as 989.50.
        assertEquals(100000 - 1050, me.money);
        assertEquals(100000 + 1050, server.store.byMobile("13800019002").money);
        main.resume();
        waitFor(() -> text(main.get(), R.id.ye_tv).equals("余额：989.50"));
        click(main.get().findViewById(R.id.mx_ll));
        RecyclerView rows = next(main.get(), TransferDetailsActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        // The log row names the payee and shows the amount as negative.
        assertEquals("转账给13800019002", text(row, R.id.bt_tv));
        assertEquals("-10.50", text(row, R.id.sl_tv));
    }

    // 余额明细 pages by ten: a load-more that fails is asked for again by the next one. A refresh empties the list until
    // the server answers; scrolling it meanwhile, or leaving, does no harm.
    @Test
    public void moneyLogRetriesFailedPageAndRefreshEmptiesIt() throws Exception {
        User me = user("13800019005");
        synchronized (server.store) {
            // Eleven entries are one more than a page of ten, so the first load shows 10 rows and
            // a second page adds the last one.
            for (int i = 0; i < 11; i++) {
                MoneyLog log = new MoneyLog();
                log.user_id = me.id;
                log.desc = "转账" + i;
                server.store.moneyLog.add(log);
            }
        }
        ActivityController<TransferDetailsActivity> c = Robolectric.buildActivity(TransferDetailsActivity.class).setup();
        RecyclerView rows = c.get().findViewById(R.id.recyclerView);
        SmartRefreshLayout layout = c.get().findViewById(R.id.refreshLayout);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        // loadMoreAfterAFailure drives the load-more path through a failed request. The count must
        // still reach all 11.
        loadMoreAfterAFailure(layout);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);

        // Measuring and laying out the list at 1080 by 300 px gives it a fixed viewport, so
        // scrollBy(0, 600) acts on laid-out rows while the refresh is pending.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 300);
        ServerSocket silent = silentServer();
        refreshHeld(layout, rows);
        rows.scrollBy(0, 600);
        // The activity is destroyed with the refresh still pending, and the socket is closed
        // afterwards. settle lets any late work run, and the test passes if nothing throws.
        c.destroy();
        silent.close();
        settle(500);
    }

    // An Alipay QR picked as a JPEG is set up as payout, then part of the balance is withdrawn to it.
    @Test
    public void alipayQrSetUpThenWithdrawal() throws Exception {
        User me = user("13800019003");
        ActivityController<WithDrawalActivity> wc = Robolectric.buildActivity(WithDrawalActivity.class,
                new Intent().putExtra("money", "1000.00")).setup();
        WithDrawalActivity w = wc.get();
        waitFor(() -> text(w, R.id.ye_tv).equals("可提现余额：￥1000.00"));
        click(w.findViewById(R.id.fs_ll));
        // The click starts the payout-method screen for a result. Its recorded intent is reused to
        // build that screen and later to hand the result back.
        ShadowActivity.IntentForResult pick = shadowOf(w).getNextStartedActivityForResult();
        wc.pause();
        ActivityController<ReceiveMoneyStyleActivity> sc = Robolectric.buildActivity(ReceiveMoneyStyleActivity.class, pick.intent).setup();
        ReceiveMoneyStyleActivity styles = sc.get();
        waitFor(() -> text(styles, R.id.tip_tv).equals("暂无收款方式，请点击右上角添加"));
        click(styles.findViewById(R.id.right_icon_ll));
        // Item 0 of the add dialog leads to the Alipay upload form, as its tip text shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        sc.pause();
        ReceiveMoneyStyleAdd1Activity add = next(styles, ReceiveMoneyStyleAdd1Activity.class);
        assertEquals("请上传支付宝收款码照片", text(add, R.id.tip_tv));
        click(add.findViewById(R.id.tj_iv));
        pickFromAlbum(add);
        click(add.findViewById(R.id.wc_tv));
        waitFor(add::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // JPEG data starts with the byte 0xFF, so this checks that the file stored under the
        // user's alipay_qrcode key is the picked JPEG as uploaded.
        assertEquals((byte) 0xFF, server.store.files.get(me.alipay_qrcode)[0]);
        sc.resume();
        RecyclerView rows = styles.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("支付宝", text(row, R.id.name_tv));
        row.performClick();
        // Robolectric does not pass results between activities built by hand, so the method
        // screen's result code and intent are delivered to the withdrawal screen here.
        shadowOf(w).receiveResult(pick.intent, shadowOf(styles).getResultCode(), shadowOf(styles).getResultIntent());
        wc.resume();
        assertEquals("支付宝", text(w, R.id.fs_tv));
        ((EditText) w.findViewById(R.id.je_et)).setText("300");
        click(w.findViewById(R.id.tx_tv));
        pay(w, "123456");
        waitFor(w::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 300 is 30000 hundredths, moved from money to frozen: 100000 - 30000 = 70000. Type 1 is
        // the Alipay method; formsCheckFieldsBeforePayPassword shows type 2 as 微信.
        assertEquals(70000, me.money);
        assertEquals(30000, me.frozen);
        assertEquals(1, server.store.withdrawals.get(0).type);
    }

    // A wrong pay password is refused with the server's message; the pay dialog stays for another try.
    @Test
    public void transferWrongPayPasswordRefused() throws Exception {
        User me = user("13800019004");
        register("13800019005");
        // 654321 is not the 123456 set by user, so the server refuses it.
        TransferMoneyActivity t = transfer(Robolectric.buildActivity(TransferMoneyActivity.class).setup().get(),
                "13800019005", "10", "654321");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(t.isFinishing());
        assertTrue(((DialogFragment) t.getSupportFragmentManager().findFragmentByTag("Pay")).getDialog().isShowing());
        // The balance is untouched and no money log entry exists.
        assertEquals(100000, me.money);
        assertTrue(server.store.moneyLog.isEmpty());
    }

    // Transfer, withdrawal and payout setup check their fields in order before asking for the pay password.
    @Test
    public void formsCheckFieldsBeforePayPassword() throws Exception {
        user("13800019006");
        TransferMoneyActivity t = Robolectric.buildActivity(TransferMoneyActivity.class).setup().get();
        ((EditText) t.findViewById(R.id.sjh_et)).setText("  ");
        click(t.findViewById(R.id.zz_tv));
        assertEquals("请输入对方手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) t.findViewById(R.id.sjh_et)).setText("13800019007");
        click(t.findViewById(R.id.zz_tv));
        assertEquals("请输入转账金额", ShadowToast.getTextOfLatestToast());
        // No Pay fragment exists, so the failed checks stopped the form before the pay dialog.
        assertNull(t.getSupportFragmentManager().findFragmentByTag("Pay"));
        WithDrawalActivity w = Robolectric.buildActivity(WithDrawalActivity.class).setup().get();
        ((EditText) w.findViewById(R.id.je_et)).setText("5");
        click(w.findViewById(R.id.tx_tv));
        assertEquals("请选择提现方式", ShadowToast.getTextOfLatestToast());
        click(w.findViewById(R.id.fs_ll));
        // The method screen's result is delivered directly with type 2, which the form shows as
        // 微信.
        shadowOf(w).receiveResult(shadowOf(w).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("type", 2));
        assertEquals("微信", text(w, R.id.fs_tv));
        ((EditText) w.findViewById(R.id.je_et)).setText(" ");
        click(w.findViewById(R.id.tx_tv));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(w.getSupportFragmentManager().findFragmentByTag("Pay"));
        // An Add1 form opened with flag wx and submitted with no picture is refused.
        click(Robolectric.buildActivity(ReceiveMoneyStyleAdd1Activity.class, new Intent().putExtra("flag", "wx")).setup().get().findViewById(R.id.wc_tv));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
    }
}
