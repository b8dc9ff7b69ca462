/*
 * Exercises category browsing and search against the stub server. Category tests open
 * HomeCategoryActivity from the intent that tapping the first home category gives, and read each
 * tab's HomeCategoryFragment list. Search tests open SearchActivity, switch its type with the
 * picker and read whichever of its lists that type shows. The static helpers here find views and
 * drive the search box and the type picker; requests, waiting and the silent-server steps come
 * from AppTestSupport.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratanor.singlegroupbuy.activity.HomeCategoryActivity;
import com.bratanor.singlegroupbuy.activity.SearchActivity;
import com.bratanor.singlegroupbuy.fragment.HomeCategoryFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.Model.Goods;

public class CategorySearchTest extends AppTestSupport {

    private static RecyclerView goods(Fragment page) {
        // requireView throws if the fragment has no view yet, so where timing is uncertain callers
        // check getView() first.
        return page.requireView().findViewById(R.id.recyclerView);
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads through the view holder at an adapter position, so the row must already be laid
        // out; a row with no bound holder makes this throw.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.ss_et)).setText(keyword);
        search.findViewById(R.id.right_icon_ll).performClick();
        // The wait reads the most recent dialog of the test, so it assumes the search click has
        // shown one.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void pick(SearchActivity search, int type) {
        search.findViewById(R.id.type_tv).performClick();
        // The dialog's view is a container whose first child is the NumberPicker. Value 1 selects
        // bargain numbers and 2 goods names, while a search with no pick finds group numbers.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(type);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the positive button's handling finish, so the type label and
        // list visibility are updated before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a user who starts and pays two groups; returns the first group's number. */
    private String openGroups(String mobile) throws IOException {
        String token = register(mobile);
        // The pay password set here is the one each userPay call below sends.
        setPayPassword(token, mobile, "123456");
        String address = post(token, "api/address/add", "name", "张三", "mobile", mobile, "province_id", "110000",
                "city_id", "110100", "district_id", "110101", "detail", "长安街1号").getAsJsonObject("data").get("id").getAsString();
        // Two groups are opened, so a search by one number must pick out one of two rather than
        // list all.
        for (int i = 0; i < 2; i++) {
            JsonObject order = post(token, "api/team_activity/addTeamFound", "goods_id", "5", "goods_num", "1",
                    "team_rate_id", "3", "address_id", address, "pay_type", "0").getAsJsonObject("data");
            // The amount sent is the order's own order_amount, so the payment matches what the
            // server priced.
            post(token, "api/order/userPay", "order_sn", order.get("order_sn").getAsString(),
                    "total_amount", order.get("order_amount").getAsString(), "pay_pwd", "123456");
        }
        // Returns the number of the first group in the store's iteration order, which is one of
        // the two just paid.
        return server.store.founds.values().iterator().next().found_no;
    }

    // A category from home shows its child categories as tabs, each with its goods.
    @Test
    public void categoryShowsChildTabsWithTheirGoods() {
        MainActivity main = startHome();
        // tap yields the Intent the category screen is built from.
        HomeCategoryActivity category = Robolectric.buildActivity(HomeCategoryActivity.class,
                tap(main, R.id.recyclerView, 0)).setup().get();
        TabLayout tabs = category.findViewById(R.id.tabLayout);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("水果生鲜", ((TextView) category.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("新鲜水果", tabs.getTabAt(0).getText().toString());
        assertEquals("海鲜水产", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).view.performClick();
        // Only HomeCategoryFragment pages are kept. Page 0 belongs to the first tab and page 1 to
        // the second.
        List<Fragment> pages = category.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeCategoryFragment).collect(Collectors.toList());
        // Clicking tab 1 must move the pager to item 1, and both pages must have drawn their two
        // goods before any row is read.
        waitFor(() -> category.<ViewPager>findViewById(R.id.viewPager).getCurrentItem() == 1
                && goods(pages.get(0)).getChildCount() == 2 && goods(pages.get(1)).getChildCount() == 2);
        // server.store.goods is keyed by goods id, so the first rows are goods 1 in the first tab
        // and goods 3 in the second.
        assertEquals(server.store.goods.get(1).name, text(goods(pages.get(0)), 0, R.id.title_tv));
        assertEquals(server.store.goods.get(3).name, text(goods(pages.get(1)), 0, R.id.title_tv));
    }

    // A tab's load-more that fails is asked for again by the next one. A pull to refresh empties its goods until the
    // server answers: a tap on a row still drawn opens nothing; leaving while the request hangs, then its failure,
    // does no harm.
    @Test
    public void categoryFailedLoadMoreAndPendingRefresh() throws IOException {
        // The nine extra goods of category 11 are added while holding the store's monitor, as
        // these tests do whenever they change the store directly.
        synchronized (server.store) {
            for (int i = 0; i < 9; i++) {
                Goods apple = new Goods();
                apple.id = 100 + i;
                apple.category_id = 11;
                apple.name = "苹果" + i;
                apple.shop_price = "9.90";
                server.store.goods.put(apple.id, apple);
            }
        }
        MainActivity main = startHome();
        ActivityController<HomeCategoryActivity> controller = Robolectric.buildActivity(HomeCategoryActivity.class,
                tap(main, R.id.recyclerView, 0)).setup();
        Fragment page = controller.get().getSupportFragmentManager().getFragments().get(0);
        // getView() is checked first so that goods(page), which requires the view, is not reached
        // early. With the added goods, 10 is a full first page.
        waitFor(() -> page.getView() != null && goods(page).getAdapter().getItemCount() == 10);
        View layout = page.requireView().findViewById(R.id.refreshLayout);
        loadMoreAfterAFailure(layout);
        // Reaching 11 shows that the retried load-more appended the one remaining goods.
        waitFor(() -> goods(page).getAdapter().getItemCount() == 11);
        ServerSocket silent = silentServer();
        click(refreshHeld(layout, goods(page)));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The screen is destroyed before the silent server is closed, so the hanging request fails
        // only after the screen is gone.
        controller.destroy();
        silent.close();
        settle(500);
    }

    // Search from home by group number, bargain number and goods name through the type picker.
    @Test
    public void searchFindsGroupsBargainsAndGoodsByType() throws IOException {
        String foundNo = openGroups("13800000041");
        String token = register("13800000042");
        // A second user launches two bargains with 2 helpers each, so the bargain search must also
        // pick out one of two.
        post(token, "api/bargain_launch/launch", "bargain_id", "1", "need", "2");
        post(token, "api/bargain_launch/launch", "bargain_id", "2", "need", "2");
        String launchNo = server.store.launches.values().iterator().next().launch_no;
        // The search screen is built from the intent that tapping the home search bar gives.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                tap(startHome(), R.id.ss_ll, -1)).setup().get();

        search(search, foundNo);
        // The default type, with no pick yet, searches group numbers into recyclerView2.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerView2)).getAdapter().getItemCount());
        assertEquals("拼团编号:" + foundNo, text(search.findViewById(R.id.recyclerView2), 0, R.id.bh_tv));

        pick(search, 1);
        assertEquals("砍价编号", ((TextView) search.findViewById(R.id.type_tv)).getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.recyclerView3).getVisibility());
        // Switching the type swaps which list is visible.
        assertEquals(View.GONE, search.findViewById(R.id.recyclerView2).getVisibility());
        search(search, launchNo);
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerView3)).getAdapter().getItemCount());
        assertEquals("砍价编号:" + launchNo, text(search.findViewById(R.id.recyclerView3), 0, R.id.bh_tv));

        pick(search, 2);
        search(search, "芒果");
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The one hit for 芒果 is goods 2 of the store.
        assertEquals(server.store.goods.get(2).name, text(search.findViewById(R.id.recyclerView), 0, R.id.title_tv));
    }

    // An empty keyword is refused with the code's message and keeps the list; a keyword without hits empties it; a new
    // search empties it at once, so a tap on a row still drawn opens nothing, and leaving while it hangs does no harm.
    @Test
    public void emptyKeywordIsRefusedAndNoHitsEmptyTheList() throws IOException {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        RecyclerView goods = search.findViewById(R.id.recyclerView);
        pick(search, 2);
        search(search, "芒果");
        assertEquals(1, goods.getAdapter().getItemCount());
        // A keyword of spaces counts as empty: it is refused, and the earlier hit stays listed.
        search(search, "  ");
        assertEquals("请输入商品名称/拼团编号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, goods.getAdapter().getItemCount());
        search(search, "榴莲");
        // A keyword with no match empties the list to 0 items.
        assertEquals(0, goods.getAdapter().getItemCount());

        search(search, "芒果");
        // The row is taken before the new search starts, so it is a view from the earlier result.
        View row = row(goods, 0);
        ServerSocket silent = silentServer();
        // The icon is clicked directly rather than through search(), whose wait would depend on a
        // request the silent server never answers.
        click(search.findViewById(R.id.right_icon_ll));
        click(row);
        assertNull(shadowOf(search).getNextStartedActivity());
        controller.destroy();
        silent.close();
        settle(500);
    }
}
