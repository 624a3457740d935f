/*
 * Shows the tuition-expense category menu: seven cards, each opening its own payment flow through
 * a dedicated click listener, plus a back control. Before wiring the listeners, onCreate reads a
 * string set from the "pref_privilage" preferences and hides any card whose service id is paired
 * with the flag "false". A card stays visible when no set is stored, when its id is absent, or
 * when its flag is anything else.
 */
package com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.payment.tuition.AchievementSchoolClickListener;
import app.payment.tuition.ExamFeeClickListener;
import app.payment.tuition.ExhaustionAbsenceClickListener;
import app.payment.tuition.HomeClickListener;
import app.payment.tuition.MinistryEducationClickListener;
import app.payment.tuition.PayOramnaClickListener;
import app.payment.tuition.TeacherEnrollmentFeeClickListener;
import app.payment.tuition.UniversityCategoryClickListener;
import app.util.ViewUtils;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * The view fields are assigned in onCreate and are null before it runs; every listener is built
 * with the activity itself.
 */
public class CategoryTuitionExpenses extends BaseActivity {

    public LinearLayout backLayout;

    public CardView
            examFeeCard,
            universityExpensesCard,
            ministryOfEducationCard,
            exhaustionAbsenceCard,
            enrollmentTeachersCard,
            japaneseSchoolAchievementCard,
            ormanExpensesCard;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_scholastic_expenses);

        ministryOfEducationCard =  findViewById(R.id.TheMinistryofEducation);

        titleView =  findViewById(R.id.titleToolbar);
        backLayout = findViewById(R.id.back);
        examFeeCard =  findViewById(R.id.ExamFee);
        universityExpensesCard =  findViewById(R.id.universityExpenses);
        exhaustionAbsenceCard =  findViewById(R.id.exhaustionAbsence);
        enrollmentTeachersCard =  findViewById(R.id.Fee_enrollment_teachers);
        japaneseSchoolAchievementCard =  findViewById(R.id.japanese_school_achievement);
        ormanExpensesCard =  findViewById(R.id.ormanExpenses);

        titleView.setText(getResources().getString(R.string.ScholasticExpenses));

        // The preference file name and the "arr_priviliage" key must match, character for
        // character, whatever stored the privilege set; getStringSet returns the null default when
        // nothing is stored under that key.
        SharedPreferences tutionServices = getSharedPreferences("pref_privilage", MODE_PRIVATE);
        Set<String> servicesSet= tutionServices.getStringSet("arr_priviliage", null);
        // Starting from an empty list means the loop below runs zero times when no set is stored,
        // so all seven cards keep their layout visibility.
        ArrayList<String> servicesIdList = new ArrayList<>();
        if (servicesSet != null) {
            servicesIdList = new ArrayList<>(servicesSet);
        }

        // each entry holds a service id (its digits) and a flag (the other characters)
        for (int i = 0; i < servicesIdList.size(); i++) {
            String entry = servicesIdList.get(i);
            String flag = "";

            // For an entry such as "217false" the digits give id "217" and the remaining letters
            // form the flag; an entry of only digits leaves the flag empty, so that card is never
            // hidden.
            for (int j = 0; j < entry.length(); j++) {
                if (!Character.isDigit(entry.charAt(j))) {
                    flag = ViewUtils.appendCharAt(entry, j, ViewUtils.startBuilder(flag));
                }
            }
            // The regex drops every non-digit wherever it sits, so scattered digits join together:
            // "2a17false" also yields "217".
            String id = servicesIdList.get(i).replaceAll("[^0-9]", "");

            // String.equals is case-sensitive, so only the exact flag "false" hides a card;
            // "False" or "false " keeps it shown. Each hard-coded id maps to one card, and a
            // repeated entry just sets GONE again.
            if (id.equals("217") && flag.equals("false")) {
                ministryOfEducationCard.setVisibility(View.GONE);
            } else if (id.equals("258") && flag.equals("false")) {
                examFeeCard.setVisibility(View.GONE);
            } else if (id.equals("293") && flag.equals("false")) {
                universityExpensesCard.setVisibility(View.GONE);
            } else if (id.equals("322") && flag.equals("false")) {
                exhaustionAbsenceCard.setVisibility(View.GONE);
            } else if (id.equals("360") && flag.equals("false")) {
                enrollmentTeachersCard.setVisibility(View.GONE);
            } else if (id.equals("361") && flag.equals("false")) {
                japaneseSchoolAchievementCard.setVisibility(View.GONE);
            } else if (id.equals("370") && flag.equals("false")) {
                ormanExpensesCard.setVisibility(View.GONE);
            }
        }

        // Listeners are attached to hidden cards too; a GONE view takes no taps, so a hidden
        // service cannot be opened from this screen.
        backLayout.setOnClickListener(new HomeClickListener(this));
        ministryOfEducationCard.setOnClickListener(new MinistryEducationClickListener(this));
        examFeeCard.setOnClickListener(new ExamFeeClickListener(this));
        universityExpensesCard.setOnClickListener(new UniversityCategoryClickListener(this));
        exhaustionAbsenceCard.setOnClickListener(new ExhaustionAbsenceClickListener(this));
        enrollmentTeachersCard.setOnClickListener(new TeacherEnrollmentFeeClickListener(this));
        japaneseSchoolAchievementCard.setOnClickListener(new AchievementSchoolClickListener(this));
        ormanExpensesCard.setOnClickListener(new PayOramnaClickListener(this));
    }

}
