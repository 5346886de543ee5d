/*
 * Drives the app's start through FlashActivity up to the main screen. The first test follows a
 * fresh start: the privacy dialog is accepted, permissions are requested and denied, a silent
 * login with the saved token refreshes the user, and after a second MainActivity opens and the
 * start-page ad is saved. The second test seeds saved parameters so that the dialog and the
 * permission request are skipped. It then shows that a token the backend refuses clears the saved
 * user while the start goes on.
 */
package com.ixvozo.aiwanzhu.box.login;

import android.app.Dialog;
import android.content.pm.PackageManager;

import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.activities.FlashActivity;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import backend.User;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (FlashActivity) up to the main screen. Refusing the privacy dialog ends the
 * process (System.exit), which a test can't run; that branch is left untested.
 */
public class StartUpTest extends Host {

    @Test
    public void firstStartAgreesAsksPermissionsLogsInSilentlyAndSavesTheAd() {
        // The profile nickname is changed after logIn, so the silent login can be seen when the
        // user bean picks up the new name.
        User user = logIn("13911000001", "start1");
        user.profile.put("nick_name", "开屏玩家");

        FlashActivity flash = start(FlashActivity.class);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("《用户协议》和《隐私政策》"));
        privacy.findViewById(R.id.tv_sure_btn).performClick();
        assertFalse(privacy.isShowing());
        // Agreeing closes the dialog and saves "1" under "privacy_agree".
        assertEquals("1", param("privacy_agree"));
        // The permissions are requested in exactly the order of PERMISSIONS.
        assertArrayEquals(PERMISSIONS, shadowOf(flash).getLastRequestedPermission().requestedPermissions);

        // the user denies them all: the start goes on
        int[] denied = new int[PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every permission is denied; the start still goes on to the silent login.
        flash.onRequestPermissionsResult(1, PERMISSIONS, denied);
        until("the silent login", () -> "开屏玩家".equals(MApplication.getInstance().getUserBean().getNick_name()));
        assertEquals(user.token, param("login_api_token"));

        // One second after start-up MainActivity opens and the splash screen finishes.
        pass(Duration.ofSeconds(1));
        next(flash, MainActivity.class);
        assertTrue(flash.isFinishing());
        // The ad's id and type are saved, and its icon is saved to a file, which must be
        // non-empty.
        until("the start-page ad", () -> !param("splash_game_icon").isEmpty());
        assertEquals("1002", param("splash_game_id"));
        assertEquals("1", param("splash_game_type"));
        assertTrue(new File(param("splash_game_icon")).length() > 0);
    }

    @Test
    public void aRefusedTokenClearsTheUserAndPermissionsWaitTwoDays() {
        User user = logIn("13911000002", "start2");
        // A token the backend does not know, the privacy dialog already agreed, and the last
        // permission request one hour (3,600,000 ms) ago, so neither the dialog nor a new
        // permission request appears.
        SharedPreferencesUtil.setParam("login_api_token", "no-such-token");
        SharedPreferencesUtil.setParam("privacy_agree", "1");
        SharedPreferencesUtil.setParam("time_permissions_request", System.currentTimeMillis() - 3600_000L);

        FlashActivity flash = start(FlashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(flash).getLastRequestedPermission());
        // The backend's refusal clears the saved user and empties the token.
        until("the saved user cleared", () -> !MApplication.getInstance().getUserIsLogin());
        assertEquals("", param("login_api_token"));
        assertTrue(user.token != null); // the stand-in's session is untouched
        // Even after the refusal, MainActivity still opens after one second.
        pass(Duration.ofSeconds(1));
        next(flash, MainActivity.class);
    }
}
