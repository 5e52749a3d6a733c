package com.braberio.open;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braberio.backend.BackendStandIn;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test class against the backend stand-in: the app's base URLs point at it through lx.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class LxTestBase {
    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start();
        System.setProperty("lx.server", server.baseUrl());
    }

    /**
     * Each test is a fresh app start, but EventBus is process-wide: a main-thread delivery still queued when the last
     * test ended went with that test's looper, and left its poster marked busy, so no main-thread event would come again.
     */
    @Before
    public void resetEventBusMainPoster() throws Exception {
        Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
        field(HandlerPoster.class, "handlerActive").set(poster, false);
        Object queue = field(HandlerPoster.class, "queue").get(poster);
        field(queue.getClass(), "head").set(queue, null);
        field(queue.getClass(), "tail").set(queue, null);
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("lx.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies come back on it from other threads), 25 s at most by the wall clock. */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "");
    }

    protected static void waitFor(BooleanSupplier condition, Supplier<String> what) {
        long end = System.currentTimeMillis() + 25_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("not met in time: " + what.get() + "; server got " + server.received());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
