/*
 * Tests reporting a repair in AddTaskActivity and modifying one in ModifyTaskActivity, each taking
 * a position from MapActivity. enterVin types a VIN and moves focus away, which starts the vehicle
 * look-up, then settles so its reply is applied. fillCustomer fills the remaining fields, and
 * pickOnMap runs MapActivity and feeds its result back to the screen by hand. The tests check what
 * the server stored through ApiModel or TaskScreens.detail. The other two cover failed look-ups:
 * an unknown VIN, a vehicle whose open task is already assigned, and a stopped server.
 */
package com.obnovia.yhservice.task;

import static com.obnovia.yhservice.task.TaskScreens.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.AddTaskActivity;
import com.obnovia.yhservice.activity.MapActivity;
import com.obnovia.yhservice.activity.ModifyTaskActivity;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.TaskOrderReq;
import com.obnovia.yhservice.api.domain.response.TaskOrderRes;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.model.LocationInfo;
import com.obnovia.yhservice.model.TaskOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Reporting a repair (AddTaskActivity) and modifying a task, each with a position from MapActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReportModifyTaskTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
        TestServer.locate();
    }

    private static EditText field(Activity screen, int id) {
        return (EditText) screen.findViewById(id);
    }

    /** Types the VIN without its prefix and leaves the field, which looks the vehicle up. */
    private static void enterVin(Activity screen, String vin) {
        // Focus must land on the VIN field before moving on to the customer name, so that the
        // field sees itself lose focus; setting the text alone is not what starts the look-up.
        field(screen, R.id.edit_vin).setText(vin);
        field(screen, R.id.edit_vin).requestFocus();
        field(screen, R.id.edit_customer_name).requestFocus();
        TestServer.settle();
    }

    private static void fillCustomer(Activity screen) {
        field(screen, R.id.edit_customer_name).setText("郑州公交二公司");
        field(screen, R.id.edit_customer_tel).setText("13900000002");
        field(screen, R.id.edit_fault_desc).setText("转向异响");
    }

    /** Opens MapActivity from the screen, takes the current position there and hands it back. */
    private static LocationInfo pickOnMap(Activity screen) {
        screen.findViewById(R.id.img_vehicle_address).performClick();
        Intent mapIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), mapIntent.getComponent().getClassName());
        // The map is built from the intent the screen queued, since Robolectric only records
        // started activities.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, mapIntent).setup().get();
        map.findViewById(R.id.current).performClick();
        map.findViewById(R.id.btn_submit).performClick();
        assertTrue(map.isFinishing());
        // The map's result code is asserted and then replayed unchanged to the screen, so the
        // screen handles exactly what the map returned.
        assertEquals(109, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        shadowOf(screen).receiveResult(mapIntent, 109, result);
        // The position is returned so tests can compare it with what the screen shows and what the
        // server stored.
        return (LocationInfo) result.getSerializableExtra("LOCATION");
    }

    @Test
    public void reportsARepairWithAPositionFromTheMap() {
        AddTaskActivity screen = Robolectric.buildActivity(AddTaskActivity.class).setup().get();
        TaskScreens.Events events = new TaskScreens.Events();
        enterVin(screen, "EV20230000006");
        assertEquals("纯电动城市客车", field(screen, R.id.edit_vehicle_name).getText().toString());
        fillCustomer(screen);
        // Submitting before a position is picked is refused with a toast, and the screen stays
        // open.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("地点不能为空！", ShadowToast.getTextOfLatestToast());

        LocationInfo picked = pickOnMap(screen);
        // The current-position button yields this latitude, and the address that comes with it is
        // copied into the address field.
        assertEquals("34.7466", picked.latitude);
        assertEquals(picked.address, field(screen, R.id.edit_vehicle_address).getText().toString());
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // Events was registered before the report, so this single REPAIR_ORDER event comes from
        // this submit.
        assertEquals(Arrays.asList(EventTypeEnum.REPAIR_ORDER), events.posted);

        // Reads the worker's tasks through ApiModel, one page of 20, then finds the reported task
        // by its VIN, which comes back with the YH prefix added.
        TaskOrderReq req = new TaskOrderReq();
        req.userNo = "SU0002";
        req.pageNum = 1;
        req.pageSize = 20;
        // A one-slot array, since the anonymous handler can only write through an effectively
        // final variable.
        TaskOrderRes[] res = new TaskOrderRes[1];
        new ApiModel().queryTaskOrder(req, new ResultHandler<TaskOrderRes>() {
            @Override
            protected void onSuccess(TaskOrderRes data) {
                res[0] = data;
            }
        });
        TestServer.waitFor(() -> res[0] != null);
        TaskOrder reported = res[0].list.stream().filter(t -> "YHEV20230000006".equals(t.vehicleVin)).findFirst().get();
        assertEquals("1", reported.taskStatus);
        assertEquals("34.7466", reported.vehicleLatitude);
        assertEquals("转向异响", reported.faultDesc);
    }

    @Test
    public void refusesAnUnknownVinAndShowsWhoHoldsTheVehicle() {
        AddTaskActivity screen = Robolectric.buildActivity(AddTaskActivity.class).setup().get();
        // An unknown VIN gives the not-found toast, and a later submit is refused on the VIN.
        enterVin(screen, "XX0000000");
        assertEquals("未查询到车辆，请检查车架号是否正确", ShadowToast.getTextOfLatestToast());
        fillCustomer(screen);
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请确认车架号是否正确！", ShadowToast.getTextOfLatestToast());

        // this vehicle's open task is held by 王师傅; its last position comes from the look-up
        enterVin(screen, "EV20230000004");
        // The look-up of this vehicle fills the address field from its last position, so no map
        // pick is needed before submitting.
        assertEquals("郑州市金水区经三路公交站", field(screen, R.id.edit_vehicle_address).getText().toString());
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前车辆已报修，并指派 王师傅(13800000003） 安排维修", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog closes the screen; the test waits only for finishing, not for a
        // success toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(screen::isFinishing);
    }

    @Test
    public void modifiesATaskWithAPositionFromTheMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyTaskActivity.class)
                .putExtra(ModifyTaskActivity.TASK_NO_EXTRA_KEY, "RW10002");
        ModifyTaskActivity screen = Robolectric.buildActivity(ModifyTaskActivity.class, intent).setup().get();
        // Settling lets the task load, so the VIN field is filled, shown without its prefix.
        TestServer.settle();
        assertEquals("EV20230000002", field(screen, R.id.edit_vin).getText().toString());

        LocationInfo picked = pickOnMap(screen);
        field(screen, R.id.edit_fault_desc).setText("空调不制冷，压缩机不启动");
        screen.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(screen::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        TaskOrder task = detail("RW10002");
        // TaskScreens.detail reads the stored task back, so the new position and fault text are
        // checked as the server holds them.
        assertEquals(picked.latitude, task.vehicleLatitude);
        assertEquals(picked.longitude, task.vehicleLongitude);
        assertEquals("空调不制冷，压缩机不启动", task.faultDesc);
    }

    @Test
    public void aNewVinThatCannotBeLookedUpHoldsTheSubmitBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyTaskActivity.class)
                .putExtra(ModifyTaskActivity.TASK_NO_EXTRA_KEY, "RW10002");
        ModifyTaskActivity screen = Robolectric.buildActivity(ModifyTaskActivity.class, intent).setup().get();
        TestServer.settle();
        // With the server stopped, the look-up of a different VIN fails with a toast unlike the
        // not-found one, and the submit is still refused.
        TestServer.stop();
        enterVin(screen, "EV20230000001");
        assertEquals("查询车辆异常，请检查车架号是否正确", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请确认车架号是否正确！", ShadowToast.getTextOfLatestToast());
    }
}
