/*
 * Runs the Find feed, the new-post screen and the comment screen end to end against a local server
 * reached through the app's own Network APIs. Static helpers seed posts with the same multipart
 * call the app uses and read posts back from the server. Other helpers drive a ListView through
 * selection, hand-made touch drags and the SwipeRefreshLayout's stored listener. Each test acts
 * through the UI and then confirms the effect on the server, relying on the feed listing posts
 * newest first. IdentityTest reuses served to read uploaded files back.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.talvalor.carstore.activity.mine.CommentActivity;
import com.talvalor.carstore.activity.mine.LoginActivity;
import com.talvalor.carstore.activity.mine.MySendActivity;
import com.talvalor.carstore.activity.mine.NewSendActivity;
import com.talvalor.carstore.entity.CommentBean;
import com.talvalor.carstore.entity.GroupBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FindTest extends ShopTest {

    /** Posts through the app's own FindSendApi as the NewSend screen does. */
    static void post(String uid, String text, File... pictures) {
        // uid and content go into the map as form fields beside the files; with no pictures the
        // file list stays empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("content", text);
        List<LocalMedia> files = new ArrayList<>();
        for (File picture : pictures) {
            // Each picture is wrapped in a LocalMedia that has only its path set, the entity the
            // picture picker library hands to the screen.
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            files.add(media);
        }
        // blockingFirst waits for the one response, so the post exists before the caller goes on;
        // a refused post fails the test at once.
        assertTrue(Network.isSuccess(Network.getInstance().findSendApi()
                .send(Network.filesToMultipartBody(files, map)).blockingFirst().getCode()));
    }

    /** The posts the server lists on a page (all = 2: only the user's own). */
    static List<GroupBean> posts(String uid, int page, int all) {
        // blockingFirst makes this a synchronous read, so tests can poll it inside waitFor until
        // the server state changes.
        return Network.getInstance().findApi().getData(uid, page, all).blockingFirst().getData();
    }

    /** The posts a list shows (without its header and load-more footer). */
    static int items(ListView list) {
        // Example: ten posts plus one load-more footer and no header give an adapter count of 11
        // and a result of 10.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A small picture in the app's cache dir, as a gallery pick leaves it. */
    static File picture(Context context, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        // The content is the name plus " bytes", so "one.png" holds "one.png bytes"; tests compare
        // served files against exactly this text to tell the pictures apart.
        Files.write(file.toPath(), (name + " bytes").getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A file the stand-in server keeps, as its image host serves it. */
    static String served(String path) throws IOException {
        // The path argument is a post's image entry, appended under /index.php/ on the local
        // server's port; try-with-resources closes the stream.
        try (InputStream in = new URL("http://127.0.0.1:" + server.getPort() + "/index.php/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The list's "loading" footer text. */
    static View loading(ListView list) {
        // The footer is the adapter's last item; its view is built fresh with a null convertView,
        // and the first child of that group is the loading text.
        return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    /** The row of the item at position, scrolled into view. */
    static View row(ListView list, int position) {
        // Positions passed in exclude the header, so the header count is added back before
        // selecting; idling the main looper lets the list lay out around the new selection.
        list.setSelection(position + list.getHeaderViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted: with one header, position 3 and first visible 2 give child 2.
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** The text a row shows in a view (a post's content sits in the ExpandTextView's first child). */
    static String text(View row, int id) {
        View view = row.findViewById(id);
        // If the id is not a TextView, it is taken as a ViewGroup whose first child is the
        // TextView, which is the ExpandTextView case.
        return ((TextView) (view instanceof TextView ? view : ((ViewGroup) view).getChildAt(0))).getText().toString();
    }

    /** A finger dragging the list up (at least once) until its end shows, lifted each time without a fling. */
    static void scrollToEnd(ListView list) {
        // One clock value is advanced by hand for every event, so the drag has steady timings.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The loop always makes one drag, then repeats while the last row is not yet visible,
        // capped at 20 drags so a list that never reaches its end cannot loop forever.
        for (int n = 0; n == 0 || n < 20 && list.getLastVisiblePosition() < list.getCount() - 1; n++) {
            float y = list.getHeight() - 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Moves up in 20-pixel steps every 10 ms; for a list 500 high, y goes 490, 470, ... 30
            // and the finger lifts at 10.
            for (; y > 10; y -= 20) {
                t += 10;
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
            // The 1000 ms pause before lifting leaves the velocity tracker with no speed, so
            // ACTION_UP starts no fling and the list rests where it was dragged.
            t += 1000;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            // Idling runs the scroll callbacks and layout before the loop checks the last visible
            // position again.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Pull to refresh: the listener the screen gave the SwipeRefreshLayout (its spinner only ends as frames are drawn). */
    static void pull(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        // Reads the private mListener by reflection and calls onRefresh directly, skipping the
        // drag gesture; the spinner state is not touched, so a caller that needs it on sets it
        // first.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    @Test
    public void feedPagesLikesFollowsAndOpensScreens() throws Exception {
        // Eleven posts by a, then one each by b and c: newest first, the feed reads c1, b1, a11
        // ... a1, thirteen posts in all, one page of ten plus three.
        String a = login();
        for (int i = 1; i <= 11; i++) {
            post(a, "a" + i);
        }
        String b = login();
        post(b, "b1");
        String c = login();
        post(c, "c1");
        // Makes a the user the app treats as signed in.
        SPUtils.setUid(a);

        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_find).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("find").getView();
        ListView list = tab.findViewById(R.id.talk);
        waitFor(() -> items(list) > 0);
        // The first page holds ten: c1, b1 and a11 down to a4.
        assertEquals(10, items(list));
        assertEquals("c1", text(row(list, 0), R.id.content));
        assertEquals("b1", text(row(list, 1), R.id.content));
        assertEquals("a11", text(row(list, 2), R.id.content));

        // like, then take it back
        row(list, 0).findViewById(R.id.ll_like).performClick();
        // The row's count changes at once, while the server is polled, because the request
        // completes later.
        assertEquals("1", text(row(list, 0), R.id.tv_like_num));
        // posts(a, 1, 0) reads the feed as a sees it, so index 0 is c1 and isLiked reports a's
        // like.
        waitFor(() -> posts(a, 1, 0).get(0).isLiked());
        row(list, 0).findViewById(R.id.ll_like).performClick();
        assertEquals("0", text(row(list, 0), R.id.tv_like_num));
        waitFor(() -> !posts(a, 1, 0).get(0).isLiked());

        // follow two authors, each by its own row, then unfollow the first
        row(list, 0).findViewById(R.id.delete).performClick();
        // The follow button has the id delete; following c shows 关注成功 and sets is_gz to 1 on c's
        // post as a sees it.
        waitFor(() -> "关注成功".equals(toast()));
        assertEquals(1, posts(a, 1, 0).get(0).getIs_gz());
        // Reset so the next wait sees the new toast and not the old one with the same text.
        ShadowToast.reset();
        row(list, 1).findViewById(R.id.delete).performClick();
        waitFor(() -> toast() != null);
        assertEquals("关注成功", toast());
        assertEquals(1, posts(a, 1, 0).get(1).getIs_gz());
        // A second tap on row 0 now unfollows c.
        row(list, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> "取消关注成功".equals(toast()));
        assertEquals(0, posts(a, 1, 0).get(0).getIs_gz());

        row(list, 0).findViewById(R.id.ll_comment).performClick();
        // getNextStartedActivity removes the intent it returns, so each screen check reads only
        // its own start.
        Intent comment = shadowOf(main).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen receives the post id as the int extra "id", equal to the server's id
        // for c1.
        assertEquals(posts(a, 1, 0).get(0).getId(), comment.getIntExtra("id", 0));

        tab.findViewById(R.id.addNew).performClick();
        assertEquals(NewSendActivity.class.getName(), next(main));

        // load more appends page 2; pull to refresh brings the newest post, and load more then appends page 2 again
        scrollToEnd(list);
        // Load more appends page 2, a3, a2 and a1, so adapter index 10 is the first of them.
        waitFor(() -> items(list) > 10);
        assertEquals("a3", ((GroupBean) list.getAdapter().getItem(10)).getContent());
        // A new post by b shifts the pages by one: the refresh replaces the list with page 1 only
        // (b2, c1, b1, a11 to a5), ten items again.
        post(b, "b2");
        pull(tab.findViewById(R.id.refresh));
        waitFor(() -> "b2".equals(((GroupBean) list.getAdapter().getItem(0)).getContent()));
        assertEquals(10, items(list));
        scrollToEnd(list);
        waitFor(() -> items(list) > 10);
        // Page 2 is now a4 to a1, so index 10 is a4 and index 13 is a1, fourteen items in all.
        assertEquals("a4", ((GroupBean) list.getAdapter().getItem(10)).getContent());
        assertEquals("a1", ((GroupBean) list.getAdapter().getItem(13)).getContent());

        // refresh with the network down: the spinner stops
        SwipeRefreshLayout refresh = tab.findViewById(R.id.refresh);
        // The spinner is set on by hand because pull() only calls the listener; the failed load
        // must turn it off.
        refresh.setRefreshing(true);
        offline(() -> pull(refresh));
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void loggedOutFeedAsksForLoginAndFoldsLongPosts() throws Exception {
        // Eight one-character lines make a post longer than the six lines the feed folds to.
        String a = login();
        post(a, "1\n2\n3\n4\n5\n6\n7\n8");
        // An empty uid leaves the feed logged out.
        SPUtils.setUid("");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_find).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("find").getView();
        ListView list = tab.findViewById(R.id.talk);
        waitFor(() -> items(list) > 0);
        // With no user, the like, follow, comment and avatar taps on a row each open LoginActivity
        // instead of acting, and so does the add button.
        for (int id : new int[]{R.id.ll_like, R.id.delete, R.id.ll_comment, R.id.img_head}) {
            row(list, 0).findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), next(main));
        }
        tab.findViewById(R.id.addNew).performClick();
        assertEquals(LoginActivity.class.getName(), next(main));
        // Read with all = 2, the like count is still 0, so the logged-out like tap sent nothing.
        assertEquals("0", posts(a, 1, 2).get(0).getLike());

        // eight lines fold to six with a "全文" link that unfolds them
        ViewGroup content = row(list, 0).findViewById(R.id.content);
        // The ExpandTextView's first child holds the text and the second is the fold toggle.
        TextView text = (TextView) content.getChildAt(0), more = (TextView) content.getChildAt(1);
        // The toggle shows only after the text is laid out and found longer than six lines, so the
        // test waits for it.
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        assertEquals("全文", more.getText().toString());
        assertEquals(6, text.getMaxLines());
        more.performClick();
        assertEquals("收起", more.getText().toString());
        // Unfolding lifts the line limit to Integer.MAX_VALUE, and the toggle then reads 收起.
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());

        // the tab's view goes while the feed loads: its late answer is dropped; the view made again loads it
        pull(tab.findViewById(R.id.refresh));
        // The refresh request is still in flight when detach destroys the fragment's view.
        FragmentManager tabs = main.getSupportFragmentManager();
        Fragment find = tabs.findFragmentByTag("find");
        tabs.beginTransaction().detach(find).commitNow();
        ShadowToast.reset();
        // Waits a full second so a late reply has time to arrive; no toast shows the reply was
        // dropped without touching the destroyed view.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(toast());
        // attach builds a new view, so the list is looked up again and its own load fills it.
        tabs.beginTransaction().attach(find).commitNow();
        ListView again = find.getView().findViewById(R.id.talk);
        waitFor(() -> items(again) > 0);
    }

    @Test
    public void newPostSendsTextAndPicturesAsOneRequest() throws Exception {
        String uid = login();
        NewSendActivity send = start(NewSendActivity.class);
        View publish = send.findViewById(R.id.rl_right);
        // Empty content is refused with a toast.
        publish.performClick();
        assertEquals("发布内容不能为空", toast());
        TextView content = send.findViewById(R.id.tvContent);
        // Content of only spaces counts as empty too, and the screen stays open.
        content.setText("  ");
        ShadowToast.reset();
        publish.performClick();
        assertEquals("发布内容不能为空", toast());
        assertFalse(send.isFinishing());

        RecyclerView grid = send.findViewById(R.id.my_recycler);
        // Idling lets the grid lay out its add-picture cell as child 0.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The two picked pictures come back as two ClipData items, the shape a multi-select
        // gallery result takes.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture(send, "one.png")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture(send, "two.png"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, picked);
        // Two pictures plus the add cell make three grid items.
        assertEquals(3, grid.getAdapter().getItemCount());

        content.setText("two pictures");
        publish.performClick();
        // The screen finishes only once the send has succeeded.
        waitFor(send::isFinishing);
        assertEquals("发布成功", toast());
        GroupBean sent = posts(uid, 1, 2).get(0);
        assertEquals("two pictures", sent.getContent());
        // Both pictures arrived with the post; each served file's content names its source, so
        // their order is checked too.
        assertEquals(2, sent.getImage().size());
        assertEquals("one.png bytes", served(sent.getImage().get(0)));
        assertEquals("two.png bytes", served(sent.getImage().get(1)));
    }

    @Test
    public void commentScreenShowsPostAddsCommentAndLikes() throws IOException {
        String b = login();
        // b posts with one picture and comments "first" on it through commonApi, so the screen
        // opens with one comment and one image.
        post(b, "with comments", picture(RuntimeEnvironment.getApplication(), "car.png"));
        int id = posts(b, 1, 2).get(0).getId();
        Network.getInstance().commonApi().getData(b, id, "first").blockingFirst();
        String name = Network.getInstance().getInfoApi().getInfo(b).blockingFirst().getData().getUsername();
        // a is the viewer; the screen gets a's uid and the post id as extras.
        String a = login();

        CommentActivity screen = start(CommentActivity.class, new Intent().putExtra("uid", a).putExtra("id", id));
        ListView comments = screen.findViewById(R.id.lv_comment);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        assertEquals(name, ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("with comments", ((TextView) screen.findViewById(R.id.content)).getText().toString());
        assertEquals("first", text(row(comments, 0), R.id.tv_comment_content));
        // Tapping a commenter's name opens that user's posts, here b's.
        row(comments, 0).findViewById(R.id.tv_comment_name).performClick();
        Intent author = shadowOf(screen).getNextStartedActivity();
        assertEquals(MySendActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(b, author.getStringExtra("uid"));
        ViewGroup pictures = screen.findViewById(R.id.multi_image_view);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        // Tapping the one picture opens a preview dialog, which is dismissed before the next
        // steps.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Sending with an empty box is refused with a toast.
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入评论内容", toast());
        // The comment button shows the input board, which hides again after a send.
        screen.findViewById(R.id.ll_comment).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.send_bord).getVisibility());
        ((EditText) screen.findViewById(R.id.et_sendmessage)).setText("nice car");
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(() -> comments.getAdapter().getCount() == 2);
        assertEquals("nice car", text(row(comments, 1), R.id.tv_comment_content));
        // The shown comment count follows the list and rises to 2.
        assertEquals("2", ((TextView) screen.findViewById(R.id.comment_num)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.send_bord).getVisibility());
        // The server's second comment is a's, with the text in its common field.
        CommentBean.DataBean.CommentsBean added = Network.getInstance().mCommentApi().getData(a, id).blockingFirst()
                .getData().getComments().get(1);
        assertEquals(a, added.getUid());
        assertEquals("nice car", added.getCommon());

        screen.findViewById(R.id.ll_like).performClick();
        // The like count rises to 1 at once, while the server's liked flag for a is polled.
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_like_num)).getText().toString());
        waitFor(() -> Network.getInstance().mCommentApi().getData(a, id).blockingFirst().getData().isLiked());
    }
}
