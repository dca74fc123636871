/*
 * Shows the activity_band_mobile layout in a plain AppCompatActivity, with no fields, listeners or
 * results.
 */
package com.torlavel.more.breaker.ui.account;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torlavel.more.breaker.R;

public class BandMobileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_mobile);
    }
}
