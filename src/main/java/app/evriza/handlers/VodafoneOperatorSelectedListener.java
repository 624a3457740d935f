/*
 * Spinner listener that reloads Vodafone card types each time an operator is picked. It installs a
 * new LoadingDialog on the activity, looks up the selected operator's code in operatorItems and
 * enqueues getCardType with a VodafoneCardTypesCallback.
 */
package app.evriza.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;

import app.utils.LoadingDialog;

public class VodafoneOperatorSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ChargeVodafoneMard activity;

    public VodafoneOperatorSelectedListener(ChargeVodafoneMard activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        activity.progressHelper = new LoadingDialog(activity);
        this.activity.progressHelper.setLoading(false);
        // The index comes from the spinner's selected item id, not the position argument i, so
        // item ids must equal positions in operatorItems.
        String operatorCode = this.activity.operatorItems.get(Integer.parseInt(this.activity.valuesSpinner.getSelectedItemId() + "")).code;
        // true tells VodafoneCardTypesCallback that this load came from a user selection.
        activity.apiService.getCardType(operatorCode).enqueue(new VodafoneCardTypesCallback(activity, true));

    }

    /**
     * Clearing the selection does nothing, so card types from the last pick remain in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
