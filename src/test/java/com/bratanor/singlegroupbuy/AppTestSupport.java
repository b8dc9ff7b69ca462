package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratanor.singlegroupbuy.activity.SureOrderActivity;

import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

/** Starts the stand-in server for each test and points the app's server setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        Constants.IP = server.url();
        Constants.IP1 = server.url() + "uploads/";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Posts a form to the stand-in server as the given user (token may be null); returns the reply. */
    protected JsonObject post(String token, String path, String... keysAndValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.url() + path).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Registers a user with the SMS code and logs in; returns the token. */
    protected String register(String mobile) throws IOException {
        post(null, "api/sms", "phone", mobile);
        post(null, "api/register", "mobile", mobile, "code", server.smsCode(mobile), "password", "123456");
        return post(null, "api/login", "mobile", mobile, "password", "123456").getAsJsonObject("data").get("token").getAsString();
    }

    /** Registers a user and keeps its token and id where the app's login keeps them. */
    protected String login(String mobile) throws IOException {
        String token = register(mobile);
        SPUtils.setString(RuntimeEnvironment.getApplication(), "token", token);
        SPUtils.setString(RuntimeEnvironment.getApplication(), "user_id", String.valueOf(server.store.byMobile(mobile).id));
        return token;
    }

    /** Sets the user's 6-digit pay password through the SMS-checked endpoint. */
    protected void setPayPassword(String token, String mobile, String payPassword) throws IOException {
        post(token, "api/sms", "phone", mobile);
        post(token, "api/changePaypwd", "code", server.smsCode(mobile), "pay_pwd", payPassword);
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // Screens of this test stay subscribed to the default bus: the next test gets a fresh one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Points the app at a server that takes requests and never answers; closing it fails them all. */
    protected static ServerSocket silentServer() throws IOException {
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Constants.IP = "http://127.0.0.1:" + silent.getLocalPort() + "/";
        return silent;
    }

    /** Pulls the layout to refresh, or pushes it to load more, once its last animation is over. */
    protected static void pull(View layout, boolean more) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (more) {
            ((SmartRefreshLayout) layout).autoLoadMore();
        } else {
            ((SmartRefreshLayout) layout).autoRefresh();
        }
    }

    /** Pulls the layout to refresh while the server holds the request, until the list is empty; returns the list's
     *  first row as it was drawn before. */
    protected static View refreshHeld(View layout, RecyclerView list) {
        View row = list.getChildAt(0);
        pull(layout, false);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        return row;
    }

    /** Pushes the layout to load more while the server can't be reached, then again once it is back. */
    protected void loadMoreAfterAFailure(View layout) throws IOException {
        silentServer().close();
        ShadowToast.reset();
        pull(layout, true);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        Constants.IP = server.url();
        pull(layout, true);
    }

    /** Opens the screen while the server holds its requests past the countdown's first tick, lets the details land
     *  by a pull to refresh, and checks that the countdown then ticks on within two seconds. */
    protected <T extends Activity> ActivityController<T> openLateAndCountDown(Class<T> type, Intent intent, int countdown)
            throws IOException {
        ServerSocket silent = silentServer();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        T screen = controller.get();
        settle(1000);
        silent.close();
        settle(500);
        Constants.IP = server.url();
        pull(screen.findViewById(R.id.refreshLayout), false);
        waitFor(() -> text(screen, countdown).startsWith("23:"));
        String shown = text(screen, countdown);
        long until = System.currentTimeMillis() + 2000;
        waitFor(() -> !text(screen, countdown).equals(shown) || System.currentTimeMillis() > until);
        assertNotEquals(shown, text(screen, countdown));
        return controller;
    }

    /** Refreshes the screen while the server holds the request: a tap on the list's row still drawn opens nothing,
     *  and leaving while the request hangs, then its failure, does no harm. */
    protected static void refreshHeldThenLeave(ActivityController<?> controller, RecyclerView list) throws IOException {
        ServerSocket silent = silentServer();
        click(refreshHeld(controller.get().findViewById(R.id.refreshLayout), list));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.destroy();
        silent.close();
        settle(500);
    }

    /** Lets the main looper run for the given time, so that timers tick and failed requests report back. */
    protected static void settle(long millis) {
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Picks a new JPEG from the album of the screen's open photo dialog; waits until the app has uploaded it. */
    protected void pickFromAlbum(Activity screen) throws IOException {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_photo_album));
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        File jpeg = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(jpeg.getPath());
        int files = server.store.files.size();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        waitFor(() -> server.store.files.size() > files && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Runs the main looper, where the server's replies land, until the condition holds. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and lets the click's posted work run (ButterKnife drops a second click until then). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view; returns the latest toast. */
    protected static String toastAfter(View view) {
        click(view);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the TextView. */
    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with the id inside the view. */
    protected static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    /** The text of the screen's TextView with the id. */
    protected static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Types the value into the screen's EditText with the id. */
    protected static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Opens the screen the given one started, checked to be of the type, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of the list's row at the position, once the list is laid out on a 1080x1920 screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs the user in (the app acts as them) with pay password 123456 and one address; returns the token. */
    protected static String shopper(AppTestSupport t, String mobile) throws IOException {
        String token = t.login(mobile);
        t.setPayPassword(token, mobile, "123456");
        t.post(token, "api/address/add", "name", "张三", "mobile", mobile, "province_id", "440000", "city_id", "440100",
                "district_id", "440104", "detail", "中山路1号");
        return token;
    }

    /** Pays the order the screen creates from the balance; returns the screen it opens next. */
    protected static Intent payFromBalance(SureOrderActivity sure) {
        click(sure.findViewById(R.id.yue_ll));
        click(sure.findViewById(R.id.sure_tv));
        waitFor(() -> payDialog(sure) != null);
        ((EditText) payDialog(sure).findViewById(R.id.pay_pwd_view)).setText("123456");
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        return shadowOf(sure).getNextStartedActivity();
    }

    private static Dialog payDialog(SureOrderActivity sure) {
        DialogFragment pay = (DialogFragment) sure.getSupportFragmentManager().findFragmentByTag("Pay");
        return pay == null ? null : pay.getDialog();
    }

    /** The list of a tab of 我的拼团 / 我的砍价. */
    protected static RecyclerView tab(Activity a, int index) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        waitFor(() -> true);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
    }

    /** Starts the app and waits until the home tab shows the server's content. */
    protected static MainActivity startHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> rows(main, R.id.recyclerView2) == 10 && rows(main, R.id.recyclerView3) > 0
                && rows(main, R.id.recyclerView1) > 0 && ((ViewFlipper) home(main, R.id.viewFlipper)).getChildCount() > 0);
        return main;
    }

    /** The view with the id in the home tab. */
    protected static View home(MainActivity main, int id) {
        return main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(id);
    }

    /** The row count of a home list (0 before its adapter is set). */
    protected static int rows(MainActivity main, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) home(main, id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps a home view (row -1) or a row of a home list; returns the screen it opens. */
    protected static Intent tap(MainActivity main, int id, int row) {
        View view = home(main, id);
        (row < 0 ? view : ((RecyclerView) view).findViewHolderForAdapterPosition(row).itemView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
