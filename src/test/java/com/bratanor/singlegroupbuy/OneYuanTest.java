/*
 * Covers the one-yuan draws. One shopper joins a draw through the order screen and pays from the
 * balance, and three shoppers fill an issue until it is drawn. myDraws() opens the shopper's own
 * draws list and waits for the single row each test expects. Results are read both from the
 * screens and from the store's issues, orders and users.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.MyOneYuanActivity;
import com.bratanor.singlegroupbuy.activity.OnYuanBuyActivity;
import com.bratanor.singlegroupbuy.activity.SureOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Model.Issue;

public class OneYuanTest extends AppTestSupport {

    private RecyclerView myDraws() {
        RecyclerView list = Robolectric.buildActivity(MyOneYuanActivity.class).setup().get().findViewById(R.id.recyclerView);
        // Waits for exactly one row: each test's shopper has joined one issue.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    // A draw of the list is joined through the order screen, paid from the balance; it takes a seat and shows
    // under my draws as 待开奖.
    @Test
    public void joinDraw() throws Exception {
        // shopper() prepares a logged-in user with an address; the order screen later shows that
        // address's name 张三.
        shopper(this, "13800001301");
        OnYuanBuyActivity draws = Robolectric.buildActivity(OnYuanBuyActivity.class).setup().get();
        RecyclerView list = draws.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertEquals("便携蓝牙音箱", text(row, R.id.title_tv));
        // Before anyone joins, the first draw still needs 5 more people.
        assertEquals("还差5人开奖", text(row, R.id.sl_tv));
        row.performClick();
        SureOrderActivity sure = next(draws, SureOrderActivity.class);
        // Waits for both the price and the address name, since both load asynchronously after
        // setup.
        waitFor(() -> text(sure, R.id.money_tv).equals("￥1.00") && text(sure, R.id.tv_name).equals("张三"));
        // A paid draw order leads to MyOneYuanActivity, not to the order list.
        assertEquals(MyOneYuanActivity.class.getName(), payFromBalance(sure).getComponent().getClassName());
        Issue issue = server.store.issues.values().iterator().next();
        assertEquals(1, issue.seats.size());
        // Balances are in hundredths of the shown amount, so 1.00 takes 100 off the starting
        // 100000.
        assertEquals(100000 - 100, server.store.byMobile("13800001301").money);
        View mine = row(myDraws(), 0);
        assertEquals("便携蓝牙音箱", text(mine, R.id.name_tv));
        assertEquals("待开奖", text(mine, R.id.zj_tv));
    }

    // The last seat draws the issue: my draws names the winner, shown as won or lost, and only the winner pays.
    @Test
    public void lastSeatDraws() throws Exception {
        // Picks the issue of lottery 2, which three joins fill, per the test's own comment.
        Issue issue = server.store.issues.values().stream().filter(i -> i.lottery_id == 2).findFirst().get();
        int me = 0;
        for (String mobile : new String[] {"13800001302", "13800001303", "13800001304"}) {
            String token = shopper(this, mobile);
            int id = server.store.byMobile(mobile).id;
            int address = server.store.addresses.values().stream().filter(a -> a.user_id == id).findFirst().get().id;
            // Overwritten on each pass, so after the loop me is the third shopper, whose draws
            // list the test opens next.
            me = id;
            // Joins through the API rather than the screen and then pays the returned order_sn
            // with 1.00 from the balance.
            JsonObject order = post(token, "api/lottery/follow", "issue_id", "" + issue.id, "goods_num", "1",
                    "address_id", "" + address).getAsJsonObject("data");
            post(token, "api/order/userPay", "order_sn", order.get("order_sn").getAsString(), "total_amount", "1.00", "pay_pwd", "123456");
        }
        // The store records the winning order, and the winner is that order's user.
        int winner = server.store.orders.get(issue.win_order_id).user_id;
        View row = row(myDraws(), 0);
        assertEquals(server.store.users.get(winner).name, text(row, R.id.nc_tv));
        // The won icon and the result text are shown in turn: the icon only when the last shopper
        // won, the text otherwise.
        assertEquals(winner == me ? View.VISIBLE : View.GONE, row.findViewById(R.id.zj_iv).getVisibility());
        assertEquals(winner == me ? View.GONE : View.VISIBLE, row.findViewById(R.id.zj_tv).getVisibility());
        // The last shopper's balance is 99900 if they won and the starting 100000 if not.
        assertEquals(winner == me ? 100000 - 100 : 100000, server.store.users.get(me).money);
    }
}
