// Part of the backend stand-in, aiwanzhu: section "Profile", the personal centre's account part: the
// user's data (Personal/userDataOverview), the profile edits (avatar, nickname, QQ, birthday, gender),
// binding a phone with an SMS code (type 3), real-name verification, and the file upload
// (Index/fileUpload) the avatar and other images go through. Fields live in the user's profile, read
// back by Account.userData.
package backend.aiwanzhu;

import backend.AppState;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.StaticFiles;
import backend.User;

import java.util.Map;

public class Profile implements Router.Section {

    static final String SMS_BIND = "3";

    private final AppState app;

    public Profile(AppState app) {
        this.app = app;
    }

    @Override
    public void register(Router r) {
        r.on("Personal/userDataOverview", this::userDataOverview);
        r.on("Index/fileUpload", StaticFiles::upload);
        r.on("Personal/setHeader", q -> set(q, "header", "user_logo", "请上传头像"));
        r.on("Personal/setNickName", q -> set(q, "nickname", "nick_name", "请输入昵称"));
        r.on("Personal/setQQ", this::setQQ);
        r.on("Personal/setBirthday", this::setBirthday);
        r.on("Personal/setGender", this::setGender);
        r.on("Personal/setBindTell", this::setBindTell);
        r.on("Personal/setRealName", this::setRealName);
    }

    /** The account as LoginBean reads it, with the token it was asked with. */
    private Reply userDataOverview(Request q) {
        User u = q.requireUser();
        Map<String, Object> data = Account.userData(u);
        data.put("api_token", u.token);
        return Reply.ok("获取成功", data);
    }

    /** Stores the field as the profile key; data is the new value (the avatar's URL for setHeader). */
    private Reply set(Request q, String field, String key, String missing) {
        User u = q.requireUser();
        String value = q.need(field, missing);
        u.profile.put(key, value);
        return Reply.ok("修改成功", value);
    }

    private Reply setQQ(Request q) {
        if (!q.need("qq", "请输入QQ号").matches("[1-9]\\d{4,10}")) {
            throw new Refusal(400, "请输入正确的QQ号");
        }
        return set(q, "qq", "qq", null);
    }

    private Reply setBirthday(Request q) {
        if (!q.need("birthday", "请选择生日").matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Refusal(400, "生日格式错误");
        }
        return set(q, "birthday", "birthday", null);
    }

    /** 0 男, 1 女 */
    private Reply setGender(Request q) {
        if (!q.need("gender", "请选择性别").matches("[01]")) {
            throw new Refusal(400, "性别错误");
        }
        return set(q, "gender", "gender", null);
    }

    private Reply setBindTell(Request q) {
        User u = q.requireUser();
        String tell = q.need("tell", "请输入手机号码");
        String code = q.need("code", "请输入验证码");
        if (!u.get("tell", u.mobile).isEmpty()) {
            throw new Refusal(400, "您已绑定手机号");
        }
        if (tellOf(tell) != null) {
            throw new Refusal(400, "该手机号已被绑定");
        }
        if (!app.checkSms(tell, SMS_BIND, code, true)) {
            throw new Refusal(400, "验证码错误");
        }
        u.profile.put("tell", tell);
        return Reply.ok("绑定成功");
    }

    /** The account this phone is bound to, or null. */
    private User tellOf(String tell) {
        for (User u : app.users()) {
            if (tell.equals(u.get("tell", u.mobile))) {
                return u;
            }
        }
        return null;
    }

    /** The ID card is checked as a resident ID (18 characters, the last may be X); data is the new is_check_real. */
    private Reply setRealName(Request q) {
        User u = q.requireUser();
        String name = q.need("real_name", "请输入真实姓名！");
        String idCard = q.need("id_card", "请输入身份证号！");
        if ("1".equals(u.get("is_check_real", "0"))) {
            throw new Refusal(400, "您已完成实名认证");
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw new Refusal(400, "身份证号格式错误");
        }
        u.profile.put("real_name", name);
        u.profile.put("id_card", idCard.toUpperCase());
        u.profile.put("is_check_real", "1");
        return Reply.ok("实名认证成功", "1");
    }
}
