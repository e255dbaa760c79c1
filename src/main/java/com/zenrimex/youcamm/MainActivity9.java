/*
 * Turns a photo into one makeup "look". It loads the picture from the Uri kept on Rotate_screen
 * and reads 68 "x y" landmark strings from Rotate_screen.mylist. It scales those points to a
 * working bitmap and paints blush, lens, lash and eye-mask bitmaps, blurred lip lines and
 * translucent pink lip fills onto that bitmap, then shows it in the image view. The thumbnail
 * views open sibling activities and finish this one. Save runs a background task that copies the
 * image view, writes a JPEG under Pictures/Mycam, triggers a media scan and then offers a share
 * chooser. Banner and interstitial ads load on start, and back opens a leave/cancel dialog.
 */
package com.zenrimex.youcamm;

import android.annotation.SuppressLint;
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
import android.view.View.OnClickListener;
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

public class MainActivity9 extends AppCompatActivity implements View.OnClickListener {

	// overlay bitmaps drawn on the face
	Bitmap fillBMPL , fillBMPL_l, fillBMP_blush, fillBMP_blushr, fillBMP_lens, fillBMP_mascara, fillBMP_eyemask, fillBMP_eyemaskr, fillBMP_lips, fillBMP_lips_up;
	private static final String TAG = "MainActivity";

	// Ads integration
	private AdView adView;

	/**
	 * mListView is the view that shows the finished bitmap; org and look2 to look15 are the look
	 * thumbnails.
	 */
	private ImageView mListView, look2, look3, look4, look5,
			look6, look7, look8, look9, look10, look11, look12, look13,
			look14, look15, org;

	private ProgressDialog prgDialog;
	Bitmap fillBMPe, lips_up;
	int delta_xq;
	private static final String IMAGE_DIRECTORY_NAME = "Mycam";
	private InterstitialAd interstitial;
	/**
	 * Landmarks in the order drawRect reads them, already scaled to the working bitmap, so entry k
	 * is landmark k. The lip fill methods read entries up to 67 by index, so they can only run
	 * after drawRect's loop has filled the list.
	 */
	private ArrayList<Point> face_landmask = new ArrayList<Point>();

	/**
	 * Working bitmap: drawRect replaces the decoded photo with a resized, mutable copy, and all
	 * drawing lands on that copy.
	 */
	private Bitmap bm;
	private Canvas canvas;
	/**
	 * One paint shared by the whole landmark loop and the lip fills, so a color or mask filter set
	 * on it carries over to every later draw.
	 */
	private Paint wallpaint;

	Button back, save, cancel, leave;
	/**
	 * Stays null until saveBitmap writes a file; ShareIntent reads it afterwards.
	 */
	private Uri contentUri;
	private Path lipsup_path;
	/**
	 * Static, so the value is shared by every instance of this activity; onCreate resets it to 0.
	 */
	public static int finish_var=0;
	private LinearLayout button15;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		finish_var=0;

		// Must be found before ImageRecieving, because drawRect ends by setting its bitmap on this
		// view.
		mListView = (ImageView) findViewById(R.id.ivImage);
		button15 = (LinearLayout)findViewById(R.id.buttons15);

		// Loading and all overlay drawing run here, synchronously on the UI thread, before the ads
		// and listeners are set up.
		ImageRecieving();
		// ads Integration

