package com.drarevel.cashpay.Activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Base of the app's screens: applies the language that ChangeLanguage saved (preferences "lang",
 * key "key_lang", default "ar") to each screen it creates.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so the screen is built with the saved language. Without
        // a saved choice it uses "ar".
        String lang = getSharedPreferences("lang", MODE_PRIVATE).getString("key_lang", "ar");
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Layout direction follows the locale, so "ar" gives right-to-left layouts.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        super.onCreate(savedInstanceState);
    }
}
