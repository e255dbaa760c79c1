package com.zenrimex.youcamm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.PickedPhoto.class)
public class LooksTest {
    private static final String[] LIP_COLOURS = {null, "#c2185b", "#ae000a", "#ff5722", "#8e24aa", "#cf8fe5",
            "#6d1b2f", "#ff8a80", "#ff1cb4", "#e53935", "#844678", "#b96f57", "#475764", "#836358", "#f06292"};

    private static Bitmap shown(Activity screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivImage)).getDrawable()).getBitmap();
    }

    @Before
    public void writePhoto() throws Exception {
        try (FileOutputStream out = new FileOutputStream(Looks.PHOTO.getPath())) {
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void everyLookPaintsItsLipColourAtTheLipsAndTheOriginalNone() throws Exception {
        for (int k = 0; k < Looks.SCREENS.length; k++) {
            Activity screen = Looks.open(Looks.SCREENS[k]);
            int upper = shown(screen).getPixel(50, 66), lower = shown(screen).getPixel(50, 83);
            if (LIP_COLOURS[k] == null) {
                assertTrue(shown(screen).sameAs(MediaStore.Images.Media.getBitmap(screen.getContentResolver(), Looks.PHOTO)));
                continue;
            }
            int colour = Color.parseColor(LIP_COLOURS[k]);
            String look = Looks.SCREENS[k].getSimpleName();
            assertTrue(look, Color.alpha(upper) > 40 && Color.alpha(lower) > 40);
            assertEquals(look, Color.red(colour), Color.red(upper), 8);
            assertEquals(look, Color.green(colour), Color.green(upper), 8);
            assertEquals(look, Color.blue(colour), Color.blue(upper), 8);
        }
    }

    @Test
    public void aLevelEyeCornerIsPaintedAndAnUnreadablePhotoClosesTheScreen() {
        for (Class<?> look : Looks.SCREENS) {
            Looks.choosePhoto();
            // The outer corner of the first eye, point 36, as high as its upper lid, point 38.
            Rotate_screen.mylist.set(36, Rotate_screen.mylist.get(36).split(" ")[0] + " "
                    + Rotate_screen.mylist.get(38).split(" ")[1]);
            Activity screen = Robolectric.buildActivity(look.asSubclass(Activity.class)).setup().get();
            assertFalse(look.getSimpleName(), screen.isFinishing());

            Rotate_screen.contentUri = Uri.fromFile(new File("target/no-such-photo.png"));
            screen = Robolectric.buildActivity(look.asSubclass(Activity.class)).setup().get();
            assertTrue(look.getSimpleName(), screen.isFinishing());
        }
    }
}
