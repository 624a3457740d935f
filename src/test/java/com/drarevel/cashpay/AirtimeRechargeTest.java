/*
 * Drives mobile airtime recharge from Home's tile through operator choice, inquiry, cost dialog,
 * payment and printing. It checks the screens, the server's credit and recorded operations, and
 * the printed receipt. The helpers chain in order: openRecharge reaches EvriZa, inquire fills the
 * form and returns the cost dialog, and pay confirms and returns the print question. Tests cover
 * the built-in printer, a paired Bluetooth printer, and refusals from both the app and the server.
 */
package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZa;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.cashpay.Activities.Result;

import app.printer.device.DevicePrinter;
import net.posprinter.service.PosprinterService;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Mobile airtime recharge from Home's tile to the printed receipt and the Result screen. */
public class AirtimeRechargeTest extends AppTestBase {

    /** Logs in, taps Air_charging on Home and the operator's tile, and returns the EvriZa screen. */
    private EvriZa openRecharge(String centre, String user, String password, int operator) {
        Activity home = logIn(centre, user, password);
        tapTile(home, R.id.recycle_home, home.getString(R.string.Air_charging));
        Activity category = Screens.next(home);
        assertTrue(category instanceof EvriZaCategory);
        // operator is a string resource id whose text labels the operator's tile.
        tapTile(category, R.id.recycleEvriZa, category.getString(operator));
        return (EvriZa) Screens.next(category);
    }

    /** Types the number and amount, submits, and returns the cost dialog the inquiry opens. */
    private static Dialog inquire(EvriZa charge, String phone, String amount) {
        type(charge, R.id.airch_phnum, phone);
        type(charge, R.id.airch_val, amount);
        click(charge, R.id.show_details_airCharging);
        // Waits for the dialog to exist and be showing; the same dialog then holds the cost
        // figures.
        Screens.await(() -> charge.loadingDialog != null && charge.loadingDialog.isShowing());
        return charge.loadingDialog;
    }

    /** Confirms the cost dialog and waits for the "print?" question after the payment. */
    private static AlertDialog pay(EvriZa charge) {
        charge.confirmButton.performClick();
        return Screens.awaitAlertDialog();
    }

    @Test
    public void rechargePrintsOnTheBuiltInPrinter() {
        // Empties the built-in printer's receipt so text from an earlier test cannot match.
        DevicePrinter.clear();
        EvriZa charge = openRecharge("1001", "agent1", "pass1001", R.string.charge_vod);
        // The same code is expected as the serviceId of the recorded operation.
        assertEquals("7", charge.serviceCode);

        // Vodafone: 14% service cost, 2% commission
        Dialog cost = inquire(charge, "01011112222", "50");
        assertEquals("50.00", text(cost, R.id.passport_bill));
        assertEquals("7.00", text(cost, R.id.passport_serviceCost));
        assertEquals("1.00", text(cost, R.id.passport_commision));
        // Total is bill plus service cost: 50.00 + 7.00 = 57.00. The 1.00 commission is shown but
        // not added.
        assertEquals("57.00", text(cost, R.id.passport_totalCost));
        assertEquals("01011112222", text(cost, R.id.phone_number_air));
        assertEquals(View.VISIBLE, charge.confirmButton.getVisibility());

        AlertDialog print = pay(charge);
        // Agent 1001's credit after paying.
        assertEquals("444.00", server.credit("1001"));
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("7", op.serviceId);
        assertEquals("01011112222", op.phone);
        // The screen keeps the server's invoice id, and the receipt must show it too.
        assertEquals(op.invoiceId, charge.operationNumber);

        // No printer type was saved in this test, and the receipt is read from the built-in
        // printer.
        Screens.clickDialogButton(print, DialogInterface.BUTTON_POSITIVE);
        String receipt = DevicePrinter.getReceipt();
        assertTrue(receipt, receipt.contains(charge.getString(R.string.charge_vod)));
        assertTrue(receipt, receipt.contains("01011112222"));
        // The amount line of the receipt.
        assertTrue(receipt, receipt.contains(": 50.00"));
        assertTrue(receipt, receipt.contains(op.invoiceId));
        assertTrue(Screens.next(charge) instanceof Result);
    }

    @Test
    public void rechargePrintsOnTheBluetoothPrinter() {
        // Saves bluetooth as the printer type and pairs one printer, so printing asks which
        // printer to use.
        useBluetoothPrinter();

        EvriZa charge = openRecharge("1001", "agent1", "pass1001", R.string.charge_orange);
        // a number outside Orange's 012 prefix is asked about first
        type(charge, R.id.airch_phnum, "01011112222");
        type(charge, R.id.airch_val, "20");
        click(charge, R.id.show_details_airCharging);
        // yesContinue keeps the number despite the prefix question.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesContinue).performClick();
        Screens.await(() -> charge.loadingDialog != null && charge.loadingDialog.isShowing());
        Screens.clickDialogButton(pay(charge), DialogInterface.BUTTON_POSITIVE);

        pickPairedPrinter();
        assertEquals(900, PosprinterService.getPrintedImages().get(0).getHeight());
        // The second operator's payment is recorded with service id "37".
        assertEquals("37", server.operations().get(0).serviceId);

        // the print task waits 12 s after printing before Result opens
        awaitResultAfterPrint(charge, 20_000);
    }

    @Test
    public void refusals() {
        // Agent 1002 starts with 3.00 credit.
        EvriZa charge = openRecharge("1002", "agent2", "pass1002", R.string.charge_vod);
        // Amount without a phone number is refused in the app.
        type(charge, R.id.airch_val, "5");
        click(charge, R.id.show_details_airCharging);
        assertEquals(charge.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(charge, R.id.airch_phnum, "0101111");
        click(charge, R.id.show_details_airCharging);
        assertEquals(charge.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the inquiry, so no cost dialog was made.
        assertTrue(charge.loadingDialog == null);

        // 5.00 costs the agent 5.60 of its 3.00 credit: the server says it cannot be paid
        Dialog cost = inquire(charge, "01011112222", "5");
        // The confirm button is hidden, and the dialog's no button carries the reason.
        assertEquals(View.GONE, charge.confirmButton.getVisibility());
        assertEquals(charge.getString(R.string.notenough_credit), text(cost, R.id.no));
        cost.findViewById(R.id.no).performClick();
        assertFalse(cost.isShowing());

        // credit spent between inquiry and payment: the payment gets the server's refusal
        click(charge, R.id.back);
        Activity category = Screens.next(charge);
        tapTile(category, R.id.recycleEvriZa, category.getString(R.string.charge_vod));
        charge = (EvriZa) Screens.next(category);
        // Credit is 10.00 for the inquiry, then cut to 3.00 before confirming.
        server.setCredit("1002", "10.00");
        inquire(charge, "01011112222", "5");
        server.setCredit("1002", "3.00");
        charge.confirmButton.performClick();
        Screens.await(() -> "Not Enough Credit".equals(ShadowToast.getTextOfLatestToast()));
        // Credit is unchanged and no operation was recorded.
        assertEquals("3.00", server.credit("1002"));
        assertTrue(server.operations().isEmpty());
    }
}
