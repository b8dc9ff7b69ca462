package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.bratanor.singlegroupbuy.httpconfig.Constants;
import com.bratanor.singlegroupbuy.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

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
}
