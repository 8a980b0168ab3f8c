/*
 * Drives StartTaskActivity and EndTaskActivity under Robolectric against TestServer, each opened
 * with the server's current copy of a task. Each test clicks submit again and again, checking the
 * latest toast after each refusal, and fills in one missing input at a time. It also confirms the
 * server's status is unchanged until the last photo is in. After the accepted submit it waits for
 * the screen to finish, re-reads the task through detail to check status, stored fields and the
 * comma-joined image URLs, and checks the refresh events recorded by an Events instance.
 */
package com.obnovia.yhservice.task;

import static com.obnovia.yhservice.task.TaskScreens.detail;
import static com.obnovia.yhservice.task.TaskScreens.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.EndTaskActivity;
import com.obnovia.yhservice.activity.StartTaskActivity;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.view.AddImgView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Starting a received task and ending a started one, each with its two photos. */
@RunWith(RobolectricTestRunner.class)
public class StartEndTaskTest {

    /**
     * Runs before each test, so both screens see the WORKER login and a position from locate;
     * detail also depends on the login, since it queries with the logged-in user's number.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
        TestServer.locate();
    }

    /**
     * Builds the launch intent with the TaskOrder fetched from the server at that moment through
     * detail, so the screen opens with the server's current status.
     */
    private Intent with(Class<?> screen, String key, String taskNo) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, detail(taskNo));
    }

    /**
     * Asserts right after the click with no wait, so the refusal toast must be raised
     * synchronously by the click.
     */
    private void submitRefused(android.app.Activity screen, String toast) {
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startsWithTwoPhotos() throws Exception {
        // RW10002 is expected at status "2" before starting; setup() takes the activity through
        // create, start and resume.
        StartTaskActivity screen = Robolectric.buildActivity(StartTaskActivity.class,
                with(StartTaskActivity.class, StartTaskActivity.TASK_EXTRA_KEY, "RW10002")).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_task_no)).getText().toString().contains("RW10002"));
        // Created after the screen is set up, so it records only events posted by the submits; the
        // expected list holds exactly one REPAIR_ORDER.
        TaskScreens.Events events = new TaskScreens.Events();

        // The locale photo is checked before the fault photo, so the first refusal names the
        // locale photo.
        submitRefused(screen, "现场照片未上传");
        AddImgView locale = (AddImgView) screen.findViewById(R.id.addimg_locale);
        AddImgView fault = (AddImgView) screen.findViewById(R.id.addimg_fault);
        takePhoto(screen, locale);
        submitRefused(screen, "故障照片未上传");
        // After two refused submits the server still holds status "2", which shows that a refused
        // submit sends nothing.
        assertEquals("2", detail("RW10002").taskStatus);

        takePhoto(screen, fault);
        screen.findViewById(R.id.btn_submit).performClick();
        // The accepted submit completes asynchronously; the toast and the server state are checked
        // only once the screen finishes itself.
        TestServer.waitFor(screen::isFinishing);
        assertEquals("开工成功", ShadowToast.getTextOfLatestToast());
        TaskOrder task = detail("RW10002");
        assertEquals("3", task.taskStatus);
        // The locale URL comes first, then a comma, then the fault URL, so swapping the two views
        // changes the expected string.
        assertEquals(locale.getImageUrl() + "," + fault.getImageUrl(), task.startImgPath);
        assertEquals(Arrays.asList(EventTypeEnum.REPAIR_ORDER), events.posted);
    }

    @Test
    public void endsWithFaultTypeCausePartsAndPhotos() throws Exception {
        // RW10003 is expected at status "3", the status the start test produces.
        EndTaskActivity screen = Robolectric.buildActivity(EndTaskActivity.class,
                with(EndTaskActivity.class, EndTaskActivity.TASK_EXTRA_KEY, "RW10003")).setup().get();
        TaskScreens.Events events = new TaskScreens.Events();

        // The refusals come in a fixed order: fault type, fault cause, locale photo, parts photo.
        submitRefused(screen, "请选择故障类型");
        screen.findViewById(R.id.ll_fault_type).performClick();
        // Waits until the latest dialog is showing and holds the list view, so an older dialog or
        // one still being filled is not taken.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        Dialog types = ShadowDialog.getLatestDialog();
        ListView list = (ListView) types.findViewById(R.id.listview);
        // Clicking position 2 picks the third of six types; with this data it is saved as
        // faultCategoryId 3.
        assertEquals(6, list.getAdapter().getCount());
        list.performItemClick(null, 2, 0);
        assertEquals("制动系统", ((EditText) screen.findViewById(R.id.et_fault_type)).getText().toString());

        // Only the empty cause is refused here; parts text is filled alongside it and no separate
        // refusal for parts is checked.
        submitRefused(screen, "故障原因不能为空");
        ((EditText) screen.findViewById(R.id.edit_fault_reason)).setText("制动片磨损");
        ((EditText) screen.findViewById(R.id.edit_parts)).setText("前制动片1套");
        submitRefused(screen, "现场照片未上传");
        AddImgView locale = (AddImgView) screen.findViewById(R.id.addimg_locale);
        AddImgView parts = (AddImgView) screen.findViewById(R.id.addimg_parts);
        takePhoto(screen, locale);
        submitRefused(screen, "配件照片未上传");
        // Still status "3" after the refusals: nothing was sent.
        assertEquals("3", detail("RW10003").taskStatus);

        takePhoto(screen, parts);
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals("完工成功", ShadowToast.getTextOfLatestToast());
        TaskOrder task = detail("RW10003");
        // A completed task ends at status "7" with finishMode "1"; a phone finish in TaskListTest
        // gives finishMode "2" instead.
        assertEquals("7", task.taskStatus);
        assertEquals("1", task.finishMode);
        assertEquals(Integer.valueOf(3), task.faultCategoryId);
        assertEquals("制动系统", task.faultCategoryName);
        assertEquals("制动片磨损", task.faultCause);
        assertEquals("前制动片1套", task.faultAccessories);
        assertEquals(locale.getImageUrl() + "," + parts.getImageUrl(), task.endImgPath);
        // Ending posts REPAIR_ORDER and then REPAIR_RECORD, in that order.
        assertEquals(Arrays.asList(EventTypeEnum.REPAIR_ORDER, EventTypeEnum.REPAIR_RECORD), events.posted);
    }
}
