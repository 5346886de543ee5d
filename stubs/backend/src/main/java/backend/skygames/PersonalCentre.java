// Part of the backend stand-in, skygames: section "PersonalCentre", the personal centre: its counts
// (unread messages, coins, fans), the profile overview and the edit of each profile field, the message
// box (公告: the seed's notices, the same for everyone; 消息: messages sent to one user) with its read
// state and deletions, the customer-service contacts and 关于我们. Coins are read through Wallet, fans
// from Circle's follows. Seed: "notices"; "service_center" and "about_us" of the skygames block.
package backend.skygames;

import backend.AppState;
import backend.Page;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersonalCentre implements Router.Section {

    /** Message box types as the app sends type: 1 公告 (the notices), 2 消息 (messages sent to the user). */
    public static final String NOTICE = "1";
    public static final String MESSAGE = "2";

    /**
     * The profile fields the app edits one by one: path, request key, profile key, refusal when missing,
     * the pattern a value must match and the refusal when it doesn't.
     */
    private static final String[][] FIELDS = {
            {"Personal/setNickName", "nickname", "nickname", "请输入昵称", ".{1,12}", "昵称最多12个字"},
            {"Personal/setSignature", "personal_signature", "signature", "请输入个性签名", ".{1,30}", "个性签名最多30个字"},
            {"Personal/setQQ", "qq", "qq", "请输入QQ号", "[1-9]\\d{4,10}", "请输入正确的QQ号"},
            {"Personal/setEmail", "email", "mail", "请输入邮箱", "[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}", "请输入正确的邮箱"},
            {"Personal/setGender", "gender", "gender", "请选择性别", "[01]", "请选择性别"},
            {"Personal/setAddr", "addr", "addr", "请选择所在地", ".{1,40}", "所在地最多40个字"},
            {"Personal/setBirthday", "birthday", "birthday", "请选择生日", "\\d{4}-\\d{2}-\\d{2}", "请选择正确的生日"},
            {"Personal/setHeader", "header", "header", "请上传头像", "https?://\\S+", "头像地址不正确"}};

    /** A message of a box: a notice or a message sent to one user; gameIds: the games it shows. */
    public static class Message {
        public final String id;
        public final String title;
        public final String desc;
        public final String image;
        public final String time;
        public final List<String> gameIds;

        Message(String id, String title, String desc, String image, String time, List<String> gameIds) {
            this.id = id;
            this.title = title;
            this.desc = desc;
            this.image = image;
            this.time = time;
            this.gameIds = gameIds;
        }
    }

    private final AppState app;
    /** The notices, newest first. */
    private final List<Message> notices = new ArrayList<>();
    /** Per user id: the messages sent to the user (newest first); the ids read; the ids deleted. */
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, Set<String>> read = new HashMap<>();
    private final Map<String, Set<String>> deleted = new HashMap<>();
    private int lastMessageId = 9000;

    public PersonalCentre(AppState app) {
        this.app = app;
        List<JsonObject> seed = app.list("notices");
        seed.sort(Comparator.comparingInt(notice -> notice.get("days_ago").getAsInt()));
        for (JsonObject notice : seed) {
            List<String> games = new ArrayList<>();
            for (JsonElement id : notice.getAsJsonArray("game_ids")) {
                games.add(id.getAsString());
            }
            notices.add(new Message(notice.get("id").getAsString(), notice.get("title").getAsString(), notice.get("desc").getAsString(),
                    notice.get("image").getAsString(), LocalDate.now().minusDays(notice.get("days_ago").getAsInt()).toString(), games));
        }
    }

    @Override
    public void register(Router r) {
        r.on("Personal/userCenter", this::userCenter);
        r.on("Personal/userDataOverview", this::userDataOverview);
        for (final String[] field : FIELDS) {
            r.on(field[0], q -> setField(q, field));
        }
        r.on("Personal/userMessageList", this::userMessageList);
        r.on("Personal/userMessageDetail", this::userMessageDetail);
        r.on("Personal/userMessageDel", this::userMessageDel);
        r.on("Personal/serviceCenter", this::serviceCenter);
        r.on("Personal/aboutUS", this::aboutUS);
    }

    // ---- what the tests send and read ----

    /** Sends the user a message (type 消息); gameIds: the seed games it shows. */
    public Message send(User u, String title, String desc, String image, List<String> gameIds) {
        synchronized (app) {
            Message message = new Message(String.valueOf(++lastMessageId), title, desc, image,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), gameIds);
            AppState.listOf(messages, u).add(0, message);
            return message;
        }
    }

    /** The user's box of a type (NOTICE or MESSAGE), newest first, without what the user deleted. */
    public List<Message> box(User u, String type) {
        synchronized (app) {
            List<Message> box = new ArrayList<>();
            for (Message message : NOTICE.equals(type) ? notices : AppState.listOf(messages, u)) {
                if (!ids(deleted, u).contains(message.id)) {
                    box.add(message);
                }
            }
            return box;
        }
    }

    public boolean isRead(User u, String messageId) {
        synchronized (app) {
            return ids(read, u).contains(messageId);
        }
    }

    // ---- the personal centre and the profile ----

    private Reply userCenter(Request q) {
        User u = q.requireUser();
        int unread = 0;
        for (String type : new String[]{NOTICE, MESSAGE}) {
            for (Message message : box(u, type)) {
                unread += isRead(u, message.id) ? 0 : 1;
            }
        }
        int fans = 0;
        for (User other : app.users()) {
            fans += app.section(Circle.class).follows(other, u) ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("message", String.valueOf(unread));
        data.put("coin_star", String.valueOf(Wallet.balance(u, Wallet.STAR)));
        data.put("coin_meteor", String.valueOf(Wallet.balance(u, Wallet.METEOR)));
        data.put("fans_count", String.valueOf(fans));
        return Reply.ok("获取成功", data);
    }

    /** The account as after logging in (the app keeps it as its session, token and all). */
    private Reply userDataOverview(Request q) {
        User u = q.requireUser();
        Map<String, Object> data = Account.userData(u);
        data.put("api_token", u.token);
        return Reply.ok("获取成功", data);
    }

    private Reply setField(Request q, String[] field) {
        User u = q.requireUser();
        String value = q.need(field[1], field[3]);
        if (!value.matches(field[4]) || field[2].equals("birthday") && !pastDay(value)) {
            throw new Refusal(400, field[5]);
        }
        u.profile.put(field[2], value);
        return Reply.ok("保存成功");
    }

    private static boolean pastDay(String day) {
        try {
            return !LocalDate.parse(day).isAfter(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    // ---- messages ----

    private Reply userMessageList(Request q) {
        User u = q.requireUser();
        String type = q.need("type", "缺少消息类型");
        if (!NOTICE.equals(type) && !MESSAGE.equals(type)) {
            throw new Refusal(400, "消息类型不正确");
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (Message message : box(u, type)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", message.id);
            row.put("title", message.title);
            row.put("desc", message.desc);
            row.put("time", message.time);
            row.put("status", isRead(u, message.id) ? "1" : "0");
            rows.add(row);
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }

    /** Opening a message marks it read. */
    private Reply userMessageDetail(Request q) {
        User u = q.requireUser();
        Message message = message(q, u);
        ids(read, u).add(message.id);
        List<JsonObject> games = new ArrayList<>();
        for (String id : message.gameIds) {
            games.add(AppState.pick(app.game(id), "id", "type", "name", "icon", "first_type", "second_type", "tags", "size", "user_count"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("image", message.image);
        data.put("desc", message.desc);
        data.put("game_list", games);
        return Reply.ok("获取成功", data);
    }

    private Reply userMessageDel(Request q) {
        User u = q.requireUser();
        ids(deleted, u).add(message(q, u).id);
        return Reply.ok("删除成功");
    }

    private Message message(Request q, User u) {
        String id = q.need("message_id", "缺少消息id");
        for (String type : new String[]{NOTICE, MESSAGE}) {
            for (Message message : box(u, type)) {
                if (message.id.equals(id)) {
                    return message;
                }
            }
        }
        throw new Refusal(404, "该消息不存在或已删除");
    }

    // ---- customer service, about us ----

    private Reply serviceCenter(Request q) {
        JsonObject data = app.seed().getAsJsonObject("service_center").deepCopy();
        data.add("service_qq", app.seed().getAsJsonObject("home").get("service_qq"));
        return Reply.ok("获取成功", data);
    }

    private Reply aboutUS(Request q) {
        return Reply.ok("获取成功", app.seed().get("about_us"));
    }

    // ----

    private static Set<String> ids(Map<String, Set<String>> byUser, User u) {
        return byUser.computeIfAbsent(u.id, id -> new HashSet<>());
    }
}
