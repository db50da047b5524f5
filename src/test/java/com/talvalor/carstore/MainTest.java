/*
 * Checks the main screen's bottom tabs and the mine tab's filled-in user data. shown() finds the
 * single visible fragment after each tap. The test logs in and uploads three identity photos
 * through the app's own network layer. It then starts a second main screen and reads the first
 * one's mine-tab views and the stored preferences.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.talvalor.carstore.fragment.find.FindFragment;
import com.talvalor.carstore.fragment.homepage.HomepageFragment;
import com.talvalor.carstore.fragment.mine.MineFragment;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

public class MainTest extends ShopTest {

    /** The one tab fragment the user sees. */
    private static Class<?> shown(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Fails as soon as a second visible fragment turns up, so a tab switch that leaves
                // the old tab showing is caught. The method returns null when no fragment is
                // visible.
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchAndLoggedInInfoFillsMineTab() {
        String uid = login();
        MainActivity main = start(MainActivity.class);
        assertEquals(HomepageFragment.class, shown(main));
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals(MineFragment.class, shown(main));
        TextView state = main.findViewById(R.id.textIdentify), name = main.findViewById(R.id.login_go);

        // the identity photos go in; the screen then opens the main screen again, whose load updates the open mine tab
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uid", uid);
        // Three one-byte JPEG parts, image1 to image3, are added next to the uid field.
        for (int i = 1; i <= 3; i++) {
            form.addFormDataPart("image" + i, i + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}));
        }
        // blockingFirst holds this thread until the upload's response arrives, so the server has
        // the photos before the main screen starts again.
        Network.getInstance().upUserImage().getData(form.build().parts()).blockingFirst();
        // The views checked below belong to the first main screen. They change only because this
        // new start loads the user again.
        start(MainActivity.class);
        waitFor(() -> "认证中".equals(state.getText().toString()));
        assertEquals(Network.getInstance().getInfoApi().getInfo(uid).blockingFirst().getData().getUsername(), name.getText().toString());
        // The stored name must equal the name the tab displays.
        assertEquals(name.getText().toString(), SPUtils.getName());
        assertEquals("200", SPUtils.getIntegral());
        assertEquals("5000", SPUtils.getBalance());
        assertEquals("1", SPUtils.getIdentify());

        // Switching through the tabs again after the update checks that each tap still shows
        // exactly one fragment.
        main.findViewById(R.id.tab_find).performClick();
        assertEquals(FindFragment.class, shown(main));
        main.findViewById(R.id.tab_home).performClick();
        assertEquals(HomepageFragment.class, shown(main));
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals(MineFragment.class, shown(main));
    }
}
