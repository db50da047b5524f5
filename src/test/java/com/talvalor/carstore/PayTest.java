/*
 * Drives payment through the JSBridge that the pay and member screens register on their WebView,
 * calling its onGoPay as the page would. Each test then checks the result in three places: the
 * screen that follows, the pay status of each part, and the user's balance. The status and balance
 * are read back from the server through the app's own Apis. Each test logs in a new user and
 * places a fresh order, so every balance starts at the 5000 that a refused payment leaves
 * untouched. The last test opens the result screen directly with the extras the pay screen sends.
 */
package com.talvalor.carstore;

import static com.talvalor.carstore.OrderTest.placeOrder;
import static com.talvalor.carstore.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.talvalor.carstore.activity.mine.MemberActivity;
import com.talvalor.carstore.activity.mine.MyOrderActivity;
import com.talvalor.carstore.activity.pay.PayActivity;
import com.talvalor.carstore.activity.pay.PaySuccessActivity;
import com.talvalor.carstore.entity.MyOrderBean;
import com.talvalor.carstore.entity.PaySuccessBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.JSBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends ShopTest {

    /**
     * The interface comes from the Robolectric shadow of the myWeb view under the name "bridge",
     * so tests call its Java methods directly and no page script runs.
     */
    private static JSBridge bridge(Activity a) {
        return (JSBridge) shadowOf((WebView) a.findViewById(R.id.myWeb)).getJavascriptInterface("bridge");
    }

    /** The pay screen as the order screen opens it for the deposit of the order. */
    private static PayActivity payDeposit(MyOrderBean.DataBean o, String price) {
        // Only d_pay carries the price; z_pay and y_pay are "0" and jifen_value is 0, which is why
        // only the deposit part reads as paid afterwards.
        return start(PayActivity.class, new Intent().putExtra("d_pay", price).putExtra("z_pay", "0").putExtra("y_pay", "0")
                .putExtra("jifen_value", 0).putExtra("price", price).putExtra("order", o.getOrder_num()));
    }

    /**
     * Blocks on the first reply of the detail Api; each call asks the server again, so two calls
     * are two fresh reads.
     */
    private static PaySuccessBean.DataBean parts(String orderNum) {
        return Network.getInstance().mPaySuccessApi().getDetialShow(orderNum).blockingFirst().getData();
    }

    private static String balance(String uid) {
        return Network.getInstance().getInfoApi().getInfo(uid).blockingFirst().getData().getBalance();
    }

    @Test
    public void balancePaysOrderAndMembership() {
        String uid = login();
        MyOrderBean.DataBean o = placeOrder(uid, "1", 3);
        PayActivity pay = payDeposit(o, "100");
        // Way "3" draws on the balance, so the deposit of 100 takes it from 5000 to 4900, as
        // asserted below.
        bridge(pay).onGoPay("100", "3", o.getOrder_num(), "租车押金支付", "租车押金支付");
        // The reply lands on a background thread, so the main looper is pumped until the pay
        // screen closes itself.
        waitFor(pay::isFinishing);
        Intent done = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1", done.getStringExtra("start"));
        assertEquals("100", done.getStringExtra("money"));
        // The deposit part reads 1 (paid) and the other part is still 0.
        assertEquals(1, parts(o.getOrder_num()).getD_pay_status());
        assertEquals(0, parts(o.getOrder_num()).getZ_pay_status());
        assertEquals("4900", balance(uid));

        MemberActivity member = start(MemberActivity.class);
        // The member fee uses "M" plus the uid as its order number and takes another 100, leaving
        // 4800; this screen reports by toast and closes instead of opening the result screen.
        bridge(member).onGoPay("100", "3", "M" + uid, "", "");
        waitFor(member::isFinishing);
        assertEquals("支付成功！", toast());
        assertEquals("4800", balance(uid));
    }

    @Test
    public void paymentServicesAnswerUnpaidAndBalanceMustCover() {
        String uid = login();
        MyOrderBean.DataBean o = placeOrder(uid, "4", 3);
        PayActivity pay = payDeposit(o, "500");
        for (String way : new String[]{"1", "2", "4"}) {
            // The toast count is read before each call so the wait can tell the new toast from the
            // one left by the previous way.
            int shown = ShadowToast.shownToastCount();
            bridge(pay).onGoPay("500", way, o.getOrder_num(), "租车押金支付", "租车押金支付");
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("支付失败", toast());
        }
        // A second pay screen asks for 10000 through y_pay, twice the 5000 the new user holds, so
        // way "3" must be refused.
        pay = start(PayActivity.class, new Intent().putExtra("y_pay", "10000").putExtra("price", "10000").putExtra("order", o.getOrder_num()));
        int shown = ShadowToast.shownToastCount();
        bridge(pay).onGoPay("10000", "3", o.getOrder_num(), "", "");
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("余额不足", toast());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
        PaySuccessBean.DataBean state = parts(o.getOrder_num());
        // The sum is 0 only if no part was marked paid by any of the four attempts.
        assertEquals(0, state.getD_pay_status() + state.getZ_pay_status() + state.getY_pay_status());
        assertEquals("5000", balance(uid));
    }

    @Test
    public void payResultShowsPartsAndLeads() {
        String uid = login();
        MyOrderBean.DataBean o = placeOrder(uid, "1", 3);
        // Pays 100 on the order through the pay Api before the screen opens, so the status the
        // screen loads shows the deposit as paid.
        Network.getInstance().payApi().getBalance(uid, o.getOrder_num(), "100", "0", "0", "100", "0").blockingFirst();
        PaySuccessActivity a = start(PaySuccessActivity.class, new Intent().putExtra("huiyuan", false)
                .putExtra("money", "100").putExtra("start", "1").putExtra("order", o.getOrder_num()));
        assertEquals("100元", text(a, R.id.tv_pay));
        assertEquals("订金", text(a, R.id.pay_start));
        // The part statuses arrive from the server after start, while the amount and label above
        // are present right after setup.
        waitFor(() -> "已支付".equals(text(a, R.id.dStart)));
        assertEquals("未支付", text(a, R.id.zStart));
        assertEquals("未支付", text(a, R.id.yStart));
        assertEquals("订金：100", text(a, R.id.tD));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_authentication).getVisibility());
        a.findViewById(R.id.tv_next_pay).performClick();
        assertEquals(MyOrderActivity.class.getName(), next(a));
        // Runs work posted by the first click before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_pay_accomplish).performClick();
        assertTrue(a.isFinishing());

        // With "huiyuan" true the screen uses its second layout: ll_one is hidden, the amount goes
        // to tv_paytwo, and its done button leads to MainActivity.
        PaySuccessActivity member = start(PaySuccessActivity.class, new Intent().putExtra("huiyuan", true).putExtra("money", "100"));
        assertEquals(View.GONE, member.findViewById(R.id.ll_one).getVisibility());
        assertEquals("100元", text(member, R.id.tv_paytwo));
        member.findViewById(R.id.tv_pay_accomplishTwo).performClick();
        assertEquals(MainActivity.class.getName(), next(member));
        assertTrue(member.isFinishing());
    }
}
