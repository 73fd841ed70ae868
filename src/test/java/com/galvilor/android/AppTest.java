package com.galvilor.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvilor.backend.Backend;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public static void startBackend() {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("galvilor.api.base", "http://127.0.0.1:" + backend.port() + "/");
        }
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
}
