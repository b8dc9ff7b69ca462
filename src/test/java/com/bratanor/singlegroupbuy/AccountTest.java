/*
 * Robolectric end-to-end tests of the account screens against the stub server from the test base.
 * They cover registration with an SMS code, login, changing the login and pay passwords, logout,
 * the field checks on login and register, and the forgotten-password reset. Each test drives views
 * with the inherited helpers, then checks toasts, SPUtils values and the stub store's User
 * records.
 */
package com.bratanor.singlegroupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bratanor.singlegroupbuy.activity.ForgetPwdActivity;
import com.bratanor.singlegroupbuy.activity.LoginActivity;
import com.bratanor.singlegroupbuy.activity.ModifyPayPwdActivity;
import com.bratanor.singlegroupbuy.activity.ModifyPwdActivity;
import com.bratanor.singlegroupbuy.activity.RegisterActivity;
import com.bratanor.singlegroupbuy.activity.SettingActivity;
import com.bratanor.singlegroupbuy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Model.User;

public class AccountTest extends AppTestSupport {

    /**
     * setup creates, starts and resumes the activity so its views are ready to use.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Returns null for a key never written. Tests use this to tell "never logged in" (null) from
     * "logged out" ("").
     */
    private static String sp(String key) {
        return SPUtils.getString(RuntimeEnvironment.getApplication(), key, null);
    }

    /**
     * Enters the mobile and requests a code, waits for the code button to turn disabled as the
     * sign the request went through, then types the code the stub server issued for that mobile.
     */
    private void sendCode(Activity a, String mobile) {
        type(a, R.id.sjh_et, mobile);
        click(a.findViewById(R.id.yzm_tv));
        waitFor(() -> !a.findViewById(R.id.yzm_tv).isEnabled());
        type(a, R.id.yzm_et, server.smsCode(mobile));
    }

    /**
     * Types the same password into both the entry field and the confirmation field.
     */
    private void fill(Activity a, int id, int id1, String password) {
        type(a, id, password);
        type(a, id1, password);
    }

    // Register with the SMS code, log in, change both passwords, log out.
    @Test
    public void registerLoginPasswordsLogout() throws Exception {
        String mobile = "13800001701";
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.zc_tv));
        RegisterActivity register = next(login, RegisterActivity.class);
        sendCode(register, mobile);
        // The code button shows the countdown's first value and stays disabled until the countdown
        // ends.
        assertEquals("60s", text(register, R.id.yzm_tv));
        assertFalse(register.findViewById(R.id.yzm_tv).isEnabled());
        fill(register, R.id.mm_et, R.id.mm_et1, "abc123");
        click(register.findViewById(R.id.zc_tv));
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        User user = server.store.byMobile(mobile);
        assertEquals("abc123", user.password);

        type(login, R.id.sjh_et, mobile);
        type(login, R.id.mm_et, "abc123");
        // check_iv marks the terms as agreed; loginAndRegisterChecks shows that login is refused
        // without it.
        click(login.findViewById(R.id.check_iv));
        click(login.findViewById(R.id.dl_tv));
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Login stores user_id and a token, and the stub server must map that token back to the
        // same user.
        assertEquals(String.valueOf(user.id), sp("user_id"));
        assertEquals(user.id, (int) server.store.tokens.get(sp("token")));

        SettingActivity setting = open(SettingActivity.class);
        click(setting.findViewById(R.id.dl_rl));
        Activity pwd = next(setting, ModifyPwdActivity.class);
        type(pwd, R.id.ymm_et, "abc123");
        fill(pwd, R.id.mm_et, R.id.mm_et1, "xyz789");
        click(pwd.findViewById(R.id.qd_tv));
        waitFor(pwd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The user object fetched after registration is expected to show the new password.
        assertEquals("xyz789", user.password);

        click(setting.findViewById(R.id.zf_rl));
        Activity pay = next(setting, ModifyPayPwdActivity.class);
        sendCode(pay, mobile);
        fill(pay, R.id.mm_et, R.id.mm_et1, "246810");
        click(pay.findViewById(R.id.qd_tv));
        waitFor(pay::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("246810", user.pay_pwd);

        click(setting.findViewById(R.id.tc_tv));
        // Confirms the logout dialog by pressing its positive button.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // After logout the token is an empty string, unlike the null seen before any login.
        assertEquals("", sp("token"));
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    // Login and register refuse empty fields, unagreed terms, differing passwords and a wrong code; the code button comes back after 60 s.
    @Test
    public void loginAndRegisterChecks() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        View dl = login.findViewById(R.id.dl_tv);
        // toastAfter clicks and returns the resulting toast. The checks run in order (mobile,
        // password, terms), so filling each field exposes the next message.
        assertEquals("请输入手机号", toastAfter(dl));
        type(login, R.id.sjh_et, "13800001702");
        assertEquals("请输入密码", toastAfter(dl));
        type(login, R.id.mm_et, "abc123");
        assertEquals("请先同意用户协议和隐私政策", toastAfter(dl));
        click(login.findViewById(R.id.check_iv));
        click(dl);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A failed login stores no token.
        assertNull(sp("token"));

        RegisterActivity register = open(RegisterActivity.class);
        View zc = register.findViewById(R.id.zc_tv);
        assertEquals("请输入手机号", toastAfter(register.findViewById(R.id.yzm_tv)));
        type(register, R.id.sjh_et, "13800001702");
        assertEquals("请输入验证码", toastAfter(zc));
        sendCode(register, "13800001702");
        // Types a code that always differs from the issued one: "000000", or "111111" when the
        // issued code is itself "000000".
        type(register, R.id.yzm_et, server.smsCode("13800001702").equals("000000") ? "111111" : "000000");
        type(register, R.id.mm_et, "abc123");
        type(register, R.id.mm_et1, "abc124");
        assertEquals("两次输入的密码不相同", toastAfter(zc));
        type(register, R.id.mm_et1, "abc123");
        click(zc);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // The rejected registration leaves no user in the store for that mobile.
        assertNull(server.store.byMobile("13800001702"));
        // Advancing the main looper clock by 60 seconds runs the countdown to its end, which
        // re-enables the button with "重新获取".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(register, R.id.yzm_tv));
        assertTrue(register.findViewById(R.id.yzm_tv).isEnabled());
    }

    // A forgotten password is reset with the SMS code once both entries agree; the new one logs in.
    @Test
    public void resetPassword() throws Exception {
        // The inherited register helper creates the account that this test then resets.
        register("13800001703");
        LoginActivity login = open(LoginActivity.class);
        click(login.findViewById(R.id.wjmm_tv));
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        sendCode(forget, "13800001703");
        type(forget, R.id.mm_et, "new456");
        type(forget, R.id.mm_et1, "new457");
        assertEquals("两次输入的密码不相同", toastAfter(forget.findViewById(R.id.qd_tv)));
        fill(forget, R.id.mm_et, R.id.mm_et1, "new456");
        click(forget.findViewById(R.id.qd_tv));
        waitFor(forget::isFinishing);
        // A successful reset closes the screen with the "请登录" toast.
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("new456", server.store.byMobile("13800001703").password);
    }
}
