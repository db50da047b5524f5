/*
 * Taps through the mine tab's entries in both login states and checks which screen each one opens.
 * tapAll clicks the TOP ids and then every child of the detail container. It pairs each click with
 * the next started activity. When logged in, the screens must match TOP's targets followed by
 * ROWS. When logged out, every entry must lead to login. Logout must clear the stored user and
 * finish open screens. Logging in later must refresh an already open mine tab.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvalor.carstore.activity.MyFriendActivity;
import com.talvalor.carstore.activity.ServerActivity;
import com.talvalor.carstore.activity.identity.CheckIdentityActivity;
import com.talvalor.carstore.activity.mine.AboutUsActivity;
import com.talvalor.carstore.activity.mine.EditPersonActivity;
import com.talvalor.carstore.activity.mine.LoginActivity;
import com.talvalor.carstore.activity.mine.MemberActivity;
import com.talvalor.carstore.activity.mine.MyAddressActivity;
import com.talvalor.carstore.activity.mine.MyCarActivity;
import com.talvalor.carstore.activity.mine.MyCodeActivity;
import com.talvalor.carstore.activity.mine.MyGetActivity;
import com.talvalor.carstore.activity.mine.MyIdeaActivity;
import com.talvalor.carstore.activity.mine.MyOrderActivity;
import com.talvalor.carstore.activity.mine.MyProblemActivity;
import com.talvalor.carstore.activity.mine.MySendActivity;
import com.talvalor.carstore.activity.wallet.WalletActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MineTest extends ShopTest {
    /**
     * Row screens in the same order as the children of the detail container. The expected list
     * relies on a one-to-one match, so adding, removing or reordering a row there must be mirrored
     * here.
     */
    private static final Class<?>[] ROWS = {MyOrderActivity.class, MySendActivity.class, MyCodeActivity.class,
            ServerActivity.class, MyAddressActivity.class, MyCarActivity.class, MyFriendActivity.class,
            MyGetActivity.class, MyProblemActivity.class, MyIdeaActivity.class, AboutUsActivity.class};
    /**
     * Top-area entries, tapped before the rows. edit_person and headImg both open the profile edit
     * screen.
     */
    private static final int[] TOP = {R.id.wallet, R.id.identify, R.id.edit_person, R.id.member, R.id.headImg};

    private static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        return main;
    }

    /** The screens the top entries and every row open, in order. */
    private static List<String> tapAll(MainActivity main) {
        List<String> opened = new ArrayList<>();
        for (int id : TOP) {
            main.findViewById(id).performClick();
            // next is read right after each click, so each started screen is paired with its own
            // tap.
            opened.add(next(main));
        }
        ViewGroup rows = main.findViewById(R.id.detail);
        // Every child of detail is tapped, so an extra child adds an entry to the result and
        // breaks the equality in profileRowsAndLogout.
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).performClick();
            opened.add(next(main));
        }
        return opened;
    }

    @Test
    public void profileRowsAndLogout() {
        String uid = login();
        String name = Network.getInstance().getInfoApi().getInfo(uid).blockingFirst().getData().getUsername();
        MainActivity main = mineTab();
        TextView loginGo = main.findViewById(R.id.login_go);
        // The username shows only after the tab's user load completes, so the test waits for it
        // before checking the other fields.
        waitFor(() -> name.equals(loginGo.getText().toString()));
        assertEquals("未认证", ((TextView) main.findViewById(R.id.textIdentify)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.logout).getVisibility());

        List<String> expected = new ArrayList<>(Arrays.asList(WalletActivity.class.getName(),
                CheckIdentityActivity.class.getName(), EditPersonActivity.class.getName(),
                MemberActivity.class.getName(), EditPersonActivity.class.getName()));
        for (Class<?> row : ROWS) {
            expected.add(row.getName());
        }
        assertEquals(expected, tapAll(main));
        ((ViewGroup) main.findViewById(R.id.detail)).getChildAt(1).performClick();
        assertEquals(uid, shadowOf(main).getNextStartedActivity().getStringExtra("uid"));

        // A second activity is opened to check that logout finishes screens other than main as
        // well.
        AboutUsActivity other = start(AboutUsActivity.class);
        main.findViewById(R.id.logout).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        // Logout resets uid and name to empty strings, not to null.
        assertEquals("", SPUtils.getUid());
        assertEquals("", SPUtils.getName());
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void loggedOutEveryEntryAsksForLogin() {
        MainActivity main = mineTab();
        assertEquals(View.GONE, main.findViewById(R.id.logout).getVisibility());
        // When logged out, each top entry and row opens login instead of its own screen.
        for (String opened : tapAll(main)) {
            assertEquals(LoginActivity.class.getName(), opened);
        }
        main.findViewById(R.id.login_go).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));

        // logged in from here: the new main screen's update reaches this tab too
        login();
        start(MainActivity.class);
        // The old main's mine tab shows logout only after the newly started main has loaded the
        // user.
        waitFor(() -> main.findViewById(R.id.logout).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.wallet).performClick();
        assertEquals(WalletActivity.class.getName(), next(main));
    }
}
