/*
 * Drives the account screens end to end against the backend: SMS and password login, the agreement
 * and privacy pages, registration, the two-step password reset and logging out from settings. Each
 * test works the real activities by typing into fields and tapping views. It then checks the toast
 * shown, the next screen started, the saved "login_api_token" parameter, the application's user
 * bean and the backend's User record. The tests that check input fill one field per step, in the
 * order the screen checks them, so each toast names exactly the field still missing.
 */
package com.ixvozo.aiwanzhu.box.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.login.ForgetPwdOneActivity;
import com.ixvozo.aiwanzhu.box.activities.login.ForgetPwdTwoActivity;
import com.ixvozo.aiwanzhu.box.activities.login.LoginActivity;
import com.ixvozo.aiwanzhu.box.activities.login.RegisterActivity;
import com.ixvozo.aiwanzhu.box.activities.login.WebDataActivity;
import com.ixvozo.aiwanzhu.box.activities.mine.SettingActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, the agreement and privacy texts, register, reset a password, log out. */
public class AccountTest extends Host {

    /**
     * Sets the text directly on the view with this id; the cast throws ClassCastException if that
     * view is not an EditText.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A code other than the one sent. */
    private static String wrong(String code) {
        // Always gives a six-digit code different from the one passed in: "000000" gives "111111",
        // and any other code, such as "482913", gives "000000".
        return "000000".equals(code) ? "111111" : "000000";
    }

