/*
 * Starts the app's launcher activity under Robolectric twice in one test and prints which screen
 * each start leads to. It also prints whether the first screen finished. The launcher is found by
 * a package-manager query for MAIN/LAUNCHER in this package, not by class name. Each run builds
 * that activity and moves the main looper one second ahead so that a delayed start can fire. It
 * then builds the activity that the next started intent names. Nothing is asserted: the result is
 * only printed.
 */
package com.talvalor.carstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start (not a test; run it with -Dtest=Launcher): starts the MAIN/LAUNCHER
 * activity under Robolectric, against the stand-in server ShopTest starts, and shows where it leads.
 */
public class Launcher extends ShopTest {

    @Test
    public void launch() throws Exception {
        System.out.println("stand-in server on http://127.0.0.1:" + server.getPort() + "/index.php/");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match. If the package declares no launcher activity, this throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        for (String run : new String[]{"first run", "later run"}) {
            // The class is loaded from the resolved name, so the loop follows whichever activity
            // the manifest marks as launcher.
            Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity first = Robolectric.buildActivity(type, main).setup().get();
            // One second of main-looper time must pass before the splash's next started intent can
            // be read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(first).getNextStartedActivity();
            Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println(run + ": " + type.getSimpleName() + " -> " + shown.getClass().getSimpleName()
                    + (first.isFinishing() ? " (splash finished)" : ""));
        }
    }
}
