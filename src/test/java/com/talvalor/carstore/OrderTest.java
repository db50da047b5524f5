/*
 * Tests booking, paying for and listing car-rental orders. placeOrder books through the app's API
 * directly, and the booking screen is driven through its views. at() turns day offsets from the
 * run's start time into the "yyyy-MM-dd HH:mm" strings the booking screen and the API take. goPay
 * fills in points and the protocol box, taps pay and idles the looper. payScreen then waits for
 * the started payment intent, whose extras carry the computed amounts. The traced numbers below
 * follow from the prices the tests assert: car 1 at 150 a day, car 2 at 300, and a 100 deposit.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.talvalor.carstore.activity.mine.MyAddressActivity;
import com.talvalor.carstore.activity.mine.MyOrderActivity;
import com.talvalor.carstore.activity.mine.OrderDetailActivity;
import com.talvalor.carstore.activity.pay.PayActivity;
import com.talvalor.carstore.activity.pay.PaySuccessActivity;
import com.talvalor.carstore.adapter.OrderPagerAdapter;
import com.talvalor.carstore.entity.MyOrderBean;
import com.talvalor.carstore.entity.PreOrderBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.StringUtils;
import com.talvalor.carstore.view.refresh.PtrFrameLayout;
import com.talvalor.viewlibrary.utils.time.TimeUtil;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class OrderTest extends ShopTest {
    /**
     * Fixed once when the class loads, so every at() call in a run measures from the same instant.
     */
    private static final long BASE = System.currentTimeMillis();

    /** "yyyy-MM-dd HH:mm" the given number of days from the start of the run. */
    static String at(int days) {
        // The L suffix keeps the product long. As an int, days * 86400000 would overflow once days
        // passes 24. at(1) is this time tomorrow.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(BASE + days * 86400000L));
    }

    /** Books a car for the user through the app's Api (an address, PreOrder, PayOrder); gives the order. */
    static MyOrderBean.DataBean placeOrder(String uid, String carId, int days) {
        Network n = Network.getInstance();
        // Adds an address on every call, so a user who places two orders ends up with two
        // identical addresses.
        n.addAddressApi().getData(uid, "广东省", "深圳市", "南山区", "科技园1号", 1).blockingFirst();
        PreOrderBean pre = n.preOrder().getData(uid, carId).blockingFirst().getData();
        // The rental runs from at(1) to at(1 + days). For example, days = 3 runs from tomorrow to
        // four days out. The pay call must answer with code "200".
        assertEquals("200", n.payOrder().getData(uid, carId, at(1), at(1 + days), pre.getOrder_num(), pre.getAddressId()).blockingFirst().getCode());
        // List 1 holds the just-placed order with the newest first, so get(0) is the order made
        // here.
        return n.myOrderApi().getData(uid, 1).blockingFirst().getData().get(0);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static OrderDetailActivity booking(String carId, String startTime, String endTime) {
        // type 5 together with car_id and the two times opens the screen as a new booking.
        Intent intent = new Intent().putExtra("type", 5).putExtra("car_id", carId)
                .putExtra("startTime", startTime).putExtra("endTime", endTime);
        OrderDetailActivity a = start(OrderDetailActivity.class, intent);
        // A non-empty car name shows that the booking's car details have loaded.
        waitFor(() -> !text(a, R.id.carName).isEmpty());
        return a;
    }

    private static void goPay(OrderDetailActivity a, String points, boolean protocol) {
        ((EditText) a.findViewById(R.id.et_code)).setText(points);
        ((CheckBox) a.findViewById(R.id.cbo_protocol)).setChecked(protocol);
        a.findViewById(R.id.goPay).performClick();
        // Idling runs the work the click posted, so the checks right after can read the toast or
        // started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payment screen the booking opens once the order is placed. */
    private static Intent payScreen(OrderDetailActivity a) {
        Intent[] pay = new Intent[1];
        // The array lets the lambda keep the intent it saw, because a local captured by a lambda
        // must be effectively final.
        waitFor(() -> (pay[0] = shadowOf(a).getNextStartedActivity()) != null);
        return pay[0];
    }

    @Test
    public void myOrdersListRefreshDeleteAndOpen() throws Exception {
        String uid = login();
        placeOrder(uid, "1", 3);
        placeOrder(uid, "2", 3);
        MyOrderActivity a = start(MyOrderActivity.class);
        OrderPagerAdapter pages = (OrderPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter();
        // Views of the first two tabs: unpaid orders and orders in progress.
        View unpaid = pages.getItem(0).getView(), going = pages.getItem(1).getView();
        ListView lv = unpaid.findViewById(R.id.lv);
        // Two orders exist, with the newest listed first: car 2 at 300 a day.
        waitFor(() -> lv.getChildCount() == 2);
        View row = lv.getChildAt(0);
        assertEquals("丰田凯美瑞 2.0L", ((TextView) row.findViewById(R.id.carName)).getText().toString());
        assertEquals("￥300元/天", ((TextView) row.findViewById(R.id.carPrice)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.status)).getText().toString());
        waitFor(() -> going.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        lv.getChildAt(0).findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog deletes car 2's order. The list drops to 1, and the server keeps
        // only car 1's order.
        waitFor(() -> lv.getCount() == 1);
        List<MyOrderBean.DataBean> left = Network.getInstance().myOrderApi().getData(uid, 1).blockingFirst().getData();
        assertEquals(1, left.size());
        assertEquals("大众朗逸 1.5L 自动", left.get(0).getCar_name());

        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the remaining row opens its detail as type 1 with the order's id.
        shadowOf(lv).performItemClick(0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("type", 0));
        assertEquals(left.get(0).getId(), detail.getLongExtra("id", 0));

        placeOrder(uid, "3", 3);
        ((PtrFrameLayout) unpaid.findViewById(R.id.ptr)).autoRefresh(true, 0);
        // A pull-to-refresh picks up the third order, and it appears at the top.
        waitFor(() -> lv.getCount() == 2);
        assertEquals("本田CR-V 1.5T", ((MyOrderBean.DataBean) lv.getItemAtPosition(0)).getCar_name());

        // refresh with the network down: the header closes
        PtrFrameLayout ptr = unpaid.findViewById(R.id.ptr);
        // Two seconds of idling lets the previous refresh header settle before the offline refresh
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        offline(() -> ptr.autoRefresh(true, 0));
        waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the failure toast, the header must close instead of staying in its refreshing
        // state.
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void bookCarWithChosenAddressPlacesOrderAndOpensPay() {
        String uid = login();
        Network.getInstance().addAddressApi().getData(uid, "广东省", "深圳市", "南山区", "科技园1号", 1).blockingFirst();
        Network.getInstance().addAddressApi().getData(uid, "北京市", "北京市", "朝阳区", "望京2号", 2).blockingFirst();
        // Car 1 for three days from tomorrow. The first address added is the one shown.
        OrderDetailActivity a = booking("1", at(1), at(4));
        assertEquals("大众朗逸 1.5L 自动", text(a, R.id.carName));
        assertEquals("3天", text(a, R.id.interval));
        assertEquals("广东省-深圳市-南山区-科技园1号", text(a, R.id.address));
        assertEquals("共200积分", text(a, R.id.tv_jifen));
        // the shown address is gone on the server: no order, so no payment screen
        int first = Network.getInstance().myAddressApi().getData(uid).blockingFirst().getData().get(0).getId();
        // Deleting the shown address on the server makes placing the order fail with the address
        // toast, and nothing starts.
        Network.getInstance().deleteAddressApi().getData(uid, first).blockingFirst();
        goPay(a, "", true);
        waitFor(() -> "请完善地址信息".equals(toast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.address).performClick();
        Intent select = shadowOf(a).getNextStartedActivity();
        assertEquals("select", select.getStringExtra("go"));
        // Select mode lists the one remaining address. Tapping it closes the list and fills the
        // booking's address.
        MyAddressActivity addresses = start(MyAddressActivity.class, select);
        ListView list = addresses.findViewById(R.id.my_list);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(addresses.isFinishing());
        assertEquals("北京市-朝阳区-望京2号", text(a, R.id.address));

        goPay(a, "", true);
        Intent pay = payScreen(a);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // With the full-price box unchecked, the amount to pay is the 100 deposit.
        assertEquals("100", pay.getStringExtra("price"));
        assertEquals("下单成功", toast());
        MyOrderBean.DataBean placed = Network.getInstance().myOrderApi().getData(uid, 1).blockingFirst().getData().get(0);
        assertEquals(pay.getStringExtra("order"), placed.getOrder_num());
        // The placed order stores the address chosen from the list.
        assertEquals("望京2号", Network.getInstance().orderDetail().getData(placed.getId()).blockingFirst().getData().getAddress());
    }

    @Test
    public void orderDetailShowsPaidPartsAndPaysTheNext() {
        String uid = login();
        MyOrderBean.DataBean o = placeOrder(uid, "1", 2);
        // Pays the 100 deposit on the two-day order before its detail is opened.
        Network.getInstance().payApi().getBalance(uid, o.getOrder_num(), "100", "0", "0", "100", "0").blockingFirst();
        OrderDetailActivity a = start(OrderDetailActivity.class, new Intent().putExtra("type", 2).putExtra("id", o.getId()));
        waitFor(() -> !text(a, R.id.carName).isEmpty());
        assertEquals("进行中", text(a, R.id.status));
        assertEquals("已支付", text(a, R.id.dPrice_start));
        assertEquals("未支付", text(a, R.id.zPrice_start));
        assertEquals("未支付", text(a, R.id.yPrice_start));
        // Two days at 150 make 300. With the 100 deposit paid, 200 of rent is due.
        assertEquals("总金额￥300.00", text(a, R.id.allPrice));
        assertEquals("当前需支付租金￥200.00", text(a, R.id.needPay));

        goPay(a, "", true);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("200", pay.getStringExtra("price"));
        // z_pay carries the 300 total, and d_pay is 0 because the deposit is already paid.
        assertEquals("300", pay.getStringExtra("z_pay"));
        assertEquals("0", pay.getStringExtra("d_pay"));
        assertEquals(o.getOrder_num(), pay.getStringExtra("order"));

        // After the remaining parts are paid, the final part shows as paid and the pay section is
        // hidden.
        Network.getInstance().payApi().getBalance(uid, o.getOrder_num(), "0", "300", "3000", "3200", "0").blockingFirst();
        OrderDetailActivity paid = start(OrderDetailActivity.class, new Intent().putExtra("type", 2).putExtra("id", o.getId()));
        waitFor(() -> "已支付".equals(text(paid, R.id.yPrice_start)));
        assertEquals(View.GONE, paid.findViewById(R.id.show_pay).getVisibility());
    }

    @Test
    public void bookingAmountsAndPointsDeduction() {
        String uid = login();
        Network.getInstance().addAddressApi().getData(uid, "广东省", "深圳市", "南山区", "科技园1号", 1).blockingFirst();
        OrderDetailActivity a = booking("1", at(1), at(4));
        // Three days at 150 make 450. Only the 100 deposit is due unless the all box is checked.
        assertEquals("100.00", text(a, R.id.dPrice));
        assertEquals("总金额￥450.00", text(a, R.id.allPrice));
        assertEquals("当前需支付定金￥100.00", text(a, R.id.needPay));
        CheckBox all = a.findViewById(R.id.allCheck);
        all.setChecked(true);
        assertEquals("当前需支付总金额￥450.00", text(a, R.id.needPay));
        all.setChecked(false);
        assertEquals("当前需支付定金￥100.00", text(a, R.id.needPay));

        // back from the payment screen each time: the same points take the same off, none take none
        for (String points : new String[]{"40", "40", ""}) {
            goPay(a, points, true);
            Intent pay = payScreen(a);
            assertEquals(points.isEmpty() ? "100" : "60", pay.getStringExtra("price"));
            assertEquals(points.isEmpty() ? "100" : "60", pay.getStringExtra("d_pay"));
            assertEquals("0", pay.getStringExtra("z_pay"));
            assertEquals(points.isEmpty() ? 0 : 40, pay.getIntExtra("jifen_value", 0));
            Robolectric.buildActivity(PayActivity.class, pay).setup().destroy();
        }
    }

    @Test
    public void pointsLimitsAndFullPointsPay() {
        String uid = login();
        Network.getInstance().addAddressApi().getData(uid, "广东省", "深圳市", "南山区", "科技园1号", 1).blockingFirst();
        OrderDetailActivity a = booking("1", at(1), at(2));
        ((CheckBox) a.findViewById(R.id.allCheck)).setChecked(true);
        assertEquals("当前需支付总金额￥150.00", text(a, R.id.needPay));
        // 250 is more than the user's points, and the booking showed 200. 180 is more than the 150
        // due. Neither starts a screen.
        goPay(a, "250", true);
        assertEquals("积分不足", toast());
        goPay(a, "180", true);
        assertEquals("积分大于支付金额", toast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        goPay(a, "150", true);
        // 150 points cover the full 150, so no payment screen opens. The booking finishes and the
        // success screen opens with start "0". The user keeps 200 − 150 = 50 points, and the order
        // is found in list 2.
        waitFor(a::isFinishing);
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("0", done.getStringExtra("start"));
        assertEquals("50", Network.getInstance().getInfoApi().getInfo(uid).blockingFirst().getData().getIntegral());
        MyOrderBean.DataBean o = Network.getInstance().myOrderApi().getData(uid, 2).blockingFirst().getData().get(0);
        assertEquals(done.getStringExtra("order"), o.getOrder_num());
    }

    private static void pick(OrderDetailActivity a, int viewId, Calendar c) {
        a.findViewById(viewId).performClick();
        // The date dialog opens first. Confirming it makes the time dialog the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookingValidations() {
        String uid = login();
        // "null" as both times leaves the rental period unset, so paying is refused with the time
        // toast.
        OrderDetailActivity a = booking("2", "null", "null");
        goPay(a, "", true);
        assertEquals("请完善时间信息", toast());

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 2);
        // Both ends fall on the same day, 9:30 to 21:30. Twelve hours count as 0 days and are
        // refused as under 24 hours.
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 30);
        pick(a, R.id.getStart, c);
        c.set(Calendar.HOUR_OF_DAY, 21);
        pick(a, R.id.getEnd, c);
        assertEquals("21:30", text(a, R.id.eTimeS));
        assertEquals("0天", text(a, R.id.interval));
        goPay(a, "", true);
        assertEquals("租车时间不能小于24小时", toast());

        // Moving the end two days later, still at 21:30, gives 2 days at 300 for car 2, a total of
        // 600. No address is set yet, so the address check is next.
        c.add(Calendar.DAY_OF_MONTH, 2);
        pick(a, R.id.getEnd, c);
        assertEquals("2天", text(a, R.id.interval));
        assertEquals("总金额￥600.00", text(a, R.id.allPrice));
        goPay(a, "", true);
        assertEquals("请完善地址信息", toast());

        Network.getInstance().addAddressApi().getData(uid, "广东省", "深圳市", "南山区", "科技园1号", 1).blockingFirst();
        // Posting the stored address on the default RxBus fills the booking's address without
        // opening the list.
        RxBus.getDefault().post(Network.getInstance().myAddressApi().getData(uid).blockingFirst().getData().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // An unchecked protocol box is the last check, and nothing starts.
        goPay(a, "", false);
        assertEquals("请勾选协议", toast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void notPayBlankAndWholeDays() {
        // notPayBlank is true for 500 and 0.5. It is false for "0", "0.00", a blank string and
        // null.
        assertTrue(StringUtils.notPayBlank("500"));
        assertTrue(StringUtils.notPayBlank("0.5"));
        assertFalse(StringUtils.notPayBlank("0"));
        assertFalse(StringUtils.notPayBlank("0.00"));
        assertFalse(StringUtils.notPayBlank(" "));
        assertFalse(StringUtils.notPayBlank(null));

        // TimeUtil.when counts whole 24-hour days. One minute short of two days gives 1, the same
        // day gives 0, and a null or empty time gives 0.
        assertEquals(2, TimeUtil.when("2030-01-01 10:00", "2030-01-03 10:00"));
        assertEquals(1, TimeUtil.when("2030-01-01 10:00", "2030-01-03 09:59"));
        assertEquals(0, TimeUtil.when("2030-01-01 10:00", "2030-01-01 23:00"));
        assertEquals(0, TimeUtil.when("2030-01-01 10:00", null));
        assertEquals(0, TimeUtil.when("", "2030-01-03 10:00"));
    }
}
