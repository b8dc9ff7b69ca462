/*
 * Drives the address list and address form screens under Robolectric, checking both what the
 * screens show and what the server's store holds. Each test logs in its own mobile number and adds
 * one address through the API before any screen opens. The list reloads when it is paused and
 * resumed. Every wait goes through waitFor, so that server replies reach the main looper before
 * anything is asserted.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.singlegroupbuy.activity.AddressListActivity;
import com.bratanor.singlegroupbuy.activity.AddressManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.ServerSocket;

import stubserver.Model.Address;

public class AddressTest extends AppTestSupport {

    /**
     * Builds the form from the intent, then waits until the dialog it shows while starting is
     * closed, so later steps act on a loaded form.
     */
    private static AddressManageActivity manage(Intent intent) {
        AddressManageActivity a = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    /**
     * Taps the region field, sets each wheel of the picker dialog in turn, and confirms with the
     * positive button. path[i] is the index on wheel i, so 1, 1, 1 picks the second entry on each
     * of three wheels, shown as 广东省 深圳市 南山区. Passing true to setValueInternal makes the picker
     * notify its listener, as a user's scroll would.
     */
    private static void pickRegion(AddressManageActivity a, int... path) {
        click(a.findViewById(R.id.dq_tv));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The custom view's first child holds the wheels in the order that path indexes them.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < path.length; i++) {
            ReflectionHelpers.callInstanceMethod(pickers.getChildAt(i), "setValueInternal",
                    ClassParameter.from(int.class, path[i]), ClassParameter.from(boolean.class, true));
        }
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Finds the address added through the form as the one with is_default 0; get() throws if no
     * such address exists yet.
     */
    private Address added() {
        return server.store.addresses.values().stream().filter(x -> x.is_default == 0).findFirst().get();
    }

    // Add an address with a region, edit it, make it the default, delete it.
    @Test
    public void addEditDefaultDelete() throws Exception {
        String token = login("13800001601");
        // This API address is the list's first row, so the form's address lands at position 1.
        post(token, "api/address/add", "name", "张三", "mobile", "13900000000", "province_id", "110000",
                "city_id", "110100", "district_id", "110101", "detail", "东四街1号");
        // With the "setting" flag, rows are handled through their edit, default and delete
        // controls.
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("flag", "setting")).setup();
        AddressListActivity list = c.get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        click(list.findViewById(R.id.dz_tv));
        AddressManageActivity add = manage(shadowOf(list).getNextStartedActivity());
        type(add, R.id.name_et, "李四");
        type(add, R.id.sjh_et, "13900000001");
        type(add, R.id.xxdz_et, "科技园2号");
        pickRegion(add, 1, 1, 1);
        assertEquals("广东省 深圳市 南山区", text(add, R.id.dq_tv));
        click(add.findViewById(R.id.bc_tv));
        // The form finishes only after the save succeeds, so the toast and the store are checked
        // after that.
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(440305, added().district_id);

        // Pausing and resuming makes the list fetch again. It then shows both addresses.
        c.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // The row joins province, city, district and detail without the spaces used in the form's
        // region field.
        assertEquals("广东省深圳市南山区科技园2号", text(row(rows, 1).findViewById(R.id.address_tv)));
        click(row(rows, 1).findViewById(R.id.bj_tv));
        AddressManageActivity edit = manage(shadowOf(list).getNextStartedActivity());
        assertEquals("广东省 深圳市 南山区", text(edit, R.id.dq_tv));
        type(edit, R.id.xxdz_et, "科技园3号");
        click(edit.findViewById(R.id.bc_tv));
        waitFor(edit::isFinishing);
        // Only the detail was retyped, so the district must come through the edit unchanged.
        assertEquals("科技园3号", added().detail);
        assertEquals(440305, added().district_id);

        c.pause().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Kept before the default switch, because afterwards this address is marked default and
        // added() would no longer pick it.
        Address mine = added();
        click(row(rows, 1).findViewById(R.id.mr_tv));
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, mine.is_default);
        // Exactly one default remains, so the earlier default was cleared.
        assertEquals(1, server.store.addresses.values().stream().filter(x -> x.is_default == 1).count());

        click(row(rows, 1).findViewById(R.id.del_tv));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.store.addresses.containsKey(mine.id));
    }

    // Back on the list it empties until the server answers: a tap on a row still drawn picks nothing; leaving while the
    // request hangs, then its failure, does no harm.
    @Test
    public void reloadPendingThenLeave() throws Exception {
        post(login("13800001603"), "api/address/add", "name", "张三", "mobile", "13900000000", "province_id", "110000",
                "city_id", "110100", "district_id", "110101", "detail", "东四街1号");
        // Opened with the "SureOrder" flag, where a tap on a row would pick it and close the list.
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("flag", "SureOrder")).setup();
        RecyclerView rows = c.get().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Captured while drawn, because the reload empties the adapter.
        View row = row(rows, 0);
        // From here, requests go to a server that never answers, so the reload started by resume
        // stays pending.
        ServerSocket silent = silentServer();
        c.pause().resume();
        click(row);
        assertFalse(c.get().isFinishing());
        // Destroyed while the request still hangs. Closing the socket then fails the request, and
        // settle lets that failure reach the dead screen.
        c.pause().stop().destroy();
        silent.close();
        settle(500);
    }

    // The form asks for name, mobile, region and detail in turn; nothing is sent before all are set.
    @Test
    public void addFormChecks() throws Exception {
        login("13800001602");
        AddressManageActivity a = manage(new Intent().putExtra("flag", "add"));
        View save = a.findViewById(R.id.bc_tv);
        // Each toast names the first unmet check, in the order name, mobile, region, detail.
        assertEquals("请输入收货人姓名", toastAfter(save));
        type(a, R.id.name_et, "李四");
        assertEquals("请输入手机号", toastAfter(save));
        type(a, R.id.sjh_et, "13900000001");
        assertEquals("请选择所在地区", toastAfter(save));
        // Indexes 2, 1, 0 give 浙江省 宁波市 海曙区.
        pickRegion(a, 2, 1, 0);
        assertEquals("浙江省 宁波市 海曙区", text(a, R.id.dq_tv));
        assertEquals("请输入详细地址", toastAfter(save));
        assertTrue(server.store.addresses.isEmpty());
    }
}
