/*
 * Result screen that inflates activity_result and hands this activity to ResultHomeClickListener
 * for its exit button. Nothing else happens on creation.
 */
package com.drarevel.cashpay.Activities;

import android.os.Bundle;
import android.widget.Button;

import app.home.listeners.ResultHomeClickListener;

import com.drarevel.cashpay.R;

public class Result extends BaseActivity {

    public Button exitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        exitButton = findViewById(R.id.exit);

        exitButton.setOnClickListener(new ResultHomeClickListener(this));
    }
}
