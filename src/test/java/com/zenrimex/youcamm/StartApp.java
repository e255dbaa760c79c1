package com.zenrimex.youcamm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Starts the app in its host, Robolectric, as a user would:
 * mvn -q test -Dtest=StartApp -Dphoto=PATH [-Dlook=N]. It clicks "Choose photo", answers the
 * picker with the photo, follows every screen that gets started (and look N's thumbnail when
 * given), prints each screen's class and writes a PNG of its window to target/screens/.
 * The screens read the chosen photo itself, through PickedPhoto.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.PickedPhoto.class)
public class StartApp {
    /** Reads the picked file, as the platform does, in place of the host's blank 100x100 image. */
    @Implements(MediaStore.Images.Media.class)
    public static class PickedPhoto {
        @Implementation
        public static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = new FileInputStream(uri.getPath())) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private int shown;

    @Test
    public void run() throws Exception {
        Activity screen = show(new Intent(Intent.ACTION_MAIN).setClassName("com.zenrimex.youcamm",
                start_screen.class.getName()));
        screen.findViewById(R.id.choose_photo).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));
        screen = follow(screen);
        String look = System.getProperty("look");
        if (look != null && !look.isEmpty()) {
            String thumbnail = look.equals("1") ? "org" : "look" + look;
            screen.findViewById(screen.getResources().getIdentifier(thumbnail, "id", screen.getPackageName()))
                    .performClick();
            follow(screen);
        }
    }

    private Activity follow(Activity screen) throws Exception {
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = show(next);
        }
        return screen;
    }

    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println(type.getSimpleName());
        View window = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream(
                "target/screens/" + (++shown) + "-" + type.getSimpleName() + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return screen;
    }
}
