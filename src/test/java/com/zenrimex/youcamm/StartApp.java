package com.zenrimex.youcamm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as a user would:
 * mvn -q test -Dtest=StartApp -Dphoto=PATH [-Dlook=N]. It clicks "Choose photo", answers the
 * picker with the photo, follows every screen that gets started (and look N's thumbnail when
 * given), prints each screen's class and writes a PNG of its window to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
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
