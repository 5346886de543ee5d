package com.ixvozo.aiwanzhu.box;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvozo.aiwanzhu.box.activities.FlashActivity;
import com.ixvozo.aiwanzhu.box.activities.MainActivity;
import com.ixvozo.aiwanzhu.box.activities.game.GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.activities.game.H5GameDetailsActivity;
import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.bean.LoginBean;
import com.ixvozo.aiwanzhu.box.bean.LoginDataBean;
import com.ixvozo.aiwanzhu.box.views.tabbar.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.AppState;
import backend.Backend;
import backend.User;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the launch: the backend stand-in on this machine, the app's base URL
 * setting pointed at it, and waiting for the app's requests to come back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    /** What FlashActivity asks for as the app starts. */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void useBackend() {
        context().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("base_url", Backend.shared().url("aiwanzhu")).commit();
        // what FlashActivity does at start, for the screens a test opens directly
        MApplication.getInstance().initPlugin();
    }

    /**
     * Lets what the last step posted run (ButterKnife re-enables clicks there), and the screens' requests come
     * back and be laid out, before the next test (whose start would run them, with no app to run them in).
     */
    @After
    public void settle() {
        answered();
        pass(Duration.ofMillis(100));
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the stand-in holds for this app. */
    public static AppState backend() {
        return Backend.shared().app("aiwanzhu");
    }

    /**
     * Runs the main looper until the condition holds (the app's requests answer on other threads); the
     * app's clock moves a frame at a time meanwhile, as it would while the user waits.
     */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(15).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the app's clock run on (timers, countdowns). */
    public static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Runs the main looper until every request the app has sent is answered and its answer handled (two
     * requests of a screen may answer in either order).
     */
    public static void answered() {
        final Dispatcher calls;
        try {
            Field client = HttpUtils.class.getDeclaredField("client");
            client.setAccessible(true);
            calls = ((OkHttpClient) client.get(HttpUtils.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // a call waiting for its turn is counted before the running ones it moves to
        until("the app's requests", () -> calls.queuedCallsCount() + calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An account in the stand-in, logged in as LoginActivity does it (in place of whoever is logged in);
     * returns once the app has saved it.
     */
    public static User logIn(String mobile, String password) {
        final User user = backend().user(mobile) != null ? backend().user(mobile) : backend().createUser(mobile, password);
        final Map<String, String> map = new HashMap<>();
        map.put("username", mobile);
        map.put("passwd", password);
        map.put("device_token", "");
        map.put("params", "");
        final LoginDataBean[] saved = new LoginDataBean[1];
        HttpUtils.getInstance().postLogin(map, "Personal/login", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                fail("login failed: " + e);
            }

            @Override
            public void onResponse(LoginBean bean) {
                SharedPreferencesUtil.setParam("login_api_token", bean.getData().getApi_token());
                MApplication.getInstance().saveUserBean(bean.getData());
                saved[0] = bean.getData();
            }
        });
        until("login as " + mobile, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return saved[0] != null;
            }
        });
        return user;
    }

    /** A string the app saved with SharedPreferencesUtil ("" when none). */
    public static String param(String key) {
        return (String) SharedPreferencesUtil.getParam(key, "");
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The screen the given one started last, brought up. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** The intent of the screen the given one started last, checked to be the expected one. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** The app from its launcher: the permissions granted, past the privacy dialog to the main screen. */
    public static ActivityController<MainActivity> fromLauncher() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        FlashActivity flash = start(FlashActivity.class);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure_btn));
        pass(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, started(flash, MainActivity.class)).setup();
    }

    public static MainActivity main() {
        return fromLauncher().get();
    }

    /** Selects a tab of the main screen's bottom bar (the RadioGroup's children have no ids); its page. */
    public static <T extends Fragment> T tab(MainActivity main, int index, Class<T> page) {
        tap(((RadioGroup) main.findViewById(R.id.main_bottom_tabs)).getChildAt(index));
        pass(Duration.ofMillis(100));
        return fragments(main, page).get(0);
    }

    /** The main screen's Mine tab, selected. */
    public static View mine(MainActivity main) {
        return tab(main, 2, MineFragment.class).getView();
    }

    /** The screen a Mine tab link opens. */
    public static <T extends Activity> T fromMine(int link, Class<T> screen) {
        MainActivity main = start(MainActivity.class);
        tap(mine(main).findViewById(link));
        return next(main, screen);
    }

    /** The fragments of a screen of this type, with those its fragments hold, in the order they were added. */
    public static <T extends Fragment> List<T> fragments(FragmentActivity screen, Class<T> type) {
        List<T> list = new ArrayList<>();
        collect(screen.getSupportFragmentManager(), type, list);
        return list;
    }

    private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> list) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                list.add(type.cast(fragment));
            }
            if (fragment.isAdded()) {
                collect(fragment.getChildFragmentManager(), type, list);
            }
        }
    }

    /** A home page's game list, once it shows games. */
    public static RecyclerView games(MainActivity main, Class<? extends Fragment> page) {
        final RecyclerView list = fragments(main, page).get(0).getView().findViewById(R.id.mrv_list);
        until(page.getSimpleName() + "'s games", () -> !names(list).isEmpty());
        return list;
    }

    /** A game's details, once shown (or closed). */
    public static GameDetailsActivity details(String id) {
        GameDetailsActivity details = start(GameDetailsActivity.class, new Intent().putExtra("gameId", id));
        until("the details of " + id, () -> !text(details, R.id.tv_name).isEmpty() || details.isFinishing());
        return details;
    }

    /** An H5 game's details, once shown. */
    public static H5GameDetailsActivity h5(String id) {
        H5GameDetailsActivity details = start(H5GameDetailsActivity.class, new Intent().putExtra("gameId", id));
        until("the details of " + id, () -> !text(details, R.id.tv_name).isEmpty());
        return details;
    }

    /** A click, then the main thread's pass (ButterKnife's click listeners take no second click before it). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toast a tap brings (at once or with the stand-in's reply). */
    public static String toastOf(View view) {
        return toastAfter(() -> tap(view));
    }

    /** The toast the action brings (at once or with the stand-in's reply), not one of an earlier request. */
    public static String toastAfter(Runnable action) {
        answered();
        ShadowToast.reset();
        action.run();
        until("a toast", () -> toast() != null);
        return toast();
    }

    /** A tap that starts no screen and shows no message (once what the screen asked for has come back). */
    public static void assertNothingFrom(Activity screen, View view) {
        answered();
        shadowOf(screen).clearNextStartedActivities();
        ShadowToast.reset();
        tap(view);
        answered();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(toast());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** What each field shows: its text, else its hint. */
    public static List<String> shown(Activity screen, int... ids) {
        List<String> shown = new ArrayList<>();
        for (int id : ids) {
            TextView view = screen.findViewById(id);
            shown.add((view.getText().length() > 0 ? view.getText() : view.getHint()).toString());
        }
        return shown;
    }

    /** The view under root that shows this text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The names a list's rows show (header rows left out), top to bottom. */
    public static List<String> names(RecyclerView list) {
        pass(Duration.ofMillis(20));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (isRow(list, list.getChildAt(i)) && name != null && name.getText().length() > 0) {
                names.add(text(name));
            }
        }
        return names;
    }

    /**
     * The row of a list that shows this text, once it shows, scrolled into view as a finger would (which may
     * ask for the next page).
     */
    public static View row(RecyclerView list, String text) {
        final View[] row = new View[1];
        list.scrollToPosition(0);
        until("a row " + text, () -> (row[0] = shownRow(list, text)) != null);
        return row[0];
    }

    private static View shownRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (isRow(list, row) && find(row, text) != null && row.getBottom() <= list.getHeight()
                    && row.getRight() <= list.getWidth()) {
                return row;
            }
        }
        boolean across = list.getLayoutManager().canScrollHorizontally();
        if (across ? list.canScrollHorizontally(1) : list.canScrollVertically(1)) {
            list.scrollBy(across ? list.getWidth() / 3 : 0, across ? 0 : list.getHeight() / 3);
        } else {
            list.scrollToPosition(0);
        }
        return null;
    }

    /** Whether a list's view is one of its adapter's rows (not a header, footer or empty view). */
    private static boolean isRow(RecyclerView list, View view) {
        return list.getChildViewHolder(view).getItemViewType() == 0;
    }

    /** Scrolls a list to its last row, as a finger would (which asks for the next page). */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        pass(Duration.ofMillis(50));
    }

    /** The system web view inside an X5 one (or a frame holding it). */
    public static android.webkit.WebView webView(View view) {
        while (!(view instanceof android.webkit.WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (android.webkit.WebView) view;
    }

    /** The texts a screen shows, top to bottom, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
