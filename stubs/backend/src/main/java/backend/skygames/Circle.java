// Part of the backend stand-in, skygames: section "Circle", the community circle: the post feeds
// (all, hot, followed users', mine), a post and its comments, publishing, comments and replies,
// deleting, likes and dislikes, follows and fans, and the file upload (Index/fileUpload) that the
// post images and the avatar go through. Seed: the "circle" block of seed.json (authors, their
// follows, posts and comments).
package backend.skygames;

import backend.AppState;
import backend.Page;
import backend.Refusal;
import backend.Reply;
import backend.Request;
import backend.Router;
import backend.StaticFiles;
import backend.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Circle implements Router.Section {

    /** A post; evaluations: user id → "1" liked, "0" disliked. */
    public static class Post {
        public final String id;
        public final User user;
        public final String content;
        public final List<String> images;
        public final String time;
        public String title = "";
        public String stick = "0";
        public String shareCount = "0";
        public final Map<String, String> evaluations = new HashMap<>();
        /** Newest first. */
        public final List<Comment> comments = new ArrayList<>();

        Post(String id, User user, String content, List<String> images, String time) {
            this.id = id;
            this.user = user;
            this.content = content;
            this.images = images;
            this.time = time;
        }

        int count(String evaluate) {
            return Collections.frequency(evaluations.values(), evaluate);
        }
    }

    /** A comment on a post, or a reply to the user target. */
    public static class Comment {
        public final String id;
        public final User user;
        public final User target;
        public final String content;
        public final String time;

        Comment(String id, User user, User target, String content, String time) {
            this.id = id;
            this.user = user;
            this.target = target;
            this.content = content;
            this.time = time;
        }
    }

    private final AppState app;
    /** Newest first. */
    private final List<Post> posts = new ArrayList<>();
    /** Follows as {fan, followed}, oldest first. */
    private final List<User[]> follows = new ArrayList<>();
    private int lastPostId = 100;
    private int lastCommentId = 1000;

    public Circle(AppState app) {
        this.app = app;
        JsonObject seed = app.seed().getAsJsonObject("circle");
        List<User> users = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = app.createUser(u.get("mobile").getAsString(), u.get("password").getAsString());
            for (String key : new String[]{"nickname", "header", "dan", "coin_meteor", "signature"}) {
                user.profile.put(key, u.get(key).getAsString());
            }
            users.add(user);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray pair = e.getAsJsonArray();
            follow(users.get(pair.get(0).getAsInt()), users.get(pair.get(1).getAsInt()));
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            List<String> images = new ArrayList<>();
            for (JsonElement image : p.getAsJsonArray("images")) {
                images.add(image.getAsString());
            }
            Post post = new Post(String.valueOf(++lastPostId), users.get(p.get("user").getAsInt()),
                    p.get("content").getAsString(), images, p.get("time").getAsString());
            post.stick = p.has("stick") ? p.get("stick").getAsString() : "0";
            post.title = p.has("title") ? p.get("title").getAsString() : "";
            post.shareCount = p.get("share_count").getAsString();
            for (JsonElement good : p.getAsJsonArray("good")) {
                post.evaluations.put(users.get(good.getAsInt()).id, "1");
            }
            for (JsonElement bad : p.getAsJsonArray("bad")) {
                post.evaluations.put(users.get(bad.getAsInt()).id, "0");
            }
            for (JsonElement c : p.getAsJsonArray("comments")) {
                JsonObject comment = c.getAsJsonObject();
                post.comments.add(0, new Comment(String.valueOf(++lastCommentId), users.get(comment.get("user").getAsInt()),
                        comment.has("to") ? users.get(comment.get("to").getAsInt()) : null,
                        comment.get("content").getAsString(), post.time));
            }
            posts.add(0, post);
        }
    }

    @Override
    public void register(Router r) {
        r.on("Blog/getBlogAllList", this::getBlogAllList);
        r.on("Blog/getBlogHotList", this::getBlogHotList);
        r.on("Blog/getBlogFansList", this::getBlogFansList);
        r.on("Blog/getBlogMyList", this::getBlogMyList);
        r.on("Blog/getBlogDataOther", this::getBlogDataOther);
        r.on("Blog/getBlogCommentListMore", this::getBlogCommentListMore);
        r.on("Blog/userBlogAdd", this::userBlogAdd);
        r.on("Blog/userBlogCommentAdd", this::userBlogCommentAdd);
        r.on("Blog/userBlogDel", this::userBlogDel);
        r.on("Blog/userBlogCommentDel", this::userBlogCommentDel);
        r.on("Blog/blogSetEvaluate", this::blogSetEvaluate);
        r.on("Blog/userFansAdd", this::userFansAdd);
        r.on("Blog/userFansDel", this::userFansDel);
        r.on("Personal/myFansList", this::myFansList);
        r.on("Index/fileUpload", StaticFiles::upload);
    }

    // ---- what tests make and read ----

    /** Publishes a post as Blog/userBlogAdd does. */
    public Post addPost(User user, String content, List<String> images) {
        synchronized (app) {
            Post post = new Post(String.valueOf(++lastPostId), user, content, images, now());
            posts.add(0, post);
            return post;
        }
    }

    /** Comments on the post (target null) or replies to target, as Blog/userBlogCommentAdd does. */
    public Comment addComment(Post post, User user, User target, String content) {
        synchronized (app) {
            Comment comment = new Comment(String.valueOf(++lastCommentId), user, target, content, now());
            post.comments.add(0, comment);
            return comment;
        }
    }

    /** The user's posts, newest first. */
    public List<Post> postsOf(User user) {
        synchronized (app) {
            List<Post> mine = new ArrayList<>();
            for (Post post : posts) {
                if (post.user == user) {
                    mine.add(post);
                }
            }
            return mine;
        }
    }

    public boolean follows(User fan, User target) {
        synchronized (app) {
            for (User[] pair : follows) {
                if (pair[0] == fan && pair[1] == target) {
                    return true;
                }
            }
            return false;
        }
    }

    public void follow(User fan, User target) {
        synchronized (app) {
            follows.add(new User[]{fan, target});
        }
    }

    // ---- rows as the app's beans read them ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String nickname(User u) {
        return (String) Account.userData(u).get("nickname");
    }

    /** "-1" for the author or a visitor, else "1" when the viewer follows the author, "0" when not. */
    private String isFans(User viewer, User author) {
        if (viewer == null || viewer == author) {
            return "-1";
        }
        return follows(viewer, author) ? "1" : "0";
    }

    private static Map<String, Object> commentRow(Comment c) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", c.id);
        row.put("user_id", c.user.id);
        row.put("user_name", nickname(c.user));
        row.put("user_header", c.user.get("header", ""));
        row.put("user_pid", c.target == null ? "0" : c.target.id);
        row.put("user_pname", c.target == null ? "" : nickname(c.target));
        row.put("content", c.content);
        row.put("time", c.time);
        return row;
    }

    private static List<Map<String, Object>> commentRows(List<Comment> comments) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment c : comments) {
            rows.add(commentRow(c));
        }
        return rows;
    }

    /** The post as BlogDataEntity reads it; a feed row adds the rest of PostListEntity. */
    private static Map<String, Object> postData(Post p) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", p.user.id);
        row.put("user_name", nickname(p.user));
        row.put("user_header", p.user.get("header", ""));
        row.put("user_dan", p.user.get("dan", "1"));
        row.put("coin_meteor", p.user.get("coin_meteor", "0"));
        row.put("time", p.time);
        row.put("content", p.content);
        row.put("images", p.images);
        return row;
    }

    private List<Map<String, Object>> feed(List<Post> list, User viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post p : list) {
            Map<String, Object> row = postData(p);
            row.put("id", p.id);
            row.put("is_fans", isFans(viewer, p.user));
            row.put("title", p.title);
            row.put("stick", p.stick);
            row.put("good_count", String.valueOf(p.count("1")));
            row.put("bad_count", String.valueOf(p.count("0")));
            row.put("share_count", p.shareCount);
            String evaluate = viewer == null ? null : p.evaluations.get(viewer.id);
            row.put("evaluate", evaluate == null ? "-1" : evaluate);
            // the feed shows the three newest comments under each post
            row.put("comment_list", commentRows(p.comments.subList(0, Math.min(3, p.comments.size()))));
            rows.add(row);
        }
        return rows;
    }

    private Post post(Request q) {
        String id = q.need("blog_id", "缺少动态id");
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new Refusal(404, "该动态不存在或已删除");
    }

    private User target(Request q) {
        User target = app.userById(q.need("user_target", "缺少用户id"));
        if (target == null) {
            throw new Refusal(404, "该用户不存在");
        }
        return target;
    }

    // ---- endpoints ----

    /** Pinned posts first, then the newest. */
    private Reply getBlogAllList(Request q) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if ("1".equals(p.stick)) {
                list.add(p);
            }
        }
        for (Post p : posts) {
            if (!"1".equals(p.stick)) {
                list.add(p);
            }
        }
        return Reply.ok("获取成功", Page.of(feed(list, q.user()), q));
    }

    /** The most liked first. */
    private Reply getBlogHotList(Request q) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (!"1".equals(p.stick)) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                return Integer.compare(b.count("1"), a.count("1"));
            }
        });
        return Reply.ok("获取成功", Page.of(feed(list, q.user()), q));
    }

    /** Posts of the users I follow. */
    private Reply getBlogFansList(Request q) {
        User me = q.requireUser();
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (follows(me, p.user)) {
                list.add(p);
            }
        }
        return Reply.ok("获取成功", Page.of(feed(list, me), q));
    }

    private Reply getBlogMyList(Request q) {
        User me = q.requireUser();
        return Reply.ok("获取成功", Page.of(feed(postsOf(me), me), q));
    }

    private Reply getBlogDataOther(Request q) {
        Post p = post(q);
        Map<String, Object> comments = new LinkedHashMap<>();
        comments.put("total", String.valueOf(p.comments.size()));
        comments.put("info", Page.of(commentRows(p.comments), q).get("info"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("blog_data", postData(p));
        data.put("is_fans", isFans(q.user(), p.user));
        data.put("comment_list", comments);
        return Reply.ok("获取成功", data);
    }

    private Reply getBlogCommentListMore(Request q) {
        return Reply.ok("获取成功", Page.of(commentRows(post(q).comments), q));
    }

    private Reply userBlogAdd(Request q) {
        User me = q.requireUser();
        String content = q.need("content", "请输入要分享的内容！");
        if (content.length() > 200) {
            throw new Refusal(400, "最多输入200个字");
        }
        List<String> images = new ArrayList<>();
        for (String image : (q.param("images") == null ? "" : q.param("images")).split("\\|")) {
            if (!image.isEmpty()) {
                images.add(image);
            }
        }
        if (images.size() > 9) {
            throw new Refusal(400, "最多上传9张图片");
        }
        addPost(me, content, images);
        return Reply.ok("发布成功");
    }

    /** user_pid empty (or "0"): a comment on the post; else the id of the user replied to. */
    private Reply userBlogCommentAdd(Request q) {
        User me = q.requireUser();
        Post p = post(q);
        String content = q.need("content", "请先输入内容");
        String pid = q.param("user_pid");
        User target = null;
        if (pid != null && !pid.isEmpty() && !"0".equals(pid)) {
            target = app.userById(pid);
            if (target == null) {
                throw new Refusal(404, "回复的用户不存在");
            }
        }
        addComment(p, me, target, content);
        return Reply.ok(target == null ? "评论成功" : "回复成功");
    }

    private Reply userBlogDel(Request q) {
        User me = q.requireUser();
        Post p = post(q);
        if (p.user != me) {
            throw new Refusal(400, "只能删除自己的动态");
        }
        posts.remove(p);
        return Reply.ok("删除成功");
    }

    private Reply userBlogCommentDel(Request q) {
        User me = q.requireUser();
        String id = q.need("comment_id", "缺少评论id");
        for (Post p : posts) {
            for (Comment c : p.comments) {
                if (c.id.equals(id)) {
                    if (c.user != me) {
                        throw new Refusal(400, "只能删除自己的评论");
                    }
                    p.comments.remove(c);
                    return Reply.ok("删除成功");
                }
            }
        }
        throw new Refusal(404, "该评论不存在或已删除");
    }

    /** evaluate "1" likes, "0" dislikes; one evaluation per user, which the other one replaces. */
    private Reply blogSetEvaluate(Request q) {
        User me = q.requireUser();
        Post p = post(q);
        String evaluate = q.need("evaluate", "缺少评价");
        if (!Arrays.asList("0", "1").contains(evaluate)) {
            throw new Refusal(400, "评价只能是赞或踩");
        }
        if (evaluate.equals(p.evaluations.get(me.id))) {
            throw new Refusal(400, "1".equals(evaluate) ? "您已经赞过了" : "您已经踩过了");
        }
        p.evaluations.put(me.id, evaluate);
        return Reply.ok("1".equals(evaluate) ? "点赞成功" : "点踩成功");
    }

    private Reply userFansAdd(Request q) {
        User me = q.requireUser();
        User target = target(q);
        if (target == me) {
            throw new Refusal(400, "不能关注自己");
        }
        if (follows(me, target)) {
            throw new Refusal(400, "您已关注该用户");
        }
        follow(me, target);
        return Reply.ok("关注成功");
    }

    private Reply userFansDel(Request q) {
        User me = q.requireUser();
        User target = target(q);
        for (User[] pair : follows) {
            if (pair[0] == me && pair[1] == target) {
                follows.remove(pair);
                return Reply.ok("取消关注成功");
            }
        }
        throw new Refusal(400, "您还没有关注该用户");
    }

    /** type "1": the users I follow, "2": my fans; the newest first. */
    private Reply myFansList(Request q) {
        User me = q.requireUser();
        boolean fans = "2".equals(q.param("type"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            User[] pair = follows.get(i);
            if (pair[fans ? 1 : 0] == me) {
                User u = pair[fans ? 0 : 1];
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", u.id);
                row.put("nickname", nickname(u));
                row.put("header", u.get("header", ""));
                row.put("signature", u.get("signature", ""));
                row.put("is_fans", follows(me, u) ? "1" : "0");
                rows.add(row);
            }
        }
        return Reply.ok("获取成功", Page.of(rows, q));
    }
}
