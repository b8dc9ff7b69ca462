/*
 * Checks the goods details screen against the stub server. open starts GoodsDetailsActivity for a
 * goods id and waits for its name; specDialog opens the dialog that a bottom button shows; tapSpec
 * and dialogText work that dialog. Each test logs in or seeds data through the API or
 * server.store, acts on the screen, then checks the next started intent or the rows the server
 * stored. Screens started from the details page are built from those intents in turn, so
 * navigation is followed one activity at a time.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratanor.singlegroupbuy.activity.BargainDetailsActivity;
import com.bratanor.singlegroupbuy.activity.EvaluateListActivity;
import com.bratanor.singlegroupbuy.activity.FoundJoinTeamsActivity;
import com.bratanor.singlegroupbuy.activity.GoodsDetailsActivity;
import com.bratanor.singlegroupbuy.activity.ImagePagerActivity;
import com.bratanor.singlegroupbuy.activity.SureOrderActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Model;

public class GoodsDetailTest extends AppTestSupport {

    private GoodsDetailsActivity open(int goodsId) {
        GoodsDetailsActivity a = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        // A non-empty name shows that the details request has been answered and bound.
        waitFor(() -> text(a, R.id.name_tv).length() > 0);
        return a;
    }

    private static Dialog specDialog(GoodsDetailsActivity a, int button) {
        a.findViewById(button).performClick();
        // The dialog is the latest one shown by the button click, and it is taken before the wait.
        Dialog d = ShadowDialog.getLatestDialog();
        // The condition holds at once, so this call is kept only for the processing waitFor does
        // before its check, ahead of reading the spec rows.
        waitFor(() -> true);
        return d;
    }

    private static void tapSpec(Dialog d, int group, int value) {
        // group is the spec row in type_lv and value is the option inside that row's flow layout,
        // both counted from 0.
        ViewGroup row = (ViewGroup) ((ListView) d.findViewById(R.id.type_lv)).getChildAt(group);
        ((ViewGroup) row.findViewById(R.id.flowlayout)).getChildAt(value).performClick();
    }

    private static String dialogText(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    // A spec choice shows its price and the chosen spec and count go into the cart.
    @Test
    public void specPriceAndAddToCart() throws Exception {
        login("13800000001");
        GoodsDetailsActivity a = open(3);
        assertEquals("阳澄湖大闸蟹礼盒", text(a, R.id.name_tv));
        Dialog d = specDialog(a, R.id.gwc_ll);
        // Option 1 of the first group prices goods 3 at ￥298.00 and is stored as spec key 4.
        tapSpec(d, 0, 1);
        waitFor(() -> dialogText(d, R.id.price_tv).equals("￥298.00"));
        // One press of jia_tv raises the count from 1 to 2, the goods_num later found in the cart
        // row.
        d.findViewById(R.id.jia_tv).performClick();
        d.findViewById(R.id.sure_tv).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Model.CartRow row = server.store.cart.values().iterator().next();
        assertEquals(3, row.goods_id);
        assertEquals("4", row.spec_key);
        assertEquals(2, row.goods_num);
    }

    // All comments page by page, each row's image spacing set once; an image opens the pager on that image.
    @Test
    public void allCommentsAndImages() throws Exception {
        // Ten comments for goods 1 are added under the store's monitor; with the comments goods 1
        // already has, the full list ends at 12.
        synchronized (server.store) {
            for (int i = 0; i < 10; i++) {
                Model.Comment c = new Model.Comment();
                c.goods_id = 1;
                c.name = "用户" + i;
                c.content = "评论" + i;
                server.store.comments.add(c);
            }
        }
        login("13800000006");
        GoodsDetailsActivity a = open(1);
        RecyclerView preview = a.findViewById(R.id.recyclerView1);
        // The details page previews a single comment row.
        waitFor(() -> preview.getChildCount() == 1);
        a.findViewById(R.id.more_tv2).performClick();
        // more_tv2 starts the full comment list, and EvaluateListActivity is built from that
        // intent.
        EvaluateListActivity list = Robolectric.buildActivity(EvaluateListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        // One second of main-looper time lets the load-more trigger run before the wait for new
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first page gives 10 rows and load-more adds 2 more, 12 in all.
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        RecyclerView images = rows.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(2, images.getChildCount());
        // A single decoration, after load-more has bound the rows again, shows that the spacing is
        // not added on each bind.
        assertEquals(1, images.getItemDecorationCount());
        // Image index 1 opens the pager on it, and the title counts from 1, so it reads 2/2.
        images.getChildAt(1).performClick();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("2/2", text(pager, R.id.title_tv));
        ((ViewPager) pager.findViewById(R.id.viewPager)).setCurrentItem(0);
        // Moving the pager to item 0 updates the title to 1/2.
        assertEquals("1/2", text(pager, R.id.title_tv));
    }

    // The count never drops below 1 and a goods with specs needs a full choice before the cart.
    @Test
    public void specDialogRules() throws Exception {
        login("13800000002");
        GoodsDetailsActivity a = open(10);
        Dialog d = specDialog(a, R.id.gwc_ll);
        // At count 1, jian_tv is refused with a toast.
        d.findViewById(R.id.jian_tv).performClick();
        assertEquals("数量最少为1", ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.jia_tv).performClick();
        d.findViewById(R.id.jia_tv).performClick();
        d.findViewById(R.id.jian_tv).performClick();
        // Two increases and one decrease from 1: 1 + 1 + 1 - 1 = 2.
        assertEquals("2", dialogText(d, R.id.num_et));
        tapSpec(d, 0, 1);
        waitFor(() -> dialogText(d, R.id.price_tv).length() > 0);
        d.findViewById(R.id.sure_tv).performClick();
        // Only the first of two spec groups is chosen, so the add is refused.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        tapSpec(d, 1, 2);
        // With both groups chosen, the price becomes ￥52.00.
        waitFor(() -> dialogText(d, R.id.price_tv).equals("￥52.00"));
        d.findViewById(R.id.sure_tv).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart row keeps both chosen keys, joined by a comma.
        assertEquals("11,14", server.store.cart.values().iterator().next().spec_key);
    }

    // Bargain goods hide +/-; the picked helper count launches the bargain and opens its page.
    @Test
    public void startBargain() throws Exception {
        login("13800000003");
        GoodsDetailsActivity a = open(6);
        // Goods 6 is a bargain goods whose final price shows as ￥199.00.
        assertEquals("到手价:￥199.00", text(a, R.id.dsj_tv));
        Dialog d = specDialog(a, R.id.kj_fqkj_ll);
        assertEquals(View.GONE, d.findViewById(R.id.jia_tv).getVisibility());
        // sure_tv is clicked again on each check until a picker appears, so an early click that
        // opens nothing does not fail the test.
        waitFor(() -> {
            d.findViewById(R.id.sure_tv).performClick();
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is accepted at its initial value, which launches with need 2.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.store.launches.size() == 1);
        Model.Launch launch = server.store.launches.values().iterator().next();
        assertEquals(2, launch.need);
        // peek leaves the intent in place for the getNextStartedActivity call that follows.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BargainDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(launch.id), next.getStringExtra("bargain_launch_id"));
    }

    // Buying a one-yuan goods and starting a group open the order screen with their extras.
    @Test
    public void oneYuanBuyAndStartGroupOpenOrder() throws Exception {
        login("13800000007");
        GoodsDetailsActivity a = open(7);
        // Goods 7 is a one-yuan goods still 5 people short of its draw.
        assertEquals("还差5人开奖", text(a, R.id.kj_tv));
        // sure_tv is pressed with no spec chosen, and the order screen still opens, with type 3.
        specDialog(a, R.id.ljgm_ll).findViewById(R.id.sure_tv).performClick();
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(3, buy.getIntExtra("type", 0));
        assertEquals(7, buy.getIntExtra("goods_id", 0));
        GoodsDetailsActivity g = open(2);
        Dialog d = specDialog(g, R.id.fqpt_ll);
        tapSpec(d, 0, 0);
        d.findViewById(R.id.sure_tv).performClick();
        Intent group = shadowOf(g).getNextStartedActivity();
        // Starting a group sends flag faqi and type 2, with team_id 1 and item_id "1" after the
        // first option of the first group.
        assertEquals("faqi", group.getStringExtra("flag"));
        assertEquals(2, group.getIntExtra("type", 0));
        assertEquals(1, group.getIntExtra("team_id", 0));
        assertEquals("1", group.getStringExtra("item_id"));
    }

    // An open group of another user is listed; its page offers to join and opens the order screen.
    @Test
    public void joinOpenGroup() throws Exception {
        // The leader registers, sets a pay password, adds an address and pays a group of goods 2
        // with spec key 2, so that an open group exists for another user to see.
        String leader = register("13800000004");
        setPayPassword(leader, "13800000004", "123456");
        String addressId = post(leader, "api/address/add", "name", "张三", "mobile", "13800000004", "province_id", "110000",
                "city_id", "110100", "district_id", "110105", "detail", "建国路1号").getAsJsonObject("data").get("id").getAsString();
        JsonObject order = post(leader, "api/team_activity/addTeamFound", "goods_id", "2", "team_rate_id", "1", "address_id", addressId,
                "goods_num", "1", "spec_key", "2").getAsJsonObject("data");
        post(leader, "api/order/userPay", "order_sn", order.get("order_sn").getAsString(), "total_amount", "29.90", "pay_pwd", "123456");
        int foundId = order.get("found_id").getAsInt();
        login("13800000005");
        GoodsDetailsActivity a = open(2);
        RecyclerView teams = a.findViewById(R.id.recyclerView);
        waitFor(() -> a.findViewById(R.id.pd_ll).getVisibility() == View.VISIBLE && teams.getChildCount() == 1);
        // The leader is shown by a name made from the last four digits of the mobile: 13800000004
        // gives 用户0004.
        assertEquals("用户0004", ((TextView) teams.getChildAt(0).findViewById(R.id.content_tv)).getText().toString());
        // Tapping the group row passes its found_id to the join page.
        teams.getChildAt(0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(foundId, intent.getIntExtra("found_id", 0));
        ActivityController<FoundJoinTeamsActivity> controller = Robolectric.buildActivity(FoundJoinTeamsActivity.class, intent).setup();
        FoundJoinTeamsActivity join = controller.get();
        waitFor(() -> text(join, R.id.sure_tv).equals("一键参团"));
        join.findViewById(R.id.sure_tv).performClick();
        Intent sure = shadowOf(join).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), sure.getComponent().getClassName());
        assertEquals("cy", sure.getStringExtra("flag"));
        assertEquals(2, sure.getIntExtra("type", 0));
        assertEquals(2, sure.getIntExtra("goods_id", 0));
        // item_id "2" and goods_num "1" match the leader's spec key and count, so joining orders
        // the same choice.
        assertEquals("2", sure.getStringExtra("item_id"));
        assertEquals("1", sure.getStringExtra("goods_num"));
        assertEquals(foundId, sure.getIntExtra("found_id", 0));
        // The join page goes through pause and stop before destroy.
        controller.pause().stop().destroy();
    }
}
