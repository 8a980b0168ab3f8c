/*
 * Checks the part tab of HomeActivity against TestServer's seeded part orders: the list, its
 * header and count, each row's state text and buttons, and what receive, deliver and cancel do.
 * openTab finds PartOrderFragment inside the home activity and waits for the first load. list,
 * count, row and status read the fragment's current views, so each call sees what the adapter
 * holds at that moment. tap clicks a row button, waits for its toast, then settles so the reloaded
 * list is in place. Tests that act call TestServer.locate first; the one that doesn't checks that
 * nothing is sent.
 */
package com.obnovia.yhservice.part;

import static com.obnovia.yhservice.part.PartScreens.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.PartCreateReq;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.fragment.PartOrderFragment;
import com.obnovia.yhservice.model.PartOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The part tab of HomeActivity: the worker's open part orders and the buttons of each row. */
@RunWith(RobolectricTestRunner.class)
public class PartOrderTest {

    /**
     * Set by openTab; a test that changes stored data does so before calling openTab, so the first
     * load already shows the change.
     */
    PartOrderFragment fragment;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
    }

    private void openTab() {
        fragment = PartScreens.fragment(PartScreens.home(R.id.tab_part).getSupportFragmentManager(), PartOrderFragment.class);
        TestServer.waitFor(() -> !items(list(), PartOrder.class).isEmpty());
    }

    private ListView list() {
        return (ListView) fragment.getView().findViewById(R.id.lv);
    }

    private String count() {
        return ((TextView) fragment.getView().findViewById(R.id.text_task_num)).getText().toString();
    }

    /**
     * Builds a fresh row view from the adapter on each call rather than reading the ListView's
     * children, and gives null once the order has left the list.
     */
    private View row(String partOrderNo) {
        return PartScreens.row(list(), PartOrder.class, p -> partOrderNo.equals(p.partOrderNo));
    }

    private String status(String partOrderNo) {
        return ((TextView) row(partOrderNo).findViewById(R.id.text_task_status)).getText().toString();
    }

    /** Taps a row's button and waits for the list to come back from the server. */
    private void tap(String partOrderNo, int button, String toast) {
        row(partOrderNo).findViewById(button).performClick();
        // Waiting on this button's toast text ties the wait to its reply; the settle after it lets
        // the list reload that follows.
        TestServer.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        TestServer.settle();
    }

    @Test
    public void anOrderOnItsWayWithoutAPartTypeIsListedWithNoAction() {
        // Edits the server's stored order directly before the tab opens, so the list loads PJ10004
        // with a null type.
        TestServer.<PartOrder>stored("parts").stream().filter(p -> "PJ10004".equals(p.partOrderNo)).findFirst().get().partOrderType = null;
        openTab();
        // With no type the row shows an empty state text and cancel is disabled, although with a
        // type PJ10004 shows the delivery state.
        assertEquals("", status("PJ10004"));
        assertFalse(row("PJ10004").findViewById(R.id.but_part_cancel).isEnabled());
    }

    @Test
    public void listsOrdersWithHeaderAndCountRefreshesAndAsksForALocation() {
        openTab();
        assertTrue(((TextView) fragment.getView().findViewById(R.id.text_user_name)).getText().toString().contains("李师傅"));
        // Four seeded orders for this worker; the count text and the adapter size are both checked
        // so they are seen to agree.
        assertEquals("4个", count());
        assertEquals(4, items(list(), PartOrder.class).size());
        assertEquals("待审核", status("PJ10001"));
        assertEquals("待接单", status("PJ10002"));
        assertEquals(View.GONE, row("PJ10002").findViewById(R.id.but_part_delivery).getVisibility());
        assertEquals("待取件", status("PJ10003"));
        assertTrue(row("PJ10003").findViewById(R.id.but_part_pick).isEnabled());
        assertEquals("待送达", status("PJ10004"));
        assertTrue(row("PJ10004").findViewById(R.id.but_part_delivery).isEnabled());

        // an order made elsewhere shows after a pull to refresh
        PartCreateReq req = new PartCreateReq();
        req.userNo = "SU0002";
        req.partOrderType = "1";
        req.partName = "车门密封条";
        req.vehicleVin = "YHEV20230000003";
        boolean[] made = new boolean[1];
        // Creates the order through the API rather than the screen, so the tab only learns of it
        // by reloading on onRefresh.
        new ApiModel().partCreate(req, new ResultHandler<Void>() {
            @Override
            protected void onSuccess(Void data) {
                made[0] = true;
            }
        });
        // made is a one-slot array because the anonymous handler can only write through an
        // effectively final variable.
        TestServer.waitFor(() -> made[0]);
        fragment.onRefresh();
        TestServer.waitFor(() -> "5个".equals(count()));
        assertEquals(5, items(list(), PartOrder.class).size());

        // no position yet: receive, deliver and cancel send nothing
        row("PJ10002").findViewById(R.id.but_part_receive).performClick();
        assertEquals("请确认开启定位权限，开启后重新进入app", ShadowToast.getTextOfLatestToast());
        row("PJ10004").findViewById(R.id.but_part_delivery).performClick();
        row("PJ10001").findViewById(R.id.but_part_cancel).performClick();
        TestServer.settle();
        assertEquals("待接单", status("PJ10002"));
        assertEquals("5个", count());
    }

    @Test
    public void receives() {
        TestServer.locate();
        openTab();
        tap("PJ10002", R.id.but_part_receive, "接单成功");
        assertEquals("待取件", status("PJ10002"));
        // After receiving, the row is in the pick state: pick is enabled and receive disabled, so
        // a second receive cannot be tapped.
        assertTrue(row("PJ10002").findViewById(R.id.but_part_pick).isEnabled());
        assertFalse(row("PJ10002").findViewById(R.id.but_part_receive).isEnabled());
    }

    @Test
    public void deliversAndTellsTheRecords() {
        TestServer.locate();
        openTab();
        // Registered just before the tap, so only events posted by the delivery are recorded, in
        // post order.
        PartScreens.Events events = new PartScreens.Events();
        tap("PJ10004", R.id.but_part_delivery, "送达成功");
        // A delivered order leaves the open list: the row lookup finds nothing and the count drops
        // from four to three.
        assertNull(row("PJ10004"));
        assertEquals("3个", count());
        assertEquals(Arrays.asList(EventTypeEnum.PART_RECORD), events.posted);
    }

    @Test
    public void cancelsAndTellsTheRecords() {
        TestServer.locate();
        openTab();
        PartScreens.Events events = new PartScreens.Events();
        // Cancelling has the same effect on the list as delivering and posts the same single
        // record event.
        tap("PJ10001", R.id.but_part_cancel, "取消成功");
        assertNull(row("PJ10001"));
        assertEquals("3个", count());
        assertEquals(Arrays.asList(EventTypeEnum.PART_RECORD), events.posted);
    }
}
