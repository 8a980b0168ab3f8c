/*
 * Covers the master's task manager tab. setUp logs in as MASTER, builds home and opens the tab.
 * repairs and parts return the list of the list fragment whose STATUS argument matches, so each
 * status page is read through its own fragment, and page reads a parent fragment's ViewPager
 * position. The filter tests pick a worker, clear the worker filter, then pick a date, and they
 * expect every status page to follow. The other tests transfer a to-do task through
 * MasterUserSelectActivity and follow an ended task into its appeals.
 */
package com.obnovia.yhservice.master;

import static com.obnovia.yhservice.master.MasterScreens.click;
import static com.obnovia.yhservice.master.MasterScreens.column;
import static com.obnovia.yhservice.master.MasterScreens.confirm;
import static com.obnovia.yhservice.master.MasterScreens.eventually;
import static com.obnovia.yhservice.master.MasterScreens.fragment;
import static com.obnovia.yhservice.master.MasterScreens.home;
import static com.obnovia.yhservice.master.MasterScreens.pick;
import static com.obnovia.yhservice.master.MasterScreens.pickAll;
import static com.obnovia.yhservice.master.MasterScreens.row;
import static com.obnovia.yhservice.master.MasterScreens.rows;
import static com.obnovia.yhservice.master.MasterScreens.sorted;
import static com.obnovia.yhservice.master.MasterScreens.started;
import static com.obnovia.yhservice.master.MasterScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.master.MasterAppealManagerActivity;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.activity.master.MasterUserSelectActivity;
import com.obnovia.yhservice.fragment.master.AppealManagerTodoFragment;
import com.obnovia.yhservice.fragment.master.TaskManagerPartFragment;
import com.obnovia.yhservice.fragment.master.TaskManagerPartListFragment;
import com.obnovia.yhservice.fragment.master.TaskManagerRepairFragment;
import com.obnovia.yhservice.fragment.master.TaskManagerRepairListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** The task manager tab: the station's repair and part lists, filters, transfer, appeals. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    /**
     * Used as the date picker's year, so the seeded tasks dated last year stay matched in any year
     * the test runs.
     */
    private final int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
    private MasterHomeActivity home;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.MASTER);
        home = home();
        click(home, R.id.tab_task);
    }

    private ListView repairs(String status) {
        // Repair lists use task_lv; part lists use part_lv.
        return fragment(home, TaskManagerRepairListFragment.class, status).getView().findViewById(R.id.task_lv);
    }

    private ListView parts(String status) {
        return fragment(home, TaskManagerPartListFragment.class, status).getView().findViewById(R.id.part_lv);
    }

    private static int page(Fragment parent) {
        // The status tabs drive this pager, so its current item shows which page a tab click
        // selected.
        return ((ViewPager) parent.getView().findViewById(R.id.view_status_pager)).getCurrentItem();
    }

    @Test
    public void repairListsByStatusWorkerAndDate() {
        Fragment repair = fragment(home, TaskManagerRepairFragment.class, null);
        // Ten repair tasks are on the STATUS_ALL page before any filter.
        eventually(10, () -> rows(repairs("STATUS_ALL")).size());
        repair.getView().findViewById(R.id.tstv_todo).performClick();
        // The to-do tab is pager item 1.
        assertEquals(1, page(repair));
        eventually(Arrays.asList("RW10002", "RW10001", "RW10010"), () -> column(repairs("STATUS_TODO"), R.id.tv_order_no));
        eventually(Collections.singletonList("RW10003"), () -> column(repairs("STATUS_ING"), R.id.tv_order_no));

        repair.getView().findViewById(R.id.ll_user_select).performClick();
        // pick(2) sets the worker picker's first wheel to 2, which selects 王师傅 as the label shows.
        pick(2);
        assertEquals("王师傅", ((TextView) repair.getView().findViewById(R.id.tv_user)).getText().toString());
        eventually(Collections.singletonList("RW10010"), () -> column(repairs("STATUS_TODO"), R.id.tv_order_no));
        // The worker filter applies to the finish page as well, leaving RW10009 and RW10007.
        eventually(Arrays.asList("RW10009", "RW10007"), () -> column(repairs("STATUS_FINISH"), R.id.tv_order_no));

        repair.getView().findViewById(R.id.ll_user_select).performClick();
        // pickAll presses the picker's cancel view, which drops the worker filter, so the to-do
        // page is back to three rows.
        pickAll();
        eventually(3, () -> rows(repairs("STATUS_TODO")).size());
        repair.getView().findViewById(R.id.ll_date).performClick();
        // The wheels take year, month and day in that order, and the label shows them as
        // lastYear-11-20.
        pick(lastYear, 11, 20);
        assertEquals(lastYear + "-11-20", ((TextView) repair.getView().findViewById(R.id.tv_date)).getText().toString());
        eventually(Collections.singletonList("RW10012"), () -> column(repairs("STATUS_ALL"), R.id.tv_order_no));
        // With that date, only RW10012 remains on the all page and the to-do page is empty.
        eventually(0, () -> rows(repairs("STATUS_TODO")).size());
    }

    @Test
    public void aPartListThatFailedToLoadIsPulledUpToItsFirstPage() {
        // home is built inside whileDown, so the part list's first load fails and pullUp has to
        // load it.
        TestServer.whileDown(() -> home = home());
        click(home, R.id.tab_task);
        // tv_tab_part switches from repairs to parts before the part fragments are read.
        click(home, R.id.tv_tab_part);
        TestServer.pullUp(parts("STATUS_ALL"));
        eventually(10, () -> rows(parts("STATUS_ALL")).size());
    }

    @Test
    public void partListsByStatusWorkerAndDate() {
        click(home, R.id.tv_tab_part);
        Fragment part = fragment(home, TaskManagerPartFragment.class, null);
        eventually(10, () -> rows(parts("STATUS_ALL")).size());
        part.getView().findViewById(R.id.tstv_finish).performClick();
        // The finish tab is pager item 2.
        assertEquals(2, page(part));
        // sorted is used because the finish page's order follows seed dates.
        eventually(Arrays.asList("PJ10006", "PJ10007", "PJ10010"), () -> sorted(column(parts("STATUS_FINISH"), R.id.tv_order_no)));
        eventually(5, () -> rows(parts("STATUS_ING")).size());

        part.getView().findViewById(R.id.ll_user_select).performClick();
        pick(2);
        // Worker 2 leaves one part in progress, PJ10009, and none finished.
        eventually(Collections.singletonList("PJ10009"), () -> column(parts("STATUS_ING"), R.id.tv_order_no));
        eventually(0, () -> rows(parts("STATUS_FINISH")).size());

        part.getView().findViewById(R.id.ll_user_select).performClick();
        pickAll();
        // Clearing the worker brings the finish page back to its three parts before the date
        // filter.
        eventually(3, () -> rows(parts("STATUS_FINISH")).size());
        part.getView().findViewById(R.id.ll_date).performClick();
        pick(lastYear, 11, 20);
        // The date filter leaves only PJ10010 on the finish page.
        eventually(Collections.singletonList("PJ10010"), () -> column(parts("STATUS_FINISH"), R.id.tv_order_no));
    }

    @Test
    public void aTaskIsTransferredToAnotherWorker() {
        // Waits for the three to-do rows so that row finds RW10002.
        eventually(3, () -> rows(repairs("STATUS_TODO")).size());
        View row = row(repairs("STATUS_TODO"), "RW10002");
        assertTrue(row.findViewById(R.id.tv_transfer).isEnabled());
        row.findViewById(R.id.tv_transfer).performClick();
        MasterUserSelectActivity select = started(home, MasterUserSelectActivity.class);
        ListView users = select.findViewById(R.id.lv);
        eventually(Arrays.asList("张站长", "李师傅", "王师傅"), () -> column(users, R.id.tv_user_name));
        // The tick marks the task's current worker, 李师傅.
        assertEquals(View.VISIBLE, row(users, "李师傅").findViewById(R.id.tv_tick).getVisibility());

        row(users, "王师傅").findViewById(R.id.item_content).performClick();
        // confirm clicks the action bar's right part to send the chosen worker.
        confirm(select);
        // The toast must equal 转单成功： exactly, with nothing after the colon.
        eventually("转单成功：", ShadowToast::getTextOfLatestToast);
        assertTrue(select.isFinishing());
        // RW10002 stays on the to-do page but now shows 王师傅.
        eventually("王师傅", () -> ((TextView) row(repairs("STATUS_TODO"), "RW10002").findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void anEndedTaskLeadsToItsAppeals() {
        // Six ended tasks are on the finish page.
        eventually(6, () -> rows(repairs("STATUS_FINISH")).size());
        View row = row(repairs("STATUS_FINISH"), "RW10009");
        assertTrue(row.findViewById(R.id.tv_appeal).isEnabled());
        row.findViewById(R.id.tv_appeal).performClick();
        MasterAppealManagerActivity appeals = started(home, MasterAppealManagerActivity.class);
        ListView todo = fragment(appeals, AppealManagerTodoFragment.class, null).getView().findViewById(R.id.task_lv);
        eventually(Collections.singletonList("RW10009"), () -> column(todo, R.id.tv_order_no));
        assertEquals("RW10009", text(appeals, R.id.edit_search));
    }
}
