/*
 * Tests of game downloads through DownloadManagerUtils, the FileDownloader service and the
 * NorProgressButton labels. They cover the 下载, percent, 继续, 安装, 打开 and 重试 labels and the
 * MyDownloadActivity lists. The app's requests to start the download service are fed to the
 * service by the downloading helper, which every wait on a download uses. Storage permission and
 * free space are set through shadows. Installs are simulated by registering a package with a
 * launcher activity. The download, install and failure counters live in the backend's GameDetails
 * section and are compared against values read before each action. A reflection reset runs before
 * and after each test, so each test starts from a fresh download manager and file-provider cache.
 */
package com.zalsatro.skygames.common.myDownload;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalsatro.skygames.DownLoadUtils.DownloadManagerUtils;
import com.zalsatro.skygames.DownLoadUtils.MyTask;
import com.zalsatro.skygames.Host;
import com.zalsatro.skygames.MApplication;
import com.zalsatro.skygames.MainActivity;
import com.zalsatro.skygames.R;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.view.NorProgressButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.skygames.GameDetails;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads: an APK from the details screen or a game row, and the downloads screen. */
@Config(qualifiers = "w400dp-h1200dp")
public class DownloadTest extends Host {

    /**
     * These are the permissions the app must request, and the test checks them in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The app runs in a process of its own: its download manager and the file provider's folders (kept
     * in static fields) are made anew for this app and its storage, and not left to the next test.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        // Setting the static field to null makes the next DownloadManagerUtils.getInstance() build
        // a new manager.
        Field manager = DownloadManagerUtils.class.getDeclaredField("downloadManagerUtils");
        manager.setAccessible(true);
        manager.set(null, null);
        // FileProvider keeps its path strategies per authority in the static sCache map. Clearing
        // it makes the provider rebuild its paths for the current test's storage.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
    }

    @Test
    public void downloadPauseResumeInstallAndOpenFromTheDetails() {
        GameDetailsActivity details = details("1004");
        NorProgressButton button = details.findViewById(R.id.tv_download_btn);
        // Waits until the button knows the task state and shows 下载.
        downloading("the button", () -> "下载".equals(text(button)));
        // The counters are read first so that each later check expects exactly one more.
        int downloads = count("gameDownloadCount", "1004");
        int installs = count("gameInstallCount", "1004");

        // the app asks for the storage first
        click(button);
        // The first tap, made without the permission, only asks for storage and creates no task.
        until("the permission request", () -> shadowOf(details).getLastRequestedPermission() != null);
        assertArrayEquals(STORAGE, shadowOf(details).getLastRequestedPermission().requestedPermissions);
        assertNull(task(1004));
        allowStorage();
        click(button);
        downloading("the progress", () -> text(button).endsWith("%"));

        // A tap during progress pauses the download, and the label becomes 继续.
        click(button);
        downloading("the pause", () -> "继续".equals(text(button)));
        MyTask task = task(1004);
        // A paused task must be part-way through: more than 0 bytes, and fewer than the total.
        assertTrue(task.getCurrentBytes() + " of " + task.getTotalBytes(), task.getCurrentBytes() > 0 && task.getCurrentBytes() < task.getTotalBytes());
        // The finished file is the task's name plus ".apk" in its folder. While unfinished, it
        // carries ".apk.temp", as the delete test checks.
        File apk = new File(task.getDirPath(), task.getFileName() + ".apk");
        click(button);
        downloading("the download", () -> "安装".equals(text(button)));
        // Resuming finishes the file at exactly the task's total size.
        assertEquals(task.getTotalBytes(), apk.length());
        until("the download counted", () -> count("gameDownloadCount", "1004") == downloads + 1);

        // installed at once, through the file provider; the phone then tells the APK's package
        Intent install = shadowOf(MApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is passed through the app's file-provider authority, under its external root and
        // named after the game.
        assertEquals("com.cy.youcksy.gysy.file.provider", install.getData().getAuthority());
        assertEquals("/external/DownloadApk/龙域守望.apk", install.getData().getPath());
        // Masking the flags checks that the installer is granted read access to the URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The task learns the package name from the downloaded APK.
        assertEquals("com.standin.game1004", task(1004).getPackage_name());
        installed("com.standin.game1004");
        downloading("the installed game", () -> "打开".equals(text(button)));
        until("the install counted", () -> count("gameInstallCount", "1004") == installs + 1);
        // Once the package is installed, the APK is removed.
        assertFalse(apk.exists());

        click(button);
        // 打开 starts the launcher activity that installed() registered for the package.
        assertEquals("com.standin.game1004", shadowOf(MApplication.getInstance()).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void failedAndLostDownloadsStartAgain() {
        // a game without an APK
        JsonObject game = backend().game("1007");
        // Game 1007 loses its down_url for this check only, and the finally block restores it.
        JsonElement url = game.remove("down_url");
        try {
            GameDetailsActivity details = details("1007");
            NorProgressButton button = details.findViewById(R.id.tv_download_btn);
            downloading("the button", () -> "下载".equals(text(button)));
            // Only the permission is granted here, with no storage stats registered. This grant
            // also lets the 1010 tap below start without a permission prompt.
            shadowOf(MApplication.getInstance()).grantPermissions(STORAGE);
            click(button);
            until("the refusal", () -> "下载游戏失败，请稍后重试".equals(toast()));
            assertNull(task(1007));
        } finally {
            game.add("down_url", url);
        }

        // no room on the phone: the download fails, 重试 starts it anew
        GameDetailsActivity details = details("1010");
        NorProgressButton button = details.findViewById(R.id.tv_download_btn);
        int failures = count("gameDownFailCount", "1010");
        downloading("the button", () -> "下载".equals(text(button)));
        click(button);
        downloading("the failure", () -> "重试".equals(text(button)));
        until("the failure counted", () -> count("gameDownFailCount", "1010") == failures + 1);
        // Registering 100000 free blocks gives room, so 重试 downloads anew and succeeds.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        click(button);
        downloading("the download", () -> "安装".equals(text(button)));

        // the APK went missing before the install
        MyTask task = task(1010);
        File apk = new File(task.getDirPath(), task.getFileName() + ".apk");
        // With the APK gone, tapping 安装 shows a toast and downloads again. The wait needs both the
        // file back and the label back at 安装.
        assertTrue(apk.delete());
        click(button);
        assertEquals("安装文件已丢失，正在重新下载", toast());
        downloading("the download again", () -> apk.exists() && "安装".equals(text(button)));

        // the game was uninstalled after it was installed
        installed("com.standin.game1010");
        downloading("the installed game", () -> "打开".equals(text(button)));
        // With the package gone, tapping 打开 drops the task and returns the button to 下载.
        shadowOf(MApplication.getInstance().getPackageManager()).deletePackage("com.standin.game1010");
        click(button);
        assertEquals("应用不存在，请重新下载", toast());
        assertNull(task(1010));
        downloading("the button", () -> "下载".equals(text(button)));
    }

    @Test
    public void myDownloadsListDownloadingAndInstalledGamesAndDeleteThem() {
        // Granting storage first means no tap in this test is spent on a permission prompt.
        allowStorage();
        // one game downloaded and installed from its details, one paused on a home row
        GameDetailsActivity details = details("1005");
        NorProgressButton detailsButton = details.findViewById(R.id.tv_download_btn);
        downloading("the button", () -> "下载".equals(text(detailsButton)));
        click(detailsButton);
        downloading("the download", () -> "安装".equals(text(detailsButton)));
        installed("com.standin.game1005");
        downloading("the installed game", () -> "打开".equals(text(detailsButton)));

        MainActivity main = start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.list_view);
        // More than three children means the home sections have loaded.
        until("the home page", () -> home.getChildCount() > 3);
        JsonObject hottest = backend().games(false).get(0);
        int hottestId = hottest.get("id").getAsInt();
        // The row is found by the game's name, and its own progress button is used.
        NorProgressButton rowButton = row(home, hottest.get("name").getAsString()).findViewById(R.id.tv_download);
        downloading("the row's button", () -> "下载".equals(text(rowButton)));
        click(rowButton);
        downloading("the progress", () -> text(rowButton).endsWith("%"));
        click(rowButton);
        downloading("the pause", () -> "继续".equals(text(rowButton)));

        click(main.findViewById(R.id.lin_my_download));
        MyDownloadActivity downloads = next(main, MyDownloadActivity.class);
        // The 100 ms give the fragments' lists time to fill.
        pass(Duration.ofMillis(100));
        String screen = texts(downloads.getWindow().getDecorView());
        // The completed tab counts game 1005, and the downloading tab opens with the paused game.
        assertTrue(screen, screen.startsWith("返回\n下载管理\n说明\n正在下载\n已完成（1）\n" + hottest.get("name").getAsString() + "\n"));
        RecyclerView downloading = downloads.downloadingFrag.getView().findViewById(R.id.recy);
        downloading("the row's label", () -> "继续".equals(text(downloading.getChildAt(1), R.id.tv_download)));
        // Tapping a downloading row opens that game's details with its id as a string.
        click(downloading.getChildAt(1));
        assertEquals(String.valueOf(hottestId), started(downloads, GameDetailsActivity.class).getStringExtra("gameId"));

        // a long press deletes the task and what it downloaded
        MyTask paused = task(hottestId);
        // A paused task leaves its partial ".apk.temp" file, which the delete must remove.
        File part = new File(paused.getDirPath(), paused.getFileName() + ".apk.temp");
        assertTrue(part.exists());
        delete(downloading.getChildAt(1));
        assertEquals("删除成功", toast());
        assertNull(task(hottestId));
        assertFalse(part.exists());
        pass(Duration.ofMillis(100));
        assertTrue(texts(downloading).contains("没有正在下载的游戏~"));

        // The completed tab is opened by tapping its label.
        click(downloads, "已完成（1）");
        pass(Duration.ofMillis(100));
        RecyclerView completed = downloads.completedFrag.getView().findViewById(R.id.recy);
        assertEquals("云海仙踪", text(completed.getChildAt(1), R.id.tv_name));
        downloading("the row's label", () -> "打开".equals(text(completed.getChildAt(1), R.id.tv_download)));
        delete(completed.getChildAt(1));
        assertEquals("删除成功", toast());
        assertNull(task(1005));
        pass(Duration.ofMillis(100));
        // Deleting the only completed task drops the tab's count to zero.
        assertTrue(texts(downloads.getWindow().getDecorView()).contains("已完成（0）"));
        assertTrue(texts(completed).contains("没有已完成的游戏~"));
    }

    /**
     * Runs the app until the condition holds, as time goes by (FileDownloader hands its news to the screen
     * after a short delay); Android starts the download service when the app asks for it.
     */
    private static void downloading(String what, BooleanSupplier condition) {
        // Robolectric does not run a started service by itself. On each poll, any service start
        // the app requested is handed to a FileDownloadService built here, with flags 0 and start
        // id 1, before the condition is checked.
        until(what, () -> {
            Intent service = shadowOf(MApplication.getInstance()).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            return condition.getAsBoolean();
        });
    }

