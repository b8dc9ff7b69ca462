/*
 * Tests the confirm-order screen's checkout from a cart: paying from the balance, a wrong pay
 * password, picking an address, submit checks and Alipay. cartOrder() logs a new user in, sets the
 * pay password, adds any given addresses, puts 2 of goods 1 in the cart and opens
 * SureOrderActivity for that cart entry. pay() chooses the balance, submits and types the password
 * into the "Pay" dialog, then returns the store's order. Asserts look at both the screen and the
 * store's orders, users and cart.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.AddressListActivity;
import com.bratanor.singlegroupbuy.activity.ModifyPayPwdActivity;
import com.bratanor.singlegroupbuy.activity.MyOrderActivity;
import com.bratanor.singlegroupbuy.activity.SureOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.Model.Order;

public class OrderPayTest extends AppTestSupport {
    /**
     * Set by cartOrder() and used by address(), so address() works only after cartOrder() has
     * logged in.
     */
    private String token;

    /**
     * Adds an address named name and returns the id the server gives it.
     */
    private int address(String name) throws IOException {
        return post(token, "api/address/add", "name", name, "mobile", "13900000000", "province_id", "440000",
                "city_id", "440100", "district_id", "440104", "detail", name + "家").getAsJsonObject("data").get("id").getAsInt();
    }

    private ActivityController<SureOrderActivity> cartOrder(String mobile, String... addressNames) throws IOException {
        token = login(mobile);
        setPayPassword(token, mobile, "123456");
        for (String name : addressNames) {
            address(name);
        }
        post(token, "api/cart/add", "goods_id", "1", "goods_num", "2", "spec_key", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SureOrderActivity.class).putExtra("type", 0)
                .putExtra("cart_ids", "" + server.store.cart.keySet().iterator().next()).putExtra("flag", "");
        ActivityController<SureOrderActivity> controller = Robolectric.buildActivity(SureOrderActivity.class, intent).setup();
        // Relational operators bind tighter than ==, so the check is that the name is shown
        // exactly when addresses were given; with none, it waits only for the price.
        waitFor(() -> text(controller.get(), R.id.money_tv).length() > 0
                && text(controller.get(), R.id.tv_name).length() > 0 == addressNames.length > 0);
        return controller;
    }

    private Order pay(SureOrderActivity sure, String payPassword) {
        // Picks the balance before submitting; without a pay type, submitting only shows a toast.
        click(sure.findViewById(R.id.yue_ll));
        click(sure.findViewById(R.id.sure_tv));
        // The dialog fragment is added and its dialog built asynchronously, so it waits for both.
        waitFor(() -> sure.getSupportFragmentManager().findFragmentByTag("Pay") != null
                && ((DialogFragment) sure.getSupportFragmentManager().findFragmentByTag("Pay")).getDialog() != null);
        Dialog dialog = ((DialogFragment) sure.getSupportFragmentManager().findFragmentByTag("Pay")).getDialog();
        // The dialog writes the same total as the screen's ￥119.80 with a different currency sign
        // and a space.
        assertEquals("¥ 119.80", ((TextView) dialog.findViewById(R.id.pay_content_tv)).getText().toString());
        ((EditText) dialog.findViewById(R.id.pay_pwd_view)).setText(payPassword);
        // Peeks rather than takes, so started() can still read the same intent.
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        // Takes the first stored order; each test makes at most one.
        return server.store.orders.values().iterator().next();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    // The cart's goods are ordered and paid from the balance with the pay password.
    @Test
    public void cartOrderPaidFromBalance() throws Exception {
        SureOrderActivity sure = cartOrder("13800000101", "张三").get();
        // 共2件 matches the 2 pieces of goods 1 put in the cart.
        assertEquals("共2件", text(sure, R.id.total_num_tv));
        assertEquals("￥119.80", text(sure, R.id.money_tv));
        assertEquals("张三", text(sure, R.id.tv_name));
        Order order = pay(sure, "123456");
        assertEquals(1, order.pay_status);
        // 119.80 in hundredths is 11980, taken from the starting 100000.
        assertEquals(100000 - 11980, server.store.users.get(order.user_id).money);
        // Paying for a cart order also empties the server's cart.
        assertTrue(server.store.cart.isEmpty());
        assertEquals(MyOrderActivity.class.getName(), started(sure));
    }

    // A wrong pay password is refused with the server's message and leads to setting the password.
    @Test
    public void wrongPayPasswordRefused() throws Exception {
        SureOrderActivity sure = cartOrder("13800000102", "张三").get();
        Order order = pay(sure, "654321");
        assertTrue(ShadowToast.showedToast("支付密码错误"));
        assertEquals(ModifyPayPwdActivity.class.getName(), started(sure));
        // After a wrong password the screen finishes as it opens the password screen.
        assertTrue(sure.isFinishing());
        // The order was created before the password was checked and stays unpaid.
        assertEquals(0, order.pay_status);
        assertEquals(100000, server.store.users.get(order.user_id).money);
    }

    // The address picked in AddressListActivity (not the default one) is the one the order goes to.
    @Test
    public void pickedAddressIsTheOrders() throws Exception {
        ActivityController<SureOrderActivity> controller = cartOrder("13800000103", "张三", "李四");
        SureOrderActivity sure = controller.get();
        // With no pick yet, the screen shows the first address added.
        assertEquals("张三", text(sure, R.id.tv_name));
        click(sure.findViewById(R.id.address_ll));
        ShadowActivity.IntentForResult pick = shadowOf(sure).getNextStartedActivityForResult();
        assertEquals("SureOrder", pick.intent.getStringExtra("flag"));
        // Pausing first, then delivering the result and resuming, follows the order a real return
        // from the picker takes.
        controller.pause();
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        click(row(rows, 1));
        // Hands SureOrderActivity the exact result code and intent the list set when row 1 was
        // tapped.
        shadowOf(sure).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        controller.resume();
        // Lets about 300 ms pass, so any reload that resume starts can land before the check and
        // could overwrite the pick.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals("李四", text(sure, R.id.tv_name));
        // The order's consignee shows that the picked address, not the default, went to the
        // server.
        assertEquals("李四", pay(sure, "123456").consignee);
    }

    // Submitting needs an address first, then a pay type; an address added meanwhile shows on return.
    @Test
    public void submitNeedsAddressThenPayType() throws Exception {
        ActivityController<SureOrderActivity> controller = cartOrder("13800000104");
        SureOrderActivity sure = controller.get();
        click(sure.findViewById(R.id.sure_tv));
        assertTrue(ShadowToast.showedToast("请选择收货地址"));
        // Adds the address through the API while the screen is open; the screen sees it only after
        // pause and resume reload it.
        address("王五");
        controller.pause().resume();
        waitFor(() -> text(sure, R.id.tv_name).equals("王五"));
        click(sure.findViewById(R.id.sure_tv));
        assertTrue(ShadowToast.showedToast("请选择支付方式"));
        // Neither refused submit creates an order on the server.
        assertTrue(server.store.orders.isEmpty());
    }

    // Alipay is a billing service: the order is created, its stand-in answers unpaid and the order stays unpaid.
    @Test
    public void alipayLeavesOrderUnpaid() throws Exception {
        SureOrderActivity sure = cartOrder("13800000105", "张三").get();
        // Selects Alipay instead of the balance.
        click(sure.findViewById(R.id.zfb_ll));
        click(sure.findViewById(R.id.sure_tv));
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        // Unlike the refused submits, this one does create an order.
        Order order = server.store.orders.values().iterator().next();
        assertEquals(0, order.pay_status);
        assertEquals(100000, server.store.users.get(order.user_id).money);
    }
}
