package com.zalsatro.skygames.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yancy.gallerypick.activity.GalleryPickActivity;
import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.fragment.FourPageFragment;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.personalInfo.followsAndFans.activity.MyFollowAndFansActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.User;
import backend.skygames.Circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community circle: feeds, a post and its comments, publishing, follows and fans. */
public class CircleTest extends Host {

    /**
     * Titles in the order of the feed pager's pages; feed() turns a title into a page index with
     * indexOf, so this order must match the pager's.
     */
    private static final List<String> TABS = Arrays.asList("全部", "热门", "关注", "我的");

    /**
     * Set by openCircle() or directly by a test; next(main, ...) reads the screens this one
     * started.
     */
    private MainActivity main;

    @Test
    public void feedsShowTheirPostsPageByPageAndARowOpensThePost() {
        User author = user("13805100011", "E1作者");
        User me = logIn("13805100012", "pw100012");
        circle().follow(me, author);
        Circle.Post hot = circle().addPost(author, "E1 作者的热帖", new ArrayList<String>());
        // Fifty votes of "1" from distinct keys give this post the like count of 50 that the "热门"
        // feed's first row shows.
        for (int i = 0; i < 50; i++) {
            hot.evaluations.put("e1-" + i, "1");
        }
        // Eleven own posts, one more than the ten rows of a first page, so the second page brings
        // exactly one more row.
        for (int i = 1; i <= 11; i++) {
            circle().addPost(me, "E1 我的第" + i + "条", new ArrayList<String>());
        }
        FourPageFragment four = openCircle();

        RecyclerView all = feed(four, "全部");
        // In "全部", item 0 is a fixed row showing "圈子公约", so the newest post, number 11, sits at
        // item 1.
        shows(item(all, 0), "圈子公约");
        shows(item(all, 1), "E1 我的第11条");
        shows(item(feed(four, "热门"), 0), "E1 作者的热帖\n赞\n50");
        shows(item(feed(four, "关注"), 0), "E1作者");

        RecyclerView mine = feed(four, "我的");
        rows(mine, 10);
        scrollDown(mine);
        rows(mine, 11);
        scrollDown(mine);
        // A third scroll once all 11 rows are in finds nothing more, which the app reports with a
        // toast.
        untilToast("没有更多数据");

        // Scrolling to adapter position 1 (item 0, after the refresh header) puts its row on
        // screen before it is tapped.
        mine.scrollToPosition(1);
        item(mine, 0).performClick();
        PostDetailsActivity details = next(main, PostDetailsActivity.class);
        until("the post", () -> texts(details.getWindow().getDecorView()).contains("E1 我的第11条"));
    }

