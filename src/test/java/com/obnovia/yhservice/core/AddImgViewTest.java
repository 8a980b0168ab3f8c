package com.obnovia.yhservice.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.obnovia.stubserver.StubServer;
import com.obnovia.yhservice.RunningContext;
import com.obnovia.yhservice.TestServer;
import com.obnovia.yhservice.util.ImageUtil;
import com.obnovia.yhservice.view.AddImgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A photo taken for a task: compressed, shown in AddImgView, uploaded, and its url answered. */
@RunWith(RobolectricTestRunner.class)
public class AddImgViewTest {

    /** A camera-sized photo, as the camera writes it. */
    private static File takePhoto() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        File photo = new File(RunningContext.sAppContext.getExternalFilesDir(null), "20250301101010.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return photo;
    }

    @Test
    public void pickedPhotoIsCompressedUploadedAndItsUrlAnswered() throws Exception {
        StubServer server = TestServer.start();
        File photo = takePhoto();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddImgView addView = new AddImgView(activity);
        String[] compressed = new String[1];
        addView.setAddPictureClickListener(v -> {
            compressed[0] = ImageUtil.getTempPathFromPathAndCompress(photo.getPath());
            ((AddImgView) v).setPicture(compressed[0]);
        });

        addView.performClick();

        File temp = new File(compressed[0]);
        assertTrue(temp.length() < photo.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(temp.getPath(), bounds);
        assertTrue(bounds.outWidth > 0 && bounds.outWidth <= 1280 && bounds.outHeight <= 1280);

        TestServer.waitFor(() -> addView.getImageUrl() != null);
        assertTrue(addView.getImageUrl().startsWith(server.baseUrl() + "files/"));
        try (InputStream in = new URL(addView.getImageUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(temp.toPath()), in.readAllBytes());
        }
    }
}
