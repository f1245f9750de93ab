package com.rendavel.photowriter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The settings screen opened from the menu. No code reads a setting, so it holds none.
 */
public class Settingctivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Settings");
    }
}
