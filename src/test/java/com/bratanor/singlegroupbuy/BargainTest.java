/*
 * Exercises bargains end to end: launching one through the API, cutting it from the 砍价 tab and its
 * details screen, buying it from 我的砍价, letting it expire, and how these screens behave while the
 * server holds requests. launch() returns the store's own Launch record, so tests read cuts,
 * current price and pay status straight from the server's state. Several users are made by mobile
 * number. login switches the user the app acts as, while register only yields a token for API
 * calls. This lets a third user cut without the app changing hands.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.BargainDetailsActivity;
import com.bratanor.singlegroupbuy.activity.MyBargainActivity;
import com.bratanor.singlegroupbuy.activity.MyOrderActivity;
import com.bratanor.singlegroupbuy.activity.SureOrderActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

import stubserver.Model.Launch;

public class BargainTest extends AppTestSupport {

    /**
     * Posts bargain_id 1 with need 2 and looks up the launch by the bargain_launch_id in the
     * reply's data.
     */
    private Launch launch(String token) throws IOException {
        int id = post(token, "api/bargain_launch/launch", "bargain_id", "1", "need", "2").getAsJsonObject("data")
                .get("bargain_launch_id").getAsInt();
        return server.store.launches.get(id);
    }

    // B finds A's bargain in the 砍价 tab, cuts it and lists it among joined bargains; after C's cut A buys it
    // from 我的砍价 at the floor price.
    @Test
    public void cutAndBuyBargain() throws Exception {
        // The launcher is a shopper, with pay password and address, because it pays at the end.
        // The cutter is only logged in.
        Launch launch = launch(shopper(this, "13800001201"));
        login("13800001202");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(2)).getChildAt(1).performClick();
        // The click above on the navigation bar's third item shows the 砍价 tab, which is the second
        // fragment in the manager.
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView1);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        ActivityController<BargainDetailsActivity> controller = Robolectric.buildActivity(BargainDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BargainDetailsActivity detail = controller.get();
        // The cutter is not the launcher, so the button offers a cut.
        waitFor(() -> text(detail, R.id.sure_tv).equals("砍一刀"));
        assertEquals("￥199.00", text(detail, R.id.price_tv));
        click(detail.findViewById(R.id.sure_tv));
        waitFor(() -> text(detail, R.id.tip_tv).equals("元，砍价成功"));
        // Cuts are in cents. A cut of 1234 shows as 成功砍掉12.34元 in the toast and as 12.34 in yk_tv.
        long cut = launch.cuts.get(0).money;
        assertEquals(String.format("成功砍掉%d.%02d元", cut / 100, cut % 100), ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(cut / 100.0), text(detail, R.id.yk_tv));
        assertEquals("返回首页", text(detail, R.id.sure_tv));
        // The launch's current price starts at 39900 and drops by the cut.
        assertEquals(39900 - cut, launch.current);
        controller.destroy();
        // Tab 2 of 我的砍价 lists the bargains the user joined.
        RecyclerView joined = tab(Robolectric.buildActivity(MyBargainActivity.class).setup().get(), 2);
        waitFor(() -> joined.getAdapter().getItemCount() == 1);
        assertEquals("砍价中,未支付", text(row(joined, 0), R.id.status_tv));

        // The third user cuts through the API with a register-only token, so the app stays logged
        // in as the cutter until the launcher logs back in.
        post(register("13800001203"), "api/bargain_follow/follow", "bargain_launch_id", "" + launch.id);
        login("13800001201");
        MyBargainActivity mine = Robolectric.buildActivity(MyBargainActivity.class).setup().get();
        // Tab 1 lists ended bargains. After the second cut, the launch shows 砍价成功 with its buy
        // button.
        RecyclerView ended = tab(mine, 1);
        waitFor(() -> ended.getAdapter().getItemCount() == 1);
        View row = row(ended, 0);
        assertEquals("砍价成功", text(row, R.id.status_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ct_tv).getVisibility());
        row.findViewById(R.id.ct_tv).performClick();
        SureOrderActivity sure = next(mine, SureOrderActivity.class);
        // The order screen is ready once it shows the price and the name from the shopper's
        // address.
        waitFor(() -> text(sure, R.id.money_tv).equals("￥199.00") && text(sure, R.id.tv_name).equals("张三"));
        assertEquals(MyOrderActivity.class.getName(), payFromBalance(sure).getComponent().getClassName());
        assertEquals(1, launch.pay_status);
        // The balance, in cents, loses exactly the 19900 of the ￥199.00 price.
        assertEquals(100000 - 19900, server.store.byMobile("13800001201").money);
    }

    // The launcher is offered sharing, not a cut (no WeChat here: the code's message); past its end the page shows
    // 00:00:00 and 返回首页, and 已结束 lists it as failed with no buy button.
    @Test
    public void ownBargainThenExpired() throws Exception {
        Launch launch = launch(login("13800001204"));
        ActivityController<BargainDetailsActivity> controller = Robolectric.buildActivity(BargainDetailsActivity.class,
                new Intent().putExtra("bargain_launch_id", "" + launch.id)).setup();
        BargainDetailsActivity detail = controller.get();
        // The launcher is offered sharing instead of a cut.
        waitFor(() -> text(detail, R.id.sure_tv).equals("分享好友砍一刀"));
        click(detail.findViewById(R.id.sure_tv));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(launch.cuts.isEmpty());
        // The end is moved one second into the past under the store's monitor, so the refresh that
        // follows sees an ended launch.
        synchronized (server.store) {
            launch.end = System.currentTimeMillis() - 1000;
        }
        ((SmartRefreshLayout) detail.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> text(detail, R.id.sure_tv).equals("返回首页"));
        // Once the launch is over, the timer shows zeros and the button only leads home.
        assertEquals("00:00:00", text(detail, R.id.sj_tv));
        controller.destroy();
        RecyclerView ended = tab(Robolectric.buildActivity(MyBargainActivity.class).setup().get(), 1);
        waitFor(() -> ended.getAdapter().getItemCount() == 1);
        View row = row(ended, 0);
        // Tab 1 lists the expired launch as failed, with its buy button gone.
        assertEquals("砍价失败", text(row, R.id.status_tv));
        assertEquals(View.GONE, row.findViewById(R.id.ct_tv).getVisibility());
    }

    // The countdown runs even when the first details come late. A pull to refresh empties the recommended goods until
    // the server answers: a tap on a card still drawn opens nothing; leaving while the request hangs, then its
    // failure, does no harm.
    @Test
    public void lateDetailsStillCountDownAndRefreshPendingThenLeave() throws Exception {
        Launch launch = launch(login("13800001205"));
        // The details arrive only after the countdown's first tick, and sj_tv must still tick on
        // afterwards.
        ActivityController<BargainDetailsActivity> controller = openLateAndCountDown(BargainDetailsActivity.class,
                new Intent().putExtra("bargain_launch_id", "" + launch.id), R.id.sj_tv);
        RecyclerView goods = controller.get().findViewById(R.id.recyclerView2);
        // Waits until the recommended goods are drawn, so the held refresh has a card to empty and
        // tap.
        waitFor(() -> goods.getChildCount() > 0);
        refreshHeldThenLeave(controller, goods);
    }

    // The 砍价 tab and 我的砍价 empty their lists on a pull to refresh until the server answers: a tap on a row still
    // drawn opens nothing; leaving while the requests hang, then their failure, does no harm.
    @Test
    public void bargainListsRefreshPendingThenLeave() throws Exception {
        launch(login("13800001206"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) ((ViewGroup) main.get().findViewById(R.id.navigationBar)).getChildAt(2)).getChildAt(1).performClick();
        View tab = main.get().getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView all = tab.findViewById(R.id.recyclerView1);
        ActivityController<MyBargainActivity> mine = Robolectric.buildActivity(MyBargainActivity.class).setup();
        // Tab 0 of 我的砍价 lists the user's own launches.
        RecyclerView launched = tab(mine.get(), 0);
        // Each list shows the one launch before the server goes silent.
        waitFor(() -> all.getChildCount() == 1 && launched.getChildCount() == 1);
        ServerSocket silent = silentServer();
        click(refreshHeld(tab.findViewById(R.id.refreshLayout), all));
        // The launched list's parent is its refresh layout.
        click(refreshHeld((View) launched.getParent(), launched));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertNull(shadowOf(mine.get()).getNextStartedActivity());
        // Both screens are destroyed while their requests hang. Closing the socket then fails
        // those requests, and settle lets the failures land.
        mine.pause().stop().destroy();
        main.pause().stop().destroy();
        silent.close();
        settle(500);
    }
}
