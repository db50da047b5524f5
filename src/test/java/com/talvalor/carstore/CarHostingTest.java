/*
 * Robolectric tests of the car hosting form in MyCarActivity. One test fills every field, attaches
 * two photos through a faked gallery result, and checks the trustee form recorded by the test
 * server, including the uploaded bytes. The other submits while filling fields one at a time, to
 * pin the order of the validation toasts.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvalor.carstore.activity.mine.MyCarActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

public class CarHostingTest extends ShopTest {

    /**
     * Same order as the values and keys arrays in the first test, matched index by index.
     */
    private static final int[] FIELDS = {R.id.etName, R.id.etMobile, R.id.etCarPlate, R.id.etCarBrand,
            R.id.etCarType, R.id.etCarYear, R.id.etCarPrice, R.id.etRemark};

    private static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the grid's add button and hands back the given files as the gallery's pick. */
    private static void pick(MyCarActivity screen, String... names) throws IOException {
        RecyclerView grid = screen.findViewById(R.id.car_recycler);
        waitFor(() -> grid.getChildCount() > 0);
        // The add tile is the grid's last child.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        // Robolectric does not answer the picker, so the request is captured and a result is
        // delivered by hand.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        ClipData clip = null;
        for (int i = 0; i < names.length; i++) {
            File file = new File(screen.getCacheDir(), names[i]);
            // The first byte is the file's index, so side.png holds 1, 7, 7, which the upload
            // check expects.
            Files.write(file.toPath(), new byte[]{(byte) i, 7, 7});
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // ClipData needs its first item in the constructor; later files are appended.
            if (clip == null) clip = new ClipData("pics", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        // One tile per picked photo, plus the add tile.
        waitFor(() -> grid.getChildCount() == names.length + 1);
    }

    @Test
    public void formAndPhotosReachServer() throws Exception {
        String uid = login();
        MyCarActivity screen = start(MyCarActivity.class);
        String[] values = {"张三", "16612345678", "粤B12345", "丰田", "凯美瑞", "3年", "200000", "车况良好"};
        for (int i = 0; i < FIELDS.length; i++) set(screen, FIELDS[i], values[i]);
        pick(screen, "front.png", "side.png");
        // Counting first lets only the new submission be checked.
        int before = server.forms("trustee").size();
        screen.findViewById(R.id.submitButton).performClick();
        waitFor(screen::isFinishing);

        List<JSONObject> forms = server.forms("trustee");
        assertEquals(before + 1, forms.size());
        JSONObject sent = forms.get(before);
        assertEquals(uid, sent.getString("uid"));
        // Server field names, index-aligned with FIELDS; for example, etCarType is sent as typea.
        String[] keys = {"username", "mobile", "plate", "brand", "typea", "cart_year", "cart_price", "remarks"};
        for (int i = 0; i < keys.length; i++) assertEquals(values[i], sent.getJSONObject("fields").getString(keys[i]));
        JSONArray images = sent.getJSONArray("images");
        assertEquals(2, images.size());
        // Images arrive in pick order.
        assertTrue(images.getString(0).endsWith("front.png"));
        assertTrue(images.getString(1).endsWith("side.png"));
        // Fetches the stored second photo from the test server's port to prove its bytes arrived
        // unchanged.
        String url = "http://127.0.0.1:" + server.getPort() + "/index.php/" + images.getString(1);
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(new byte[]{1, 7, 7}, stored);
    }

    private static void submit(MyCarActivity screen, String toast) {
        screen.findViewById(R.id.submitButton).performClick();
        // The toast is read with no wait after the click.
        assertEquals(toast, toast());
    }

    @Test
    public void emptyFieldsToastedInCheckOrder() throws Exception {
        login();
        MyCarActivity screen = start(MyCarActivity.class);
        int before = server.forms("trustee").size();
        submit(screen, "姓名不能为空");
        set(screen, R.id.etName, "张三");
        submit(screen, "手机号不能为空");
        set(screen, R.id.etMobile, "12812345678");
        // A number starting with 128 is refused as malformed, while one starting with 199 passes.
        submit(screen, "手机号格式不正确");
        set(screen, R.id.etMobile, "19912345678");
        submit(screen, "车牌号不能为空");
        set(screen, R.id.etCarPlate, "粤B12345");
        submit(screen, "车俩品牌不能为空");
        set(screen, R.id.etCarBrand, "丰田");
        submit(screen, "车俩款型不能为空");
        set(screen, R.id.etCarType, "凯美瑞");
        submit(screen, "车俩年限不能为空");
        set(screen, R.id.etCarYear, "3年");
        // Photos are checked before the price, even though the price field comes earlier in
        // FIELDS.
        submit(screen, "车俩图片不能为空");
        pick(screen, "car.png");
        submit(screen, "裸车价不能为空");
        set(screen, R.id.etCarPrice, "200000");
        submit(screen, "备注不能为空");
        // After all the refusals, the button is still enabled and no form has reached the server.
        assertTrue(screen.findViewById(R.id.submitButton).isEnabled());
        assertEquals(before, server.forms("trustee").size());
    }
}
