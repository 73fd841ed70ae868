package com.galvilor.android.homemine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.galvilor.android.AppTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

/** Helpers of the Home and Mine tests. Native graphics, so that images Glide loads have pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HomeMineTest extends AppTest {

    /**
     * The native runtime sets up its JNI constants on first use, and two threads that first use them at once can
     * abort the JVM; so the test's own thread does it, before Glide's threads decode anything.
     */
    @Before
    public void setUpNativeConstants() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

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
        tap(from, id);
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    /** Waits for the screen to finish and hands its result back to the one that started it. */
    static void returnResult(Activity from, Activity finished) {
        idleUntil(finished::isFinishing);
        handBack(from, finished.getIntent(), finished);
    }
}
