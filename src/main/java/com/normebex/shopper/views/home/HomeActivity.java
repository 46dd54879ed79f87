package com.normebex.shopper.views.home;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The home screen. */
public class HomeActivity extends AppCompatActivity {

    public static void start(Activity activity, Intent intent) {
        Intent home = new Intent(activity, HomeActivity.class);
        if (intent != null) {
            home.putExtras(intent);
        }
        activity.startActivity(home);
    }
}
