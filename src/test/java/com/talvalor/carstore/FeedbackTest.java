/*
 * Robolectric test of MyIdeaActivity. Whitespace-only feedback is refused with a toast, then a
 * picture is attached through a faked picker result. A real submission then finishes the screen,
 * shows a toast, and records one opinion form on the test server with the uid, the text and one
 * image.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talvalor.carstore.activity.mine.MyIdeaActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class FeedbackTest extends ShopTest {

    @Test
    public void textAndPictureReachServerEmptyTextRefused() throws Exception {
        String uid = login();
        MyIdeaActivity activity = start(MyIdeaActivity.class);
        int before = server.forms("opinion").size();
        EditText text = activity.findViewById(R.id.et_idea);
        // Spaces alone count as empty.
        text.setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", toast());

        RecyclerView grid = activity.findViewById(R.id.my_recycler);
        // The grid starts with only the add tile.
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picture = new File(activity.getCacheDir(), "idea.png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // A single pick comes back through setData, not ClipData.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Picture tile plus add tile.
        waitFor(() -> grid.getChildCount() == 2);

        text.setText("希望增加夜间还车");
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        // The success toast is read after the screen finishes.
        assertEquals("提交成功，感谢您的反馈", toast());
        List<JSONObject> forms = server.forms("opinion");
        assertEquals(before + 1, forms.size());
        JSONObject sent = forms.get(before);
        assertEquals(uid, sent.getString("uid"));
        assertEquals("希望增加夜间还车", sent.getJSONObject("fields").getString("content"));
        assertEquals(1, sent.getJSONArray("images").size());
        // The stored path keeps the picked file's name.
        assertTrue(sent.getJSONArray("images").getString(0).endsWith("idea.png"));
    }
}
