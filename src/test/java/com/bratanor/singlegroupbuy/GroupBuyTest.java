/*
 * Follows the group-buy flow against the stub server. One shopper starts and pays a group and
 * another joins it with a ticket; other tests cover an expired group that is failed and refunded,
 * and screens whose refresh hangs. startGroup sets up a paid group of goods 2 through the API and
 * returns its id. The tests then open the group's pages from intents and read back balances,
 * members and status from server.store. Money is held in hundredths of a yuan from 100000, so a
 * ￥29.90 payment lowers it by 2990.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.FoundJoinTeamsActivity;
import com.bratanor.singlegroupbuy.activity.GoodsDetailsActivity;
import com.bratanor.singlegroupbuy.activity.GroupBuyActivity;
import com.bratanor.singlegroupbuy.activity.MyGroupBuyActivity;
import com.bratanor.singlegroupbuy.activity.MyTicketActivity;
import com.bratanor.singlegroupbuy.activity.SureOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import stubserver.Model.Found;

public class GroupBuyTest extends AppTestSupport {

    /** Starts and pays a group of goods 2 as a new shopper, who stays logged in; returns its id. */
    private int startGroup(String mobile) throws Exception {
        // shopper returns the new shopper's token. The address sent below is the first key in the
        // store's address map.
        String token = shopper(this, mobile);
        JsonObject order = post(token, "api/team_activity/addTeamFound", "goods_id", "2", "team_rate_id", "1", "goods_num", "1",
                "spec_key", "1", "address_id", "" + server.store.addresses.keySet().iterator().next()).getAsJsonObject("data");
        // 29.90 is the group price of goods 2 that the order screens show in startAndJoinGroup.
        post(token, "api/order/userPay", "order_sn", order.get("order_sn").getAsString(), "total_amount", "29.90", "pay_pwd", "123456");
        return order.get("found_id").getAsInt();
    }

    // A starts a 3-person group from goods detail and pays from the balance; B joins it from the group list with
    // the new user's ticket; both are shown as members, B lists it under my groups and the ticket as used.
    @Test
    public void startAndJoinGroup() throws Exception {
        shopper(this, "13800001101");
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra("goods_id", 2)).setup().get();
        waitFor(() -> text(goods, R.id.name_tv).length() > 0);
        goods.findViewById(R.id.fqpt_ll).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        // The condition holds at once; the call is kept for the processing waitFor does before the
        // spec rows are read.
        waitFor(() -> true);
        ((ViewGroup) ((ListView) spec.findViewById(R.id.type_lv)).getChildAt(0).findViewById(R.id.flowlayout)).getChildAt(0).performClick();
        spec.findViewById(R.id.sure_tv).performClick();
        // next yields the order screen that the details page started.
        SureOrderActivity start = next(goods, SureOrderActivity.class);
        waitFor(() -> text(start, R.id.money_tv).equals("￥29.90") && text(start, R.id.tv_name).equals("张三"));
        click(start.findViewById(R.id.yue_ll));
        click(start.findViewById(R.id.sure_tv));
        // Paying before a group size is chosen is refused with a toast.
        assertEquals("请选择拼团人数", ShadowToast.getTextOfLatestToast());
        // The size row is clicked again on each check until its picker appears.
        waitFor(() -> {
            start.findViewById(R.id.ptrs_ll).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // The NumberPicker sits two levels inside the dialog's custom view. Value 1 means a
        // 3-person group, as ptrs_tv then shows.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(0)).setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(start, R.id.ptrs_tv).equals("3人"));
        Intent leaderPage = payFromBalance(start);
        // This Found object is kept and read again after B joins, so its member list reflects the
        // server's later change to the same object.
        Found found = server.store.founds.values().iterator().next();
        assertEquals(found.id, leaderPage.getIntExtra("found_id", 0));
        assertEquals(3, found.need);
        // Paid from balance: 100000 - 2990 for the ￥29.90 order.
        assertEquals(100000 - 2990, server.store.byMobile("13800001101").money);

        shopper(this, "13800001102");
        // The third child of the bar's third item opens the group list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(2)).getChildAt(2).performClick();
        GroupBuyActivity groups = next(main, GroupBuyActivity.class);
        RecyclerView open = groups.findViewById(R.id.recyclerView1);
        waitFor(() -> open.getAdapter().getItemCount() == 1);
        View row = row(open, 0);
        // Only the leader has joined so far: 等1人已参团.
        assertEquals("等1人已参团", text(row, R.id.tip_tv));
        row.performClick();
        ActivityController<FoundJoinTeamsActivity> detail = Robolectric.buildActivity(FoundJoinTeamsActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup();
        waitFor(() -> text(detail.get(), R.id.sure_tv).equals("一键参团"));
        // sl_tv shows the places left: 3 needed minus 1 joined gives 2.
        assertEquals("2", text(detail.get(), R.id.sl_tv));
        detail.get().findViewById(R.id.sure_tv).performClick();
        SureOrderActivity join = next(detail.get(), SureOrderActivity.class);
        waitFor(() -> text(join, R.id.money_tv).equals("￥29.90") && text(join, R.id.tv_name).equals("张三"));
        // The new user's ticket is chosen in place of the balance.
        click(join.findViewById(R.id.tyq_ll));
        click(join.findViewById(R.id.sure_tv));
        // peek waits for the started intent without taking it; getNextStartedActivity below
        // consumes it.
        waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);
        // The earlier join page is destroyed before the page reached after payment is built.
        detail.destroy();
        ActivityController<FoundJoinTeamsActivity> after = Robolectric.buildActivity(FoundJoinTeamsActivity.class,
                shadowOf(join).getNextStartedActivity()).setup();
        FoundJoinTeamsActivity joined = after.get();
        // 一键分享 shows once this user is a member.
        waitFor(() -> text(joined, R.id.sure_tv).equals("一键分享"));
        assertEquals("等2人已参团", text(joined, R.id.tip_tv));
        RecyclerView members = joined.findViewById(R.id.recyclerView);
        // The member list has 3 entries for the 3-person group, though only 2 have joined. Row 1
        // is B, named from the last four digits of 13800001102.
        assertEquals(3, members.getAdapter().getItemCount());
        assertEquals("用户1102", text(row(members, 1), R.id.nc_tv));
        after.destroy();
        assertEquals(2, found.members.size());
        // B's balance is untouched, so the ticket covered the whole ￥29.90.
        assertEquals(100000, server.store.byMobile("13800001102").money);

        // The group list, still open from B's visit, opens my groups.
        groups.findViewById(R.id.wdpt_tv).performClick();
        MyGroupBuyActivity mine = next(groups, MyGroupBuyActivity.class);
        RecyclerView going = tab(mine, 0);
        waitFor(() -> going.getAdapter().getItemCount() == 1);
        // Only the prefix is checked: 1 place is left and the hour field of the countdown is 23,
        // while minutes and seconds keep moving.
        assertTrue(text(row(going, 0), R.id.tip_tv).startsWith("还差1人拼团成功，剩余23:"));
        // The ticket list shows the ticket B just used.
        RecyclerView tickets = Robolectric.buildActivity(MyTicketActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> tickets.getAdapter().getItemCount() == 1);
        assertEquals("已使用", text(row(tickets, 0), R.id.btn_tv));
    }

    // A group past its end time fails and is refunded: the countdown stops at 00:00:00, the page says it failed
    // and 已结束 lists it.
    @Test
    public void expiredGroupFails() throws Exception {
        int id = startGroup("13800001103");
        synchronized (server.store) {
            // end is set one second in the past under the store's monitor, so the group is already
            // overdue when its page loads.
            server.store.founds.get(id).end = System.currentTimeMillis() - 1000;
        }
        ActivityController<FoundJoinTeamsActivity> detail = Robolectric.buildActivity(FoundJoinTeamsActivity.class,
                new Intent().putExtra("found_id", id)).setup();
        FoundJoinTeamsActivity page = detail.get();
        // 返回首页 is the button label once the group has failed.
        waitFor(() -> text(page, R.id.sure_tv).equals("返回首页"));
        assertEquals("00:00:00", text(page, R.id.time_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.sb_tv).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.djs_ll).getVisibility());
        detail.destroy();
        // Status 3 and the balance back at 100000 show the failure and the 2990 refund.
        assertEquals(3, server.store.founds.get(id).status);
        assertEquals(100000, server.store.byMobile("13800001103").money);
        // Tab 1 of my groups holds ended groups.
        RecyclerView ended = tab(Robolectric.buildActivity(MyGroupBuyActivity.class).setup().get(), 1);
        waitFor(() -> ended.getAdapter().getItemCount() == 1);
        assertEquals("拼团失败", text(row(ended, 0), R.id.tip_tv));
    }

    // A group's page counts down even when the first details come late; a load-more of the recommended goods that
    // fails is asked for again by the next one; a refresh whose request hangs empties them, and a tap on a card still
    // drawn opens nothing; leaving while it hangs, then its failure, does no harm.
    @Test
    public void groupPageLateDetailsFailedLoadMoreAndPendingRefresh() throws Exception {
        int id = startGroup("13800001104");
        // time_tv is passed as the view whose countdown is checked.
        ActivityController<FoundJoinTeamsActivity> controller = openLateAndCountDown(FoundJoinTeamsActivity.class,
                new Intent().putExtra("found_id", id), R.id.time_tv);
        RecyclerView goods = controller.get().findViewById(R.id.recyclerView2);
        // The first page has 10 recommended goods, and the retried load-more adds one more.
        waitFor(() -> goods.getAdapter().getItemCount() == 10);
        loadMoreAfterAFailure(controller.get().findViewById(R.id.refreshLayout));
        waitFor(() -> goods.getAdapter().getItemCount() == 11);
        refreshHeldThenLeave(controller, goods);
    }

    // 拼团 and 我的拼团 empty their lists on a pull to refresh until the server answers: a tap on a row still drawn
    // opens nothing; leaving while the requests hang, then their failure, does no harm.
    @Test
    public void groupListsRefreshPendingThenLeave() throws Exception {
        startGroup("13800001105");
        ActivityController<GroupBuyActivity> groups = Robolectric.buildActivity(GroupBuyActivity.class).setup();
        RecyclerView goods = groups.get().findViewById(R.id.recyclerView2);
        ActivityController<MyGroupBuyActivity> mine = Robolectric.buildActivity(MyGroupBuyActivity.class).setup();
        // Tab 0 of my groups holds the running groups.
        RecyclerView going = tab(mine.get(), 0);
        // Both lists must have drawn rows first, so the refresh below has rows to leave on screen.
        waitFor(() -> goods.getChildCount() > 0 && going.getChildCount() == 1);
        ServerSocket silent = silentServer();
        click(refreshHeld(groups.get().findViewById(R.id.refreshLayout), goods));
        // The parent of the running-groups list is used as its refresh layout.
        click(refreshHeld((View) going.getParent(), going));
        assertNull(shadowOf(groups.get()).getNextStartedActivity());
        assertNull(shadowOf(mine.get()).getNextStartedActivity());
        groups.destroy();
        // My groups is paused and stopped before destroy, while the group list is destroyed
        // directly.
        mine.pause().stop().destroy();
        // The silent server is closed only after both screens are gone, so the hanging requests
        // fail against destroyed screens.
        silent.close();
        settle(500);
    }
}
