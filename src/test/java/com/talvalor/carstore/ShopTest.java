package com.talvalor.carstore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

/** Base of the app's tests: one stand-in server on 127.0.0.1 for the run, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected static final ShopServer server;
    private static final AtomicInteger phones = new AtomicInteger();

    static {
        try {
            server = ShopServer.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String host = "http://127.0.0.1:" + server.getPort() + "/index.php/";
        System.setProperty("carstore.baseUrl", host);
        System.setProperty("carstore.uploadUrl", host + "api/user/uploadsBackgroundImagePic2");
    }

    /** A phone number no other test has used in this run. */
    protected static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet() + (int) (ProcessHandle.current().pid() % 1000) * 10000);
    }

    /** Logs a new user in on the server through the app's own Api and stores the uid as LoginActivity does. */
    protected static String login() {
        String phone = newPhone();
        Network.getInstance().getMessageApi().getCode(phone).blockingFirst();
        String uid = Network.getInstance().loginApi().login(phone, server.lastCode(phone)).blockingFirst().getData().getUid();
        SPUtils.setUid(uid);
        return uid;
    }

    /** Runs the main looper until the condition holds (network answers arrive on background threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Lets replies still on their way land in the test that asked for them, not in the next one. */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, or null. */
    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected interface Step {
        void run() throws Exception;
    }

    /** Runs a step with the app's network down (its Api pointed at a closed port); requests it starts fail. */
    protected static void offline(Step step) throws Exception {
        Field field = Network.class.getDeclaredField("network");
        field.setAccessible(true);
        Object online = Network.getInstance();
        String base = System.getProperty("carstore.baseUrl");
        System.setProperty("carstore.baseUrl", "http://127.0.0.1:1/index.php/");
        field.set(null, new Network());
        try {
            step.run();
        } finally {
            field.set(null, online);
            System.setProperty("carstore.baseUrl", base);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
