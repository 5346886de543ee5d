/*
 * Drives the account screens under Robolectric against the backend reached through backend().
 * Tests seed users or codes there, start a screen through the Host helpers, fill fields by setting
 * their text and tap buttons. They then wait for the app's asynchronous reply with until or
 * untilToast before checking toasts, activity results, the application's user bean and the saved
 * login preferences. The flows covered are login from a guarded tab, field checks and refusals,
 * SMS registration with its countdown, the two-step password reset, logout from settings and the
 * forced logout by broadcast. Login state lives in MApplication and SharedPreferencesUtils, so
 * each assertion reads what the earlier steps left there.
 */
package com.zalsatro.skygames.login;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.common.UrlDataActivity;
import com.zalsatro.skygames.personalInfo.activity.SettingActivity;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset a forgotten password, log out (and the forced logout). */
public class AccountTest extends Host {

    // ---- log in ----

    @Test
    public void aGuardedTabOpensLoginWhichLogsInAndReturns() {
        // The account exists in the backend before the app starts, and the returned User holds the
        // id and token the app must end up with.
        User user = backend().createUser("13801000011", "pass11");
        MainActivity main = start(MainActivity.class);
        // tab_5 needs a login, so tapping it while logged out is expected to open LoginActivity
        // instead of the tab.
        click(main.findViewById(R.id.tab_5));
        LoginActivity login = next(main, LoginActivity.class);

        type(login, R.id.ed_account, "13801000011");
        type(login, R.id.ed_psw, "pass11");
        click(login.findViewById(R.id.tv_login_btn));
        // The login answer arrives later; the screen finishing is the sign of success, because a
        // refused login leaves it open, as the next test shows.
        until("the login", login::isFinishing);
        assertEquals("登录成功", toast());
        // 101 is the result code the login screen finishes with on success, and it is handed to
        // MainActivity below.
        assertEquals(101, shadowOf(login).getResultCode());
        assertEquals(user.id, MApplication.getInstance().getUserBean().getId());
        assertEquals(user.token, MApplication.getInstance().getUserBean().getApi_token());
        // Both credentials are saved exactly as typed; the logout tests expect them emptied again.
        assertEquals("13801000011", SharedPreferencesUtils.getParam("login_user_name", ""));
        assertEquals("pass11", SharedPreferencesUtils.getParam("login_user_passwd", ""));
        // Delivers the login result to MainActivity by hand. With it, the tab must open without
        // sending the user to login a second time.
        shadowOf(main).receiveResult(login.getIntent(), 101, null);
        Intent next = shadowOf(main).peekNextStartedActivity();
        // Passes when nothing was started, or when the next started screen is anything other than
        // LoginActivity.
        assertTrue("the tab doesn't ask again", next == null || !new ComponentName(main, LoginActivity.class).equals(next.getComponent()));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheRefusal() {
        backend().createUser("13801000012", "pass12");
        // Started directly with nobody logged in, LoginActivity stays open so its checks can be
        // tried.
        LoginActivity login = start(LoginActivity.class);
        // With both fields empty, the account check fires first.
        assertEquals("请输入账号", clickFor(login, R.id.tv_login_btn));
        type(login, R.id.ed_account, "13801000012");
        // With the account filled, the password check comes next, so the checks run in field
        // order.
        assertEquals("请输入密码", clickFor(login, R.id.tv_login_btn));
        type(login, R.id.ed_psw, "wrong");
        // A wrong password passes the app's checks and reaches the backend, whose refusal comes
        // back later as a toast.
        click(login.findViewById(R.id.tv_login_btn));
        untilToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(MApplication.getInstance().getUserIsLogin());

        // Once logged in, LoginActivity finishes as soon as it starts.
        logIn("13801000012", "pass12");
        assertTrue("a logged-in user doesn't see Login", start(LoginActivity.class).isFinishing());
    }

    // ---- register ----

    @Test
    public void registerWithAnSmsCodeThenLoggedIn() {
        LoginActivity login = start(LoginActivity.class);
        // The title's right-hand button opens registration.
        click(login.findViewById(R.id.app_title_right));
        RegisterActivity register = next(login, RegisterActivity.class);

        click(register.findViewById(R.id.tv_terms_of_service));
        UrlDataActivity agreement = next(register, UrlDataActivity.class);
        // The agreement screen gets the backend's seeded agreement text as its content extra and
        // shows its own title.
        assertEquals(backend().seed().get("agreement").getAsString(), agreement.getIntent().getStringExtra("content"));
        assertEquals("用户协议", text(agreement, R.id.app_title));

        type(register, R.id.ed_account, "13801000013");
        // The countdown on this button starts only after the backend confirms the code was sent.
        click(register.findViewById(R.id.tv_get_code_btn));
        untilToast("验证码已发送");
        TextView getCode = register.findViewById(R.id.tv_get_code_btn);
        // The start value is kept because the first tick may already have passed, so later checks
        // count from whatever was shown.
        int left = countdown(getCode);
        pass(Duration.ofSeconds(30));
        // Example: a countdown that began at 60 shows 30s after thirty seconds, and one that began
        // at 59 shows 29s.
        assertEquals((left - 30) + "s", getCode.getText().toString());
        pass(Duration.ofSeconds(30));
        // After a full minute the countdown is over and the button offers a new code.
        assertEquals("重新获取验证码", getCode.getText().toString());

        // The code is read from the backend for kind "0"; the reset tests read theirs with "1".
        type(register, R.id.ed_code, backend().smsCode("13801000013", "0"));
        type(register, R.id.ed_psw, "pass13");
        // Ticking the agreement box is needed here, or the register tap stops at the agreement
        // check, as registerChecksInOrder shows.
        click(register.findViewById(R.id.tv_get_user_agreement));
        click(register.findViewById(R.id.tv_register_btn));
        // A successful registration also logs in: the screen finishes, the login toast shows and
        // MainActivity is started.
        until("logged in", register::isFinishing);
        assertEquals("登录成功", toast());
        next(register, MainActivity.class);
        User user = backend().user("13801000013");
        // The backend stores the typed password, and the app holds the new user's token.
        assertEquals("pass13", user.password);
        assertEquals(user.token, MApplication.getInstance().getUserBean().getApi_token());
        assertEquals("13801000013", SharedPreferencesUtils.getParam("login_user_name", ""));
    }

    @Test
    public void registerChecksInOrder() {
        backend().createUser("13801000014", "pass14");
        RegisterActivity register = start(RegisterActivity.class);
        // Both the register and the code buttons check the phone field first.
        assertEquals("请输入手机号", clickFor(register, R.id.tv_register_btn));
        assertEquals("请输入手机号", clickFor(register, R.id.tv_get_code_btn));
        type(register, R.id.ed_account, "12345678901");
        // This number is refused by the format check before any request goes out.
        assertEquals("请输入正确的手机号", clickFor(register, R.id.tv_get_code_btn));
        // the number checked is the one taken when the code was asked for
        type(register, R.id.ed_account, "13801000015");
        // The field now holds a well-formed number, yet the register tap still gives the format
        // toast, because no code was requested for it.
        assertEquals("请输入正确的手机号", clickFor(register, R.id.tv_register_btn));
        type(register, R.id.ed_account, "13801000014");
        click(register.findViewById(R.id.tv_get_code_btn));
        // An already registered number is refused by the backend, so no code is sent and no
        // countdown starts.
        untilToast("该手机号已注册");
        type(register, R.id.ed_account, "13801000015");
        click(register.findViewById(R.id.tv_get_code_btn));
        untilToast("验证码已发送");
        // With a code sent, the checks move on to the code, then the password, then the agreement.
        assertEquals("请输入验证码", clickFor(register, R.id.tv_register_btn));
        // Types whichever of two six-digit strings the backend did not issue, so the code is
        // surely wrong.
        type(register, R.id.ed_code, "000000".equals(backend().smsCode("13801000015", "0")) ? "111111" : "000000");
        assertEquals("请输入密码", clickFor(register, R.id.tv_register_btn));
        type(register, R.id.ed_psw, "pass15");
        assertEquals("请同意用户协议", clickFor(register, R.id.tv_register_btn));
        click(register.findViewById(R.id.tv_get_user_agreement));
        click(register.findViewById(R.id.tv_register_btn));
        // The backend refuses the code; no user is created and the screen stays open.
        untilToast("验证码错误");
        assertNull(backend().user("13801000015"));
        assertFalse(register.isFinishing());
    }

    // ---- reset a forgotten password ----

    @Test
    public void resetAForgottenPasswordInTwoSteps() {
        // The user starts with the old password; this same object is read again after the reset.
        User user = backend().createUser("13801000016", "old16");
        LoginActivity login = start(LoginActivity.class);
        // The forgotten-password link opens step one of the reset.
        click(login.findViewById(R.id.tv_forget_psw));
        ForgetPswOneActivity one = next(login, ForgetPswOneActivity.class);
        type(one, R.id.ed_account, "13801000016");
        click(one.findViewById(R.id.tv_get_code_btn));
        untilToast("验证码已发送");
        // This checks only that the countdown started.
        countdown(one.findViewById(R.id.tv_get_code_btn));
        // The reset reads its code with kind "1".
        type(one, R.id.ed_code, backend().smsCode("13801000016", "1"));
        click(one.findViewById(R.id.tv_next_btn));
        // Step one finishes only after the backend accepts the code, and it then starts step two
        // with the user's id as an extra.
        until("step two", one::isFinishing);
        ForgetPswTwoActivity two = next(one, ForgetPswTwoActivity.class);
        assertEquals(user.id, two.getIntent().getStringExtra("user_id"));

        type(two, R.id.ed_psw, "new16");
        type(two, R.id.ed_psw_again, "new16");
        click(two.findViewById(R.id.tv_sure_btn));
        until("the reset", two::isFinishing);
        assertEquals("密码修改成功", toast());
        // The User object already shows the backend's new password.
        assertEquals("new16", user.password);

        // The login screen stayed open beneath the reset screens. On it the old password is now
        // refused and the new one logs in.
        type(login, R.id.ed_account, "13801000016");
        type(login, R.id.ed_psw, "old16");
        click(login.findViewById(R.id.tv_login_btn));
        untilToast("密码错误");
        type(login, R.id.ed_psw, "new16");
        click(login.findViewById(R.id.tv_login_btn));
        until("the new password logs in", login::isFinishing);
        assertEquals(user.token, MApplication.getInstance().getUserBean().getApi_token());
    }

    @Test
    public void resetChecksAndRefusals() {
        backend().createUser("13801000017", "old17");
        ForgetPswOneActivity one = start(ForgetPswOneActivity.class);
        assertEquals("请输入手机号", clickFor(one, R.id.tv_next_btn));
        // An unregistered number gets a failure toast from the backend instead of a code.
        type(one, R.id.ed_account, "13801000018");
        click(one.findViewById(R.id.tv_get_code_btn));
        untilToast("获取验证码失败，请稍后重试");
        type(one, R.id.ed_account, "13801000017");
        click(one.findViewById(R.id.tv_get_code_btn));
        untilToast("验证码已发送");
        assertEquals("请输入验证码", clickFor(one, R.id.tv_next_btn));
        type(one, R.id.ed_code, "000000".equals(backend().smsCode("13801000017", "1")) ? "111111" : "000000");
        click(one.findViewById(R.id.tv_next_btn));
        // The backend refuses the wrong code, so step one stays open and step two is never
        // reached.
        untilToast("验证验证码失败，请稍后重试");
        assertFalse(one.isFinishing());

        // Step two is started directly with the extras step one would pass, so its own checks can
        // run on their own.
        ForgetPswTwoActivity two = start(ForgetPswTwoActivity.class, new Intent()
                .putExtra("verify", backend().smsCode("13801000017", "1")).putExtra("user_id", backend().user("13801000017").id));
        assertEquals("请输入密码", clickFor(two, R.id.tv_sure_btn));
        type(two, R.id.ed_psw, "new17");
        assertEquals("请再次输入密码", clickFor(two, R.id.tv_sure_btn));
        type(two, R.id.ed_psw_again, "new71");
        // The two passwords differ, so the app refuses them before any request; the backend
        // password stays unchanged.
        assertEquals("两次输入密码不一致，请重新输入", clickFor(two, R.id.tv_sure_btn));
        assertEquals("old17", backend().user("13801000017").password);
    }

    // ---- log out ----

    @Test
    public void logOutFromSettings() {
        User user = logIn("13801000019", "pass19");
        MainActivity main = start(MainActivity.class);
        // The settings button sits on the tab that myTab returns.
        click(myTab(main).findViewById(R.id.img_btn_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        click(settings.findViewById(R.id.tv_exit_login));
        // The wait is on the application's flag, not on the screen, because logout moves on to a
        // new LoginActivity.
        until("logged out", () -> !MApplication.getInstance().getUserIsLogin());
        assertEquals("退出登录成功", toast());
        next(settings, LoginActivity.class);
        // Logout clears the user's token in the backend. The default "x" shows that the saved
        // credentials were set to empty strings, not removed.
        assertNull(user.token);
        assertEquals("", SharedPreferencesUtils.getParam("login_user_name", "x"));
        assertEquals("", SharedPreferencesUtils.getParam("login_user_passwd", "x"));
    }

    @Test
    public void aRefusedLogoutKeepsTheUserAndTheForcedLogoutWorksOnAnyScreen() {
        User user = logIn("13801000020", "pass20");
        // Credentials are saved here so the forced logout below has something to clear.
        SharedPreferencesUtils.setParam("login_user_name", "13801000020");
        SharedPreferencesUtils.setParam("login_user_passwd", "pass20");
        SettingActivity settings = start(SettingActivity.class);
        backend().login(user); // logged in elsewhere: this session's token no longer holds
        // With this session's token replaced, the backend refuses the logout and the app keeps the
        // user logged in.
        click(settings.findViewById(R.id.tv_exit_login));
        untilToast("请先登录");
        assertTrue(MApplication.getInstance().getUserIsLogin());

        RegisterActivity register = start(RegisterActivity.class);
        // The forced-logout broadcast is sent while an unrelated screen is in front, to show it
        // does not need settings.
        LocalBroadcastManager.getInstance(register).sendBroadcast(new Intent(MApplication.have_new_login_out));
        // Local broadcasts are delivered through the main looper, which must be idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MApplication.getInstance().getUserIsLogin());
        assertEquals("", SharedPreferencesUtils.getParam("login_user_name", "x"));
        assertEquals("", SharedPreferencesUtils.getParam("login_user_passwd", "x"));
        // The forced logout then opens LoginActivity from the screen in front.
        next(register, LoginActivity.class);
    }

    // ---- helpers ----

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The seconds a code request's countdown shows when it starts (60, or 59 once the clock has moved). */
    private static int countdown(TextView getCode) {
        // Example: a label of 59s passes the pattern, and the first two characters give 59.
        String shown = getCode.getText().toString();
        assertTrue(shown, shown.matches("(60|59)s"));
        return Integer.parseInt(shown.substring(0, 2));
    }

    /** The toast a tap shows at once (a check that sends nothing). */
    private static String clickFor(Activity screen, int id) {
        // Earlier toasts are cleared so the returned toast comes only from this tap. A check that
        // sends a request would have nothing to show yet.
        ShadowToast.reset();
        click(screen.findViewById(id));
        return toast();
    }
}
