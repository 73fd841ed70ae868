package com.galvilor.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galvilor.android.activities.LoginActivity;
import com.galvilor.android.app.MyHouseApplication;
import com.galvilor.android.biz.UserManager;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.galvilor.backend.Backend;
import com.galvilor.android.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one backend stand-in per test sandbox on a free loopback port, which
 * the app's base-URL setting points at before any app class reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000) * 10000);

    @BeforeClass
    public static void startBackend() throws java.io.IOException {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("galvilor.api.base", "http://127.0.0.1:" + backend.port() + "/");
        }
    }

    /** Static state that outlives a test: ButterKnife's tap debounce and the not-logged-in prompt flag. */
    @Before
    public void resetStaticState() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        MyHouseApplication.getInstance().setIsShowKickedOffDialog(false);
    }

    /** Idles the main looper, where loopj delivers replies, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A telephone number no earlier test has registered. */
    protected static String newPhone() {
        return String.format("137%08d", PHONES.incrementAndGet());
    }

    /** Registers a new user through UserManager and logs in on LoginActivity; returns the phone. */
    protected static String loginNewUser() {
        String phone = newPhone();
        JSONObject[] reply = new JSONObject[1];
        UserManager.getInstance().apiRegister(RuntimeEnvironment.getApplication(), "测试员", "置业公司", phone,
                PASSWORD, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        reply[0] = response;
                    }
                });
        idleUntil(() -> reply[0] != null);
        login(phone, PASSWORD);
        return phone;
    }

    protected static final String PASSWORD = "Abc12345";

    /** Logs in on LoginActivity, as the Mine tab's button leads a user to do. */
    protected static LoginActivity login(String phone, String password) {
        UserManager.getInstance().clearCache(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etMobilePhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btLogin).performClick();
        idleUntil(() -> UserManager.getInstance().isLoggedIn(activity));
        shadowOf(Looper.getMainLooper()).idle();
        // Login restarts MainActivity; that start is not the test's to read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }
}
