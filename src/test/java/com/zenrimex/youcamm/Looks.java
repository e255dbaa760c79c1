package com.zenrimex.youcamm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;

import java.io.File;

import org.robolectric.Robolectric;

import facelandmarks.FaceLandmarkDetector;

/** The look screens in strip order, and a photo with landmarks to open them on. */
final class Looks {
    static final Class<?>[] SCREENS = {MainActivity1.class, MainActivity2.class, MainActivity3.class,
            MainActivity4.class, MainActivity5.class, MainActivity6.class, MainActivity7.class, MainActivity8.class,
            MainActivity9.class, MainActivity10.class, MainActivity11.class, MainActivity12.class,
            MainActivity13.class, MainActivity14.class, MainActivity15.class};
    static final int[] THUMBNAILS = {R.id.org, R.id.look2, R.id.look3, R.id.look4, R.id.look5, R.id.look6,
            R.id.look7, R.id.look8, R.id.look9, R.id.look10, R.id.look11, R.id.look12, R.id.look13, R.id.look14,
            R.id.look15};
    /** The screens whose strip, save, back and menu are code of their own: MainActivity1 serves the rest. */
    static final Class<?>[] OWN_CODE = {MainActivity1.class, MainActivity3.class, MainActivity6.class,
            MainActivity9.class, MainActivity11.class, MainActivity12.class, MainActivity13.class,
            MainActivity14.class};
    /** A 100x100 PNG that LooksTest writes and reads as the platform gives it, immutable. */
    static final Uri PHOTO = Uri.fromFile(new File("target/looks-photo.png"));

    /**
     * Sets the photo and a face on it for the looks: a 100x100 photo, a face laid out as
     * the detector does, and a wide mouth of our own, its upper lip around (50, 66).
     */
    static void choosePhoto() {
        Rotate_screen.contentUri = PHOTO;
        Rotate_screen.mylist.clear();
        Point[] face = FaceLandmarkDetector.detect(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 68; i++) {
            // Outer lip 48 to 59 and inner lip 60 to 67 each go round an ellipse from the left corner.
            double outer = Math.toRadians(180 - 30 * (i - 48)), inner = Math.toRadians(180 - 45 * (i - 60));
            Point p = i < 48 ? face[i] : i < 60
                    ? new Point((int) Math.round(50 + 28 * Math.cos(outer)), (int) Math.round(75 - 14 * Math.sin(outer)))
                    : new Point((int) Math.round(50 + 20 * Math.cos(inner)), (int) Math.round(75 - 3 * Math.sin(inner)));
            Rotate_screen.mylist.add(p.x + " " + p.y);
        }
    }

    static Activity open(Class<?> screen) {
        choosePhoto();
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
    }
}
