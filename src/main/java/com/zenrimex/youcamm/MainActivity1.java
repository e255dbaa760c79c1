package com.zenrimex.youcamm;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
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
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The original photo, with the strip of looks, save and share, and leave. It is also the base of
 * the looks that only colour the lips (2, 4, 5, 7, 8, 10 and 15): each of those names its own
 * thumbnail and its lip colour.
 */
public class MainActivity1 extends AppCompatActivity {
    private static final String IMAGE_DIRECTORY_NAME = "Mycam";
    private static final String TAG = "MainActivity";
    private final int thumbnail;
    private final String lipColor;
    private Uri contentUri;
    private ArrayList<Point> face_landmask = new ArrayList<Point>();
    private Bitmap bm;
    private ImageView mListView;
    private InterstitialAd interstitial;
    private AdView adView;
    Button back, save, leave, cancel;
    private ProgressDialog prgDialog;

    public MainActivity1() {
        this(R.id.org, null);
    }

    protected MainActivity1(int thumbnail, String lipColor) {
        this.thumbnail = thumbnail;
        this.lipColor = lipColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        mListView = (ImageView) findViewById(R.id.ivImage);
        ImageRecieving();
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.intrestitial));
        requestNewInterstitial();
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        load_ads();
        int[] thumbnails = {R.id.org, R.id.look2, R.id.look3, R.id.look4, R.id.look5, R.id.look6, R.id.look7,
                R.id.look8, R.id.look9, R.id.look10, R.id.look11, R.id.look12, R.id.look13, R.id.look14, R.id.look15};
        Class<?>[] looks = {MainActivity1.class, MainActivity2.class, MainActivity3.class, MainActivity4.class,
                MainActivity5.class, MainActivity6.class, MainActivity7.class, MainActivity8.class,
                MainActivity9.class, MainActivity10.class, MainActivity11.class, MainActivity12.class,
                MainActivity13.class, MainActivity14.class, MainActivity15.class};
        for (int k = 0; k < thumbnails.length; k++) {
            ImageView look = (ImageView) findViewById(thumbnails[k]);
            if (thumbnails[k] == thumbnail) {
                // This screen's own look is marked, and its click does nothing.
                look.setBackgroundResource(R.drawable.selected_button_s);
                continue;
            }
            final Class<?> target = looks[k];
            look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity1.this, target);
                    startActivity(intent);
                    finish();
                }
            });
        }
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back_action(MainActivity1.this);
            }
        });
        save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load_ads();
                saves ws = new saves();
                ws.execute("");
            }
        });
        prgDialog = new ProgressDialog(this);
        prgDialog.setMessage("Please wait...");
        prgDialog.setCancelable(false);
    }

    private void load_ads() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    private void requestNewInterstitial() {
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the photo as loaded. A look with a lip colour first sizes the photo and the landmarks
     * as the other looks do (both sides over 512: width 512, landmarks times the same ratio), then
     * fills the lower and upper lip with that colour at alpha 99.
     */
    private void drawRect() {
        if (lipColor != null) {
            int w = bm.getWidth();
            float resizeRatio = 1;
            if (bm.getWidth() > 512 && bm.getHeight() > 512) {
                bm = getResizedBitmap(bm, 512, Math.round(512 / ((float) bm.getWidth() / bm.getHeight())));
                resizeRatio = (float) bm.getWidth() / w;
            }
            for (int i = 0; i < 68; i++) {
                String[] xy = Rotate_screen.mylist.get(i).split(" ");
                face_landmask.add(new Point((int) (Integer.parseInt(xy[0]) * resizeRatio),
                        (int) (Integer.parseInt(xy[1]) * resizeRatio)));
            }
            bm = bm.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bm);
            Paint wallpaint = new Paint();
            wallpaint.setColor(Color.parseColor(lipColor));
            wallpaint.setAlpha(99);
            lips_Downcolor(wallpaint, canvas);
            lips_Upercolor(wallpaint, canvas);
        }
        mListView.setImageBitmap(bm);
    }

    /**
     * Upper lip: the outer edge 48 to 54, then the inner edge back from 64 to 60.
     */
    private void lips_Upercolor(Paint paint, Canvas canvas) {
        fillLips(new int[]{48, 49, 50, 51, 52, 53, 54, 64, 63, 62, 61, 60}, paint, canvas);
    }

    /**
     * Lower lip: 64 to 54, the outer edge 55 to 59, then 60, 48 and 60 again, and the inner edge
     * back from 67 to 65 and 54.
     */
    private void lips_Downcolor(Paint paint, Canvas canvas) {
        fillLips(new int[]{64, 54, 55, 56, 57, 58, 59, 60, 48, 60, 67, 66, 65, 54}, paint, canvas);
    }

    private void fillLips(int[] points, Paint paint, Canvas canvas) {
        Path path = new Path();
        path.moveTo(face_landmask.get(points[0]).x, face_landmask.get(points[0]).y);
        for (int j = 1; j < points.length; j++) {
            path.lineTo(face_landmask.get(points[j]).x, face_landmask.get(points[j]).y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    private void ImageRecieving() {
        Log.i(TAG, "ImageRecieving:" + Rotate_screen.contentUri.getPath());
        try {
            bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Rotate_screen.contentUri);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            return;
        }
        drawRect();
    }

    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }

    @Override
    public void onBackPressed() {
        back_action(MainActivity1.this);
    }

    /**
     * Asks before leaving; Leave returns to start_screen, clearing the screens above it.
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
                Intent intent = new Intent(MainActivity1.this, start_screen.class);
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
     * Shares the file that saveBitmap wrote last.
     */
    private void ShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Copies the view's image through its drawing cache on the UI thread, which owns the view, and
     * waits for the copy: the screens' save tasks call it from their own thread. Null if it fails.
     */
    static Bitmap copyOnUiThread(Activity activity, final View content) {
        FutureTask<Bitmap> shot = new FutureTask<Bitmap>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() {
                content.setDrawingCacheEnabled(true);
                content.buildDrawingCache(true);
                Bitmap copy = content.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
                content.setDrawingCacheEnabled(false);
                content.destroyDrawingCache();
                return copy;
            }
        });
        activity.runOnUiThread(shot);
        try {
            return shot.get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Saves a copy of the shown image; returns whether it was saved.
     */
    boolean getScreenSnapShot() {
        Bitmap copy = copyOnUiThread(this, findViewById(R.id.ivImage));
        return copy != null && saveBitmap(copy);
    }

    /**
     * Writes the image to Pictures/Mycam/IMG_<time>.jpg and asks the media scanner to index it.
     * Returns false, with no scan, when the file could not be written.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File imagePath = new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        }
        contentUri = Uri.fromFile(imagePath);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
        return true;
    }

    /**
     * Saves the on-screen image off the UI thread, then tells the user and, once saved, shares it.
     */
    private class saves extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            prgDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            return getScreenSnapShot();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (prgDialog.isShowing()) {
                prgDialog.dismiss();
            }
            Toast t = Toast.makeText(getApplicationContext(),
                    result ? "Your image has been saved successfully" : "Your image could not be saved", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
            if (result) {
                ShareIntent();
            }
        }
    }
}
