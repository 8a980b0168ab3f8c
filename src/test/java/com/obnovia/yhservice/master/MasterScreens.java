package com.obnovia.yhservice.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.master.MasterHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/** What the master side's tests share: the home screen, pages, rows, pickers, started screens. */
final class MasterScreens {

    private MasterScreens() {
    }

    /** The master's home after the first answers came back. */
    static MasterHomeActivity home() {
        MasterHomeActivity home = Robolectric.buildActivity(MasterHomeActivity.class).setup().get();
        TestServer.settle();
        return home;
    }

    /** Waits until the screen shows what is expected (the server answers on another thread). */
    static <T> void eventually(T expected, Supplier<T> actual) {
        try {
            TestServer.waitFor(() -> {
                try {
                    return Objects.equals(expected, actual.get());
                } catch (RuntimeException | AssertionError notYet) {
                    return false;
                }
            });
        } catch (AssertionError timedOut) {
            assertEquals(expected, actual.get());
        }
    }

    /** Clicks the view and lets the answers come back. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestServer.settle();
    }

    /** The screen the activity started last, built and set up, after its first answers. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + ", got " + intent);
        }
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.settle();
        return screen;
    }

    /** Like started, with the server down while the screen makes its first calls; it is up again after. */
    static <T extends Activity> T startedWhileDown(Activity from, Class<T> type) {
        List<T> screen = new ArrayList<>();
        TestServer.whileDown(() -> screen.add(started(from, type)));
        return screen.get(0);
    }

    /** The fragment of that type (and STATUS argument, if given) anywhere below the activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, String status) {
        T found = find(activity.getSupportFragmentManager(), type, status);
        if (found == null) {
            throw new AssertionError("no fragment " + type.getSimpleName() + " " + status);
        }
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, String status) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && (status == null
                    || (f.getArguments() != null && status.equals(f.getArguments().getString("STATUS"))))) {
                return type.cast(f);
            }
            T below = find(f.getChildFragmentManager(), type, status);
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** The list's rows as its adapter draws them (headers left out). */
    static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The row showing the text in one of its text views. */
    static View row(ListView list, String text) {
        for (View row : rows(list)) {
            if (!texts(row, text).isEmpty()) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** What the text view of that id shows in each row. */
    static List<String> column(ListView list, int id) {
        List<String> column = new ArrayList<>();
        for (View row : rows(list)) {
            column.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return column;
    }

    /** The column in text order, for lists whose order follows seed dates (which may meet on 1 January). */
    static List<String> sorted(List<String> column) {
        List<String> sorted = new ArrayList<>(column);
        Collections.sort(sorted);
        return sorted;
    }

    private static List<TextView> texts(View view, String text) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    /** The picker on screen now (OptionPicker or DatePicker stand-in). */
    static ModalDialog picker() {
        return (ModalDialog) ShadowDialog.getLatestDialog();
    }

    /** Turns the picker's wheels to the values (year, month, day for the DatePicker) and presses OK. */
    static void pick(int... values) {
        ModalDialog picker = picker();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        texts(picker.getWindow().getDecorView(), "确定").get(0).performClick();
        TestServer.settle();
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Presses the picker's cancel view (全部人员 / 查询全部). */
    static void pickAll() {
        picker().getCancelView().performClick();
        TestServer.settle();
    }

    /** The text the view of that id shows in the activity. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the action bar's right part (确认). */
    static void confirm(Activity activity) {
        click(activity, R.id.lay_actionbar_right);
    }
}
