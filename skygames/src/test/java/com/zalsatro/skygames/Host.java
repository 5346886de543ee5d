package com.zalsatro.skygames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsatro.skygames.HttpUtils.AllCallback;
import com.zalsatro.skygames.HttpUtils.HttpUtils;
import com.zalsatro.skygames.bean.BaseDataBean;
import com.zalsatro.skygames.bean.LoginBean;
import com.zalsatro.skygames.common.GameDetailsActivity;
import com.zalsatro.skygames.fragment.ThirdPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests and the launch: the backend stand-in on this machine, the app's base URL
 * setting pointed at it, and waiting for the app's requests to come back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    @Before
    public void useBackend() {
        context().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putString("base_url", Backend.shared().url("skygames")).commit();
    }

    /** The screens the test brought up, in that order. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Lets the requests still out come back to the screens that sent them, then closes the screens the test
     * brought up (their views stop polling, as NorProgressButton does while attached), so that nothing lands
     * on the next test's main thread.
     */
    @After
    public void settle() {
        answered();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
        answered();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the stand-in holds for this app. */
    public static AppState backend() {
        return Backend.shared().app("skygames");
    }

    /**
     * Runs the main looper until the condition holds (the app's requests answer on other threads); the
     * app's clock moves a frame at a time meanwhile, as it would while the user waits. A condition that
     * throws (a view not there yet) does not hold yet.
     */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Throwable why = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException | AssertionError e) {
                why = e;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what, why);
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
     * Runs the main looper until every request the app has sent is answered and its answer handled (the
     * requests of a screen may answer in any order; an answer may send the next request).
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
        until("the app's requests", () -> {
            if (calls.queuedCallsCount() + calls.runningCallsCount() > 0) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle(); // the answers, posted before their calls ended
            return calls.queuedCallsCount() + calls.runningCallsCount() == 0;
        });
    }

    /**
     * An account in the stand-in, logged in as LoginActivity does it (in place of whoever is logged in);
     * returns once the app has saved it.
     */
    public static User logIn(String mobile, String password) {
        final User user = backend().user(mobile) != null ? backend().user(mobile) : backend().createUser(mobile, password);
        final Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("passwd", password);
        map.put("device_token", "");
        HttpUtils.getInstance().postLogin(map, "Personal/login", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                fail("login failed: " + e);
            }

            @Override
            public void onResponse(LoginBean bean) {
                MApplication.getInstance().saveUserBean(bean.getData());
            }
        });
        until("login as " + mobile, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return MApplication.getInstance().getUserIsLogin()
                        && user.id.equals(MApplication.getInstance().getUserBean().getId());
            }
        });
        return user;
    }

    /** A request as the app sends it (with the logged-in user's token); its answer is left to the stand-in's state. */
    public static void request(String path, Map<String, String> fields) {
        HttpUtils.getInstance().post(fields, path, new AllCallback<BaseDataBean>(BaseDataBean.class) {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(BaseDataBean bean) {
            }
        });
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return bringUp(Robolectric.buildActivity(screen, intent.setClass(context(), screen)));
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The screen the given one started last, brought up. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return bringUp(Robolectric.buildActivity(expected, started(from, expected)));
    }

    private static <T extends Activity> T bringUp(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** The screen rebuilt from its saved state, as the system rebuilds it after a rotation. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreated(T screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " was not started here");
    }

    /** The intent the screen started last, once it has started one (checked to be for that screen, when given). */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        until("a screen started from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (expected != null) {
            assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        }
        return intent;
    }

    /** A game's (native) details screen, once its details are in. */
    public static GameDetailsActivity details(String gameId) {
        GameDetailsActivity details = start(GameDetailsActivity.class, new Intent().putExtra("gameId", gameId));
        until("the details", () -> text(details, R.id.tv_name).length() > 0);
        pass(Duration.ofMillis(100));
        return details;
    }

    /** The main screen's 我的 tab, tapped: its header and menu. */
    public static View myTab(MainActivity main) {
        click(main.findViewById(R.id.tab_3));
        pass(Duration.ofMillis(100));
        return page(main, ThirdPageFragment.class).getView();
    }

    /** The screen's fragment of this type (a tab, a page of a pager). */
    public static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of the page on screen of a pager (R.id.vp) whose pages these fragments are. */
    public static RecyclerView list(FragmentManager fragments) {
        for (Fragment page : fragments.getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(R.id.recy);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** The list of the pager's (R.id.vp) page at this place. */
    public static RecyclerView list(FragmentManager fragments, int index) {
        return fragments.findFragmentByTag("android:switcher:" + R.id.vp + ":" + index).getView().findViewById(R.id.recy);
    }

    /** A tap; the app then runs on a moment (ButterKnife takes one tap at a time; lists lay out). */
    public static void click(View view) {
        view.performClick();
        pass(Duration.ofMillis(20));
    }

    /** A tap on what shows this text under the view (a tab title, a button, a tag). */
    public static void click(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + texts(root));
        }
        click(view);
    }

    public static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    /** The view shown under this one (or itself) that shows this text, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Waits until a list with a refresh header and a footer (XRecyclerView) holds this many rows (not its
     * empty view), its loads answered (a screen may load a page twice).
     */
    public static void rows(RecyclerView list, int count) {
        answered();
        until(count + " rows", () -> list.getAdapter().getItemCount() == count + 2
                && list.getAdapter().getItemViewType(1) != BaseQuickAdapter.EMPTY_VIEW);
        pass(Duration.ofMillis(100));
    }

    /** The view of a list's adapter position, scrolled to and laid out, once it is a row of the list's own (not its empty view). */
    public static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pass(Duration.ofMillis(100));
        until("row " + position, () -> list.findViewHolderForAdapterPosition(position).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the list's item at index (after the refresh header). */
    public static View item(RecyclerView list, int index) {
        return cell(list, index + 1);
    }

    /** The row that shows this text, scrolled wholly into view as a finger would. */
    public static View row(RecyclerView list, String text) {
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (list.getChildViewHolder(row) instanceof BaseViewHolder && withText(row, text) != null
                        && row.getBottom() <= list.getHeight()) {
                    return row;
                }
            }
            list.scrollBy(0, list.getHeight() / 3);
            pass(Duration.ofMillis(20));
        }
        throw new AssertionError("no row " + text + " in\n" + texts(list));
    }

    /** Scrolls to the end of the list, which asks for the next page (once the pages asked for are in). */
    public static void scrollDown(RecyclerView list) {
        answered();
        list.scrollToPosition(0);
        pass(Duration.ofMillis(100));
        list.scrollBy(0, 100000);
        pass(Duration.ofMillis(100));
    }

    /** What the share sheet the screen opened hands to the app the user picks. */
    public static Intent shared(Activity from) {
        Intent chooser = started(from, null);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void untilToast(String text) {
        until("toast " + text, () -> text.equals(toast()));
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

    /** The image resource an ImageView shows. */
    public static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** A stand-in file ("/static/...") as its full URL. */
    public static String url(String path) {
        return Backend.shared().url("skygames").replace("/skygames/", path);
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
