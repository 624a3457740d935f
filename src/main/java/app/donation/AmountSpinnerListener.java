/*
 * Reacts to a choice in the donation-type spinner of a FoodBankFragment by writing the choice into
 * the fragment's shared fields and setting up its value field. Positions 0 to 5 and 10 put a fixed
 * amount in the field, lock it, and store the same text in paymentMethod. Positions 6 to 9 clear
 * and unlock the field for numeric entry, and EgyptSubmitListener later reads the typed text into
 * paymentMethod when the user submits.
 */
package app.donation;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

public class AmountSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener
{
  public final FoodBankFragment host;

  public AmountSpinnerListener(FoodBankFragment container) {
    host = container;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // phoneNumber gets the 1-based position as text, so position 0 gives "1" and position 10 gives
    // "11".
    host.phoneNumber = position + 1 + "";
    // Assumes donationTypes has an entry at every position the spinner can report; a shorter list
    // throws IndexOutOfBoundsException here.
    host.paymentProgress = host.donationTypes.get(position);

    if (position == 0) {
      host.valueInput.setText("150");
      host.valueInput.setFocusableInTouchMode(false);
      host.valueInput.setEnabled(false);

      host.paymentMethod = "150";
    } else if (position == 1) {
      host.valueInput.setText("130");
      host.valueInput.setFocusableInTouchMode(false);
      host.valueInput.setEnabled(false);

      host.paymentMethod = "130";
    } else if (position == 2) {
      host.valueInput.setText("35");
      host.valueInput.setFocusableInTouchMode(false);
      host.valueInput.setEnabled(false);

      host.paymentMethod = "35";
    } else if (position == 3) {
      host.valueInput.setText("27000");
      host.valueInput.setFocusableInTouchMode(false);
      host.valueInput.setEnabled(false);

      host.paymentMethod = "27000";
    } else if (position == 4) {
      host.valueInput.setText("23800");
      host.valueInput.setFocusableInTouchMode(false);
      host.valueInput.setEnabled(false);

      host.paymentMethod = "23800";
    } else if (position == 5) {
      host.valueInput.setText("3400.0");
      host.valueInput.setFocusableInTouchMode(false);
      host.valueInput.setEnabled(false);

      host.paymentMethod = "3400.0";
    } else if (position == 6) {
      // Unlike the fixed cases, paymentMethod is left as it was; clearing and enabling the field
      // lets the user type an amount, limited to digits by TYPE_CLASS_NUMBER.
      host.valueInput.setText("");
      host.valueInput.setFocusableInTouchMode(true);
      host.valueInput.setEnabled(true);
      host.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else if (position == 7) {
      host.valueInput.setText("");
      host.valueInput.setFocusableInTouchMode(true);
      host.valueInput.setEnabled(true);
      host.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else if (position == 8) {
      host.valueInput.setText("");
      host.valueInput.setFocusableInTouchMode(true);
      host.valueInput.setEnabled(true);
      host.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    } else if (position == 9) {
      host.valueInput.setText("");
      host.valueInput.setFocusableInTouchMode(true);
      host.valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
      host.valueInput.setEnabled(true);
    } else if (position == 10) {
      host.valueInput.setText("120");
      host.valueInput.setFocusableInTouchMode(false);
      host.valueInput.setEnabled(false);

      host.paymentMethod = "120";
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
