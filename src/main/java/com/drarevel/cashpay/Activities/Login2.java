/*
 * Activity that only inflates activity_login2 on creation, with no fields or listeners.
 */
package com.drarevel.cashpay.Activities;

import android.os.Bundle;

import com.drarevel.cashpay.R;

public class Login2 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
    }
}
