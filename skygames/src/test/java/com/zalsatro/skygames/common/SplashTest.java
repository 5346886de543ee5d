/*
 * Tests of the splash screen and of MainActivity fetching the next splash ad. Credentials saved in
 * SharedPreferences before LogoActivity starts are used for a silent login while the "跳过"
 * countdown runs. When the countdown ends, the app moves on to MainActivity. MainActivity stores
 * the ad's icon path, game id and game type under splash_game_* keys. The next splash start shows
 * that stored ad, and tapping it opens native or H5 details depending on the saved type.
 */
package com.zalsatro.skygames.common;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.utils.SharedPreferencesUtils;

import org.junit.Test;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash (saved ad, "跳过" countdown, silent login), MainActivity saving the next ad. */
public class SplashTest extends Host {

    @Test
    public void splashLogsInSilentlyThenMainSavesTheNextAdWhichOpensItsGame() {
        // the update check runs (and then fetches the ad) once the user has granted what Main asks
        shadowOf(MApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The user and the saved credentials must exist before LogoActivity starts, because the
        // silent login reads them at start.
        backend().createUser("13801000001", "pass01");
        SharedPreferencesUtils.setParam("login_user_name", "13801000001");
        SharedPreferencesUtils.setParam("login_user_passwd", "pass01");

        LogoActivity logo = start(LogoActivity.class);
        TextView skip = logo.findViewById(R.id.tv_skip_btn);
        String first = skip.getText().toString();
        // The label is "跳过", a tab and the seconds left. It reads 3 or 4 seconds depending on how
        // much clock time passed before the first read.
        assertTrue(first, first.matches("跳过\t[34]s"));
        until("the silent login", () -> MApplication.getInstance().getUserIsLogin());
        assertEquals(backend().user("13801000001").token, MApplication.getInstance().getUserBean().getApi_token());
        // Stripping the non-digits yields the seconds left, for example "跳过\t3s" gives 3, so one
        // second later the label must read 2s.
        int left = Integer.parseInt(text(skip).replaceAll("\\D", "")); // the clock moved while the login came
        pass(Duration.ofSeconds(1));
        assertEquals("跳过\t" + (left - 1) + "s", skip.getText().toString());
        // The count read above is at most 4, and one second has already passed, so three more
        // seconds end the countdown and start MainActivity.
        pass(Duration.ofSeconds(3));
        next(logo, MainActivity.class);
        assertTrue(logo.isFinishing());

        JsonObject ad = backend().seed().getAsJsonObject("start_ad");
        // getParam falls back to "", so the wait ends only once a path has been saved.
        until("the next ad saved", () -> !"".equals(SharedPreferencesUtils.getParam("splash_game_icon", "")));
        final String icon = (String) SharedPreferencesUtils.getParam("splash_game_icon", "");
        // The saved icon is a local file named like the ad's icon. It is downloaded in the
        // background, so the next wait holds until the file has content.
        assertTrue(icon, icon.endsWith("/" + new File(ad.get("icon").getAsString()).getName()));
        until("the ad's image downloaded", () -> new File(icon).length() > 0);
        assertEquals(ad.get("game_id").getAsString(), SharedPreferencesUtils.getParam("splash_game_id", ""));
        assertEquals(ad.get("game_type").getAsString(), SharedPreferencesUtils.getParam("splash_game_type", ""));

        // the next start shows that ad; tapping it opens its game, whose return goes on to Main
        LogoActivity again = start(LogoActivity.class);
        final ImageView img = again.findViewById(R.id.img);
        // Each poll moves the clock 20 ms so that the Glide load can complete while the wait
        // continues.
        until("the saved ad shown", () -> {
            pass(Duration.ofMillis(20));
            return img.getDrawable() instanceof GlideBitmapDrawable;
        });
        img.performClick();
        Intent details = started(again, GameDetailsActivity.class);
        assertEquals(ad.get("game_id").getAsString(), details.getStringExtra("gameId"));
        // Five seconds would outlast the countdown, so no new activity here shows that tapping the
        // ad stopped it.
        pass(Duration.ofSeconds(5));
        assertNull("the countdown stopped", shadowOf(again).getNextStartedActivity());
        // When details return with result 101, the splash goes on to MainActivity.
        shadowOf(again).receiveResult(details, 101, null);
        started(again, MainActivity.class);
    }

    @Test
    public void aFailedSilentLoginIsSilentAndAnH5AdOpensH5Details() {
        backend().createUser("13801000002", "pass02");
        SharedPreferencesUtils.setParam("login_user_name", "13801000002");
        // The wrong password makes the silent login fail. The saved type "2" with id 1002 makes
        // the splash ad an H5 ad.
        SharedPreferencesUtils.setParam("login_user_passwd", "wrong");
        SharedPreferencesUtils.setParam("splash_game_type", "2");
        SharedPreferencesUtils.setParam("splash_game_id", "1002");

        LogoActivity logo = start(LogoActivity.class);
        answered();
        assertFalse(MApplication.getInstance().getUserIsLogin());
        // A failed silent login shows no toast.
        assertNull(toast());

        logo.findViewById(R.id.img).performClick();
        // A saved type of "2" opens H5GameDetailsActivity rather than the native screen.
        Intent details = started(logo, H5GameDetailsActivity.class);
        assertEquals("1002", details.getStringExtra("gameId"));
    }
}
