/*
 * Draws a fixed set of overlay bitmaps and a lip colour onto a photo at 68 landmark points, and
 * lets the user save and share the result. onCreate loads the photo named by
 * Rotate_screen.contentUri. drawRect then scales it and reads the landmark strings in
 * Rotate_screen.mylist in index order, stores each point in face_landmask, and draws each overlay
 * as soon as its last point has been read. After the loop it fills the lips from the stored
 * points. The rest of onCreate sets up ads, the buttons that switch to the other look screens, and
 * a back dialog. A save click runs the saves AsyncTask, which snapshots the image view, writes a
 * JPEG through saveBitmap and then passes contentUri to ShareIntent.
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

public class MainActivity3 extends AppCompatActivity implements View.OnClickListener{
    /**
     * Subfolder of the public Pictures directory that saveBitmap writes into; it is also the log
     * tag for the mkdirs failure message.
     */
    private static final String IMAGE_DIRECTORY_NAME="Mycam";
    /**
     * Uri of the last JPEG written by saveBitmap. It stays null until a save succeeds, and
     * ShareIntent reads it, so sharing has to follow a successful save.
     */
    private Uri contentUri;
    private static final String TAG = "MainActivity";
    /**
     * The 68 points in source order, scaled into bm's coordinates by drawRect. The lip and brow
     * path builders read fixed indexes up to 67, so drawRect must fill the list first. The list is
     * never cleared, so indexes 0 to 67 stay correct only while drawRect runs once per instance.
     */
    private ArrayList<Point> face_landmask=new ArrayList<Point>();
    /**
     * Shared by the path builders below; each one puts a new Path here before drawing, so only the
     * last outline built is kept.
     */
    private Path lipsup_path;
    private Paint wallpaint;
    /**
     * The picked photo. drawRect replaces it with a scaled, mutable copy, and every overlay is
     * drawn straight onto that copy.
     */
    private Bitmap bm;
    private Canvas canvas;
    private ImageView mListView, org;
    private Toast t=null;
    /**
     * mid holds the lash height taken from the first eye at index 39, and drawRect reuses it for
     * the second eye at index 45.
     */
    int pixel=0, mid;
    /**
     * Filled from points 17, 19 and 21 during drawRect; as fields they keep their values after the
     * call returns.
     */
    int browRx_erase=0,browLx_erase=0,browRy_erase=0,browLy_erase=0,browRx1=0,browRy1=0,browLx1=0,browLy1=0,browRx2=0,browRy2=0,browLx2=0,browLy2=0;
    private InterstitialAd interstitial;
    private AdView adView;
    /**
     * Starts at 2, and only the org click sets it, to 1. The loop in drawRect declares its own i,
     * which hides this field inside that loop.
     */
    private int i=2;
    private ImageView look2, look3, look4, look5, look6, look7, look8, look9, look10, look11, look12,look13, look14, look15;
    Button back, save, leave, cancel;
    private LinearLayout button15;
    /**
     * Static, so one value is shared by every instance; onCreate sets it back to 0 each time this
     * screen is created.
     */
    public static int finish_var=0;
    float current_roattion=0;
    /**
     * Written by both eye-mask steps in drawRect. The blush step declares a local angle with the
     * same name, so it leaves this field unchanged.
     */
    float angle;
    int delta_xq;
    Bitmap lips_up;
    /**
     * Created at the end of onCreate. The saves task shows it in onPreExecute, which can only run
     * after a save click, so it exists by then.
     */
    private ProgressDialog prgDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        finish_var=0;
        mListView = (ImageView) findViewById(R.id.ivImage);
        button15=(LinearLayout)findViewById(R.id.buttons15);
        // Draws the made-up face before the ads are set up. Any exception here stops onCreate before
        // the buttons get listeners.
        ImageRecieving();
        // The banner loads by itself; the interstitial below is separate and appears only when
        // load_ads is called.
        adView=(AdView)findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        interstitial=new InterstitialAd(this);
        // The ad unit id has to be set before requestNewInterstitial calls loadAd, which is why
        // this line comes first.
        interstitial.setAdUnitId(getResources().getString(R.string.intrestitial));
        requestNewInterstitial();
        // Requests a new ad each time the interstitial is closed, so a later load_ads call has one
        // ready to show.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // Runs just after the first load request, so it shows an ad only if that request has
        // already finished loading.
        load_ads();
        org=(ImageView) findViewById(R.id.org);
        // Starts MainActivity1 and finishes this screen, so pressing Back there does not come back
        // here.
        org.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i=1;
                Intent intent = new Intent(MainActivity3.this, MainActivity1.class);
                startActivity(intent);
                finish();
            }
        });
        // Each look button follows the same pattern: it starts its matching MainActivityN and
        // finishes this screen.
        look2=(ImageView)findViewById(R.id.look2);
        look2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity2.class);
                startActivity(intent);
                finish();
            }
        });
        look3=(ImageView)findViewById(R.id.look3);
        // look3 gets the selected background and its click does nothing; each of the other look
        // buttons leaves for its own screen.
        look3.setBackgroundResource(R.drawable.selected_button_s);
        look3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        look4=(ImageView)findViewById(R.id.look4);
        look4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity4.class);
                startActivity(intent);
                finish();
            }
        });
        look5=(ImageView)findViewById(R.id.look5);
        look5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity5.class);
                startActivity(intent);
                finish();
            }
        });
        look6=(ImageView)findViewById(R.id.look6);
        look6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity6.class);
                startActivity(intent);
                finish();
            }
        });
        look7=(ImageView)findViewById(R.id.look7);
        look7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity7.class);
                startActivity(intent);
                finish();
            }
        });
        look8=(ImageView)findViewById(R.id.look8);
        look8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity8.class);
                startActivity(intent);
                finish();
            }
        });
        look9=(ImageView)findViewById(R.id.look9);
        look9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity9.class);
                startActivity(intent);
                finish();
            }
        });
        look10=(ImageView)findViewById(R.id.look10);
        look10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity10.class);
                startActivity(intent);
                finish();
            }
        });
        look11=(ImageView)findViewById(R.id.look11);
        look11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity11.class);
                startActivity(intent);
                finish();
            }
        });
        look12=(ImageView)findViewById(R.id.look12);
        look12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity12.class);
                startActivity(intent);
                finish();
            }
        });
        look13=(ImageView)findViewById(R.id.look13);
        look13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity13.class);
                startActivity(intent);
                finish();
            }
        });
        look14=(ImageView)findViewById(R.id.look14);
        look14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity14.class);
                startActivity(intent);
                finish();
            }
        });
        look15=(ImageView)findViewById(R.id.look15);
        look15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity3.this, MainActivity15.class);
                startActivity(intent);
                finish();
            }
        });
        Log.i(TAG, "onCreate: check with pre");
        back=(Button)findViewById(R.id.back);
        // The Back button and the system Back key open the same confirmation dialog.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_action(MainActivity3.this);
            }
        });
        save=(Button)findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the interstitial first if one is loaded; the save task starts in the same
                // click whether or not an ad appeared.
                load_ads();
                saves ws=new saves();
                // doInBackground ignores its arguments, so the empty string has no effect.
                ws.execute("");
            }
        });
        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage("Please wait...");
        prgDialog.setCancelable(false);
    }
    private void load_ads(){
        // Only shows an ad that has already loaded; it never starts a load itself.
        if(interstitial.isLoaded()){
            interstitial.show();
        }
    }
    /**
     * A new request is needed after each show; the onAdClosed listener calls this method to make
     * it.
     */
    private void requestNewInterstitial(){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();
        interstitial.loadAd(adRequest);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action, and every other item goes to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty. Every button set up in onCreate uses its own anonymous listener instead of this
     * method.
     */
    public void onClick(View v) {

    }
    /**
     * Scales bm and makes it drawable, then draws the overlays in landmark order. Each overlay is
     * drawn at the first index where all of its points are known, so the blocks below depend on
     * the loop visiting 0 to 67 in order. Moving a block to an earlier index would read points
     * that still hold 0. Returns a drawable over the same bitmap that it also puts into the image
     * view.
     */
    private BitmapDrawable drawRect() {
        wallpaint = new Paint();
        int w=bm.getWidth();
        int h=bm.getHeight();
        // Example: a 1024x768 photo gives an aspect of 1.333, so targetHeight is round(512/1.333)
        // = 384.
        float imageAspectRatio=(float)bm.getWidth()/bm.getHeight();
        final int targetWidth=512;
        int targetHeight=Math.round(targetWidth/imageAspectRatio);
        float resizeRatio=1;
        // Only photos larger than 512 in both directions are scaled; 1024x400 stays as it is, with
        // resizeRatio 1. A 1024x768 photo becomes 512x384 with resizeRatio 512/1024 = 0.5, which
        // later maps the point (600,400) to (300,200).
        if(bm.getWidth()>512&&bm.getHeight()>512){
            Log.d(TAG, "Resize Bitmap");
            bm=getResizedBitmap(bm, targetWidth, targetHeight);
            resizeRatio=(float)bm.getWidth()/(w);
            Log.d(TAG, "resizeRatio "+resizeRatio);
        }
        // Canvas needs a mutable bitmap. From here on bm is this ARGB_8888 copy, and every overlay
        // lands on it.
        bm=bm.copy(Bitmap.Config.ARGB_8888,true);
        canvas = new Canvas(bm);
        int x1 = 0, y1 = 0, x2 = 0, Rx1 = 0, lensRx1 = 0, lensRx2 = 0, lensRy1 = 0;
        int lensLx1 = 0, lensLx2 = 0, lensLy1 = 0, lashLx1 = 0;
        int lashRx1 = 0, lashRy1 = 0, lashRy2 = 0, shawdoRx1 = 0, shawdoRy1 = 0, shawdoRy2 = 0;
        int shawdoLx1 = 0, shawdoLy1 = 0, shawdoLy2 = 0, lipsy1 = 0, lipsy2 = 0,lipsx1=0;
        int eyemaskx1=0,eyemaskx2=0,eyemasky1=0,eyemasky2=0,eyemaskRx1=0,eyemaskRx2=0,eyemaskRy1=0,eyemaskRy2=0;
        int lx1=0,lx2=0,ly1=0,ly2=0,rotatingy=0,blushx=0,blushy=0,blush2x=0,blush2y=0;
        Log.d("tag", "yes m here1----------------------");
        Log.d("tag", "yes m here2----------------------");

        // The overlays are decoded again on each call. Several are replaced by resized copies
        // inside the loop, and later steps resize those copies rather than the decoded images.
        fillBMPL = BitmapFactory.decodeResource(getResources(), R.drawable.empty );
        fillBMPL_l = BitmapFactory.decodeResource(getResources(), R.drawable.empty );
        fillBMP_eyemask= BitmapFactory.decodeResource(getResources(), R.drawable.eye_mask3);
        fillBMP_eyemaskr= BitmapFactory.decodeResource(getResources(), R.drawable.eye_mask3r);
        fillBMP_blush= BitmapFactory.decodeResource(getResources(), R.drawable.blush_3);
        fillBMP_lens= BitmapFactory.decodeResource(getResources(), R.drawable.empty);
        fillBMP_mascara= BitmapFactory.decodeResource(getResources(), R.drawable.empty);
        fillBMP_lips= BitmapFactory.decodeResource(getResources(), R.drawable.lip_shine_new);
        fillBMP_lips_up=  BitmapFactory.decodeResource(getResources(), R.drawable.lip_shine_new_up);

        // Rotate_screen.mylist must hold at least 68 entries, each two integers separated by one
        // space. Fewer entries or any other text throw out of drawRect, and so out of onCreate.
        for (int i = 0; i < 68; i++) {
            String getstring = Rotate_screen.mylist.get(i);
            Log.d("TAG", "landmarkStr--------------------------------" + getstring);
            String[] array = getstring.split(" ");
            int pointxtemp=Integer.parseInt(array[0]);
            int pointytemp=Integer.parseInt(array[1]);
            // The cast truncates toward zero; for example, 301 * 0.5 = 150.5 becomes 150.
            int pointtopX=(int)(pointxtemp*resizeRatio);
            int pointtopY=(int)(pointytemp*resizeRatio);
            Log.d("TAG", "PointtopX--------------------------------" + pointtopX);
            Log.d("TAG", "PointtopY--------------------------------" + pointtopY);
            face_landmask.add(new Point(pointtopX, pointtopY));
            Log.i("Face", "Face Landmask Array ------------------------------: " + face_landmask.size());
            // Set on every pass. Opaque white keeps the paint's alpha at 255 for the bitmap draws
            // before index 55, and it is the colour of the lip lines drawn from index 55 to 60.
            wallpaint.setColor(Color.WHITE);
            // Points 1 and 16 give the tilt of the blush drawn at index 41.
            if(i==1){
                blushx=pointtopX;
                blushy=pointtopY;
            }
            if(i==16){
                blush2x=pointtopX;
                blush2y=pointtopY;
            }
            if(i == 2){
                x1 = pointtopX;
                Log.d(TAG, "drawRect: point=x1++++++++=" + x1);
            }
            if(i == 31){
                x2 = pointtopX;
                Log.d(TAG, "drawRect: point=x2++++++++**********=" + x2);
            }
            if(i == 4){
                y1 = pointtopY;
            }
            // Three blocks run at index 41 in this order: the blush, then the lens at points 37
            // and 38, then the eye mask at point 36. Each later draw paints over the earlier ones.
            if(i==41) {
                int y2 = pointtopY;
                // Example: point 1 at (80,200) and point 16 at (400,180) give dx = -320 and dy =
                // 20. atan2(320,20) is 86.4 degrees; adding 90 gives 176.4, truncated to 176, so
                // delta_X = -4. Points at the same height give 90 + 90 - 180 = 0.
                final double dx = (blushx-blush2x);
                final double dy = (blushy-blush2y);
                float angle = (float) Math.toDegrees(Math.atan2(-dx, dy));
                angle+=90;
                int delta_X=(int)angle-180;
                Log.i("tag", "delta_X angle="+ delta_X);
                // The blush is rotated first and then scaled to x2-x1+10 by y1-y2+10, so the
                // larger bounds of the rotated image are squeezed into that box. Both sizes must
                // be positive, which needs point 4 below point 41 and point 31 to the right of
                // point 2.
                fillBMP_blush = RotateBitmap(fillBMP_blush, delta_X);
                fillBMP_blush=getResizedBitmap(fillBMP_blush, x2 - x1+10, y1 - y2+10);
                // The left edge sits 20 px left of point 2, and the top sits on point 41's y.
                canvas.drawBitmap(fillBMP_blush, x1-20, y2, wallpaint);

            }
            if(i==16) {
                rotatingy = pointtopY;
            }
            if (i == 14) {
                Rx1 = pointtopX;
            }
            // Reuses the blush scaled at index 41, so that block must run first. flip mirrors it
            // and turns it by -10 degrees. The x position is point 14's x minus the width of the
            // unflipped blush, plus 15.
            if(i==46) {
                int Ry2 = pointtopY;
                Log.i("tag", "delta_X angleL=" + delta_xq);
                fillBMP_blush = RotateBitmap(fillBMP_blush, 0);
                canvas.drawBitmap(flip(fillBMP_blush), Rx1 - fillBMP_blush.getWidth()+15, Ry2, wallpaint);
            }
            if(i==37){
                lensLx1=pointtopX;
                lensLy1=pointtopY;
            }
            if(i==38){
                lensLx2=pointtopX;
            }
            // The size is point 38 x minus point 37 x by point 41 y minus point 37 y; both must be
            // above 0 for createScaledBitmap.
            if(i==41){
                int lensLy2=pointtopY;
                fillBMP_lens = getResizedBitmap(fillBMP_lens, lensLx2-lensLx1, lensLy2-lensLy1);
                canvas.drawBitmap(fillBMP_lens, lensLx1, lensLy1, wallpaint);
            }
            if(i==43) {
                lensRx1 = pointtopX;
                lensRy1 = pointtopY;
            }
            if(i==44)
                lensRx2 = pointtopX;
            if( i==47) {
                int lensRy2 = pointtopY;
                // Scales the bitmap already scaled at index 41 rather than the decoded image, so
                // this copy is resampled twice.
                fillBMP_lens = getResizedBitmap(fillBMP_lens, lensRx2 - lensRx1, lensRy2 - lensRy1);
                canvas.drawBitmap(fillBMP_lens, lensRx1, lensRy1, wallpaint);
            }
            if( i == 36){
                lashRx1 = pointtopX;
                lashRy1 = pointtopY;
                Log.i(TAG, "drawRect: lashr"+pointtopY);
            }
            if(i==38)
                lashRy2 = pointtopY;
            // The lash height is mid + 90, where mid is point 36 y minus point 38 y. For example,
            // y values of 210 and 200 give mid 10 and a height of 100. The width is point 39 x
            // minus point 36 x plus 110. The bitmap is drawn a third of its width left of point 36
            // (plus 5) and centred on point 36's y.
            if(i==39){
                int lashRx2=pointtopX;
                mid = lashRy1 - lashRy2;
                Log.i(TAG, "drawRect: mid"+mid);
                fillBMPL = getResizedBitmap(fillBMPL, (lashRx2 - lashRx1 + 110), (mid + 90));
                canvas.drawBitmap(fillBMPL, lashRx1 - fillBMPL.getWidth()/3+5, lashRy1-fillBMPL.getHeight()/2, wallpaint);
            }
            if(i==42){
                lashLx1=pointtopX;
            }
            if( i == 45){
                int lashLx2=pointtopX;
                int lashLy2=pointtopY;
                Log.i(TAG, "drawRect: lashl"+pointtopY);
                // Height comes from mid, which was computed from the first eye at index 39. A level
                // eye gives 0, which createScaledBitmap refuses, so the height is at least 1.
                fillBMPL_l = getResizedBitmap(fillBMPL_l, (lashLx2 - lashLx1), Math.max(mid, 1));
                // The right edge sits on point 45's x and the bottom sits 5 px above its y.
                canvas.drawBitmap(fillBMPL_l, lashLx2 - fillBMPL_l.getWidth(), lashLy2-(fillBMPL_l.getHeight()+5), wallpaint);
            }
            if( i == 21)
                shawdoRy1=pointtopY;
            if(i==36) {
                shawdoRx1 = pointtopX;
                shawdoRy2 = pointtopY;
                Log.i(TAG, "drawRect: 37="+pointtopX);
                Log.i(TAG, "drawRect: 37="+pointtopY);
            }
            // Ry3 ends up halfway between point 21's y and point 36's y. For example, 150 and 200
            // give 200 - (50/2) = 175.
            if(i==39){
                int shawdoRx2=pointtopX;

                int Ry3=(shawdoRy2)-shawdoRy1;
                Ry3=Ry3/2;
                Ry3=shawdoRy2-Ry3;
                Log.i(TAG, "drawRect: 40Rx2="+pointtopX);
                Log.i(TAG, "drawRect: 40Ry3="+Ry3);
                Log.i(TAG, "drawRect: 40Ry1="+shawdoRy1);
                Log.i(TAG, "drawRect: 40Ry1 shawdoRx2 - shawdoRx1="+(shawdoRx2 - shawdoRx1));
                Log.i(TAG, "drawRect: 40Ry1 shawdoRy2 - shawdoRy1="+(shawdoRy2 - shawdoRy1));
                // The height is point 36 y minus point 21 y, which is positive only when that
                // point lies below the brow point.
                fillBMP_mascara = getResizedBitmap(fillBMP_mascara, (shawdoRx2 - shawdoRx1+7), (shawdoRy2 - shawdoRy1));
            }
            if( i == 22)
                shawdoLy1 = pointtopY;
            if(i==42) {
                shawdoLx1 = pointtopX;
                shawdoLy2 = pointtopY;
            }
            if(i==45){
                int shawdoLx2=pointtopX;
                // Resizes the bitmap from index 39 again, to point 45 x minus point 42 x plus 10,
                // by point 42 y minus point 22 y minus 1.
                fillBMP_mascara = getResizedBitmap(fillBMP_mascara, (shawdoLx2 - shawdoLx1)+10, (shawdoLy2 - shawdoLy1-1));
            }

             if (i == 19) {
                browRx_erase = pointtopX;
                browRy_erase = pointtopY;
            }
             if (i == 17) {
                 browRx1 = pointtopX;
                 browRy1 =pointtopY;
             }
             if (i == 21) {
                 browRx2 =pointtopX;
             }

            if(i==56){
                lipsy1 = pointtopY;
                Log.i(TAG, "lips shiney1: "+lipsy1);
            }
            if(i==48){
                lipsx1=pointtopX;
                Log.i(TAG, "lips shinex1: "+lipsx1);
            }
            int lipsx2;
            if(i==54){
                lipsx2=pointtopX;
                Log.i(TAG, "lips shinex2: "+lipsx2);
                Log.i(TAG, "lips shine:width "+(lipsx2-lipsx1));
                Log.i(TAG, "lips shine:height "+(lipsy1-lipsy2));
            }
            // The first eye mask uses point 36 as its anchor, point 37 for the top, point 39 for
            // the width and tilt, and point 41 for the bottom. All of these are read before index
            // 41 draws.
            if(i == 36){
                eyemaskRx1=pointtopX;
                eyemaskRy1=pointtopY;
            }
            if(i==37){
                eyemaskRy2=pointtopY;
            }
            // rotatingy is overwritten at index 39 and again at 42, so each eye mask reads the
            // value from its own eye.
            if(i==39){
                eyemaskRx2=pointtopX;
                rotatingy=pointtopY;
            }

            if(i==41){
                int eyemaskRy3=pointtopY;
                float density = getResources().getDisplayMetrics().density;
                float k1,w1,w2,h1,h2,k2;
                // k1 = 900/345, about 2.609, and k2 = 600/149, about 4.027, scale the eye's own
                // width and height up to the mask size. For example, an eye 40 wide and 10 high
                // gives w1 of about 104.3 and h1 of about 40.3.
                w1=900.0f;
                w2=345.0f;
                h1=600.0f;
                h2=149.0f;
                k1=w1/w2;
                Log.i(TAG, "eyemaskRx1:value of k1= "+k1);
                w2=eyemaskRx2-eyemaskRx1;
                w1=w2*k1;
                Log.i(TAG, "eyemaskRx1:value of w1= "+w1);
                Log.i(TAG, "eyemaskRx1:value of w2= "+w2);
                k2=h1/h2;
                Log.i(TAG, "eyemaskRx1:value of k2= "+k2);
                h2=eyemaskRy3-eyemaskRy2;
                h1=k2*h2;
                Log.i(TAG, "eyemaskRx1:value of h1= "+h1);
                Log.i(TAG, "eyemaskRx1:value of h2= "+h2);

                Log.i(TAG, "eyemaskRx1:width "+(int)density);
                int delta_X;
                // Uses the blush formula on points 36 and 39. Equal y values give 0. If point 39
                // is 4 px higher over a 40 px width, atan2(40,4) is 84.3 degrees; adding 90 gives
                // 174.3, truncated to 174, so delta_X = -6.
                angle=(float) Math.toDegrees(Math.atan2(-(eyemaskRx1 - eyemaskRx2), eyemaskRy1 - rotatingy));
                angle+=90;
                delta_X=(int)angle-180;
                Log.i("Tag", "New Rotation1:------------ ,"+delta_X);
                Log.i("Tag", "eyemaskr width:------------ ,"+(delta_X+w1));

                // Every branch grows the mask with the size of the tilt. When delta_X + w1 is over
                // 200, the mask gets the whole of |delta_X| plus fixed margins; otherwise it gets
                // half. With w1 = 104.3, h1 = 40.3 and delta_X = -6, the third branch gives 107.3
                // and 43.3, cast to 107x43.
                if((delta_X+w1)>200) {
                    if (delta_X < 0) {
                        fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 - delta_X+10), (int) (h1 - delta_X+30));
                    } else {
                        fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (delta_X + w1+10), (int) (delta_X + h1+28));
                    }
                }else if(delta_X<0){
                    // delta_X/2 is integer division, so -5 adds 2, not 2.5.
                    fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int)(w1 - delta_X/2), (int) (h1 - delta_X/2));
                }else{
                    fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int)(delta_X/2 + w1), (int) (delta_X/2 + h1));
                }

                int widthBefore = fillBMP_eyemask.getWidth();
                int heightBefore = fillBMP_eyemask.getHeight();
                Log.i(TAG, "eyemaskRx1:width before rotation "+widthBefore);
                Log.i(TAG, "eyemaskRy1: height before rotation"+heightBefore);
                // q and hq are the mask's size after scaling, and they choose the offset table
                // entry below.
                int q=fillBMP_eyemask.getWidth();
                int hq=fillBMP_eyemask.getHeight();
                int from_start =900;
                int from_start1 =288;
                int ratio = from_start/from_start1;
                int scaledWidth=q/ratio;
                int from_top =600;
                int from_top1 =288;
                int ratio_top = from_top/from_top1;
                int scaledHeight=hq/ratio_top;
                int heightDiff = hq/2-heightBefore/2;
                int widthDiff= q/2-widthBefore/2;
                Log.i(TAG, "eyemaskRx1:width after rotation "+q);
                Log.i(TAG, "eyemaskRx1:heightDiff "+heightDiff);
                Log.i(TAG, "eyemaskRy1: height after rotation"+hq);
                // The matrix first centres the mask on the origin with a sideways offset, then
                // rotates it about that point, then moves it to point 36. Example: q = 104 with
                // delta_X = 0 takes the last else branch and shifts by -52 + 20 = -32, so the mask
                // spans from point 36 minus 32 to point 36 plus 72.
                Matrix matrix = new Matrix();
                matrix.reset();
                // Tilts of -4 and above use the second table. The checks run from top to bottom,
                // so the q > 160 with hq > 85 test must stay ahead of the plain q > 160 test.
                if(delta_X<-4) {
                    if(q>200){
                        matrix.postTranslate(-fillBMP_eyemask.getWidth()/2+40, -fillBMP_eyemask.getHeight()/2+5);
                        Log.i("tag", "eyemaskr200");
                    }else if (q > 160) {
                        matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 40, -fillBMP_eyemask.getHeight() / 2);
                        Log.i("tag", "eyemaskr160");
                    } else if (q > 150) {
                        matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 30, -fillBMP_eyemask.getHeight() / 2);
                        Log.i("tag", "eyemaskr150");
                    } else {
                        Log.i("tag", "eyemaskrdefault");
                        matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 17, -fillBMP_eyemask.getHeight() / 2);
                    }
                }else {
                    if(q>200){
                        matrix.postTranslate(-fillBMP_eyemask.getWidth()/2+50, -fillBMP_eyemask.getHeight()/2);
                        Log.i("tag", "eyemaskrelse200");
                    }else if (q > 160&&hq>85) {
                        matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 33, -fillBMP_eyemask.getHeight() / 2);
                        Log.i("tag", "eyemaskrelse160");
                    }else if (q > 160) {
                        matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 40, -fillBMP_eyemask.getHeight() / 2);
                        Log.i("tag", "eyemaskrelse160");
                    } else if (q > 150) {
                        matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 30, -fillBMP_eyemask.getHeight() / 2);
                        Log.i("tag", "eyemaskrelse150");
                    } else if (q > 110&&hq>60) {
                        matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 27, -fillBMP_eyemask.getHeight() / 2+3);
                        Log.i("tag", "eyemaskrelse150");
                    } else {
                        matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 20, -fillBMP_eyemask.getHeight() / 2);
                        Log.i("tag", "eyemaskrelsedefault");

                    }
                }
                // postRotate turns about the origin, where the offset centre sits after the first
                // translate, so the rotation has to come before the final move.
                matrix.postRotate(delta_X);
                matrix.postTranslate(eyemaskRx1, eyemaskRy1);
                canvas.drawBitmap(fillBMP_eyemask, matrix, wallpaint);
            }
            // The second mask takes its inner x and its first tilt y from point 42, its anchor
            // from point 45, its top from point 44 and its bottom from point 46. Index 46 comes
            // after all of them.
            if(i==42){
                eyemaskx1=pointtopX;
                rotatingy=pointtopY;
            }
            if(i==45){
                eyemaskx2=pointtopX;
                eyemasky1=pointtopY;
            }
            if(i==44){
                eyemasky2=pointtopY;
            }
            if(i==46){
                int eyemasky3=pointtopY;
                float density = getResources().getDisplayMetrics().density;
                float k1,w1,w2,h1,h2,k2;
                w1=900.0f;
                w2=345.0f;
                h1=600.0f;
                h2=149.0f;
                k1=w1/w2;
                Log.i(TAG, "eyemaskRx1:value of k1= "+k1);
                // Width comes from this eye's points 42 and 45, and the height from its points 44
                // and 46.
                w2=eyemaskx2-eyemaskx1;
                w1=w2*k1;
                Log.i(TAG, "eyemaskRx1:value of w1= "+w1);
                Log.i(TAG, "eyemaskRx1:value of w2= "+w2);
                k2=h1/h2;
                Log.i(TAG, "eyemaskRx1:value of k2= "+k2);
                h2=eyemasky3-eyemasky2;
                h1=k2*h2;
                Log.i(TAG, "eyemaskRx1:value of h1= "+h1);
                Log.i(TAG, "eyemaskRx1:value of h2= "+h2);

                Log.i(TAG, "eyemaskRx1:width "+(int)density);
                int delta_X;
                // The same formula as the first mask, on points 42 and 45, with the first point's
                // y minus the last point's y.
                angle=(float) Math.toDegrees(Math.atan2(-(eyemaskx1 - eyemaskx2), rotatingy - eyemasky1));
                angle+=90;
                delta_X=(int)angle-180;
                Log.i("Tag", "New Rotation:------------ "+(int)angle+"," +
                        ""+delta_X);
                Log.i("Tag", "New RotationL:------------ ,"+delta_X);
                Log.i("Tag", "eyemaskL width:------------ ,"+(delta_X+w1));

                // The same size rules as the first mask, except that the wide negative-tilt case
                // adds 50 to the height instead of 30 and uses the eye_mask3r bitmap.
                if((delta_X+w1)>200) {
                    Log.i("Tag", "eyemaskL:------------ in 1st condition");
                    if (delta_X < 0) {
                        Log.i("Tag", "eyemaskL:------------ in 1st if condition");
                        fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - delta_X+10), (int) (h1 - delta_X+50));
                    } else {
                        Log.i("Tag", "eyemaskL:------------ in 2st if condition");
                        fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (delta_X + w1+10), (int) (delta_X + h1+28));
                    }
                }else{
                    Log.i("Tag", "eyemaskL:------------ in 1st else condition");
                    if(delta_X<0){
                        Log.i("Tag", "eyemaskL:------------ in 2nd else condition");
                        fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int)(w1 - delta_X/2), (int) (h1 - delta_X/2));
                    }else{
                        Log.i("Tag", "eyemaskL:------------ in 3rd else condition");
                        fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int)(delta_X/2 + w1), (int) (delta_X/2 + h1));
                    }
                }
                int q=fillBMP_eyemaskr.getWidth();
                int hq=fillBMP_eyemaskr.getHeight();
                int from_start =900;
                int from_start1 =275;
                int ratio = from_start/from_start1;
                int scaledWidth=q/ratio;
                int from_top =600;
                int from_top1 =288;
                int ratio_top = from_top/from_top1;
                int scaledHeight=hq/ratio_top;

                Log.i(TAG, "eyemaskLx1:height "+hq);
                Log.i(TAG, "eyemaskLx1:width "+q);
                Matrix matrix = new Matrix();
                matrix.reset();
               // This mask sits with its centre left of point 45 rather than right of it, and it
               // switches tables at delta_X < 0 instead of -4. Example: q = 104 with delta_X = 0
               // shifts by -52 - 20 = -72, so the mask spans from point 45 minus 72 to point 45
               // plus 32.
               if(delta_X<0) {
                   Log.i(TAG, "eyemaskLx1:rotation < 0"+delta_X);

                   if(q>200){
                       matrix.postTranslate(-fillBMP_eyemaskr.getWidth()/2-50, -fillBMP_eyemaskr.getHeight()/2);
                   }else if (q > 150&&hq>85) {
                       matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 27, -fillBMP_eyemaskr.getHeight() / 2);
                       Log.i(TAG, "eyemaskLx1:else > 150 &");
                   }else if (q > 125) {
                       matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 27, -fillBMP_eyemaskr.getHeight() / 2+2);

                   } else if (q > 110) {
                       matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 27, -fillBMP_eyemaskr.getHeight() / 2);

                   } else {
                       matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 20, -fillBMP_eyemaskr.getHeight() / 2);
                   }
               }else {
                   Log.i(TAG, "eyemaskLx1:rotation > 0"+delta_X);

                   if (q>200){
                       matrix.postTranslate(-fillBMP_eyemaskr.getWidth()/2-50, -fillBMP_eyemaskr.getHeight()/2);
                   } else if (q > 130) {
                       matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 30, -fillBMP_eyemaskr.getHeight() / 2);
                   } else {
                       matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 20, -fillBMP_eyemaskr.getHeight() / 2);
                   }
               }
                matrix.postRotate(delta_X);
                // Anchored on point 45, the last point of this eye.
                matrix.postTranslate(eyemaskx2, eyemasky1);
                canvas.drawBitmap(fillBMP_eyemaskr, matrix, wallpaint);
            }



             // The lip lines alternate between two stored points, so each index joins the one
             // before it: 54 to 55, 55 to 56, and so on up to 59 to 60.
             if(i==54){
                lx1=pointtopX;
                ly1=pointtopY;
            }
             if(i==55){
                lx2=pointtopX;
                ly2=pointtopY;
                wallpaint.setStrokeWidth(1f);
                // The blur stays on wallpaint from here on, so the lip lines and the lip fills
                // after the loop are all blurred. The bitmap draws made earlier in the loop are
                // not.
                wallpaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
                canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
            }
             if(i==56){
                lx1=pointtopX;
                ly1=pointtopY;
                canvas.drawLine(lx2,ly2,lx1,ly1 , wallpaint);
            }
             if(i==57){
                lx2=pointtopX;
                ly2=pointtopY;
                canvas.drawLine(lx1,ly1,lx2,ly2, wallpaint);
            }
             if(i==58){
                lx1=pointtopX;
                ly1=pointtopY;
                canvas.drawLine(lx2,ly2,lx1,ly1 , wallpaint);
            }
             if(i==59){
                lx2=pointtopX;
                ly2=pointtopY;
                canvas.drawLine(lx1,ly1,lx2,ly2, wallpaint);
            }
             if(i==60){
                lx1=pointtopX;
                ly1=pointtopY;
                canvas.drawLine(lx2,ly2,lx1,ly1 , wallpaint);
            }

        }
        // The loop adds one point on each pass, so by this point the list normally holds 68
        // points.
        if (face_landmask.size() != 0) {
            Log.i(TAG, "face land size");
            // A new canvas on the same bm; everything drawn earlier is kept.
            canvas = new Canvas(bm);
            // setAlpha has to follow setColor, because setColor takes the colour's own full alpha.
            // 99 out of 255 is about 39% opacity.
            wallpaint.setColor(Color.parseColor("#ae000a"));
            wallpaint.setAlpha(99);
            // The lower lip is filled first, so the upper lip paints over any overlap.
            lips_Downcolor(wallpaint, canvas);
            lips_Upercolor(wallpaint,canvas);
        }
        mListView.setImageBitmap(bm);
        return new BitmapDrawable(getResources(), bm);
    }
    /**
     * Turns the whole bitmap by angle degrees, clockwise on screen for positive values, with
     * filtering. The result grows to fit the turned image, so it is larger than the source for any
     * angle that is not a multiple of 90.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.preRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Mirrors the bitmap left to right, then turns the mirror by -10 degrees through rotate,
     * without filtering.
     */
    public Bitmap flip(Bitmap d)
    {
        Matrix m = new Matrix();
        m.setScale(-1, 1);
        Bitmap src = Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
        return rotate(src, -10);
    }

    Bitmap fillBMPL;
    Bitmap fillBMPL_l;
    Bitmap fillBMPe;
    Bitmap fillBMP_blush;
    Bitmap fillBMP_blushr;
    Bitmap fillBMP_lens;
    Bitmap fillBMP_mascara;
    Bitmap fillBMP_lips;
    Bitmap fillBMP_lips_up;
    Bitmap fillBMP_eyemask,fillBMP_eyemaskr;
    /**
     * Works like RotateBitmap but uses setRotate and no filtering.
     */
    public Bitmap rotate(Bitmap d,int val)
    {
        Matrix m = new Matrix();
        m.setRotate(val);
        return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
    }

    /**
     * Fills the shape from point 48 through 54, where close() adds the straight edge from 54 back
     * to 48. lipsPtup2 stays empty, so the reverse loop adds no points.
     */
    private void lipsFade(Paint paint, Canvas canvas){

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
                lipsup_path.reset(); //only needed when reusing this path for a new build
                lipsup_path.moveTo(pt.x, pt.y);
            } else
                lipsup_path.lineTo(pt.x, pt.y);

        }

        for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
            Point pt = lipsPtup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);
        }
        lipsup_path.close();
        canvas.drawPath(lipsup_path, paint);
    }

    /**
     * Builds the same kind of shape on points 17 to 21, closed by a straight edge from 21 back to
     * 17.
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
                lipsup_path.reset(); //only needed when reusing this path for a new build
                lipsup_path.moveTo(pt.x, pt.y);
            } else
                lipsup_path.lineTo(pt.x, pt.y);

        }

        for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
            Point pt = lipsPtup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);
        }
        lipsup_path.close();
        canvas.drawPath(lipsup_path, paint);
    }

    /**
     * Builds the same kind of shape on points 22 to 26, closed from 26 back to 22.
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
                lipsup_path.reset(); //only needed when reusing this path for a new build
                lipsup_path.moveTo(pt.x, pt.y);
            } else
                lipsup_path.lineTo(pt.x, pt.y);

        }

        for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
            Point pt = lipsPtup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);
        }
        lipsup_path.close();
        canvas.drawPath(lipsup_path, paint);
    }


    /**
     * Traces the outer points 48 to 54, then the inner points 64 back to 60, and close() returns
     * to 48. This gives a band between the two edges, in the order 48, 49, ..., 54, 64, 63, 62,
     * 61, 60, 48.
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
                lipsup_path.reset(); //only needed when reusing this path for a new build
                lipsup_path.moveTo(pt.x, pt.y);
            } else
                lipsup_path.lineTo(pt.x, pt.y);
        }

        for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
            Point pt = lipsPtup2.get(k);
            lipsup_path.lineTo(pt.x, pt.y);
        }
        lipsup_path.close();
        canvas.drawPath(lipsup_path, paint);

    }



    /**
     * Traces 64, then 54, then the outer lower points 55 to 59, then 60, out to 48 and back to 60,
     * then the inner points 67, 66 and 65, then 54. close() returns to 64. The 60-48-60 step
     * encloses no area. The shape needs every index up to 67.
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

        Log.i("Face 2", String.valueOf(lipsPtdown1.size()) + "," + lipsPtdown2.size() + "," + lipsPtdown3.size() + "," + lipsPtdown4.size());
        Point pt;
        int j;
        pt = lipsPtdown2.get(0);
        lipsdown_path.moveTo(pt.x, pt.y);
        pt = lipsPtdown2.get(1);
        lipsdown_path.lineTo(pt.x, pt.y);
        for (j = 0; j < lipsPtdown3.size(); j++) {
            pt = lipsPtdown3.get(j);
            lipsdown_path.lineTo(pt.x, pt.y);
        }

        pt = lipsPtdown1.get(1);
        lipsdown_path.lineTo(pt.x, pt.y);
        pt = lipsPtdown1.get(0);
        lipsdown_path.lineTo(pt.x, pt.y);
        pt = lipsPtdown1.get(1);
        lipsdown_path.lineTo(pt.x, pt.y);
        for (j = lipsPtdown4.size() - 1; j >= 0; j--) {
            pt = lipsPtdown4.get(j);
            lipsdown_path.lineTo(pt.x, pt.y);
        }
        pt = lipsPtdown2.get(1);
        lipsdown_path.lineTo(pt.x, pt.y);
        lipsdown_path.close();
        canvas.drawPath(lipsdown_path, paint);
        Log.i("Face 3", String.valueOf(lipsPtdown1.size()) + "," + lipsPtdown2.size() + "," + lipsPtdown3.size() + "," + lipsPtdown4.size());
    }

    /**
     * Loads the image picked in Rotate_screen and draws on it at once, during onCreate. If
     * getBitmap throws, the screen closes without drawing.
     */
    private void ImageRecieving() {
        // Rotate_screen.contentUri must be set before this screen starts, because getPath is
        // called on it before the try.
        Log.i(TAG, "ImageRecieving:"+Rotate_screen.contentUri.getPath());
        try {
            bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(),Rotate_screen.contentUri);
        } catch (IOException e) {
            e.printStackTrace();
            // finish() only marks the screen to close. onCreate still goes on to set up the ads
            // and buttons after this return.
            finish();
            return;
        }
        // Runs only when the photo has loaded.
        drawRect();
    }

    /**
     * Scales with filtering. createScaledBitmap throws for a width or height of 0 or less, so
     * every size computed in drawRect must stay positive.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }
    /**
     * With no moveTo, the path starts at (0,0), so the first edge runs from that corner to the
     * first point. The fill closes the shape.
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
    @Override
    public void onBackPressed() {
        back_action(MainActivity3.this);
    }
    /**
     * Builds a new untitled dialog each time; the leave and cancel fields are overwritten with
     * this dialog's buttons.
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
                // When start_screen is already in the task, CLEAR_TOP finishes the activities
                // above it. This screen does not call finish() itself.
                Intent intent = new Intent(MainActivity3.this, start_screen.class);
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
    private void ShareIntent(){
        // contentUri comes from the last successful saveBitmap; onPostExecute calls this method
        // only when the save returned true.
        Uri imageUri = Uri.parse(contentUri.toString());
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The type matches the JPEG that saveBitmap writes, and the stream is a file Uri.
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }
    /**
     * Runs on the AsyncTask thread. The view image is copied on the UI thread, and the three
     * sleeps add up to 4500 ms before the copy is saved. Returns whether the save succeeded.
     */
    boolean getScreenSnapShot() {
        View content = findViewById(R.id.ivImage);
        try {
            // An interrupt only cuts that one sleep short; the next step still runs.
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
        // A null copy returns false without writing any file.
        return myBitmap != null && saveBitmap(myBitmap);

    }
    public boolean saveBitmap(Bitmap bitmap) {

        // The target is the Mycam folder inside the public Pictures directory on external storage.
        File mediaStorageDir= new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // A failed mkdirs is only logged. The FileOutputStream below then throws
            // FileNotFoundException, which fails the save.
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name has only seconds resolution. Two saves in the same second share one name, and
        // the second overwrites the first, because FileOutputStream truncates an existing file.
        String filepath=(mediaStorageDir.getPath() + File.separator
                + "IMG_" + timeStamp + ".jpg");
        File imagePath =new File(filepath);

        // try-with-resources closes the stream on every path, including the early returns.
        // FileNotFoundException has to be caught before its superclass IOException, or the code
        // does not compile.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            // JPEG at quality 100, as ShareIntent labels the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
        // The scan is broadcast, and contentUri set, only once the file is written.
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        contentUri = Uri.fromFile(imagePath);
        mediaScanIntent.setData(contentUri);
        // The broadcast asks the media scanner to index the new file so that gallery apps can list
        // it.
        sendBroadcast(mediaScanIntent);
        return true;
    }
    /**
     * Saves the on-screen image off the UI thread, then shares it. onPostExecute runs after
     * doInBackground, so contentUri is set by then when the save succeeded.
     */
    private class saves extends AsyncTask<String, Void ,Boolean>{
        /**
         * Runs on the UI thread before doInBackground, so the dialog stays up through the whole
         * 4.5 s wait.
         */
        protected  void onPreExecute(){
            prgDialog.show();
        }
        @Override
        protected Boolean doInBackground(String... args){

            return getScreenSnapShot();
        }
        protected  void onPostExecute(Boolean result){

            // Dismisses only if the dialog is still showing; setCancelable(false) stops Back from
            // closing it earlier.
            if (prgDialog.isShowing())
                prgDialog.dismiss();
            // The toast is kept in the field t, and the message depends on whether the save
            // succeeded.
            t = Toast.makeText(getApplicationContext(), result ? "Your image has been saved successfully" : "Your image could not be saved", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER,0,0);
            t.show();
            // Sharing is offered only after a successful save, which is when contentUri has been
            // set.
            if (result) ShareIntent();
        }
    };
}
