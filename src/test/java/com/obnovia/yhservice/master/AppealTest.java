package com.obnovia.yhservice.master;

import static com.obnovia.yhservice.master.MasterScreens.click;
import static com.obnovia.yhservice.master.MasterScreens.column;
import static com.obnovia.yhservice.master.MasterScreens.eventually;
import static com.obnovia.yhservice.master.MasterScreens.fragment;
import static com.obnovia.yhservice.master.MasterScreens.home;
import static com.obnovia.yhservice.master.MasterScreens.row;
import static com.obnovia.yhservice.master.MasterScreens.sorted;
import static com.obnovia.yhservice.master.MasterScreens.started;
import static com.obnovia.yhservice.master.MasterScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.master.MasterAppealActivity;
import com.obnovia.yhservice.activity.master.MasterAppealManagerActivity;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;
import com.obnovia.yhservice.fragment.master.AppealManagerIngFragment;
import com.obnovia.yhservice.fragment.master.AppealManagerRecordFragment;
import com.obnovia.yhservice.fragment.master.AppealManagerTodoFragment;
import com.obnovia.yhservice.fragment.master.TaskManagerRepairListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Appeals on ended tasks: appeal with hours and km, cancel a pending one, re-appeal a rejected one. */
@RunWith(RobolectricTestRunner.class)
public class AppealTest {

    /**
     * Set in setUp from the intent that home started; the pull-up test replaces it with a second
     * manager.
     */
    private MasterAppealManagerActivity manager;
    private MasterHomeActivity home;
    /**
     * The STATUS_FINISH list of the task tab, kept so a test can click RW10009's appeal view again
     * and start another manager.
     */
    private ListView ended;

    /** Opens the appeal manager from the ended task RW10009 on the task manager's 已结束 page. */
    @Before
    public void setUp() {
        // The server is started and the master logged in before home() builds MasterHomeActivity
        // and settles its first calls.
        TestServer.start();
        TestServer.login(TestServer.MASTER);
        home = home();
        click(home, R.id.tab_task);
        // fragment searches child fragment managers too and matches the STATUS argument, so the
        // finish page is told apart from the other status pages of the same class.
        ended = fragment(home, TaskManagerRepairListFragment.class, "STATUS_FINISH").getView().findViewById(R.id.task_lv);
        // Waiting for six ended rows keeps row from failing, because row throws AssertionError
        // when no row shows RW10009.
        eventually(6, () -> MasterScreens.rows(ended).size());
        row(ended, "RW10009").findViewById(R.id.tv_appeal).performClick();
        // started takes the next intent home started, throws unless it targets the manager class,
        // and builds the activity with that intent so the activity gets the intent's extras.
        manager = started(home, MasterAppealManagerActivity.class);
    }

    /**
     * Each call looks the fragment and list up again, so a read after clicks goes through the
     * fragment's current view.
     */
    private ListView todo() {
        return fragment(manager, AppealManagerTodoFragment.class, null).getView().findViewById(R.id.task_lv);
    }

    private ListView pending() {
        return fragment(manager, AppealManagerIngFragment.class, null).getView().findViewById(R.id.task_lv);
    }

    private ListView records() {
        return fragment(manager, AppealManagerRecordFragment.class, null).getView().findViewById(R.id.task_lv);
    }

    /**
     * Fills hours, km and reason and submits in one step; the activity's own checks decide whether
     * it toasts or finishes.
     */
    private static void fill(MasterAppealActivity appeal, String hours, String km, String reason) {
        ((EditText) appeal.findViewById(R.id.edit_appeal_time)).setText(hours);
        ((EditText) appeal.findViewById(R.id.edit_appeal_km)).setText(km);
        ((EditText) appeal.findViewById(R.id.edit_fault_desc)).setText(reason);
        // click settles after the press, so a toast from a validation check can be read on the
        // next line without eventually.
        click(appeal, R.id.btn_submit);
    }

    @Test
    public void anEndedTaskIsAppealedWithHoursKmAndReason() {
        eventually(Collections.singletonList("RW10009"), () -> column(todo(), R.id.tv_order_no));
        EditText search = fragment(manager, AppealManagerTodoFragment.class, null).getView().findViewById(R.id.edit_search);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // sorted compares in text order, because this page's order follows seed dates.
        eventually(Arrays.asList("RW10007", "RW10008", "RW10009", "RW10012"), () -> sorted(column(todo(), R.id.tv_order_no)));
        row(todo(), "RW10009").findViewById(R.id.tv_appeal).performClick();
        MasterAppealActivity appeal = started(manager, MasterAppealActivity.class);
        eventually("RW10009", () -> text(appeal, R.id.tv_order_no));
        // The task's recorded time is 3.00 hours; the appeal below asks for 3.5.
        assertEquals("工时：3.00小时", text(appeal, R.id.tv_total_wh));

        fill(appeal, "3.5", "28", "绕行施工路段");
        // The toast text is compared exactly, so any change to the success message breaks this
        // wait.
        eventually("申诉成功", ShadowToast::getTextOfLatestToast);
        assertTrue(appeal.isFinishing());
        // After the appeal, RW10009 heads the pending page above the seeded RW10004.
        eventually(Arrays.asList("RW10009", "RW10004"), () -> column(pending(), R.id.tv_order_no));
        eventually(Arrays.asList("RW10007", "RW10008", "RW10012"), () -> sorted(column(todo(), R.id.tv_order_no)));
        // The pending row shows the 28 km entered in fill, formatted as 申诉里程：28km.
        eventually("申诉里程：28km", () -> ((TextView) row(pending(), "RW10009").findViewById(R.id.tv_appeal_total_km)).getText().toString());
    }

