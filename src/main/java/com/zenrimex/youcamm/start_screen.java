package com.zenrimex.youcamm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen: picks a photo and hands it to Rotate_screen. Leaving a look screen returns
 * here.
 */
public class start_screen extends AppCompatActivity {
    private static final int PICK_PHOTO = 1;
    Button choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_screen);
        choose = (Button) findViewById(R.id.choose_photo);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    /**
     * A cancelled pick returns no photo, and the user stays here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(start_screen.this, Rotate_screen.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }
}
