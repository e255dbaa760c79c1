/*
 * Shows the chosen photo with a fixed set of makeup overlays and lets the user save and share the
 * result or switch to another look. onCreate loads the photo from Rotate_screen.contentUri and
 * calls drawRect. drawRect shrinks large photos and parses 68 landmark strings from
 * Rotate_screen.mylist. It paints blush, eye masks, lash and lens bitmaps, lip highlight lines and
 * a lip colour fill onto a mutable copy shown in ivImage. The shared state (bm, canvas, wallpaint,
 * face_landmask) is filled inside drawRect's loop, so the lip path helpers can only run after it.
 * Saving goes through the saves task, which snapshots the image view, writes a JPEG and opens a
 * share chooser.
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

/**
 * The class-level onClick is empty; every button and thumbnail gets its own anonymous listener in
 * onCreate.
 */
public class MainActivity6 extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Landmarks scaled to bm's working size, appended in input order so that index n holds
	 * landmark n; the lip helpers read fixed indices 48 to 67 from it.
	 */
	private ArrayList<Point> face_landmask = new ArrayList<>();
	/**
	 * Holds the decoded photo, then the resized copy, then the mutable ARGB_8888 copy that canvas
	 * draws into and ivImage displays.
	 */
	private Bitmap bm;
	private ImageView mListView, look2, look3, look4, look5, look6, look7, look8, look9,
			look10, look11, look12, look13, look14, look15;
	private LinearLayout  button15;
	private ImageView org;
	private Canvas canvas;
	private ProgressDialog prgDialog;
	private AdView adView;
	private Toast t = null;
	int pixel = 0;
	Button back, save, leave, cancel;
	/**
	 * Brow coordinates captured in drawRect: the erase pair from landmark 19, x1/y1 from landmark
	 * 17 and x2 from landmark 21.
	 */
	int browRx_erase = 0, browLx_erase = 0;
	int browRy_erase = 0, browLy_erase = 0;
	int browRx1 = 0, browRy1 = 0;
	int browLx1 = 0, browLy1 = 0;
	int browRx2 = 0, browRy2 = 0;
	int browLx2 = 0, browLy2 = 0;
	/**
	 * Overlay bitmaps, decoded again on each drawRect call and then replaced by rotated or resized
	 * copies sized to the face.
	 */
	Bitmap fillBMPL,fillBMPL_l, fillBMP_blush,fillBMP_blushr, fillBMP_mascara, fillBMPe, fillBMP_eyemask, fillBMP_eyemaskr,fillBMP_lips,fillBMP_lips_up,fillBMP_lens;
	Bitmap lips_up;
	/**
	 * Eye tilt in degrees, recomputed for each eye inside drawRect.
	 */
	float angle;
	/**
	 * This field keeps its default 0 in the shown code; the blush angle at index 41 is held in a
	 * local of the same name, which is why the log at index 46 prints the field.
	 */
	int delta_xq;
	/**
	 * Vertical distance from landmark 38 up to landmark 36, set at index 39 and reused at index 45
	 * for the other lash height.
	 */
	int mid;
	float current_roattion = 0.0F;
	private static final String TAG = "MainActivity";
	private InterstitialAd interstitial;
	private Uri contentUri;
	private static final String IMAGE_DIRECTORY_NAME = "Mycam";
	private int i= 2;
	/**
	 * Public static flag, reset to 0 every time this screen is created.
	 */
	public static int finish_var = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		finish_var=0;


		mListView = (ImageView) findViewById(R.id.ivImage);
		 button15 = (LinearLayout) findViewById(R.id.buttons15);
		 // Must run after mListView is found, because drawRect sets the finished bitmap on it; on
		 // a load failure it calls finish, but onCreate still goes on wiring the views below.
		 ImageRecieving();
		// Look for AdView to populate
		 adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		// The interstitial is requested once here and again after every close, so a loaded ad can
		// be ready for the next save click.
		interstitial = new InterstitialAd(MainActivity6.this);
		interstitial.setAdUnitId(getResources().getString(R.string.intrestitial));
		requestNewInterstitial();
		interstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		// Shows the interstitial only if a load has already completed; otherwise this call does
		// nothing.
		load_ads();
		org = (ImageView) findViewById(R.id.org);
		org.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// i is set to 1 before leaving for MainActivity1.
				i=1;
				Intent intent=new Intent(MainActivity6.this,MainActivity1.class);
				startActivity(intent);
				finish();
			}
		});
		// Each thumbnail starts its own look activity and finishes this one, so pressing back from
		// the new look does not return here.
		look2 = (ImageView) findViewById(R.id.look2);
		look2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity2.class);
				startActivity(intent);
				finish();
			}
		});
		look3 = (ImageView) findViewById(R.id.look3);
		look3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity3.class);
				startActivity(intent);
				finish();
			}
		});
		look4 = (ImageView) findViewById(R.id.look4);
		look4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity4.class);
				startActivity(intent);
				finish();
			}
		});
		look5 = (ImageView) findViewById(R.id.look5);
		look5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity5.class);
				startActivity(intent);
				finish();
			}
		});
		look6 = (ImageView) findViewById(R.id.look6);
		// The thumbnail for this look is drawn as selected, and its click handler does nothing.
		look6.setBackgroundResource(R.drawable.selected_button_s);
		look6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// current look, nothing to do
			}
		});
		look7 = (ImageView) findViewById(R.id.look7);
		look7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity7.class);
				startActivity(intent);
				finish();
			}
		});
		look8 = (ImageView) findViewById(R.id.look8);
		look8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity8.class);
				startActivity(intent);
				finish();
			}
		});
		look9 = (ImageView) findViewById(R.id.look9);
		look9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity9.class);
				startActivity(intent);
				finish();
			}
		});
		look10 = (ImageView) findViewById(R.id.look10);
		look10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity10.class);
				startActivity(intent);
				finish();
			}
		});
		look11 = (ImageView) findViewById(R.id.look11);
		look11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity11.class);
				startActivity(intent);
				finish();
			}
		});
		look12 = (ImageView) findViewById(R.id.look12);
		look12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity12.class);
				startActivity(intent);
				finish();
			}
		});
		look13 = (ImageView) findViewById(R.id.look13);
		look13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity13.class);
				startActivity(intent);
				finish();
			}
		});
		look14 = (ImageView) findViewById(R.id.look14);
		look14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity14.class);
				startActivity(intent);
				finish();
			}
		});
		look15 = (ImageView) findViewById(R.id.look15);
		look15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(MainActivity6.this,MainActivity15.class);
				startActivity(intent);
				finish();
			}
		});
		Log.i(TAG, "onCreate: check with pre");

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back_action(MainActivity6.this);
			}
		});
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new saves task is created on each click because an AsyncTask instance can only
				// be executed once.
				load_ads();
				saves ws = new saves();
				ws.execute("");
			}
		});
		// The dialog cannot be cancelled, so the user cannot dismiss it while the save task is
		// running.
		prgDialog = new ProgressDialog(this);
		// Set Progress Dialog Text
		prgDialog.setMessage("Please wait...");
		// Set Cancelable as False
		prgDialog.setCancelable(false);
		autoSmoothScroll();
	}
	
	/* Horizontal scroll view */
	public void autoSmoothScroll() {
		final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv);
		// The 100 ms delay lets layout give the scroll view its width. For example, a width of
		// 1080 px scrolls 800 px right; a width under 280 gives a negative amount, which scrolls
		// left.
		hsv.postDelayed(new Runnable() {
			@Override
			public void run() {
				int move = hsv.getWidth();
				hsv.smoothScrollBy(move - 280, 0);
			}
		}, 100L);
	}
	
	/* load Ads */
	private void load_ads() {
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
	}

	private void requestNewInterstitial() {
		// The request carries the test-device id string exactly as written.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
				.build();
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
		int id = item.getItemId();

		// The settings item is consumed with no action; every other item goes to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Draws every overlay in one pass over the 68 landmarks. Each feature is drawn at the loop
	 * index of the last landmark it needs, so the draw order follows landmark order. It requires
	 * bm to be loaded and Rotate_screen.mylist to hold at least 68 entries, each an "x y" pair of
	 * integers. Otherwise get or parseInt throws. The result is set on ivImage and also returned
	 * wrapped in a BitmapDrawable.
	 */
	private BitmapDrawable drawRect() {

		
		// A fresh paint for each call. Its colour, alpha and blur are changed as the loop goes,
		// and it is then handed to the lip fills.
		wallpaint = new Paint();
		int blushx= 0;
		int blushy = 0;
		int blush2x = 0;
		int blush2y = 0;

		int x1 = 0, x2 = 0;
		int y1 = 0, y2 = 0;
		int Rx1 = 0, Ry2 = 0;
		
	        
		
		int lensRx1 = 0, lensRx2 = 0, lensRy1 = 0, lensRy2 = 0;
		int lensLx1 = 0, lensLx2 = 0, lensLy1 = 0, lensLy2 = 0;
		int lashLx1 = 0, lashLx2 = 0, lashLy2 = 0;
		int lashRx1 = 0, lashRx2 = 0, lashRy1 = 0, lashRy2 = 0;
		int shawdoRx1 = 0, shawdoRx2 = 0, shawdoRy1 = 0, shawdoRy2 = 0;
		int shawdoLx1 = 0, shawdoLx2 = 0, shawdoLy1 = 0, shawdoLy2 = 0;
		int lipsy1 = 0, lipsy2 = 0, lipsx1 = 0, lipsx2 = 0;
		int eyemaskx1 = 0, eyemaskx2 = 0, eyemasky1 = 0, eyemasky2 = 0;
		int eyemaskRx1 = 0, eyemaskRx2 = 0, eyemaskRy1 = 0, eyemaskRy2 = 0;

		int lx1 = 0, lx2 = 0, ly1 = 0, ly2 = 0, rotatingy = 0;

		float k1, k2, w1, h1, w2, h2;

		int height = 0, width = 0;

		// Resources are decoded on each call, so the overlays always start from their original
		// size before being fitted.
		fillBMPL = BitmapFactory.decodeResource(this.getResources(), R.drawable.empty);
		fillBMP_blush = BitmapFactory.decodeResource(this.getResources(), R.drawable.blush_6);
		fillBMP_lens = BitmapFactory.decodeResource(this.getResources(), R.drawable.empty);
		fillBMP_mascara = BitmapFactory.decodeResource(this.getResources(), R.drawable.empty);
		fillBMP_eyemask = BitmapFactory.decodeResource(this.getResources(), R.drawable.eye_mask11);
		fillBMP_eyemaskr = BitmapFactory.decodeResource(this.getResources(), R.drawable.eye_mask11r);
		fillBMP_lips= BitmapFactory.decodeResource(this.getResources(), R.drawable.lip_shine_new);
		fillBMP_lips_up= BitmapFactory.decodeResource(this.getResources(), R.drawable.lip_shine_new_up);
		fillBMPL_l = BitmapFactory.decodeResource(this.getResources(), R.drawable.empty);
		
		float resizeRatio = 1;
        // Runs only once getBitmap has loaded bm in ImageRecieving.
        int originalWidthBM = bm.getWidth();
        int reWidth = 512;
        // The height keeps the aspect ratio: 1024x768 gives 1024/768 = 1.333, and 512/1.333 rounds
        // to 384.
        int reHeight = Math.round(reWidth / ((float) bm.getWidth() / (float) bm.getHeight()));
        
        // Both sides must exceed 512, so a 2000x400 photo is left at full size with resizeRatio 1.
        if ( bm.getWidth() > 512 && bm.getHeight() > 512){
        	Log.d(TAG,"Resize Bitmap");
        	bm = getResizedBitmap(bm,reWidth , reHeight);
        	// Scale factor applied to every landmark. For example, an original width of 1024 gives
        	// 0.5, so a landmark at (301, 400) becomes (150, 200) after truncation.
        	resizeRatio = (float)bm.getWidth()/(float)originalWidthBM;
        	Log.d(TAG,"resizeRatio " + resizeRatio);
        }
		// Canvas needs a mutable bitmap, and decoded or scaled bitmaps may be immutable, so
		// drawing works on this copy.
		bm = bm.copy(Bitmap.Config.ARGB_8888, true);
		canvas = new Canvas(bm);
		Log.d("tag", "yes m here1----------------------");
        
        Log.d("tag", "yes m here2----------------------");
		
		String[] textSplited = null;
		
		// Landmarks arrive in original-photo pixels as space-separated strings; each is scaled by
		// resizeRatio and truncated to int.
		for (int i = 0; i < 68; i++) {

			String str = Rotate_screen.mylist.get(i);
			Log.d("TAG", "landmarkStr--------------------------------" + str);
			textSplited = str.split(" ");
			int Pointx = Integer.parseInt(textSplited[0]);
			int Pointy = Integer.parseInt(textSplited[1]);	
			
			int Pointx1 = (int)(Pointx *  resizeRatio);
        	int Pointy1 = (int)(Pointy * resizeRatio);
        	
        	Log.d("TAG", "PointtopX--------------------------------" + Pointx1);
        	Log.d("TAG", "PointtopY--------------------------------" + Pointy1);
			
			face_landmask.add(new Point(Pointx1, Pointy1));

			Log.i("Face", "Face Landmask Array ------------------------------: " + (face_landmask.size()));
			wallpaint.setColor(Color.WHITE);
			
			// Landmarks 1 and 16 give the two ends used to compute the blush angle.
			if (i == 1) {
				blushx = Pointx1;
				blushy = Pointy1;
			}
			if (i == 16) {
				blush2x = Pointx1;
				blush2y = Pointy1;
			}
			
			if (i == 2) {
				x1 = Pointx1;
				Log.d(TAG, "drawRect: point=x1++++++++=" + x1);
			}
			

			if (i == 31) {
				x2 = Pointx1;
				Log.d(TAG, "drawRect: point=x2++++++++**********=" + x2);
			}
		
			if (i == 4) {
				y1 = Pointy1;
			}
			
			// At index 41 every blush input is known: width from landmarks 2 to 31 and height from
			// 41 down to 4. For the angle, points 1 at (100,200) and 16 at (300,200) give
			// atan2(200,0) = 90°, then +90-180 = 0, so no rotation. The bitmap is rotated first
			// and then squeezed to (width+10) x (height+10), which must both be positive or
			// createScaledBitmap throws. Its top-left sits at (x1-20, y2).
			if (i == 41) {
				y2 = Pointy1;

				width = x2 - x1;
				height = (y1 - y2);

				float blushangle = (float) Math.toDegrees(Math.atan2(-(blushx - blush2x), blushy - blush2y));
				int delta_xq = (int) (blushangle + 90);
				delta_xq = delta_xq - 180;
				
				Log.i("tag","delta_X angle=" + delta_xq);
				fillBMP_blush = RotateBitmap(fillBMP_blush,  delta_xq);
				fillBMP_blush = getResizedBitmap(fillBMP_blush, width + 10, height + 10);
				canvas.drawBitmap(fillBMP_blush, x1 - 20, y2, wallpaint);
			}
			
			if (i == 16) {
				rotatingy = Pointy1;
			}
			if (i == 14) {
				Rx1 = Pointx1;
			}

			// Reuses the blush already sized at index 41, which the loop order guarantees. It is
			// mirrored and tilted by flip, then placed so it ends 15 px right of landmark 14, with
			// its top at landmark 46.
			if (i == 46) {
				Ry2 = Pointy1;

				Log.i("tag", "delta_X angleL=" + delta_xq);
				fillBMP_blush = RotateBitmap(fillBMP_blush, 0);

				// The x offset uses the unflipped width, while flip's extra rotation makes the
				// drawn bitmap slightly larger.
				canvas.drawBitmap(flip(fillBMP_blush), Rx1 - fillBMP_blush.getWidth() + 15, Ry2, wallpaint);
			}
			
			if (i == 37) {
				lensLx1 = Pointx1;
				lensLy1 = Pointy1;

			}
			if (i == 38) {
				lensLx2 = Pointx1;
			}
			// The lens box runs from landmark 37 to 38 horizontally and from 37 down to 41
			// vertically; both differences must be positive or the resize throws.
			if (i == 41) {
				lensLy2 = Pointy1;
				fillBMP_lens = getResizedBitmap(fillBMP_lens, lensLx2 - lensLx1, lensLy2 - lensLy1);
				canvas.drawBitmap(fillBMP_lens, lensLx1, lensLy1, wallpaint);
			}
			if (i == 43) {
				lensRx1 = Pointx1;
				lensRy1 = Pointy1;
			}
			if (i == 44) {
				lensRx2 = Pointx1;
			}
			// The second lens is scaled from the bitmap already resized for the first eye, not
			// from the decoded resource.
			if (i == 47) {
				lensRy2 = Pointy1;
				fillBMP_lens = getResizedBitmap(fillBMP_lens, lensRx2 - lensRx1, lensRy2 - lensRy1);
				canvas.drawBitmap(fillBMP_lens, lensRx1, lensRy1, wallpaint);
			}
			if (i == 36) {
				lashRx1 = Pointx1;
				lashRy1 = Pointy1;
				Log.i(TAG, "drawRect: lashr" + lashRy1);
			}
			if (i == 38) {
				lashRy2 = Pointy1;
			}
			// The lash box is (39.x - 36.x + 110) wide and (mid + 90) tall, shifted left by a
			// third of its width and centred vertically on landmark 36. For example, 36 at
			// (200,300), 38.y = 290 and 39.x = 260 give mid = 10, a 170x100 bitmap, and a draw at
			// (149, 250).
			if (i == 39) {
				lashRx2 = Pointx1;
				mid = lashRy1 - lashRy2;
				Log.i(TAG, "drawRect: mid" + mid);
				fillBMPL = getResizedBitmap(fillBMPL, lashRx2 - lashRx1+110, mid+90);
				canvas.drawBitmap(fillBMPL, lashRx1 - (fillBMPL.getWidth() / 3) + 5, lashRy1 - (fillBMPL.getHeight() / 2),
						wallpaint);

			}

			if (i == 42) {
				lashLx1 = Pointx1;
			}
			// The other lash spans landmarks 42 to 45, with its right edge at 45.x and its bottom
			// 5 px above 45.y. Math.max keeps the height at least 1 when mid is zero or negative,
			// which the resize would reject.
			if (i == 45) {
				lashLx2 = Pointx1;
				lashLy2 = Pointy1;
				Log.i(TAG, "drawRect: lashl" + lashLy2);
				fillBMPL_l= getResizedBitmap(fillBMPL_l, lashLx2 - lashLx1, Math.max(mid, 1));
				canvas.drawBitmap(fillBMPL_l, lashLx2 - fillBMPL_l.getWidth(), lashLy2 - (fillBMPL_l.getHeight() + 5),
						wallpaint);
			}
			if (i == 21) {
				shawdoRy1 = Pointy1;
			}
			if (i == 36) {
				shawdoRx1 = Pointx1;
				shawdoRy2 = Pointy1;
				Log.i(TAG, "drawRect: 37=" + Pointx1);
				Log.i(TAG, "drawRect: 37=" + Pointy1);
			}
			// Resizes fillBMP_mascara to span landmarks 36 to 39 (plus 7) across and from brow
			// point 21 down to eye point 36. shawdoRy3, the height halfway between them, is only
			// logged.
			if (i == 39) {
				shawdoRx2 = Pointx1;

				int shawdoRy3 = (shawdoRy2 - shawdoRy1) / 2;

				shawdoRy3 = shawdoRy2 - shawdoRy3;
				Log.i(TAG, "drawRect: 40Rx2=" + Pointx1);
				Log.i(TAG, "drawRect: 40Ry3=" + shawdoRy3);
				Log.i(TAG, "drawRect: 40Ry1=" + shawdoRy1);
				Log.i(TAG, "drawRect: 40Ry1 shawdoRx2 - shawdoRx1=" + (shawdoRx2 - shawdoRx1));
				Log.i(TAG, "drawRect: 40Ry1 shawdoRy2 - shawdoRy1=" + (shawdoRy2 - shawdoRy1));
				fillBMP_mascara = getResizedBitmap(fillBMP_mascara, shawdoRx2 - shawdoRx1+7, (shawdoRy2 - shawdoRy1));
			}
			if (i == 22) {
				shawdoLy1 = Pointy1;
			}
			if (i == 42) {
				shawdoLx1 = Pointx1;
				shawdoLy2 = Pointy1;
			}
			// Resized again from brow point 22 and eye points 42 and 45; the height is one less
			// than the gap and must stay positive.
			if (i == 45) {
				shawdoLx2 = Pointx1;
				fillBMP_mascara = getResizedBitmap(fillBMP_mascara, shawdoLx2-shawdoLx1+10, shawdoLy2 - shawdoLy1 - 1);

			}

			if (i == 19) {
				browRx_erase = Pointx1;
				browRy_erase = Pointy1;
			}

			if (i == 17) {
				browRx1 = Pointx1;
				browRy1 = Pointy1;
			}
			if (i == 21) {
				browRx2 = Pointx1;
			}
			if (i == 56) {
				lipsy1 = Pointy1;
				Log.i(TAG, "lips shiney1: " + lipsy1);
			}
			if (i == 48) {
				lipsx1 = Pointx1;
				Log.i(TAG, "lips shinex1: " + lipsx1);
			}
			if (i == 54) {
				lipsx2 = Pointx1;
				Log.i(TAG, "lips shinex2: " + lipsx2);
				Log.i(TAG, "lips shine:width " + (lipsx2 - lipsx1));
				Log.i(TAG, "lips shine:height " + (lipsy1 - lipsy2));
			}

			// Points 36, 37 and 39 feed the eye mask drawn at index 41. rotatingy, first set at
			// 16, is overwritten with 39.y here.
			if (i == 36) {
				eyemaskRx1 = Pointx1;
				eyemaskRy1 = Pointy1;
			}
			if (i == 37) {
				eyemaskRy2 = Pointy1;
			}
			if (i == 39) {
				rotatingy = Pointy1;
				eyemaskRx2 = Pointx1;
			}
			// The width scales the 36-to-39 gap by 900/345 (about 2.609) and the height scales the
			// 37-to-41 gap by 600/149 (about 4.027). A 50 px eye and a 10 px opening give w1 of
			// about 130.4 and h1 of about 40.3.
			if (i == 41) {
				int eyemaskRy3 = Pointy1;
				float density = getResources().getDisplayMetrics().density;
				k1 = 900 / (float) 345;
				Log.i(TAG, "eyemaskRx1:value of k1= " + k1);
				
				w2 = (eyemaskRx2 - eyemaskRx1);
				w1 = k1 * w2;

				Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
				Log.i(TAG, "eyemaskRx1:value of w2= " + w2);

				k2 = 600 / (float) 149;
				Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
				h2 = eyemaskRy3 - eyemaskRy2;
				h1 = k2 * h2;
				Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
				Log.i(TAG, "eyemaskRx1:value of h2= " + h2);
				Log.i(TAG, "eyemaskRx1:width " + (int) (density));
				// Tilt from 36 to 39: a level eye gives atan2(50,0) = 90 and a delta of 0. With 39
				// ten px higher, atan2(50,10) = 78.7, plus 90 gives 168.7, which truncates to 168,
				// and minus 180 gives -12.
				angle = (float) Math.toDegrees(Math.atan2(-(eyemaskRx1 - eyemaskRx2), eyemaskRy1 - rotatingy));
				angle += 90;
				int delta_x = (int) angle - 180;
				Log.i("Tag", "New Rotation1:------------ ," + delta_x);
				
				Log.i("Tag", "eyemaskr width:------------ ," + (delta_x + w1));
				
				
				
				// Larger masks grow by the full tilt magnitude plus fixed padding, smaller ones by
				// half of it. With w1 = 130.4 and delta -12, the sum 118.4 is not over 200, so
				// width = (int)136.4 = 136 and height = (int)46.3 = 46. Integer halving truncates
				// toward zero, so -5/2 = -2.
				if ((delta_x + w1) > 200) {
					if(delta_x < 0){
					fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 - delta_x + 10), (int) (h1 - delta_x + 30));
					}
					else{
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (delta_x + w1 + 10), (int) (delta_x + h1 + 28));
					}
					
				} else {
					if(delta_x < 0){
						fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (w1 - (delta_x / 2)), (int) (h1 - (delta_x / 2)));
						}
						else{
							fillBMP_eyemask = getResizedBitmap(fillBMP_eyemask, (int) (delta_x / ( 2) + w1), (int) (delta_x / (2) + h1));
						}
				}

				int widthBefore = fillBMP_eyemask.getWidth();
				int heightBefore = fillBMP_eyemask.getHeight();
				Log.i(TAG, "eyemaskRx1:width before rotation " + widthBefore);
				Log.i(TAG, "eyemaskRy1: height before rotation" + heightBefore);

				int q = fillBMP_eyemask.getWidth();
				int hq = fillBMP_eyemask.getHeight();
				int heightDiff = 0;
				int widthDiff = 0;
				int ratio = 900 / 288;
				double scaledWidth = (q / ratio);

				int ratio_top = 600 / 288;
				double scaledHeight = hq / ratio_top;

				widthDiff = (q / 2) - (widthBefore / 2);
				heightDiff = (hq / 2) - (heightBefore / 2);
				Log.i(TAG, "eyemaskRx1:width after rotation " + q);
				Log.i(TAG, "eyemaskRx1:heightDiff " + heightDiff);
				Log.i(TAG, "eyemaskRy1: height after rotation" + hq);
				// Post operations apply in sequence: first move the bitmap so a point near its
				// centre, chosen by the size offset, sits at the origin; then rotate about that
				// point; then move it onto landmark 36.
				Matrix matrix = new Matrix();
				matrix.reset();
				if (delta_x < -4) {

					if (q > 200) {
						// -width/2 is integer division after negation, so an odd width of 137
						// gives -68. With q = 136, hq = 46 and delta -12, the default branch
						// translates by (-51, -23).
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 40,
								-fillBMP_eyemask.getHeight() / 2 + 5);
						Log.i("tag", "eyemaskr200");
					} else if (q > 160) {
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 40, -fillBMP_eyemask.getHeight() / 2);
						Log.i("tag", "eyemaskr160");
					} else if (q > 150) {
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 30, -fillBMP_eyemask.getHeight() / 2);
						Log.i("tag", "eyemaskr150");
					} else {
						Log.i("tag", "eyemaskrdefault");
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 17, -fillBMP_eyemask.getHeight() / 2);
					}
				} else {

					if (q > 200) {
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 50, -fillBMP_eyemask.getHeight() / 2);
						Log.i("tag", "eyemaskrelse200");
					} else if (q > 160 && hq > 85) {
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 33, -fillBMP_eyemask.getHeight() / 2);
						Log.i("tag", "eyemaskrelse160");
					} else if (q > 160) {
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 40, -fillBMP_eyemask.getHeight() / 2);
						Log.i("tag", "eyemaskrelse160");
					} else if (q > 150) {
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 30, -fillBMP_eyemask.getHeight() / 2);
						Log.i("tag", "eyemaskrelse150");
					} else if (q > 110 && hq > 60) {
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 27, -fillBMP_eyemask.getHeight() / 2 + 3);
						Log.i("tag", "eyemaskrelse150");
					} else {
						matrix.postTranslate(-fillBMP_eyemask.getWidth() / 2 + 20, -fillBMP_eyemask.getHeight() / 2);
						Log.i("tag", "eyemaskrelsedefault");
					}
				}

				matrix.postRotate(delta_x);
				matrix.postTranslate(eyemaskRx1, eyemaskRy1);
				canvas.drawBitmap(fillBMP_eyemask, matrix, wallpaint);

			}
			if (i == 42) {
				eyemaskx1 = Pointx1;
				rotatingy = Pointy1;
			}
			if (i == 45) {
				eyemaskx2 = Pointx1;
				eyemasky1 = Pointy1;
			}
			if (i == 44) {
				eyemasky2 = Pointy1;
			}
			// Mirrors the index-41 mask for landmarks 42 to 46. The tilt runs from 42 to 45, and
			// the extra height in the first branch is 50 instead of 30.
			if (i == 46) {
				int eyemasky3 = Pointy1;
				float density = getResources().getDisplayMetrics().density;
				k1 = 900 / (float) 345;
				Log.i(TAG, "eyemaskRx1:value of k1= " + k1);
				// The width comes from points 42 and 45 of this eye, the height from points 44
				// and 46.
				w2 = (eyemaskx2 - eyemaskx1);
				w1 = k1 * w2;

				Log.i(TAG, "eyemaskRx1:value of w1= " + w1);
				Log.i(TAG, "eyemaskRx1:value of w2= " + w2);

				k2 = 600 / (float) 149;
				Log.i(TAG, "eyemaskRx1:value of k2= " + k2);
				h2 = eyemasky3 - eyemasky2;
				h1 = k2 * h2;

				Log.i(TAG, "eyemaskRx1:value of h1= " + h1);
				Log.i(TAG, "eyemaskRx1:value of h2= " + h2);
				Log.i(TAG, "eyemaskRx1:width " + (int) (density));

				angle = (float) Math.toDegrees(Math.atan2(-(eyemaskx1 - eyemaskx2), rotatingy - eyemasky1));
				angle += 90;
				int delta_x_l = (int) angle - 180;

				Log.i("Tag", "New Rotation:------------ " + (int)angle +","+ delta_x_l);
				
				
				
				Log.i("Tag", "New RotationL:------------ ," + delta_x_l);
				Log.i("Tag", "eyemaskL width:------------ ," + (delta_x_l + w1));
				
				
				if ((delta_x_l + w1) > 200) {
					Log.i("Tag", "eyemaskL:------------ in 1st condition");
					if(delta_x_l < 0){
						Log.i("Tag", "eyemaskL:------------ in 1st if condition");
					fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - delta_x_l + 10), (int) (h1 - delta_x_l + 50));
					}else{
						Log.i("Tag", "eyemaskL:------------ in 2st if condition");
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (delta_x_l + w1 + 10), (int) (delta_x_l + h1 + 28));
					}
					
				} else {
					Log.i("Tag", "eyemaskL:------------ in 1st else condition");
					if(delta_x_l < 0){
						Log.i("Tag", "eyemaskL:------------ in 2nd else condition");
						fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (w1 - (delta_x_l / 2)), (int) (h1 - (delta_x_l / 2)));
						}
						else{
							Log.i("Tag", "eyemaskL:------------ in 3rd else condition");
							fillBMP_eyemaskr = getResizedBitmap(fillBMP_eyemaskr, (int) (delta_x_l /( 2) + w1), (int) (delta_x_l / (2) + h1));
						}
				}
				int q = fillBMP_eyemaskr.getWidth();
				int hq = fillBMP_eyemaskr.getHeight();
				int ratio = 900 / 275;
				double scaledWidth = (q / ratio);

				int ratio_top = 600 / 288;
				double scaledHeight = hq / ratio_top;

				Log.i(TAG, "eyemaskLx1:height " + hq);
				Log.i(TAG, "eyemaskLx1:width " + q);
				Matrix matrix = new Matrix();

				matrix.reset();
				// These offsets are negative, so the pivot lies left of centre and lands on
				// landmark 45, the point the final translate targets.
				if (delta_x_l < 0) {
					Log.i(TAG, "eyemaskLx1:rotation < 0" + delta_x_l);
					if (q > 200) {
						matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 50,
								-fillBMP_eyemaskr.getHeight() / 2);
					} else if (q > 150 && hq > 85) {
						matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 27,
								-fillBMP_eyemaskr.getHeight() / 2);
						Log.i(TAG, "eyemaskLx1:else > 150 &");
					} else if (q > 125) {
						matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 27,
								-fillBMP_eyemaskr.getHeight() / 2 + 2);
					} else if (q > 110) {
						matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 27,
								-fillBMP_eyemaskr.getHeight() / 2);
					} else {
						matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 20,
								-fillBMP_eyemaskr.getHeight() / 2);
					}
				} else {
					Log.i(TAG, "eyemaskLx1:rotation > 0" + delta_x_l);
					if (q > 200) {
						matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 50,
								-fillBMP_eyemaskr.getHeight() / 2);
					} else if (q > 130) {
						matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 30,
								-fillBMP_eyemaskr.getHeight() / 2);
					}

					else {
						matrix.postTranslate(-fillBMP_eyemaskr.getWidth() / 2 - 20,
								-fillBMP_eyemaskr.getHeight() / 2);
					}
				}

				matrix.postRotate(delta_x_l);
				matrix.postTranslate(eyemaskx2, eyemasky1);
				canvas.drawBitmap(fillBMP_eyemaskr, matrix, wallpaint);

			}
			// lx/ly pairs alternate as the previous point, so each index from 55 to 60 draws one
			// segment from the previous landmark, tracing 54 through 60.
			if (i == 54) {
				lx1 = Pointx1;
				ly1 = Pointy1;
			}
			if (i == 55) {
				lx2 = Pointx1;
				ly2 = Pointy1;

				wallpaint.setStrokeWidth(1);
				// The blur filter stays on wallpaint for every later draw, including the lip fills
				// after the loop.
				wallpaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
				canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
			}
			if (i == 56) {
				lx1 = Pointx1;
				ly1 = Pointy1;

				canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);
			}
			if (i == 57) {
				lx2 = Pointx1;
				ly2 = Pointy1;
				canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);
			}
			if (i == 58) {
				lx1 = Pointx1;
				ly1 = Pointy1;
				canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);

			}
			if (i == 59) {
				lx2 = Pointx1;
				ly2 = Pointy1;
				canvas.drawLine(lx1, ly1, lx2, ly2, wallpaint);

			}
			if (i == 60) {
				lx1 = Pointx1;
				ly1 = Pointy1;
				canvas.drawLine(lx2, ly2, lx1, ly1, wallpaint);
			}

		}

		if (face_landmask.size() != 0) {
			Log.i(TAG, "face land size");

			canvas = new Canvas(bm);
			// setAlpha must follow setColor, because setColor replaces the alpha with the colour's
			// own opaque value; 99 of 255 is about 39% opacity.
			wallpaint.setColor(Color.parseColor("#cf8fe5"));
			wallpaint.setAlpha(99);

			// Lower lip first, then upper, both filled with the same blurred, translucent paint.
			lips_Downcolor(wallpaint, canvas);
			lips_Upercolor(wallpaint, canvas);

		}

		mListView.setImageBitmap(bm);
		return new BitmapDrawable(getResources(), bm);

	}

	/**
	 * Filtered rotation; the result is sized to the rotated bounds, so a 100x50 bitmap turned by
	 * 90 becomes 50x100.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle) {

		Matrix matrix = new Matrix();
		matrix.preRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}

	/**
	 * Mirrors left to right and then tilts by -10 degrees, unfiltered; the output grows to fit the
	 * rotated bounds.
	 */
	public Bitmap flip(Bitmap d) {
		Matrix m = new Matrix();
		m.setScale(-1, 1);
		d = Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
		d = rotate(d, -10);
		return d;
	}

	/** Helper method that returns a rotated version of the given bitmap. */
	public Bitmap rotate(Bitmap d, int val) {
		Matrix m = new Matrix();
		m.setRotate(val);
		return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), m, false);
	}
	/**
	 * Shared paint created in drawRect; its state at the time a helper is called decides how that
	 * helper's path is filled.
	 */
	private Paint wallpaint;
	/**
	 * Rebuilt from scratch by each path helper, so only the most recent path is kept.
	 */
	private Path lipsup_path;
	/**
	 * Joins outer upper-lip points 48 to 54 and closes them back to 48 with a straight chord; the
	 * second list stays empty, so its loop adds nothing.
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
	 * Closed polygon through brow landmarks 17 to 21, filled with the given paint.
	 */
	private void EyeBroRight(Paint paint, Canvas canvas) {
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

	}private void EyeBroLeft(Paint paint, Canvas canvas) {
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
	 * Builds a ring-shaped upper lip: forward along the outer edge 48 to 54, back along the inner
	 * edge 64 to 60, then close to 48, so the inner mouth area is left unfilled.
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
	 * Traces 64, 54, the outer lower edge 55 to 59, then 60, 48, 60, the inner edge 67, 66, 65,
	 * and 54 before closing to 64. The 60-48-60 spur encloses no area, so the fill covers only the
	 * band between the outer and inner lower edges.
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
			Log.i("Face 2", lipsPtdown1.size() + "," + lipsPtdown2.size() + "," + lipsPtdown3.size() + ","+ lipsPtdown4.size());
			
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
			for (int k = lipsPtdown4.size()-1; k >= 0 ; k--) {
				Point pt5 = lipsPtdown4.get(k);
				

				lipsdown_path.lineTo(pt5.x, pt5.y);
			}
			
			Point pt5 = lipsPtdown2.get(1);
			lipsdown_path.lineTo(pt5.x, pt5.y);
			lipsdown_path.close();
			canvas.drawPath(lipsdown_path, paint);
			
			Log.i("Face 3", lipsPtdown1.size() + "," + lipsPtdown2.size() + "," + lipsPtdown3.size() + ","+ lipsPtdown4.size());

		}
	/**
	 * Must run after mListView is found in onCreate, since drawRect sets the image on it. An
	 * IOException is printed and closes the screen without drawing.
	 */
	private void ImageRecieving() {
		// Rotate_screen.contentUri must already be set; getPath is called on it before the try.
		Log.i(TAG, "ImageRecieving:" + Rotate_screen.contentUri.getPath());
		try {
			bm = MediaStore.Images.Media.getBitmap(MainActivity6.this.getContentResolver(), Rotate_screen.contentUri );
		} catch (IOException e) {
			e.printStackTrace();
			finish();
			return;
		}
		// drawRect runs only when decoding succeeded; the early return skips it otherwise.
		drawRect();
	}
	
	public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {

		// Filtered scaling; Bitmap.createScaledBitmap throws IllegalArgumentException when either
		// size is zero or negative.
		return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);

	}
	public void drawPolygon(ArrayList<Point> point, Canvas can) {

		Paint wallpaint = new Paint();
		wallpaint.setColor(Color.BLUE);
		wallpaint.setStyle(Paint.Style.FILL);
		wallpaint.setAlpha(100);
		// With no moveTo, the path starts at (0,0) and runs through each point; filling closes it
		// back to that start.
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
		// super is not called, so the back key goes through the confirmation dialog instead of
		// finishing directly.
		back_action(MainActivity6.this);

	}

	private void back_action(Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.back_action);

		leave = (Button) dialog.findViewById(R.id.btn_leave);
		cancel = (Button) dialog.findViewById(R.id.btn_cancel);

		leave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing start_screen
				// in the task and brings that one forward.
				Intent i = new Intent(MainActivity6.this,start_screen.class); 
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(i); 
				dialog.dismiss();
			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
    
    private void ShareIntent()
    {
	    
    	// contentUri is set by saveBitmap, and this runs only after a successful save, so it
    	// points at the file just written.
    	Uri imageUri = Uri.parse(contentUri.toString());
          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("image/jpeg");
          shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
          startActivity(Intent.createChooser(shareIntent, "Share"));
    }
    
    /**
     * Shows a blocking progress dialog, saves the displayed image in the background, then reports
     * the result and, when the file was written, opens the share chooser.
     */
    private class saves extends AsyncTask<String, Void, Boolean> {
        /**
         * Before starting background thread Show Progress Dialog
         */
    	
    	
    	saves() {
            super();
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // save.
            prgDialog.show();
        }

        /**
         * Saves a snapshot of the image in a background thread
         */
        @Override
        protected Boolean doInBackground(String... args) {
            // Runs off the UI thread, which is why the view copy goes through a helper that posts
            // to the UI thread.
            return getScreenSnapShot();
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(Boolean result) {
        
        	// onPostExecute runs on the UI thread, so the dialog and toast can be touched here.
        	if (prgDialog.isShowing()) {
                prgDialog.dismiss();
            }
        	t = Toast.makeText(getApplicationContext(),
					result ? "Your image has been saved successfully" : "Your image could not be saved",
					Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
			if (result) ShareIntent();
        	
        }
    }
    
    /**
     * Captures ivImage through its drawing cache on the UI thread, with pauses of 1, 1.5 and 2
     * seconds on this thread, then saves the copy. Returns whether the save succeeded.
     */
    boolean getScreenSnapShot()
    {
        View content = findViewById(R.id.ivImage);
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
        Bitmap myBitmap = MainActivity1.copyOnUiThread(this, content);
        try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}      
		// Short-circuits, so saveBitmap is never called with a null bitmap.
		return myBitmap != null && saveBitmap(myBitmap);
    }
    
    /**
     * Writes a JPEG at quality 100 to Pictures/Mycam and asks the media scanner to index it. A
     * failed mkdirs is only logged; a failed write returns false, before contentUri is set.
     */
    public boolean saveBitmap(Bitmap bitmap) {
    	File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
			}
		}
		// The name has one-second resolution; two saves within the same second reuse a filename,
		// and FileOutputStream overwrites the earlier file.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		
		
		String filepath = mediaStorageDir.getPath() + File.separator
				+ "IMG_" + timeStamp + ".jpg";
    	
        File imagePath = new File(filepath);
        // Try-with-resources closes the stream on both success and failure.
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
        Intent mediaScanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// Set only after the write succeeds, so ShareIntent never sees a URI for a failed save
		// from this call.
		contentUri = Uri.fromFile(imagePath);
		mediaScanIntent.setData(contentUri);
		
		// Asks the media scanner to index the new file so it shows up in gallery apps.
		sendBroadcast(mediaScanIntent);
		return true;
    }

}
