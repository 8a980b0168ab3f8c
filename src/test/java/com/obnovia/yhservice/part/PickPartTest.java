/*
 * Tests the pick-up screen reached from row PJ10003 of the part tab. setUp logs in, sets a
 * position, waits for the tab's list, taps that row's pick button and builds PickPartActivity from
 * the intent it started. The list is kept so tests can read PJ10003's state after the screen
 * closes. The tests cover the camera permission request, a photo taken through
 * PartScreens.takePhoto, a submit with an edited name, a gallery result that yields no path, and a
 * submit with no photo.
 */
package com.obnovia.yhservice.part;

import static com.obnovia.yhservice.part.PartScreens.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.PickPartActivity;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.fragment.PartOrderFragment;
import com.obnovia.yhservice.model.PartOrder;
import com.obnovia.yhservice.view.AddImgView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Picking a part up from a row of the part tab: the part's name and a photo. */
@RunWith(RobolectricTestRunner.class)
public class PickPartTest {

    HomeActivity home;
    /**
     * The part tab's ListView from setUp; the same view reloads after a pick is submitted, so
     * later checks read it directly.
     */
    ListView list;
    PickPartActivity screen;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
        TestServer.locate();
        home = PartScreens.home(R.id.tab_part);
        PartOrderFragment tab = PartScreens.fragment(home.getSupportFragmentManager(), PartOrderFragment.class);
        list = (ListView) tab.getView().findViewById(R.id.lv);
        TestServer.waitFor(() -> !items(list, PartOrder.class).isEmpty());
        // PJ10003 is the seeded order whose pick button is enabled, so this tap is the one that
        // starts the pick screen.
        PartScreens.row(list, PartOrder.class, p -> "PJ10003".equals(p.partOrderNo)).findViewById(R.id.but_part_pick).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PickPartActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(PickPartActivity.class, intent).setup().get();
    }

    private void submit() {
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void picksWithTheNameAndAPhoto() throws Exception {
        assertTrue(((TextView) screen.findViewById(R.id.tv_part_no)).getText().toString().contains("PJ10003"));
        // The number, type and part name shown come from PJ10003, and the name is an editable
        // field the test later changes.
        assertEquals("送配件", ((TextView) screen.findViewById(R.id.tv_part_type)).getText().toString());
        EditText name = (EditText) screen.findViewById(R.id.edit_part_name);
        assertEquals("刹车片（前轮）", name.getText().toString());
        AddImgView photo = (AddImgView) screen.findViewById(R.id.addimg_pick);

        // without the camera permission the tap asks for it; once granted the choice of source opens
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        photo.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(300, asked.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(300, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so that takePhoto finds its own dialog as the latest one.
        ShadowDialog.getLatestDialog().dismiss();

        PartScreens.takePhoto(screen, photo);
        name.setText("刹车片（前轮）×2");
        // Registered just before submit, so only events from the submit are recorded; they must be
        // PART_ORDER then PART_RECORD.
        PartScreens.Events events = new PartScreens.Events();
        submit();
        TestServer.waitFor(screen::isFinishing);
        assertEquals("取件成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(EventTypeEnum.PART_ORDER, EventTypeEnum.PART_RECORD), events.posted);

        // Settling lets the tab reload on the posted events before PJ10003 is looked up in the
        // list.
        TestServer.settle();
        PartOrder picked = items(list, PartOrder.class).stream().filter(p -> "PJ10003".equals(p.partOrderNo)).findFirst().get();
        assertEquals("3", picked.orderStatus);
        assertEquals("刹车片（前轮）×2", picked.partName);
        // The stored path must equal the URL the view got from the upload and must not be null, so
        // two nulls cannot pass as equal.
        assertEquals(photo.getImageUrl(), picked.partImgPath);
        assertNotNull(picked.partImgPath);
    }

    @Test
    public void aGalleryPickWithoutAPathKeepsThePhotoTaken() throws Exception {
        AddImgView photo = (AddImgView) screen.findViewById(R.id.addimg_pick);
        PartScreens.takePhoto(screen, photo);
        String taken = photo.getImageUrl();
        photo.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_photo).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The gallery result carries a content URI with no file behind it, so no path can be read
        // from it, and the photo already taken must stay in the view.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/404")));
        TestServer.settle();
        assertEquals(taken, photo.getImageUrl());
    }

    @Test
    public void refusesAPickWithoutItsPhoto() {
        // With no photo the submit shows the missing-image toast; after settling the screen is
        // still open and PJ10003 keeps the status it had before.
        submit();
        assertEquals("配件图片未上传", ShadowToast.getTextOfLatestToast());
        TestServer.settle();
        assertFalse(screen.isFinishing());
        assertEquals("2", items(list, PartOrder.class).stream().filter(p -> "PJ10003".equals(p.partOrderNo)).findFirst().get().orderStatus);
    }
}
