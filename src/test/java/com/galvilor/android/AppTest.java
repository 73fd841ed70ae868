package com.galvilor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galvilor.android.activities.LoginActivity;
import com.galvilor.android.api.ApiHttpClient;
import com.galvilor.android.app.MyHouseApplication;
import com.galvilor.android.biz.UserManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.galvilor.backend.Backend;
import com.galvilor.android.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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

    /**
     * Static state that outlives a test: ButterKnife's tap debounce, the picker's guard against an
     * opening within 800 ms of the last one, and the not-logged-in prompt flag.
     */
    @Before
    public void resetStaticState() throws ReflectiveOperationException {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastPickerOpening = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastPickerOpening.setAccessible(true);
        lastPickerOpening.setLong(null, 0);
        MyHouseApplication.getInstance().setIsShowKickedOffDialog(false);
    }

    /** Runs what waits on the main looper, as happens between a user's actions. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, where loopj delivers replies, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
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

    /** Taps a view, then lets the main looper run as it does between a user's taps. */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Sends one request through the app, which is given the handler, and waits for the reply. */
    protected static JSONObject send(Consumer<JsonHttpResponseHandler> request) {
        JSONObject[] reply = new JSONObject[1];
        request.accept(new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                reply[0] = response;
            }
        });
        idleUntil(() -> reply[0] != null);
        return reply[0];
    }

    /** Posts one call through the app's HTTP client as the logged-in user; returns the reply. */
    protected static JSONObject post(String endpoint, Object... keyValues) {
        RequestParams params = ApiHttpClient.getRequestParams(RuntimeEnvironment.getApplication());
        for (int i = 0; i < keyValues.length; i += 2) params.put((String) keyValues[i], keyValues[i + 1]);
        return send(handler -> ApiHttpClient.post(RuntimeEnvironment.getApplication(), endpoint, params, handler));
    }

    /** The reply of a call that must succeed. */
    protected static JSONObject succeeded(JSONObject reply) {
        assertEquals(reply.toString(), "0000", reply.optString("code"));
        return reply;
    }

    /** Builds the screen that from started last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until from has started a screen, then builds it as next does. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Hands a finished screen's result back to the screen that started it, as the answer to that request. */
    protected static void handBack(Activity caller, Intent request, Activity finished) {
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Hands the result of a screen, which must have finished, back to the screen that started it for a result. */
    protected static void handBack(Activity caller, Activity finished) {
        assertTrue(finished.getLocalClassName() + " still open: " + ShadowToast.getTextOfLatestToast(), finished.isFinishing());
        handBack(caller, finished.getIntent(), finished);
    }

    /** Runs a step while the app's requests fail to connect, as with the server out of reach. */
    protected static void withServerUnreachable(Runnable step) throws java.io.IOException {
        AsyncHttpClient client = ApiHttpClient.getHttpClient(), unreachable = new AsyncHttpClient();
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            unreachable.setProxy("127.0.0.1", closed.getLocalPort());
        }
        unreachable.setMaxRetriesAndTimeout(0, 0);
        ApiHttpClient.setHttpClient(unreachable);
        try {
            step.run();
        } finally {
            ApiHttpClient.setHttpClient(client);
        }
    }

    /** What the photo picker hands back for one picked image file. */
    protected static Intent pickerResult(File photo, String mimeType) {
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/1");
        media.setRealPath(photo.getAbsolutePath());
        media.setMimeType(mimeType);
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    /** Registers a new user through UserManager and logs in on LoginActivity; returns the phone. */
    protected static String loginNewUser() {
        String phone = newPhone();
        send(handler -> UserManager.getInstance().apiRegister(RuntimeEnvironment.getApplication(), "测试员", "置业公司",
                phone, PASSWORD, handler));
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
        idle();
        // Login restarts MainActivity; that start is not the test's to read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }
}
