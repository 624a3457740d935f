/*
 * Saves the language chosen in ChangeLanguage's radio group to the "lang" shared preferences under
 * "key_lang", then opens Home. The English button stores "en" and the Arabic button stores "ar",
 * and each shows a done toast.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ChangeLanguage;
import com.drarevel.cashpay.R;

public class LanguageSaveClickListener implements View.OnClickListener {
    public final ChangeLanguage activity;

    public LanguageSaveClickListener(ChangeLanguage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = activity.languageGroup.getCheckedRadioButtonId();
        // With no button checked, getCheckedRadioButtonId returns -1, so neither branch matches,
        // nothing is stored and no toast shows, yet Home still opens.
        if (id == R.id.lang_english) {
            SharedPreferences prefs = activity.getSharedPreferences("lang", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_lang", "en");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the Home start below does not wait for the write.
            editor.apply();
            Toast.makeText(activity, activity.getResources().getString(R.string.done_change), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.lang_arabic) {
            SharedPreferences prefs2 = activity.getSharedPreferences("lang", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putString("key_lang", "ar");
            editor2.apply();
            Toast.makeText(activity, activity.getResources().getString(R.string.done_change), Toast.LENGTH_SHORT).show();
        }

        // Home opens on every click, whichever branch ran.
        Intent intent = new Intent(activity, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
