/*
 * Settings screen for choosing a Bluetooth or wireless printer. It reads the saved printer type
 * through SessionManager and checks the matching radio button. The back area and the done button
 * are given to listeners built with this activity, which can reach its public views.
 */
package com.drarevel.cashpay.Activities.SystemServices.Setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.listeners.PrinterHomeClickListener;
import app.listeners.PrinterSaveClickListener;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

/**
 * Act to decide the type of the printer
 */
public class ChangePrinter extends BaseActivity {
    public LinearLayout backLayout;
    public RadioButton bluetoothButton, wirelessButton;
    public Button doneButton;
    public RadioGroup printerGroup;
    public SessionManager prefManager;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_printer);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        doneButton = findViewById(R.id.done_choosePrinter);
        printerGroup = findViewById(R.id.radioGroupPrinter);
        bluetoothButton = findViewById(R.id.bluetooth_printer);
        wirelessButton = findViewById(R.id.wirless_printer);

        titleView.setText(getResources().getString(R.string.change_type));

        // check printer type selected
        prefManager = new SessionManager(this);
        // Only the exact strings "bluetooth" and "wireless" select a button; any other value
        // leaves both buttons as the layout defines them. Because equals is called on the returned
        // value, getPrinterType must not return null here.
        if (prefManager.getPrinterType().equals("bluetooth")) {
            bluetoothButton.setChecked(true);
            wirelessButton.setChecked(false);
        } else if (prefManager.getPrinterType().equals("wireless")) {
            wirelessButton.setChecked(true);
            bluetoothButton.setChecked(false);
        }

        backLayout.setOnClickListener(new PrinterHomeClickListener(ChangePrinter.this));

        doneButton.setOnClickListener(new PrinterSaveClickListener(ChangePrinter.this));

    }
}
