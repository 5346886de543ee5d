// Part of the backend stand-in, skygames: section "Account" (SMS code, register, log in, reset the
// password, log out, user agreement), on the app's accounts and SMS codes.
package backend.skygames;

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

    /** SMS code types the app sends: 0 register, 1 reset the password. */
    static final String SMS_REGISTER = "0";
    static final String SMS_RESET = "1";

    public Account(AppState app) {
        super(app, SMS_REGISTER, SMS_RESET, "");
    }

    @Override
    public void register(Router r) {
        r.on("Personal/requestSendSMS", this::requestSendSMS);
        r.on("Personal/register", this::register);
        r.on("Personal/login", this::login);
        r.on("Personal/retrieveCheckCode", this::retrieveCheckCode);
        r.on("Personal/retrieveResetPasswd", q -> retrieveResetPasswd(q, "user_id"));
        r.on("Personal/logout", this::logout);
        r.on("Personal/userAgreement", app.seedText("agreement"));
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
        String mobile = smsMobile(q);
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

    private Reply login(Request q) {
        User u = passwordLogin(q, "mobile");
        Map<String, Object> data = userData(u);
        data.put("api_token", u.token);
        return Reply.ok("登录成功", data);
    }
}
