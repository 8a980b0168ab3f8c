/*
 * Tests the task tab of HomeActivity, the view of its TaskOrderFragment, as the WORKER on
 * TestServer. openHome builds HomeActivity, keeps the fragment's root view in tab and waits for
 * the list to load; list, count, click and giveReason then act on that view or on the latest
 * dialog. Rows are found by task number through row, which draws a fresh view from the adapter.
 * Results are checked by toasts, the server's copy from detail, the task count text and recorded
 * refresh events. Only tests that call locate before openHome have a position.
 */
package com.obnovia.yhservice.task;

import static com.obnovia.yhservice.task.TaskScreens.detail;
import static com.obnovia.yhservice.task.TaskScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.EndTaskActivity;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.ModifyTaskActivity;
import com.obnovia.yhservice.activity.SearchTaskActivity;
import com.obnovia.yhservice.activity.StartTaskActivity;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.fragment.TaskOrderFragment;
import com.obnovia.yhservice.model.TaskOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The task tab of HomeActivity: the worker's open tasks and what each row offers. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest {

    /**
     * Both are set by openHome and read by every helper, so each test must call openHome before
     * using them.
     */
    HomeActivity home;
    View tab;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
    }

    private void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // If no TaskOrderFragment is attached, tab stays null and list() throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskOrderFragment) tab = f.getView();
        }
        // Waits for more than one row, since the worker starts with three open tasks.
        TestServer.waitFor(() -> list().getAdapter().getCount() > 1);
    }

    private ListView list() {
        return (ListView) tab.findViewById(R.id.lv);
    }

    private String count() {
        return ((TextView) tab.findViewById(R.id.text_task_num)).getText().toString();
    }

    /**
     * row draws a new view through the adapter with no view to reuse, so each call reflects the
     * adapter's data at that moment; this is why a fresh row is fetched after settle.
     */
    private void click(String taskNo, int button) {
        row(list(), taskNo).findViewById(button).performClick();
    }

    /**
     * Always acts on the latest dialog; after an empty reason is refused, the next call types into
     * that same dialog.
     */
    private void giveReason(String reason) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_reason)).setText(reason);
        dialog.findViewById(R.id.yes).performClick();
    }

    @Test
    public void listsTheWorkersOpenTasksAndAsksForALocation() {
        openHome();
        assertTrue(((TextView) tab.findViewById(R.id.text_user_name)).getText().toString().contains("李师傅"));
        // Three open tasks are counted; RW10010 belongs to no open list for this worker.
        assertEquals("3个", count());
        assertNotNull(row(list(), "RW10001"));
        assertNotNull(row(list(), "RW10003"));
        assertNull(row(list(), "RW10010"));
        View first = row(list(), "RW10001");
        // RW10001 starts at status "1": receiving is allowed and starting is not.
        assertTrue(first.findViewById(R.id.but_task_receive).isEnabled());
        assertTrue(!first.findViewById(R.id.but_task_start).isEnabled());

        // no position yet: the action asks for it and sends nothing
        click("RW10001", R.id.but_task_receive);
        assertEquals("请确认开启定位权限，开启后重新进入app", ShadowToast.getTextOfLatestToast());
        assertEquals("1", detail("RW10001").taskStatus);
    }

    @Test
    public void receivesWithAPredictedArrivalTime() {
        // locate must come before openHome so that receiving has a position.
        TestServer.locate();
        openHome();
        click("RW10001", R.id.but_task_receive);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Accepts the picker's preset time without changing it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        TaskOrder task = detail("RW10001");
        assertEquals("2", task.taskStatus);
        // The predicted arrival is stored as year-month-day hour:minute with the seconds always
        // "00".
        assertTrue(task.predictArrivalTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:00"));
        // Settles before drawing the row again, so the row shows the reloaded status "2".
        TestServer.settle();
        assertTrue(row(list(), "RW10001").findViewById(R.id.but_task_start).isEnabled());
    }

    @Test
    public void cancelsWithAReasonAndFinishesByPhone() {
        TestServer.locate();
        openHome();
        // Created before the actions, so it counts events from both the cancel and the phone
        // finish.
        TaskScreens.Events events = new TaskScreens.Events();

        click("RW10001", R.id.but_task_cancel);
        // An empty reason is refused by toast and nothing is sent.
        giveReason("");
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        giveReason("客户已自行修好");
        TestServer.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling moves the task to status "9" and stores the typed reason as stopReason.
        assertEquals("9", detail("RW10001").taskStatus);
        assertEquals("客户已自行修好", detail("RW10001").stopReason);

        // A phone finish moves RW10002 to status "7" with finishMode "2" and stores the reason as
        // faultCause.
        click("RW10002", R.id.but_task_tel);
        giveReason("电话指导重启空调控制器");
        TestServer.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        TaskOrder task = detail("RW10002");
        assertEquals("7", task.taskStatus);
        assertEquals("2", task.finishMode);
        assertEquals("电话指导重启空调控制器", task.faultCause);

        TestServer.settle();
        // Both tasks leave the open list, so the count drops from three to one.
        assertEquals("1个", count());
        // Each of the two actions posts one REPAIR_RECORD.
        assertEquals(2, events.posted.stream().filter(EventTypeEnum.REPAIR_RECORD::equals).count());
    }

    @Test
    public void rowsOpenTheTaskScreens() {
        openHome();
        // One shadow is kept, and each getNextStartedActivity call takes the next intent in start
        // order.
        ShadowActivity shadow = shadowOf(home);
        click("RW10002", R.id.but_task_start);
        Intent start = shadow.getNextStartedActivity();
        assertEquals(StartTaskActivity.class.getName(), start.getComponent().getClassName());
        // Start and end receive the whole TaskOrder as a serializable extra, while modify receives
        // only the task number string.
        assertEquals("RW10002", ((TaskOrder) start.getSerializableExtra(StartTaskActivity.TASK_EXTRA_KEY)).taskNo);

        click("RW10003", R.id.but_task_end);
        Intent end = shadow.getNextStartedActivity();
        assertEquals(EndTaskActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("RW10003", ((TaskOrder) end.getSerializableExtra(EndTaskActivity.TASK_EXTRA_KEY)).taskNo);

        click("RW10002", R.id.ll_modify);
        Intent modify = shadow.getNextStartedActivity();
        assertEquals(ModifyTaskActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("RW10002", modify.getStringExtra(ModifyTaskActivity.TASK_NO_EXTRA_KEY));

        click("RW10002", R.id.but_tel);
        // The phone button dials the customer number of RW10002 as a tel: URI.
        assertEquals("tel:13900000002", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void searchesAndAddsATask() {
        TestServer.locate();
        openHome();
        tab.findViewById(R.id.lv_search).performClick();
        // Search is started for a result, and peeking leaves that entry queued for the later
        // receiveResult.
        Intent searchIntent = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(SearchTaskActivity.class.getName(), searchIntent.getComponent().getClassName());

        SearchTaskActivity search = Robolectric.buildActivity(SearchTaskActivity.class, searchIntent).setup().get();
        EditText text = (EditText) search.findViewById(R.id.edit_search);
        text.setText("20230000005");
        // Sends the keyboard's search action, as pressing search on the keyboard would.
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = (ListView) search.findViewById(R.id.lv);
        TestServer.waitFor(() -> found.getAdapter().getCount() == 1);
        row(found, "RW10011").findViewById(R.id.but_add_task).performClick();
        TestServer.waitFor(search::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // back on the task tab, the list reloads with the added task
        shadowOf(home).receiveResult(searchIntent, android.app.Activity.RESULT_CANCELED, null);
        // The count grows from three to four once RW11011 is listed.
        TestServer.waitFor(() -> "4个".equals(count()));
        assertNotNull(row(list(), "RW10011"));
    }
}
