/*
 * Robolectric tests for HomeActivity. With a seeded worker logged in, one test clicks each tab and
 * checks the pager position, the title and what the right button opens. Without a login, the other
 * checks that the activity finishes and sends the user to LoginActivity.
 */
package com.obnovia.yhservice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.AddPartActivity;
import com.obnovia.yhservice.activity.AddTaskActivity;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The worker's home: five tabs, the title follows the tab, the right button adds a task or a part. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static String title(HomeActivity a) {
        return ((TextView) a.findViewById(R.id.tv_actionbar_title)).getText().toString();
    }

    private static String addOpens(HomeActivity a) {
        a.findViewById(R.id.lay_actionbar_right).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity started by this click.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsTitleAndRightButton() {
        TestServer.login(TestServer.WORKER);
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the requests started while the home opened come back before anything is checked.
        TestServer.settle();
        ViewPager pager = a.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("任务", title(a));
        assertEquals(AddTaskActivity.class.getName(), addOpens(a));

        a.findViewById(R.id.tab_part).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("配件", title(a));
        assertTrue(a.findViewById(R.id.tab_part_text).isSelected());
        assertEquals(AddPartActivity.class.getName(), addOpens(a));

        int[] tabs = {R.id.tab_record, R.id.tab_guide, R.id.tab_user};
        String[] titles = {"记录", "指南", "我的"};
        // Index i maps to pager item i + 2, since task and part take items 0 and 1; on these tabs
        // the right button area is INVISIBLE and the part tab is not selected.
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            assertEquals(i + 2, pager.getCurrentItem());
            assertEquals(titles[i], title(a));
            assertTrue(!a.findViewById(R.id.tab_part_text).isSelected());
            assertEquals(View.INVISIBLE, a.findViewById(R.id.lay_actionbar_right).getVisibility());
        }
    }

    @Test
    public void withoutLoginOpensLogin() {
        // No user was logged in here, since setUp only starts the server.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
