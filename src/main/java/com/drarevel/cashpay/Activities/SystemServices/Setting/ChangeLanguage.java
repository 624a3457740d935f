/*
 * Settings screen for choosing between Arabic and English. It checks the radio button that matches
 * the "key_lang" value stored in the private "lang" preferences. The back area and the done button
 * are handed to listeners built with this activity, which can reach its public views.
 */
package com.drarevel.cashpay.Activities.SystemServices.Setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.listeners.LanguageHomeClickListener;
import app.listeners.LanguageSaveClickListener;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

/**
 * Activity that responsible for language that to be used
 */
public class ChangeLanguage extends BaseActivity {
    public LinearLayout backLayout;
    public RadioButton arabicButton;
    public RadioButton englishButton;
    public Button doneButton;
    public RadioGroup languageGroup;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);

        titleView = findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        languageGroup = findViewById(R.id.radioGroup);
        arabicButton = findViewById(R.id.lang_arabic);
        englishButton = findViewById(R.id.lang_english);
        doneButton = findViewById(R.id.done_chang_lang);

        titleView.setText(getResources().getString(R.string.change_language));

        ///////// check lang selected
        SharedPreferences preferencesLang = getSharedPreferences("lang", Context.MODE_PRIVATE);
        // A missing key reads as "ar", so a first visit shows Arabic checked. Any stored value
        // other than "en" or "ar" matches neither branch and leaves both buttons as the layout set
        // them.
        if (preferencesLang.getString("key_lang", "ar").equals("en")) {
            arabicButton.setChecked(false);
            englishButton.setChecked(true);
        } else if (preferencesLang.getString("key_lang", "ar").equals("ar")) {
            arabicButton.setChecked(true);
            englishButton.setChecked(false);
        }


        backLayout.setOnClickListener(new LanguageHomeClickListener(ChangeLanguage.this));

        doneButton.setOnClickListener(new LanguageSaveClickListener(ChangeLanguage.this));

    }
}
