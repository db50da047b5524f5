/*
 * Tests the web-page screens: each loads its page address with the user's uid, registers the
 * JSBridge under "bridge", and walks back through the WebView history before closing. The second
 * test calls the bridge's methods as page script would and checks the intents, dial numbers,
 * toasts and JavaScript that each produces. It then drives the profile page's file input through
 * the chrome client's chooser for gallery and camera. Robolectric's WebView runs no pages, so
 * loaded addresses, history entries and page-finished events are read or fed through its shadow.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talvalor.carstore.activity.ServerActivity;
import com.talvalor.carstore.activity.WebActivity;
import com.talvalor.carstore.activity.car.CarDetailActivity;
import com.talvalor.carstore.activity.car.CarListActivity;
import com.talvalor.carstore.activity.car.CarSearchActivity;
import com.talvalor.carstore.activity.car.HotCarMoreActivity;
import com.talvalor.carstore.activity.car.PlayCarDetailActivity;
import com.talvalor.carstore.activity.car.PlayCarMoreActivity;
import com.talvalor.carstore.activity.car.WeddingCarActivity;
import com.talvalor.carstore.activity.mine.AgreementActivity;
import com.talvalor.carstore.activity.mine.EditPersonActivity;
import com.talvalor.carstore.activity.mine.LoginActivity;
import com.talvalor.carstore.activity.mine.MemberActivity;
import com.talvalor.carstore.activity.mine.OrderDetailActivity;
import com.talvalor.carstore.utils.JSBridge;
import com.talvalor.carstore.utils.SPUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WebTest extends ShopTest {
    private static final String LINK = "https://www.carshop.example/activity/spring";

    private static WebView web(Activity a) {
        WebView web = a.findViewById(R.id.myWeb);
        // Some layouts name the WebView my_web, so that id is tried when myWeb is missing.
        return web != null ? web : a.findViewById(R.id.my_web);
    }

    private static JSBridge bridge(Activity a) {
        return (JSBridge) shadowOf(web(a)).getJavascriptInterface("bridge");
    }

    private static boolean tap(View view, String text) {
        // Matches the exact text and returns true only once a matching view's click ran a
        // listener; otherwise the search goes on.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Intent next(Activity a, Class<?> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void screensOpenTheirPageWithUidAndBackWalksHistory() {
        String uid = login();
        String shop = "https://app.carshop.example/#/", store = "https://app.carstore.example/#/", q = "?uid=" + uid + "&type=mobile";
        // Each row holds the screen, its launch intent (null means an empty one) and the expected
        // address. Car pages add uid and type=mobile, the detail pages append id from the "id"
        // extra, and the member and profile pages on the other host carry only the uid.
        Object[][] screens = {
                {WebActivity.class, new Intent().putExtra("url", LINK), LINK},
                {WeddingCarActivity.class, null, shop + "weddingCar" + q},
                {CarListActivity.class, null, shop + "carList" + q},
                {CarSearchActivity.class, null, shop + "carSearch" + q},
                {HotCarMoreActivity.class, null, shop + "hotCarMore" + q},
                {PlayCarMoreActivity.class, null, shop + "playCarMore" + q},
                {CarDetailActivity.class, new Intent().putExtra("id", "2"), shop + "carDetail" + q + "&id=2"},
                {PlayCarDetailActivity.class, new Intent().putExtra("id", "1"), shop + "playCarDetail" + q + "&id=1"},
                {ServerActivity.class, null, shop + "server" + q},
                {AgreementActivity.class, null, shop + "agreement" + q},
                {MemberActivity.class, null, store + "my-member?is_member=true&uid=" + uid},
                {EditPersonActivity.class, null, store + "my-editIndex?uid=" + uid}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = start((Class<? extends Activity>) s[0], s[1] == null ? new Intent() : (Intent) s[1]);
            WebView web = web(a);
            assertEquals(s[2], shadowOf(web).getLastLoadedUrl());
            assertNotNull(bridge(a));
            // Two entries are pushed, so the first back steps from /next to the page and keeps the
            // screen open; the second finds nothing earlier and closes it.
            shadowOf(web).pushEntryToHistory((String) s[2]);
            shadowOf(web).pushEntryToHistory(s[2] + "/next");
            a.onBackPressed();
            assertFalse(a.isFinishing());
            a.onBackPressed();
            assertTrue(s[0] + " closes when the history is done", a.isFinishing());
        }
    }

    @Test
    public void bridgeCallsAnswerThePage() throws Exception {
        login();
        start(MainActivity.class);
        // The main screen fetches the user's info on start; this waits until a name has been
        // stored.
        waitFor(() -> !SPUtils.getName().isEmpty());

        CarDetailActivity car = start(CarDetailActivity.class, new Intent().putExtra("id", "2"));
        JSBridge bridge = bridge(car);
        // onGo opens a further detail screen for the given car id.
        bridge.onGo("3");
        assertEquals("3", next(car, CarDetailActivity.class).getStringExtra("id"));
        bridge.onPay("2", "2030-05-01 10:00", "2030-05-03 10:00");
        Intent book = next(car, OrderDetailActivity.class);
        // Booking opens the order screen with type 5 plus the car and both times as given.
        assertEquals(5, book.getIntExtra("type", 0));
        assertEquals("2", book.getStringExtra("car_id"));
        assertEquals("2030-05-01 10:00", book.getStringExtra("startTime"));
        assertEquals("2030-05-03 10:00", book.getStringExtra("endTime"));
        bridge.notLogin();
        next(car, LoginActivity.class);
        // With "1" the page's own number is dialled; with "0", below, the phone stored in SPUtils
        // is dialled instead.
        bridge.onCall("13800000000", "1");
        Intent dial = shadowOf(car).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
        SPUtils.setTel("4008001234");
        bridge.onCall("13800000000", "0");
        assertEquals("tel:4008001234", shadowOf(car).getNextStartedActivity().getDataString());
        // the page calls share on its own thread; without WeChat the share fails
        for (Runnable share : new Runnable[]{() -> bridge.openFriend("t", "m", "", LINK), () -> bridge.openCircle("t", "m", "", LINK)}) {
            int shown = ShadowToast.shownToastCount();
            Thread page = new Thread(share);
            page.start();
            // The failure toast is posted to the main looper, which waitFor runs, so both the
            // thread's end and a new toast are awaited.
            waitFor(() -> !page.isAlive() && ShadowToast.shownToastCount() > shown);
            assertEquals("分享失败", toast());
        }
        // a page address with an apostrophe reaches the page's mobileMethod as it is
        WebView page = web(car);
        // Feeding the page-finished event makes the screen evaluate script whose tail is the
        // address, apostrophe unchanged, followed by a closing quote and parenthesis.
        shadowOf(page).getWebViewClient().onPageFinished(page, LINK + "?q=it's");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().endsWith("?q=it's\")"));
        bridge.onBack();
        assertTrue(car.isFinishing());

        // the profile page reports a saved edit: the main screen reloads the user's info
        EditPersonActivity edit = start(EditPersonActivity.class);
        // The name is cleared first, so the wait below passes only once the reload has stored a
        // name again.
        SPUtils.setName("");
        bridge(edit).callback("新昵称");
        assertTrue(edit.isFinishing());
        waitFor(() -> !SPUtils.getName().isEmpty());

        // the page's file input: gallery hands the picked image back, cancelled camera hands back nothing
        edit = start(EditPersonActivity.class);
        WebView web = web(edit);
        AtomicReference<Uri[]> files = new AtomicReference<>();
        // Returning true means the screen will answer the callback itself; it shows a sheet
        // offering gallery and camera.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, files::set, null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(tap(sheet.getWindow().getDecorView(), "相册"));
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The picked image's Uri, sent as the data of the result intent, reaches the callback as a
        // one-element array.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, files.get());
        // A second chooser call is made because each callback answers one pick.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, files::set, null);
        // FileProvider keeps the storage roots it met first in this JVM; each Robolectric test has its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // files still held the gallery image, so null proves the cancelled camera answered the
        // callback with null.
        assertNull(files.get());
    }
}
