/*
 * Tests the user posts page for the owner, for another user and for a user with no posts. It
 * reuses FindTest's list helpers and reads server state back through the app's network layer. The
 * owner test pages through twelve posts and deletes the newest through a sheet and a confirm
 * dialog. It refreshes and pages again, then sets a new background through the content-pick
 * result. The visitor test uses the same top button as a follow toggle and checks the server's
 * follow flag after each tap.
 */
package com.talvalor.carstore;

import static com.talvalor.carstore.FindTest.scrollToEnd;
import static com.talvalor.carstore.FindTest.items;
import static com.talvalor.carstore.FindTest.loading;
import static com.talvalor.carstore.FindTest.picture;
import static com.talvalor.carstore.FindTest.post;
import static com.talvalor.carstore.FindTest.posts;
import static com.talvalor.carstore.FindTest.pull;
import static com.talvalor.carstore.FindTest.row;
import static com.talvalor.carstore.FindTest.served;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvalor.carstore.activity.mine.MySendActivity;
import com.talvalor.carstore.activity.mine.NewSendActivity;
import com.talvalor.carstore.network.Network;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MySendTest extends ShopTest {

    private static MySendActivity page(String uid) {
        // The uid extra picks whose page is shown. Passing the logged-in user's own uid gives the
        // owner view.
        return start(MySendActivity.class, new Intent().putExtra("uid", uid));
    }

    private static String name(String uid) {
        return Network.getInstance().getInfoApi().getInfo(uid).blockingFirst().getData().getUsername();
    }

    private static int following(String viewer, String uid) {
        // Asks from the viewer's side whether they follow uid. getIs_gz is 1 when they do and 0
        // when they don't.
        return Network.getInstance().mUserInfoApi().getData(uid, viewer).blockingFirst().getData().getIs_gz();
    }

    /** Taps the view showing the text inside a dialog. */
    private static void tap(View view, String text) {
        // Walks the whole view tree depth first and clicks every TextView whose text matches, not
        // only the first one.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void ownPagePagesDeletesAndUploadsBackground() throws Exception {
        String uid = login();
        // Twelve posts: the first page shows 10, and loading more adds the other 2.
        for (int i = 1; i <= 12; i++) {
            post(uid, "m" + i);
        }
        MySendActivity screen = page(uid);
        ListView list = screen.findViewById(R.id.talk);
        waitFor(() -> items(list) == 10);
        assertEquals(name(uid), ((TextView) screen.findViewById(R.id.userName)).getText().toString());
        scrollToEnd(list);
        waitFor(() -> items(list) == 12);
        // the page after the last is empty: the footer goes, the list stays
        scrollToEnd(list);
        // The third load finds nothing. The footer hides, the 12 rows stay, and the empty view
        // never shows.
        waitFor(() -> loading(list).getVisibility() == View.GONE);
        assertEquals(12, items(list));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty).getVisibility());

        View camera = screen.findViewById(R.id.camera_img);
        waitFor(() -> camera.getVisibility() == View.VISIBLE);
        camera.performClick();
        // On the owner's page, camera_img opens the new-post screen.
        assertEquals(NewSendActivity.class.getName(), next(screen));

        // delete own newest post: sheet item, then confirm
        pull(screen.findViewById(R.id.refresh));
        waitFor(() -> items(list) == 10);
        // Row 0 holds the newest post, m12. Its delete button is visible because the viewer is the
        // author.
        View delete = row(list, 0).findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 10 loaded rows minus the deleted one leave 9. On the server, 11 posts remain and the
        // newest is now m11.
        waitFor(() -> items(list) == 9);
        waitFor(() -> "m11".equals(posts(uid, 1, 2).get(0).getContent()));

        // refresh starts again at page 1, so load more brings page 2
        pull(screen.findViewById(R.id.refresh));
        // After a refresh, page 1 again shows 10 of the 11 posts, and loading more adds the
        // eleventh.
        waitFor(() -> items(list) == 10);
        scrollToEnd(list);
        waitFor(() -> items(list) == 11);

        screen.findViewById(R.id.iv_bg).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file's Uri is sent back as the result of the content pick, and that starts
        // the upload.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(screen, "bg.png"))));
        waitFor(() -> "上传成功".equals(toast()));
        String background = Network.getInstance().mUserInfoApi().getData(uid, uid).blockingFirst().getData().getBackgroundImage();
        // The background URL must serve the exact bytes of the picked file.
        assertEquals("bg.png bytes", served(background));
    }

    @Test
    public void othersPageFollowsAndUnfollows() {
        String author = login();
        post(author, "mine");
        // The second login makes the viewer the current user, so the author's page opens in its
        // visitor form.
        String viewer = login();
        MySendActivity screen = page(author);
        ListView list = screen.findViewById(R.id.talk);
        waitFor(() -> items(list) == 1);
        assertEquals(name(author), ((TextView) screen.findViewById(R.id.userName)).getText().toString());
        // Someone else's post has no delete button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delete).getVisibility());
        View follow = screen.findViewById(R.id.camera_img);
        waitFor(() -> follow.getVisibility() == View.VISIBLE);
        // On another user's page camera_img serves as the follow toggle, and the background cannot
        // be tapped.
        assertFalse(screen.findViewById(R.id.iv_bg).isEnabled());
        follow.performClick();
        waitFor(() -> "关注成功".equals(toast()));
        assertEquals(1, following(viewer, author));
        // A second tap on the same button unfollows, and the server flag drops back to 0.
        follow.performClick();
        waitFor(() -> "取消关注成功".equals(toast()));
        assertEquals(0, following(viewer, author));
    }

    @Test
    public void userWithoutPostsShowsEmptyView() {
        MySendActivity screen = page(login());
        waitFor(() -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // With no posts, the empty view shows and the list has no rows.
        assertEquals(0, items(screen.findViewById(R.id.talk)));
    }
}
