/*
 * Puts a ListView inside a SwipeRefreshView on a plain Activity, sets an item count of PAGE_SIZE
 * and counts load-more callbacks in loads. show fills the list with a given number of rows and can
 * select the last one, idling the main looper so layout runs. dragUp sends one down event, five
 * moves and an up, from 80% to 20% of the view's height. The tests check which drags call the
 * listener.
 */
package com.obnovia.yhservice.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obnovia.yhservice.view.SwipeRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Load more when the user drags up at the end of a full list; not while loading, not on a short list. */
@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshViewTest {

    private static final int PAGE_SIZE = 10;

    private SwipeRefreshView refreshView;
    private ListView listView;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        refreshView = new SwipeRefreshView(activity);
        listView = new ListView(activity);
        refreshView.addView(listView);
        activity.setContentView(refreshView);
        // The short-list case shows PAGE_SIZE - 3, that is 7 rows, fewer than this item count of
        // 10.
        refreshView.setItemCount(PAGE_SIZE);
        refreshView.setOnLoadMoreListener(() -> loads++);
    }

    private void show(int items, boolean atEnd) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < items; i++) rows.add("工单 " + i);
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
        shadowOf(Looper.getMainLooper()).idle();
        if (atEnd) {
            listView.setSelection(items - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger drags up the list from lower to higher on the screen. */
    private void dragUp() {
        long down = SystemClock.uptimeMillis();
        float x = refreshView.getWidth() / 2f;
        float from = refreshView.getHeight() * 0.8f;
        float to = refreshView.getHeight() * 0.2f;
        refreshView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            // Each step moves a fifth of the way; for a 1000 px high view, y goes from 800 through
            // 680, 560, 440 and 320 to 200, matching the up event.
            float y = from + (to - from) * i / 5;
            refreshView.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refreshView.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragAtTheEndLoadsMoreOnceWhileLoading() {
        show(3 * PAGE_SIZE, true);
        assertEquals(3 * PAGE_SIZE - 1, listView.getLastVisiblePosition());
        dragUp();
        assertEquals(1, loads);
        // Nothing ends the first load, so the second drag finds the view still loading and the
        // count stays at 1.
        dragUp();
        assertEquals(1, loads);
    }

    @Test
    public void noLoadBeforeTheEndNorOnAShortList() {
        show(5 * PAGE_SIZE, false);
        assertTrue(listView.getLastVisiblePosition() < 5 * PAGE_SIZE - 1);
        dragUp();
        // Both drags must leave loads at 0: the first stops short of the last of 50 rows, and the
        // second has only 7 rows with the last selected.
        show(PAGE_SIZE - 3, true);
        dragUp();
        assertEquals(0, loads);
    }
}
