package com.obnovia.yhservice.part;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obnovia.yhservice.R;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.activity.HomeActivity;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.view.AddImgView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** What the part, record and guide tests share: the home tabs, list rows, photos, posted events. */
public final class PartScreens {

    private PartScreens() {
    }

    /** Opens HomeActivity and taps one of its tabs (R.id.tab_part, tab_record, tab_guide). */
    public static HomeActivity home(int tab) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tab).performClick();
        return home;
    }

    /** The fragment of the given type hosted by the activity, at any depth. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = fragment(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The list's items of the given type, as its adapter holds them. */
    public static <T> List<T> items(ListView list, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (type.isInstance(item)) out.add(type.cast(item));
        }
        return out;
    }

    /** The row drawn for the first item that matches, or null. */
    public static <T> View row(ListView list, Class<T> type, Predicate<T> which) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (type.isInstance(item) && which.test(type.cast(item))) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** Takes a photo into the view: picks the camera, writes a small JPEG to its file, returns OK. */
    public static void takePhoto(Activity activity, AddImgView view) throws IOException {
        view.performClick();
        Dialog cameraDialog = ShadowDialog.getLatestDialog();
        cameraDialog.findViewById(R.id.rl_take_picture).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> view.getImageUrl() != null);
    }

    /** Records the refresh events posted while registered. */
    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(NotifyEvent event) {
            posted.add(event.eventType);
        }
    }
}