    @Test
    public void anAppealNeedsHoursAndKm() {
        eventually(Collections.singletonList("RW10009"), () -> column(todo(), R.id.tv_order_no));
        row(todo(), "RW10009").findViewById(R.id.tv_appeal).performClick();
        MasterAppealActivity appeal = started(manager, MasterAppealActivity.class);
        // Each submit breaks one rule: empty hours, then empty km, then a value that is not a
        // number.
        fill(appeal, "", "28", "");
        assertEquals("申诉工时不可能为空", ShadowToast.getTextOfLatestToast());
        fill(appeal, "3.5", "", "");
        assertEquals("申诉里程不可能为空", ShadowToast.getTextOfLatestToast());
        // A lone dot is not empty, so it passes both empty checks and trips the number check.
        fill(appeal, ".", "28", "");
        assertEquals("申诉工时和里程须为数字", ShadowToast.getTextOfLatestToast());
        // None of the three submits finished the activity, and the pending page still holds only
        // the seeded RW10004, so no appeal was added.
        assertFalse(appeal.isFinishing());
        eventually(Collections.singletonList("RW10004"), () -> column(pending(), R.id.tv_order_no));
    }

    @Test
    public void pendingAppealsThatFailedToLoadArePulledUpToTheirFirstPage() {
        // getNextStartedActivity removed setUp's intent from the queue, so RW10009 is clicked
        // again to queue a new one.
        row(ended, "RW10009").findViewById(R.id.tv_appeal).performClick();
        // startedWhileDown runs started inside TestServer.whileDown and passes the screen out
        // through a list, since the lambda cannot assign a local.
        manager = MasterScreens.startedWhileDown(home, MasterAppealManagerActivity.class);
        click(manager, R.id.tstv_ing_appeal);
        // pullUp makes the pending list load again, and its first page holds the seeded RW10004.
        TestServer.pullUp(pending());
        eventually(Collections.singletonList("RW10004"), () -> column(pending(), R.id.tv_order_no));
    }

    @Test
    public void aPendingAppealIsCancelled() {
        // Switches the manager to the pending page before reading its list.
        click(manager, R.id.tstv_ing_appeal);
        eventually(Collections.singletonList("RW10004"), () -> column(pending(), R.id.tv_order_no));
        row(pending(), "RW10004").findViewById(R.id.tv_cancel_appeal).performClick();
        // The latest dialog is the confirm dialog the cancel view opened, and BUTTON_POSITIVE
        // confirms the cancel.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        eventually("撤销成功", ShadowToast::getTextOfLatestToast);
        // The pending page empties, and RW10004 moves to the records page with the 已撤销 status.
        eventually(0, () -> MasterScreens.rows(pending()).size());
        eventually("已撤销", () -> ((TextView) row(records(), "RW10004").findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aRejectedAppealIsAppealedAgain() {
        // Switches to the records page, which holds three seeded records.
        click(manager, R.id.tstv_finish_appeal);
        eventually(Arrays.asList("RW10005", "RW10006", "RW10007"), () -> sorted(column(records(), R.id.tv_order_no)));
        View rejected = row(records(), "RW10006");
        // RW10006 is checked to be rejected before its re-appeal view is used.
        assertEquals("已拒绝", ((TextView) rejected.findViewById(R.id.tv_status)).getText().toString());
        rejected.findViewById(R.id.tv_re_appeal).performClick();
        MasterAppealActivity appeal = started(manager, MasterAppealActivity.class);
        eventually("RW10006", () -> text(appeal, R.id.tv_order_no));

        // A re-appeal goes through the same MasterAppealActivity as a first appeal, but it toasts
        // a different success message.
        fill(appeal, "1.5", "12", "补充定位轨迹截图");
        eventually("重新申诉成功", ShadowToast::getTextOfLatestToast);
        assertTrue(appeal.isFinishing());
        // The re-appealed RW10006 heads the pending page above RW10004.
        eventually(Arrays.asList("RW10006", "RW10004"), () -> column(pending(), R.id.tv_order_no));
    }
}
