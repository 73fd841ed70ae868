package com.galvilor.android.homemine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import com.galvilor.android.AppTest;
import com.galvilor.android.api.ApiHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the Home and Mine tests. Native graphics, so that images Glide loads have pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HomeMineTest extends AppTest {

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The centre pixel of an image view's picture; 0 while it holds none. */
    static int centrePixel(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) return 0;
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Taps a view of a screen that starts another for a result; builds that one. */
    static <T extends Activity> T tapForResult(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    /** Waits for the screen to finish and hands its result back to the one that started it. */
    static void returnResult(Activity from, Activity finished) {
        idleUntil(finished::isFinishing);
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Posts one call through the app's HTTP client as the logged-in user; returns the reply. */
    static JSONObject post(String endpoint, Object... keyValues) {
        RequestParams params = ApiHttpClient.getRequestParams(RuntimeEnvironment.getApplication());
        for (int i = 0; i < keyValues.length; i += 2) params.put((String) keyValues[i], keyValues[i + 1]);
        JSONObject[] reply = new JSONObject[1];
        ApiHttpClient.post(RuntimeEnvironment.getApplication(), endpoint, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                reply[0] = response;
            }
        });
        idleUntil(() -> reply[0] != null);
        return reply[0];
    }
}
