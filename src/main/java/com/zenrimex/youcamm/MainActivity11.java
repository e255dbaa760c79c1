/*
 * Renders one makeup look onto a photo and lets the user save and share it. onCreate loads the
 * picture named by Rotate_screen.contentUri. drawRect then scales it and reads the 68 landmark
 * strings in Rotate_screen.mylist in index order. As each needed point arrives it draws blush,
 * eye-mask, lash and lip-line overlays, and it finishes by filling both lips with a translucent
 * color. Thumbnails switch to sibling look screens, and back opens a leave/cancel dialog. Saving
 * runs an AsyncTask that copies the shown image, writes a JPEG to shared Pictures storage,
 * triggers a media scan and opens a share chooser.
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

public class MainActivity11 extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";

    /**
     * Static, so one value is shared by every instance of this class; onCreate resets it to 0 each
     * time the screen is created.
     */
    public static int finish_var = 0;

    /**
     * Landmark points after scaling by resizeRatio, added in index order by drawRect, so entry n
     * holds landmark n. The lip and eyebrow path methods read indices 17 to 67 directly, so all 68
     * entries must be present before they run.
     */
    private ArrayList<Point> face_landmask = new ArrayList<Point>();

    private ImageView mListView;
    Button back ;
    Button save ;

    private LinearLayout button15;

    private ImageView look2;
    private ImageView look3;
    private ImageView look4;
    private ImageView look5;
    private ImageView look6;
    private ImageView look7;
    private ImageView look8;
    private ImageView look9;
    private ImageView look10;
    private ImageView look11;
    private ImageView look12;
    private ImageView look13;
    private ImageView look14;
    private ImageView look15;
    private ImageView org;

    /**
     * Overlay bitmaps decoded from drawable resources at the start of drawRect. Each one is
     * replaced by scaled, rotated or mirrored copies as the landmark loop reaches the points that
     * size it.
     */
    Bitmap fillBMPL;
    Bitmap fillBMPL_l;
    Bitmap fillBMP_mascara;
    Bitmap fillBMP_blush;
    Bitmap fillBMP_blushr;
    Bitmap fillBMP_lens;
    Bitmap fillBMP_eyemask;
    Bitmap fillBMP_eyemaskr;
    Bitmap fillBMP_lips;
    Bitmap fillBMP_lips_up;
    Bitmap fillBMPe;
    Bitmap lips_up;

    private InterstitialAd interstitial;

    private AdView adView;

    /**
     * The photo being edited. It starts as the decoded image, may become a 512-px-wide scaled
     * copy, and ends as a mutable ARGB_8888 copy that canvas draws into and the ImageView shows.
     */
    private Bitmap bm;

    int pixel = 0;

    /**
     * Right-eyebrow coordinates stored by drawRect: the erase pair from landmark 19, x1/y1 from
     * landmark 17 and x2 from landmark 21.
     */
    int browRx_erase = 0;
    int browLx_erase = 0;
    int browRy_erase = 0;
    int browLy_erase = 0;
    int browRx1 = 0;
    int browRy1 = 0;
    int browLx1 = 0;
    int browLy1 = 0;
    int browRx2 = 0;
    int browRy2 = 0;
    int browLx2 = 0;
    int browLy2 = 0;
    /**
     * Set to 1 when the original-photo thumbnail is tapped. The loop in drawRect declares its own
     * i, which hides this field there.
     */
    private int i=2;




    private Toast t = null;

    /**
     * Draws into bm. A Canvas needs a mutable bitmap, which is why drawRect copies bm before
     * creating it.
     */
    private Canvas canvas;

    /**
     * One Paint shared by every overlay draw and by the lip fill. drawRect changes its color,
     * stroke width and mask filter in place, so later draws inherit whatever the earlier steps
     * set.
     */
    private Paint wallpaint;

    /**
     * Reassigned at the start of each lip and eyebrow path method, so it only ever holds the path
     * drawn last.
     */
    private Path lipsup_path;

    /**
     * Shown by the save task while it runs and dismissed when it ends. It is created in onCreate,
     * before any save click can start the task.
     */
    private ProgressDialog prgDialog;

    private static final String IMAGE_DIRECTORY_NAME = "Mycam";

    /**
     * Set by saveBitmap to the file URI of the last JPEG written. ShareIntent reads it, so sharing
     * relies on a save having succeeded first.
     */
    private Uri contentUri;

    /**
     * Written by the right and left eye-mask steps in drawRect. The blush step declares a local
     * angle of its own instead.
     */
    float angle ;
    Button leave;
    Button cancel;
    /**
     * Height of the right eye, point 36 y minus point 38 y, set when the loop reaches landmark 39.
     * It is reused at landmark 45 for the left lash height, so the 39 step must run first.
     */
    int mid;
    float current_roattion = 0 ;
    /**
     * Keeps its default 0. The blush step at landmark 41 declares a local of the same name, and
     * only the log at landmark 46 reads this field.
     */
    int delta_xq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        finish_var = 0;

        // Must be assigned before the image is loaded, because drawRect, reached through
        // ImageRecieving, ends by calling setImageBitmap on this view.
        mListView = (ImageView) findViewById(R.id.ivImage);

        button15 =(LinearLayout) findViewById(R.id.buttons15);

        // Get the face land mask array
        ImageRecieving();

        // Create an ad.
        adView = (AdView) findViewById(R.id.adView);

        // The banner gets a plain request; the interstitial below gets one built by
        // requestNewInterstitial.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // The interstitial is loaded ahead of time because load_ads only shows it once a load has
        // finished.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.intrestitial));

        requestNewInterstitial();

        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // After the user closes an ad, the next one is loaded so a later load_ads call has
                // something to show.
                requestNewInterstitial();
            }
        });

        // Has no effect unless the interstitial requested just above has already finished loading.
        load_ads();



        org = (ImageView) findViewById(R.id.org) ;
        org.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                i=1;
                // Opening another screen and finishing this one replaces the current look instead
                // of stacking screens on the back stack.
                Intent intent = new Intent(MainActivity11.this, MainActivity1.class);
                startActivity(intent);
                finish();
            }

        });





        // Each lookN thumbnail starts MainActivityN and finishes this screen. look11 is the
        // exception because it stands for this screen.
        look2 = (ImageView) findViewById(R.id.look2);
        look2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MainActivity11.this, MainActivity2.class);
                startActivity(intent);
                finish();

            }

        });

        look3 = (ImageView) findViewById(R.id.look3);
        look3.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity3.class);
                startActivity(intent);
                finish();
            }

        });

        look4 = (ImageView) findViewById(R.id.look4);
        look4.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity4.class);
                startActivity(intent);
                finish();
            }

        });

        look5 = (ImageView) findViewById(R.id.look5);
        look5.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity5.class);
                startActivity(intent);
                finish();
            }

        });

        look6 = (ImageView) findViewById(R.id.look6);
        look6.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity6.class);
                startActivity(intent);
                finish();
            }

        });

        look7 = (ImageView) findViewById(R.id.look7);
        look7.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity7.class);
                startActivity(intent);
                finish();
            }

        });

        look8 = (ImageView) findViewById(R.id.look8);
        look8.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity8.class);
                startActivity(intent);
                finish();
            }

        });

        look9 = (ImageView) findViewById(R.id.look9);
        look9.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity9.class);
                startActivity(intent);
                finish();

            }

        });

        look10 = (ImageView) findViewById(R.id.look10);
        look10.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity10.class);
                startActivity(intent);
                finish();
            }

        });

        look11 = (ImageView) findViewById(R.id.look11);
        // Marks this screen's own thumbnail as selected. Its click handler is empty because this
        // look is already showing.
        look11.setBackgroundResource(R.drawable.selected_button_s);

        look11.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

            }

        });

        look12 = (ImageView) findViewById(R.id.look12);
        look12.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity12.class);
                startActivity(intent);
                finish();
            }

        });

        look13 = (ImageView) findViewById(R.id.look13);
        look13.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity13.class);
                startActivity(intent);
                finish();
            }

        });

        look14 = (ImageView) findViewById(R.id.look14);
        look14.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity14.class);
                startActivity(intent);
                finish();
            }

        });

        look15 = (ImageView) findViewById(R.id.look15);
        look15.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, MainActivity15.class);
                startActivity(intent);
                finish();
            }

        });



        Log.i(TAG, "onCreate: check with pre");

        // The back button and the system back key (onBackPressed) both open the same leave/cancel
        // dialog through back_action.
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                back_action(MainActivity11.this);


            }
        });
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An interstitial that has already loaded is shown before the save starts. The
                // save task runs either way.
                load_ads();

                // A new task is built on every click because an AsyncTask instance can only be
                // executed once. The string argument is never read by doInBackground.
                saves ws = new saves();
                ws.execute("");



            }

        });

        // Created last in onCreate; the save task's onPreExecute shows it and onPostExecute
        // dismisses it.
        prgDialog = new ProgressDialog(this);
        // Set Progress Dialog Text
        prgDialog.setMessage("Please wait...");
        // Set Cancelable as False
        prgDialog.setCancelable(false);
        // Scrolls the thumbnail row once the layout has had time to measure it.
        autoSmoothScroll();
    }
    /**
     * Waits 100 ms before reading the row's width, because a view that has not been laid out yet
     * reports a width of 0 and the scroll would then be 0. The offset uses integer math, width/2
     * first and then times 4. A width of 1081 therefore scrolls 540*4 = 2160 px, about twice the
     * visible width.
     */
    public void autoSmoothScroll() {
        final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv);
        hsv.postDelayed(new Runnable() {
            @Override
            public void run() {
                int move = hsv.getWidth();
                hsv.smoothScrollBy(move/2*4, 0);
            }
        }, 100);
    }

    /**
     * Shows the interstitial only once a load has finished. If none has, nothing happens, and no
     * new load is started here.
     */
    private void load_ads() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Builds a fresh ad request that marks one device id as a test device, and starts loading it
     * into the interstitial. It runs at creation and again after each ad is closed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("8D1CF3E724FB7F4F51EA8B77BE1DE29C")
                .build();
        interstitial.loadAd(adRequest);
    }

    /**
     * Inflates menu_main; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The settings item is consumed with no action; every other item goes to the default
        // handling.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by the View.OnClickListener the class implements. Every view in onCreate gets its
     * own anonymous listener instead, so this body stays empty.
     */
    @Override
    public void onClick(View v) {
    }


    /**
     * Renders the whole look onto bm in one pass and shows it in mListView. It scales large
     * photos, makes a mutable copy, then reads landmarks 0 to 67 one at a time. Each if block
     * either records a coordinate or, on the last point it needs, resizes and draws an overlay.
     * After the loop it fills the lower and upper lip shapes. The returned drawable wraps that
     * same bitmap.
     */
    private BitmapDrawable drawRect() {

        wallpaint = new Paint();
        int width = bm.getWidth();
        int height = bm.getHeight();
        // When both sides exceed 512 px, the photo is scaled to 512 px wide with its height taken
        // from the aspect ratio. For example, 1024x768 gives aspect 1.333, a new height of
        // round(512/1.333) = 384 and resizeRatio 512/1024 = 0.5.
        int newWidth = 512;
        float aspectRatio = bm.getWidth() /
                (float) bm.getHeight();
        int newHeight = Math.round(newWidth / aspectRatio);


        float resizeRatio = 1;
        // If only one side is over 512, or neither is, the photo keeps its size and resizeRatio
        // stays 1, so landmarks are used exactly as given.
        if(bm.getWidth()>512 && bm.getHeight()>512) {
            Log.d(TAG, "Resize Bitmap");
           bm = getResizedBitmap(bm, newWidth, newHeight);
            resizeRatio = (float) bm.getWidth() / (float) width;
            Log.d(TAG, "resizeRatio " + resizeRatio);
        }



        // Canvas needs a mutable bitmap, and the decoded or scaled one may not be mutable. Every
        // draw below lands on this ARGB_8888 copy.
        bm = bm.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bm);

        Log.d("tag", "yes m here1----------------------");


        Log.d("tag", "yes m here2----------------------");

        // Corner coordinates for each feature. They are filled as the loop passes their landmark
        // indices and read at a later index of the same loop.
        int x1=0, y1=0, x2=0, y2=0, Rx1=0, Ry2=0;
        int lensRx1=0, lensRy1=0, lensRx2=0, lensRy2 =0,lensLx1=0, lensLy1=0, lensLx2=0, lensLy2 =0;
        int lashLx1 =0, lashLx2=0, lashLy2=0, lashRx1 =0, lashRy1=0, lashRx2=0, lashRy2=0;
        int shawdoRx1 =0, shawdoRy1=0, shawdoRx2=0, shawdoRy2=0, shawdoLx1 =0, shawdoLy1=0, shawdoLx2=0, shawdoLy2=0;
        int lipsy1 =0, lipsy2=0, lipsx1=0, lipsx2=0, eyemaskx1=0, eyemaskx2=0,eyemasky1=0,eyemasky2=0;
        int eyemaskRx1 =0, eyemaskRy1=0, eyemaskRx2=0, eyemaskRy2=0;
        int lx1=0, ly1=0, lx2=0, ly2=0, rotatingy=0;
        int blushx =0, blushy=0, blush2x=0, blush2y=0;
        int delta_x =0;
        int delta_xL =0;

        // Overlay images are decoded fresh on each call. Several are then resized more than once,
        // each time starting from the previous result.
        fillBMPL= BitmapFactory.decodeResource(getResources(),R.drawable.empty );
        fillBMPL_l= BitmapFactory.decodeResource(getResources(),R.drawable.empty);
        fillBMP_blush= BitmapFactory.decodeResource(getResources(),R.drawable.blush_11);
        fillBMP_lens= BitmapFactory.decodeResource(getResources(),R.drawable.empty);
        fillBMP_mascara= BitmapFactory.decodeResource(getResources(),R.drawable.empty);
        fillBMP_eyemask= BitmapFactory.decodeResource(getResources(),R.drawable.eye_mask6);
        fillBMP_eyemaskr= BitmapFactory.decodeResource(getResources(),R.drawable.eye_mask6r);
        fillBMP_lips= BitmapFactory.decodeResource(getResources(),R.drawable.lip_shine_new);
        fillBMP_lips_up= BitmapFactory.decodeResource(getResources(),R.drawable.lip_shine_new_up);
        // Rotate_screen.mylist needs at least 68 entries, each two integers separated by one
        // space, or get or parseInt throws. Each point is scaled by resizeRatio and truncated:
        // "600 400" with ratio 0.5 becomes (300, 200).
        for (int i = 0; i < 68; i++) {
            String landmarkStr = Rotate_screen.mylist.get(i);
            Log.d("TAG", "landmarkStr--------------------------------" + landmarkStr);
            String[] xyStrs = landmarkStr.split(" ");

            int point1X = Integer.parseInt(xyStrs[0]);
            int point1Y = Integer.parseInt(xyStrs[1]);

            int pointX = (int)(point1X*resizeRatio);
            int pointY = (int)(point1Y*resizeRatio);


            Log.d("TAG", "PointtopX--------------------------------" + pointX);
            Log.d("TAG", "PointtopY--------------------------------" + pointY);

            face_landmask.add(new Point(pointX, pointY));

            Log.i("Face", "Face Landmask Array ------------------------------: "
                    + face_landmask.size());

            // Reset to white on every pass; the lip lines drawn at landmarks 55 to 60 use this
            // color.
            wallpaint.setColor(Color.WHITE);

            if(i==1){
                blushx=pointX;
                blushy=pointY;

            }
            if(i==16){
                blush2x=pointX;
                blush2y=pointY;

            }


            // The blush box spans x from landmark 2 to landmark 31 and y from landmark 41 down to
            // landmark 4. Its tilt comes from the line between landmarks 1 and 16.
            if(i == 2)
            {
                x1 = pointX;
                Log.d(TAG, "drawRect: point=x1++++++++=" + x1);
            }
            if(i == 31)
            {
                x2 = pointX;
                Log.d(TAG, "drawRect: point=x2++++++++**********=" + x2);
            }
            if(i == 4)
            {
                y1 = pointY;
            }
            if(i == 41)
            {
                y2 = pointY;
                // With x1=100, x2=250, y1=400 and y2=300 the blush becomes 160x110 and is drawn
                // with its top-left at (80, 300).
                int width_blush = x2 - x1;
               int height_blush = y1 - y2;

               // Angle of the line between landmarks 1 and 16, shifted so a level face gives 0.
               // Points (100,200) and (400,200) give atan2(300, 0) = 90, plus 90 = 180, minus 180
               // = 0. Moving point 16 up to y 170 gives atan2(300, 30) = 84.3, so 174 - 180 = -6
               // degrees. The cast truncates angle before 180 is subtracted.
               float angle = (float)Math.toDegrees(Math.atan2(-(blushx - blush2x), blushy - blush2y));
                angle +=90;
                int delta_xq = (int) angle-180;
                   Log.i(TAG, "delta_X angle=" + delta_xq);
                // Rotation comes before the resize, so the final size is width_blush+10 by
                // height_blush+10 whatever the rotated bounds were. Both values must come out
                // above 0 for createScaledBitmap.
                fillBMP_blush= RotateBitmap(fillBMP_blush,delta_xq);
                fillBMP_blush = getResizedBitmap(fillBMP_blush, width_blush + 10, height_blush + 10);
                canvas.drawBitmap(fillBMP_blush, (x1 - 20), y2, wallpaint);


            }
            if(i == 16)
            {
                rotatingy = pointY;
            }
            if(i == 14)
            {
                Rx1 = pointX;
            }
            if(i == 46)
            {
                // The second blush reuses the bitmap rotated and sized at landmark 41, so that
                // step must run first. flip mirrors it and tilts it by -10 degrees. It is drawn
                // starting left of landmark 14 by the unflipped width, less 15 px.
                Ry2 = pointY;
                   // Reads the field delta_xq, not the local declared in the landmark 41 step.
                   Log.i(TAG, "delta_X angleL=" +  delta_xq);
                fillBMP_blush= RotateBitmap(fillBMP_blush,0);
                canvas.drawBitmap(flip(fillBMP_blush), (Rx1 - fillBMP_blush.getWidth() + 15), Ry2, wallpaint);


            }
                // The left lens overlay spans landmark 37 to 38 across and landmark 37 down to 41.
                // Its width and height must both be positive for the resize.
                if(i == 37)
                {
                   lensLx1 = pointX;
                    lensLy1 = pointY;
                }
                if(i == 38)
                {
                    lensLx2 = pointX;

                }

                if(i == 41)
                {
                    lensLy2 = pointY;
                    fillBMP_lens = getResizedBitmap(fillBMP_lens, (lensLx2 - lensLx1), (lensLy2 - lensLy1));
                    canvas.drawBitmap(fillBMP_lens, lensLx1, lensLy1, wallpaint);

                }
                if(i == 43)
                {
                   lensRx1 = pointX;
                    lensRy1 = pointY;
                }
                if(i == 44)
                {
                    lensRx2 = pointX;

                }

                 // The right lens at landmark 47 resizes the copy already scaled for the left eye,
                 // not the decoded original.
                 if(i == 47)
                {
                    lensRy2 = pointY;
                    fillBMP_lens = getResizedBitmap(fillBMP_lens, (lensRx2 - lensRx1), (lensRy2 - lensRy1));
                    canvas.drawBitmap(fillBMP_lens, lensRx1, lensRy1, wallpaint);

                }

                // Right lash inputs: landmark 36 gives the start point, 38 the upper y and 39 the
                // end x.
                if(i == 36)
                {
                    lashRx1 = pointX;
                    lashRy1 = pointY;
                    Log.i(TAG, "drawRect: lashr" + pointY );

                }

                if(i == 38)
                {
                    lashRy2 = pointY;

                }

                 if(i == 39)
                {
                    lashRx2 = pointX;
                     mid = lashRy1 - lashRy2;
                     Log.i(TAG, "drawRect: mid" + mid);
                    // For example, landmark 36 at (150,210), 38 at y 200 and 39 at x 200 give mid
                    // 10 and a 160x100 lash bitmap. It is drawn with its top-left at (150-53+5,
                    // 210-50) = (102, 160).
                    fillBMPL = getResizedBitmap(fillBMPL, (lashRx2 - lashRx1 + 110), (mid + 90));
                    canvas.drawBitmap(fillBMPL, (lashRx1 - fillBMPL.getWidth()/3+5), (lashRy1-fillBMPL.getHeight()/2), wallpaint);

                }
                if(i == 42)
                {
                    lashLx1 = pointX;

                }

                if(i == 45)
                {
                    lashLx2 = pointX;
                    lashLy2= pointY;
                    Log.i(TAG, "drawRect: lashl" + pointY);
                    // A level eye gives a mid of 0, which scaling refuses, so the height is at
                    // least 1.
                    fillBMPL_l = getResizedBitmap(fillBMPL_l, (lashLx2 - lashLx1), Math.max(mid, 1));
                    // Placed so its right edge is at landmark 45's x and its bottom edge 5 px
                    // above landmark 45's y.
                    canvas.drawBitmap(fillBMPL_l, (lashLx2 - fillBMPL_l.getWidth()), (lashLy2-(fillBMPL_l.getHeight()+5)), wallpaint);

                }

                // The right shadow area runs vertically from landmark 21 down to 36 and
                // horizontally from 36 to 39.
                if(i == 21)
                {
                    shawdoRy1 = pointY;

                }

                if(i == 36)
                {
                    shawdoRx1 = pointX;
                  shawdoRy2 = pointY;

                    Log.i(TAG, "drawRect: 37=" + pointX);
                    Log.i(TAG, "drawRect: 37=" + pointY);
                }

                 if(i == 39)
                {
                    shawdoRx2 = pointX;
                     // Ry3, the point halfway between the two y values, only feeds the logs below.
                     int Ry3 = (shawdoRy2- shawdoRy1)/2;
                     Ry3 = shawdoRy2 - Ry3;

                    Log.i(TAG, "drawRect: 40Rx2=" + pointX);
                     Log.i(TAG, "drawRect: 40Ry3=" + Ry3);
                     Log.i(TAG, "drawRect: 40Ry1=" + shawdoRy1);
                     Log.i(TAG, "drawRect: 40Ry1 shawdoRx2 - shawdoRx1=" + (shawdoRx2 - shawdoRx1));
                     Log.i(TAG, "drawRect: 40Ry1 shawdoRy2 - shawdoRy1=" + (shawdoRy2 - shawdoRy1));
                   // Resized from the decoded image to 7 px wider than the eye and as tall as the
                   // gap from landmark 21 down to landmark 36. The left-side step at landmark 45
                   // resizes this result again.
                   fillBMP_mascara = getResizedBitmap(fillBMP_mascara, (shawdoRx2 - shawdoRx1+7), (shawdoRy2 - shawdoRy1));

                }

                if(i == 22)
                {
                    shawdoLy1 = pointY;

                }

                if(i == 42)
                {
                    shawdoLx1 = pointX;
                    shawdoLy2 = pointY;
                }

                // Mascara L
                if(i == 45)
                {
                    shawdoLx2 = pointX;
                    // Left size is 10 px wider than landmarks 42 to 45, and one px less than the
                    // gap from landmark 22 down to landmark 42.
                    fillBMP_mascara = getResizedBitmap(fillBMP_mascara, (shawdoLx2 - shawdoLx1+10), (shawdoLy2 - shawdoLy1-1));

                }
            // Eyebrow coordinates are only stored into fields here; no overlay is drawn from them
            // in this loop.
            if(i == 19)
            {
                browRx_erase = pointX;
            browRy_erase = pointY;

            }
            if (i == 17) {
                browRx1 = pointX;
                browRy1 = pointY;
            }

            if(i == 21)
           {
                 browRx2 = pointX;


           }
            // The lip shine points are only logged. lipsy2 stays 0, so the logged height equals
            // landmark 56's y.
            if(i == 56)
            {
                 lipsy1 = pointY;
                Log.i(TAG, "lips shiney1: " + lipsy1);
            }
            if(i == 48)
            {
                 lipsx1 = pointX;
                Log.i(TAG, "lips shinex1: " + lipsx1);
            }
            if(i == 54)
            {
                 lipsx2 = pointX;
                Log.i(TAG, "lips shinex2: " + lipsx2);
             Log.i(TAG, "lips shine:width " + (lipsx2 - lipsx1));
                    Log.i(TAG, "lips shine:height " + (lipsy1 - lipsy2));
            }





                // Right eye mask: width and anchor come from landmarks 36 and 39, height from 37
                // to 41, tilt from the 36-39 line. rotatingy is overwritten at landmark 39,
                // replacing the value stored at landmark 16.
                if(i == 36)
                {
                   eyemaskRx1 = pointX;
                    eyemaskRy1 = pointY;

                }
                if(i == 37)
                {
                    eyemaskRy2 = pointY;

                }

                 if(i == 39)
                {
                    eyemaskRx2 = pointX;
                    rotatingy=pointY;
                }
                if(i == 41)
                {
                    int eyemaskRy3 = pointY;
                    float w1,w2,h1,h2;
                    float displayDensity = getResources().getDisplayMetrics().density;
                    // The width is the eye span times 900/345, about 2.61; the height is the
                    // 37-to-41 gap times 600/149, about 4.03.
                    float k1 = (float) 900/345;
                    Log.i(TAG, "eyemaskRx1:value of k1= "+ k1);
                    w1 = k1* (eyemaskRx2-eyemaskRx1);
                    w2 = ((eyemaskRx2-eyemaskRx1));
                    Log.i(TAG, "eyemaskRx1:value of w1= "+ w1);
                    Log.i(TAG, "eyemaskRx1:value of w2= "+ w2);
                    float k2 = (float) 600/149;
                    Log.i(TAG, "eyemaskRx1:value of k2= "+ k2);
                    h1 = k2*(eyemaskRy3-eyemaskRy2);
                    h2 =(eyemaskRy3-eyemaskRy2);
                    Log.i(TAG, "eyemaskRx1:value of h1= "+ h1);
                    Log.i(TAG, "eyemaskRx1:value of h2= "+ h2);

                    Log.i(TAG, "eyemaskRx1:width "+(int)displayDensity);
                    // Same angle rule as the blush, using landmarks 36 and 39. A level eye gives
                    // 0, and the result is in whole degrees.
                    angle = (float)Math.toDegrees(Math.atan2(-(eyemaskRx1 - eyemaskRx2), eyemaskRy1 - rotatingy));
                    angle +=90;
                    delta_x = (int) angle-180;
                   Log.i("Tag", "New Rotation1:------------ ," + delta_x);
                    Log.i("Tag", "eyemaskr width:------------ ,"+ (w1+delta_x));
                    // Above 200 px with tilt added, the mask gets the full tilt plus fixed
                    // padding; otherwise it gets half the tilt, using integer division, so -5
                    // gives -2. A negative tilt is subtracted, so either sign of tilt enlarges the
                    // mask. An eye span of 50 and a gap of 8 with tilt 0 give w1 130.4 and h1
                    // 32.2, a 130x32 mask.
                    if((w1+delta_x)>200f){
                        if(delta_x<0)
                            fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask,(int)(w1-delta_x+10f),(int)(h1-delta_x+30f));
                        else
                            fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask,(int)(w1+delta_x+10f),(int)(h1+delta_x+28f));
                    }else{
                        if(delta_x<0)
                            fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask,(int)(w1-delta_x/2),(int)(h1-delta_x/2));
                        else
                            fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask,(int)(w1+delta_x/2),(int)(h1+delta_x/2));
                    }
                    int widthBefore = fillBMP_eyemask.getWidth();
                    int heightBefore = fillBMP_eyemask.getHeight();

                    Log.i(TAG, "eyemaskRx1:width before rotation "+ widthBefore);
                    Log.i(TAG, "eyemaskRy1: height before rotation"+ heightBefore);
                    int q = fillBMP_eyemask.getWidth();
                    int hq = fillBMP_eyemask.getHeight();
                    int from_start = 900;
                    int from_start1 = 288;
                    // Integer division gives 900/288 = 3 and 600/288 = 2; scaledWidth, scaledHeight,
                    // widthDiff and heightDiff are only computed here and never used for drawing.
                    int ratio = from_start / from_start1;
                    from_start = q;
                    int scaledWidth = from_start / ratio;
                    int from_top = 600;
                    int from_top1 = 288;
                    int ratio_top = from_top / from_top1;
                    from_top = hq;
                    int scaledHeight = from_top / ratio_top;
                    int heightDiff = hq/2 - heightBefore/2;

                    int widthDiff = q/2 - widthBefore/2;


                    Log.i(TAG, "eyemaskRx1:width after rotation "+ q);
                    Log.i(TAG, "eyemaskRx1:heightDiff "+ heightDiff);
                    Log.i(TAG, "eyemaskRy1: height after rotation"+ hq);

                    // The matrix first moves the mask's centre to the origin, nudged right by a
                    // size-dependent amount. It then rotates there by delta_x and finally moves to
                    // landmark 36. Tilts from -4 to -1 use the second group of offsets, the same
                    // as positive tilts.
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    if(delta_x<-4){
                        if(q>200) {
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + (40), -(fillBMP_eyemask.getHeight() / 2)+5);
                            Log.i("tag", "eyemaskr200");
                        }
                        else if(q>160){
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + (40), -(fillBMP_eyemask.getHeight() / 2));

                            Log.i("tag", "eyemaskr160");
                        } else if(q>150) {
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + (30), -(fillBMP_eyemask.getHeight() / 2));
                            Log.i("tag", "eyemaskr150");
                        }else {
                            Log.i("tag", "eyemaskrdefault");
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 17, -(fillBMP_eyemask.getHeight() / 2));
                        }
                    }else
                    {
                        if(q>200) {
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 50, -(fillBMP_eyemask.getHeight() / 2));
                            Log.i("tag", "eyemaskrelse200");
                        } else if(q > 160 && hq >85) {
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 33, -(fillBMP_eyemask.getHeight() / 2));
                            Log.i("tag", "eyemaskrelse160");
                        } else if(q>160) {
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 40, -(fillBMP_eyemask.getHeight() / 2));
                            Log.i("tag", "eyemaskrelse160");
                        }else if(q > 150) {
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 30, -(fillBMP_eyemask.getHeight() / 2));
                            Log.i("tag", "eyemaskrelse150");
                        }else if(q > 110 && hq>60)
                        {
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 27, -(fillBMP_eyemask.getHeight() / 2)+3);
                            Log.i("tag", "eyemaskrelse150");
                        }
                        else {
                            // Continuing the 130x32 example with tilt 0: no earlier case matches
                            // (130 is over 110 but 32 is not over 60). The shift is (-65+20, -16),
                            // so the mask's top-left lands 45 px left of and 16 px above landmark
                            // 36.
                            matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 20, -(fillBMP_eyemask.getHeight() / 2));
                            Log.i("tag", "eyemaskrelsedefault");
                        }

                    }


                    // Post operations apply in call order. Rotating after the final move would
                    // swing the mask around the canvas's top-left corner instead of near the eye.
                    matrix.postRotate(delta_x);
                    matrix.postTranslate(eyemaskRx1, eyemaskRy1);
                    canvas.drawBitmap(fillBMP_eyemask, matrix, wallpaint);


                }
                // Left eye: landmark 42 replaces rotatingy, and landmark 45 becomes the anchor
                // point the mask is finally moved to.
                if(i == 42)
                {
                    eyemaskx1= pointX;
                rotatingy=pointY;
                }
                 if(i == 45)
                {
                    eyemaskx2= pointX;
                eyemasky1=pointY;
                }
                if(i == 44)
                {
                    eyemasky2 = pointY;

                }

                 // The second mask takes its width and tilt from points 42 and 45 and its height
                 // from points 44 and 46.
                 if(i == 46)
                {
                    int eyemasky3 = pointY;
                    float w1,w2,h1,h2;
                    float displayDensity = getResources().getDisplayMetrics().density;
                    float k1 = (float) 900 / 345;
                    Log.i(TAG, "eyemaskRx1:value of k1= " + k1);
                    w1 = k1 * (eyemaskx2 - eyemaskx1);
                    w2 = ((eyemaskx2 - eyemaskx1));
                    Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
                    Log.i(TAG, "eyemaskRx1:value of w2= " + w2);
                    float k2 = (float) 600 / 149;
                    Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
                    h1 = k2 * (eyemasky3 - eyemasky2);
                    h2 = (eyemasky3 - eyemasky2);
                    Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
                    Log.i(TAG, "eyemaskRx1:value of h2= " + h2);

                    Log.i(TAG, "eyemaskRx1:width " + (int) displayDensity);
                    // Tilt comes from the line between landmarks 42 and 45, using the same rule as
                    // the right side.
                    angle = (float) Math.toDegrees(Math.atan2(-(eyemaskx1 - eyemaskx2), rotatingy - eyemasky1));
                    angle += 90;
                    delta_xL = (int) angle - 180;

                    Log.i("Tag", "New Rotation:------------ " + (int) angle +","+ delta_xL);

                    Log.i("Tag", "New RotationL:------------ ," + delta_xL);
                    Log.i("Tag", "eyemaskL width:------------ ,"+ (w1+delta_xL));
                    // Same size rule as the right mask, except that the wide case with negative
                    // tilt adds 50 px of height instead of 30.
                    if((w1+delta_xL)>200f){
                        Log.i("Tag", "eyemaskL:------------ in 1st condition");
                        if(delta_xL<0){
                            Log.i("Tag", "eyemaskL:------------ in 1st if condition");
                            fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr,(int)(w1-delta_xL+10f),(int)(h1-delta_xL+50f));
                        }
                        else
                        {
                            Log.i("Tag", "eyemaskL:------------ in 2st if condition");
                            fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr,(int)(w1+delta_xL+10f),(int)(h1+delta_xL+28f));
                        }
                    }else{
                        Log.i("Tag", "eyemaskL:------------ in 1st else condition");
                        if(delta_xL<0) {
                            Log.i("Tag", "eyemaskL:------------ in 2nd else condition");
                            fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - delta_xL / 2), (int) (h1 - delta_xL / 2));
                        }else {
                            Log.i("Tag", "eyemaskL:------------ in 3rd else condition");
                            fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 + delta_xL / 2), (int) (h1 + delta_xL / 2));

                        }
                    }
                    int q = fillBMP_eyemaskr.getWidth();
                    int hq = fillBMP_eyemaskr.getHeight();
                    int from_start = 900;
                    int from_start1 = 275;
                    int ratio = from_start / from_start1;
                    from_start = q;
                    int scaledWidth = from_start / ratio;
                    int from_top = 600;
                    int from_top1 = 288;
                    int ratio_top = from_top / from_top1;
                    from_top = hq;
                    int scaledHeight = from_top / ratio_top;

                    Log.i(TAG, "eyemaskLx1:height " + hq);
                    Log.i(TAG, "eyemaskLx1:width " + q);
                    Matrix matrix1l = new Matrix();
                    matrix1l.reset();

                    // Offsets subtract here because the mask is anchored at landmark 45 rather
                    // than 36, so its centre is pulled left of that point. A 130x32 mask with tilt
                    // 0 falls to the last case and gets its top-left 85 px left of and 16 px above
                    // landmark 45.
                    if(delta_xL<0){
                        Log.i(TAG, "eyemaskLx1:rotation < 0" +delta_xL);
                        if(q>200)
                            matrix1l.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-50, -(fillBMP_eyemaskr.getHeight() / 2));
                        else if(q > 150 && hq > 85) {
                            matrix1l.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-27, -(fillBMP_eyemaskr.getHeight() / 2));

                            Log.i(TAG, "eyemaskLx1:else > 150 &");
                        }else if(q > 125)
                            matrix1l.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-27, -(fillBMP_eyemaskr.getHeight() / 2)+2);
                        else if(q > 110)
                            matrix1l.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-27, -(fillBMP_eyemaskr.getHeight() / 2));
                        else
                            matrix1l.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-20, -(fillBMP_eyemaskr.getHeight() / 2));

                    }else
                    {
                        Log.i(TAG, "eyemaskLx1:rotation > 0" +delta_xL);
                        if(q>200)
                            matrix1l.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-50, -(fillBMP_eyemaskr.getHeight() / 2));
                        else if(q>130)
                            matrix1l.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-30, -(fillBMP_eyemaskr.getHeight() / 2));
                        else
                            matrix1l.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-20, -(fillBMP_eyemaskr.getHeight() / 2));
                    }

                    matrix1l.postRotate(delta_xL);
                    matrix1l.postTranslate(eyemaskx2, eyemasky1);

                    canvas.drawBitmap(fillBMP_eyemaskr, matrix1l, wallpaint);

                }
                // Landmarks 54 to 60 are joined by a blurred white polyline. The lx1/ly1 and
                // lx2/ly2 pairs take turns holding the newest point, so each new point draws a
                // segment from the one before it.
                if(i == 54)
                {
                    lx1= pointX;
                    ly1=pointY;

                }
                if(i == 55)
                {
                    lx2= pointX;
                    ly2 = pointY;
                    wallpaint.setStrokeWidth(1);
                    // The blur filter stays on wallpaint after the loop, so the lip fills below
                    // are drawn with blurred edges too.
                    wallpaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
                    canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
                }
                if(i == 56)
                {
                    lx1= pointX;
                    ly1=pointY;
                    canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);
                }
                if(i == 57)
                {
                    lx2= pointX;
                    ly2=pointY;
                    canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
                }
                if(i == 58)
                {
                    lx1= pointX;
                    ly1=pointY;
                    canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);
                }
                if(i == 59)
                {
                    lx2= pointX;
                    ly2=pointY;
                    canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
                }

                if(i == 60)
                {
                    lx1= pointX;
                    ly1=pointY;
                    canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);
                }

        }





        // The loop adds one point per index, so the list holds 68 points by now.
        if(face_landmask.size() != 0)
        {
            Log.i(TAG, "face land size");

            // A new Canvas on the same bm, so the fills land on the pixels the overlays were drawn
            // onto.
            canvas = new Canvas(bm);

            // setAlpha after setColor replaces the color's alpha with 99 out of 255, about 39%
            // opacity.
            wallpaint.setColor(Color.parseColor("#844678"));
            wallpaint.setAlpha(99);

            // Lips Down
            lips_Downcolor(wallpaint, canvas);

            // Lips Up
            lips_Upercolor(wallpaint, canvas);

        }

        // The ImageView and the returned drawable both show this same bitmap.
        mListView.setImageBitmap(bm);

        return new BitmapDrawable(getResources(), bm);

    }

    /**
     * Returns a new bitmap rotated by angle degrees. createBitmap sizes the result to the rotated
     * bounds and filters it, so a 100x50 bitmap rotated 90 degrees comes back 50x100.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Mirrors left to right with an x scale of -1, then tilts the mirrored copy -10 degrees
     * through rotate. createBitmap moves the transformed pixels back into positive coordinates, so
     * the negative scale still yields a full image.
     */
    public Bitmap flip(Bitmap d)
    {
        Matrix m = new Matrix();
        m.setScale(-1, 1);
        return rotate(Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false),-10);
    }

    /**
     * Same as RotateBitmap but takes an integer angle and does no filtering.
     */
    public Bitmap rotate(Bitmap d,int val)
    {
        Matrix m = new Matrix();
        m.setRotate(val);
        return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
    }

    /**
     * Traces the outer upper-lip points 48 to 54, and close joins 54 straight back to 48.
     * lips_ptup2 stays empty, so the reverse loop adds nothing.
     */
    private void lipsFade(Paint paint, Canvas canvas)
    {
        lipsup_path = new Path();
        if (!lipsup_path.isEmpty())
            lipsup_path.reset();
        ArrayList<Point> lips_ptup1 = new ArrayList<Point>();
        ArrayList<Point> lips_ptup2 = new ArrayList<Point>();

        // lips upper
        lips_ptup1.add(face_landmask.get(48));
        lips_ptup1.add(face_landmask.get(49));
        lips_ptup1.add(face_landmask.get(50));
        lips_ptup1.add(face_landmask.get(51));
        lips_ptup1.add(face_landmask.get(52));
        lips_ptup1.add(face_landmask.get(53));
        lips_ptup1.add(face_landmask.get(54));

        for (int j = 0; j < lips_ptup1.size(); j++) {

            Point pt = lips_ptup1.get(j);
            if (j == 0) {
                lipsup_path.reset();
                lipsup_path.moveTo(pt.x, pt.y);
            } else {
                lipsup_path.lineTo(pt.x, pt.y);
            }
        }
        for (int k = lips_ptup2.size() - 1; k >= 0; k--) {
            Point pt = lips_ptup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);

        }
        lipsup_path.close();
        canvas.drawPath(lipsup_path, paint);
    }

    /**
     * Closed outline through right-eyebrow points 17 to 21, drawn with whatever style the given
     * paint has.
     */
    private void EyeBroRight(Paint paint, Canvas canvas) {
        lipsup_path = new Path();
        if (!lipsup_path.isEmpty())
            lipsup_path.reset();
            ArrayList<Point> lips_ptup1 = new ArrayList<Point>();
            ArrayList<Point> lips_ptup2 = new ArrayList<Point>();

            // right eyebrow
            lips_ptup1.add(face_landmask.get(17));
            lips_ptup1.add(face_landmask.get(18));
            lips_ptup1.add(face_landmask.get(19));
            lips_ptup1.add(face_landmask.get(20));
            lips_ptup1.add(face_landmask.get(21));


            for (int j = 0; j < lips_ptup1.size(); j++) {

                Point pt = lips_ptup1.get(j);
                if (j == 0) {
                    lipsup_path.reset();
                    lipsup_path.moveTo(pt.x, pt.y);
                } else {
                    lipsup_path.lineTo(pt.x, pt.y);
                }
            }
            for (int k = lips_ptup2.size() - 1; k >= 0; k--) {
                Point pt = lips_ptup2.get(k);
                lipsup_path.lineTo(pt.x, pt.y);

            }
            lipsup_path.close();
            canvas.drawPath(lipsup_path, paint);
    }
    /**
     * Closed outline through left-eyebrow points 22 to 26, built the same way as EyeBroRight.
     */
    private void EyeBroLeft(Paint paint, Canvas canvas) {
        lipsup_path = new Path();
        if (!lipsup_path.isEmpty())
            lipsup_path.reset();
        ArrayList<Point> lips_ptup1 = new ArrayList<Point>();
        ArrayList<Point> lips_ptup2 = new ArrayList<Point>();

        // left eyebrow
        lips_ptup1.add(face_landmask.get(22));
        lips_ptup1.add(face_landmask.get(23));
        lips_ptup1.add(face_landmask.get(24));
        lips_ptup1.add(face_landmask.get(25));
        lips_ptup1.add(face_landmask.get(26));


        for (int j = 0; j < lips_ptup1.size(); j++) {

            Point pt = lips_ptup1.get(j);
            if (j == 0) {
                lipsup_path.reset();
                lipsup_path.moveTo(pt.x, pt.y);
            } else {
                lipsup_path.lineTo(pt.x, pt.y);
            }
        }
        for (int k = lips_ptup2.size() - 1; k >= 0; k--) {
            Point pt = lips_ptup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);

        }
        lipsup_path.close();
        canvas.drawPath(lipsup_path, paint);
    }

    /**
     * Fills the band between the outer upper lip, 48 to 54 left to right, and the inner upper lip,
     * walked back from 64 to 60. Closing joins 60 to 48, so the shape is one loop around the upper
     * lip.
     */
    private void lips_Upercolor(Paint paint, Canvas canvas)
    {
        lipsup_path = new Path();
        if (!lipsup_path.isEmpty())
            lipsup_path.reset();
        ArrayList<Point> lips_ptup1 = new ArrayList<Point>();
        ArrayList<Point> lips_ptup2 = new ArrayList<Point>();

        // lips upper
        lips_ptup1.add(face_landmask.get(48));
        lips_ptup1.add(face_landmask.get(49));
        lips_ptup1.add(face_landmask.get(50));
        lips_ptup1.add(face_landmask.get(51));
        lips_ptup1.add(face_landmask.get(52));
        lips_ptup1.add(face_landmask.get(53));
        lips_ptup1.add(face_landmask.get(54));

        lips_ptup2.add(face_landmask.get(60));
        lips_ptup2.add(face_landmask.get(61));
        lips_ptup2.add(face_landmask.get(62));
        lips_ptup2.add(face_landmask.get(63));
        lips_ptup2.add(face_landmask.get(64));

        for (int j = 0; j < lips_ptup1.size(); j++) {

            Point pt = lips_ptup1.get(j);
            if (j == 0) {
                lipsup_path.reset();
                lipsup_path.moveTo(pt.x, pt.y);
            } else {
                lipsup_path.lineTo(pt.x, pt.y);
            }
        }
        for (int k = lips_ptup2.size() - 1; k >= 0; k--) {
            Point pt = lips_ptup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);

        }
        lipsup_path.close();
        canvas.drawPath(lipsup_path, paint);
    }



    /**
     * Outlines the lower lip. The path starts at 64, goes to the right corner 54, runs along outer
     * points 55 to 59, then to 60, out to the left corner 48 and back to 60. It then follows inner
     * points 67, 66 and 65 to 54, and close returns to 64. The 60-48-60 leg encloses no area.
     */
    private void lips_Downcolor(Paint paint, Canvas canvas)
    {
        Path lipsdown_path = new Path();
        if (!lipsdown_path.isEmpty())
            lipsdown_path.reset();

        ArrayList<Point> lips_ptdown1 = new ArrayList<Point>();
        ArrayList<Point> lips_ptdown2 = new ArrayList<Point>();
        ArrayList<Point> lips_ptdown3 = new ArrayList<Point>();
        ArrayList<Point> lips_ptdown4 = new ArrayList<Point>();


        lips_ptdown1.add(face_landmask.get(48));// Left end
        lips_ptdown1.add(face_landmask.get(60));


        lips_ptdown3.add(face_landmask.get(55));
        lips_ptdown3.add(face_landmask.get(56));
        lips_ptdown3.add(face_landmask.get(57));
        lips_ptdown3.add(face_landmask.get(58));
        lips_ptdown3.add(face_landmask.get(59));

        lips_ptdown2.add(face_landmask.get(64));
        lips_ptdown2.add(face_landmask.get(54)); // Right end

        lips_ptdown4.add(face_landmask.get(65));
        lips_ptdown4.add(face_landmask.get(66));
        lips_ptdown4.add(face_landmask.get(67));


        Log.i("Face 2", lips_ptdown1.size() + "," + lips_ptdown2.size()
                + "," + lips_ptdown3.size() + "," + lips_ptdown4.size());


        Point pt = lips_ptdown2.get(0);
        lipsdown_path.moveTo(pt.x, pt.y);

        pt = lips_ptdown2.get(1);
        lipsdown_path.lineTo(pt.x, pt.y);

        for (int j = 0; j < lips_ptdown3.size(); j++) {
            pt = lips_ptdown3.get(j);
            lipsdown_path.lineTo(pt.x, pt.y);
        }

        pt = lips_ptdown1.get(1);
        lipsdown_path.lineTo(pt.x, pt.y);

        pt = lips_ptdown1.get(0);
        lipsdown_path.lineTo(pt.x, pt.y);

        pt = lips_ptdown1.get(1);
        lipsdown_path.lineTo(pt.x, pt.y);

        for (int j = lips_ptdown4.size()-1; j >= 0; j--) {
            pt  = lips_ptdown4.get(j);
            lipsdown_path.lineTo(pt.x, pt.y);
        }

        pt = lips_ptdown2.get(1);
        lipsdown_path.lineTo(pt.x, pt.y);


        lipsdown_path.close();
        canvas.drawPath(lipsdown_path, paint );
        Log.i("Face 3", lips_ptdown1.size() + "," + lips_ptdown2.size()
                + "," + lips_ptdown3.size() + "," + lips_ptdown4.size());
    }

    /**
     * Loads the photo named by Rotate_screen.contentUri and immediately renders the look onto it;
     * if loading throws, the screen closes without drawing.
     */
    private void ImageRecieving()
    {
        // Rotate_screen.contentUri must be non-null here, since getPath is called on it before the
        // try.
        Log.i(TAG, "ImageRecieving:" + Rotate_screen.contentUri.getPath());
        try {
            // get the bitmap; the land mask is drawn by drawRect()
            bm = MediaStore.Images.Media.getBitmap(this.
                    getContentResolver(), Rotate_screen.contentUri);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
       // drawRect also reads Rotate_screen.mylist, so that list must be filled before this screen
       // is created.
       drawRect();

    }

    /**
     * Scales to exactly the given size with filtering and ignores the aspect ratio. Both sizes
     * must be above 0, or createScaledBitmap throws IllegalArgumentException.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }


      /**
       * Fills a translucent blue shape through the given points using its own local paint, so the
       * shared wallpaint field is left untouched.
       */
      public void drawPolygon(ArrayList<Point> point, Canvas can)
      {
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
     * Does not call super, so the back key never closes the screen directly; it opens the
     * leave/cancel dialog instead.
     */
    @Override
    public void onBackPressed() {
        back_action(MainActivity11.this);

    }

    /**
     * Builds a new untitled dialog on each call and reassigns the leave and cancel fields. Leave
     * goes to start_screen; Cancel only closes the dialog.
     */
    private void back_action(Context ctx)
    {

        final Dialog dialog = new Dialog(ctx);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

         dialog.setContentView(R.layout.back_action);

        leave = (Button) dialog.findViewById(R.id.btn_leave);
        cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity11.this, start_screen.class);
                // With CLEAR_TOP, if start_screen already runs in this task, the screens above it,
                // this one included, are closed and it comes forward. Otherwise a new start_screen
                // is started on top.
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

    /**
     * Offers the last saved JPEG to other apps through a chooser. contentUri must already be set
     * by saveBitmap, and onPostExecute only calls this after a successful save.
     */
    private void ShareIntent(){
        Uri imageUri = Uri.parse(contentUri.toString());
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent,"Share"));
    }

    /**
     * This runs inside doInBackground, and the sleeps add 4.5 seconds to the save; it copies the
     * view's image on the main thread and returns whether the save succeeded.
     */
    boolean getScreenSnapShot(){
        // ivImage is the same ImageView as mListView, holding the rendered bitmap.
        final View content = findViewById(R.id.ivImage);

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        final Bitmap myBitmap = MainActivity1.copyOnUiThread(this, content);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If the copy comes back null, && skips saveBitmap and the save reports failure.
        return myBitmap != null && saveBitmap(myBitmap);

    }

    public boolean saveBitmap(Bitmap bitmap) {
        // Files go in a Mycam folder under the shared Pictures directory.
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        if (!mediaStorageDir.exists()) {
            // A failed mkdirs is only logged. Opening the file below then throws
            // FileNotFoundException, and saveBitmap returns false.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");

            }
        }

        // Names such as IMG_yyyyMMdd_HHmmss.jpg only resolve to the second. Two saves in the same
        // second write the same path, and the second replaces the first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        String filepath = mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg";

        File imagePath = new File(filepath);
        // If opening or writing the file fails, the error is logged and the save fails, with
        // no scan broadcast and contentUri left as it was.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            // Written as JPEG at quality 100. Try-with-resources closes the stream even if
            // compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }

        // The scan broadcast asks the media scanner to index the new file so gallery apps can list
        // it.
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        contentUri =Uri.fromFile(imagePath);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        return true;
    }
//Image Saving AsyncTask

    private class saves extends AsyncTask<String, Void, Boolean> {

        /**
         * Runs on the main thread before doInBackground, so the dialog is up before the save
         * begins.
         */
        @Override
        protected void onPreExecute() {
            prgDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {

            // Runs on a worker thread, keeping the sleeps and the file write inside
            // getScreenSnapShot off the main thread.
            return getScreenSnapShot();
        }

        /**
         * Reports the result and, when the image was saved, opens the share chooser.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after doInBackground returns. The dialog is dismissed only
            // if it is still showing.
            if (prgDialog.isShowing()) {
                prgDialog.dismiss();
            }

            t = Toast.makeText(getApplicationContext(), result ? "Your image has been saved successfully" : "Your image could not be saved", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
            if (result) {
                ShareIntent();
            }

        }
    }

}
