/*
 * Robolectric test that two favourited cars show in MyGetActivity's grid with name and daily
 * price, and that tapping one opens CarDetailActivity with that car's id.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talvalor.carstore.activity.car.CarDetailActivity;
import com.talvalor.carstore.activity.mine.MyGetActivity;

import org.junit.Test;

public class FavouriteTest extends ShopTest {

    @Test
    public void savedCarsShownAndTapOpensCarDetail() {
        String uid = login();
        // Seeds favourites for cars 2 and 3 on the test server; car 3 is expected as the second
        // tile.
        server.collect(uid, 2);
        server.collect(uid, 3);

        MyGetActivity activity = start(MyGetActivity.class);
        GridView grid = activity.findViewById(R.id.my_grid);
        waitFor(() -> grid.getChildCount() == 2);
        View second = grid.getChildAt(1);
        assertEquals("本田CR-V 1.5T", ((TextView) second.findViewById(R.id.getName)).getText().toString());
        assertEquals("¥260/天", ((TextView) second.findViewById(R.id.getPrice)).getText().toString());

        grid.performItemClick(second, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id extra is the car's id as a string, not the tapped position.
        assertEquals("3", opened.getStringExtra("id"));
    }
}
