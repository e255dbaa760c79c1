package com.zenrimex.youcamm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LookScreensTest {

    @Test
    public void eachThumbnailOpensItsLookAndClosesTheScreenButTheMarkedOwnOne() {
        for (int k = 0; k < Looks.SCREENS.length; k++) {
            Activity screen = Looks.open(Looks.SCREENS[k]);
            for (int t = 0; t < Looks.THUMBNAILS.length; t++) {
                View thumbnail = screen.findViewById(Looks.THUMBNAILS[t]);
                thumbnail.performClick();
                Intent started = shadowOf(screen).getNextStartedActivity();
                String where = Looks.SCREENS[k].getSimpleName() + " thumbnail " + t;
                if (t == k) {
                    assertEquals(where, R.drawable.selected_button_s,
                            shadowOf(thumbnail.getBackground()).getCreatedFromResId());
                    assertNull(where, started);
                } else {
                    assertNull(where, thumbnail.getBackground());
                    assertEquals(where, Looks.SCREENS[t].getName(), started.getComponent().getClassName());
                }
            }
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void saveWritesTheImageHasItScannedAndSharesIt() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (Class<?> look : Looks.OWN_CODE) {
            Activity screen = Looks.open(look);
            screen.findViewById(R.id.save).performClick();
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("Please wait...", shadowOf(wait).getMessage());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(wait.isShowing());
            assertEquals("Your image has been saved successfully", ShadowToast.getTextOfLatestToast());

            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
            File saved = new File(file.getPath());
            assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mycam"),
                    saved.getParentFile());
            assertTrue(saved.getName(), saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
            try (FileInputStream in = new FileInputStream(saved)) {
                assertEquals(0xFF, in.read());
                assertEquals(0xD8, in.read());
            }
            Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(file, scan.getData());
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        }
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndSharesNothing() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A file where the Mycam folder should be: the folder can't be made, nor the image written.
        assertTrue(new File(pictures, "Mycam").createNewFile());
        for (Class<?> look : Looks.OWN_CODE) {
            Activity screen = Looks.open(look);
            screen.findViewById(R.id.save).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(look.getSimpleName(), "Your image could not be saved", ShadowToast.getTextOfLatestToast());
            assertNull(look.getSimpleName(), shadowOf(screen).getNextStartedActivity());
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        }
    }

    @Test
    public void backAndTheBackKeyAskBeforeLeavingToTheStartScreen() {
        for (Class<?> look : Looks.OWN_CODE) {
            Activity screen = Looks.open(look);
            screen.findViewById(R.id.back).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btn_cancel).performClick();
            assertFalse(dialog.isShowing());
            assertNull(shadowOf(screen).getNextStartedActivity());

            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.btn_leave).performClick();
            assertFalse(dialog.isShowing());
            Intent leave = shadowOf(screen).getNextStartedActivity();
            assertEquals(start_screen.class.getName(), leave.getComponent().getClassName());
            assertTrue((leave.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void theOptionsMenuHoldsSettings() {
        for (Class<?> look : Looks.OWN_CODE) {
            Activity screen = Looks.open(look);
            RoboMenu menu = new RoboMenu(screen);
            assertTrue(screen.onCreateOptionsMenu(menu));
            assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        }
    }
}
