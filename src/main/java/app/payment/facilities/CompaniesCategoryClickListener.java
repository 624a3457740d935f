/*
 * Click handler on the companies screen that goes back to the facilities category screen. It
 * starts that screen from the held activity with clear-top and clear-task flags and adds no
 * extras, so the category screen gets nothing from this screen.
 */
package app.payment.facilities;

import android.content.Intent;
import android.view.View;

import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesCompanies;

public class CompaniesCategoryClickListener implements View.OnClickListener {
    public final GeneralFacilitiesCompanies companies;

    public CompaniesCategoryClickListener(GeneralFacilitiesCompanies companies) {
        this.companies = companies;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.companies, GeneralFacilitesCategory.class);
        i.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.companies.startActivity(i);
    }
}
