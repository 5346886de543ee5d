/*
 * Robolectric tests drive the native and H5 game-details screens and compare what they show and
 * start with the seed JSON that backend().game returns for the same id. Each test opens a screen
 * with a "gameId" extra and waits with until for the data that loads in the background. It then
 * clicks views and checks the intent, result or toast that follows. Two tests remove a field from
 * the shared seed JSON (service_qq, play_url) and put it back in a finally block, so later tests
 * still see the full seed.
 */
package com.zalsatro.skygames.common;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.base.BaseWebActivity;
import com.zalsatro.skygames.login.LoginActivity;
import com.zalsatro.skygames.mall.activity.PutForwardApplicationActivity;
import com.zalsatro.skygames.personalInfo.gifts.GiftPackageDetailsActivity;
import com.zalsatro.skygames.utils.lookBigImage.PhotoViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.skygames.Discovery;
import backend.skygames.GameDetails;
import backend.skygames.Gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A game's details: the native screen, the H5 screen and playing, sharing. */
@Config(qualifiers = "w400dp-h1200dp")
public class GameDetailsTest extends Host {

    @Test
    public void nativeDetailsShowTheGameAndOpenItsParts() {
        GameDetailsActivity details = details("1002");
        JsonObject game = backend().game("1002");
        String screen = texts(details.getWindow().getDecorView());
        // The shown download count is the seed's download_count plus the downloads the backend has
        // recorded under gameDownloadCount for this game. For example, a seed value of 500 and 3
        // recorded downloads give 503.
        int downloads = game.get("download_count").getAsInt() + backend().section(GameDetails.class).count("gameDownloadCount", "1002");
        // The screen's texts come back in screen order, separated by newlines. startsWith
        // therefore pins the header, the tags, the size, the counters and the first notice in that
        // exact order.
        assertTrue(screen, screen.startsWith("返回\n游戏详情\n分享\n下载管理\n剑影江湖\n【GM版】\n无限元宝\n首充返利\n每日送648\n240.1M\n"
                + downloads + "\n" + game.get("collection_count").getAsString() + "人收藏\n新游首发：剑影江湖\n关闭\n"));
        // (?s) lets "." cross newlines. The opened server carries a date and time in the form
        // dd-dd dd:dd, and the server not yet open carries a 提醒我 button.
        assertTrue(screen, screen.matches("(?s).*\nS2 白虎服 已开服\n\\d\\d-\\d\\d \\d\\d:\\d\\d\nS2 紫微服 未开服\n提醒我\n开服公告\n新服「S2 紫微服」将于.*"));
        // Remaining counts come from the Gifts section at test time, so claims made elsewhere do
        // not break the check. Only the totals 1000 and 300 are fixed.
        assertTrue(screen, screen.contains("\n礼包\n我的礼包\n剑影江湖新手礼包\n剩余：" + backend().section(Gifts.class).left("3003")
                + "/1000\n领取\n剑影江湖豪华礼包\n剩余：" + backend().section(Gifts.class).left("3004") + "/300\n领取\n游戏简介\n福利详情\n"));
        assertTrue(screen, screen.contains("\n客服\n返利\n收藏\n"));

        // a screenshot opens the viewer on that image
        click(((XBanner) details.findViewById(R.id.img_banner)).getChildAt(1));
        // Banner child 1 is the second screenshot, so the viewer should open at index 2 of the
        // game's four images.
        PhotoViewActivity photos = next(details, PhotoViewActivity.class);
        List<String> shots = new ArrayList<>();
        // The expected list is every seed image path passed through url(), in seed order, and it
        // must equal the viewer's imgList extra.
        for (JsonElement shot : game.getAsJsonArray("images")) {
            shots.add(url(shot.getAsString()));
        }
        assertEquals(shots, photos.getIntent().getStringArrayListExtra("imgList"));
        assertEquals("2/4", text(photos, R.id.tv_photo_index));

        // 换一批: four other games, each opening its details
        RecyclerView others = details.findViewById(R.id.other_download_recy);
        // The snapshot taken before 换一批 lets until detect when a different batch has replaced the
        // list.
        String before = texts(others);
        click(details.findViewById(R.id.tv_refresh));
        until("other games", () -> !texts(others).equals(before));
        assertEquals(4, others.getChildCount());
        // The game being viewed never appears among the other games.
        assertFalse(texts(others).contains("剑影江湖"));
        String other = text(others.getChildAt(0), R.id.tv_game_name);
        click(others.getChildAt(0));
        // Checks that the tapped row opens the game it names: the id in the started intent must
        // lead back to that row's name.
        assertEquals(other, backend().game(started(details, GameDetailsActivity.class).getStringExtra("gameId")).get("name").getAsString());

        // customer service in QQ; a gift row opens the pack
        click(details.findViewById(R.id.tv_qq_kf));
        Intent qq = started(details, null);
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        // The QQ chat URI ends with the service_qq number from the seed's home object.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + backend().seed().getAsJsonObject("home").get("service_qq").getAsString(),
                qq.getDataString());
        click(((RecyclerView) details.findViewById(R.id.gift_package_recy)).getChildAt(1));
        // Gift details open for a result, so the intent is read with
        // getNextStartedActivityForResult, and request code 101 must be kept.
        ShadowActivity.IntentForResult gift = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(GiftPackageDetailsActivity.class.getName(), gift.intent.getComponent().getClassName());
        // Row 1 is the second gift, pack 3004.
        assertEquals("3004", gift.intent.getStringExtra("giftPackageId"));
        assertEquals(101, gift.requestCode);

