/*
 * Shows one makeup look applied to a photo: onCreate loads the image at Rotate_screen.contentUri,
 * and drawRect scales it to about 512 pixels, reads the 68 landmark strings in
 * Rotate_screen.mylist and draws blush, lens, lash and eye-mask bitmaps, blurred lip lines and
 * translucent lip fills onto a mutable copy shown in the ivImage view. The landmark loop makes one
 * pass, drawing each overlay when the last landmark it needs arrives and using coordinates kept
 * from lower indices in locals and fields. The other thumbnails open sibling look activities and
 * close this one, while the back button and system back both open a leave-or-cancel dialog. Saving
 * runs in an AsyncTask that waits, copies the view, writes a JPEG under Pictures/Mycam, asks the
 * media scanner to index it and then offers to share it. Banner and interstitial ads load at
 * creation, and an interstitial that has finished loading is shown when saving starts.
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

public class MainActivity12 extends AppCompatActivity implements View.OnClickListener {

	private static final String TAG = "MainActivity";
	/**
	 * Shared static flag. onCreate resets it to 0, and no other code in this class reads or writes
	 * it.
	 */
	public static int finish_var = 0;
	private static final String IMAGE_DIRECTORY_NAME = "Mycam";

	/**
	 * Filled by drawRect in index order 0 to 67, so a position in this list equals the landmark
	 * number. The lip path methods rely on this when they call get(48) through get(67). The points
	 * are in resized-bitmap coordinates.
	 */
	private ArrayList<Point> face_landmask = new ArrayList<Point>();
	private Bitmap bm;
	private Canvas canvas;

	private LinearLayout button15;
	/**
	 * Set only by saveBitmap after a successful write, as a file Uri of the saved JPEG.
	 * ShareIntent reads it and is called only when a save has returned true.
	 */
	private Uri contentUri;
	private Toast t = null;
	/**
	 * The field delta_xq is the value logged at the i == 46 step. The blush angle computed at i ==
	 * 41 goes into a local of the same name that exists only inside that block.
	 */
	int pixel = 0, delta_xq;
	/**
	 * Right-eye height, landmark 36's y minus landmark 38's y, stored at i == 39. It is kept as a
	 * field so the left-lash step at i == 45 can reuse it.
	 */
	int mid;

	private ImageView look2,look3,look4,look5,look6,look7,look8,look9,look10,look11,look12,look13,look14,look15,org;


	/**
	 * Brow coordinates written in drawRect from landmarks 17, 19 and 21. The right-brow fields are
	 * the only ones assigned.
	 */
	int browRx_erase = 0, browLx_erase = 0;
	int browRy_erase = 0, browLy_erase = 0;
	int browRx1 = 0, browRy1 = 0;
	int browLx1 = 0, browLy1 = 0;
	int browRx2 = 0, browRy2 = 0;
	int browLx2 = 0, browLy2 = 0;

	/**
	 * Overlay bitmaps. Each drawRect call decodes them again from resources, then replaces them
	 * with resized, rotated or flipped copies.
	 */
	Bitmap fillBMPL, fillBMPL_l, fillBMP_lens, fillBMP_mascara, fillBMPe, fillBMP_eyemask, fillBMP_eyemaskr, fillBMP_blush, fillBMP_blushr, lips_up, fillBMP_lips, fillBMP_lips_up;

	private Paint wallpaint;
	private Path lipsup_path;

	private InterstitialAd interstitial;
	private ImageView mListView;

	private ProgressDialog prgDialog;
	Button back, save, leave, cancel;
	/**
	 * Starts at 2. The org thumbnail sets it to 1 just before leaving for MainActivity1.
	 */
	private int i = 2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		finish_var = 0;
		// mListView must be bound before ImageRecieving runs, because drawRect ends by calling
		// mListView.setImageBitmap.
		mListView = (ImageView) findViewById(R.id.ivImage);
		button15 = (LinearLayout) findViewById(R.id.buttons15);
		// The photo is decoded and all drawing is done here on the UI thread, before ads and
		// buttons are set up.
		ImageRecieving();

		adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// One interstitial is shared by the whole screen. The listener below requests a fresh ad
		// each time one is closed, so another can be ready for the next save.
		interstitial = new InterstitialAd(MainActivity12.this);
		interstitial.setAdUnitId(getResources().getString(R.string.intrestitial));
		requestNewInterstitial();

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// Has no effect unless an interstitial has already finished loading. load_ads shows
		// nothing while a request is still pending.
		load_ads();

		// The org thumbnail returns to MainActivity1. It calls finish() so that this screen is not
		// left on the back stack.
		org = (ImageView)findViewById(R.id.org) ;
		org.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				i=1;
				Intent in=new Intent(MainActivity12.this,MainActivity1.class);
				startActivity(in);
				finish();
			}
		});

		// Each lookN thumbnail from 2 to 15, except 12, starts MainActivityN and finishes this
		// activity. The pattern repeats for every thumbnail below.
		look2 = (ImageView)findViewById(R.id.look2) ;
		look2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity2.class);
				startActivity(r);
				finish();
			}
		});

		look3 = (ImageView)findViewById(R.id.look3) ;
		look3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity3.class);
				startActivity(r);
				finish();
			}
		});

		look4 = (ImageView)findViewById(R.id.look4) ;
		look4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity4.class);
				startActivity(r);
				finish();
			}
		});

		look5 = (ImageView)findViewById(R.id.look5) ;
		look5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity5.class);
				startActivity(r);
				finish();
			}
		});

		look6 = (ImageView)findViewById(R.id.look6) ;
		look6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity6.class);
				startActivity(r);
				finish();
			}
		});

		look7 = (ImageView)findViewById(R.id.look7) ;
		look7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity7.class);
				startActivity(r);
				finish();
			}
		});

		look8 = (ImageView)findViewById(R.id.look8) ;
		look8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity8.class);
				startActivity(r);
				finish();
			}
		});

		look9 = (ImageView)findViewById(R.id.look9) ;
		look9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity9.class);
				startActivity(r);
				finish();
			}
		});

		look10 = (ImageView)findViewById(R.id.look10) ;
		look10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity10.class);
				startActivity(r);
				finish();
			}
		});

		look11 = (ImageView)findViewById(R.id.look11) ;
		look11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity11.class);
				startActivity(r);
				finish();
			}
		});

		look12 = (ImageView)findViewById(R.id.look12) ;
		// look12 is the look this screen draws. It is drawn with the selected background, and its
		// click listener does nothing.
		look12.setBackgroundResource(R.drawable.selected_button_s);
		look12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		look13 = (ImageView)findViewById(R.id.look13) ;
		look13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity13.class);
				startActivity(r);
				finish();
			}
		});

		look14 = (ImageView)findViewById(R.id.look14) ;
		look14.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity14.class);
				startActivity(r);
				finish();
			}
		});

		look15 = (ImageView)findViewById(R.id.look15) ;
		look15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent r=new Intent(MainActivity12.this,MainActivity15.class);
				startActivity(r);
				finish();
			}
		});

		Log.i(TAG, "onCreate: check with pre");

		// The on-screen back button opens the same leave-or-cancel dialog as the system back key.
		back = (Button)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back_action(MainActivity12.this);
			}
		});
		save = (Button)findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The interstitial is shown first, if one is loaded. Then the save task starts.
				// The "" argument is passed to doInBackground, which ignores it.
				load_ads();
				saves s = new saves();
				s.execute("");
			}
		});

		// Not cancelable, so the user cannot dismiss it while the save task runs. onPreExecute
		// shows it and onPostExecute hides it.
		prgDialog = new ProgressDialog(this);
		prgDialog.setMessage("Please wait...");
		prgDialog.setCancelable(false);

		// Scrolls the thumbnail strip after the layout has settled.
		autoSmoothScroll();
	}

	/*-----------------------------ADS Code-----------------------------------*/
	private AdView adView;

	/**
	 * Shows the shared interstitial only when isLoaded() is true. Otherwise it returns without
	 * doing anything.
	 */
	private void load_ads() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Builds a request that registers one test device id and loads it into the shared
	 * interstitial. It is called at creation and again after each ad is closed.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("8D1CF3E724FB7F4F51EA8B77BE1DE29C").build();
		interstitial.loadAd(adRequest);
	}


	/*######################################################################*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}


	/**
	 * Consumes the settings item without taking any action. All other items go to the default
	 * handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// get item selected and deal with it
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View view){
	}

	/**
	 * Prepares bm and draws every overlay onto it through the shared canvas and wallpaint. It
	 * scales bm down when both sides exceed 512, makes it mutable, and converts each landmark by
	 * resizeRatio. Overlays are drawn inside the loop at fixed landmark indices, and the lip fills
	 * are added after the loop. It appends to face_landmask and sets the result on mListView. The
	 * returned drawable is not used by ImageRecieving.
	 */
	private BitmapDrawable drawRect() {

		wallpaint = new Paint();
		int target = 512;
		int width = bm.getWidth();
		float aspectRatio = (float) bm.getWidth() / (float) bm.getHeight();
		float resizeRatio = 1;
		int resizePointMax = target;
		// The long side is not taken into account here. Example: 2000x1500 gives aspect 1.333, so
		// the size becomes 512x384. For a 1000x2000 portrait, aspect 0.5 gives 512x1024.
		int resizePointMin = Math.round(target / aspectRatio);

		if (bm.getWidth() > target && bm.getHeight() > target) {
			Log.d(TAG, "Resize Bitmap");
			bm = getResizedBitmap(bm, resizePointMax, resizePointMin);
			// Ratio of new width to old width, for example 512 / 2000 = 0.256. Without a resize it
			// stays 1, and landmarks are used unscaled.
			resizeRatio = (float) bm.getWidth() / (float) width;
			Log.d(TAG, "resizeRatio " + resizeRatio);
		}


		// Canvas needs a mutable bitmap, and copy(..., true) returns one. Every later drawing step
		// writes into this copy.
		bm = bm.copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(bm);

		Log.d("tag", "yes m here1----------------------");

		Log.d("tag", "yes m here2----------------------");

		int pointX, pointY;

		int x1 = 0, y1 = 0, x2 = 0;
		int w_blush, h_blush;
		int Rx1 = 0;

		//lens
		int lensRx1 = 0, lensRx2 = 0;
		int lensRy1 = 0, lensLy1 = 0;
		int lensLx1 = 0, lensLx2 = 0;
		int lensLy2;
		//Mascara
		int lashLx1 = 0, lashRx1 = 0;
		int lashRy1 = 0, lashRy2 = 0;

		int shawdoRx1 = 0, shawdoRy1 = 0, shawdoRy2 = 0;
		int shawdoLx1 = 0, shawdoLy1 = 0, shawdoLy2 = 0;

		int lipsy1 = 0, lipsy2 = 0, lipsx1 = 0;

		int eyemaskx1 = 0, eyemaskx2 = 0, eyemasky1 = 0, eyemasky2 = 0;
		int eyemaskRx1 = 0, eyemaskRx2 = 0, eyemaskRy1 = 0, eyemaskRy2 = 0;

		int lx1 = 0, lx2 = 0, ly1 = 0, ly2 = 0, rotatingy = 0;

		int blushx = 0, blushy = 0, blush2x = 0, blush2y = 0;

		//lenseyebrow
		fillBMPL = BitmapFactory.decodeResource(getResources(), R.drawable.empty);
		fillBMPL_l =  BitmapFactory.decodeResource(getResources(), R.drawable.empty);

		fillBMP_blush = BitmapFactory.decodeResource(getResources(),R.drawable.blush_12);

		fillBMP_lens =  BitmapFactory.decodeResource(getResources(), R.drawable.empty);
		fillBMP_mascara =  BitmapFactory.decodeResource(getResources(), R.drawable.empty);

		fillBMP_eyemask = BitmapFactory.decodeResource(getResources(), R.drawable.eye_mask12);
		fillBMP_eyemaskr = BitmapFactory.decodeResource(getResources(), R.drawable.eye_mask12r);

		fillBMP_lips = BitmapFactory.decodeResource(getResources(), R.drawable.lip_shine_new);
		fillBMP_lips_up = BitmapFactory.decodeResource(getResources(), R.drawable.lip_shine_new_up);


		// Rotate_screen.mylist must hold at least 68 entries of two integers separated by a space.
		// A shorter list or text that is not a number throws. Each overlay step runs at its
		// highest landmark index, after the lower indices it reads have been captured.
		for (int i = 0; i < 68; i++) {

			String s = Rotate_screen.mylist.get(i);

			Log.d("TAG", "landmarkStr--------------------------------" + s);

			String[] xyStrs = s.split(" ");
			int point1X = Integer.parseInt(xyStrs[0]);
			int point1Y = Integer.parseInt(xyStrs[1]);

			// The int cast truncates. Example: "120 341" with ratio 0.5 becomes (60, 170).
			pointX = (int) (point1X * resizeRatio);
			pointY = (int) (point1Y * resizeRatio);

			Log.d("TAG", "PointtopX--------------------------------" + pointX);
			Log.d("TAG", "PointtopY--------------------------------" + pointY);
			face_landmask.add(new Point(pointX, pointY));
			Log.i("Face", "Face Landmask Array ------------------------------: " + face_landmask.size());

			// The colour is reset on every pass. The blur mask filter set at i == 55 stays on the
			// paint, so the later lip fills use it too.
			wallpaint.setColor(Color.WHITE);

			// Landmarks 1 and 16 fix the blush angle. Both are read in the i == 41 step, so they
			// must come before index 41.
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

			if (i == 41) {

				int y2 = pointY;
				// Width runs from landmark 2 to 31, and height is landmark 4's y minus landmark
				// 41's y. Example: x1 = 100, x2 = 220, y1 = 300 and y2 = 220 give a 130x90 bitmap
				// drawn at (80, 220). Both sizes plus 10 must stay positive, or createScaledBitmap
				// throws.
				w_blush = x2 - x1;
				h_blush = y1 - y2;

				// Angle of the line from landmark 1 to landmark 16, shifted so that a level face
				// gives 0. Example: blushx 50, blush2x 450, same y: atan2(400, 0) is 90, plus 90
				// is 180, minus 180 is 0.
				float angle2 = (float) Math.toDegrees(Math.atan2(-(blushx - blush2x),blushy - blush2y));
				angle2 += 90;
				int delta_xq = (int) angle2-180;

				Log.i("tag", "delta_X angle=" + delta_xq);

				// Rotating before the resize makes the rotated bounding box get stretched to the
				// blush size.
				fillBMP_blush = RotateBitmap(fillBMP_blush, delta_xq);


				fillBMP_blush = getResizedBitmap(fillBMP_blush,w_blush+10, h_blush+10);
				canvas.drawBitmap(fillBMP_blush, x1-20, y2, wallpaint);
			}

			// rotatingy is overwritten again at landmarks 39 and 42. Each eye-mask block reads the
			// value stored just before it runs.
			if (i == 16) {
				rotatingy= pointY;
			}
			if (i == 14) {
				Rx1 = pointX;
			}
			int   Ry2;
			if (i == 46) {
				Ry2 = pointY;
				Log.i(TAG, "delta_X angleL=" + delta_xq);
				// A rotation of 0 returns an unrotated copy. The second blush is this copy
				// mirrored by flip and tilted by -10 degrees. Its x offset uses the width before
				// flip, so its right edge falls near landmark 14 plus 15.
				fillBMP_blush = RotateBitmap(fillBMP_blush, 0);

				canvas.drawBitmap(flip(fillBMP_blush),Rx1-fillBMP_blush.getWidth()+15, Ry2, wallpaint);

			}

			//-----------------------LENS--------------------

			if (i == 37) {
				lensLx1 = pointX;
				lensLy1 = pointY;


			}


			if (i == 38) {
				lensLx2 = pointX;


			}
			if (i == 41) {


				lensLy2 = pointY;

				fillBMP_lens = getResizedBitmap(fillBMP_lens, lensLx2 - lensLx1,
						lensLy2 - lensLy1);


				canvas.drawBitmap(fillBMP_lens, lensLx1, lensLy1,
						wallpaint);


			}
			if (i == 43) {


				lensRx1 = pointX;
				lensRy1 = pointY;

			}

			if (i == 44) {

				lensRx2 = pointX;


			}
			int lensRy2;
			if (i == 47) {
				lensRy2 = pointY;

				// The right lens is scaled from the bitmap already resized for the left eye, using
				// landmarks 43, 44 and 47.
				fillBMP_lens = getResizedBitmap(fillBMP_lens, lensRx2 - lensRx1,
						lensRy2 - lensRy1);


				canvas.drawBitmap(fillBMP_lens, lensRx1, lensRy1,
						wallpaint);
			}

			// lash start
			if (i == 36) {

				lashRx1 = pointX;
				lashRy1 = pointY;

				Log.i(TAG, "drawRect: lashr" + pointY);

			}


			if (i == 38) {
				lashRy2 = pointY;
			}
			int lashRx2,lashLx2,lashLy2;
			if (i == 39) {
				lashRx2 = pointX;

				// Corner y minus upper-lid y. Example: y36 = 200 and y38 = 190 give mid = 10, so
				// the lash bitmap is 100 high.
				mid = lashRy1 - lashRy2;
				Log.i(TAG, "drawRect: mid" + mid);
				fillBMPL = getResizedBitmap(fillBMPL, lashRx2 - lashRx1 + (110),
						mid + (90));
				// Shifted left by a third of its width, plus 5, and centred vertically on landmark
				// 36. Example: a width of (260 - 200) + 110 = 170 puts x at 200 - 56 + 5 = 149.
				canvas.drawBitmap(fillBMPL, lashRx1 - (fillBMPL.getWidth() / 3)+5,
						lashRy1 - (fillBMPL.getHeight() / 2), wallpaint);
			}
			if (i == 42) {
				lashLx1 = pointX;

			}
			if (i == 45) {
				lashLx2 = pointX;

				lashLy2 = pointY;

				Log.i(TAG, "drawRect: lashl" + pointY);

				// The left lash reuses mid from the right eye; a level eye gives a mid of zero,
				// which createScaledBitmap refuses, so the height is at least 1.
				fillBMPL_l = getResizedBitmap(fillBMPL_l,lashLx2-lashLx1,Math.max(mid, 1));
				// Right-aligned to landmark 45 and placed with its bottom edge 5 pixels above that
				// corner.
				canvas.drawBitmap(fillBMPL_l,
						lashLx2 - fillBMPL_l.getWidth(),
						lashLy2-(fillBMPL_l.getHeight()+5), wallpaint);
			}


			//Mascara start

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
				int shawdoRy3 = shawdoRy2 - shawdoRy1;
				// Midpoint between brow end and eye corner. Example: y21 = 150 and y36 = 200 give
				// 50, so 200 - 25 = 175. The value is only logged.
				shawdoRy3 = shawdoRy2 - shawdoRy3 / 2;

				Log.i(TAG, "drawRect: 40Rx2=" + pointX);
				Log.i(TAG, "drawRect: 40Ry3=" + shawdoRy3);
				Log.i(TAG, "drawRect: 40Ry1=" + shawdoRy1);
				Log.i(TAG, "drawRect: 40Ry1 shawdoRx2 - shawdoRx1=" + (shawdoRx2 - shawdoRx1));

				Log.i(TAG, "drawRect: 40Ry1 shawdoRy2 - shawdoRy1=" + (shawdoRy2 - shawdoRy1));

				fillBMP_mascara = getResizedBitmap(fillBMP_mascara,
						shawdoRx2 - shawdoRx1 +(7),
						shawdoRy2  - shawdoRy1);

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


				// The left size is scaled from the right-eye result: landmark 42 to 45 plus 10
				// wide, and landmark 22 to 42 minus 1 high.
				fillBMP_mascara = getResizedBitmap(fillBMP_mascara, shawdoLx2 - shawdoLx1
						+ (10), shawdoLy2 - shawdoLy1-1);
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

			//**************************UPPER LIPS SHINY********************************
			if (i == 56) {

				lipsy1 = pointY;
				Log.i(TAG, "lips shiney1: " + lipsy1);
			}
			int lipsx2;
			if (i == 48) {
				lipsx1 = pointX;
				Log.i(TAG, "lips shinex1: " + lipsx1);
			}
			// The lip-shine coordinates are only logged. lipsy2 is never assigned, so the logged
			// height equals lipsy1.
			if (i == 54) {

				lipsx2 = pointX;
				Log.i(TAG, "lips shinex2: " + lipsx2);

				Log.i(TAG, "lips shine:width " + (lipsx2 - lipsx1));
				Log.i(TAG, "lips shine:height " + (lipsy1 - lipsy2));




			}
			// Right eye mask: landmark 36 is the anchor, 37 the top, 39 the far corner and the
			// rotation end, and 41 the bottom.
			if (i == 36) {
				eyemaskRx1 = pointX;
				eyemaskRy1 = pointY;

			}
			int eyemaskRy3,eyemasky3;
			if (i == 37) {

				eyemaskRy2 = pointY;

			}
			if (i == 39) {

				eyemaskRx2 = pointX;
				rotatingy = pointY;
			}
			float k1, w2, w1, h1, h2, k2;
			int delta_x, widthBefore, heightBefore, heightDiff, widthDiff, q, hq, from_start, from_start1, ratio, scaledWidth, from_top, from_top1, ratio_top, scaledHeight;
			if (i == 41) {

				eyemaskRy3 = pointY;

				//multiply width of image with k1 values
				//multiply hight of image with k2 values

				float density = getResources().getDisplayMetrics().density;
				w1 = 900;
				w2 = 345;
				// 900 / 345 is about 2.609. Example: an eye 40 pixels wide gives w1 of about
				// 104.3, and a height of 12 times 600 / 149 (about 4.027) gives h1 of about 48.3.
				k1 = w1 / w2;
				Log.i(TAG, "eyemaskRx1:value of k1= " + k1);

				w2 = (eyemaskRx2 - eyemaskRx1);
				w1 = w2 * k1;
				Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
				Log.i(TAG, "eyemaskRx1:value of w2= " + w2);


				h1 = 600;
				h2 = 149;
				k2 = h1 / h2;
				Log.i(TAG, "eyemaskRx1:value of k2= " + k2);

				h2 = (eyemaskRy3 - eyemaskRy2);
				h1 = k2 * h2;
				Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
				Log.i(TAG, "eyemaskRx1:value of h2= " + h2);
				Log.i(TAG, "eyemaskRx1:width " + (int) density);

				// angle is the shared field, not a local. Both eye-mask blocks overwrite it. A
				// level eye gives 0, as with the blush angle.
				angle= (float) Math.toDegrees(Math.atan2(-(eyemaskRx1-eyemaskRx2),eyemaskRy1 - rotatingy));

				angle += 90;
				delta_x = (int) angle-180;
				Log.i("Tag", "New Rotation1:" + "------------ " + "," + delta_x);
				Log.i("Tag", "eyemaskr width:" + "------------ " + "," + (w1+delta_x));
				// The mask grows by the full angle when w1 + delta_x exceeds 200, and by half of
				// it otherwise. Example: w1 104.3 and delta_x -6 give (int)(104.3 + 3) = 107 by
				// 51. Integer halving truncates toward zero, so -5 becomes -2.
				if(w1+delta_x>200 )

				{
					if(delta_x<0)
						fillBMP_eyemask  =  getResizedBitmap(fillBMP_eyemask, (int) (w1 - delta_x+10), (int)(h1 - delta_x+30));
					else
						fillBMP_eyemask  =  getResizedBitmap(fillBMP_eyemask, (int) (w1 + delta_x+10), (int)(h1 + delta_x+28));
				}
				else
				{if(delta_x<0)
					fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 - (delta_x/2)), (int)(h1 - (delta_x/2)));
				else
					fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1+delta_x/2), (int)(h1+delta_x/2));
				}
				widthBefore = fillBMP_eyemask.getWidth();
				heightBefore = fillBMP_eyemask.getHeight();

				Log.i(TAG, "eyemaskRx1:width before rotation " + widthBefore);
				Log.i(TAG, "eyemaskRy1:" + " height before rotation" + heightBefore);

				q = fillBMP_eyemask.getWidth();
                hq = fillBMP_eyemask.getHeight();

				from_start = 900;
				from_start1 = 288;
				// Integer division: 900 / 288 is 3 and 600 / 288 is 2, so scaledWidth and
				// scaledHeight are fractions of the mask size; neither is used afterwards.
				ratio = from_start / from_start1;
				scaledWidth = q / ratio;
				from_top = 600;
				from_top1 = 288;
				ratio_top = from_top / from_top1;
				scaledHeight = hq / ratio_top;

				heightDiff = hq/2 - heightBefore/2;
				widthDiff = q/2 - widthBefore/2;

				Log.i(TAG, "eyemaskRx1:width after rotation " + q);
				Log.i(TAG, "eyemaskRx1:heightDiff " + heightDiff);
				Log.i(TAG, "eyemaskRy1:" + " height after rotation" + hq);
				Matrix matrix1 = new Matrix();
				matrix1.reset();
				// The right mask uses -4 as its threshold. Tilts from -4 to -1 take the else
				// branch with the other offsets.
				if (delta_x < -4) {
                  if(q>200) {
					  // Moves the mask's centre to the origin, then shifts it right by a
					  // size-dependent offset before rotating. Example: q = 107 on the default
					  // path gives (-36, -25). The centre then sits 17 pixels right of landmark 36
					  // along the rotated axis.
					  matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) +40,-(fillBMP_eyemask.getHeight()/2)+5 );
					  Log.i("tag", "eyemaskr200");
				  }

				else{
					  if(q>160)
					  {
						  matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) +40,-fillBMP_eyemask.getHeight()/2 );
						  Log.i("tag", "eyemaskr160");
					  }

					  else{
						  if(q>150)
						  {
							  matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) +30,-fillBMP_eyemask.getHeight()/2);
							  Log.i("tag", "eyemaskr150");
						  }
						  else
						  {
							  Log.i("tag", "eyemaskrdefault");
							  matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) +17, -fillBMP_eyemask.getHeight()/2);
						  }
					  }
				  }

				} else {
					if(q>200) {

						matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) +50,-fillBMP_eyemask.getHeight()/2);
						Log.i("tag", "eyemaskrelse200");
					}

					else {
						// When q > 160, a height over 85 gets +33. Shorter masks of that width
						// fall through to +40, even though both cases log the same tag.
						if (q > 160 && hq > 85)

						{
							matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 33, -fillBMP_eyemask.getHeight() / 2);
							Log.i("tag", "eyemaskrelse160");
						}
						else {
								if(q>160) {
									matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 40, -fillBMP_eyemask.getHeight() / 2);
									Log.i("tag", "eyemaskrelse160");
								}
								else
								{
									if(q>150) {
										matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 30, -fillBMP_eyemask.getHeight() / 2);
										Log.i("tag", "eyemaskrelse150");
									}
									else
									{if(q>110 && hq>60) {
										matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 27, -fillBMP_eyemask.getHeight() / 2 + 3);
										Log.i("tag", "eyemaskrelse150");
									}
									else
									{
										matrix1.postTranslate(-(fillBMP_eyemask.getWidth() / 2) + 20, -fillBMP_eyemask.getHeight() / 2 );
										Log.i("tag", "eyemaskrelsedefault");}
								}
							}

						}

					}
				}
				// The rotation is about the origin, which is the shifted centre. The final
				// translate then moves that point onto landmark 36, so the order translate,
				// rotate, translate matters.
				matrix1.postRotate(delta_x);
				matrix1.postTranslate(eyemaskRx1, eyemaskRy1);

				canvas.drawBitmap(fillBMP_eyemask, matrix1, wallpaint);
			}

			//******************************end*UPPER*EYESMASK**************************************


			// ******************************down eyesmask start *********************************************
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

			if (i == 46) {

				eyemasky3 = pointY;

				//multiply width of image with k1 values
				//multiply hight of image with k2 values

				float density = getResources().getDisplayMetrics().density;
				w1 = 900;
				w2 = 345;
				k1 = w1 / w2;
				Log.i(TAG, "eyemaskRx1:value of k1= " + k1);

				// The second mask is sized from this eye's width (landmarks 42 and 45) and its
				// height (44 and 46).
				w2 = (eyemaskx2 - eyemaskx1);
				w1 = w2 * k1;
				Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
				Log.i(TAG, "eyemaskRx1:value of w2= " + w2);


				h1 = 600;
				h2 = 149;
				k2 = h1 / h2;
				Log.i(TAG, "eyemaskRx1:value of k2= " + k2);

				h2 = (eyemasky3 - eyemasky2);
				h1 = k2 * h2;
				Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
				Log.i(TAG, "eyemaskRx1:value of h2= " + h2);
				Log.i(TAG, "eyemaskRx1:width " + (int) density);

				// Same formula as for the right eye: first corner's y minus second corner's y. A
				// level eye gives 0.
				angle= (float) Math.toDegrees(Math.atan2(-(eyemaskx1-eyemaskx2), rotatingy-eyemasky1));

				angle += 90 ;
				delta_x = (int) angle-180;
				Log.i("Tag", "New Rotation:" + "------------ " + (int)angle + ","+delta_x);
				Log.i("Tag", "New RotationL:" + "------------ " + "," + delta_x);
				Log.i("Tag", "eyemaskL width:" + "------------ " + "," + (w1+delta_x));
				if(w1+delta_x>200 )
				{	Log.i("Tag", "eyemaskL:" + "------------ in 1st condition" );
					if(delta_x<0) {
						Log.i("Tag", "eyemaskL:" + "------------ in 1st if condition" );
						// Differs from the right mask only in the extra height, 50 here against 30
						// there.
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - delta_x+10), (int) (h1 - delta_x+50));
					}
					else {
						Log.i("Tag", "eyemaskL:" + "------------ in 2st if condition" );
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 + delta_x+10), (int) (h1 + delta_x+28));
					}
				}
				else
				{
					Log.i("Tag", "eyemaskL:" + "------------ in 1st else condition" );
					if(delta_x<0) {
						Log.i("Tag", "eyemaskL:" + "------------ in 2nd else condition" );
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - (delta_x/2)), (int) (h1 - (delta_x/2)));
					}

					else
					{
						Log.i("Tag", "eyemaskL:" + "------------ in 3rd else condition" );
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1+(delta_x/2)), (int) (h1+(delta_x/2)));
					}


				}
				q = fillBMP_eyemaskr.getWidth();
				hq = fillBMP_eyemaskr.getHeight();

				from_start = 900;
				from_start1 = 275;
				// 900 / 275 is 3 in integer arithmetic; as with the first mask, scaledWidth and
				// scaledHeight are not used.
				ratio= from_start / from_start1;
				scaledWidth = q/ratio;
				from_top = 600;
				from_top1 = 288;
				ratio_top= from_top / from_top1;
				scaledHeight = hq/ratio_top;
				Log.i(TAG, "eyemaskLx1:" + "height " + hq);
				Log.i(TAG, "eyemaskLx1:" + "width " + q);
				Matrix matrixLeft= new Matrix();
				matrixLeft.reset();
				// This side splits at 0, not -4. The offsets are negative, so the mask centre sits
				// left of landmark 45, mirroring the right eye.
				if(delta_x<0) {
					Log.i(TAG, "eyemaskLx1:" + "rotation < 0" + delta_x);
					if(q>200)
					{
						matrixLeft.postTranslate(-(fillBMP_eyemaskr.getWidth()/2)-50 ,-(fillBMP_eyemaskr.getHeight()/2));
					}
					else {
						if(q>150 && hq>85) {
							matrixLeft.postTranslate(-(fillBMP_eyemaskr.getWidth() / 2) - 27, -(fillBMP_eyemaskr.getHeight() / 2));
							Log.i(TAG, "eyemaskLx1:" + "else > 150 &");
						}
						else
						{
							if(q>125)
							{
								matrixLeft.postTranslate(-(fillBMP_eyemaskr.getWidth()/2)-27 ,-(fillBMP_eyemaskr.getHeight()/2)+2);
							}
							else
							{
								if(q>110)
								{
									matrixLeft.postTranslate(-(fillBMP_eyemaskr.getWidth()/2)-27
											,-(fillBMP_eyemaskr.getHeight()/2));
								}
								else
								{
									matrixLeft.postTranslate(-(fillBMP_eyemaskr.getWidth()/2)-20
											,-(fillBMP_eyemaskr.getHeight()/2));
								}
							}
						}

					}

				}

				else {
					Log.i(TAG, "eyemaskLx1:" + "rotation > 0" + delta_x);
					if(q>200)
					{
						matrixLeft.postTranslate(-(fillBMP_eyemaskr.getWidth()/2)-50 ,-(fillBMP_eyemaskr.getHeight()/2));
					}
					else {
						if(q>130)
						{
							matrixLeft.postTranslate(-(fillBMP_eyemaskr.getWidth()/2)-30
									,-(fillBMP_eyemaskr.getHeight()/2));
						}
						else
						{
							matrixLeft.postTranslate(-(fillBMP_eyemaskr.getWidth()/2)-20
									,-(fillBMP_eyemaskr.getHeight()/2));
						}

					}
				}
				matrixLeft.postRotate(delta_x);
				matrixLeft.postTranslate(eyemaskx2,eyemasky1);


				canvas.drawBitmap(fillBMP_eyemaskr,matrixLeft , wallpaint);
			}
			//******************************end*DOWN*EYESMASK***************************************

			if (i == 54) {

				lx1 = pointX;
				ly1 = pointY;
			}

			if (i == 55) {

				lx2 = pointX;


				ly2 = pointY;


				wallpaint.setStrokeWidth(1);

				// Blur radius 8 with stroke width 1 gives soft lines. The filter stays on
				// wallpaint for the rest of drawRect.
				wallpaint.setMaskFilter(new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL));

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

		// After the loop the list holds at least 68 points, so this branch runs whenever the loop
		// completes.
		if (face_landmask.size() != 0) {
			Log.i(TAG, "face land size");

			// A new Canvas on the same bm. Fills drawn through it land on the same pixels as
			// everything drawn so far.
			canvas = new Canvas(bm);

			wallpaint.setColor(Color.parseColor("#b96f57"));
			// setColor replaces the alpha, so setAlpha must come afterwards. 99 out of 255 is
			// about 39 percent opacity. The default fill style fills the paths, and the blur
			// softens their edges.
			wallpaint.setAlpha(99);

			// The lower lip is painted before the upper. Where the two paths overlap, the upper
			// fill is layered on top.
			lips_Downcolor(wallpaint, canvas);
			lips_Upercolor(wallpaint, canvas);

		}
		mListView.setImageBitmap(bm);



		return new BitmapDrawable(getResources(), bm);

	}
	float  current_roattion = 0,angle;
	/**
	 * preRotate turns the image about its top-left corner, and createBitmap grows the output to
	 * the rotated bounds. Example: 100x50 at 10 degrees becomes about 107x67. An angle of 0 keeps
	 * the size.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.preRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	/**
	 * setScale(-1, 1) mirrors left to right. The mirrored copy is then tilted by -10 degrees,
	 * without filtering in either step.
	 */
	public Bitmap  flip(Bitmap d)
	{
		Matrix m = new Matrix();
		m.setScale(-1, 1); //horizontal
		Bitmap dst = Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);

		return  rotate(dst,-10);
	}
	/**
	 * Uses setRotate, which replaces any earlier matrix state. With filter off, edges are not
	 * smoothed.
	 */
	public Bitmap rotate(Bitmap d,int val) {
		Matrix m = new Matrix();
		m.setRotate(val);
		return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
	}
	/**
	 * Draws a closed polygon through outer upper-lip landmarks 48 to 54. close() joins 54 back to
	 * 48, and the shape is filled with the given paint. lipsPtup2 is empty, so the reverse loop
	 * adds no points.
	 */
	private void lipsFade(Paint wallpaint, Canvas canvas) {
		Point pt;

		lipsup_path = new Path();
		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}
		ArrayList<Point> lipsPtup1 = new ArrayList<>();
		ArrayList<Point> lipsPtup2 = new ArrayList<>();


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
		canvas.drawPath(lipsup_path, wallpaint);
	}
	/**
	 * Same polygon routine for right-brow landmarks 17 to 21, with the chord from 21 back to 17
	 * closing the shape.
	 */
	private void EyeBroRight(Paint wallpaint, Canvas canvas) {
		Point pt;

		lipsup_path = new Path();
		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}
		ArrayList<Point> lipsPtup1 = new ArrayList<>();
		ArrayList<Point> lipsPtup2 = new ArrayList<>();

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
		canvas.drawPath(lipsup_path, wallpaint);
	}
	/**
	 * Same polygon routine for left-brow landmarks 22 to 26.
	 */
	private void EyeBroLeft(Paint wallpaint, Canvas canvas) {
		Point pt;

		lipsup_path = new Path();
		if (!lipsup_path.isEmpty()) {
			lipsup_path.reset();
		}
		ArrayList<Point> lipsPtup1 = new ArrayList<>();
		ArrayList<Point> lipsPtup2 = new ArrayList<>();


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
		canvas.drawPath(lipsup_path, wallpaint);
	}

	/**
	 * The outline runs forward along outer landmarks 48 to 54, then backward along inner landmarks
	 * 64 to 60, and closes to 48. This fills only the band of the upper lip between the two lines.
	 */
	private void lips_Upercolor(Paint wallpaint, Canvas canvas) {
		Point pt;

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

		canvas.drawPath(lipsup_path, wallpaint);
	}

	/**
	 * Traces 64, 54, outer lower lip 55 to 59, 60, out to 48 and back to 60, then inner 67 to 65
	 * and 54, and closes to 64. The 60-48-60 spike covers the left mouth corner.
	 */
	private void lips_Downcolor(Paint wallpaint, Canvas canvas) {

		Point pt;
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


		for (int k = lipsPtdown4.size() - 1; k >= 0; k--) {
			pt = lipsPtdown4.get(k);
			lipsdown_path.lineTo(pt.x, pt.y);

		}

		pt = lipsPtdown2.get(1);
		lipsdown_path.lineTo(pt.x, pt.y);


		lipsdown_path.close();
		canvas.drawPath(lipsdown_path, wallpaint);

		Log.i("Face 3", lipsPtdown1.size() + "," + lipsPtdown2.size() + "," + lipsPtdown3.size() + "," + lipsPtdown4.size());

	}

	private void ImageRecieving() {
		// Throws NullPointerException when Rotate_screen.contentUri is null; if the bitmap fails
		// to load, the screen closes without drawing.
		Log.i(TAG, "ImageRecieving:" + Rotate_screen.contentUri.getPath());
		try {
			bm = MediaStore.Images.Media.getBitmap(getContentResolver(), Rotate_screen.contentUri);
		} catch (IOException e) {
			e.printStackTrace();
			finish();
			return;
		}
		// drawRect runs only when the bitmap loaded. After the early return, nothing is drawn.
		drawRect();
	}

	/**
	 * Filtered scaling. Width and height must both be at least 1, or createScaledBitmap throws
	 * IllegalArgumentException.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
	}

	/**
	 * The path has no moveTo, so its first lineTo starts from the origin (0, 0). The blue fill at
	 * alpha 100 therefore always includes the top-left corner.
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
	// -------------  popUp work -------------------------
	public void onBackPressed() {
		back_action(MainActivity12.this);
	}
	private void back_action(Context cx){
		final Dialog d = new Dialog(cx);
		// requestWindowFeature must run before setContentView, or the window rejects the feature
		// request.
		d.requestWindowFeature(d.getWindow().FEATURE_NO_TITLE);
		d.setContentView(R.layout.back_action);
		leave = (Button)d.findViewById(R.id.btn_leave);
		cancel = (Button)d.findViewById(R.id.btn_cancel);

		leave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// home screen Intent
				Intent i = new Intent(MainActivity12.this, start_screen.class);
				// With CLEAR_TOP, an existing start_screen in the task is brought forward and the
				// activities above it, this one included, are closed.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				d.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});
		d.show();
	}
	// ----------------------------------------------------------------
	//share image
	private void ShareIntent() {
		// Builds a share chooser for the file saved last, typed as JPEG.
		Uri uri = Uri.parse(contentUri.toString());
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(intent, "Share"));
	}
/*-------------------Getting ScreenShot------------*/

	// The view is copied on the UI thread; returns whether the save succeeded.
	boolean getScreenSnapShot() {
		View view = findViewById(R.id.ivImage);

		try {
			// Runs on the AsyncTask worker thread. It waits 2.5 s in total before the copy and 2 s
			// after it. An interrupt is only printed, and the wait continues with the next step.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Bitmap b = MainActivity1.copyOnUiThread(this, view);

		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A null snapshot short-circuits, so saveBitmap is never called with null.
		return b != null && saveBitmap(b);
	}

	/*-------------Saving Bitmap------------*/

	public boolean saveBitmap(Bitmap bitmap) {
		File imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);

		if (!imagePath.exists()) {
			if (!imagePath.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");

			}
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		// Named to the second. Two saves within the same second share a path, and FileOutputStream
		// overwrites the earlier file.
		String filepath = imagePath.getPath()+ File.separator  +"IMG_"+ timeStamp + ".jpg";
		imagePath = new File(filepath);
		try (FileOutputStream fos = new FileOutputStream(imagePath)) {

			// Writing is tried even when mkdirs failed; an exception is logged and fails the
			// save, before the media scan.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();

		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage(), e);
			return false;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
			return false;
		}

		// Broadcasting the file Uri lets the media scanner index the file so gallery apps can list
		// it. This step runs only after the write succeeds.
		Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		contentUri = Uri.fromFile(imagePath);
		mediaScanIntent.setData(contentUri);
		sendBroadcast(mediaScanIntent);
		return true;
	}
	//AsyncTask Save
	private class saves extends AsyncTask<String, Void, Boolean> {
		protected void onPreExecute() {
			prgDialog.show();
		}


		protected Boolean doInBackground(String... args) {

			return getScreenSnapShot();
		}

		protected void onPostExecute(Boolean result) {

			if (prgDialog.isShowing()) prgDialog.dismiss();
			// The toast is kept in field t. It is centred on screen.
			t = Toast.makeText(getApplicationContext(), result ? "Your image has been saved successfully" : "Your image could not be saved", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			if (result) ShareIntent();

		}
	}

	/*#################################################################################################*/

	public void autoSmoothScroll(){
		// postDelayed waits 100 ms so the strip has been laid out. Before layout, getWidth returns
		// 0 and the scroll would not move.
		final HorizontalScrollView hsv = (HorizontalScrollView)findViewById(R.id.hsv) ;
		hsv.postDelayed(new Runnable() {
			public void run() {
				int move = hsv.getWidth();
				// Scrolls by 2.75 times the view's width: with integer division move / 2 runs
				// first, e.g. 1080 becomes 540 and then 540 * 5.5 = 2970. This presumably brings
				// look12's thumbnail into view.
				hsv.smoothScrollBy((int) (move / 2 * 5.5), 0);
			}
		}, 100);
	}


}
