/*
 * Drives the order list screen against the in-process server through an order's whole life:
 * paying, shipping, confirming receipt, cancelling, deleting, changing the address and evaluating.
 * Each test first calls user(), which logs in, sets the pay password and adds two addresses, then
 * order(), which buys goods 4 to the first address. The test opens MyOrderActivity with a flag
 * extra that picks the list and switches tabs with tab(). It acts on rows through their buttons
 * and then checks both the rows shown and the server's Order or Comment records, which the store
 * updates in place.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.AddressListActivity;
import com.bratanor.singlegroupbuy.activity.MyOrderActivity;
import com.bratanor.singlegroupbuy.activity.ReleaseEvaluateActivity;
import com.bratanor.singlegroupbuy.activity.WuliuActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.Model.Comment;
import stubserver.Model.Order;

public class MyOrdersTest extends AppTestSupport {
    /**
     * Gives each test its own folder for the picture file, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by user() and sent with every later API call, so user() must run before order().
     */
    private String token;
    /**
     * The ids of the two addresses user() adds, in order: index 0 is 张三's and is the one order()
     * buys to, and index 1 is 李四's.
     */
    private final int[] addressIds = new int[2];

    private void user(String mobile) throws IOException {
        token = login(mobile);
        setPayPassword(token, mobile, "123456");
        String[] names = {"张三", "李四"};
        for (int i = 0; i < 2; i++) {
            // Both addresses use the same province, city and district ids, so they differ only in
            // name and detail, which is what the address test compares.
            addressIds[i] = post(token, "api/address/add", "name", names[i], "mobile", "13900000000", "province_id", "440000",
                    "city_id", "440100", "district_id", "440104", "detail", names[i] + "家").getAsJsonObject("data").get("id").getAsInt();
        }
    }

    private Order order(boolean paid) throws IOException {
        JsonObject data = post(token, "api/cart/addOrder", "action", "buy_now", "goods_id", "4", "goods_num", "1",
                "address_id", "" + addressIds[0], "pay_type", "0").getAsJsonObject("data");
        // An unpaid order stays in the unpaid tab; a paid one goes to the list that flag "2"
        // shows.
        if (paid) {
            post(token, "api/order/userPay", "order_sn", data.get("order_sn").getAsString(),
                    "total_amount", data.get("order_amount").getAsString(), "pay_pwd", "123456");
        }
        // Returns the store's own record, so later asserts on its fields see changes the server
        // makes after this call.
        return server.store.orders.get(data.get("order_id").getAsInt());
    }

    private MyOrderActivity orders(String flag, int rows) {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("flag", flag)).setup().get();
        // Waits for the expected row count, because the list fills from an asynchronous request
        // after setup.
        waitFor(() -> list(activity).getAdapter().getItemCount() == rows);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static String text(Activity activity, int position, int id) {
        return ((TextView) row(list(activity), position).findViewById(id)).getText().toString();
    }

    private static void tab(MyOrderActivity activity, int position, String status) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Waits for both one row and its status text, since the old tab's single row could
        // otherwise pass the count check.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1 && text(activity, 0, R.id.status_tv).equals(status));
    }

    private static Intent next(Activity activity) {
        // Takes the intent off the shadow's queue, so each call returns a different intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    // A paid order shows as 待确认, and confirm receipt, cancel and delete move orders between the tabs.
    @Test
    public void ordersMoveThroughTheirStates() throws Exception {
        user("13800000201");
        Order paid = order(true);
        Order unpaid = order(false);
        // Flag "2" shows only the paid order, so one row appears although two orders exist.
        MyOrderActivity activity = orders("2", 1);
        assertEquals("待确认", text(activity, 0, R.id.status_tv));
        assertEquals("订单号:" + paid.order_sn, text(activity, 0, R.id.name_tv));
        // Shipping on the server moves the paid order out of this list, which the 待收货 tab then
        // shows.
        server.store.ship(paid.id);
        tab(activity, 4, "待收货");
        click(row(list(activity), 0).findViewById(R.id.see_wuliu_tv));
        Intent wuliu = next(activity);
        assertEquals(WuliuActivity.class.getName(), wuliu.getComponent().getClassName());
        assertEquals("" + paid.id, wuliu.getStringExtra("order_id"));
        click(row(list(activity), 0).findViewById(R.id.sure_shouhuo_tv));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 0);
        // Confirming receipt sets order_status to 2 and takes the order off the 待收货 tab.
        assertEquals(2, paid.order_status);
        tab(activity, 1, "待付款");
        click(row(list(activity), 0).findViewById(R.id.cancel_tv));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 0);
        // Cancelling sets order_status to 3.
        assertEquals(3, unpaid.order_status);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Tab 0 lists both orders, with the cancelled one first, as the next assert shows.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals("已取消", text(activity, 0, R.id.status_tv));
        click(row(list(activity), 0).findViewById(R.id.del_tv));
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        // Deleting marks the order as deleted rather than removing it, so the store's record still
        // reads deleted 1.
        assertEquals(1, unpaid.deleted);
        assertEquals("待评价", text(activity, 0, R.id.status_tv));
    }

    // The address of an order awaiting confirmation is changed to one picked in AddressListActivity.
    @Test
    public void addressOfUnconfirmedOrderChanged() throws Exception {
        user("13800000202");
        Order paid = order(true);
        MyOrderActivity activity = orders("2", 1);
        // The province, city and district ids that user() sent come back as these names in front
        // of the detail.
        assertEquals("收货地址:广东省广州市越秀区张三家", text(activity, 0, R.id.dz_tv));
        click(row(list(activity), 0).findViewById(R.id.dz_ll));
        Intent pick = next(activity);
        assertEquals("my_order", pick.getStringExtra("flag"));
        AddressListActivity addresses = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        waitFor(() -> list(addresses).getAdapter().getItemCount() == 2);
        // Row 1 is 李四's address, the second one user() added.
        click(row(list(addresses), 1));
        // With flag "my_order", a tap on an address updates the order and closes the list.
        waitFor(addresses::isFinishing);
        assertTrue(ShadowToast.showedToast("操作成功"));
        assertEquals(addressIds[1], paid.address_id);
        // The order list picks up the new address on its own; the test only waits for the row to
        // change.
        waitFor(() -> text(activity, 0, R.id.dz_tv).equals("收货地址:广东省广州市越秀区李四家"));
    }

    // An evaluation with a picture from the order reaches the goods' comments; no text and no picture is refused.
    @Test
    public void evaluationWithPictureReachesComments() throws Exception {
        user("13800000203");
        Order paid = order(true);
        // Shipping and then confirming through the API leaves the order waiting for evaluation,
        // which flag "5" lists.
        server.store.ship(paid.id);
        post(token, "api/order/orderConfirm", "id", "" + paid.id);
        MyOrderActivity activity = orders("5", 1);
        // Each order row holds its own inner RecyclerView of goods, and the evaluate button sits
        // on a goods row.
        RecyclerView goods = row(list(activity), 0).findViewById(R.id.recyclerView);
        click(row(goods, 0).findViewById(R.id.evaluate_tv));
        ReleaseEvaluateActivity evaluate = Robolectric.buildActivity(ReleaseEvaluateActivity.class, next(activity)).setup().get();
        // Submitting with neither text nor a picture only shows the prompt toast.
        click(evaluate.findViewById(R.id.fb_tv));
        assertTrue(ShadowToast.showedToast("输入您的评论..."));
        click(evaluate.findViewById(R.id.release_trends_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        // The album button starts the picker for a result; its intent is needed to deliver the
        // picked media back.
        ShadowActivity.IntentForResult gallery = shadowOf(evaluate).getNextStartedActivityForResult();
        File jpeg = tmp.newFile("shrimp.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // Writes a real 8 by 8 JPEG, so the upload carries actual image bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(jpeg.getPath());
        // Hands the activity the picker's result with one LocalMedia whose compress path is the
        // file, as if the user had picked it.
        shadowOf(evaluate).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        ((EditText) evaluate.findViewById(R.id.nr_et)).setText("虾很新鲜");
        click(evaluate.findViewById(R.id.fb_tv));
        waitFor(evaluate::isFinishing);
        assertTrue(ShadowToast.showedToast("评价成功"));
        Comment comment = server.store.comments.get(0);
        // The goods id is 4 because order() always buys goods 4.
        assertEquals(4, comment.goods_id);
        assertEquals("虾很新鲜", comment.content);
        // A JPEG starts with the byte 0xFF, so this shows the uploaded file's bytes reached the
        // store under the comment's first image key.
        assertEquals((byte) 0xFF, server.store.files.get(comment.images.get(0))[0]);
        assertEquals(4, paid.order_status);
        // After the evaluation the order leaves the flag "5" list, which refreshes to empty.
        waitFor(() -> list(activity).getAdapter().getItemCount() == 0);
    }
}
