/*
 * Checks the splash and guide screens with a plain Robolectric runner, driving the main looper's
 * clock by hand. launch builds the splash, optionally stops it partway, checks that the next
 * screen starts only after one second of shown time, and returns that screen's intent. In the
 * first test, the first launch opens the guide and the second opens main.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talvalor.carstore.activity.welcome.GuideActivity;
import com.talvalor.carstore.activity.welcome.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch(boolean leaveAndReturn) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        if (leaveAndReturn) {
            // The splash shows for 500 ms and is then stopped; the 2000 ms that pass while it is
            // stopped must start nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            splash.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertNull(shadowOf(splash.get()).peekNextStartedActivity());
            splash.restart().resume();
        }
        // Either way, 900 ms of shown time starts nothing, and the next 100 ms, 1000 in all, start
        // the next screen and finish the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensGuideThenMain() {
        assertEquals(GuideActivity.class.getName(), launch(false).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch(true).getComponent().getClassName());
    }

    @Test
    public void guideHasThreePagesAndOnlyTheThirdLeadsOn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        int[] art = {R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = null;
            // The pager holds only some pages as children, so the one showing page i is found by
            // its drawable's resource id.
            for (int c = 0; c < pager.getChildCount(); c++) {
                ImageView v = (ImageView) pager.getChildAt(c);
                if (shadowOf(v.getDrawable()).getCreatedFromResId() == art[i]) {
                    page = v;
                }
            }
            page.performClick();
            Intent next = shadowOf(guide).getNextStartedActivity();
            // Only the third page's tap starts MainActivity; the first two start nothing.
            assertEquals(i == 2 ? MainActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
        }
        // The guide finishes once it has led on.
        assertTrue(guide.isFinishing());
    }
}
