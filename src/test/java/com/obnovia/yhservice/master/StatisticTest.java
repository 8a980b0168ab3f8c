/*
 * Checks the master's statistics tab and the screens it leads to. setUp logs in as MASTER and
 * builds home; totals joins the home screen's eight task and part counters into one string, so one
 * eventually compares them all. The year test picks the previous year, checks it in
 * RunningContext.masterSelectYear and rebuilds home to see that the choice is kept. The drill-down
 * tests open per-worker task or part totals and then one worker's list. They do this once normally
 * and once with each screen started inside TestServer.whileDown and reloaded by pullUp.
 */
package com.obnovia.yhservice.master;

import static com.obnovia.yhservice.master.MasterScreens.click;
import static com.obnovia.yhservice.master.MasterScreens.column;
import static com.obnovia.yhservice.master.MasterScreens.eventually;
import static com.obnovia.yhservice.master.MasterScreens.home;
import static com.obnovia.yhservice.master.MasterScreens.pick;
import static com.obnovia.yhservice.master.MasterScreens.row;
import static com.obnovia.yhservice.master.MasterScreens.started;
import static com.obnovia.yhservice.master.MasterScreens.startedWhileDown;
import static com.obnovia.yhservice.master.MasterScreens.text;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.activity.master.MasterUserPartActivity;
import com.obnovia.yhservice.activity.master.MasterUserPartDetailActivity;
import com.obnovia.yhservice.activity.master.MasterUserTaskActivity;
import com.obnovia.yhservice.activity.master.MasterUserTaskDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** The statistics tab: the station's yearly totals, then per worker down to the worker's orders. */
@RunWith(RobolectricTestRunner.class)
public class StatisticTest {

    /**
     * Read from the clock when each test instance is made, so the expected year labels follow the
     * current year.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private MasterHomeActivity home;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.MASTER);
        home = home();
    }

    private String totals() {
        // The task counters come before the bar and the part counters after it, each as finished,
        // processing, cancelled and total km, e.g. 5 4 1 71.20 | 1 6 1 14.69.
        return text(home, R.id.tv_task_finish) + " " + text(home, R.id.tv_task_processing) + " "
                + text(home, R.id.tv_task_cancel) + " " + text(home, R.id.tv_task_total_km) + " | "
                + text(home, R.id.tv_part_finish) + " " + text(home, R.id.tv_part_processing) + " "
                + text(home, R.id.tv_part_cancel) + " " + text(home, R.id.tv_part_total_km);
    }

    @Test
    public void aPickedYearReloadsThatYearsTotals() {
        assertEquals(year + "年", text(home, R.id.tv_year));
        // The totals come from server answers, so they are awaited, while the year label is set
        // locally and asserted at once.
        eventually("5 4 1 71.20 | 1 6 1 14.69", this::totals);

        click(home, R.id.ll_year_select);
        // pick(1) sets the picker's first wheel to 1 and presses 确定; the assertions below show
        // that this value selects the previous year.
        pick(1);
        assertEquals((year - 1) + "年", text(home, R.id.tv_year));
        // The chosen year is held as a string in RunningContext, outside the activity.
        assertEquals(String.valueOf(year - 1), RunningContext.masterSelectYear);
        eventually("1 0 0 30.00 | 1 0 0 13.05", this::totals);

        // A freshly built home still shows the previous year and its totals, so the choice
        // outlives the activity that made it.
        home = home();
        assertEquals((year - 1) + "年", text(home, R.id.tv_year));
        eventually("1 0 0 30.00 | 1 0 0 13.05", this::totals);
    }

    @Test
    public void workersTaskTotalsLeadToTheWorkersTasks() {
        click(home, R.id.ll_task_title);
        MasterUserTaskActivity totals = started(home, MasterUserTaskActivity.class);
        ListView list = totals.findViewById(R.id.lv);
        // Each worker row is labelled 维修员：name, and three workers are listed.
        eventually(Arrays.asList("维修员：张站长", "维修员：李师傅", "维修员：王师傅"), () -> column(list, R.id.tv_user_name));

        // item_content is the part of the row that opens the worker's detail screen.
        row(list, "维修员：李师傅").findViewById(R.id.item_content).performClick();
        MasterUserTaskDetailActivity tasks = started(totals, MasterUserTaskDetailActivity.class);
        assertEquals("维修员：李师傅", text(tasks, R.id.tv_user_name));
        // The worker's tasks are compared in list order, RW10006 first, without sorting.
        eventually(Arrays.asList("RW10006", "RW10005", "RW10004"), () -> column(tasks.findViewById(R.id.lv), R.id.tv_task_no));
    }

    @Test
    public void workersPartTotalsLeadToTheWorkersParts() {
        click(home, R.id.ll_part_title);
        MasterUserPartActivity totals = started(home, MasterUserPartActivity.class);
        ListView list = totals.findViewById(R.id.lv);
        // 李师傅 has one finished part, which matches the single PJ10007 on the detail screen.
        eventually("1", () -> ((TextView) row(list, "配送员：李师傅").findViewById(R.id.tv_finish_num)).getText().toString());

        row(list, "配送员：李师傅").findViewById(R.id.item_content).performClick();
        MasterUserPartDetailActivity parts = started(totals, MasterUserPartDetailActivity.class);
        assertEquals("配送员：李师傅", text(parts, R.id.tv_user_name));
        eventually(Collections.singletonList("PJ10007"), () -> column(parts.findViewById(R.id.lv), R.id.tv_part_no));
    }

    @Test
    public void workersTaskListsThatFailedToLoadArePulledUpToTheirFirstPage() {
        click(home, R.id.ll_task_title);
        // Both levels are started while the server is down, and each list is reloaded by its own
        // pullUp.
        MasterUserTaskActivity totals = startedWhileDown(home, MasterUserTaskActivity.class);
        ListView list = totals.findViewById(R.id.lv);
        TestServer.pullUp(list);
        eventually(Arrays.asList("维修员：张站长", "维修员：李师傅", "维修员：王师傅"), () -> column(list, R.id.tv_user_name));

        row(list, "维修员：李师傅").findViewById(R.id.item_content).performClick();
        // The detail screen's first calls also fail, so its list is pulled up separately.
        MasterUserTaskDetailActivity tasks = startedWhileDown(totals, MasterUserTaskDetailActivity.class);
        TestServer.pullUp(tasks.findViewById(R.id.lv));
        eventually(Arrays.asList("RW10006", "RW10005", "RW10004"), () -> column(tasks.findViewById(R.id.lv), R.id.tv_task_no));
    }

    @Test
    public void workersPartListsThatFailedToLoadArePulledUpToTheirFirstPage() {
        click(home, R.id.ll_part_title);
        MasterUserPartActivity totals = startedWhileDown(home, MasterUserPartActivity.class);
        ListView list = totals.findViewById(R.id.lv);
        TestServer.pullUp(list);
        eventually("1", () -> ((TextView) row(list, "配送员：李师傅").findViewById(R.id.tv_finish_num)).getText().toString());

        row(list, "配送员：李师傅").findViewById(R.id.item_content).performClick();
        MasterUserPartDetailActivity parts = startedWhileDown(totals, MasterUserPartDetailActivity.class);
        TestServer.pullUp(parts.findViewById(R.id.lv));
        // After pullUp, the part list shows the same single PJ10007 as the normal path.
        eventually(Collections.singletonList("PJ10007"), () -> column(parts.findViewById(R.id.lv), R.id.tv_part_no));
    }
}
