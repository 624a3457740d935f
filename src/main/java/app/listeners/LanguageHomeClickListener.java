/*
 * Leaves the ChangeLanguage screen for Home without saving any language choice.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ChangeLanguage;

public class LanguageHomeClickListener implements View.OnClickListener {
    public final ChangeLanguage activity;

    public LanguageHomeClickListener(ChangeLanguage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Home.class);
        // These are the same flags LanguageSaveClickListener uses, so leaving with or without
        // saving reaches Home the same way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
