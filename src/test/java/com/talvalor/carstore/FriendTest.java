/*
 * Checks the followed-users screen. A user follows two others through the attention API, and the
 * RecyclerView lists both. A double tap on unfollow removes just one, a row opens that friend's
 * posts, and the last unfollow empties the server's friend list too.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvalor.carstore.activity.MyFriendActivity;
import com.talvalor.carstore.activity.mine.MySendActivity;
import com.talvalor.carstore.network.Network;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FriendTest extends ShopTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFollowedUsersOpensPostsAndUnfollows() {
        String first = login();
        String friend = login();
        // Only friend gets an address, so its row can show the joined region.
        Network.getInstance().addAddressApi().getData(friend, "广东省", "深圳市", "南山区", "科技园1号", 1).blockingFirst();
        String me = login();
        // me follows first and then friend; the second call's code must be the string "200".
        Network.getInstance().mAttentionApi().getData(me, first, 1).blockingFirst();
        assertEquals("200", Network.getInstance().mAttentionApi().getData(me, friend, 1).blockingFirst().getCode());

        MyFriendActivity activity = start(MyFriendActivity.class);
        RecyclerView list = activity.findViewById(R.id.friend_list);
        waitFor(() -> list.getChildCount() == 2);
        // a second tap before the first reply: only the tapped friend goes
        int shown = ShadowToast.shownToastCount();
        View unfollow = list.getChildAt(0).findViewById(R.id.rl_delete);
        unfollow.performClick();
        unfollow.performClick();
        // Both replies must have arrived with one row left; the tapped first row goes and friend's
        // row stays.
        waitFor(() -> ShadowToast.shownToastCount() == shown + 2 && list.getChildCount() == 1);
        assertEquals("取消关注成功", toast());

        View row = list.getChildAt(0);
        assertEquals(Network.getInstance().getInfoApi().getInfo(friend).blockingFirst().getData().getUsername(), text(row, R.id.tv_name));
        // The address shows province, city and district joined by "-", without the street.
        assertEquals("广东省-深圳市-南山区", text(row, R.id.tv_adress));
        row.findViewById(R.id.ll_friend).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MySendActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(friend, opened.getStringExtra("uid"));

        row.findViewById(R.id.rl_delete).performClick();
        waitFor(() -> list.getChildCount() == 0);
        // Unfollowing the last friend leaves the server's friend list empty.
        assertTrue(Network.getInstance().mMyFriendApi().getData(me).blockingFirst().getData().isEmpty());
    }
}
