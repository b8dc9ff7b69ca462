/*
 * Drives the cart tab of MainActivity against the stub server. Each test first seeds a cart of two
 * rows through the API, opens the tab and waits until both rows and the ￥227.90 total are drawn.
 * It then clicks row and footer views and checks the screen, the started intent and server.store.
 * openCart fills the four fields, and every test here calls it first, so closeMain always has a
 * controller to tear down after each test.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.SureOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;

public class CartTest extends AppTestSupport {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Root view of the cart fragment; total() and the checkout and select-all views are looked up
     * in it.
     */
    private View cart;
    /**
     * Row 0 is the goods 3 entry, as the goods_id of the one row left in
     * selectChangeCountDeleteAndCheckOut shows.
     */
    private RecyclerView list;

    private void openCart(String mobile) throws Exception {
        String token = login(mobile);
        post(token, "api/cart/add", "goods_id", "1", "goods_num", "1");
        // Goods 1 and goods 3 with spec key 3 together come to ￥227.90; unselecting row 1 leaves
        // ￥168.00, so that row adds ￥59.90.
        post(token, "api/cart/add", "goods_id", "3", "goods_num", "1", "spec_key", "3");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ArrayList<View> tabs = new ArrayList<>();
        // The cart tab is found by its label rather than by position in the bar.
        main.findViewById(R.id.navigationBar).findViewsWithText(tabs, "购物车", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        // After the tab click, fragment index 2 holds the cart, and the rows live in its recycler.
        cart = main.getSupportFragmentManager().getFragments().get(2).getView();
        list = cart.findViewById(R.id.recyclerView);
        // Waiting for both the two rows and the exact total means every test starts from the full
        // seeded cart, not a half-loaded one.
        waitFor(() -> list.getChildCount() == 2 && total().equals("￥227.90"));
    }

    @After
    public void closeMain() {
        controller.pause().stop().destroy();
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.total_tv)).getText().toString();
    }

    private void tap(int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
    }

    // Unselect, raise the count and delete a row; the total follows and checkout takes the rest.
    @Test
    public void selectChangeCountDeleteAndCheckOut() throws Exception {
        openCart("13800000011");
        tap(1, R.id.ck_chose);
        // Unselecting row 1 removes its share: 227.90 - 59.90 = 168.00.
        waitFor(() -> total().equals("￥168.00"));
        tap(0, R.id.add_iv);
        // Only row 0 is selected, so raising it from 1 to 2 pieces doubles the total: 168.00 × 2 =
        // 336.00.
        waitFor(() -> total().equals("￥336.00"));
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.num_tv1)).getText().toString());
        // Row 1 is the unselected one, so deleting it leaves the total at ￥336.00; the delete only
        // reaches the server after the dialog's positive button.
        tap(1, R.id.del_iv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.store.cart.size() == 1 && list.getChildCount() == 1);
        // The one remaining row has goods_id 3 and goods_num 2, so add_iv raised the goods 3
        // entry.
        assertEquals(3, server.store.cart.values().iterator().next().goods_id);
        assertEquals(2, server.store.cart.values().iterator().next().goods_num);
        assertEquals("￥336.00", total());
        cart.findViewById(R.id.js_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        // cart_ids carries the remaining row's key as text, and on this cart path type is 0.
        assertEquals(String.valueOf(server.store.cart.keySet().iterator().next()), next.getStringExtra("cart_ids"));
        assertEquals(0, next.getIntExtra("type", -1));
    }

    // The cart and the recommended goods share their page: after a row is toggled the goods reload from the first
    // page, and loading more adds the next page once. A refresh empties the goods until the server answers: a tap on
    // a card still drawn opens nothing.
    @Test
    public void cartChangeReloadsGoodsAndRefreshEmptiesThem() throws Exception {
        openCart("13800000013");
        RecyclerView goods = cart.findViewById(R.id.recyclerView1);
        View layout = cart.findViewById(R.id.refreshLayout);
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        pull(layout, true);
        waitFor(() -> goods.getAdapter().getItemCount() == 11);
        tap(1, R.id.ck_chose);
        waitFor(() -> total().equals("￥168.00") && goods.getAdapter().getItemCount() == 10);
        pull(layout, true);
        waitFor(() -> goods.getAdapter().getItemCount() == 11);

        ServerSocket silent = silentServer();
        click(refreshHeld(layout, goods));
        assertNull(shadowOf(main).getNextStartedActivity());
        silent.close();
    }

    // Select-all clears and sets every row; checkout needs a selection; the count stays at least 1.
    @Test
    public void selectAllCheckoutNeedsSelectionAndCountFloor() throws Exception {
        openCart("13800000012");
        cart.findViewById(R.id.all_ck_chose).performClick();
        // With nothing selected, the total label shows only its prefix and no amount.
        waitFor(() -> total().equals("总计:"));
        assertEquals(0, server.store.cart.values().stream().mapToInt(c -> c.selected).sum());
        cart.findViewById(R.id.js_tv).performClick();
        waitFor(() -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
        cart.findViewById(R.id.all_ck_chose).performClick();
        waitFor(() -> total().equals("￥227.90"));
        assertEquals(2, server.store.cart.values().stream().mapToInt(c -> c.selected).sum());
        // j_iv at count 1 is refused with a toast. Both rows started at 1, so the goods_num check
        // holds whichever row the map yields first.
        tap(0, R.id.j_iv);
        assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.cart.values().iterator().next().goods_num);
    }
}
