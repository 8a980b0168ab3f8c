/*
 * Drives StationSelectedActivity under Robolectric against TestServer. setUp builds the activity
 * and holds every test until its ListView adapter reports four stations. Each test then acts on
 * that list or on the cancel view and checks the result the activity set before finishing. The
 * search test types into edit_search, fires the IME search action and expects exactly one row.
 * That row's StationModel comes back as a serializable extra under STATION_EXTRA_KEY.
 */
package com.obnovia.yhservice.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.StationSelectedActivity;
import com.obnovia.yhservice.model.StationModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a station: all are listed, a search narrows them, the one tapped is handed back. */
@RunWith(RobolectricTestRunner.class)
public class StationSelectedActivityTest {

    StationSelectedActivity activity;
    ListView list;

    @Before
    public void setUp() {
        TestServer.start();
        activity = Robolectric.buildActivity(StationSelectedActivity.class).setup().get();
        list = activity.findViewById(R.id.lv);
        // Four rows is the full station list, so each test starts from a loaded, unfiltered list.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void searchAndHandBackTapped() {
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("洛阳");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        // Position 0 is the only row left once the search has narrowed the adapter to one.
        shadowOf(list).performItemClick(0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        StationModel station = (StationModel) shadowOf(activity).getResultIntent()
                .getSerializableExtra(StationSelectedActivity.STATION_EXTRA_KEY);
        assertEquals(Integer.valueOf(2), station.id);
        assertEquals("洛阳服务站", station.stationName);
    }

    @Test
    public void cancelCloses() {
        activity.findViewById(R.id.text_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
