/*
 * Drives MainActivity under Robolectric against the test server to check two things: the start
 * sequence (update dialog, bottom bar and back-to-exit) and the home tab. On the home tab it
 * checks the banners, lists, notice, message flipper and goods, pull to refresh, load more, and
 * the screens the rows open. Each test sets main through startHome. banners and drag reach home
 * views through the shared home helper, and tests change server.store between steps to see the
 * changes come through. Started screens are checked by the intents Robolectric records, not by
 * running them.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratanor.singlegroupbuy.activity.GoodsDetailsActivity;
import com.bratanor.singlegroupbuy.activity.GroupBuyActivity;
import com.bratanor.singlegroupbuy.activity.HomeCategoryActivity;
import com.bratanor.singlegroupbuy.activity.OnYuanBuyActivity;
import com.bratanor.singlegroupbuy.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class StartAndHomeTest extends AppTestSupport {
    private MainActivity main;

    /**
     * The banner view's first child is a ViewPager. Its adapter count is compared with the number
     * of home banners in the store.
     */
    private int banners() {
        return ((ViewPager) ((ViewGroup) home(main, R.id.banner)).getChildAt(0)).getAdapter().getCount();
    }

    /**
     * Sends a vertical swipe at x 100: a down at fromY, 20 moves in equal steps 10 ms apart, and
     * an up at toY 250 ms after the down. For drag(50, 600) the first move lands at 50 + 550 * 1 /
     * 20 = 77 by integer division, and the last at 600. The main looper is idled for a second
     * before the swipe, so earlier work has run, and for a second after, so whatever the release
     * started gets to run.
     */
    private void drag(int fromY, int toY) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View layout = home(main, R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Bottom bar, centre button, update dialog when the server's version differs, back twice exits.
    @Test
    public void startShowsBarUpdateDialogAndExitsOnSecondBack() {
        server.store.config.put("version", "1.1");
        main = startHome();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle());
        // The positive button starts an intent whose data string must equal version_url from the
        // same config.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(server.store.config.get("version_url"), shadowOf(main).getNextStartedActivity().getDataString());

        // The navigation bar's third child is taken as the row of tabs. Only TextView children
        // count as labels, so any other child is left out of the list.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(2);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof TextView) {
                tabs.add(((TextView) bar.getChildAt(i)).getText().toString());
            }
        }
        assertEquals(List.of("首页", "砍价", "购物车", "我的"), tabs);
        // Child 3 must show fragment 2 and hide home fragment 0. Child 2 starts GroupBuyActivity
        // instead of switching fragments.
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertTrue(fragments.get(0).isHidden() && !fragments.get(2).isHidden());
        bar.getChildAt(2).performClick();
        assertEquals(GroupBuyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The first back only shows the toast and leaves the activity running; the second one
        // finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    // Same version as the app: no update dialog.
    @Test
    public void sameVersionShowsNoDialog() {
        main = startHome();
        // settle gives the version check time to answer before the missing dialog is asserted.
        settle(500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // A pull to refresh empties the goods and categories until the server answers: a tap on a row still drawn opens
    // nothing.
    @Test
    public void homeRefreshPendingTapOpensNothing() throws IOException {
        main = startHome();
        // The category row is fetched before the refresh while it is still laid out, so the later
        // click hits a row that is still drawn though its data is gone.
        View category = ((RecyclerView) home(main, R.id.recyclerView3)).getChildAt(0);
        ServerSocket silent = silentServer();
        // refreshHeld pulls the refresh layout while the socket from silentServer is open, and
        // click is applied to what it returns. The socket is closed only at the end.
        click(refreshHeld(home(main, R.id.refreshLayout), (RecyclerView) home(main, R.id.recyclerView2)));
        click(category);
        assertNull(shadowOf(main).getNextStartedActivity());
        silent.close();
    }

    // Home content from the server, pull to refresh, load more, taps open the screens.
    @Test
    public void homeShowsServerContentRefreshesLoadsMoreAndOpensScreens() {
        main = startHome();
        // On first load there are 4 category rows and 5 rows in recyclerView1. The notice text
        // begins with the first notice plus two spaces, the flipper has one child per stored
        // message, and the first goods row shows store goods index 1.
        assertEquals(server.store.banners.get("home").size(), banners());
        assertEquals(4, rows(main, R.id.recyclerView));
        assertEquals(5, rows(main, R.id.recyclerView1));
        assertTrue(((TextView) home(main, R.id.gg_tv)).getText().toString().startsWith(server.store.notices.get(0).content + "  "));
        assertEquals(server.store.messages.size(), ((ViewFlipper) home(main, R.id.viewFlipper)).getChildCount());
        View first = ((RecyclerView) home(main, R.id.recyclerView2)).getChildAt(0);
        assertEquals(server.store.goods.get(1).name, text(first, R.id.title_tv));

        // The store is changed before the pull, so the new notice and the shorter message list can
        // only come from the refresh.
        server.store.notices.get(0).content = "今日上新";
        server.store.messages.remove(0);
        drag(50, 600);
        // Two flipper children after removing one message means the store held three. The 10 goods
        // rows and 4 category rows are the refreshed first load.
        waitFor(() -> ((TextView) home(main, R.id.gg_tv)).getText().toString().startsWith("今日上新")
                && rows(main, R.id.recyclerView2) == 10 && rows(main, R.id.recyclerView3) == 4
                && ((ViewFlipper) home(main, R.id.viewFlipper)).getChildCount() == 2);
        assertEquals(server.store.banners.get("home").size(), banners());
        // Pictures landing late grow the page, so the drag up is repeated from the bottom until more goods load.
        waitFor(() -> {
            ((ViewGroup) home(main, R.id.refreshLayout)).getChildAt(0).scrollTo(0, 10000);
            drag(600, 100);
            // Eleven is one more than the ten rows of the refreshed load, so the loop ends once a
            // further load has added rows.
            return rows(main, R.id.recyclerView2) == 11;
        });

        // Row 1 of each list is tapped. The goods row opens details with goods_id 2, the category
        // row opens HomeCategoryActivity with 家用电器 and id 2, and row 1 of recyclerView1 opens the
        // web screen with flag 拼团规则. Row 0 of recyclerView1 opens OnYuanBuyActivity.
        Intent goods = tap(main, R.id.recyclerView2, 1);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra("goods_id", 0));
        Intent category = tap(main, R.id.recyclerView, 1);
        assertEquals(HomeCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("家用电器", category.getStringExtra("name"));
        assertEquals(2, category.getIntExtra("category_id", 0));
        Intent web = tap(main, R.id.recyclerView1, 1);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("拼团规则", web.getStringExtra("flag"));
        assertEquals(OnYuanBuyActivity.class.getName(), tap(main, R.id.recyclerView1, 0).getComponent().getClassName());
    }
}