		adView = (AdView) this.findViewById(R.id.adView); // banner
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.intrestitial));// setting
		// up
		// interstitial
		// id
		requestNewInterstitial();
		// Once an interstitial is closed a new one is requested, so a later load_ads call has an
		// ad ready to show.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// Shows an ad only if one has already finished loading; otherwise nothing happens.
		load_ads();

		// all images are made clickable
		org = (ImageView) findViewById(R.id.org);
		// Each thumbnail starts its activity and finishes this one, so switching looks does not
		// stack screens on the back stack.
		org.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				i = 1;
				Intent intent = new Intent(MainActivity9.this,
						MainActivity1.class);
				startActivity(intent);
				finish();
			}
		});

		look2 = (ImageView) findViewById(R.id.look2);
		look2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity2.class);
				startActivity(intent);
				finish();
			}
		});

		look3 = (ImageView) findViewById(R.id.look3);
		look3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity3.class);
				startActivity(intent);
				finish();
			}
		});

		look4 = (ImageView) findViewById(R.id.look4);
		look4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity4.class);
				startActivity(intent);
				finish();
			}
		});

		look5 = (ImageView) findViewById(R.id.look5);
		look5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity5.class);
				startActivity(intent);
				finish();
			}
		});

		look6 = (ImageView) findViewById(R.id.look6);
		look6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity6.class);
				startActivity(intent);
				finish();
			}
		});

		look7 = (ImageView) findViewById(R.id.look7);
		look7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity7.class);
				startActivity(intent);
				finish();
			}
		});
		look8 = (ImageView) findViewById(R.id.look8);
		look8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity8.class);
				startActivity(intent);
				finish();
			}
		});
		look9 = (ImageView) findViewById(R.id.look9);
		// look9 stands for this activity, so it is highlighted, and its click handler below does
		// nothing.
		look9.setBackgroundResource(R.drawable.selected_button_s);
		look9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// this look is the current page, so no intent is needed
			}
		});
		look10 = (ImageView) findViewById(R.id.look10);
		look10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity10.class);
				startActivity(intent);
				finish();
			}
		});
		look11 = (ImageView) findViewById(R.id.look11);
		look11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity11.class);
				startActivity(intent);
				finish();
			}
		});
		look12 = (ImageView) findViewById(R.id.look12);
		look12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity12.class);
				startActivity(intent);
				finish();
			}
		});
		look13 = (ImageView) findViewById(R.id.look13);
		look13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity13.class);
				startActivity(intent);
				finish();
			}
		});
		look14 = (ImageView) findViewById(R.id.look14);
		look14.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity14.class);
				startActivity(intent);
				finish();
			}
		});
		look15 = (ImageView) findViewById(R.id.look15);
		look15.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity9.this,
						MainActivity15.class);
				startActivity(intent);
				finish();
			}
		});
		Log.i(TAG, "onCreate: check with pre");
		back = (Button) findViewById(R.id.back);
		// Opens the same leave/cancel dialog as the system back key.
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				back_action(MainActivity9.this);
			}
		});
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				load_ads();
				// A new task object is made on each click because an AsyncTask instance can run
				// only once.
				saves ws = new saves();
				ws.execute("");

			}
		});

		// Made non-cancelable; the saves task shows it before the work starts and dismisses it
		// after.
		prgDialog = new ProgressDialog(this);
		// Set Progress Dialog Text
		prgDialog.setMessage("Please wait...");
		// Set Cancelable as False
		prgDialog.setCancelable(false);

		autoSmoothScroll();

	}

	public void autoSmoothScroll() { 
		final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv);
		// getWidth returns 0 until the view is laid out, so the width is read in a runnable posted
		// 100 ms later rather than directly in onCreate.
		hsv.postDelayed(new Runnable() {
			@Override
			public void run() {
				int move = hsv.getWidth();
				// Scrolls right by the view width less 70 px; for a 1080 px wide view that is 1010
				// px.
				hsv.smoothScrollBy(move - 50-20, 0);
			}
		}, 100L);
	}

	private void load_ads() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	private void requestNewInterstitial() {

		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				"8D18D5F52011843FBA60711037F33EB7").build();

		// Called at start and after every close, so the interstitial always holds a new request
		// for the next show.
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
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed here and does nothing else.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// used for toast gravity
	private Toast t = null;

	@Override
	// adding click for action
	public void onClick(View v) {

	}

	// Finding points

	int pixel = 0, browRx_erase = 0, browLx_erase = 0, browRy_erase = 0,
			browLy_erase = 0, browRx1 = 0, browRy1 = 0, browLx1 = 0,
			browLy1 = 0, browRx2 = 0, browRy2 = 0, browLx2 = 0, browLy2 = 0,
			mid;
	/**
	 * Tilt in degrees, overwritten by the blush step and by each eye-mask step before it is used.
	 */
	float angle;
	private int i = 2;
	float current_roattion = 0.0F;

	// draws on rect
	@SuppressLint("NewApi")
	private BitmapDrawable drawRect() {
		wallpaint = new Paint();
		int width  = bm.getWidth();

		int height = bm.getHeight();
		// Example: a 1024x768 photo gives an aspect ratio of 1.333 and scaledHeight 384. Both
		// sides exceed 512, so bm becomes 512x384 and resizeRatio is 0.5. If either side is 512 or
		// less, no resize happens and the ratio stays 1.
		float aspectRatio = bm.getWidth() / (float)bm.getHeight();
		int scaledWidth = 512;
		float resizeRatio = 1;
		int scaledHeight = Math.round(scaledWidth / aspectRatio);
		if(bm.getWidth() > 512 && bm.getHeight() > 512)
		{
			Log.d(TAG, "Resize Bitmap");
			bm = getResizedBitmap(bm, scaledWidth, scaledHeight);
			resizeRatio = bm.getWidth() / (float)width;
			Log.d(TAG, "resizeRatio " + resizeRatio);
		}


		// specifying to bitmap that we have to do editing in canvas.
		bm = bm.copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(bm);

		Log.d("tag", "yes m here1----------------------");

		Log.d("tag", "yes m here2----------------------");
		int point1X = 0, point1Y = 0, delta_x = 0, y1 = 0, y2 = 0, x1 = 0, x2 = 0, Rx1 = 0, lipsx2 = 0, lipsx1=0,
				lensRx1 = 0, lensRx2 = 0, Ry2 = 0, lensRy1 = 0, lensRy2 = 0, Ry3 = 0,
				lensLx1 = 0, lensLx2 = 0, lensLy1 = 0, lensLy2 = 0, lashLx1 = 0,
				lashLx2 = 0, lashRx1 = 0, lashRx2 = 0, lashRy1 = 0, lashRy2 = 0,
				shawdoRx2 = 0, shawdoRx1 = 0, shawdoRy1 = 0, shawdoRy2 = 0,
				shawdoLx2 = 0, shawdoLx1 = 0, shawdoLy1 = 0, shawdoLy2 = 0,
				w2, h2, lipsy1 = 0, lipsy2 = 0,
				from_top, from_start, from_start_rot, from_top1, from_start1, ratio_top, ratio, width_rot, height_rot,
				eyemaskRx1 = 0, eyemaskRx2 = 0, eyemaskRy1 = 0, eyemaskRy2 = 0,
				eyemaskx1 = 0, eyemaskx2 = 0, eyemasky1 = 0, eyemasky2 = 0, rotatingy = 0;
		int lx1 = 0, lx2 = 0, ly1 = 0, ly2 = 0;
		int x_s, y_s, blushx=0, blushy=0, blush2x=0, blush2y=0;
		float W1, H1, W2, H2;
		

		// Every overlay is decoded again on each call, and the steps below replace these fields
		// with rotated or resized versions.
		fillBMPL = BitmapFactory.decodeResource(getResources(),
				R.drawable.empty);
		fillBMPL_l = BitmapFactory.decodeResource(getResources(),
				R.drawable.empty);
		fillBMP_blush = BitmapFactory.decodeResource(getResources(),
				R.drawable.blush_9);
		fillBMP_lens = BitmapFactory.decodeResource(getResources(),
				R.drawable.empty);
		fillBMP_mascara = BitmapFactory.decodeResource(getResources(),
				R.drawable.empty);
		fillBMP_eyemask = BitmapFactory
				.decodeResource(getResources(), R.drawable.eye_mask9);
		fillBMP_eyemaskr = BitmapFactory.decodeResource(getResources(),
				R.drawable.eye_mask9r);
		fillBMP_lips = BitmapFactory.decodeResource(getResources(),
				R.drawable.lip_shine_new);
		fillBMP_lips_up = BitmapFactory.decodeResource(getResources(),
				R.drawable.lip_shine_new_up);

		// Drawing is interleaved with reading: each overlay is drawn in the iteration of the
		// highest landmark it needs, reading values stored in earlier iterations. Several blocks
		// test the same index, and they run in source order. The list must hold at least 68
		// entries, each two integers separated by one space.
		for (int i = 0; i < 68; i++) {

			String landmarkStr = Rotate_screen.mylist.get(i);
			Log.d("TAG", "landmarkStr--------------------------------"+landmarkStr);
			String[] xyStrs = landmarkStr.split(" ");
			point1X = Integer.parseInt(xyStrs[0]);
			point1Y = Integer.parseInt(xyStrs[1]);

			// Landmarks are given in the loaded photo's pixels; multiplying by resizeRatio maps
			// them onto the resized bitmap. For example, (300, 400) becomes (150, 200) at ratio
			// 0.5.
			x_s = (int) (point1X * resizeRatio);
			y_s = (int) (point1Y * resizeRatio);
			Log.d("TAG", "PointtopX--------------------------------"+x_s);
			Log.d("TAG", "PointtopY--------------------------------"+y_s);

			face_landmask.add(new Point(x_s, y_s));
			Log.i("Face", "Face Landmask Array ------------------------------: "
					+ face_landmask.size());
			wallpaint.setColor(Color.WHITE);
			// Landmarks 1 and 16 supply the tilt for the blush, computed once landmark 41 is
			// reached.
			if (i == 1) {
				blushx = x_s;
				blushy = y_s;
			}
			if (i == 16) {
				blush2x = x_s;
				blush2y = y_s;
			}
			if (i == 2) {
				x1 = x_s;
				Log.d(TAG, "drawRect: point=x1++++++++=" + x1);
			}
			if (i == 31) {
				x2 = x_s;
				Log.d(TAG, "drawRect: point=x2++++++++**********=" + x2);
			}
			if (i == 4) {
				y1 = y_s;
			}

			if (i == 41) {
				y2 = y_s;

				// The blush box spans x from landmark 2 to 31 and y from landmark 41 down to 4.
				// Both values plus 10 must be positive, because the scale call rejects zero or
				// negative sizes.
				w2 = x2 - x1;
				h2 = y1 - y2;
				float length1 = blushx - blush2x;
				float length2 = blushy - blush2y;

				// Example: landmark 1 at (100, 300) and 16 at (400, 300) give atan2(300, 0) = 90,
				// plus 90 gives 180, so delta_x is 0. If landmark 16 moves up to y 290, atan2(300,
				// 10) is about 88.09, plus 90 is 178.09, truncated to 178, so delta_x is -2. The
				// cast applies to angle before the 180 is subtracted.
				angle = (float) Math.toDegrees(Math.atan2(-length1, length2));
				angle = angle+90;
				delta_x = (int) angle-180;
				Log.i("tag", "delta_X angle=" + delta_x);

				// Rotating first enlarges the bitmap to the rotated bounding box; the resize then
				// forces it back to the blush box, so only the tilted content remains.
				fillBMP_blush = RotateBitmap(fillBMP_blush,  delta_x);
				fillBMP_blush = getResizedBitmap(fillBMP_blush, w2+10, h2+10);
				// Drawn with its top-left corner 20 px left of landmark 2, at the height of
				// landmark 41.
				canvas.drawBitmap(fillBMP_blush, x1-20, (y2), wallpaint);
			}

			/**
			 * new blush code
			 * 
			 */
			if (i == 16) {
				rotatingy = y_s;
			}
			if (i == 14) {
				Rx1 = x_s;
			}
			if (i == 46) {
				Ry2 = y_s;
				Log.i("tag", "delta_X angleL=" + delta_xq);
				fillBMP_blush = RotateBitmap(fillBMP_blush, 0);
				// The second blush reuses the bitmap already resized at landmark 41, which always
				// comes first in the loop. flip mirrors it and turns it by -10 degrees. Its right
				// edge is placed near landmark 14 plus 15 px, with the unflipped width used for
				// the offset, and its top at landmark 46.
				canvas.drawBitmap(flip(fillBMP_blush), (Rx1 - fillBMP_blush.getWidth())+15, Ry2, wallpaint);
			}

			/**
			 * lens new code
			 */
			if (i == 37) {
				lensLx1 = x_s;
				lensLy1 = y_s;
			}
			if (i == 38) {
				lensLx2 = x_s;
			}
			if (i == 41) {
				lensLy2 = y_s;

				// The lens is scaled to the box from landmark 37 to 38 across and 37 to 41 down,
				// and drawn with its top-left corner on landmark 37.
				fillBMP_lens = getResizedBitmap(fillBMP_lens, lensLx2
						- lensLx1, lensLy2 - lensLy1);
				canvas.drawBitmap(fillBMP_lens, lensLx1, lensLy1, wallpaint);
			}
			if (i == 43) {
				lensRx1 = x_s;
				lensRy1 = y_s;
			}
			if (i == 44) {
				lensRx2 = x_s;
			}
			if (i == 47) {
				lensRy2 = y_s;

				// This call scales the left-eye result from landmark 41, not the decoded resource,
				// to the box spanning landmarks 43, 44 and 47.
				fillBMP_lens = getResizedBitmap(fillBMP_lens, lensRx2
						- lensRx1, lensRy2 - lensRy1);
				canvas.drawBitmap(fillBMP_lens, lensRx1, lensRy1, wallpaint);
			}

			/**
			 * LASH new code
			 */
			if (i == 36) {
				lashRx1 = x_s;
				lashRy1 = y_s;
				Log.i(TAG, "drawRect: lashr" + y_s);
			}
			if (i == 38) {
				lashRy2 = y_s;
			}
			if (i == 39) {
				lashRx2 = x_s;
				// Vertical gap between landmarks 36 and 38. It is stored in a field because the
				// second lash at landmark 45 reuses it.
				mid = lashRy1 - lashRy2;
				Log.i(TAG, "drawRect: mid" + mid);

				// The lash is padded by 110 px in width and 90 px in height over the eye span. It
				// is then shifted left by a third of its width and up by half its height from
				// landmark 36.
				fillBMPL=getResizedBitmap(fillBMPL,lashRx2-lashRx1+110,mid+90);
				canvas.drawBitmap(fillBMPL, (lashRx1-fillBMPL.getWidth()/3+5),(lashRy1-fillBMPL.getHeight()/2), wallpaint);
			}

			if (i == 42) {
				lashLx1 = x_s;
			}
			if (i == 45) {
				lashLx2 = x_s;
				ly2 = y_s;

				Log.i(TAG, "drawRect: lashl" + y_s);
				// Uses mid from the first eye, so index 39 must be reached before 45; a level eye
				// gives a mid of 0, which the scale call refuses, so the height is at least 1.
				fillBMPL_l = getResizedBitmap(fillBMPL_l, (lashLx2 - lashLx1),Math.max(mid, 1) );
				// Right-aligned on landmark 45 and lifted so its bottom sits 5 px above that
				// landmark.
				canvas.drawBitmap(fillBMPL_l, (lashLx2 - fillBMPL_l.getWidth()), (ly2 - (fillBMPL_l.getHeight() + 5)),wallpaint);
			}

			if (i == 21) {
				shawdoRy1 = y_s;
			}
			if (i == 36) {

				shawdoRx1 = x_s;
				shawdoRy2 = y_s;
				Log.i(TAG, "drawRect: 37=" + x_s);
				Log.i(TAG, "drawRect: 37=" + y_s);

			}

			if (i == 39) {

				shawdoRx2 = x_s;

				Ry3 = (shawdoRy2 - shawdoRy1) / 2;
				Ry3 = shawdoRy2 - Ry3;
				Log.i(TAG, "drawRect: 40Rx2=" + x_s);
				Log.i(TAG, "drawRect: 40Ry3=" + Ry3);
				Log.i(TAG, "drawRect: 40Ry1=" + shawdoRy1);
				Log.i(TAG, "drawRect: 40Ry1 shawdoRx2 - shawdoRx1="
						+ (shawdoRx2 - shawdoRx1));
				Log.i(TAG, "drawRect: 40Ry1 shawdoRy2 - shawdoRy1="
						+ (shawdoRy2 - shawdoRy1));

				{

					fillBMP_mascara = getResizedBitmap(fillBMP_mascara,
							(shawdoRx2 - shawdoRx1 + 7),
							(shawdoRy2 - shawdoRy1 ));
				}

			}

			if (i == 22) {
				shawdoLy1 = y_s;
			}
			if (i == 42) {
				shawdoLx1 = x_s;
				shawdoLy2 = y_s;
			}

			if (i == 45) {
				shawdoLx2 = x_s;

					fillBMP_mascara = getResizedBitmap(fillBMP_mascara,
							(shawdoLx2 - shawdoLx1 + 10),
							(shawdoLy2 - shawdoLy1 - 1));
			}

			if (i == 19) {
				browRx_erase = x_s;
				browRy_erase = y_s;
			}
			if (i == 17) {
				browRx1 = x_s;
				browRy1 = y_s;
			}
			if (i == 21) {
				browRx2 = x_s;
			}
			if(i == 56){
				lipsy1 = y_s;
				Log.i(TAG,"lips shiney1: "+lipsy1);
			}
			if(i == 48){
				lipsx1 = x_s;
				Log.i(TAG,"lips shinex1: "+lipsx1);
			}
			if(i == 54){
				lipsx2 = x_s;
				Log.i(TAG,"lips shinex2: "+lipsx2);
				Log.i(TAG,"lips shine:width "+(lipsx2 - lipsx1));
				Log.i(TAG,"lips shine:height "+(lipsy1-lipsy2));
			}

			if(i==36){
				eyemaskRx1 = x_s;
				eyemaskRy1= y_s;
			}
			if(i==37){
				eyemaskRy2 = y_s;

			}
			if(i ==39 ){
				eyemaskRx2 = x_s;
				// rotatingy is also written at landmarks 16 and 42, so when landmark 41 is reached
				// it holds landmark 39's y.
				rotatingy = y_s;
			}
			if(i == 41){
				int eyemaskRy3 = y_s;
				float scale1 = this.getResources().getDisplayMetrics().density;
				float width_o =900;
				float Widthk =345;
				float k1 = width_o / Widthk;
				Log.i(TAG, "eyemaskRx1:value of k1= " + k1);
				// The eye width from landmark 36 to 39 is multiplied by 900/345 (about 2.61), and
				// the height from 37 to 41 by 600/149 (about 4.03). Example: a 40 px wide, 10 px
				// tall eye gives W1 of about 104.3 and H1 of about 40.3.
				W2 = eyemaskRx2 - eyemaskRx1;
				W1 = W2*k1;
				Log.i(TAG, "eyemaskRx1:value of w1= " + W1);
				Log.i(TAG, "eyemaskRx1:value of w2= " + W2);
				float Height_o = 600;
				float Heightk = 149;
				float k2 = Height_o/Heightk;
				Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
				H2 = eyemaskRy3 - eyemaskRy2;
				H1 = k2*H2;
				Log.i(TAG, "eyemaskRx1:value of h1= " + H1);
				Log.i(TAG, "eyemaskRx1:value of h2= " + H2);

				Log.i(TAG, "eyemaskRx1:width " + (int) scale1);
				float length1 = (eyemaskRx1 - eyemaskRx2);
				float length2 = (eyemaskRy1 - rotatingy);
				// Same tilt formula as the blush, taken along the eye from landmark 36 to 39; a
				// level eye gives delta_x of 0.
				angle = (float) Math.toDegrees(Math.atan2(-length1, length2));
				angle = angle + 90;
				delta_x = (int) angle - 180;
				Log.i("Tag","New Rotation1:------------ ,"+ delta_x );
				Log.i("Tag","eyemaskr width:------------ ,"+ (delta_x + W1) );

				// Tilt in either direction enlarges the mask. The delta_x/2 terms use integer
				// division. Example: W1 104.3, H1 40.3 and delta_x 0 give a sum of 104.3, which is
				// not above 200, so the mask becomes 104x40. With delta_x -10 and W1 195, the sum
				// is 185, so the size is W1 + 5 by H1 + 5.
				if ((delta_x + W1)>200) {
					if(delta_x < 0){
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (W1 - delta_x + 10),(int)(H1 - delta_x + 30) );
					}else {
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (delta_x + W1 + 10),(int)(delta_x + H1 + 28) );
					}
				}
				else{
					if(delta_x < 0){
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask,(int)(W1 - delta_x/2),(int)(H1 - delta_x /2) );
					}else {
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask,(int)(delta_x/2+W1),(int)(delta_x/2+H1) );
					}
				}

				int w_before = fillBMP_eyemask.getWidth();
				int h_before = fillBMP_eyemask.getHeight();
				Log.i(TAG, "eyemaskRx1:width before rotation " + w_before);
				Log.i(TAG, "eyemaskRy1: height before rotation" + h_before);

				width_rot = fillBMP_eyemask.getWidth();
				height_rot = fillBMP_eyemask.getHeight();

				from_start = 900;
				from_start1 = 288;
				ratio = from_start / from_start1;
				from_start = width_rot;
				from_start_rot = from_start / ratio;

				from_top = 600;
				from_top1 = 288;
				ratio_top = from_top / from_top1;
				from_top = height_rot;
				ratio = from_top / ratio_top;

				int heightDiff = ((height_rot/2) - (h_before/2));
				int widthDiff = ((width_rot/2) - (w_before/2));

				Log.i(TAG, "eyemaskRx1:width after rotation " + width_rot);
				Log.i(TAG, "eyemaskRx1:heightDiff " + heightDiff);
				Log.i(TAG, "eyemaskRy1: height after rotation" + height_rot);


				// The matrix moves the mask so its center sits near the origin, shifted by a
				// size-dependent offset. It then rotates about that origin by the tilt and finally
				// moves the origin to landmark 36. The offset rows are chosen by the resized width
				// and height. Example: a 104x40 mask with delta_x 0 takes the last row, (-52 + 20,
				// -20).
				Matrix matrix = new Matrix();
				matrix.reset();
				// offsets depend on the resized mask size and the head tilt
				if (delta_x < -4) {
					if (width_rot > 200) {
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+40,
								-(fillBMP_eyemask.getHeight() / 2)+5);
						Log.i("tag", "eyemaskr200");
					}else if (width_rot > 160) {
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+40,
								-(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag","eyemaskr160");
					}else if (width_rot > 150) {
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+30,
								-(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag","eyemaskr150");
					}  else {
						Log.i("tag","eyemaskrdefault");
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+17,
								-(fillBMP_eyemask.getHeight() / 2));
					}


				} else {
					if (width_rot > 200) {
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+50,
								-(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag","eyemaskrelse200");

					}else if(width_rot > 160 && height_rot > 85){
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+33,
								-(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag","eyemaskrelse160");
					}  else if (width_rot > 160) {
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+40,
								-(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag","eyemaskrelse160");
					}  else if (width_rot > 150) {
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+30,
								-(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag","eyemaskrelse150");
					} else if (width_rot > 110 && height_rot>60) {
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+27,
								-(fillBMP_eyemask.getHeight() / 2 ) +3);
						Log.i("tag","eyemaskrelse150");
					} else {
						matrix.postTranslate(-(fillBMP_eyemask.getWidth() / 2)+20,
								-(fillBMP_eyemask.getHeight() / 2));
						Log.i("tag","eyemaskrelsedefault");
					}
				}

			
				matrix.postRotate(delta_x);
				matrix.postTranslate(eyemaskRx1,eyemaskRy1);
				canvas.drawBitmap(fillBMP_eyemask, matrix, wallpaint);

			}
			if(i == 42){
				eyemaskx1= x_s;
				// From here rotatingy holds landmark 42's y, which the second mask's tilt uses at
				// landmark 46.
				rotatingy = y_s;
			}
			if(i==45){
				eyemaskx2 = x_s;
				eyemasky1 = y_s;
			}
			if(i == 44){
				eyemasky2 = y_s;
			}

			if(i == 46){
				int eyemasky3 = y_s;
				float scale1 = this.getResources().getDisplayMetrics().density;
				float width_o =900;
				float Widthk =345;
				float k1 = width_o / Widthk;
				Log.i(TAG, "eyemaskRx1:value of k1= " + k1);
				// Same size mapping for the second eye: the width runs from landmark 42 to 45, the
				// height from 44 to 46.
				W2 = eyemaskx2 - eyemaskx1;
				W1 = W2*k1;
				Log.i(TAG, "eyemaskRx1:value of w1= " + W1);
				Log.i(TAG, "eyemaskRx1:value of w2= " + W2);
				float Height_o = 600;
				float Heightk = 149;
				float k2 = Height_o/Heightk;
				Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
				H2 = eyemasky3 - eyemasky2;
				H1 = k2*H2;
				Log.i(TAG, "eyemaskRx1:value of h1= " + H1);
				Log.i(TAG, "eyemaskRx1:value of h2= " + H2);

				Log.i(TAG, "eyemaskRx1:width " + (int) scale1);
				float length1 =( eyemaskx1 - eyemaskx2);
				// The tilt runs from landmark 42 to 45, so a level eye again gives delta_x of 0.
				float length2 = (rotatingy	-eyemasky1);
				angle = (float) Math.toDegrees(Math.atan2(-length1, length2));
				angle = angle + 90;
				delta_x = (int) angle - 180;
				Log.i("Tag","New Rotation:------------ "+ (int)angle + ","+ delta_x );
				Log.i("Tag","New RotationL:------------ ,"+ delta_x );
				Log.i("Tag","eyemaskL width:------------ ,"+ (delta_x + W1) );

				// Same size rules as the first mask, except a tilt below 0 in the upper branch
				// adds 50 px to the height instead of 30.
				if ((delta_x + W1)>200) {
					Log.i("Tag","eyemaskL:------------ in 1st condition");
					if(delta_x < 0){
						Log.i("Tag","eyemaskL:------------ in 1st if condition");
						fillBMP_eyemaskr =
								getResizedBitmap(fillBMP_eyemaskr, (int) (W1 - delta_x + 10),(int)(H1 - delta_x + 50) );
					}else {
						Log.i("Tag","eyemaskL:------------ in 2st if condition");
						fillBMP_eyemaskr =
								getResizedBitmap(fillBMP_eyemaskr, (int) (delta_x + W1 + 10),(int)(delta_x + H1 + 28) );
					}
				}
				else{
					Log.i("Tag","eyemaskL:------------ in 1st else condition");
					if(delta_x < 0){
						Log.i("Tag","eyemaskL:------------ in 2nd else condition");
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr,(int)(W1 - delta_x /2),(int)(H1 - delta_x /2) );
					}else {
						Log.i("Tag","eyemaskL:------------ in 3rd else condition");
						fillBMP_eyemaskr =
								getResizedBitmap(fillBMP_eyemaskr,(int)(delta_x/2+W1),(int)(delta_x/2+H1) );
					}
				}


				width_rot = fillBMP_eyemaskr.getWidth();
				height_rot = fillBMP_eyemaskr.getHeight();

				from_start = 900;
				from_start1 = 275;
				ratio = from_start / from_start1;
				from_start = width_rot;
				from_start_rot = from_start / ratio;

				from_top = 600;
				from_top1 = 288;
				ratio_top = from_top / from_top1;
				from_top = height_rot;
				ratio = from_top / ratio_top;

				Log.i(TAG, "eyemaskLx1:height " + height_rot);
				Log.i(TAG, "eyemaskLx1:width " + width_rot);
				Matrix matrix = new Matrix();
				matrix.reset();

					// Here the offsets are negative, so the mask's center lies left of the pivot.
					// The pivot is landmark 45, the outer end of this eye span. Example: a 104 px
					// wide mask with delta_x 0 is shifted by (-52 - 20, -h/2).
					if (delta_x < 0) {
						Log.i(TAG, "eyemaskLx1:rotation < 0"+ delta_x);
						if (width_rot > 200) {
							matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-50,-(fillBMP_eyemaskr.getHeight() / 2));
							}
							else if (width_rot > 150 && height_rot >85) {
							matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-27,-(fillBMP_eyemaskr.getHeight() / 2));
							Log.i(TAG, "eyemaskLx1:else > 150 &");
							}
							else if (width_rot > 125) {
							matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-27,-(fillBMP_eyemaskr.getHeight() / 2)+2);

							}
							else if (width_rot > 110) {
							matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-27,-(fillBMP_eyemaskr.getHeight() / 2));
							}
							else {
							matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-20,-(fillBMP_eyemaskr.getHeight() / 2));
							}
					} else {
						Log.i(TAG, "eyemaskLx1:rotation > 0"+delta_x);
						if (width_rot > 200) {
							matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-50,-(fillBMP_eyemaskr.getHeight() / 2));
						}
						else if (width_rot > 130) {
							matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-30,-(fillBMP_eyemaskr.getHeight() / 2));
							}
						 else {
							matrix.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2)-20,-(fillBMP_eyemaskr.getHeight() / 2));
						}
					}
				matrix.postRotate(delta_x);
				matrix.postTranslate(eyemaskx2,eyemasky1);
				canvas.drawBitmap(fillBMP_eyemaskr, matrix, wallpaint);

			
			}
			
			if(i == 54){
				lx1 = x_s;
				ly1 = y_s;
			}
			// Landmarks 54 to 60 are joined pairwise as they arrive: 54-55, 55-56, 56-57, 57-58,
			// 58-59 and 59-60. lx1/ly1 and lx2/ly2 take turns holding the previous point. The
			// paint is still white from the top of the loop.
			if(i == 55){
				lx2 = x_s;
				ly2 = y_s;
				wallpaint.setStrokeWidth(1);
				// The blur filter stays on the shared paint after the loop, so the lip fills drawn
				// afterwards get the same soft edges.
				wallpaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));

				canvas.drawLine(lx1, ly1, lx2, ly2 , wallpaint);
			}
			if(i == 56){
				lx1 = x_s;
				ly1 = y_s;
				canvas.drawLine(lx2, ly2, lx1, ly1 , wallpaint);
			}
			if(i == 57){
				lx2 = x_s;
				ly2 = y_s;
				canvas.drawLine(lx1, ly1, lx2, ly2 , wallpaint);
			}
			if(i == 58 ){
				lx1= x_s;
				ly1 = y_s;
				canvas.drawLine(lx2, ly2, lx1, ly1 , wallpaint);
			}
			if(i == 59){
				lx2 = x_s;
				ly2 = y_s;
				canvas.drawLine(lx1, ly1, lx2, ly2 , wallpaint);
			}

			if(i == 60){
				lx1 = x_s;
				ly1 = y_s;
				canvas.drawLine(lx2, ly2, lx1, ly1 , wallpaint);
			}
		}

		// drawing all the polygons on existing canvas

		if (face_landmask.size() != 0) {
			Log.i(TAG,"face land size");
			canvas = new Canvas(bm);
			// setColor also resets alpha to fully opaque, so the alpha of 99 must be set after the
			// color for the fills to stay translucent.
			wallpaint.setColor(Color.parseColor("#ff1cb4"));
			wallpaint.setAlpha(99);
			lips_Downcolor(wallpaint, canvas);
			lips_Upercolor(wallpaint, canvas);
		}

		// The view shows the working bitmap itself, so the save task later copies the overlays
		// together with the photo.
		mListView.setImageBitmap(bm);
		return new BitmapDrawable(getResources(), bm);
	}


	/**
	 * preRotate about the origin, then createBitmap with filtering. The result is sized to the
	 * rotated bounding box: 100x50 turned by 90 degrees gives 50x100, and turned by 45 degrees
	 * gives about 106x106.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.preRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(),
				source.getHeight(), matrix, true);
	}
	/**
	 * A scale of (-1, 1) mirrors the bitmap left to right; createBitmap places the mirrored pixels
	 * back at the origin. The result is then turned by -10 degrees.
	 */
	public  Bitmap flip(Bitmap d){
		Matrix m = new Matrix();
		m.setScale(-1, 1); 
	//horizontal
		Bitmap src = Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(),
				m, false);

		return rotate(src, -10);
	}

	/**
	 * Unfiltered rotation; the output grows to the rotated bounding box, just as in RotateBitmap.
	 */
	public  Bitmap rotate(Bitmap d,int val) {
		Matrix m = new Matrix();
		m.setRotate(val);
		return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(),m, false);
	}

	/*---------------------------------------------------------------------------------*/
	private void lipsFade(Paint paint, Canvas canvas) {
		lipsup_path = new Path();

		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}
		ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
		ArrayList<Point> lipsPtup2 = new ArrayList<Point>();
		Point pt;

		// adding up lips points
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
			} else
				lipsup_path.lineTo(pt.x, pt.y);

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
		ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
		ArrayList<Point> lipsPtup2 = new ArrayList<Point>();
		Point pt;

		// adding right eyebrow points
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
			} else
				lipsup_path.lineTo(pt.x, pt.y);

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
		ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
		ArrayList<Point> lipsPtup2 = new ArrayList<Point>();
		Point pt;

		// adding left eyebrow points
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
			} else
				lipsup_path.lineTo(pt.x, pt.y);

		}
		for (int k = lipsPtup2.size() - 1; k >= 0; k--) {

			pt = lipsPtup2.get(k);
			lipsup_path.lineTo(pt.x, pt.y);

		}
		lipsup_path.close();
		canvas.drawPath(lipsup_path, paint);
	}

	
	


	/**
	 * Outlines the upper lip as a ring. It runs forward along landmarks 48 to 54, then back along
	 * 64 to 60, and the close joins 60 back to 48. The fill then covers only the band between the
	 * two rows.
	 */
	private void lips_Upercolor(Paint paint, Canvas canvas) {
		lipsup_path = new Path();
		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}
		ArrayList<Point> lipsPtup1 = new ArrayList<Point>();
		ArrayList<Point> lipsPtup2 = new ArrayList<Point>();
		Point pt;

		// adding up lips points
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
			} else
				lipsup_path.lineTo(pt.x, pt.y);

		}
		// The second row is walked in reverse, so the outline does not cross itself.
		for (int k = lipsPtup2.size() - 1; k >= 0; k--) {

			pt = lipsPtup2.get(k);
			lipsup_path.lineTo(pt.x, pt.y);

		}
		lipsup_path.close();
		canvas.drawPath(lipsup_path, paint);

	}

	/**
	 * Outlines the lower lip band as one path: 64, 54, then 55 to 59, then 60, out to 48 and back
	 * to 60, then 67, 66, 65 and 54. The close returns to 64.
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

				// adding down lips points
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
		
		

		Log.i("Face 2", lipsPtdown1.size()+","+lipsPtdown2.size()+","+lipsPtdown3.size()+","+lipsPtdown4.size());
		
		 // go through down lips points
		Point pt;
		// Index 0 of lipsPtdown2 is landmark 64 and index 1 is landmark 54, so the path starts on
		// the inner corner.
		pt = lipsPtdown2.get(0);
		lipsdown_path.moveTo(pt.x, pt.y);
		
		pt = lipsPtdown2.get(1);
		lipsdown_path.lineTo(pt.x, pt.y);
		
		for (int j = 0; j < lipsPtdown3.size(); j++) {	
			pt = lipsPtdown3.get(j);
			lipsdown_path.lineTo(pt.x, pt.y);

		}
		// These three steps go to 60, out to 48 and back to 60, tracing the corner segment twice
		// before the inner lower row is walked.
		pt = lipsPtdown1.get(1);			
		lipsdown_path.lineTo(pt.x, pt.y);	
		pt = lipsPtdown1.get(0);
		lipsdown_path.lineTo(pt.x, pt.y);	
		pt = lipsPtdown1.get(1);
		lipsdown_path.lineTo(pt.x, pt.y);	
		for (int j = lipsPtdown4.size() -1 ; j >=0; j--) {
			pt = lipsPtdown4.get(j);
			lipsdown_path.lineTo(pt.x, pt.y);
		}
		pt = lipsPtdown2.get(1);
		lipsdown_path.lineTo(pt.x, pt.y);


		lipsdown_path.close(); // close the path;
		canvas.drawPath(lipsdown_path, paint);
		Log.i("Face 3", lipsPtdown1.size()+","+lipsPtdown2.size()+","+lipsPtdown3.size()+","+lipsPtdown4.size());
	}

	// Receiving image

	private void ImageRecieving() {

		Log.i(TAG, "ImageRecieving:" + Rotate_screen.contentUri.getPath());
		try {
			// If loading throws, the screen closes without drawing.
			bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(),
					Rotate_screen.contentUri);
		} catch (IOException e) {
			e.printStackTrace();
			finish();
			return;
		}
		drawRect();
	}

	/**
	 * Bilinear-filtered scale. Both sizes must be greater than 0 or createScaledBitmap throws
	 * IllegalArgumentException, so callers must pass landmark spans that stay positive.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	public void drawPolygon(ArrayList<Point> point, Canvas can) {
		// drawing a translucent blue polygon on canvas

		Paint wallpaint = new Paint();
		wallpaint.setColor(Color.BLUE);
		wallpaint.setStyle(Paint.Style.FILL);
		wallpaint.setAlpha(100);
		Point pt;
		Path wallpath = new Path();
		wallpath.reset();
		for (int i = 0; i < point.size(); i++) {
			pt = point.get(i);
			wallpath.lineTo(pt.x, pt.y);
		}
		can.drawPath(wallpath, wallpaint);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the screen directly; it only opens the dialog.
		back_action(this);

	}

	private void back_action(Context context) {

		// A new dialog and new leave/cancel references are made on each call.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.back_action);

		leave = (Button) dialog.findViewById(R.id.btn_leave);
		cancel = (Button) dialog.findViewById(R.id.btn_cancel);

		leave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MainActivity9.this,
						start_screen.class);
				// CLEAR_TOP finishes the activities above start_screen if it is already in the
				// task; this activity is not finished explicitly here.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				dialog.dismiss();

			}
		});

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		dialog.show();
	}

	//share intent
	private void ShareIntent() {


		// contentUri is set by saveBitmap, so sharing must come after a save; the snapshot is
		// saved as JPEG.
		Uri imageUri = Uri.parse(contentUri.toString());
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(shareIntent, "Share"));

	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
	 * so the dialog and toast calls stay on the UI thread.
	 */
	private class saves extends AsyncTask<String, Void, Boolean> {
		/**
		 * Before starting background thread Show Progress Dialog
		 */
		@Override
		protected void onPreExecute() {
			prgDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... args)

		{

			// Runs on the background thread and returns whether the image was saved.
			return getScreenSnapShot();
		}

		protected void onPostExecute(Boolean success) {

			// Dismiss the progress dialog
			if (prgDialog.isShowing())
				prgDialog.dismiss();

			// The message follows the boolean from getScreenSnapShot, and the toast is centered on
			// screen.
			t = Toast.makeText(
					getApplicationContext(),
					success ? "Your image has been saved successfully" : "Your image could not be saved",
					Toast.LENGTH_SHORT);
			/* Setting toast display position */

			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();

			//showing Share intent option
			if (success)
				ShareIntent();

		}

	}

	/**
	 * saves a snapshot of the image view to phone storage
	 */

	boolean getScreenSnapShot() {

		// The waits total 4.5 seconds on the worker thread. An interruption is only logged, and
		// the snapshot still goes ahead.
		View content = findViewById(R.id.ivImage);

		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		try {
			Thread.sleep(1500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// A copy of the view's drawing cache, made on the UI thread, is the saved snapshot.
		Bitmap myBitmap = MainActivity1.copyOnUiThread(this, content);
		/* get task after screen shot */
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// Returns false when the copy is null or when writing the file fails.
		return myBitmap != null && saveBitmap(myBitmap);
	}
	public boolean saveBitmap(final Bitmap bitmap) {
		// Create the new file in the external storage

		File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// If mkdirs fails, the save goes on anyway; opening the file then fails the save.
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		String filepath = mediaStorageDir.getPath() + File.separator + "IMG_"
				+ timeStamp + ".jpg";

		File imagePath = new File(filepath);

		// Compress the bitmap and save in jpg format
		try (FileOutputStream fos = new FileOutputStream(imagePath)) {
			// Quality 100 for JPEG; the stream is closed even if compress or flush throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage(), e);
			return false;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
			return false;
		}

		// ---to make know android to scan and know new image added ---
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// Set only once the file is written, so the share and scan use a file that exists.
		contentUri = Uri.fromFile(imagePath);
		mediaScanIntent.setData(contentUri);
		// The media scanner broadcast lets gallery apps list the new file.
		this.sendBroadcast(mediaScanIntent);
		return true;
	}

}