    /** The login screen once one-key login has reported it is unavailable. */
    private static LoginActivity openLogin() {
        LoginActivity login = start(LoginActivity.class);
        // Callers type into this form, so they are only handed the screen once ll_login is
        // visible.
        until("the login form", () -> login.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
        return login;
    }

    private static <T extends Activity> T whenFinished(Activity screen, Class<T> next) {
        // Used where a screen opens the next one and then finishes itself: it waits for the
        // finish, then returns the started activity of the wanted class.
        until(screen.getClass().getSimpleName() + " finished", screen::isFinishing);
        return next(screen, next);
    }

    @Test
    public void smsLoginSendsACodeCountsDownAndOpensMain() {
        // Each test uses its own number, so its backend user and SMS codes stay apart from the
        // other tests'.
        String mobile = "13911000011";
        LoginActivity login = openLogin();
        assertEquals("手机登录", text(login, R.id.app_title));
        type(login, R.id.et_phone, mobile);
        assertEquals("验证码已发送", toastOf(login.findViewById(R.id.tv_get_code)));
        // After one second the label reads "59s", so the countdown starts at 60; 60 more seconds
        // (61 in all) run it out and the retry text comes back.
        pass(Duration.ofSeconds(1));
        assertEquals("59s", text(login, R.id.tv_get_code));
        pass(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", text(login, R.id.tv_get_code));

        // The code the backend issued for this number, so the login passes the backend's code
        // check.
        type(login, R.id.et_code, backend().smsCode(mobile, "6"));
        // Tapping the "read" text ticks the agreement box, as the next line checks; without it the
        // agreement refusal would come before the login.
        tap(login.findViewById(R.id.tv_read));
        assertTrue(((CheckedTextView) login.findViewById(R.id.ctv_agreement)).isChecked());
        assertEquals("登录成功", toastOf(login.findViewById(R.id.tv_login)));
        whenFinished(login, MainActivity.class);
        User user = backend().user(mobile);
        // A successful login saves the backend's session token and the user's name in the
        // application.
        assertEquals(user.token, param("login_api_token"));
        assertEquals(mobile, MApplication.getInstance().getUserBean().getUser_name());
        // While logged in, LoginActivity finishes as soon as it starts.
        assertTrue("logged in, the login screen closes at once", start(LoginActivity.class).isFinishing());
    }

    @Test
    public void loginChecksInOrderAndTheStandInsRefusals() {
        // The number is registered, so the SMS path still fails only on the code and the account
        // path only on the password.
        backend().createUser("13911000012", "right12");
        LoginActivity login = openLogin();
        // Seven digits are refused already when a code is asked for.
        type(login, R.id.et_phone, "1391100");
        assertEquals("请输入正确的手机号！", toastOf(login.findViewById(R.id.tv_get_code)));
        // The login button checks: the phone is present, the phone is well formed, a code is
        // present, the agreement is ticked, and only then asks the backend.
        type(login, R.id.et_phone, "");
        assertEquals("请输入手机号！", toastOf(login.findViewById(R.id.tv_login)));
        type(login, R.id.et_phone, "1391100");
        assertEquals("请输入正确的手机号！", toastOf(login.findViewById(R.id.tv_login)));
        type(login, R.id.et_phone, "13911000012");
        assertEquals("请输入验证码！", toastOf(login.findViewById(R.id.tv_login)));
        type(login, R.id.et_code, "000000");
        assertEquals("请同意用户协议和隐私政策！", toastOf(login.findViewById(R.id.tv_login)));
        tap(login.findViewById(R.id.ctv_agreement));
        // "000000" was never sent to this number, so the backend refuses it.
        assertEquals("验证码错误", toastOf(login.findViewById(R.id.tv_login)));

        // Switching to account login changes the title and runs a separate set of checks, starting
        // again from the empty account field.
        tap(login.findViewById(R.id.tv_login_account));
        assertEquals("账号登录", text(login, R.id.app_title));
        assertEquals("请输入账号！", toastOf(login.findViewById(R.id.tv_login)));
        type(login, R.id.et_account, "13911000012");
        assertEquals("请输入密码！", toastOf(login.findViewById(R.id.tv_login)));
        type(login, R.id.et_pwd, "wrong12");
        assertEquals("密码错误", toastOf(login.findViewById(R.id.tv_login)));
        // A refused password leaves everything as it was: the screen open, no logged-in user, and
        // no backend token.
        assertFalse(login.isFinishing());
        assertFalse(MApplication.getInstance().getUserIsLogin());
        assertNull(backend().user("13911000012").token);
    }

    @Test
    public void theAgreementAndThePrivacyPolicyShowTheStandInsTexts() {
        LoginActivity login = openLogin();
        // The titles and seed keys line up by index with the view ids on the next line.
        String[][] links = {{"用户协议", "agreement"}, {"隐私政策", "privacy"}};
        int[] ids = {R.id.tv_agree, R.id.tv_privacy};
        for (int i = 0; i < ids.length; i++) {
            tap(login.findViewById(ids[i]));
            // Waits until the tap has queued an activity start before taking the started page.
            until("the text", () -> shadowOf(login).peekNextStartedActivity() != null);
            WebDataActivity page = next(login, WebDataActivity.class);
            assertEquals(links[i][0], text(page, R.id.app_title));
            String html = backend().seed().get(links[i][1]).getAsString();
            // Tags are stripped from the seeded HTML, and all whitespace is removed from the shown
            // text: "<p>A</p><p>B</p>" becomes "AB", and the shown "A\nB" also becomes "AB".
            assertEquals(html.replaceAll("<[^>]+>", "").trim(), text(page, R.id.tv_content).replaceAll("\\s", ""));
        }
    }

    @Test
    public void registerWithACodeThenLoggedIn() {
        String mobile = "13911000013";
        LoginActivity login = openLogin();
        // The title bar's right-hand view opens registration.
        login.findViewById(R.id.app_title_right).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_account, mobile);
        assertEquals("验证码已发送", toastOf(register.findViewById(R.id.tv_get_code)));
        type(register, R.id.et_code, backend().smsCode(mobile, "1"));
        type(register, R.id.et_pwd, "reg13");
        tap(register.findViewById(R.id.ctv_agreement));
        register.findViewById(R.id.tv_register_btn).performClick();

        whenFinished(register, MainActivity.class);
        // A finished registration closes the login screen too, not only the register screen.
        assertTrue(login.isFinishing());
        User user = backend().user(mobile);
        // The backend stores the password exactly as typed.
        assertEquals("reg13", user.password);
        assertEquals(user.token, param("login_api_token"));
        assertEquals(mobile, MApplication.getInstance().getUserBean().getUser_name());
    }

    @Test
    public void registerChecksInOrderAndTheStandInsRefusals() {
        String mobile = "13911000014";
        // Opened directly, without the login screen, so only the register screen's own checks run.
        RegisterActivity register = start(RegisterActivity.class);
        // The register button checks the code, then the password, then the agreement; the phone
        // number comes after these.
        assertEquals("请输入验证码！", toastOf(register.findViewById(R.id.tv_register_btn)));
        type(register, R.id.et_code, "000000");
        assertEquals("请输入密码！", toastOf(register.findViewById(R.id.tv_register_btn)));
        type(register, R.id.et_pwd, "reg14");
        assertEquals("请同意用户协议和隐私政策！", toastOf(register.findViewById(R.id.tv_register_btn)));
        tap(register.findViewById(R.id.tv_read));
        // the number is the one a code was asked for: none yet
        type(register, R.id.et_account, mobile);
        assertEquals("请输入手机号！", toastOf(register.findViewById(R.id.tv_register_btn)));
        // Only now is a code requested for the number, so the register button gets as far as the
        // backend's code check.
        assertEquals("验证码已发送", toastOf(register.findViewById(R.id.tv_get_code)));
        type(register, R.id.et_code, wrong(backend().smsCode(mobile, "1")));
        assertEquals("验证码错误", toastOf(register.findViewById(R.id.tv_register_btn)));
        // A refused code creates no account.
        assertNull(backend().user(mobile));
        // A number that is already registered is refused even with a valid code, and its stored
        // password is kept.
        backend().createUser("13911000015", "reg15");
        type(register, R.id.et_account, "13911000015");
        assertEquals("验证码已发送", toastOf(register.findViewById(R.id.tv_get_code)));
        type(register, R.id.et_code, backend().smsCode("13911000015", "1"));
        assertEquals("该手机号已注册", toastOf(register.findViewById(R.id.tv_register_btn)));
        assertEquals("reg15", backend().user("13911000015").password);
    }

    @Test
    public void resetThePasswordInTwoStepsThenLogInWithIt() {
        String mobile = "13911000016";
        // The account starts with a known old password, so the change to "new16" can be seen.
        backend().createUser(mobile, "old16");
        LoginActivity login = openLogin();
        // The forgotten-password link is on the account-login form, so that form is opened first.
        tap(login.findViewById(R.id.tv_login_account));
        tap(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdOneActivity one = next(login, ForgetPwdOneActivity.class);
        type(one, R.id.et_account, mobile);
        assertEquals("验证码已发送", toastOf(one.findViewById(R.id.tv_get_code)));
        type(one, R.id.et_code, backend().smsCode(mobile, "2"));
        tap(one.findViewById(R.id.tv_next));
        // "Next" finishes step one and opens step two.
        ForgetPwdTwoActivity two = whenFinished(one, ForgetPwdTwoActivity.class);
        type(two, R.id.et_pwd, "new16");
        type(two, R.id.et_pwd_repeat, "new16");
        assertEquals("密码修改成功", toastOf(two.findViewById(R.id.tv_submit)));
        // A successful change closes step two and leaves the login screen underneath.
        assertTrue(two.isFinishing());
        assertEquals("new16", backend().user(mobile).password);

        // Back on the login screen, which is still in account mode, the new password logs in.
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_pwd, "new16");
        tap(login.findViewById(R.id.tv_login));
        whenFinished(login, MainActivity.class);
        assertEquals(backend().user(mobile).token, param("login_api_token"));
    }

    @Test
    public void resetChecksInOrderAndTheStandInsRefusals() {
        String mobile = "13911000017";
        // createUser returns the backend record, whose id is passed to step two below.
        User user = backend().createUser(mobile, "old17");
        ForgetPwdOneActivity one = start(ForgetPwdOneActivity.class);
        // the number is the one a code was asked for: none yet
        type(one, R.id.et_account, mobile);
        assertEquals("请输入手机号！", toastOf(one.findViewById(R.id.tv_next)));
        // The code is requested only after "next" has refused the empty number.
        assertEquals("验证码已发送", toastOf(one.findViewById(R.id.tv_get_code)));
        assertEquals("请输入验证码！", toastOf(one.findViewById(R.id.tv_next)));
        String code = wrong(backend().smsCode(mobile, "2"));
        type(one, R.id.et_code, code);
        // Step one says 稍候 here, while step two's refusal says 稍后; the two strings differ in that
        // one character, so each assertion must match its own screen.
        assertEquals("验证验证码失败，请稍候重试！", toastOf(one.findViewById(R.id.tv_next)));
        assertFalse(one.isFinishing());

        // Step two is started directly, with the wrong code and the user's id as extras, so its
        // own checks and the backend's refusal can be reached without passing step one.
        ForgetPwdTwoActivity two = start(ForgetPwdTwoActivity.class, new Intent()
                .putExtra("verify", code).putExtra("user_id", user.id));
        assertEquals("请输入密码！", toastOf(two.findViewById(R.id.tv_submit)));
        type(two, R.id.et_pwd, "new17");
        assertEquals("请再次输入密码！", toastOf(two.findViewById(R.id.tv_submit)));
        type(two, R.id.et_pwd_repeat, "new71");
        // The two passwords must match before anything is sent: "new17" and "new71" do not.
        assertEquals("两次输入密码不一致，请重新输入！", toastOf(two.findViewById(R.id.tv_submit)));
        type(two, R.id.et_pwd_repeat, "new17");
        assertEquals("验证验证码失败，请稍后重试！", toastOf(two.findViewById(R.id.tv_submit)));
        assertFalse(two.isFinishing());
        // After every refusal the backend record still has the old password.
        assertEquals("old17", user.password);
    }

    @Test
    public void settingsLogOutClearsTheUserAndOpensLogin() {
        User user = logIn("13911000018", "out18");
        MainActivity main = start(MainActivity.class);
        mine(main);
        // Waits until the Mine tab has built its header before tapping the settings icon in it.
        until("the Mine tab's header", () -> main.findViewById(R.id.img_setting) != null);
        main.findViewById(R.id.img_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);

        // the Mine tab's own requests answered first (the user's data they bring is saved again)
        answered();
        // Clears earlier toasts, so the wait below is met only by the logout toast.
        ShadowToast.reset();
        tap(setting.findViewById(R.id.tv_logout));
        until("the logout toast", () -> ShadowToast.showedToast("退出登录成功"));
        assertTrue(setting.isFinishing());
        // The logout opens the login screen through MainActivity, and the test waits for that
        // start.
        until("the logout broadcast", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(MApplication.getInstance().getUserIsLogin());
        // Logging out empties the saved token and ends the backend session.
        assertEquals("", param("login_api_token"));
        assertNull(user.token);
        LoginActivity login = next(main, LoginActivity.class);
        // Unlike in the first test, the login screen now stays open because no user is logged in.
        assertFalse(login.isFinishing());
    }
}
