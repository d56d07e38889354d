package com.obrelin.startplustvshow.localad;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrelin.startplustvshow.R;

/**
 * The thank-you screen that back on the main screen opens. Leaving it closes the app: the start
 * screen, still open underneath, finishes on ACTION_CLOSE.
 */
public class Star_Plus_App_Thanku extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanku);
    }

    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent(Star_Plus_StartActivity.ACTION_CLOSE).setPackage(getPackageName()));
        finish();
    }
}