    @Test
    public void aPostShowsItsCommentsAndMoreOfThemOnPaging() {
        User author = user("13805100021", "E2作者");
        User reader = user("13805100022", "E2读者");
        // One image on the post, so the detail screen's image list must hold exactly one cell.
        Circle.Post post = circle().addPost(author, "E2 带评论的帖子", new ArrayList<>(Arrays.asList("/static/circle/e2.png")));
        for (int i = 1; i <= 12; i++) {
            circle().addComment(post, reader, null, "E2 评论" + i);
        }
        PostDetailsActivity details = open(post);
        RecyclerView comments = details.findViewById(R.id.comment_recy);
        // Item 0 of the comment list is the post itself, with its author, content and comment
        // count; comments follow from item 1, newest first, so comment 12 comes before comment 1.
        shows(item(comments, 0), "E2作者");
        shows(item(comments, 0), "E2 带评论的帖子");
        shows(item(comments, 0), "全部评论（12）");
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.img_recy)).getAdapter().getItemCount());
        shows(item(comments, 1), "E2读者\n回复\nE2 评论12");
        // 13 is the refresh header, the post row, a first page of ten comments and the footer; the
        // second page adds the remaining two, giving 15.
        assertEquals(13, count(comments));

        scrollDown(comments);
        until("page 2 of the comments", () -> count(comments) == 15);
        scrollDown(comments);
        untilToast("没有更多数据");
    }

    @Test
    public void publishingUploadsThePickedImagesAndThePostShowsInAllAndMine() throws Exception {
        User me = logIn("13805100031", "pw100031");
        FourPageFragment four = openCircle();
        four.getView().findViewById(R.id.tv_publish).performClick();
        PublishPostActivity publish = next(main, PublishPostActivity.class);
        ((TextView) publish.findViewById(R.id.ed_content)).setText("E3 带两张图的新帖");

        RecyclerView images = publish.findViewById(R.id.img_recy);
        cell(images, 0).performClick();
        // The first tap finds the camera permission missing and only requests it; the second tap,
        // after the grant, opens the picker.
        assertTrue(Arrays.asList(shadowOf(publish).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.CAMERA"));
        shadowOf(MApplication.getInstance()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        cell(images, 0).performClick();
        GalleryPickActivity picker = next(publish, GalleryPickActivity.class);
        // The picker asks the system for content; answering that request with two file URIs in a
        // ClipData plays the user choosing two images.
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(image("e3-a.png")));
        picked.addItem(new ClipData.Item(Uri.fromFile(image("e3-b.png"))));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, result);
        // Three cells: the two picked images plus the cell tapped above to add more.
        assertEquals(3, images.getAdapter().getItemCount());

        publish.findViewById(R.id.app_title_right).performClick();
        until("the post is published", publish::isFinishing);
        // 101 is the result code the publish screen finishes with; handing it to the main screen
        // below is followed by the "全部" feed showing the new post.
        assertEquals(101, shadowOf(publish).getResultCode());
        Circle.Post post = circle().postsOf(me).get(0);
        assertEquals("E3 带两张图的新帖", post.content);
        assertEquals(2, post.images.size());
        for (String url : post.images) {
            // the stand-in serves the picked 8x8 image as uploaded (its own images are 96x96)
            assertEquals(url, 8, BitmapFactory.decodeStream(new URL(url).openStream()).getWidth());
        }

        shadowOf(main).receiveResult(publish.getIntent(), 101, null);
        // Item 1, because item 0 of "全部" is the fixed row.
        View row = item(feed(four, "全部"), 1);
        shows(row, "E3 带两张图的新帖");
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.img_recy)).getAdapter().getItemCount());
        shows(item(feed(four, "我的"), 0), "E3 带两张图的新帖");
    }

    @Test
    public void publishingRefusesEmptyTextAndTextOver200Characters() {
        logIn("13805100041", "pw100041");
        PublishPostActivity publish = start(PublishPostActivity.class);
        publish.findViewById(R.id.app_title_right).performClick();
        assertEquals("请输入要分享的内容！", toast());

        EditText content = publish.findViewById(R.id.ed_content);
        // 200 copies of one character fill the limit exactly; appending one more at the end must
        // be refused, leaving the length at 200 and the counter at "200/200".
        content.setText(new String(new char[200]).replace('\0', '字'));
        content.setSelection(200);
        content.getText().append("多");
        assertEquals("最多输入200个字", toast());
        assertEquals(200, content.length());
        assertEquals("200/200", text(publish, R.id.tv_size));
    }

    @Test
    public void aCommentFromTheFeedAndAReplyOnThePostAreSaved() {
        User author = user("13805100051", "E4作者");
        User me = logIn("13805100052", "pw100052");
        Circle.Post post = circle().addPost(author, "E4 求评论", new ArrayList<String>());
        circle().addComment(post, author, null, "E4 沙发");
        RecyclerView all = feed(openCircle(), "全部");
        // Tapping a feed row's comment area opens the popup window that send() types into.
        item(all, 1).findViewById(R.id.ll_comment_layout).performClick();
        send("E4 我的评论");
        until("the comment", () -> texts(item(all, 1)).contains("E4 我的评论"));
        // post.comments.get(0) is the newest comment; a null target marks a comment on the post
        // itself rather than a reply.
        assertEquals(me, post.comments.get(0).user);
        assertNull(post.comments.get(0).target);

        PostDetailsActivity details = open(post);
        RecyclerView comments = details.findViewById(R.id.comment_recy);
        // Item 2 is the author's earlier comment, item 1 being mine and newer; replying to it
        // names the author in the popup's hint and makes the author the target.
        click(item(comments, 2), "回复");
        assertEquals("回复E4作者", popup().getHint().toString());
        send("E4 我的回复");
        // Three comments: the author's, my comment and my reply.
        until("the reply", () -> texts(item(comments, 0)).contains("全部评论（3）"));
        shows(item(comments, 1), "回复\tE4作者：E4 我的回复");
        assertEquals(author, post.comments.get(0).target);
        assertEquals("E4 我的回复", post.comments.get(0).content);
    }

    @Test
    public void commentingNeedsALoginAndSomeText() {
        Circle.Post post = circle().addPost(user("13805100061", "E4作者2"), "E4 规则", new ArrayList<String>());
        FourPageFragment four = openCircle();
        // With nobody logged in, the comment tap only shows a toast, and the publish button opens
        // the login screen instead of the publish screen.
        item(feed(four, "全部"), 1).findViewById(R.id.ll_comment_layout).performClick();
        assertEquals("请登录之后再进行操作！", toast());
        four.getView().findViewById(R.id.tv_publish).performClick();
        next(main, LoginActivity.class);

        logIn("13805100062", "pw100062");
        PostDetailsActivity details = open(post);
        click(item((RecyclerView) details.findViewById(R.id.comment_recy), 0), "评论");
        send("");
        assertEquals("请先输入内容", toast());
        assertTrue(post.comments.isEmpty());
    }

    @Test
    public void ownPostsAndCommentsAreDeletedAfterTheConfirmation() {
        User me = logIn("13805100071", "pw100071");
        circle().addPost(me, "E5 要删的帖子", new ArrayList<String>());
        Circle.Post second = circle().addPost(me, "E5 留下的帖子", new ArrayList<String>());
        circle().addComment(second, me, null, "E5 要删的评论");
        RecyclerView mine = feed(openCircle(), "我的");
        // Newest first, so item 1 is the earlier post, the one meant to be deleted.
        item(mine, 1).findViewById(R.id.tv_del_btn).performClick();
        confirm("是否删除该动态？");
        // 3 items: the refresh header, the one post left and the footer.
        until("the post is gone", () -> "删除成功".equals(toast()) && count(mine) == 3);
        assertEquals(Arrays.asList(second), circle().postsOf(me));

        PostDetailsActivity details = open(second);
        RecyclerView comments = details.findViewById(R.id.comment_recy);
        // Item 1 is the only comment, my own, so it offers the delete link.
        click(item(comments, 1), "删除");
        confirm("是否删除该条数据？");
        until("the comment is gone", () -> texts(item(comments, 0)).contains("全部评论（0）"));
        assertTrue(second.comments.isEmpty());
    }

    @Test
    public void likesAndDislikesChangeTheCounts() {
        User me = logIn("13805100081", "pw100081");
        Circle.Post post = circle().addPost(user("13805100082", "E6作者"), "E6 点赞", new ArrayList<String>());
        RecyclerView all = feed(openCircle(), "全部");
        // A like stores "1" under the user's id in the post's evaluations and a dislike replaces
        // it with "0"; a second dislike is refused with a toast.
        item(all, 1).findViewById(R.id.che_vote).performClick();
        until("the like", () -> ((CheckedTextView) item(all, 1).findViewById(R.id.che_vote)).isChecked());
        shows(item(all, 1), "赞\n1\n踩\n0");
        assertEquals("1", post.evaluations.get(me.id));

        item(all, 1).findViewById(R.id.che_not_like).performClick();
        until("the dislike", () -> ((CheckedTextView) item(all, 1).findViewById(R.id.che_not_like)).isChecked());
        shows(item(all, 1), "赞\n0\n踩\n1");
        assertEquals("0", post.evaluations.get(me.id));

        item(all, 1).findViewById(R.id.che_not_like).performClick();
        untilToast("您已经踩过了");
    }

    @Test
    public void followingFromTheFeedShowsTheirPostsInFollowedAndThePostUnfollows() {
        User author = user("13805100091", "E7作者");
        User me = logIn("13805100092", "pw100092");
        Circle.Post post = circle().addPost(author, "E7 关注我", new ArrayList<String>());
        FourPageFragment four = openCircle();
        RecyclerView all = feed(four, "全部");
        // The row's follow link turns into "取关" once the follow is saved; after that the "关注" feed
        // lists the author's post.
        click(item(all, 1), "关注");
        until("the follow", () -> withText(item(all, 1), "取关") != null);
        assertTrue(circle().follows(me, author));
        shows(item(feed(four, "关注"), 0), "E7 关注我");

        PostDetailsActivity details = open(post);
        RecyclerView comments = details.findViewById(R.id.comment_recy);
        // The unfollow link is on item 0, the post row of the post screen.
        click(item(comments, 0), "取关");
        until("the unfollow", () -> "取消关注成功".equals(toast()) && withText(item(comments, 0), "关注") != null);
        assertFalse(circle().follows(me, author));
    }

    @Test
    public void sharingAPostHandsItsLinkAndContentToTheShareSheet() {
        Circle.Post post = circle().addPost(user("13805100101", "E8作者"), "E8 分享这条", new ArrayList<String>());
        item(feed(openCircle(), "全部"), 1).findViewById(R.id.ll_share_layout).performClick();
        Intent send = shared(main);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("E8 分享这条", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("E8 分享这条\nhttp://app.shareblog.example/Blog/index/blog_id/" + post.id + ".html",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void myFollowsAndFansListThemAndFollowBack() {
        User me = logIn("13805100111", "pw100111");
        User idol = user("13805100112", "E9偶像");
        User fan = user("13805100113", "E9粉丝");
        circle().follow(me, idol);
        circle().follow(fan, me);
        main = start(MainActivity.class);
        myTab(main).findViewById(R.id.ll_fans_layout).performClick();
        MyFollowAndFansActivity lists = next(main, MyFollowAndFansActivity.class);

        answered();
        // Page 0 of the pager holds my follows and page 1 my fans; answered() beforehand lets the
        // chosen page's load finish.
        RecyclerView follows = list(lists.getSupportFragmentManager(), 0);
        shows(item(follows, 0), "E9偶像\nta很懒，什么也没有留下\n取关");
        click(lists.findViewById(R.id.magic_indicator), "我的粉丝");
        answered();
        RecyclerView fans = list(lists.getSupportFragmentManager(), 1);
        shows(item(fans, 0), "E9粉丝\nta很懒，什么也没有留下\n关注");
        // Following the fan back puts the fan first in my follows (item 0) and moves the idol to
        // item 1; unfollowing the idol leaves one row, three items with header and footer.
        click(item(fans, 0), "关注");
        until("the follow back", () -> "关注成功".equals(toast()) && withText(item(fans, 0), "取关") != null);
        assertTrue(circle().follows(me, fan));

        click(lists.findViewById(R.id.magic_indicator), "我的关注");
        answered();
        shows(item(follows, 0), "E9粉丝");
        click(item(follows, 1), "取关");
        until("the unfollow", () -> "取消关注成功".equals(toast()) && count(follows) == 3);
        assertFalse(circle().follows(me, idol));
    }

    // ---- helpers ----

    private static void shows(View view, String text) {
        // Compares against all visible texts under the view joined by newlines, so an expected
        // text with "\n" checks that several texts appear in that order.
        String shown = texts(view);
        assertTrue("expected \"" + text + "\" in:\n" + shown, shown.contains(text));
    }

    /** The post's screen, once it shows the post. */
    private static PostDetailsActivity open(Circle.Post post) {
        PostDetailsActivity details = start(PostDetailsActivity.class, new Intent().putExtra("postId", post.id));
        // Each poll runs the clock another 20 ms on top of Host.until's own frame, so delayed work
        // on the post screen goes through while waiting.
        until("the post", () -> {
            pass(Duration.ofMillis(20));
            return texts(details.getWindow().getDecorView()).contains(post.content);
        });
        return details;
    }

    /** An image file as the picker hands it over. */
    private static File image(String name) throws Exception {
        // Written into the cache directory on each call, replacing any file of the same name.
        File file = new File(context().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static EditText popup() {
        // The comment box of the last popup window shown; the popup must already be open.
        return (EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ed_content);
    }

    /** Types into the comment popup and sends. */
    private static void send(String content) {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.ed_content)).setText(content);
        pop.findViewById(R.id.tv_send_btn).performClick();
    }

    private static void confirm(String question) {
        // Only the latest dialog is examined, so the tap that opens it has to come right before
        // this call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shows(dialog.getWindow().getDecorView(), question);
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    private static Circle circle() {
        return backend().section(Circle.class);
    }

    private static User user(String mobile, String nickname) {
        // Unlike Host.logIn, this neither looks for an existing account first nor logs anyone in.
        User user = backend().createUser(mobile, "pw" + mobile);
        user.profile.put("nickname", nickname);
        return user;
    }

    /** The main screen with the circle tab chosen. */
    private FourPageFragment openCircle() {
        // The field is assigned so that later next(main, ...) calls find the screens started from
        // this main screen.
        main = start(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.tab_4)).performClick();
        pass(Duration.ofMillis(100));
        return page(main, FourPageFragment.class);
    }

    /** Chooses the feed's tab by its title; its post list, once its requests are answered (a tab loads its page again when chosen). */
    private static RecyclerView feed(FourPageFragment four, String title) {
        // The tab is chosen by tapping its title in the indicator; answered() then waits for the
        // page's reload before the list is looked up by the title's index in TABS.
        click(four.getView().findViewById(R.id.magic_indicator), title);
        answered();
        return list(four.getChildFragmentManager(), TABS.indexOf(title));
    }

    private static int count(RecyclerView list) {
        // The clock runs 20 ms first so that answers already handled have laid out their rows
        // before the count is read.
        pass(Duration.ofMillis(20));
        return list.getAdapter().getItemCount();
    }
}
