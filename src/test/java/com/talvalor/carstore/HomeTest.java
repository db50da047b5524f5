/*
 * Checks the home tab. Its three car lists and the banner fill from the server, and each entry
 * opens the expected screen with the expected id, url or number. Entries that need a user open
 * LoginActivity until login() is called, and the lists fill again when the tab's view is rebuilt.
 * tap clicks a view and returns the intent it started, null if none, and opens gives that intent's
 * class name.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvalor.carstore.activity.WebActivity;
import com.talvalor.carstore.activity.car.CarDetailActivity;
import com.talvalor.carstore.activity.car.CarListActivity;
import com.talvalor.carstore.activity.car.CarSearchActivity;
import com.talvalor.carstore.activity.car.HotCarMoreActivity;
import com.talvalor.carstore.activity.car.PlayCarDetailActivity;
import com.talvalor.carstore.activity.car.PlayCarMoreActivity;
import com.talvalor.carstore.activity.car.WeddingCarActivity;
import com.talvalor.carstore.activity.mine.LoginActivity;
import com.talvalor.carstore.activity.mine.MemberActivity;
import com.talvalor.carstore.activity.mine.MyCarActivity;
import com.talvalor.carstore.utils.SPUtils;

import org.junit.Test;

public class HomeTest extends ShopTest {

    private static Intent tap(MainActivity main, android.view.View view) {
        view.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap reads only its own
        // start.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String opens(MainActivity main, int id) {
        return tap(main, main.findViewById(id)).getComponent().getClassName();
    }

    @Test
    public void homeShowsSectionsAndEntriesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        RecyclerView hot = main.findViewById(R.id.hotCar), fresh = main.findViewById(R.id.car_new),
                play = main.findViewById(R.id.car_paying);
        ViewGroup banner = main.findViewById(R.id.banner);
        // All three lists must have rows before any is read.
        waitFor(() -> play.getChildCount() > 0 && hot.getChildCount() > 0 && fresh.getChildCount() > 0);
        assertEquals(3, hot.getAdapter().getItemCount());
        assertEquals(3, fresh.getAdapter().getItemCount());
        assertEquals(2, play.getAdapter().getItemCount());
        assertEquals(2, banner.getChildCount());
        // The home load also stores the shop's phone number, which the dial icon uses below.
        assertEquals("4008001234", SPUtils.getTel());
        TextView carName = hot.getChildAt(0).findViewById(R.id.carName), price = hot.getChildAt(0).findViewById(R.id.carPrice);
        assertEquals("大众朗逸 1.5L 自动", carName.getText().toString());
        assertEquals("¥150/天", price.getText().toString());
        // The first hot car has two tags.
        assertEquals(2, ((ViewGroup) hot.getChildAt(0).findViewById(R.id.carTag)).getChildCount());
        // rows bound again show their own tags only
        hot.getAdapter().notifyDataSetChanged();
        // notifyDataSetChanged rebinds on the next layout, and waiting until no layout is
        // requested makes sure that rebind has run before the tags are counted again.
        waitFor(() -> !hot.isLayoutRequested());
        assertEquals(2, ((ViewGroup) hot.getChildAt(0).findViewById(R.id.carTag)).getChildCount());
        assertEquals("丰田凯美瑞 2.0L", ((TextView) fresh.getChildAt(0).findViewById(R.id.carName)).getText().toString());
        assertEquals("周末海边自驾", ((TextView) play.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(3, ((ViewGroup) play.getChildAt(1).findViewById(R.id.tagLL)).getChildCount());

        // The car id goes as the string extra "id"; the first hot car's is "1".
        assertEquals("1", tap(main, hot.getChildAt(0)).getStringExtra("id"));
        Intent car = tap(main, fresh.getChildAt(0));
        assertEquals(CarDetailActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("2", car.getStringExtra("id"));
        Intent trip = tap(main, play.getChildAt(1));
        assertEquals(PlayCarDetailActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("2", trip.getStringExtra("id"));
        Intent web = tap(main, banner.getChildAt(0));
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.carshop.example/activity/spring", web.getStringExtra("url"));
        // The second banner has no link, so tapping it starts nothing.
        assertNull(tap(main, banner.getChildAt(1)));
        Intent dial = tap(main, main.findViewById(R.id.phone_icon));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // ids and screens are parallel arrays, where screens[i] is what ids[i] opens while logged
        // out; the last three need a user and open LoginActivity.
        int[] ids = {R.id.car_mine_go, R.id.goYuYue, R.id.car_marry, R.id.hotCarMore, R.id.newCarMore, R.id.playCarMore,
                R.id.car_member, R.id.car_manage, R.id.search_go};
        Class<?>[] screens = {CarListActivity.class, CarListActivity.class, WeddingCarActivity.class, HotCarMoreActivity.class,
                CarListActivity.class, PlayCarMoreActivity.class, LoginActivity.class, LoginActivity.class, LoginActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), opens(main, ids[i]));
        }
        // After login() the same three entries open their own screens.
        login();
        assertEquals(MemberActivity.class.getName(), opens(main, R.id.car_member));
        assertEquals(MyCarActivity.class.getName(), opens(main, R.id.car_manage));
        assertEquals(CarSearchActivity.class.getName(), opens(main, R.id.search_go));
        assertEquals(CarListActivity.class.getName(), opens(main, R.id.car_mine_go));

        // the tab's view made again, as from the back stack, fills its lists again
        FragmentManager tabs = main.getSupportFragmentManager();
        Fragment home = tabs.findFragmentByTag("home");
        // Detaching and reattaching rebuilds the fragment's view, so the new list is found through
        // home.getView().
        tabs.beginTransaction().detach(home).commitNow();
        tabs.beginTransaction().attach(home).commitNow();
        RecyclerView again = home.getView().findViewById(R.id.hotCar);
        waitFor(() -> again.getChildCount() > 0);
    }
}
