/*
 * Checks the help pages against the server's data. The topic list opens a topic's detail screen
 * with its answers, and the about-us screen shows the shop's name, phone, address and text.
 */
package com.talvalor.carstore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talvalor.carstore.activity.mine.AboutUsActivity;
import com.talvalor.carstore.activity.mine.MyProblemActivity;
import com.talvalor.carstore.activity.mine.ProblemDetailActivity;

import org.junit.Test;

public class HelpTest extends ShopTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void topicOpensItsAnswers() {
        MyProblemActivity topics = start(MyProblemActivity.class);
        ListView list = topics.findViewById(R.id.problem_list);
        // Three rows are listed; row 1, the second, is clicked with position and id 1.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("费用与押金", ((TextView) list.getChildAt(1)).getText().toString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(topics).getNextStartedActivity();
        assertEquals(ProblemDetailActivity.class.getName(), opened.getComponent().getClassName());

        // The detail screen starts from the intent the list sent, so it sees exactly what the list
        // passed.
        ProblemDetailActivity detail = start(ProblemDetailActivity.class, opened);
        assertEquals("费用与押金", text(detail, R.id.tv_title));
        ListView answers = detail.findViewById(R.id.problem_detail);
        // The detail lists two answers, and the second is checked.
        waitFor(() -> answers.getChildCount() == 2);
        assertEquals("可以用积分抵扣吗？", ((TextView) answers.getChildAt(1).findViewById(R.id.problemTitle)).getText().toString());
        assertEquals("下单时可用积分抵扣，1积分抵1元。", ((TextView) answers.getChildAt(1).findViewById(R.id.problemContent)).getText().toString());
    }

    @Test
    public void aboutUsShowsShopInfo() {
        AboutUsActivity about = start(AboutUsActivity.class);
        // The fields fill from a network reply, so the test waits until the name is no longer
        // empty.
        waitFor(() -> !text(about, R.id.tv_name).isEmpty());
        assertEquals("租车商城", text(about, R.id.tv_name));
        assertEquals("联系电话：4008001234", text(about, R.id.tv_tel));
        assertEquals("地址：广东省深圳市南山区科技园1号", text(about, R.id.tv_address));
        assertEquals("提供日租、婚车与自驾游租车服务，全国30公里以内免费送车上门。", text(about, R.id.tv_content));
    }
}
