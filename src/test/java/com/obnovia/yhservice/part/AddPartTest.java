/*
 * Drives the add-part screen under Robolectric against TestServer. setUp logs in as the worker,
 * sets a position, opens the home part tab and taps the action bar's right side. It then builds
 * AddPartActivity from the intent that tap queued. chooseType, type and submitRefused stand for
 * the user's steps. One test fills every field and finds the new order in the part tab's list; the
 * other checks that each missing field is refused with a toast while the screen stays open.
 */
package com.obnovia.yhservice.part;

import static com.obnovia.yhservice.part.PartScreens.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.AddPartActivity;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.fragment.PartOrderFragment;
import com.obnovia.yhservice.model.PartOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a part order from the part tab's action bar. */
@RunWith(RobolectricTestRunner.class)
public class AddPartTest {

    /**
     * Kept after setUp so the success test can read the part tab's list once AddPartActivity has
     * finished.
     */
    HomeActivity home;
    AddPartActivity screen;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
        TestServer.locate();
        home = PartScreens.home(R.id.tab_part);
        home.findViewById(R.id.lay_actionbar_right).performClick();
        // getNextStartedActivity hands back the intent the click queued; the test builds the
        // screen from that same intent, so whatever the tab put in it reaches AddPartActivity.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AddPartActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(AddPartActivity.class, intent).setup().get();
    }

    /**
     * Opens the type dialog, ticks the given row and confirms with text_sure; the tests then read
     * edit_type to see that the choice took.
     */
    private void chooseType(int row) {
        screen.findViewById(R.id.rv_type).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(row).performClick();
        dialog.findViewById(R.id.text_sure).performClick();
    }

    private void type(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private void submitRefused() {
        screen.findViewById(R.id.btn_submit).performClick();
        // Every missing field gives this same toast, so refusesMissingFields tells the cases apart
        // only by which field it left blank.
        assertEquals("必填参数缺失！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAnOrderWithTheVinPrefixed() {
        chooseType(R.id.rl_pick);
        assertEquals("取配件", ((EditText) screen.findViewById(R.id.edit_type)).getText().toString());
        // The VIN is typed without the YH prefix; the stored order is expected to come back with
        // it added.
        type(R.id.edit_vin, "EV20230000005");
        type(R.id.edit_part_name, "雨刮片");
        screen.findViewById(R.id.btn_submit).performClick();
        // The screen finishing is the sign the server accepted the order, so the toast is read
        // only after it.
        TestServer.waitFor(screen::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        PartOrderFragment tab = PartScreens.fragment(home.getSupportFragmentManager(), PartOrderFragment.class);
        ListView list = (ListView) tab.getView().findViewById(R.id.lv);
        // The tab starts with four orders, so a fifth means the new one has been reloaded into the
        // list.
        TestServer.waitFor(() -> items(list, PartOrder.class).size() == 5);
        PartOrder made = items(list, PartOrder.class).stream().filter(p -> "雨刮片".equals(p.partName)).findFirst().get();
        assertEquals("YHEV20230000005", made.vehicleVin);
        // Choosing the pick row must send type "1", and the new order is expected with status "0",
        // as the server stores them.
        assertEquals("1", made.partOrderType);
        assertEquals("0", made.orderStatus);
    }

    @Test
    public void refusesMissingFields() {
        // The type is left unchosen for the first refusal, then the VIN and the part name are
        // blanked one at a time, so each required field is tested alone.
        type(R.id.edit_vin, "EV20230000005");
        type(R.id.edit_part_name, "雨刮片");
        submitRefused();
        chooseType(R.id.rl_delivery);
        assertEquals("送配件", ((EditText) screen.findViewById(R.id.edit_type)).getText().toString());
        type(R.id.edit_vin, "");
        submitRefused();
        type(R.id.edit_vin, "EV20230000005");
        type(R.id.edit_part_name, "");
        submitRefused();
        // Settling before the check gives any request a refusal might have sent time to finish, so
        // a late success could not slip past.
        TestServer.settle();
        assertFalse(screen.isFinishing());
        // Exactly three toasts, one per refusal, shows that no success toast followed.
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