        // the rebate form needs a login
        click(details.findViewById(R.id.tv_rebate_application));
        // While logged out, the rebate tap only starts LoginActivity. After logIn, the same tap
        // reaches the form, which here gets an empty starCoinNum extra.
        started(details, LoginActivity.class);
        logIn("13803000001", "pass01");
        click(details.findViewById(R.id.tv_rebate_application));
        assertEquals("", started(details, PutForwardApplicationActivity.class).getStringExtra("starCoinNum"));
    }

    @Test
    public void aMissingGameClosesAndCustomerServiceNeedsQQ() {
        // Id 9999 has no game in the seed.
        GameDetailsActivity missing = start(GameDetailsActivity.class, new Intent().putExtra("gameId", "9999"));
        until("the refusal", () -> missing.isFinishing());
        assertEquals("游戏不存在", toast());
        // The screen sets result code 101 before it finishes, so a caller waiting for a result can
        // react.
        assertEquals(101, shadowOf(missing).getResultCode());

        // QQ not installed
        shadowOf(MApplication.getInstance()).checkActivities(true);
        GameDetailsActivity details = details("1002");
        click(details.findViewById(R.id.tv_qq_kf));
        assertEquals("请检查是否安装QQ", toast());

        // no customer service number
        JsonObject home = backend().seed().getAsJsonObject("home");
        // remove returns the old value, which the finally block adds back because the seed is
        // shared with the other tests.
        JsonElement qq = home.remove("service_qq");
        try {
            GameDetailsActivity without = details("1002");
            click(without.findViewById(R.id.tv_qq_kf));
            assertEquals("暂时没有客服联系方式", toast());
        } finally {
            home.add("service_qq", qq);
        }
    }

    @Test
    public void h5DetailsPlayTheGameAfterALogin() {
        H5GameDetailsActivity details = h5("1006");
        JsonObject game = backend().game("1006");
        assertEquals("机甲先锋", text(details, R.id.tv_name));
        assertEquals("【射击竞技】", text(details, R.id.tv_class));
        // The like label reuses the seed's collection_count.
        assertEquals(game.get("collection_count").getAsString() + "人喜欢", text(details, R.id.tv_like_num));

        // The H5 play button needs a login too. The first tap opens LoginActivity, and after logIn
        // the next tap opens the game page.
        click(details.findViewById(R.id.tv_download_btn));
        started(details, LoginActivity.class);
        backend.User user = logIn("13803000002", "pass02");
        click(details.findViewById(R.id.tv_download_btn));
        BaseWebActivity web = next(details, BaseWebActivity.class);
        // The web screen loads the seed's play_url, passed as the "content" extra.
        assertEquals(url(game.get("play_url").getAsString()), web.getIntent().getStringExtra("content"));
        assertTrue(texts(web.getWindow().getDecorView()).contains("机甲先锋"));
        // After playing, game 1006 sits first in this user's played list in the Discovery section.
        assertEquals("1006", backend().section(Discovery.class).played(user).get(0));
    }

    @Test
    public void sharingCarriesTheGamesLinkAndName() {
        GameDetailsActivity details = details("1002");
        click(details.findViewById(R.id.img_share));
        Intent send = shared(details);
        // A native game shares its down_url, while an H5 game below shares its play_url. Both use
        // the game's name as the subject.
        assertEquals(url(backend().game("1002").get("down_url").getAsString()), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("剑影江湖", send.getStringExtra(Intent.EXTRA_SUBJECT));

        H5GameDetailsActivity h5 = h5("1006");
        click(h5.findViewById(R.id.img_share));
        send = shared(h5);
        assertEquals(url(backend().game("1006").get("play_url").getAsString()), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("机甲先锋", send.getStringExtra(Intent.EXTRA_SUBJECT));

        // an H5 game without a page to share
        JsonObject game = backend().game("1009");
        // Game 1009 loses its play_url for this check only, and the finally block restores it.
        JsonElement page = game.remove("play_url");
        try {
            H5GameDetailsActivity none = h5("1009");
            click(none.findViewById(R.id.img_share));
            assertEquals("暂时没有分享内容，请稍后重试", toast());
            // With nothing to share, only the toast appears and no share intent is started.
            assertEquals(null, shadowOf(none).getNextStartedActivity());
        } finally {
            game.add("play_url", page);
        }
    }

    /** An H5 game's details screen, once its details are in. */
    private static H5GameDetailsActivity h5(String gameId) {
        // The details arrive after the screen opens, so the helper waits until the name view has
        // text.
        H5GameDetailsActivity details = start(H5GameDetailsActivity.class, new Intent().putExtra("gameId", gameId));
        until("the details", () -> text(details, R.id.tv_name).length() > 0);
        return details;
    }
}
