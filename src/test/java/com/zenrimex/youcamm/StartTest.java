/*
 * Robolectric tests that press the start screen's choose-photo button and check where the returned
 * pick leads. pick checks that the chooser asks for any image, hands the given result back, and
 * returns the next activity the start screen opens. A chosen photo must reach the rotate screen,
 * which records the photo's address and 68 "x y" landmark strings, then moves on to MainActivity1
 * and finishes.
 */
package com.zenrimex.youcamm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent pick(start_screen start, int result, Intent photo) {
        start.findViewById(R.id.choose_photo).performClick();
        // Taking the picker intent off the started-activity queue here means the read after the
        // result sees only what the result itself launched.
        Intent picker = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        shadowOf(start).receiveResult(picker, result, photo);
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void aChosenPhotoOpensTheOriginalWithItsLandmarks() {
        start_screen start = Robolectric.buildActivity(start_screen.class).setup().get();
        Uri photo = Uri.parse("content://photos/7");
        Intent rotate = pick(start, Activity.RESULT_OK, new Intent().setData(photo));
        // A leftover entry goes in before launch, so the check for exactly 68 entries covers a
        // list that already held one.
        Rotate_screen.mylist.add("0 0");
        Rotate_screen screen = Robolectric.buildActivity(Rotate_screen.class, rotate).setup().get();
        assertEquals(photo, Rotate_screen.contentUri);
        assertEquals(68, Rotate_screen.mylist.size());
        // Entry 48 must be two non-negative whole numbers separated by a single space.
        assertTrue(Rotate_screen.mylist.get(48).matches("\\d+ \\d+"));
        assertEquals(MainActivity1.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCancelledPickStaysOnTheStartScreen() {
        start_screen start = Robolectric.buildActivity(start_screen.class).setup().get();
        // With no activity started after a cancel, the queue read yields null.
        assertNull(pick(start, Activity.RESULT_CANCELED, null));
        assertFalse(start.isFinishing());
    }
}
