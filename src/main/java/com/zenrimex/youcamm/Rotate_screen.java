package com.zenrimex.youcamm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import facelandmarks.FaceLandmarkDetector;

/**
 * Finds the face landmarks of the chosen photo, then opens the original-photo screen. The look
 * screens read the photo from contentUri and the 68 landmarks from mylist, as "x y" strings.
 */
public class Rotate_screen extends AppCompatActivity {
    public static Uri contentUri;
    public static ArrayList<String> mylist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentUri = getIntent().getData();
        try {
            // Loaded the same way as the looks load it, so the landmarks fit the image they paint.
            Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentUri);
            mylist.clear();
            for (Point point : FaceLandmarkDetector.detect(bm)) {
                mylist.add(point.x + " " + point.y);
            }
            startActivity(new Intent(Rotate_screen.this, MainActivity1.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
