/*
 * Holds a splash screen for one second, then opens the guide on first run or the main screen
 * otherwise, and finishes itself. onCreate, onStop and onRestart share the one delayed runnable,
 * so the wait is cancelled when the screen goes to the background and starts over when it returns.
 */
package com.talvalor.carstore.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.talvalor.carstore.MainActivity;
import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseActivity;
import com.talvalor.carstore.utils.SPUtils;

public class SplashActivity extends BaseActivity {

    private Handler handler;
    private Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        handler = new Handler();

        runnable = () -> {
            // The first-run flag is read when the delay ends, not when the screen is created.
            if (SPUtils.isFirstRun()) {
                goGuide();
            } else {
                goHome();
            }
            // Finishing after either branch keeps the splash out of the back stack.
            finish();
        };

        //延迟1秒执行
        handler.postDelayed(runnable, 1000);
    }

    private void goGuide() {
        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(intent);
        // The flag is cleared only after the guide has been started, so later launches go straight
        // to the main screen.
        SPUtils.setFirstruned(false);
    }

    private void goHome() {
        // 跳转
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the pending callback stops a navigation from firing after the splash has left
        // the foreground; onRestart posts it again.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The delay starts again at a full second, not from the time that was left when the screen
        // stopped.
        handler.postDelayed(runnable, 1000);
    }

}
