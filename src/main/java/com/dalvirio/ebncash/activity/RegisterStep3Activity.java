/*
 * Shows the third registration step's layout and nothing more; it binds no views and handles no
 * input.
 */
package com.dalvirio.ebncash.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvirio.ebncash.R;

public class RegisterStep3Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step3);
    }
}
