/*
 * Robolectric tests of the address book. They cover adding, editing, switching the default and
 * deleting through MyAddressActivity and AddAddressActivity, choosing an address for an order, and
 * the form's refusals. Started activities are not launched by the framework here, so each helper
 * captures the intent a screen fires and starts the target itself. The tests then wait on the list
 * adapter, because the data arrives asynchronously.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvalor.carstore.activity.mine.AddAddressActivity;
import com.talvalor.carstore.activity.mine.MyAddressActivity;
import com.talvalor.carstore.activity.mine.OrderDetailActivity;
import com.talvalor.carstore.entity.AddressBean;
import com.talvalor.carstore.network.Network;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends ShopTest {

    private static void fill(AddAddressActivity form, String province, String city, String area, String address) {
        ((EditText) form.findViewById(R.id.et_province)).setText(province);
        ((EditText) form.findViewById(R.id.et_city)).setText(city);
        ((EditText) form.findViewById(R.id.et_area)).setText(area);
        ((EditText) form.findViewById(R.id.et_address)).setText(address);
    }

    /**
     * Checks that the add button targets the form, opens the form from that intent, saves, and
     * waits for the form to finish before returning.
     */
    private static void add(MyAddressActivity screen, String province, String city, String area, String address) {
        screen.findViewById(R.id.addLocation).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), intent.getComponent().getClassName());
        AddAddressActivity form = start(AddAddressActivity.class, intent);
        fill(form, province, city, area, address);
        form.findViewById(R.id.tv_save).performClick();
        waitFor(form::isFinishing);
    }

    private static View row(ListView list, int i) {
        // Lays out rows for the adapter's current data so that getChildAt finds them.
        shadowOf(list).populateItems();
        return list.getChildAt(i);
    }

    private static String text(ListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.location_text)).getText().toString();
    }

    private static boolean isDefault(ListView list, int i) {
        return ((CheckBox) row(list, i).findViewById(R.id.my_check_box)).isChecked();
    }

    @Test
    public void addEditSetDefaultDelete() {
        String uid = login();
        MyAddressActivity screen = start(MyAddressActivity.class);
        ListView list = screen.findViewById(R.id.my_list);
        add(screen, "广东省", "深圳市", "南山区", "科技园1号");
        // Each add is confirmed in the list before the next one starts.
        waitFor(() -> list.getAdapter().getCount() == 1);
        add(screen, "北京市", "北京市", "朝阳区", "望京2号");
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The test expects rows joined with dashes, and for the second row 北京市 appears once, so a
        // city equal to its province is left out.
        assertEquals("广东省-深圳市-南山区-科技园1号", text(list, 0));
        assertEquals("北京市-朝阳区-望京2号", text(list, 1));
        // The first saved address becomes the default.
        assertTrue(isDefault(list, 0));
        assertFalse(isDefault(list, 1));
        // Outside select mode, a row tap leaves the screen open.
        row(list, 0).performClick();
        assertFalse(screen.isFinishing());

        row(list, 1).findViewById(R.id.edit_location).performClick();
        AddAddressActivity form = start(AddAddressActivity.class, shadowOf(screen).getNextStartedActivity());
        EditText address = form.findViewById(R.id.et_address);
        // The test waits for the stored street to appear before reading the other fields.
        waitFor(() -> "望京2号".contentEquals(address.getText()));
        assertEquals("朝阳区", ((EditText) form.findViewById(R.id.et_area)).getText().toString());
        assertFalse(((CheckBox) form.findViewById(R.id.cb_default)).isChecked());
        address.setText("望京3号");
        ((CheckBox) form.findViewById(R.id.cb_default)).setChecked(true);
        form.findViewById(R.id.tv_save).performClick();
        // Waits for both the form closing and the list refreshing with row 1 as the default.
        waitFor(() -> form.isFinishing() && isDefault(list, 1));
        assertEquals("北京市-朝阳区-望京3号", text(list, 1));
        // Marking one address as default clears the other.
        assertFalse(isDefault(list, 0));

        row(list, 0).findViewById(R.id.changeDefault).performClick();
        waitFor(() -> isDefault(list, 0) && !isDefault(list, 1));

        // Deleting needs the positive button of the confirmation dialog.
        row(list, 1).findViewById(R.id.delete_location).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Reads straight from the API to prove the server kept only the first address, and kept it
        // as the default.
        List<AddressBean.DataBean> stored = Network.getInstance().myAddressApi().getData(uid).blockingFirst().getData();
        assertEquals(1, stored.size());
        assertEquals("科技园1号", stored.get(0).getAddress());
        assertEquals(1, stored.get(0).getDef());
    }

    @Test
    public void selectModeHandsTappedAddressToOrder() {
        String uid = login();
        // Seeds two addresses directly through the API, skipping the form.
        Network.getInstance().addAddressApi().getData(uid, "广东省", "深圳市", "南山区", "科技园1号", 1).blockingFirst();
        Network.getInstance().addAddressApi().getData(uid, "浙江省", "杭州市", "西湖区", "文三路5号", 2).blockingFirst();
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent().putExtra("type", 5).putExtra("car_id", "1"));
        TextView address = order.findViewById(R.id.address);
        // The order screen starts with the first seeded address.
        waitFor(() -> "广东省-深圳市-南山区-科技园1号".contentEquals(address.getText()));

        address.performClick();
        Intent intent = shadowOf(order).getNextStartedActivity();
        // The select extra puts the list into picking mode.
        assertEquals("select", intent.getStringExtra("go"));
        MyAddressActivity picker = start(MyAddressActivity.class, intent);
        ListView list = picker.findViewById(R.id.my_list);
        waitFor(() -> list.getAdapter().getCount() == 2);
        row(list, 1).performClick();
        // Here a row tap finishes the picker, and the order's address changes with no wait.
        assertTrue(picker.isFinishing());
        assertEquals("浙江省-杭州市-西湖区-文三路5号", address.getText().toString());
    }

    @Test
    public void formRefusesMissingRegionOrStreet() {
        login();
        AddAddressActivity form = start(AddAddressActivity.class, new Intent().putExtra("type", "0"));
        // A lone space counts as a missing city, and the region is checked before the street.
        fill(form, "广东省", " ", "南山区", "科技园1号");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写所在地区", toast());
        fill(form, "广东省", "深圳市", "南山区", "  ");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请填写详细地址", toast());
        // Refused saves leave the form open.
        assertFalse(form.isFinishing());
    }
}
