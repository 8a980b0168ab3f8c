/*
 * Checks the record tab of HomeActivity, which holds two pages: RecordRepairFragment for ended
 * repair tasks and RecordPartFragment, reached through ll_part, for ended part orders. Each test
 * waits for its page's first load and checks the status texts its rows show. It then makes a
 * change elsewhere and checks that the page reloads when the matching event arrives. The repair
 * test posts REPAIR_RECORD itself after cancelling a task through the API; the part test delivers
 * an order on the part tab and relies on that screen's own event.
 */
package com.obnovia.yhservice.record;

import static com.obnovia.yhservice.part.PartScreens.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.TaskDetailsActivity;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.TaskHandleCancelReq;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.fragment.PartOrderFragment;
import com.obnovia.yhservice.fragment.RecordPartFragment;
import com.obnovia.yhservice.fragment.RecordRepairFragment;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.part.PartScreens;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The record tab of HomeActivity: ended repair tasks and ended part orders. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    HomeActivity home;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
        home = PartScreens.home(R.id.tab_record);
    }

    /**
     * Both pages use the lv_record id, so the fragment type decides which list is returned; it is
     * looked up afresh on each call.
     */
    private ListView list(Class<? extends androidx.fragment.app.Fragment> page) {
        return (ListView) PartScreens.fragment(home.getSupportFragmentManager(), page).getView().findViewById(R.id.lv_record);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEndedRepairTasksOpensOneAndReloadsOnItsEvent() {
        ListView list = list(RecordRepairFragment.class);
        // Five ended tasks are seeded; waiting on the count makes sure the load has finished
        // before rows are built.
        TestServer.waitFor(() -> items(list, TaskOrder.class).size() == 5);
        View phone = PartScreens.row(list, TaskOrder.class, t -> "RW10005".equals(t.taskNo));
        assertEquals("任务结束", text(phone, R.id.text_task_status));
        assertEquals("处理方案：电话联系解决", text(phone, R.id.text_finish_mode));
        assertEquals("已取消", text(PartScreens.row(list, TaskOrder.class, t -> "RW10008".equals(t.taskNo)), R.id.text_task_status));

        // Finds RW10006's position and clicks its row, which must start TaskDetailsActivity
        // carrying the whole TaskOrder as a serializable extra.
        int position = items(list, TaskOrder.class).indexOf(
                items(list, TaskOrder.class).stream().filter(t -> "RW10006".equals(t.taskNo)).findFirst().get());
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("RW10006", ((TaskOrder) details.getSerializableExtra(TaskDetailsActivity.TASK_ORDER_EXTRA_KEY)).taskNo);

        // a task cancelled elsewhere shows once its event comes
        TaskHandleCancelReq req = new TaskHandleCancelReq();
        req.userNo = "SU0002";
        req.taskNo = "RW10001";
        req.stopReason = "客户已自行修好";
        boolean[] done = new boolean[1];
        // Cancels RW10001 through the API, so the server's records change while nothing on screen
        // has asked the page to reload.
        new ApiModel().taskCancel(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void data) {
                done[0] = true;
            }
        });
        TestServer.waitFor(() -> done[0]);
        TestServer.settle();
        // The count is still five after settling, so the page did not reload on its own; only the
        // posted REPAIR_RECORD event brings in the sixth task.
        assertEquals(5, items(list, TaskOrder.class).size());
        EventBus.getDefault().post(new NotifyEvent(EventTypeEnum.REPAIR_RECORD));
        TestServer.waitFor(() -> items(list, TaskOrder.class).size() == 6);
    }

    @Test
    public void listsEndedPartOrdersWithPhotosAndReloadsWhenOneIsDelivered() {
        // Switches the record tab to the part page, whose list then loads five ended orders.
        home.findViewById(R.id.ll_part).performClick();
        ListView list = list(RecordPartFragment.class);
        TestServer.waitFor(() -> items(list, PartOrder.class).size() == 5);
        View delivered = PartScreens.row(list, PartOrder.class, p -> "PJ10005".equals(p.partOrderNo));
        assertEquals("已送达", text(delivered, R.id.text_task_status));
        assertEquals("审核拒绝", text(PartScreens.row(list, PartOrder.class, p -> "PJ10008".equals(p.partOrderNo)), R.id.text_task_status));
        ImageView photo = (ImageView) delivered.findViewById(R.id.img_path);
        // The row first shows a placeholder; the test waits until that drawable is replaced, then
        // checks the width of the loaded bitmap.
        Drawable placeholder = photo.getDrawable();
        TestServer.waitFor(() -> photo.getDrawable() != placeholder);
        assertEquals(24, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        // delivering PJ10004 on the part tab moves it here
        TestServer.locate();
        home.findViewById(R.id.tab_part).performClick();
        ListView parts = (ListView) PartScreens.fragment(home.getSupportFragmentManager(), PartOrderFragment.class).getView().findViewById(R.id.lv);
        PartScreens.row(parts, PartOrder.class, p -> "PJ10004".equals(p.partOrderNo)).findViewById(R.id.but_part_delivery).performClick();
        TestServer.waitFor(() -> "送达成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test posts nothing itself, so the delivery must post the event that reloads the
        // record list, where PJ10004 then appears with status "4".
        TestServer.waitFor(() -> items(list, PartOrder.class).size() == 6);
        assertTrue(items(list, PartOrder.class).stream().anyMatch(p -> "PJ10004".equals(p.partOrderNo) && "4".equals(p.orderStatus)));
    }
}
