package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talvalor.carstore.activity.welcome.GuideActivity;
import com.talvalor.carstore.activity.welcome.SplashActivity;
import com.talvalor.carstore.utils.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensGuideThenMain() {
        assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
