/*
 * Exercises the 我的 tab of MainActivity and the profile editor it leads to: showing the name and
 * balance, editing the nickname, account and avatar, following a server switch in the shortcut
 * grid, and leaving during a refresh that never gets an answer. byText() finds the nav item by its
 * label, mineTab() opens the tab and waits for its data, and settingFromGrid() opens settings from
 * a grid cell. enter() fills and confirms the edit dialog.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.MineMessageActivity;
import com.bratanor.singlegroupbuy.activity.SettingActivity;
import com.bratanor.singlegroupbuy.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import stubserver.Model.User;

public class ProfileTest extends AppTestSupport {

    /**
     * Depth-first search returning the first TextView whose text equals text exactly, or null if
     * none does.
     */
    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(text(view))) {
            return view;
        }
        // The loop condition also checks for ViewGroup, so a plain view loops zero times and the
        // search falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The 我的 tab of a started MainActivity, once the grid and the profile have landed. */
    private static View mineTab(MainActivity main, int shortcuts) {
        click(byText(main.findViewById(R.id.navigationBar), "我的"));
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        RecyclerView grid = mine.findViewById(R.id.recyclerView);
        // The balance label alone is 余额： in 3 characters, so a longer text means the amount has
        // arrived; the grid size tells the config has too.
        waitFor(() -> grid.getAdapter().getItemCount() == shortcuts && text(mine.findViewById(R.id.ye_tv)).length() > 3);
        return mine;
    }

    private static Activity settingFromGrid(MainActivity main, View mine, int position) {
        click(row(mine.findViewById(R.id.recyclerView), position));
        // Fails unless the tapped cell started SettingActivity.
        return next(main, SettingActivity.class);
    }

    private static void enter(View row, String value) {
        click(row);
        // The tapped row opens a dialog with one text field; confirming it shows the value on the
        // screen but does not yet send it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.name_et)).setText(value);
        click(d.findViewById(R.id.sure_btn));
    }

    // The 我的 tab shows name and balance; a new nickname, account and avatar are saved.
    @Test
    public void profileShownAndEdited() throws Exception {
        login("13800001801");
        User me = server.store.byMobile("13800001801");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // Seven shortcuts is the grid without the server switch; cell 6, the last one, is 设置.
        View mine = mineTab(c.get(), 7);
        assertEquals("昵称：用户1801", text(mine.findViewById(R.id.nc_tv)));
        // A fresh user's balance shows as 1000.00.
        assertEquals("余额：1000.00", text(mine.findViewById(R.id.ye_tv)));

        Activity setting = settingFromGrid(c.get(), mine, 6);
        click(setting.findViewById(R.id.zl_rl));
        ActivityController<MineMessageActivity> editor = Robolectric.buildActivity(MineMessageActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup();
        MineMessageActivity edit = editor.get();
        waitFor(() -> text(edit, R.id.sjh_tv).equals("13800001801"));
        enter(edit.findViewById(R.id.nc_ll), "小明");
        assertEquals("小明", text(edit, R.id.nc_tv));
        // The zh row edits the account, which the server stores in the user's alipay field.
        enter(edit.findViewById(R.id.zh_ll), "xm@example.com");

        click(edit.findViewById(R.id.head_ll));
        pickFromAlbum(edit);
        // Back from the picker the profile reloads; the edits not yet saved stay shown.
        editor.pause().resume();
        // Waits for the reload's dialog to close before reading the fields.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("小明", text(edit, R.id.nc_tv));
        assertEquals("xm@example.com", text(edit, R.id.zh_tv));

        click(edit.findViewById(R.id.save_tv));
        // The store's User is the same object me holds, so its fields change once the save lands.
        waitFor(() -> "小明".equals(me.name) && "xm@example.com".equals(me.alipay));
        // An uploaded avatar is stored under a path starting with upload/.
        assertTrue(me.avatar.startsWith("upload/"));
        // MainActivity reloads the profile on resume, which brings in the saved nickname.
        c.pause().resume();
        waitFor(() -> text(mine.findViewById(R.id.nc_tv)).equals("昵称：小明"));
    }

    // A pull to refresh empties the recommended goods until the server answers: a tap on a card still drawn opens
    // nothing. Leaving the app while the requests hang, then their failure, does no harm.
    @Test
    public void mineRefreshPendingThenLeave() throws Exception {
        login("13800001803");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = mineTab(c.get(), 7);
        RecyclerView goods = mine.findViewById(R.id.recyclerView1);
        waitFor(() -> goods.getChildCount() > 0);
        // Used as the app's server from here on, so the refresh's requests never get an answer.
        ServerSocket silent = silentServer();
        click(refreshHeld(mine.findViewById(R.id.refreshLayout), goods));
        // The tapped card opens no screen while the list is emptied.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.pause().stop().destroy();
        // Closing the socket makes the pending requests fail after the activity is gone, and
        // settle gives their callbacks time to run.
        silent.close();
        settle(500);
    }

    // With the server's androd_switch "1" the grid drops 我的一元 and 设置 moves up one place.
    @Test
    public void gridFollowsServerSwitch() throws Exception {
        login("13800001802");
        // Set before MainActivity starts, so the first config load already sees the switch.
        server.store.config.put("androd_switch", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main, 6);
        // Cell 2 is 我的砍价, and with 我的一元 gone 设置 is cell 5 of 6.
        assertEquals("我的砍价", text(row(mine.findViewById(R.id.recyclerView), 2).findViewById(R.id.content_tv)));
        settingFromGrid(main, mine, 5);
    }
}
