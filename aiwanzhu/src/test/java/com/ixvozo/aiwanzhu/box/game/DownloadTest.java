/*
 * Drives the game-details download button under Robolectric through its storage permission
 * prompts, starting, pausing and resuming a download, the install intent through the file
 * provider, opening the installed game, and the downloads list. A second test covers a refused
 * permission, an H5 game, failure on a full disk with 重试, and the base-address download when both
 * download URLs are broken. The download manager singleton and FileProvider's cache live in static
 * fields, so newProcess clears them before and after each test. running() advances the clock and
 * runs any download service the app starts, and count() reads per-game counters from the backend
 * to check that each step was reported.
 */
package com.ixvozo.aiwanzhu.box.game;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvozo.aiwanzhu.box.R;
import com.ixvozo.aiwanzhu.box.Host;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.download.MyDownloadActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.download.MyTask;
import com.ixvozo.aiwanzhu.box.download.TaskManager;
import com.ixvozo.aiwanzhu.box.views.tabbar.GameFragmentRecommend;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.aiwanzhu.GameDetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Download, install and open an Android game; the downloads screen. */
@Config(qualifiers = "w400dp-h800dp")
public class DownloadTest extends Host {

    /**
     * Both storage permissions are denied, granted and compared as one pair. Their order matters,
     * because assertArrayEquals compares this array with the permissions the app requested.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Each test is a process of its own: the download manager (its task table, folder and poll) and the
     * file provider's folders, kept in static fields, are made anew for this test's app and storage.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        // Reflection reaches the private singleton field. Without resetting it, a later test would
        // reuse a manager built for the previous test's application.
        Field instance = TaskManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            // threadLive is cleared on the old instance first, while it can still be reached; once
            // the static field is nulled, nothing here holds a reference to it.
            Field poll = TaskManager.class.getDeclaredField("threadLive");
            poll.setAccessible(true);
            poll.set(instance.get(null), false);
            instance.set(null, null);
        }
        // FileProvider caches its path strategies per authority in sCache, and a cached entry
        // would keep pointing at the previous test's storage folders.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    @Test
    public void downloadInstallAndOpenAGameFromItsDetails() {
        MainActivity main = main();
        // Storage starts out denied, so the first tap shows the app's own explanation dialog
        // instead of downloading.
        shadowOf(MApplication.getInstance()).denyPermissions(STORAGE);
        // Registers 100000 total, free and available blocks for external storage so the app finds
        // room. The other test, which registers nothing at first, shows the download failing to
        // 重试.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(row(games(main, GameFragmentRecommend.class), "方块王国"));
        GameDetailsActivity details = next(main, GameDetailsActivity.class);
        TextView button = details.findViewById(R.id.btn_download);
        running("the button", () -> "下载".equals(text(button)));
        // The counters are read before any tap, so the later checks can expect exactly one more.
        int downloads = count("gameDownloadCount", "1028");
        int installs = count("gameInstallCount", "1028");

        // the storage first: the app asks for it; once allowed, a tap downloads
        tap(button);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("下载游戏需要获取您的存储权限， 请确定或取消申请", text(ask.findViewById(R.id.tv_content)));
        for (String permission : STORAGE) {
            // With the rationale reported as shown, 确定 leads to a permission request. In the other
            // test the rationale is left unset and 确定 opens the settings page instead.
            shadowOf(details.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        tap(ask.findViewById(R.id.tv_sure_btn));
        // The request uses code 1, the same code the other test passes back to
        // onRequestPermissionsResult.
        assertArrayEquals(STORAGE, shadowOf(details).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(details).getLastRequestedPermission().requestCode);
        // Only a request was made, so there is no task until storage is granted and the button is
        // tapped again.
        assertNull(task(1028));
        shadowOf(MApplication.getInstance()).grantPermissions(STORAGE);
        tap(button);
        // running() is used instead of a plain wait so the download service the app starts is
        // really created and given its start command.
        running("the progress", () -> text(button).endsWith("%"));

        // paused and resumed
        tap(button);
        running("the pause", () -> "继续".equals(text(button)));
        MyTask paused = task(1028);
        // The download is paused mid-way: fewer bytes than the total. Both numbers go into the
        // failure message.
        assertTrue(paused.getCurrentBytes() + " of " + paused.getTotalBytes(), paused.getCurrentBytes() < paused.getTotalBytes());
        tap(button);
        running("the download", () -> "安装".equals(text(button)));
        File apk = new File(task(1028).getDirPath(), "方块王国.apk");
        // The file on disk is as long as the task's total, so the resumed download wrote every
        // byte.
        assertEquals(task(1028).getTotalBytes(), apk.length());
        until("the download counted", () -> count("gameDownloadCount", "1028") == downloads + 1);

        // installed at once through the file provider; the phone read the game's package from the APK
        Intent install = shadowOf(MApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.cy.youcksy.gysy.file.provider", install.getData().getAuthority());
        // The provider path is /external/DownloadApk/ followed by the game's name and .apk, the
        // same file measured above.
        assertEquals("/external/DownloadApk/方块王国.apk", install.getData().getPath());
        assertEquals("com.standin.game1028", task(1028).getPackageName());
        // Robolectric only records the install intent, so the install is made on the shadow
        // package manager; the app then moves the button to 打开.
        installed("com.standin.game1028");
        running("the installed game", () -> "打开".equals(text(button)));
        until("the install counted", () -> count("gameInstallCount", "1028") == installs + 1);
        // Once the game is installed the APK is deleted, so the file measured above no longer
        // exists.
        assertFalse(apk.exists());
        tap(button);
        // 打开 launches the installed package through the launcher activity and filter that
        // installed() registered.
        assertEquals("com.standin.game1028", shadowOf(MApplication.getInstance()).getNextStartedActivity().getComponent().getPackageName());

        // the downloads screen lists it; its row opens the details
        tap(details.findViewById(R.id.ll_download));
        MyDownloadActivity downloadsScreen = next(details, MyDownloadActivity.class);
        RecyclerView list = downloadsScreen.findViewById(R.id.mrv_list);
        pass(Duration.ofMillis(100));
        // The game's row sits at adapter position 1 of the downloads list.
        assertEquals("方块王国", text(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)));
        assertEquals("打开", text(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_download)));
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        // The row opens the details with the game's id as the gameId extra.
        assertEquals("1028", next(downloadsScreen, GameDetailsActivity.class).getIntent().getStringExtra("gameId"));
    }

    @Test
    public void storageRefusedNoAddressFallbacksAndFailures() {
        // Storage is denied before the details open and no rationale is set, so 确定 leads to the
        // settings page.
        shadowOf(MApplication.getInstance()).denyPermissions(STORAGE);
        GameDetailsActivity details = details("1020");
        TextView button = details.findViewById(R.id.btn_download);
        running("the button", () -> "下载".equals(text(button)));
        // asked before: 确定 opens the app's settings page; refused in Android's dialog: how to allow it
        tap(button);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_btn));
        Intent settings = shadowOf(details).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is aimed at this app through a package: URI made from its package
        // name.
        assertEquals("package:" + details.getPackageName(), settings.getDataString());
        // The result is delivered by hand with request code 1 and both permissions denied. The app
        // answers with the toast telling the user how to allow storage.
        details.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("下载游戏需要获取您的存储权限，请在【设置】-【应用管理】中启用存储权限！", toast());
        assertNull(task(1020));

        // an H5 game has nothing to download
        shadowOf(MApplication.getInstance()).grantPermissions(STORAGE);
        // Game 1027 is an H5 game: with storage granted, the tap gets past the permission step,
        // fails with a toast and makes no task.
        GameDetailsActivity h5 = details("1027");
        tap(h5.findViewById(R.id.btn_download));
        assertEquals("下载游戏失败，请稍后重试", toast());
        assertNull(task(1027));

        // no room on the phone: each address fails, then 重试, counted as a failure; with room, 重试 downloads
        int failures = count("gameDownFailCount", "1020");
        // No free space has been registered in this test yet, so the download cannot fit and every
        // address fails in turn.
        tap(button);
        running("the failure", () -> "重试".equals(text(button)));
        // The same value, 2, is asserted below when the download comes from the base address, so
        // here every address was tried before 重试.
        assertEquals(2, task(1020).getIsBaseUrl());
        until("the failure counted", () -> count("gameDownFailCount", "1020") == failures + 1);
        // Once room is registered, tapping 重试 on the same task completes the download.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(button);
        running("the download", () -> "安装".equals(text(button)));

        // the first two addresses are down: the download comes from the game's base address
        JsonObject game = backend().game("1023");
        // Both addresses point at a path that no longer serves the file. The finally block puts
        // the data back so other tests see the game's usual addresses.
        game.addProperty("down_url", "/static/gone/1023");
        game.addProperty("down_url2", "/static/gone/1023");
        try {
            GameDetailsActivity tomb = details("1023");
            TextView tombButton = tomb.findViewById(R.id.btn_download);
            running("the button", () -> "下载".equals(text(tombButton)));
            tap(tombButton);
            running("the download", () -> "安装".equals(text(tombButton)));
            // As with the full disk above, the task ended on its base address, and the next line
            // shows the URL it used.
            assertEquals(2, task(1023).getIsBaseUrl());
            assertTrue(task(1023).getRealUrl().endsWith("/static/origin/apk/1023.apk"));
            assertEquals("com.standin.game1023", task(1023).getPackageName());
        } finally {
            // Restores the data as the other tests expect it: down_url back to its APK path, and
            // down_url2 removed.
            game.addProperty("down_url", "/static/apk/1023.apk");
            game.remove("down_url2");
        }
    }

    /**
     * Runs the app until the condition holds, as time goes by (the download manager looks at its tasks
     * every 800 ms); Android starts the download service when the app asks for it.
     */
    private static void running(String what, BooleanSupplier condition) {
        // Each round advances the clock by 34 ms, so the 800 ms poll comes round at least once in
        // every 24 rounds (800 / 34 ≈ 23.5).
        until(what, () -> {
            pass(Duration.ofMillis(34));
            // Robolectric only records a started service, so it has to be built, created and sent
            // a start command before the downloader runs.
            Intent service = shadowOf(MApplication.getInstance()).getNextStartedService();
            if (service != null) {
                // startCommand passes flags 0 and start id 1.
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            return condition.getAsBoolean();
        });
    }

    /** Android's installer installs the package, with its launcher activity, as the user confirms it. */
    private static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(MApplication.getInstance().getPackageManager()).installPackage(info);
        // The launcher activity is named after the package plus .Main, for example
        // com.standin.game1028.Main; the test checks only its package when 打开 starts it.
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(MApplication.getInstance().getPackageManager()).addActivityIfNotPresent(launcher);
        // A MAIN filter with the LAUNCHER category lets a launch-intent lookup for the package
        // find this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(MApplication.getInstance().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private static MyTask task(int gameId) {
        // Reads from whichever manager is current and gives null for a game with no task, as the
        // asserts on 1020, 1027 and 1028 expect.
        return TaskManager.getInstance().getTaskInfo(gameId);
    }

    private static int count(String counter, String gameId) {
        // Reads one named counter for one game id from the backend's GameDetails section.
        return backend().section(GameDetails.class).count(counter, gameId);
    }
}
