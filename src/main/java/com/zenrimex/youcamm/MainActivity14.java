/*
 * Shows a photo with one fixed makeup look drawn over it from 68 landmark points, and lets the
 * user switch to other looks, save the result and share it. onCreate decodes the image from
 * Rotate_screen.contentUri, then drawRect scales it, maps each landmark to the new size and, in
 * one pass over the points in index order, draws the blush, lens, lash and eye mask bitmaps and a
 * blurred line through points 54 to 60, then fills the lips. The fields bm, canvas, wallpaint and
 * face_landmask carry state between those drawing steps and the outline helpers. A strip of image
 * views opens the other look screens, each click finishing this one. Saving runs an AsyncTask that
 * snapshots the image view, writes a JPEG to Pictures/Mycam, sets contentUri and then opens a
 * share chooser for that URI, with interstitial ads shown on save when one is ready.
 */
package com.zenrimex.youcamm;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity14 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Subfolder of the shared Pictures directory that saveBitmap writes into; it is also the log
     * tag when creating the folder fails.
     */
    private static final String IMAGE_DIRECTORY_NAME = "Mycam";
    Bitmap fillBMP_lips;
    /**
     * Overlay bitmaps decoded at the start of drawRect and then replaced in place as each landmark
     * step rotates or rescales them, so a later step that reuses one (the blush at point 46, the
     * lens at point 47) starts from the earlier step's result, not from the drawable.
     */
    Bitmap lips_up, fillBMP_blush, fillBMPe, fillBMPL, fillBMP_eyemask,
            fillBMP_lens, fillBMP_mascara, fillBMP_eyemaskr,
            fillBMP_lips_up, fillBMPL_l, fillBMP_blushr;
    private Canvas canvas;
    private Paint wallpaint;
    private ImageView mListView;
    /**
     * Landmark points in resized-bitmap coordinates, appended by drawRect in index order; the lip
     * helpers read indices 48 to 67 by position, so the first 68 entries must be the landmarks in
     * order. Nothing clears the list, so another drawRect call would append after them.
     */
    private ArrayList<Point> face_landmask = new ArrayList<Point>();
    /**
     * Shared path that each outline helper replaces with a fresh Path, so after the helpers run it
     * holds only the last outline drawn.
     */
    private Path lipsup_path;
    private ImageView org, look2, look3, look4, look5, look6, look7, look8,
            look9, look10, look11, look12, look13,look15,look14;
    private Toast t = null;
    /**
     * Source photo; drawRect replaces it with a resized, mutable ARGB_8888 copy and draws all
     * overlays into that copy, which is also what the image view shows.
     */
    private Bitmap bm;
    int pixel = 0;
    Button back, save, cancel, leave;
    private LinearLayout button15;
    private AdView adView;
    private InterstitialAd interstitial;
    /**
     * File URI of the most recently saved JPEG; only a successful saveBitmap sets it, and
     * ShareIntent reads it, so sharing before any save has nothing to send.
     */
    private Uri contentUri;
    int browRx_erase = 0, browLx_erase = 0, browRy_erase = 0, browLy_erase = 0;
    int browRx1 = 0, browRy1 = 0, browLx1 = 0, browLy1 = 0, browRx2 = 0, browRy2 = 0, browLx2 = 0, browLy2 = 0;
    /**
     * mid holds point 36's y minus point 38's y, computed at the right lash step (point 39) and
     * read again at point 45 for the left lash height, so the point 39 step must run first in the
     * loop.
     */
    int delta_xq, mid;
    private ProgressDialog prgDialog;
    private static final String TAG = "MainActivity";
    private int i = 2;
    /**
     * Static, so one value is shared by every instance of this class; onCreate resets it to 0 each
     * time this screen is created.
     */
    public static int finish_var = 0;
    float current_roattion = 0.0F;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        // Reset before anything else so the shared flag reflects a freshly created screen.
        finish_var = 0;

        mListView = (ImageView) findViewById(R.id.ivImage);

        button15 = (LinearLayout) findViewById(R.id.buttons15);

        // Decodes the photo and draws the look before the ad views are set up; on a decode failure
        // it calls finish(), which does not end this method, so the views below are still wired
        // for a screen that is closing.
        ImageRecieving();
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Create an ad.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.intrestitial));

        // Load an ad
        requestNewInterstitial();
        // The listener requests a fresh interstitial each time one closes, so a later save can
        // show a new ad.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Load the next interstitial.
                requestNewInterstitial();
            }
        });

        // Shows the interstitial only if it has already loaded; loading is asynchronous, so right
        // after the request above it may not be ready yet, in which case nothing is shown.
        load_ads();


        org = (ImageView) findViewById(R.id.org);
        org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each look view starts its own activity and then finishes this one, so this
                // screen does not stay underneath the newly opened look.
                i = 1;
                Intent start = new Intent(MainActivity14.this, MainActivity1.class);
                startActivity(start);
                finish();
            }
        });

        look2 = (ImageView) findViewById(R.id.look2);
        look2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity2.class);
                startActivity(start);
                finish();
            }
        });

        look3 = (ImageView) findViewById(R.id.look3);
        look3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity3.class);
                startActivity(start);
                finish();
            }
        });

        look4 = (ImageView) findViewById(R.id.look4);
        look4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity4.class);
                startActivity(start);
                finish();
            }
        });

        look5 = (ImageView) findViewById(R.id.look5);
        look5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity5.class);
                startActivity(start);
                finish();
            }
        });

        look6 = (ImageView) findViewById(R.id.look6);
        look6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity6.class);
                startActivity(start);
                finish();
            }
        });

        look7 = (ImageView) findViewById(R.id.look7);
        look7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity7.class);
                startActivity(start);
                finish();
            }
        });

        look8 = (ImageView) findViewById(R.id.look8);
        look8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity8.class);
                startActivity(start);
                finish();
            }
        });

        look9 = (ImageView) findViewById(R.id.look9);
        look9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity9.class);
                startActivity(start);
                finish();
            }
        });

        look10 = (ImageView) findViewById(R.id.look10);
        look10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity10.class);
                startActivity(start);
                finish();
            }
        });

        look11 = (ImageView) findViewById(R.id.look11);
        look11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity11.class);
                startActivity(start);
                finish();
            }
        });

        look12 = (ImageView) findViewById(R.id.look12);
        look12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity12.class);
                startActivity(start);
                finish();
            }
        });

        look13 = (ImageView) findViewById(R.id.look13);
        look13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity13.class);
                startActivity(start);
                finish();
            }
        });
        look14 = (ImageView) findViewById(R.id.look14);
        // This is the current look, so it is drawn highlighted and its click does nothing; picking
        // it again does not reload or redraw the photo.
        look14.setBackgroundResource(R.drawable.selected_button_s);
        look14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        look15 = (ImageView) findViewById(R.id.look15);
        look15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent start = new Intent(MainActivity14.this, MainActivity15.class);
                startActivity(start);
                finish();
            }
        });
        Log.i(TAG, "onCreate: check with pre");
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same leave or cancel dialog as the system back key.
                back_action(MainActivity14.this);
            }
        });

        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a ready interstitial, then saves in a new task; a fresh saves object is
                // built on each click because an AsyncTask instance can be executed only once.
                load_ads();
                saves ws = new saves();

                ws.execute("");

            }
        });

        // Created after the listeners are set, but a save click can only be handled after onCreate
        // returns, so the dialog exists before the task's onPreExecute shows it.
        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage("Please wait...");
        prgDialog.setCancelable(false);

        autoSmoothScroll();

    }

    public void autoSmoothScroll() {
        final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv);
        // Posted with a 100 ms delay so the scroll view has been laid out and getWidth returns its
        // real width rather than 0.
        hsv.postDelayed(new Runnable() {
            @Override
            public void run() {
                int move = hsv.getWidth();
                // move / 2 is integer division done before the multiply: a width of 1080 gives 540
                // * 6.5 = 3510 px, and 1081 gives the same. The view limits the smooth scroll to
                // its scroll range.
                hsv.smoothScrollBy((int) (move / 2 * 6.5), 0);
            }
        }, 100);
    }


    private void load_ads() {
        // Called at startup and before each save; when no ad has loaded it does nothing and the
        // save still goes ahead.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")//test device
                .build();

        // Starts an asynchronous load into the same InterstitialAd; called once at startup and
        // again from onAdClosed.
        interstitial.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed with no action; every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by View.OnClickListener; the views in this class are wired to their own anonymous
     * listeners, so this body is empty.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Builds the final image: scales the photo, maps the 68 landmarks to the new size and, in a
     * single loop over the points in index order, draws each overlay at the first index where
     * every point it needs has been read, then fills the lips, shows the bitmap and returns it as
     * a drawable. Steps at higher indices read fields and bitmaps left by lower ones, so moving a
     * step to another index changes what it sees.
     */
    private BitmapDrawable drawRect() {
        wallpaint = new Paint();
        int orignalWidth = bm.getWidth();
        int orignalHeight = bm.getHeight();
        float orignalAspectRatio = bm.getWidth() / (float) bm.getHeight();
        int newWidth = 512;

        float resizeRatio = 1;
        int newHeight = Math.round(newWidth / orignalAspectRatio);
        // Scaling happens only when both sides exceed 512: a 1024x768 photo has aspect 1.333,
        // newHeight = round(512 / 1.333) = 384 and resizeRatio = 512 / 1024 = 0.5, while an
        // 800x400 photo keeps its size and ratio 1 because its height is not above 512.
        if (bm.getWidth() > 512 && bm.getHeight() > 512) {
            Log.d(TAG, "Resize Bitmap");
            bm = getResizedBitmap(bm, newWidth, newHeight);
            resizeRatio = (float) bm.getWidth() / (float) orignalWidth;
            Log.d(TAG, "resizeRatio " + resizeRatio);
        }

        // A Canvas needs a mutable bitmap, so the photo is copied as mutable ARGB_8888 before any
        // drawing.
        bm = bm.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bm);
        Log.d("tag", "yes m here1----------------------");
        Log.d("tag", "yes m here2----------------------");
        int x1 = 0, y1 = 0, x2 = 0, Rx1 = 0, lensRx1 = 0, lensRx2 = 0, lensRy1 = 0, lensLx1 = 0, lensLx2 = 0, lensLy1 = 0, lashLx1 = 0, lashRx1 = 0, lashRy1 = 0, lashRy2 = 0, shawdoRx1 = 0, shawdoRy1 = 0, shawdoRy2 = 0, shawdoLx1 = 0, shawdoLy1 = 0, shawdoLy2 = 0, lipsy1 = 0, lipsy2 = 0, lipsx1 = 0, eyemaskx1 = 0, eyemaskx2 = 0, eyemasky1 = 0, eyemasky2 = 0, eyemaskRx1 = 0, eyemaskRx2 = 0, eyemaskRy1 = 0, eyemaskRy2 = 0, lx1 = 0, lx2 = 0, ly1 = 0, ly2 = 0, rotatingy = 0, blushx = 0, blushy = 0, blush2x = 0, blush2y = 0;

        fillBMPL = BitmapFactory.decodeResource(getResources(), R.drawable.empty);

        fillBMPL_l = BitmapFactory.decodeResource(getResources(), R.drawable.empty);

        fillBMP_blush = BitmapFactory.decodeResource(getResources(), R.drawable.blush_14);

        fillBMP_lens = BitmapFactory.decodeResource(getResources(), R.drawable.empty);

        fillBMP_mascara = BitmapFactory.decodeResource(getResources(), R.drawable.empty);

        fillBMP_eyemask = BitmapFactory.decodeResource(getResources(), R.drawable.eye_mask14);
        fillBMP_eyemaskr = BitmapFactory.decodeResource(getResources(), R.drawable.eye_mask14r);
        fillBMP_lips = BitmapFactory.decodeResource(getResources(), R.drawable.lip_shine_new);
        fillBMP_lips_up = BitmapFactory.decodeResource(getResources(), R.drawable.lip_shine_new_up);

        // Rotate_screen.mylist must hold at least 68 entries, each two integers separated by a
        // single space such as "240 310"; a short list or non-numeric text throws, and the
        // exception propagates out of onCreate.
        for (int i = 0; i < 68; i++) {
            String landmarkStr = Rotate_screen.mylist.get(i);
            Log.d("TAG", "landmarkStr--------------------------------" + landmarkStr);
            String[] xyStrs = landmarkStr.split(" ");
            int point1X = Integer.parseInt(xyStrs[0]);
            int point1Y = Integer.parseInt(xyStrs[1]);
            // Landmarks scale by the same ratio as the bitmap and are truncated toward zero: with
            // ratio 0.5, the point (601, 401) becomes (300, 200).
            int pointX = (int) (point1X * resizeRatio);
            int pointY = (int) (point1Y * resizeRatio);
            Log.d("TAG", "PointtopX--------------------------------" + pointX);
            Log.d("TAG", "PointtopY--------------------------------" + pointY);

            face_landmask.add(new Point(pointX, pointY));
            Log.i("Face", "Face Landmask Array ------------------------------: " + face_landmask.size());
            // White at full alpha leaves the overlay bitmaps at their own opacity and is also the
            // colour of the line drawn through points 54 to 60.
            wallpaint.setColor(Color.WHITE);

            if (i == 1) {
                blushx = pointX;
                blushy = pointY;
            }
            if (i == 16) {
                blush2x = pointX;
                blush2y = pointY;
            }
            if (i == 2) {
                x1 = pointX;
                Log.d(TAG, "drawRect: point=x1++++++++=" + x1);
            }
            if (i == 31) {
                x2 = pointX;
                Log.d(TAG, "drawRect: point=x2++++++++**********=" + x2);
            }
            if (i == 4) {
                y1 = pointY;
            }

            // By point 41, points 1, 2, 4, 16 and 31 are known; the blush box runs from point 2's
            // x to point 31's x and from point 41's y down to point 4's y, each grown by 10 px,
            // and both spans must be positive for createScaledBitmap.
            if (i == 41) {
                int y2 = pointY;
                int w_blush = x2 - x1;
                int h_blush = y1 - y2;
                // The tilt comes from points 1 and 16: with both at y = 300 and x = 100 and 400,
                // atan2(300, 0) is 90 degrees, plus 90 gives 180, so delta_xq = 0 and a level face
                // leaves the blush unrotated.
                float angle1 = (float) Math.toDegrees(Math.atan2(-(blushx - blush2x), blushy - blush2y));
                angle1 = angle1 + 90;

                int delta_xq = (int) (angle1) - 180;
                Log.i("tag", "delta_X angle=" + delta_xq);
                // Rotation first enlarges the bitmap to the rotated bounds, and the resize then
                // squeezes that box back to the measured size, so the drawn size does not grow
                // with the angle.
                fillBMP_blush = RotateBitmap(fillBMP_blush, delta_xq);
                fillBMP_blush = getResizedBitmap(fillBMP_blush, (w_blush + 10), ((h_blush + 10)));
                // Top-left corner placed 20 px left of point 2 and level with point 41.
                canvas.drawBitmap(fillBMP_blush, x1 - 20, y2, wallpaint);
            }


            if (i == 16) {
                rotatingy = pointY;
            }
            if (i == 14) {
                Rx1 = pointX;
            }


            // Reuses the blush already rotated and resized at point 41; rotating by 0 keeps its
            // size, and flip mirrors it and tilts it by -10 degrees. The x position subtracts the
            // unflipped width from point 14's x and adds 15, and the top sits at point 46's y.
            if (i == 46) {
                int Ry2 = pointY;
                Log.i("tag", "delta_X angleL=" + delta_xq);
                fillBMP_blush = RotateBitmap(fillBMP_blush, 0);
                canvas.drawBitmap((flip(fillBMP_blush)), Rx1 - fillBMP_blush.getWidth() + 15,
                        Ry2, wallpaint);
            }


            if (i == 37) {
                lensLx1 = pointX;
                lensLy1 = pointY;
            }
            if (i == 38) {
                lensLx2 = pointX;
            }
            // The left lens box spans point 37 to 38 across and 37 to 41 down; both spans must be
            // positive for createScaledBitmap.
            if (i == 41) {
                int lensLy2 = pointY;
                fillBMP_lens = getResizedBitmap(fillBMP_lens, (lensLx2
                        - lensLx1), (lensLy2 - lensLy1));
                canvas.drawBitmap(fillBMP_lens, lensLx1, lensLy1, wallpaint);
            }
            if (i == 43) {
                lensRx1 = pointX;
                lensRy1 = pointY;
            }
            if (i == 44) {
                lensRx2 = pointX;
            }
            // The right lens resizes the bitmap already sized for the left box, using points 43,
            // 44 and 47.
            if (i == 47) {
                int lensRy2 = pointY;
                fillBMP_lens = getResizedBitmap(fillBMP_lens, (lensRx2
                        - lensRx1), (lensRy2 - lensRy1));
                canvas.drawBitmap(fillBMP_lens, lensRx1, lensRy1, wallpaint);
            }

            if (i == 36) {
                lashRx1 = pointX;
                lashRy1 = pointY;
                Log.i(TAG, "drawRect: lashr" + pointY);
            }
            if (i == 38) {
                lashRy2 = pointY;
            }

            // Width is the span from point 36 to 39 plus 110 and height mid plus 90, so a 40 px
            // span with mid = 6 gives 150x96; the top-left sits a third of the width minus 5 px
            // left of point 36 (45 px here) and half the height above it, so the bitmap overhangs
            // the span on both sides.
            if (i == 39) {
                int lashRx2 = pointX;
                // y grows downward, so mid is positive when point 38 lies above point 36.
                mid = lashRy1 - lashRy2;
                Log.i(TAG, "drawRect: mid" + mid);
                fillBMPL = getResizedBitmap(fillBMPL,
                        ((lashRx2 - lashRx1) + 110), ((mid + 90)));
                canvas.drawBitmap(fillBMPL,
                        lashRx1 - (fillBMPL.getWidth() / 3) + 5,
                        lashRy1 - (fillBMPL.getHeight() / 2), wallpaint);
            }

            if (i == 42) {
                lashLx1 = pointX;
            }
            if (i == 45) {
                int lashLx2 = pointX;
                int lashLy2 = pointY;
                Log.i(TAG, "drawRect: lashl" + pointY);
                // The height of the left lash comes straight from mid with no padding, and a level
                // eye gives 0, which createScaledBitmap refuses, so it is at least 1.
                fillBMPL_l = getResizedBitmap(fillBMPL_l,
                        (lashLx2 - lashLx1),
                        Math.max(mid, 1));
                // The right edge lines up with point 45's x and the bottom edge sits 5 px above
                // point 45's y.
                canvas.drawBitmap(fillBMPL_l,
                        (lashLx2) - fillBMPL_l.getWidth(), lashLy2
                                - (fillBMPL_l.getHeight() + 5), wallpaint);
            }

            if (i == 21) {
                shawdoRy1 = pointY;
            }
            if (i == 36) {
                shawdoRx1 = pointX;
                shawdoRy2 = pointY;
                Log.i(TAG, "drawRect: 37=" + pointX);
                Log.i(TAG, "drawRect: 37=" + pointY);
            }

            if (i == 39) {
                int shawdoRx2 = pointX;
                int Ry3 = (shawdoRy2 - shawdoRy1) / 2;
                Ry3 = shawdoRy2 - Ry3;
                Log.i(TAG, "drawRect: 40Rx2=" + pointX);
                Log.i(TAG, "drawRect: 40Ry3=" + Ry3);
                Log.i(TAG, "drawRect: 40Ry1=" + shawdoRy1);
                Log.i(TAG, "drawRect: 40Ry1 shawdoRx2 - shawdoRx1=" + (shawdoRx2 - shawdoRx1));
                Log.i(TAG, "drawRect: 40Ry1 shawdoRy2 - shawdoRy1=" + (shawdoRy2 - shawdoRy1));


                // Sized from points 21, 36 and 39: width is the 36-to-39 span plus 7 and height
                // the drop in y from point 21 to point 36; the step at point 45 resizes the same
                // bitmap again from points 22, 42 and 45.
                fillBMP_mascara = getResizedBitmap(
                        fillBMP_mascara, (shawdoRx2 - shawdoRx1)
                                + 7, (shawdoRy2 - shawdoRy1));
            }
            if (i == 22) {
                shawdoLy1 = pointY;
            }
            if (i == 42) {
                shawdoLx1 = pointX;
                shawdoLy2 = pointY;
            }

            if (i == 45) {
                int shawdoLx2 = pointX;
                fillBMP_mascara = getResizedBitmap(
                        fillBMP_mascara, (shawdoLx2 - shawdoLx1)
                                + 10, (shawdoLy2 - shawdoLy1) - 1);
            }

            if (i == 19) {
                browRx_erase = pointX;
                browRy_erase = pointY;

            }
            if (i == 17) {
                browRx1 = pointX;
                browRy1 = pointY;
            }
            if (i == 21) {
                browRx2 = pointX;
            }

            if (i == 56) {
                lipsy1 = pointY;
                Log.i(TAG, "lips shiney1: " + lipsy1);

            }
            if (i == 48) {
                lipsx1 = pointX;
                Log.i(TAG, "lips shinex1: " + lipsx1);

            }
            if (i == 54) {
                int lipsx2 = pointX;
                Log.i(TAG, "lips shinex2: " + lipsx2);

                Log.i(TAG, "lips shine:width " + (lipsx2 - lipsx1));
                Log.i(TAG, "lips shine:height " + (lipsy1 - lipsy2));
            }
            if (i == 36) {
                eyemaskRx1 = pointX;
                eyemaskRy1 = pointY;
            }
            if (i == 37) {
                eyemaskRy2 = pointY;
            }
            if (i == 39) {
                eyemaskRx2 = pointX;
                rotatingy = pointY;
            }
            if (i == 41) {
                int eyemaskRy3 = pointY;

                // The right mask needs points 36, 37, 39 and 41, so it is drawn here, the first
                // index where all four are known.
                float density = getResources().getDisplayMetrics().density;
                float w2 = eyemaskRx2 - eyemaskRx1;
                float w1 = 900;

                // k1 = 900 / 345 ≈ 2.61 and k2 = 600 / 149 ≈ 4.03 scale the point spans up to the
                // mask size: a 40 px span from 36 to 39 gives w1 ≈ 104.3, and a 10 px drop from 37
                // to 41 gives h1 ≈ 40.3.
                float k1 = w1 / 345;
                Log.i(TAG, "eyemaskRx1:value of k1= " + k1);
                w2 = eyemaskRx2 - eyemaskRx1;
                w1 = w2 * k1;
                Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
                Log.i(TAG, "eyemaskRx1:value of w2= " + w2);

                float h2 = eyemaskRy3 - eyemaskRy2;
                float h1 = 600;

                float k2 = h1 / 149;
                Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
                h2 = eyemaskRy3 - eyemaskRy2;
                h1 = k2 * h2;
                Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
                Log.i(TAG, "eyemaskRx1:value of h2= " + h2);
                Log.i(TAG, "eyemaskRx1:width " + (int) density);
                // rotatingy holds point 39's y at this index, since the step at 39 overwrote the
                // value stored at 16; a level pair gives atan2(span, 0) = 90, plus 90 is 180, so
                // delta_x = 0 and the mask is not rotated.
                angle = (float) Math.toDegrees(Math.atan2(-(eyemaskRx1 - eyemaskRx2), eyemaskRy1 - rotatingy));
                angle = angle + 90;
                int delta_x = (int) (angle) - 180;

                Log.i("Tag", "New Rotation1:------------ ," + delta_x);
                Log.i("Tag", "eyemaskr width:------------ ," + (w1 + delta_x));
                // The size grows with the tilt so the rotated mask still covers the area; the
                // first branch adds the whole |delta_x| plus margins, the second half of it. With
                // w1 ≈ 104.3, h1 ≈ 40.3 and delta_x = 0 the second branch gives 104x40, and with
                // delta_x = -5 it gives 106x42, since -5 / 2 is -2 in integer division.
                if ((w1 + delta_x) > 200) {
                    if (delta_x < 0) {
                        fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 - delta_x + 10), (int) (h1 - delta_x + 30));
                    } else {
                        fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 + delta_x + 10), (int) (h1 + delta_x + 28));
                    }
                } else {
                    if (delta_x < 0) {
                        fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 - (delta_x / 2)), (int) (h1 - (delta_x / 2)));
                    } else {
                        fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 + (delta_x / 2)), (int) (h1 + (delta_x / 2)));
                    }
                }
                int w1_after = fillBMP_eyemask.getWidth();
                int h1_after = fillBMP_eyemask.getHeight();
                Log.i(TAG, "eyemaskRx1:width before rotation " + w1_after);
                Log.i(TAG, "eyemaskRy1: height before rotation" + h1_after);
                int q = fillBMP_eyemask.getWidth();
                int hq = fillBMP_eyemask.getHeight();
                int from_start = 900;
                int from_start_l = 288;
                int ratio_start = from_start / from_start_l;
                from_start = q;
                int scaledWidth = from_start / ratio_start;

                int from_top = 600;
                int from_top_l = 288;
                int ratio_top = from_top / from_top_l;
                from_top = hq;
                int scaledHeight = from_top / ratio_top;
                int heightDiff = hq / 2 - h1_after / 2;
                int widthDiff = q / 2 - w1_after / 2;
                Log.i(TAG, "eyemaskRx1:width after rotation " + q);
                Log.i(TAG, "eyemaskRx1:heightDiff " + heightDiff);
                Log.i(TAG, "eyemaskRy1: height after rotation" + hq);


                // The first translate moves the mask's center close to the origin so the rotation
                // turns it about that point; the extra x offsets, chosen by width q and sometimes
                // height hq, shift it right of center. For the 104x40 example with delta_x = 0 the
                // last branch applies, translating by (-52 + 20, -20), so the top-left lands at
                // point 36 minus (32, 20).
                Matrix matrix = new Matrix();
                matrix.reset();
                // Only tilts below -4 use the first table; tilts from -4 up to 0 fall through to
                // the second one with the positive angles.
                if (delta_x < -4) {
                    if (q > 200) {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 40, -(fillBMP_eyemask.getHeight() / 2) + 5);
                        Log.i("tag", "eyemaskr200");
                    } else if (q > 160) {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 40, -(fillBMP_eyemask.getHeight() / 2));
                        Log.i("tag", "eyemaskr160");
                    } else if (q > 150) {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 30, -(fillBMP_eyemask.getHeight() / 2));
                        Log.i("tag", "eyemaskr150");
                    } else {
                        Log.i("tag", "eyemaskrdefault");
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 17, -(fillBMP_eyemask.getHeight() / 2));
                    }
                } else {
                    if (q > 200) {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 50, -(fillBMP_eyemask.getHeight() / 2));
                        Log.i("tag", "eyemaskrelse200");
                    } else if (q > 160 && hq > 85) {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 33, -(fillBMP_eyemask.getHeight() / 2));
                        Log.i("tag", "eyemaskrelse160");
                    } else if (q > 160) {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 40, -(fillBMP_eyemask.getHeight() / 2));
                        Log.i("tag", "eyemaskrelse160");
                    } else if (q > 150) {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 30, -(fillBMP_eyemask.getHeight() / 2));
                        Log.i("tag", "eyemaskrelse150");
                    } else if (q > 110 && hq > 60) {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 27, -(fillBMP_eyemask.getHeight() / 2) + 3);
                        Log.i("tag", "eyemaskrelse150");
                    } else {
                        matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 20, -(fillBMP_eyemask.getHeight() / 2));
                        Log.i("tag", "eyemaskrelsedefault");
                    }
                }
                // postRotate turns about the origin, which the first translate has placed near the
                // mask's center; positive degrees turn clockwise on screen because y grows
                // downward.
                matrix.postRotate(delta_x);
                matrix.postTranslate(eyemaskRx1, eyemaskRy1);

                canvas.drawBitmap(fillBMP_eyemask, matrix, wallpaint);
            }
            if (i == 42) {
                eyemaskx1 = pointX;
                // From here rotatingy holds point 42's y, which the left mask step at point 46
                // reads.
                rotatingy = pointY;
            }
            if (i == 45) {
                eyemaskx2 = pointX;
                eyemasky1 = pointY;
            }
            if (i == 44) {
                eyemasky2 = pointY;
            }
            // The left mask at 46 takes its width and angle from points 42 and 45 and its height
            // from points 44 and 46.
            if (i == 46) {
                int eyemasky3 = pointY;

                float density = getResources().getDisplayMetrics().density;
                float w2 = eyemaskx2 - eyemaskx1;
                float w1 = 900;

                float k1 = w1 / 345;
                Log.i(TAG, "eyemaskRx1:value of k1= " + k1);
                w2 = eyemaskx2 - eyemaskx1;
                w1 = w2 * k1;
                Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
                Log.i(TAG, "eyemaskRx1:value of w2= " + w2);

                float h2 = eyemasky3 - eyemasky2;
                float h1 = 600;

                float k2 = h1 / 149;
                Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
                h2 = eyemasky3 - eyemasky2;
                h1 = k2 * h2;
                Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
                Log.i(TAG, "eyemaskRx1:value of h2= " + h2);
                Log.i(TAG, "eyemaskRx1:width " + (int) density);
                // Angle from points 42 and 45, using rotatingy = point 42's y; a level pair again
                // gives delta_x = 0. In the wide branch with a negative angle the height margin is
                // 50 rather than the 30 used on the other side.
                angle = (float) Math.toDegrees(Math.atan2(-(eyemaskx1 - eyemaskx2), rotatingy - eyemasky1));
                angle = angle + 90;
                int delta_x = (int) (angle) - 180;
                Log.i("Tag", "New Rotation:------------ " + (int) (angle) + "," + delta_x);
                Log.i("Tag", "New RotationL:------------ ," + delta_x);
                Log.i("Tag", "eyemaskL width:------------ ," + (w1 + delta_x));
                if ((w1 + delta_x) > 200) {
                    Log.i("Tag", "eyemaskL:------------ in 1st condition");
                    if (delta_x < 0) {
                        Log.i("Tag", "eyemaskL:------------ in 1st if condition");
                        fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - delta_x + 10), (int) (h1 - delta_x + 50));


                    } else {
                        Log.i("Tag", "eyemaskL:------------ in 2st if condition");
                        fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 + delta_x + 10), (int) (h1 + delta_x + 28));
                    }
                } else {
                    Log.i("Tag", "eyemaskL:------------ in 1st else condition");
                    if (delta_x < 0) {
                        Log.i("Tag", "eyemaskL:------------ in 2nd else condition");
                        fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - (delta_x / 2)), (int) (h1 - (delta_x / 2)));
                    } else {
                        Log.i("Tag", "eyemaskL:------------ in 3rd else condition");
                        fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 + (delta_x / 2)), (int) (h1 + (delta_x / 2)));
                    }
                }
                int q = fillBMP_eyemaskr.getWidth();
                int hq = fillBMP_eyemaskr.getHeight();
                int from_start = 900;
                int from_start_l = 275;
                int ratio_start = from_start / from_start_l;
                from_start = q;
                int scaledWidth = from_start / ratio_start;

                int from_top = 600;
                int from_top_l = 288;
                int ratio_top = from_top / from_top_l;
                from_top = hq;
                int scaledHeight = from_top / ratio_top;
                Log.i(TAG, "eyemaskLx1:height " + hq);
                Log.i(TAG, "eyemaskLx1:width " + q);
                Matrix matrix = new Matrix();
                matrix.reset();
                // Offsets here are negative, shifting the mask left of its center, and the final
                // translate anchors it at point 45; for a 104x40 mask with delta_x = 0 the second
                // table gives (-52 - 20, -20), so the top-left lands at point 45 minus (72, 20).
                if (delta_x < 0) {
                    Log.i(TAG, "eyemaskLx1:rotation < 0" + delta_x);
                    if (q > 200) {
                        matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 50, -(fillBMP_eyemaskr.getHeight() / 2));

                    } else if (q > 150 && hq > 85) {
                        matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 27, -(fillBMP_eyemaskr.getHeight() / 2));
                        Log.i(TAG, "eyemaskLx1:else > 150 &");
                    } else if (q > 125) {
                        matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 27, -(fillBMP_eyemaskr.getHeight() / 2) + 2);
                    } else if (q > 110) {
                        matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 27, -(fillBMP_eyemaskr.getHeight() / 2));
                    } else {
                        matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 20, -(fillBMP_eyemaskr.getHeight() / 2));
                    }
                } else {
                    Log.i(TAG, "eyemaskLx1:rotation > 0" + delta_x);
                    if (q > 200) {
                        matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 50, -(fillBMP_eyemaskr.getHeight() / 2));
                    } else if (q > 130) {
                        matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 30, -(fillBMP_eyemaskr.getHeight() / 2));
                    } else {
                        matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 20, -(fillBMP_eyemaskr.getHeight() / 2));
                    }
                }

                matrix.postRotate(delta_x);
                matrix.postTranslate(eyemaskx2, eyemasky1);
                canvas.drawBitmap(fillBMP_eyemaskr, matrix, wallpaint);
            }
            if (i == 54) {
                lx1 = pointX;
                ly1 = pointY;
            }
            // lx1/ly1 and lx2/ly2 alternate as the previous and current point, so indices 55 to 60
            // each draw one segment from the point one index earlier, making one polyline from 54
            // to 60.
            if (i == 55) {
                lx2 = pointX;
                ly2 = pointY;
                wallpaint.setStrokeWidth(1);
                // The blur filter stays set on wallpaint for the rest of drawRect, so the later
                // lines and the lip fills below are drawn with blurred edges.
                wallpaint.setMaskFilter(new BlurMaskFilter(8,
                        BlurMaskFilter.Blur.NORMAL));
                canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
            }
            if (i == 56) {
                lx1 = pointX;
                ly1 = pointY;
                canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);
            }
            if (i == 57) {
                lx2 = pointX;
                ly2 = pointY;
                canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
            }
            if (i == 58) {
                lx1 = pointX;
                ly1 = pointY;
                canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);
            }
            if (i == 59) {
                lx2 = pointX;
                ly2 = pointY;
                canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
            }
            if (i == 60) {
                lx1 = pointX;
                ly1 = pointY;
                canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);
            }

        }

        // The lip helpers index up to point 67; the new canvas wraps the same bitmap, so
        // everything already drawn stays, and the #836358 fill at alpha 99 (about 39 percent)
        // keeps the blur from the lines. The lower lip is filled before the upper one.
        if (face_landmask.size() != 0) {
            Log.i(TAG, "face land size");
            canvas = new Canvas(bm);
            wallpaint.setColor(Color.parseColor("#836358"));
            wallpaint.setAlpha(99);
            lips_Downcolor(wallpaint, canvas);
            lips_Upercolor(wallpaint, canvas);

        }

        mListView.setImageBitmap(bm);

        // The returned drawable wraps the same bitmap the image view now shows.
        return new BitmapDrawable(getResources(), bm);
    }

    float angle;

    /**
     * createBitmap grows the output to the bounds of the rotated image, so a 100x50 bitmap turned
     * 90 degrees comes back 50x100 and at 45 degrees about 106x106; filtering smooths the rotated
     * pixels.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Mirrors by scaling x by -1, then rotate tilts the mirror image by -10 degrees, which again
     * enlarges it to the rotated bounds; neither step filters.
     */
    public Bitmap flip(Bitmap d) {
        Matrix m = new Matrix();
        m.setScale(-1, 1); // mirror horizontally

        Bitmap mirrored = Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);

        return rotate(mirrored, -10);

    }

    /**
     * Rotates by val degrees with filtering off, unlike RotateBitmap, and the output grows to the
     * rotated bounds.
     */
    public Bitmap rotate(Bitmap d, int val) {
        Matrix m = new Matrix();

        m.setRotate(val);

        return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
    }
    /**
     * Traces points 48 to 54 and closes back to 48, so the fill covers the region between that
     * chain and the straight line joining its ends; lipsPtup2 stays empty, so the reverse loop
     * adds nothing.
     */
    private void lipsFade(Paint paint, Canvas canvas) {

        lipsup_path = new Path();
        if (!lipsup_path.isEmpty()) {
            lipsup_path.reset();
        }

        ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
        ArrayList<Point> lipsPtup2 = new ArrayList<Point>();

        lipsPtup1.add(face_landmask.get(48));
        lipsPtup1.add(face_landmask.get(49));
        lipsPtup1.add(face_landmask.get(50));
        lipsPtup1.add(face_landmask.get(51));
        lipsPtup1.add(face_landmask.get(52));
        lipsPtup1.add(face_landmask.get(53));
        lipsPtup1.add(face_landmask.get(54));

        for (int j = 0; j < lipsPtup1.size(); j++) {
            Point pt = lipsPtup1.get(j);
            if (j == 0) {
                lipsup_path.reset();
                lipsup_path.moveTo(pt.x, pt.y);
            } else {
                lipsup_path.lineTo(pt.x, pt.y);
            }
        }


        for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
            Point pt = lipsPtup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);
        }
        lipsup_path.close();

        canvas.drawPath(lipsup_path, paint);

    }
    /**
     * Same open-chain outline as lipsFade over points 17 to 21, closed by a straight line from 21
     * back to 17 and drawn with the caller's paint.
     */
    private void EyeBroRight(Paint paint, Canvas canvas){
        lipsup_path = new Path();
        if (!lipsup_path.isEmpty()) {
            lipsup_path.reset();
        }

        ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
        ArrayList<Point> lipsPtup2 = new ArrayList<Point>();

        lipsPtup1.add(face_landmask.get(17));
        lipsPtup1.add(face_landmask.get(18));
        lipsPtup1.add(face_landmask.get(19));
        lipsPtup1.add(face_landmask.get(20));
        lipsPtup1.add(face_landmask.get(21));



        for (int j = 0; j < lipsPtup1.size(); j++) {
            Point pt = lipsPtup1.get(j);
            if (j == 0) {
                lipsup_path.reset();
                lipsup_path.moveTo(pt.x, pt.y);
            } else {
                lipsup_path.lineTo(pt.x, pt.y);
            }
        }


        for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
            Point pt = lipsPtup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);
        }
        lipsup_path.close();

        canvas.drawPath(lipsup_path, paint);

    }

    /**
     * Same open-chain outline over points 22 to 26, closed by a straight line from 26 back to 22.
     */
    private void EyeBroLeft(Paint paint, Canvas canvas){
        lipsup_path = new Path();
        if (!lipsup_path.isEmpty()) {
            lipsup_path.reset();
        }

        ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
        ArrayList<Point> lipsPtup2 = new ArrayList<Point>();

        lipsPtup1.add(face_landmask.get(22));
        lipsPtup1.add(face_landmask.get(23));
        lipsPtup1.add(face_landmask.get(24));
        lipsPtup1.add(face_landmask.get(25));
        lipsPtup1.add(face_landmask.get(26));



        for (int j = 0; j < lipsPtup1.size(); j++) {
            Point pt = lipsPtup1.get(j);
            if (j == 0) {
                lipsup_path.reset();
                lipsup_path.moveTo(pt.x, pt.y);
            } else {
                lipsup_path.lineTo(pt.x, pt.y);
            }
        }


        for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
            Point pt = lipsPtup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);
        }
        lipsup_path.close();

        canvas.drawPath(lipsup_path, paint);

    }

    /**
     * Goes forward along points 48 to 54, then backward from 64 to 60, and closes to 48, so the
     * filled shape is the band between the two chains; it draws with the caller's paint and
     * canvas.
     */
    private void lips_Upercolor(Paint paint, Canvas canvas) {

        lipsup_path = new Path();
        if (!lipsup_path.isEmpty()) {
            lipsup_path.reset();
        }

        ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
        ArrayList<Point> lipsPtup2 = new ArrayList<Point>();

        lipsPtup1.add(face_landmask.get(48));
        lipsPtup1.add(face_landmask.get(49));
        lipsPtup1.add(face_landmask.get(50));
        lipsPtup1.add(face_landmask.get(51));
        lipsPtup1.add(face_landmask.get(52));
        lipsPtup1.add(face_landmask.get(53));
        lipsPtup1.add(face_landmask.get(54));
        lipsPtup2.add(face_landmask.get(60));
        lipsPtup2.add(face_landmask.get(61));
        lipsPtup2.add(face_landmask.get(62));
        lipsPtup2.add(face_landmask.get(63));
        lipsPtup2.add(face_landmask.get(64));


        for (int j = 0; j < lipsPtup1.size(); j++) {
            Point pt = lipsPtup1.get(j);
            if (j == 0) {
                lipsup_path.reset();
                lipsup_path.moveTo(pt.x, pt.y);
            } else {
                lipsup_path.lineTo(pt.x, pt.y);
            }
        }


        for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
            Point pt = lipsPtup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);
        }
        lipsup_path.close();

        canvas.drawPath(lipsup_path, paint);

    }

    /**
     * The path visits 64, 54, 55 to 59, 60, 48, 60, then 67, 66 and 65, then 54 again and closes
     * to 64, so the outer and inner chains enclose the band between them, with a short spur out to
     * 48 and back.
     */
    private void lips_Downcolor(Paint paint, Canvas canvas) {
        Path lipsdown_path = new Path();
        if (!lipsdown_path.isEmpty()) {
            lipsdown_path.reset();
        }

        ArrayList<Point> lipsPtdown1 = new ArrayList<Point>();
        ArrayList<Point> lipsPtdown2 = new ArrayList<Point>();
        ArrayList<Point> lipsPtdown3 = new ArrayList<Point>();
        ArrayList<Point> lipsPtdown4 = new ArrayList<Point>();

        lipsPtdown1.add(face_landmask.get(48));
        lipsPtdown1.add(face_landmask.get(60));
        lipsPtdown3.add(face_landmask.get(55));

        lipsPtdown3.add(face_landmask.get(56));

        lipsPtdown3.add(face_landmask.get(57));
        lipsPtdown3.add(face_landmask.get(58));
        lipsPtdown3.add(face_landmask.get(59));
        lipsPtdown2.add(face_landmask.get(64));
        lipsPtdown2.add(face_landmask.get(54));

        lipsPtdown4.add(face_landmask.get(65));
        lipsPtdown4.add(face_landmask.get(66));
        lipsPtdown4.add(face_landmask.get(67));

        Log.i("Face 2", lipsPtdown1.size() + "," + lipsPtdown2.size() + "," + lipsPtdown3.size() + "," + lipsPtdown4.size());

        Point pt = lipsPtdown2.get(0);
        lipsdown_path.moveTo(pt.x, pt.y);
        Point pt1 = lipsPtdown2.get(1);
        lipsdown_path.lineTo(pt1.x, pt1.y);
        for (int j = 0; j < lipsPtdown3.size(); j++) {
            Point pt2 = lipsPtdown3.get(j);
            lipsdown_path.lineTo(pt2.x, pt2.y);
        }
        Point pt2 = lipsPtdown1.get(1);
        lipsdown_path.lineTo(pt2.x, pt2.y);
        Point pt3 = lipsPtdown1.get(0);
        lipsdown_path.lineTo(pt3.x, pt3.y);
        Point pt4 = lipsPtdown1.get(1);
        lipsdown_path.lineTo(pt4.x, pt4.y);
        for (int j = lipsPtdown4.size() - 1; j >= 0; j--) {
            Point pt5 = lipsPtdown4.get(j);
            lipsdown_path.lineTo(pt5.x, pt5.y);
        }
        Point pt5 = lipsPtdown2.get(1);
        lipsdown_path.lineTo(pt5.x, pt5.y);


        lipsdown_path.close();

        canvas.drawPath(lipsdown_path, paint);

        Log.i("Face 3", lipsPtdown1.size() + "," + lipsPtdown2.size() + "," + lipsPtdown3.size() + "," + lipsPtdown4.size());


    }
    /**
     * If decoding fails, the screen closes without drawing; decoding happens on the UI thread
     * during onCreate.
     */
    private void ImageRecieving() {
        // Rotate_screen.contentUri must already be set when this screen starts, since getPath is
        // called on it here.
        Log.i(TAG, "ImageRecieving:" + Rotate_screen.contentUri.getPath());

        try {
            bm = MediaStore.Images.Media.getBitmap(getContentResolver(),
                    Rotate_screen.contentUri);
        } catch (IOException e1) {
            e1.printStackTrace();
            finish();
            return;
        }

        // Drawing runs only after a successful decode, because the catch returns first.
        drawRect();
    }

    /**
     * Scales with filtering; createScaledBitmap throws IllegalArgumentException for a zero or
     * negative size, so every span a caller computes must be positive.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth,
                newHeight, true);
    }

    /**
     * Fills the points with translucent blue (alpha 100) using its own paint; no moveTo comes
     * before the first lineTo, so the outline starts at the canvas origin (0, 0) and then runs
     * through the points in order.
     */
    public void drawPolygon(ArrayList<Point> point, Canvas can) {
        Paint wallpaint = new Paint();
        wallpaint.setColor(Color.BLUE);
        wallpaint.setStyle(Paint.Style.FILL);
        wallpaint.setAlpha(100);

        Path wallpath = new Path();
        wallpath.reset();

        for (int i = 0; i < point.size(); i++) {
            Point pt = point.get(i);
            wallpath.lineTo(pt.x, pt.y);
        }
        can.drawPath(wallpath, wallpaint);

    }


    /**
     * Replaces the default finish with the leave or cancel dialog.
     */
    @Override
    public void onBackPressed() {
        back_action(this);
    }

    /**
     * Leave opens start_screen with FLAG_ACTIVITY_CLEAR_TOP, which, when start_screen is already
     * in the task, closes every activity above it, this one included; Cancel only dismisses the
     * dialog.
     */
    private void back_action(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.back_action);
        leave = (Button) dialog.findViewById(R.id.btn_leave);
        cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity14.this, start_screen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void ShareIntent() {
        // Needs contentUri from a successful saveBitmap, and onPostExecute calls this only when
        // the save returned true; the URI goes out as EXTRA_STREAM typed image/jpeg, matching the
        // JPEG that saveBitmap writes.
        Uri imageUri = Uri.parse(contentUri.toString());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(intent, "Share"));

    }

    // snapshot of the image view, taken on the UI thread; returns whether it was saved
    boolean getScreenSnapShot() {
        View content = findViewById(R.id.ivImage);
        try {
            // This runs on the save task's background thread, so the pauses, at least 4.5 s in
            // total, delay the save without freezing the screen; an interrupted sleep is logged
            // and the next step starts early.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Bitmap myBitmap = MainActivity1.copyOnUiThread(this, content);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // A null snapshot counts as a failed save, and saveBitmap runs only when a bitmap was
        // captured.
        return myBitmap != null && saveBitmap(myBitmap);
    }

    /**
     * Saves to Pictures/Mycam under a name stamped to the second, so two saves within the same
     * second write the same file; a failed write returns false and leaves contentUri as it was.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // A failed mkdirs is only logged; the write below then cannot open the file and the method
        // returns false.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());

        // The name is IMG_ plus the yyyyMMdd_HHmmss stamp plus .jpg.
        String filepath = mediaStorageDir.getPath() + File.separator + "IMG_"
                + timeStamp + ".jpg";

        File imagePath = new File(filepath);
        // try-with-resources closes the stream on every path, including both early returns.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            // JPEG at quality 100, as the share intent declares.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }

        // The media scanner broadcast asks the system to index the new file so other apps can find
        // it.
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        contentUri = Uri.fromFile(imagePath);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        return true;
    }

    /**
     * Saves the snapshot off the UI thread, then on the UI thread hides the dialog, shows a toast
     * and, when the image was saved, opens the share chooser.
     */
    private class saves extends AsyncTask<String, Void, Boolean> {

        /**
         * Show the progress dialog before the background work starts
         */
        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            prgDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // getScreenSnapShot returns a primitive boolean, so the boxed result is never null and
            // onPostExecute can unbox it.
            return getScreenSnapShot();
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Checking isShowing keeps dismiss from acting on a dialog that is no longer visible.
            if (prgDialog.isShowing()) {
                prgDialog.dismiss();
            }

            // The toast is kept in field t, and its text depends on whether the save succeeded.
            t = Toast.makeText(getApplicationContext(),
                    result ? "Your image has been saved successfully" : "Your image could not be saved", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
            if (result) {
                // Sharing only follows a successful save, which is what guarantees contentUri is
                // set.
                ShareIntent();
            }

        }
    }

}
