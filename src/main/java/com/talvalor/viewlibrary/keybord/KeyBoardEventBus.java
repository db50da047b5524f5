/*
 * A shared singleton. register attaches one global layout listener per callback to the activity's
 * decor view and stores a remover keyed by that callback, which unregister later runs. The
 * callback must be an Activity or a support Fragment: anything else fails the cast, and a fragment
 * without an activity fails on the null from getActivity.
 */
package com.talvalor.viewlibrary.keybord;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells registered screens (an activity, or a fragment through its activity) when the soft keyboard
 * opens or closes: the window's visible frame losing more than a quarter of the screen height
 * counts as the keyboard being shown.
 */
public class KeyBoardEventBus {
    private static final KeyBoardEventBus instance = new KeyBoardEventBus();
    private final Map<IkeyBoardCallback, Runnable> removers = new HashMap<>();

    public static KeyBoardEventBus getDefault() {
        return instance;
    }

    public void register(IkeyBoardCallback callback) {
        Activity activity = callback instanceof Activity ? (Activity) callback : ((Fragment) callback).getActivity();
        View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so layouts with the keyboard closed report nothing until a change.
            boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int height = root.getRootView().getHeight();
                // A root height of 2000 and a visible bottom of 1100 leave 900, which is above
                // 500, so the keyboard counts as shown; a bottom of 1900 leaves 100, so it counts
                // as hidden.
                boolean now = height - frame.bottom > height / 4;
                // Callbacks fire only on a change, not on every layout pass.
                if (now != shown) {
                    shown = now;
                    if (now) {
                        callback.onKeyBoardShow();
                    } else {
                        callback.onKeyBoardHidden();
                    }
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        removers.put(callback, () -> root.getViewTreeObserver().removeOnGlobalLayoutListener(listener));
    }

    public void unregister(IkeyBoardCallback callback) {
        // Unknown or already removed callbacks are ignored.
        Runnable remover = removers.remove(callback);
        if (remover != null) {
            remover.run();
        }
    }
}
