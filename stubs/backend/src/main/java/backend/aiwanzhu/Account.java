// Part of the backend stand-in, aiwanzhu: section "Account" (SMS code, register, log in by
// password, SMS code or token, reset the password, log out, agreement and privacy texts), on the
// app's accounts and SMS codes. One-key login (Personal/loginByMobile) is never reached: the
// phone-number auth SDK it needs is stood in for as unavailable.
package backend.aiwanzhu;

import backend.Accounts;
import backend.AppState;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import java.util.LinkedHashMap;
import java.util.Map;

public class Account extends Accounts {

    /** SMS code types the app sends: 1 register, 2 reset the password, 3 bind a phone, 6 log in. */
    static final String SMS_REGISTER = "1";
    static final String SMS_RESET = "2";
    static final String SMS_LOGIN = "6";

    public Account(AppState app) {
        super(app, SMS_REGISTER, SMS_RESET, "！");
    }

    @Override
    public void register(Router r) {
        r.on("Personal/requestSendSMS", this::requestSendSMS);
        r.on("Personal/register", this::register);
        r.on("Personal/login", q -> loggedIn(passwordLogin(q, "username"), "登录成功"));
        r.on("Personal/loginBySms", this::loginBySms);
        r.on("Personal/loginByToken", this::loginByToken);
        r.on("Personal/retrieveCheckCode", this::retrieveCheckCode);
        r.on("Personal/retrieveResetPasswd", q -> retrieveResetPasswd(q, "uid"));
        r.on("Personal/logout", this::logout);
        r.on("Personal/userAgreementYoucsky", app.seedText("agreement"));
        r.on("Personal/userPrivacyYoucsky", app.seedText("privacy"));
    }

    /** The account as LoginDataBean reads it (no token). */
    public static Map<String, Object> userData(User u) {
        String tell = u.get("tell", u.mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_name", u.name);
        data.put("nick_name", u.get("nick_name", "玩家" + u.name.substring(Math.max(0, u.name.length() - 4))));
        data.put("user_logo", u.get("user_logo", ""));
        data.put("gender", u.get("gender", ""));
        data.put("tell", tell);
        data.put("is_check_tell", tell == null || tell.isEmpty() ? "0" : "1");
        data.put("birthday", u.get("birthday", ""));
        data.put("qq", u.get("qq", ""));
        data.put("add_time", u.get("register_time", ""));
        data.put("is_check_real", u.get("is_check_real", "0"));
        data.put("real_name", u.get("real_name", ""));
        data.put("id_card", u.get("id_card", ""));
        return data;
    }

    private Reply loggedIn(User u, String message) {
        Map<String, Object> data = userData(u);
        data.put("api_token", u.token);
        return Reply.ok(message, data);
    }

    private Reply requestSendSMS(Request q) {
        app.sendSms(smsMobile(q), q.need("type", "缺少验证码类型"));
        return Reply.ok("验证码已发送");
    }

    /** An unknown mobile gets an account, as logging in by SMS does. */
    private Reply loginBySms(Request q) {
        String mobile = q.need("mobile", "请输入手机号！");
        String code = q.need("code", "请输入验证码！");
        if (!app.checkSms(mobile, SMS_LOGIN, code, true)) {
            throw new Refusal(400, "验证码错误");
        }
        User u = app.user(mobile);
        if (u == null) {
            u = app.createUser(mobile, ""); // no password until one is set
        }
        app.login(u);
        return loggedIn(u, "登录成功");
    }

    private Reply loginByToken(Request q) {
        User u = app.userByToken(q.param("api_token"));
        if (u == null) {
            throw new Refusal(401, "登录已失效，请重新登录");
        }
        return loggedIn(u, "登录成功");
    }
}
