// Part of the backend stand-in, skygames: section "Account" (SMS code, register, log in, reset the
// password, log out, user agreement), on the app's accounts and SMS codes.
package backend.skygames;

import backend.AppState;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import java.util.LinkedHashMap;
import java.util.Map;

public class Account implements Router.Section {

    /** SMS code types the app sends: 0 register, 1 reset the password. */
    static final String SMS_REGISTER = "0";
    static final String SMS_RESET = "1";

    private final AppState app;

    public Account(AppState app) {
        this.app = app;
    }

    @Override
    public void register(Router r) {
        r.on("Personal/requestSendSMS", this::requestSendSMS);
        r.on("Personal/register", this::register);
        r.on("Personal/login", this::login);
        r.on("Personal/retrieveCheckCode", this::retrieveCheckCode);
        r.on("Personal/retrieveResetPasswd", this::retrieveResetPasswd);
        r.on("Personal/logout", this::logout);
        r.on("Personal/userAgreement", this::userAgreement);
    }

    /** The account as LoginBean.LoginDataEntity reads it (no token). */
    public static Map<String, Object> userData(User u) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", u.id);
        data.put("nickname", u.get("nickname", "玩家" + u.mobile.substring(Math.max(0, u.mobile.length() - 4))));
        data.put("header", u.get("header", ""));
        data.put("coin_star", u.get("coin_star", "0"));
        data.put("gender", u.get("gender", ""));
        data.put("addr", u.get("addr", ""));
        data.put("signature", u.get("signature", ""));
        data.put("birthday", u.get("birthday", ""));
        data.put("qq", u.get("qq", ""));
        data.put("mail", u.get("mail", ""));
        data.put("register_time", u.get("register_time", ""));
        data.put("level", u.get("level", "1"));
        return data;
    }

    private Reply requestSendSMS(Request q) {
        String mobile = q.need("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(400, "请输入正确的手机号");
        }
        String type = q.need("type", "缺少验证码类型");
        if (SMS_REGISTER.equals(type) && app.user(mobile) != null) {
            throw new Refusal(400, "该手机号已注册");
        }
        if (SMS_RESET.equals(type) && app.user(mobile) == null) {
            throw new Refusal(404, "该手机号未注册");
        }
        app.sendSms(mobile, type);
        return Reply.ok("验证码已发送");
    }

    private Reply register(Request q) {
        String mobile = q.need("mobile", "请输入手机号");
        String code = q.need("code", "请输入验证码");
        String passwd = q.need("passwd", "请输入密码");
        if (app.user(mobile) != null) {
            throw new Refusal(400, "该手机号已注册");
        }
        if (!app.checkSms(mobile, SMS_REGISTER, code, true)) {
            throw new Refusal(400, "验证码错误");
        }
        app.createUser(mobile, passwd);
        return Reply.ok("注册成功");
    }

    private Reply login(Request q) {
        String mobile = q.need("mobile", "请输入账号");
        String passwd = q.need("passwd", "请输入密码");
        User u = app.user(mobile);
        if (u == null) {
            throw new Refusal(400, "账号不存在");
        }
        if (!u.password.equals(passwd)) {
            throw new Refusal(400, "密码错误");
        }
        Map<String, Object> data = userData(u);
        data.put("api_token", app.login(u));
        return Reply.ok("登录成功", data);
    }

    private Reply retrieveCheckCode(Request q) {
        String mobile = q.need("mobile", "请输入手机号");
        String verify = q.need("verify", "请输入验证码");
        User u = app.user(mobile);
        if (u == null) {
            throw new Refusal(404, "该手机号未注册");
        }
        if (!app.checkSms(mobile, SMS_RESET, verify, false)) {
            throw new Refusal(400, "验证码错误");
        }
        return Reply.ok("验证成功", u.id);
    }

    private Reply retrieveResetPasswd(Request q) {
        String verify = q.need("verify", "请输入验证码");
        String passwd = q.need("passwd", "请输入密码");
        User u = app.userById(q.param("user_id"));
        if (u == null) {
            throw new Refusal(404, "账号不存在");
        }
        if (!app.checkSms(u.mobile, SMS_RESET, verify, true)) {
            throw new Refusal(400, "验证码错误");
        }
        u.password = passwd;
        return Reply.ok("密码修改成功");
    }

    private Reply logout(Request q) {
        app.logout(q.requireUser());
        return Reply.ok("退出登录成功");
    }

    private Reply userAgreement(Request q) {
        return Reply.ok("获取成功", app.seed().get("agreement").getAsString());
    }
}
