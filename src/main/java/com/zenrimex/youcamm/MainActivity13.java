/*
 * Paints image overlays and filled mouth shapes onto a photo at 68 face landmark points, shows the
 * result, and lets the user save and share it or jump to sibling screens. onCreate finds the image
 * view, then ImageRecieving loads the photo from Rotate_screen.contentUri and drawRect reads
 * landmark strings from Rotate_screen.mylist, scales them to the possibly shrunk bitmap and draws
 * onto a mutable copy that becomes the view's image. Each look thumbnail except look13 opens
 * another activity and finishes this one. Saving runs in the saves task: the image view is
 * captured, written as a JPEG under the public Pictures folder, its file URI kept in contentUri
 * and then offered through a share chooser, with banner and interstitial ads shown along the way.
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

public class MainActivity13 extends AppCompatActivity implements View.OnClickListener {
	private static final String TAG = "MainActivity";
	public static int finish_var = 0;
	/**
	 * Sub-folder of the public Pictures directory that saveBitmap writes into.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "Mycam";
	private com.google.android.gms.ads.AdView adView;
	private InterstitialAd interstitial;
	/**
	 * File URI of the last saved JPEG, null until saveBitmap succeeds; ShareIntent reads it.
	 */
	private Uri contentUri;
	private ImageView mListView;
	/**
	 * Landmarks in drawing coordinates (already multiplied by resizeRatio), appended in index
	 * order by drawRect so a list position equals the landmark number; the lip fill methods read
	 * indices up to 67.
	 */
	private ArrayList<Point> face_landmask = new ArrayList<Point>();
	/**
	 * The photo: replaced by the scaled version when both sides exceed 512, then by a mutable
	 * ARGB_8888 copy that canvas draws into and the image view shows.
	 */
	private Bitmap bm;
	private Canvas canvas;
	private ProgressDialog prgDialog;
	Button back;
	private Toast t = null;
	int delta_xq;
	int pixel = 0;
	int browRx_erase = 0, browLx_erase = 0, browRy_erase = 0, browLy_erase = 0;
	int browRx1 = 0, browRy1 = 0, browLx1 = 0, browLy1 = 0;
	int browRx2 = 0, browRy2 = 0, browLx2 = 0, browLy2 = 0;
	Bitmap fillBMP_blush;
	Bitmap fillBMP_lens;
	Bitmap fillBMPL;
	Bitmap fillBMPe;
	Bitmap fillBMPL_l;
	Bitmap fillBMP_mascara;
	Bitmap fillBMP_eyemask;
	Bitmap fillBMP_eyemaskr;
	Bitmap fillBMP_lips;
	/**
	 * Vertical span y36 - y38 of the right eye, set at landmark 39 and reused at landmark 45 as
	 * the left lash height.
	 */
	int mid;
	/**
	 * Last eye-mask tilt before the -180 shift; written by the right mask at landmark 41 and again
	 * by the left at 46.
	 */
	float angle;
	Bitmap fillBMP_blushr;
	Bitmap fillBMP_lips_up;
	/**
	 * Shared paint for every overlay in drawRect; its color, stroke width and mask filter change
	 * as the loop runs, and those settings carry into the lip fills drawn after it.
	 */
	private Paint wallpaint;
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
	Button cancel;
	Button leave;
	Button save;
	private LinearLayout button15;
	Bitmap lips_up;
	/**
	 * Path shared by the polygon-fill methods; each call replaces it with a new Path before
	 * building its outline.
	 */
	private Path lipsup_path;
	private ImageView org;
	private int i = 2;
	float current_roattion = 0.0F;
	/**
	 * Sets up the screen in one pass: loads and paints the photo, starts both ads, wires the
	 * thumbnails and buttons, prepares the save dialog and scrolls the thumbnail strip.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		finish_var = 0;
		mListView = (ImageView) findViewById(R.id.ivImage);
		button15 = (LinearLayout)findViewById(R.id.buttons15);

		// mListView must already be found here, because drawRect sets its bitmap. A finish() from
		// a failed load does not stop the rest of onCreate, which still wires ads and buttons
		// before the activity closes.
		ImageRecieving();

		adView = (AdView) findViewById(R.id.adView);
		// The banner loads at once and has no listener attached.
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		interstitial = new InterstitialAd(MainActivity13.this);
		interstitial.setAdUnitId(getResources().getString(R.string.intrestitial));
		requestNewInterstitial();
		// Each closed interstitial triggers a fresh request, so one may be ready for the next
		// load_ads call, such as the one the save button makes.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// Ads Function call
		load_ads();


		// Each thumbnail below starts its activity and then finishes this one, so this screen is
		// not left underneath the new one.
		org = (ImageView)findViewById(R.id.org);
		org.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				i=1;
				Intent intent = new Intent(MainActivity13.this, MainActivity1.class);
				startActivity(intent);
				finish();
			}
		});

		look2 = (ImageView)findViewById(R.id.look2);
		look2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity2.class);
				startActivity(intent);
				finish();
			}
		});
		look3 = (ImageView)findViewById(R.id.look3);
		look3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity3.class);
				startActivity(intent);
				finish();
			}
		});
		look4 = (ImageView)findViewById(R.id.look4);
		look4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity4.class);
				startActivity(intent);
				finish();
			}
		});
		look5 = (ImageView)findViewById(R.id.look5);
		look5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity5.class);
				startActivity(intent);
				finish();
			}
		});
		look6 = (ImageView)findViewById(R.id.look6);
		look6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity6.class);
				startActivity(intent);
				finish();
			}
		});
		look7 = (ImageView)findViewById(R.id.look7);
		look7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity7.class);
				startActivity(intent);
				finish();
			}
		});
		look8 = (ImageView)findViewById(R.id.look8);
		look8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity8.class);
				startActivity(intent);
				finish();
			}
		});
		look9 = (ImageView)findViewById(R.id.look9);
		look9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity9.class);
				startActivity(intent);
				finish();
			}
		});
		look10 = (ImageView)findViewById(R.id.look10);
		look10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity10.class);
				startActivity(intent);
				finish();
			}
		});
		look11 = (ImageView)findViewById(R.id.look11);
		look11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity11.class);
				startActivity(intent);
				finish();
			}
		});
		look12 = (ImageView)findViewById(R.id.look12);
		look12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity12.class);
				startActivity(intent);
				finish();
			}
		});

		look13 = (ImageView)findViewById(R.id.look13);
		// look13 is drawn with the selected background and clicking it does nothing.
		look13.setBackgroundResource(R.drawable.selected_button_s);
		look13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		look14 = (ImageView)findViewById(R.id.look14);
		look14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity14.class);
				startActivity(intent);
				finish();

			}
		});
		look15 = (ImageView)findViewById(R.id.look15);
		look15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity13.this, MainActivity15.class);
				startActivity(intent);
				finish();
			}
		});


		Log.i(TAG, "onCreate: check with pre");
		back = (Button) findViewById(R.id.back);
		// Shares back_action with the system back key, so both paths ask through the same dialog.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back_action(MainActivity13.this);

			}
		});

		save = (Button)findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An interstitial is shown first if one is ready; the string passed to execute is
				// not read by doInBackground.
				load_ads();
				saves ws = new saves();
				ws.execute("");
			}
		});

		// Shown by saves.onPreExecute and dismissed in onPostExecute; not cancelable, so it blocks
		// input while the save runs.
		prgDialog = new ProgressDialog(this);
		// Set Progress Dialog Text
		prgDialog.setMessage("Please wait...");
		// Set Cancelable as False
		prgDialog.setCancelable(false);
		autoSmoothScroll();
	}

	public void autoSmoothScroll() {

		final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv);

		// Delayed so the layout has its full width before scrolling
		hsv.postDelayed(new Runnable() {

			@Override
			public void run() {

				// Scrolls by three view widths: a width of 1080 gives move 540 and a 3240 px
				// scroll. A scroll past the end of the content stops at the end.
				int move=hsv.getWidth()/2;
				hsv.smoothScrollBy(move*6, 0);
			}
		}, 100);
	}

	// shows the interstitial ad if one is loaded
	private void load_ads() {
		// isLoaded stays false until a requested ad finishes loading, so calls before then do
		// nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	// requests a new interstitial ad with a registered test device
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("8D1CF3E724FB7F4F51EA8B77BE1DE29C").build();
		interstitial.loadAd(adRequest);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate themenu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed with no action; any other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Required by View.OnClickListener; the buttons in onCreate use their own anonymous listeners
	 * instead.
	 */
	@Override
	public void onClick(View v) {

	}


	/**
	 * Builds the edited image in one pass: scales bm, makes it mutable, then walks landmarks 0 to
	 * 67 once. Values from lower indices are kept in locals and fields, and each overlay is drawn
	 * when the last landmark it needs arrives, so the checks depend on ascending index order. The
	 * lip fills run after the loop, then bm is shown in mListView and also wrapped in the returned
	 * drawable.
	 */
	private BitmapDrawable drawRect() {

         	/* draw the makeup overlays at the face landmark points */
		wallpaint = new Paint();

		int width = bm.getWidth();
		int height = bm.getHeight();
		// Example: a 1024x768 photo has aspectRatio 1.333 and newHeight round(512 / 1.333) = 384.
		float aspectRatio = bm.getWidth() / (float) bm.getHeight();
		int newWidth = 512;
		int newHeight = Math.round(newWidth / aspectRatio);
		float resizeRatio = 1f;

		// Only shrinks when both sides exceed 512; a 600x400 photo is left as is and resizeRatio
		// stays 1. For 1024x768, resizeRatio becomes 512 / 1024 = 0.5.
		if (bm.getWidth() > 512 && bm.getHeight() > 512) {
			Log.d(TAG, "Resize Bitmap");
			bm = getResizedBitmap(bm, newWidth, newHeight);
			resizeRatio = bm.getWidth() / (float) width;
			Log.d(TAG, "resizeRatio " + resizeRatio);
		}

		// Canvas needs a mutable bitmap, which the decoded or scaled one may not be; this copy is
		// the one the image view finally displays.
		bm = bm.copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(bm);

		Log.d("tag", "yes m here1----------------------");
		Log.d("tag", "yes m here2----------------------");


		int x1 = 0, y1 = 0, x2  =0 ;
		int Rx1 = 0, lensRx1 = 0;
		int lensRx2 = 0, lensRy1 = 0;
		int lensLx1 = 0, lensLx2 = 0, lensLy1 = 0;
		int lashLx1 = 0, lashRx1 = 0, lashRy1 = 0, lashRy2 = 0;
		int shawdoRx1 = 0, shawdoRy1 = 0, shawdoRy2 = 0, shawdoLx1 = 0, shawdoLy1 = 0, shawdoLy2 = 0;
		int lipsy1 = 0, lipsy2 = 0, lipsx1 = 0;
		int eyemaskx1 = 0, eyemaskx2 = 0, eyemasky1 = 0, eyemasky2 = 0, eyemaskRx1 = 0, eyemaskRx2 = 0, eyemaskRy1 = 0, eyemaskRy2 = 0;
		int lx1 = 0, lx2 = 0, ly1 = 0, ly2 = 0;
		int rotatingy = 0;
		int blushx = 0, blushy = 0, blush2x = 0, blush2y = 0;

		// Overlay sources are decoded fresh on each call; some are resized in place during the
		// loop, so a later draw of the same bitmap starts from the already resized one.
		fillBMPL = BitmapFactory.decodeResource(getResources(), R.drawable.empty);
		fillBMPL_l = BitmapFactory.decodeResource(getResources(), R.drawable.empty);
		fillBMP_blush = BitmapFactory.decodeResource(getResources(), R.drawable.blush_13);
		fillBMP_lens = BitmapFactory.decodeResource(getResources(), R.drawable.empty);
		fillBMP_mascara = BitmapFactory.decodeResource(getResources(), R.drawable.empty);
		fillBMP_eyemask = BitmapFactory.decodeResource(getResources(), R.drawable.eye_mask13);
		fillBMP_eyemaskr = BitmapFactory.decodeResource(getResources(), R.drawable.eye_mask13r);
		fillBMP_lips = BitmapFactory.decodeResource(getResources(), R.drawable.lip_shine_new);

		fillBMP_lips_up = BitmapFactory.decodeResource(getResources(), R.drawable.lip_shine_new_up);

		// Rotate_screen.mylist must hold at least 68 entries of the form "x y" with integer parts;
		// a shorter list or a non-numeric part throws here.
		for (int i = 0; i < 68; i++) {

			String landmarkStr = Rotate_screen.mylist.get(i);
			Log.d("TAG", "landmarkStr--------------------------------" + landmarkStr);
			String[] xyStrs = landmarkStr.split(" ");
			int point1X = Integer.parseInt(xyStrs[0]);
			int point1Y = Integer.parseInt(xyStrs[1]);

			// Landmarks come in original-photo pixels; multiplying by resizeRatio maps them onto
			// the scaled bitmap, e.g. (600, 400) becomes (300, 200) at ratio 0.5. The cast
			// truncates.
			int pointX = (int) (point1X * resizeRatio);
			int pointY = (int) (point1Y * resizeRatio);

			Log.d("TAG", "PointtopX--------------------------------" + pointX);
			Log.d("TAG", "PointtopY--------------------------------" + pointY);
			face_landmask.add(new Point(pointX, pointY));
			Log.i("Face", "Face Landmask Array ------------------------------: " + face_landmask.size());
			// White is fully opaque, so the bitmaps are drawn at full opacity; the color itself
			// shows only in the lip lines.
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

			// Left-side blush, drawn once landmark 41 arrives, using points 1, 2, 4, 16 and 31
			// seen earlier. Width is x31 - x2 and height y4 - y41, each plus 10: x2=100, x31=200,
			// y4=300, y41=220 give a 110x90 bitmap placed at (80, 220).
			if (i == 41) {
				// draw Blush
				int y2 = pointY;
				int w_blush = x2 - x1;
				int h_blush = y1 - y2;

				int delta_x = blushx - blush2x;
				int delta_y = blushy - blush2y;
				// Tilt of the line from landmark 16 to 1: with 1 at (100, 200) and 16 at (400,
				// 200), delta_x=-300 and delta_y=0, atan2(300, 0) is 90, plus 90 gives 180 and
				// minus 180 gives 0, so a level face adds no rotation.
				float rotation = (float) Math.toDegrees(Math.atan2(-delta_x, delta_y));
				rotation = rotation + 90;
				int delta_xq = (int) rotation - 180;
				Log.i("tag", "delta_X angle=" + delta_xq);
				fillBMP_blush = RotateBitmap(fillBMP_blush, delta_xq);
				// Resizing after the rotation squeezes the rotated bounding box back into the
				// target size.
				fillBMP_blush = getResizedBitmap(fillBMP_blush, w_blush + 10, h_blush + 10);
				canvas.drawBitmap(fillBMP_blush, x1 - 20, y2, wallpaint);

			}
			int Ry2 = 0;
			if (i == 16) {
				rotatingy = pointY;
			}
			if (i == 14) {
				Rx1 = pointX;
			}
			// Right-side blush reuses the bitmap already rotated and resized at landmark 41,
			// mirrors it and tilts it -10 degrees through flip, and places its left edge at x14 +
			// 15 minus the unflipped width, at landmark 46's y.
			if (i == 46) {
				Ry2 = pointY;
				Log.i("tag", "delta_X angleL=" + delta_xq);
				fillBMP_blush = RotateBitmap(fillBMP_blush, 0);
				canvas.drawBitmap(flip(fillBMP_blush), Rx1 - fillBMP_blush.getWidth() + 15, Ry2, wallpaint);
			}

			// draw Lens
			if (i == 37) {
				lensLx1 = pointX;
				lensLy1 = pointY;
			}
			if (i == 38) {
				lensLx2 = pointX;
			}
			// Left lens spans landmarks 37 to 38 across and 37 to 41 down, with its top-left at
			// 37; a span of zero or less makes the scaling throw.
			if (i == 41) {
				int lensLy2 = pointY;
				fillBMP_lens = getResizedBitmap(fillBMP_lens, lensLx2 - lensLx1, lensLy2 - lensLy1);
				canvas.drawBitmap(fillBMP_lens, lensLx1, lensLy1, wallpaint);
			}
			if (i == 43) {
				lensRx1 = pointX;
				lensRy1 = pointY;
			}
			if (i == 44) {
				lensRx2 = pointX;
			}
			// The right lens is scaled from the bitmap already resized for the left eye, using
			// landmarks 43, 44 and 47 the same way.
			if (i == 47) {
				int lensRy2 = pointY;
				fillBMP_lens = getResizedBitmap(fillBMP_lens, lensRx2 - lensRx1, lensRy2 - lensRy1);
				canvas.drawBitmap(fillBMP_lens, lensRx1, lensRy1, wallpaint);
			}
			// Lashes Right

			if (i == 36) {
				lashRx1 = pointX;
				lashRy1 = pointY;
				Log.i(TAG, "drawRect: lashr" + pointY);
			}
			if (i == 38) {
				lashRy2 = pointY;
			}
			// Right lash size is the 36-to-39 span plus 110 wide and mid plus 90 tall. Example:
			// x36=100, y36=110, y38=105, x39=130 give mid 5 and a 140x95 bitmap drawn at (59, 63):
			// a third of its width left of x36 plus 5, and centred vertically on y36.
			if (i == 39) {
				int lashRx2 = pointX;
				mid = lashRy1 - lashRy2;
				Log.i(TAG, "drawRect: mid" + mid);
				fillBMPL = getResizedBitmap(fillBMPL, lashRx2-lashRx1 + 110, mid + 90);
				canvas.drawBitmap(fillBMPL, lashRx1 - fillBMPL.getWidth() / 3 + 5, lashRy1 - fillBMPL.getHeight() / 2 , wallpaint);
			}

			// lashes left
			if (i == 42) {
				lashLx1 = pointX;
			}

			// The left lash takes the 42-to-45 span as its width and is drawn with its right edge
			// on x45 and its bottom 5 px above y45.
			if (i == 45) {
				int lashLx2 = pointX;
				int lashLy2 = pointY;
				Log.i(TAG, "drawRect: lashl" + pointY);
				// A level eye gives a mid of 0, which scaling refuses, so the height is at least 1.
				fillBMPL_l = getResizedBitmap(fillBMPL_l, lashLx2 - lashLx1, Math.max(mid, 1));
				canvas.drawBitmap(fillBMPL_l, lashLx2 - fillBMPL_l.getWidth(), lashLy2 - (fillBMPL_l.getHeight() + 5),wallpaint);
			}

			// Mascar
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
				fillBMP_mascara = getResizedBitmap(fillBMP_mascara, shawdoRx2 - shawdoRx1 + 7, shawdoRy2 - shawdoRy1);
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
				fillBMP_mascara = getResizedBitmap(fillBMP_mascara, shawdoLx2 - shawdoLx1 + 10, shawdoLy2 - shawdoLy1 - 1);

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
			// eyemask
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
			// Right eye mask: the width is the 36-to-39 span times 900/345 and the height the
			// 37-to-41 span times 600/149; spans of 30 and 8 give w1 78.26 and h1 32.2.
			if (i == 41) {
				int eyemaskRy3 = pointY;

				float density = getResources().getDisplayMetrics().density;
				float k1 = 900f / 345f;
				Log.i(TAG, "eyemaskRx1:value of k1= " + k1);

				float w2 = eyemaskRx2 - eyemaskRx1;
				float w1 = w2 * k1;
				Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
				Log.i(TAG, "eyemaskRx1:value of w2= " + w2);

				float k2 = 600f / 149f;
				Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
				float h2 = eyemaskRy3 - eyemaskRy2;
				float h1 = k2 * h2;
				Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
				Log.i(TAG, "eyemaskRx1:value of h2= " + h2);

				Log.i(TAG, "eyemaskRx1:width " + (int) density);
				int delta_x = eyemaskRx1 - eyemaskRx2;
				int delta_y = eyemaskRy1 - rotatingy;
				// rotatingy holds landmark 39's y here, replacing the value from 16. As for the
				// blush, a level eye gives 0; 36 at (100, 110) and 39 at (130, 100) give atan2(30,
				// 10) = 71.57, plus 90 = 161.57, truncated to 161, minus 180 = -19 degrees.
				angle = (float) Math.toDegrees(Math.atan2(-delta_x, delta_y));
				angle = angle + 90;
				delta_x = (int) angle - 180;
				Log.i("Tag", "New Rotation1:------------ ," + delta_x);
				Log.i("Tag", "eyemaskr width:------------ ," + (delta_x + w1));
				// The size grows with the tilt's magnitude: when delta_x + w1 is above 200 the
				// whole of it is added plus fixed padding, otherwise half of it. With w1 78.26, h1
				// 32.2 and delta_x 0 the last branch gives 78x32.
				if (delta_x + w1 > 200) {
					if (delta_x < 0) {
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 - delta_x + 10), (int) (h1 - delta_x + 30));
					} else {
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (delta_x + w1 + 10), (int) (delta_x + h1 + 28));
					}
				} else {
					if (delta_x < 0) {
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 - delta_x / 2), (int) (h1 - delta_x / 2));
					} else {
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (delta_x / 2 + w1), (int) (delta_x / 2 + h1));
					}
				}
				int widthBefore = fillBMP_eyemask.getWidth();
				int heightBefore = fillBMP_eyemask.getHeight();
				Log.i(TAG, "eyemaskRx1:width before rotation " + widthBefore);
				Log.i(TAG, "eyemaskRy1: height before rotation" + heightBefore);
				int q = fillBMP_eyemask.getWidth();
				int hq = fillBMP_eyemask.getHeight();
				int from_start = 900;
				int from_start1 = 288;
				int ratio = from_start / from_start1;
				from_start = q;
				int scaledWidth = from_start / ratio;
				int from_top = 600;
				int from_top1 = 288;
				int ratio_top = from_top / from_top1;
				from_top = hq;
				int scaledHeight = from_top / ratio_top;
				int heightDiff = hq / 2 - heightBefore / 2;
				int widthDiff = q / 2 - widthBefore / 2;
				Log.i(TAG, "eyemaskRx1:width after rotation " + q);
				Log.i(TAG, "eyemaskRx1:heightDiff " + heightDiff);
				Log.i(TAG, "eyemaskRy1: height after rotation" + hq);
				// The matrix moves a pivot near the mask's centre to the origin, rotates about it
				// by delta_x, then moves that pivot onto landmark 36. The branches set how far
				// left of centre the pivot sits: a 78x32 mask with delta_x 0 takes the last
				// branch, shifting by -39+20 and -16, so bitmap point (19, 16) lands on landmark
				// 36.
				Matrix matrix = new Matrix();
				matrix.reset();
				if (delta_x < -4) {
					if (q > 200) {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 40), (-(fillBMP_eyemask.getHeight() / 2) + 5));
						Log.i("tag", "eyemaskr200");
					} else if (q > 160) {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 40), -(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag", "eyemaskr160");
					} else if (q > 150) {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 30), -(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag", "eyemaskr150");
					} else {
						Log.i("tag", "eyemaskrdefault");
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 17), -(fillBMP_eyemask.getHeight() / 2));
					}
				} else {
					if (q > 200) {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 50), -(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag", "eyemaskrelse200");
					} else if (q > 160 && hq > 85) {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 33), -(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag", "eyemaskrelse160");
					} else if (q > 160) {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 40), -(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag", "eyemaskrelse160");
					} else if (q > 150) {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 30), -(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag", "eyemaskrelse150");
					} else if (q > 110 && hq > 60) {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 27), -(fillBMP_eyemask.getHeight() / 2) + 3);
						Log.i("tag", "eyemaskrelse150");
					} else {
						matrix.postTranslate((-(fillBMP_eyemask.getWidth() / 2) + 20), -(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag", "eyemaskrelsedefault");
					}
				}
				matrix.postRotate(delta_x);
				matrix.postTranslate(eyemaskRx1, eyemaskRy1);
				canvas.drawBitmap(fillBMP_eyemask, matrix, wallpaint);
			}

			//eyemask left
			if (i == 42) {
				eyemaskx1 = pointX;
				rotatingy = pointY;
			}
			if (i == 45) {
				eyemaskx2 = pointX;
				eyemasky1 = pointY;
			}
			if (i == 44) {
				eyemasky2 = pointY;
			}
			// The left mask follows the right one with the same scale factors and size rules,
			// using the 42-to-45 width, the 44-to-46 height and the tilt from landmark 45 to 42
			// (rotatingy now holds 42's y).
			if (i == 46) {
				int eyemasky3 = pointY;

				float density = getResources().getDisplayMetrics().density;
				float k1 = 900f / 345f;
				Log.i(TAG, "eyemaskRx1:value of k1= " + k1);

				// The left mask is sized from the left eye's width (landmarks 42 to 45) and height
				// (44 to 46).
				float w2 = eyemaskx2 - eyemaskx1;
				float w1 = w2 * k1;
				Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
				Log.i(TAG, "eyemaskRx1:value of w2= " + w2);

				float k2 = 600f / 149f;
				Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
				float h2 = eyemasky3 - eyemasky2;
				float h1 = k2 * h2;
				Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
				Log.i(TAG, "eyemaskRx1:value of h2= " + h2);

				Log.i(TAG, "eyemaskRx1:width " + (int) density);
				int delta_x = eyemaskx1 - eyemaskx2;
				int delta_y = rotatingy - eyemasky1;
				angle = (float) Math.toDegrees(Math.atan2(-delta_x, delta_y));
				angle = angle + 90;
				delta_x = (int) angle - 180;
				Log.i("Tag", "New Rotation:------------ " + (int) angle + "," + delta_x);
				Log.i("Tag", "New RotationL:------------ ," + delta_x);
				Log.i("Tag", "eyemaskL width:------------ ," + (delta_x + w1));
				if (delta_x + w1 > 200) {
					Log.i("Tag", "eyemaskL:------------ in 1st condition");
					if (delta_x < 0) {
						Log.i("Tag", "eyemaskL:------------ in 1st if condition");
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - delta_x + 10), (int) (h1 - delta_x + 50));
					} else {
						Log.i("Tag", "eyemaskL:------------ in 2st if condition");
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (delta_x + w1 + 10), (int) (delta_x + h1 + 28));
					}
				} else {
					Log.i("Tag", "eyemaskL:------------ in 1st else condition");
					if (delta_x < 0) {
						Log.i("Tag", "eyemaskL:------------ in 2nd else condition");
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - delta_x / 2), (int) (h1 - delta_x / 2));
					} else {
						Log.i("Tag", "eyemaskL:------------ in 3rd else condition");
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (delta_x / 2 + w1), (int) (delta_x / 2 + h1));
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
				// Here the pivot sits right of centre, by 20 to 50 px depending on width, and
				// lands on landmark 45; for a 78-wide mask with delta_x 0 the shift is -39-20, so
				// bitmap x 59 lands on x45.
				Matrix matrix = new Matrix();
				matrix.reset();
				if (delta_x < 0) {
					Log.i(TAG, "eyemaskLx1:rotation < 0" + delta_x);
					if (q > 200) {
						matrix.postTranslate((-(fillBMP_eyemaskr.getWidth() / 2) - 50), (-(fillBMP_eyemaskr.getHeight() / 2)));
					} else if (q > 150 && hq > 85) {
						matrix.postTranslate((-(fillBMP_eyemaskr.getWidth() / 2) - 27), -(fillBMP_eyemaskr.getHeight() / 2));
						Log.i(TAG, "eyemaskLx1:else > 150 &");
					} else if (q > 125) {
						matrix.postTranslate((-(fillBMP_eyemaskr.getWidth() / 2) - 27), -(fillBMP_eyemaskr.getHeight() / 2) + 2);
					} else if (q > 110) {
						matrix.postTranslate((-(fillBMP_eyemaskr.getWidth() / 2) - 27), -(fillBMP_eyemaskr.getHeight() / 2));

					} else {
						matrix.postTranslate((-(fillBMP_eyemaskr.getWidth() / 2) - 20), -(fillBMP_eyemaskr.getHeight() / 2));
					}
				} else {
					Log.i(TAG, "eyemaskLx1:rotation > 0" + delta_x);
					if (q > 200) {
						matrix.postTranslate((-(fillBMP_eyemaskr.getWidth() / 2) - 50), -(fillBMP_eyemaskr.getHeight() / 2));
					} else if (q > 130) {
						matrix.postTranslate((-(fillBMP_eyemaskr.getWidth() / 2) - 30), -(fillBMP_eyemaskr.getHeight() / 2));
					} else {
						matrix.postTranslate((-(fillBMP_eyemaskr.getWidth() / 2) - 20), -(fillBMP_eyemaskr.getHeight() / 2));
					}
				}
				matrix.postRotate(delta_x);
				matrix.postTranslate(eyemaskx2, eyemasky1);
				canvas.drawBitmap(fillBMP_eyemaskr, matrix, wallpaint);
			}

			// blurred lines along the lower lip points
			if (i == 54) {
				lx1 = pointX;
				ly1 = pointY;
			}
			// The points alternate between the (lx1, ly1) and (lx2, ly2) slots so each new
			// landmark joins the one before, tracing 54-55-56-57-58-59-60 as six white 1 px
			// strokes. The blur filter set here stays on wallpaint for everything drawn
			// afterwards.
			if (i == 55) {
				lx2 = pointX;
				ly2 = pointY;

				wallpaint.setStrokeWidth(1.0f);
				wallpaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));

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
		// The lip fills index up to 67, so they run only once points exist; they keep the blur
		// still on wallpaint and are now translucent, alpha 99 of 255.
		if (face_landmask.size() != 0) {
			Log.i(TAG, "face land size");

			canvas = new Canvas(bm);

			wallpaint.setColor(Color.parseColor("#475764"));
			wallpaint.setAlpha(99);
			lips_Downcolor(wallpaint, canvas);
			lips_Upercolor(wallpaint, canvas);

		}
		mListView.setImageBitmap(bm);
		return new BitmapDrawable(getResources(), bm);
}

	/**
	 * Rotates about the origin; createBitmap moves the result into a new bitmap sized to the
	 * rotated bounds, so a 100x50 source at 90 degrees comes back 50x100 and other angles enlarge
	 * it. Filtering smooths the edges.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.preRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Mirrors left to right, then tilts the mirrored image -10 degrees through rotate; neither
	 * step filters.
	 */
	public Bitmap flip(Bitmap d) {
		Matrix m = new Matrix();
		m.setScale(-1, 1);

		return rotate(Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false), -10);
	}

	/**
	 * Like RotateBitmap but with an integer angle and no filtering; the output is again sized to
	 * the rotated bounds.
	 */
	public Bitmap rotate(Bitmap d, int val) {
		Matrix m = new Matrix();
		m.setRotate(val);
		return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
	}

	private void lipsFade(Paint paint, Canvas canvas) {

		lipsup_path = new Path();
		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}

		Point pt;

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
			pt = lipsPtup1.get(j);

			if (j == 0) {
				lipsup_path.reset();
				lipsup_path.moveTo(pt.x, pt.y);
			} else {
				lipsup_path.lineTo(pt.x, pt.y);
			}
		}

		for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
			pt = lipsPtup2.get(k);
			lipsup_path.lineTo(pt.x, pt.y);
		}

		lipsup_path.close();
		canvas.drawPath(lipsup_path, paint);

	}

	private void EyeBroRight(Paint paint, Canvas canvas) {

		lipsup_path = new Path();
		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}

		Point pt;

		ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
		ArrayList<Point> lipsPtup2 = new ArrayList<Point>();

		lipsPtup1.add(face_landmask.get(17));
		lipsPtup1.add(face_landmask.get(18));
		lipsPtup1.add(face_landmask.get(19));
		lipsPtup1.add(face_landmask.get(20));
		lipsPtup1.add(face_landmask.get(21));
		for (int j = 0; j < lipsPtup1.size(); j++) {
			pt = lipsPtup1.get(j);

			if (j == 0) {
				lipsup_path.reset();
				lipsup_path.moveTo(pt.x, pt.y);
			} else {
				lipsup_path.lineTo(pt.x, pt.y);
			}
		}

		for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
			pt = lipsPtup2.get(k);
			lipsup_path.lineTo(pt.x, pt.y);
		}

		lipsup_path.close();
		canvas.drawPath(lipsup_path, paint);

	}

	private void EyeBroLeft(Paint paint, Canvas canvas) {

		lipsup_path = new Path();
		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}

		Point pt;

		ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
		ArrayList<Point> lipsPtup2 = new ArrayList<Point>();

		lipsPtup1.add(face_landmask.get(22));
		lipsPtup1.add(face_landmask.get(23));
		lipsPtup1.add(face_landmask.get(24));
		lipsPtup1.add(face_landmask.get(25));
		lipsPtup1.add(face_landmask.get(26));

		for (int j = 0; j < lipsPtup1.size(); j++) {
			pt = lipsPtup1.get(j);

			if (j == 0) {
				lipsup_path.reset();
				lipsup_path.moveTo(pt.x, pt.y);
			} else {
				lipsup_path.lineTo(pt.x, pt.y);
			}
		}

		for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
			pt = lipsPtup2.get(k);
			lipsup_path.lineTo(pt.x, pt.y);
		}

		lipsup_path.close();
		canvas.drawPath(lipsup_path, paint);

	}

	/**
	 * Fills the band between the outer upper lip (48 to 54, left to right) and the inner upper lip
	 * (64 back to 60); close() joins 60 to 48. face_landmask must hold at least 65 points.
	 */
	private void lips_Upercolor(Paint paint, Canvas canvas) {

		lipsup_path = new Path();
		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}

		Point pt;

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
			pt = lipsPtup1.get(j);

			if (j == 0) {
				lipsup_path.reset();
				lipsup_path.moveTo(pt.x, pt.y);
			} else {
				lipsup_path.lineTo(pt.x, pt.y);
			}
		}

		// Walking the inner points in reverse keeps the outline a single loop that does not cross
		// itself.
		for (int k = lipsPtup2.size() - 1; k >= 0; k--) {
			pt = lipsPtup2.get(k);
			lipsup_path.lineTo(pt.x, pt.y);
		}

		lipsup_path.close();
		canvas.drawPath(lipsup_path, paint);

	}

	/**
	 * Traces the lower lip: from 64 to the corner 54, along the outer lower points 55 to 59, to
	 * 60, out to 48 and back to 60, then along the inner lower points 67, 66, 65 to 54; closing
	 * returns to 64. Needs at least 68 points.
	 */
	private void lips_Downcolor(Paint paint, Canvas canvas) {
		Path lipsdown_path = new Path();
		if (!lipsdown_path.isEmpty()) {
			lipsdown_path.reset();
		}

		Point pt;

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

		Log.i("Face 2",lipsPtdown1.size() + "," + lipsPtdown2.size() +"," +lipsPtdown3.size()  +"," +lipsPtdown4.size());
		pt = lipsPtdown2.get(0);
		lipsdown_path.moveTo(pt.x, pt.y);

		pt = lipsPtdown2.get(1);
		lipsdown_path.lineTo(pt.x, pt.y);

		for (int j = 0; j < lipsPtdown3.size(); j++) {
			pt = lipsPtdown3.get(j);
			lipsdown_path.lineTo(pt.x, pt.y);
		}
		pt = lipsPtdown1.get(1);
		lipsdown_path.lineTo(pt.x, pt.y);

		pt = lipsPtdown1.get(0);
		lipsdown_path.lineTo(pt.x, pt.y);

		pt = lipsPtdown1.get(1);
		lipsdown_path.lineTo(pt.x, pt.y);

		for (int j = lipsPtdown4.size() - 1; j >= 0; j--) {
			pt = lipsPtdown4.get(j);
			lipsdown_path.lineTo(pt.x, pt.y);
		}
		pt = lipsPtdown2.get(1);
		lipsdown_path.lineTo(pt.x, pt.y);

		lipsdown_path.close();
		canvas.drawPath(lipsdown_path, paint);

		Log.i("Face 3",lipsPtdown1.size() + "," + lipsPtdown2.size() +"," +lipsPtdown3.size()  +"," +lipsPtdown4.size());


	}

	/**
	 * drawRect runs right after loading and reads bm's size first, so it needs a decoded bitmap:
	 * when loading fails, the screen closes without drawing.
	 */
	private void ImageRecieving() {
		Log.i(TAG, "ImageRecieving:" + Rotate_screen.contentUri.getPath());

		try {
			bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Rotate_screen.contentUri);
		} catch (IOException e) {
			e.printStackTrace();
			finish();
			return;
		}
		drawRect();
	}

	/**
	 * createScaledBitmap throws IllegalArgumentException when either size is 0 or less, so every
	 * caller must pass positive spans; filtering is on.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	public void drawPolygon(ArrayList<Point> point, Canvas can) {

		Paint wallpaint = new Paint();
		wallpaint.setColor(Color.BLUE);
		wallpaint.setStyle(Paint.Style.FILL);
		wallpaint.setAlpha(100);
		Path wallpath = new Path();
		wallpath.reset();
		Point pt;

		for (int i = 0; i < point.size(); i++) {
			pt = point.get(i);
			wallpath.lineTo(pt.x, pt.y);
		}
		can.drawPath(wallpath, wallpaint);
	}

	// back button action

	@Override
	public void onBackPressed() {
		// The default back handling is not called, so the back key always opens the dialog instead
		// of closing the screen.
		back_action(MainActivity13.this);
	}

	/**
	 * Builds a new dialog on each call and rebinds the leave and cancel fields to its buttons.
	 * Leave starts start_screen with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above
	 * an existing start_screen in the task; cancel only closes the dialog.
	 */
	private void back_action(Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.back_action);

		// Gets the Buttons from the layout

		leave = (Button) dialog.findViewById(R.id.btn_leave);
		cancel = (Button) dialog.findViewById(R.id.btn_cancel);

		leave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity13.this, start_screen.class);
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

		// Finally start the alert Dialog box
		dialog.show();
	}

	/**
	 * Shares the file saveBitmap last wrote, as an image/jpeg stream, through the system chooser.
	 */
	private void ShareIntent() {
		Uri imageUri = Uri.parse(contentUri.toString());
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(shareIntent, "Share"));
	}

	// captures the edited image view on the UI thread and saves it to the device; returns whether
	// the save succeeded
	boolean getScreenSnapShot() {
		// Runs on the saves worker thread. The sleeps add up to 4.5 seconds; an interrupt only
		// cuts one of them short and is printed.
		View snapshot = findViewById(R.id.ivImage);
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
		Bitmap myBitmap = MainActivity1.copyOnUiThread(this, snapshot);
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A null capture counts as a failure and nothing is written.
		return myBitmap != null && saveBitmap(myBitmap);
	}

	/**
	 * Writes a quality-100 JPEG named IMG_ plus the current time to the second, so two saves
	 * within one second share a name and the second replaces the first. A failed mkdirs is only
	 * logged; the stream then fails to open and false is returned.
	 */
	public boolean saveBitmap(Bitmap bitmap) {
		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
			}
		}

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		String filepath = mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
		File imagePath = new File(filepath);
		// try-with-resources closes the stream on success and on failure.
		try (FileOutputStream fos = new FileOutputStream(imagePath)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage(), e);
			return false;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
			return false;
		}
		// contentUri is set only once the file is written. ShareIntent reads it, so it must run
		// after this method.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		contentUri = Uri.fromFile(imagePath);
		mediaScanIntent.setData(contentUri);
		// The broadcast asks the media scanner to index the new file so gallery apps can list it.
		sendBroadcast(mediaScanIntent);
		return true;
	}

	/**
	 * Shows the blocking dialog, saves the image off the main thread, then reports and, when it
	 * was saved, offers to share.
	 */
	private class saves extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			prgDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... args) {
			// Blocks this worker thread through the sleeps and the capture; the Boolean goes to
			// onPostExecute on the main thread.
			return getScreenSnapShot();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (prgDialog.isShowing())
				prgDialog.dismiss();

			// The toast is kept in t and centred on screen, with the message chosen by the save
			// result.
			t = Toast.makeText(getApplicationContext(), result ? "Your image has been saved successfully" : "Your image could not be saved", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			if (result)
				ShareIntent();


		}
	}



}
