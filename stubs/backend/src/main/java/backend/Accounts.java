// Part of the backend stand-in: the account flows both apps share, on the app's accounts and SMS codes:
// the SMS code request's number check, register, log in by password, check the code to reset the
// password, reset it, log out. Each app's Account section names its endpoints and request keys, gives
// its SMS code types and the mark its prompts end with, and answers the account as its beans read it.
package backend;

public abstract class Accounts implements Router.Section {

    protected final AppState app;
    private final String smsRegister;
    private final String smsReset;
    /** What the app's prompts ("请输入...") end with: "" or "！". */
    private final String mark;

    protected Accounts(AppState app, String smsRegister, String smsReset, String mark) {
        this.app = app;
        this.smsRegister = smsRegister;
        this.smsReset = smsReset;
        this.mark = mark;
    }

    /** The mobile an SMS code is asked for, refused when missing or not a mobile number. */
    protected String smsMobile(Request q) {
        String mobile = q.need("mobile", "请输入手机号" + mark);
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(400, "请输入正确的手机号" + mark);
        }
        return mobile;
    }

    protected Reply register(Request q) {
        String mobile = q.need("mobile", "请输入手机号" + mark);
        String code = q.need("code", "请输入验证码" + mark);
        String passwd = q.need("passwd", "请输入密码" + mark);
        if (app.user(mobile) != null) {
            throw new Refusal(400, "该手机号已注册");
        }
        if (!app.checkSms(mobile, smsRegister, code, true)) {
            throw new Refusal(400, "验证码错误");
        }
        app.createUser(mobile, passwd);
        return Reply.ok("注册成功");
    }

    /** The account of the user name or mobile in the field key, logged in with a new token. */
    protected User passwordLogin(Request q, String key) {
        String name = q.need(key, "请输入账号" + mark);
        String passwd = q.need("passwd", "请输入密码" + mark);
        User u = app.user(name);
        if (u == null) {
            throw new Refusal(400, "账号不存在");
        }
        if (!u.password.equals(passwd)) {
            throw new Refusal(400, "密码错误");
        }
        app.login(u);
        return u;
    }

    /** The reset code checked (and kept for the reset); data is the account's id. */
    protected Reply retrieveCheckCode(Request q) {
        String mobile = q.need("mobile", "请输入手机号" + mark);
        String verify = q.need("verify", "请输入验证码" + mark);
        User u = app.user(mobile);
        if (u == null) {
            throw new Refusal(404, "该手机号未注册");
        }
        if (!app.checkSms(mobile, smsReset, verify, false)) {
            throw new Refusal(400, "验证码错误");
        }
        return Reply.ok("验证成功", u.id);
    }

    /** The new password of the account whose id is in the field idKey, with the reset code. */
    protected Reply retrieveResetPasswd(Request q, String idKey) {
        String verify = q.need("verify", "请输入验证码" + mark);
        String passwd = q.need("passwd", "请输入密码" + mark);
        User u = app.userById(q.param(idKey));
        if (u == null) {
            throw new Refusal(404, "账号不存在");
        }
        if (!app.checkSms(u.mobile, smsReset, verify, true)) {
            throw new Refusal(400, "验证码错误");
        }
        u.password = passwd;
        return Reply.ok("密码修改成功");
    }

    protected Reply logout(Request q) {
        app.logout(q.requireUser());
        return Reply.ok("退出登录成功");
    }
}
