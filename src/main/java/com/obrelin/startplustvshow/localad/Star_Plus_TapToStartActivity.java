/*
 * Shows the tap-to-start layout; a tap on btn_tapToStart starts Star_Plus_MainActivity and
 * finishes this screen.
 */
package com.obrelin.startplustvshow.localad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.obrelin.startplustvshow.R;
import com.obrelin.startplustvshow.activity.Star_Plus_MainActivity;

/**
 * The screen between the start screen and the main screen: a tap leads on to the main screen.
 */
public class Star_Plus_TapToStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);

        Button btn_tapToStart = findViewById(R.id.btn_tapToStart);
        btn_tapToStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Star_Plus_TapToStartActivity.this, Star_Plus_MainActivity.class));
                // Finishing here means back from the main screen skips this screen and returns to
                // whatever lies beneath it in the back stack.
                finish();
            }
        });
    }
}
