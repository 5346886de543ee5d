package com.ixvozo.aiwanzhu.box;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvozo.aiwanzhu.box.common.base.MApplication;
import com.ixvozo.aiwanzhu.box.common.net.AllCallback;
import com.ixvozo.aiwanzhu.box.common.net.HttpUtils;
import com.ixvozo.aiwanzhu.box.common.utils.SharedPreferencesUtil;
import com.ixvozo.aiwanzhu.box.bean.LoginBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.AppState;
import backend.Backend;
import backend.User;
import okhttp3.Call;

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
                .putString("base_url", Backend.shared().url("aiwanzhu")).commit();
        // what FlashActivity does at start, for the screens a test opens directly
        MApplication.getInstance().initPlugin();
    }

    /** Lets what the last step posted run (ButterKnife re-enables clicks there) before the next test. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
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

    /** An account in the stand-in, logged in as LoginActivity does it. */
    public static User logIn(String mobile, String password) {
        final User user = backend().user(mobile) != null ? backend().user(mobile) : backend().createUser(mobile, password);
        final Map<String, String> map = new HashMap<>();
        map.put("username", mobile);
        map.put("passwd", password);
        map.put("device_token", "");
        map.put("params", "");
        HttpUtils.getInstance().postLogin(map, "Personal/login", new AllCallback<LoginBean>(LoginBean.class) {
            @Override
            public void onError(Call call, Exception e) {
                fail("login failed: " + e);
            }

            @Override
            public void onResponse(LoginBean bean) {
                SharedPreferencesUtil.setParam("login_api_token", bean.getData().getApi_token());
                MApplication.getInstance().saveUserBean(bean.getData());
            }
        });
        until("login", new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return MApplication.getInstance().getUserIsLogin();
            }
        });
        return user;
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(context(), screen)).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The screen the given one started last, brought up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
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