    /** The user allows the storage permission, on a phone with room to spare. */
    private static void allowStorage() {
        // STORAGE is granted, and external storage reports 100000 total, free and available
        // blocks.
        shadowOf(MApplication.getInstance()).grantPermissions(STORAGE);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    /** Android's installer installs the package (a launcher activity and all), as the user confirms it. */
    private static void installed(String packageName) {
        // The package gets an activity named packageName + ".Main" with a MAIN and LAUNCHER
        // filter, so the app's 打开 can resolve a launch intent for it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(MApplication.getInstance().getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(MApplication.getInstance().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(MApplication.getInstance().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    /** A long press on a row, confirmed in the dialog. */
    private static void delete(View row) {
        // The long press opens a dialog titled 删除任务, and its OK button confirms the deletion.
        row.performLongClick();
        assertEquals("删除任务", text(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_dialog_title)));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_ok).performClick();
    }

    private static MyTask task(int gameId) {
        // getTaskInfo gives null when the game has no task, which the tests check after refusals
        // and deletes.
        return DownloadManagerUtils.getInstance().getTaskInfo(gameId);
    }

    private static int count(String counter, String gameId) {
        // The counter is read from the backend's GameDetails section for one game id.
        return backend().section(GameDetails.class).count(counter, gameId);
    }
}
