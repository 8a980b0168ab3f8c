/*
 * Opens the record tab of HomeActivity as the WORKER, finds the row for RW10004 and clicks it to
 * capture the intent HomeActivity starts. That intent then builds TaskDetailsActivity, whose text
 * views and start and end image views are checked against the server's data. Clicking the first
 * end image must start PhotoViewActivity with the photo's URL.
 */
package com.obnovia.yhservice.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.activity.PhotoViewActivity;
import com.obnovia.yhservice.activity.TaskDetailsActivity;
import com.obnovia.yhservice.model.TaskOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A repair record opens its task read-only with fault type, cause, parts and photos. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {

    @Test
    public void showsARecordsTaskWithItsPhotos() {
        TestServer.start();
        TestServer.login(TestServer.WORKER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_record).performClick();
        ListView records = (ListView) home.findViewById(R.id.lv_record);
        // Records load after the tab click, so the test waits until the adapter exists and holds
        // at least one row.
        TestServer.waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        int position = 0;
        while (!"RW10004".equals(((TaskOrder) records.getItemAtPosition(position)).taskNo)) position++;
        records.performItemClick(null, position, 0);

        // Robolectric records started activities without launching them, so the intent is read
        // from the shadow and the details screen is built from it by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), intent.getComponent().getClassName());
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        assertTrue(text(details, R.id.tv_task_no).contains("RW10004"));
        assertEquals("动力电池系统", text(details, R.id.tv_fault_type));
        assertEquals("充电插座低压接插件松动", text(details, R.id.tv_fault_reason));
        assertEquals("低压接插件1个", text(details, R.id.tv_part));
        // one start and one end photo
        assertEquals(View.VISIBLE, details.findViewById(R.id.start_task_img1).getVisibility());
        // With one start photo, the second slot is INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, details.findViewById(R.id.start_task_img2).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.end_task_img1).getVisibility());

        details.findViewById(R.id.end_task_img1).performClick();
        Intent photo = shadowOf(details).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // Only the end of the URL is compared, so the server's host and path prefix do not matter.
        assertTrue(photo.getStringExtra(PhotoViewActivity.URL_KEY).endsWith("files/guide-diagram.png"));
    }

    /**
     * Reads a TextView's text as a String for comparison.
     */
    private static String text(TaskDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }
}
