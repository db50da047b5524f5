/*
 * Checks the points screen: the total it shows, the one record the server gives a new user, and
 * the two tabs that swap the record list for the rules. The server's total is stored in SPUtils
 * before the screen opens, and the screen then shows that stored 200.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvalor.carstore.activity.mine.MyCodeActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;

import org.junit.Test;

public class PointsTest extends ShopTest {

    @Test
    public void storedTotalRecordsAndRulesTab() {
        String uid = login();
        SPUtils.setIntegral(Network.getInstance().getInfoApi().getInfo(uid).blockingFirst().getData().getIntegral());
        MyCodeActivity screen = start(MyCodeActivity.class);
        View root = screen.getWindow().getDecorView();
        assertEquals("200", ((TextView) screen.findViewById(R.id.tvIntegral)).getText().toString());
        ListView records = screen.findViewById(R.id.show_detail);
        // Records load over the network, so the test waits for the adapter to hold the single
        // sign-up entry.
        waitFor(() -> records.getAdapter().getCount() == 1);
        // Robolectric builds no list rows on its own; populateItems makes them from the adapter so
        // getChildAt(0) exists.
        shadowOf(records).populateItems();
        View row = records.getChildAt(0);
        assertEquals("新用户赠送", ((TextView) row.findViewById(R.id.codeTitle)).getText().toString());
        assertEquals("+200", ((TextView) row.findViewById(R.id.codeIntegral)).getText().toString());

        // Each tab is clicked by its text and swaps which of show_rule and the record list is
        // visible.
        WalletTest.click(root, "积分规则");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show_rule).getVisibility());
        assertEquals(View.GONE, records.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line_rule).getVisibility());
        WalletTest.click(root, "积分明细");
        assertEquals(View.VISIBLE, records.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.show_rule).getVisibility());
        WalletTest.click(root, "返回");
        assertTrue(screen.isFinishing());
    }
}
