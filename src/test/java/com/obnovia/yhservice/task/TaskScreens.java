package com.obnovia.yhservice.task;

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

import androidx.core.content.FileProvider;

import com.obnovia.networker.callback.ResultHandler;
import com.obnovia.yhservice.R;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.api.ApiModel;
import com.obnovia.yhservice.api.domain.request.TaskOrderDetailReq;
import com.obnovia.yhservice.event.EventTypeEnum;
import com.obnovia.yhservice.event.NotifyEvent;
import com.obnovia.yhservice.model.TaskOrder;
import com.obnovia.yhservice.view.AddImgView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the task screens' tests share: rows, photos, the server's view of a task, posted events. */
final class TaskScreens {

    private TaskScreens() {
    }

    /** The row of the list showing the task, as the list's adapter draws it. */
    static View row(ListView list, String taskNo) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof TaskOrder && taskNo.equals(((TaskOrder) item).taskNo)) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /** Takes a photo into the view: picks the camera, writes a small JPEG to its file, returns OK. */
    static void takePhoto(Activity activity, AddImgView view) throws Exception {
        // FileProvider caches its roots statically; each test has other temp directories
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        view.performClick();
        Dialog cameraDialog = ShadowDialog.getLatestDialog();
        cameraDialog.findViewById(R.id.rl_take_picture).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> view.getImageUrl() != null);
    }

    /** The task as the server holds it now. */
    static TaskOrder detail(String taskNo) {
        TaskOrderDetailReq req = new TaskOrderDetailReq();
        req.userNo = RunningContext.getsLoginUserInfo().userNo;
        req.taskNo = taskNo;
        TaskOrder[] task = new TaskOrder[1];
        new ApiModel().queryTaskDetail(req, new ResultHandler<TaskOrder>() {
            @Override
            protected void onSuccess(TaskOrder data) {
                task[0] = data;
            }
        });
        TestServer.waitFor(() -> task[0] != null);
        return task[0];
    }

    /** Records the refresh events posted while registered. */
    public static class Events {
        final List<EventTypeEnum> posted = new ArrayList<>();

        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(NotifyEvent event) {
            posted.add(event.eventType);
        }
    }
}
