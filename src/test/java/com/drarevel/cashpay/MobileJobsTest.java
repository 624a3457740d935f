/*
 * Robolectric tests for the mobile recharge, bundle, renewal and scratch-card screens, run from
 * Home toward the receipt and the Result screen against the server that AppTestBase provides.
 * openFromAirCharging and openCards log agent 1001 in and reach a screen by its tile label. pick
 * waits for a spinner filled by the server to settle before choosing, and inquire, payAndPrint and
 * printOnBluetooth handle the cost dialog, the print question and the printer choice in that
 * order. The built-in-printer tests check the credit arithmetic and the receipt contents; the
 * Bluetooth tests check the printed image height and the recorded service id.
 */
package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeEtisalatMard;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeOrangeAhsnNas;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.ChargeVodafoneMard;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.ChargeFaka.RenewFlex;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotal;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaTotalCategory;
import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;
import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleViaCategory;
import com.drarevel.cashpay.Activities.Result;

import app.printer.device.DevicePrinter;
import net.posprinter.service.PosprinterService;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.MobileEndpoints;
import stubs.server.StandInServer;

/** Bulk recharge, operator bundles, flex renewal and scratch cards, from Home to the receipt and Result. */
public class MobileJobsTest extends AppTestBase {

    /**
     * Logs in as agent 1001, taps Air_charging on Home and the tile with this label (scrolling the grid to its end
     * first when the tile is among the last), and returns the screen it opens.
     */
    private Activity openFromAirCharging(int label, boolean last) {
        Activity home = logIn("1001", "agent1", "pass1001");
        tapTile(home, R.id.recycle_home, home.getString(R.string.Air_charging));
        Activity category = Screens.next(home);
        assertTrue(category instanceof EvriZaCategory);
        // Scrolling to the last item and idling lays out the tiles at the end of the grid, so a
        // tile among the last can then be found by its label.
        if (last) {
            RecyclerView grid = category.findViewById(R.id.recycleEvriZa);
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            Screens.idle();
        }
        tapTile(category, R.id.recycleEvriZa, category.getString(label));
        return Screens.next(category);
    }

    /** Logs in as agent 1001, taps Shipping_Cards on Home and the operator's tile, and returns the cards screen. */
    private LanleVia openCards(int operator) {
        Activity home = logIn("1001", "agent1", "pass1001");
        tapTile(home, R.id.recycle_home, home.getString(R.string.Shipping_Cards));
        Activity category = Screens.next(home);
        assertTrue(category instanceof LanleViaCategory);
        tapTile(category, R.id.recycleLanleVia, category.getString(operator));
        return (LanleVia) Screens.next(category);
    }

    /**
     * Waits until the spinner lists the server's entries, and has kept the same list for 300 ms (earlier loads
     * may still answer), and picks the one at {@code position}. setSelection(int) under Robolectric would call
     * the listener once more than a device does, so the pick goes through layout as on a device.
     */
    private static void pick(Spinner spinner, int position, String label) {
        // One-element arrays hold the last adapter seen and the time it appeared, because the
        // lambda cannot reassign locals.
        Object[] seen = {null};
        long[] since = {0};
        Screens.await(() -> {
            // The comparison is by identity, so each new adapter restarts the 300 ms wait, even
            // one with the same entries.
            if (spinner.getAdapter() != seen[0]) {
                seen[0] = spinner.getAdapter();
                since[0] = System.currentTimeMillis();
            }
            // Ready once an entry at that position has the given label and the adapter has stayed
            // unchanged for over 300 ms; for example, position 1 with label Mix needs at least two
            // entries.
            return spinner.getAdapter() != null && spinner.getAdapter().getCount() > position
                    && label.equals(String.valueOf(spinner.getAdapter().getItem(position)))
                    && System.currentTimeMillis() - since[0] > 300;
        });
        spinner.setSelection(position, false);
        // Idling runs the pending layout, so the selection listener has fired before the caller
        // continues.
        Screens.idle();
    }

    /** Types the number, asks for the cost, and returns the cost dialog the inquiry opens. */
    private static Dialog inquire(Activity screen, String phone, int button) {
        type(screen, R.id.airch_phnum, phone);
        click(screen, button);
        return awaitCost();
    }

    private static Dialog awaitCost() {
        // The cost dialog is recognised by its passport_bill view.
        return Screens.awaitDialogWith(R.id.passport_bill);
    }

    /** Confirms the cost dialog, waits for the "print?" question and answers yes (the built-in printer). */
    private static void payAndPrint(Dialog cost) {
        cost.findViewById(R.id.yes).performClick();
        // The positive button on the print question chooses to print; when the Bluetooth printer
        // is in use, a printer choice follows.
        Screens.clickDialogButton(Screens.awaitAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** Picks the paired printer in the printer dialog, waits for the receipt image of this height and for Result (after the print task's wait). */
    private static void printOnBluetooth(Activity screen, int height) {
        pickPairedPrinter();
        // Only the first printed image is checked; its height tells one receipt layout from
        // another, 550 for one service and 900 for the rest here.
        assertEquals(height, PosprinterService.getPrintedImages().get(0).getHeight());
        awaitResultAfterPrint(screen, 25_000);
    }

    /**
     * Declining the cost, and then a payment the server refuses (the credit was spent meanwhile), each leave the
     * number free to be enquired again.
     */
    private void assertEnquiresAgainAfterDeclineAndRefusal(Activity screen, Dialog cost) {
        View enquiry = screen.findViewById(R.id.enquiryCharge);
        cost.findViewById(R.id.no).performClick();
        // Declining makes no server call, so enquiryCharge must be clickable again at once.
        assertTrue(enquiry.isClickable());
        click(screen, R.id.enquiryCharge);
        Dialog again = awaitCost();
        // The credit drops to 1.00 after the cost is shown, so the server refuses the confirm with
        // Not Enough Credit.
        server.setCredit("1001", "1.00");
        again.findViewById(R.id.yes).performClick();
        // The refusal arrives asynchronously; enquiryCharge becoming clickable again marks its
        // reply.
        Screens.await(enquiry::isClickable);
        assertEquals("Not Enough Credit", ShadowToast.getTextOfLatestToast());
        // The credit goes back to 500.00, so the test's later payment succeeds and its asserted
        // credit is counted from 500.00.
        server.setCredit("1001", "500.00");
    }

    private static void assertCost(Dialog cost, String amount, String serviceCost, String commission, String total) {
        assertEquals(amount, text(cost, R.id.passport_bill));
        assertEquals(serviceCost, text(cost, R.id.passport_serviceCost));
        assertEquals(commission, text(cost, R.id.passport_commision));
        assertEquals(total, text(cost, R.id.passport_totalCost));
    }

    /** The receipt holds the number, the amount and the invoice id of the server's operation. */
    private StandInServer.Operation assertReceipt(String serviceId, String phone, String amount) {
        // The amount is matched with its leading colon and space, so it must appear as a labelled
        // value on the receipt.
        StandInServer.Operation op = assertPrinted(serviceId, phone, ": " + amount);
        assertEquals(phone, op.phone);
        return op;
    }

    @Test
    public void bulkRechargePrintsOnTheBuiltInPrinter() {
        DevicePrinter.clear();
        Activity totals = openFromAirCharging(R.string.evriZaTotal, true);
        assertTrue(totals instanceof EvriZaTotalCategory);
        totals.findViewById(R.id.card_charge_orange).performClick();
        EvriZaTotal charge = (EvriZaTotal) Screens.next(totals);
        // Service 40 is the id the card_charge_orange button sets, and the operation is checked
        // against it.
        assertEquals("40", charge.serviceId);

        type(charge, R.id.val_total, "1000");
        type(charge, R.id.airch_total, "0121111");
        click(charge, R.id.details_totalCharge);
        // A seven-digit number is refused locally with num_11.
        assertEquals(charge.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());

        // bulk: no service cost, 1.5% commission
        type(charge, R.id.airch_total, "01211112222");
        click(charge, R.id.details_totalCharge);
        Dialog cost = awaitCost();
        // 1000 at 1.5% gives 15.00 of commission and no service cost, so the total stays 1000.00.
        assertCost(cost, "1000", "0.00", "15.00", "1000.00");
        // At 1000 the dialog offers only the decline button, so the test declines and asks for 300
        // instead.
        assertEquals(View.GONE, cost.findViewById(R.id.yes).getVisibility());
        cost.findViewById(R.id.no).performClick();

        type(charge, R.id.val_total, "300");
        click(charge, R.id.details_totalCharge);
        payAndPrint(awaitCost());
        // 300 at 1.5% gives 4.50 back, so 500.00 minus 300.00 plus 4.50 leaves 204.50.
        assertEquals("204.50", server.credit("1001"));
        assertReceipt("40", "01211112222", "300");
        assertTrue(Screens.next(charge) instanceof Result);
    }

    @Test
    public void vodafoneBundlePrintsOnTheBuiltInPrinter() {
        DevicePrinter.clear();
        ChargeVodafoneMard charge = (ChargeVodafoneMard) openFromAirCharging(R.string.chargeMardVod, false);
        // The values spinner is picked first and the card types for Mix load after it, which is
        // why pick waits for a steady adapter.
        pick(charge.valuesSpinner, 1, "Mix");
        pick(charge.cardTypeSpinner, 1, "Mix 60");

        // bundles: 1.00 service cost, 1% commission
        Dialog cost = inquire(charge, "01011112222", R.id.enquiryCharge);
        assertCost(cost, "60.00", "1.00", "0.60", "61.00");
        assertEnquiresAgainAfterDeclineAndRefusal(charge, cost);
        payAndPrint(inquire(charge, "01011112222", R.id.enquiryCharge));
        // 500.00 minus the 61.00 total plus the 0.60 commission leaves 439.60.
        assertEquals("439.60", server.credit("1001"));
        assertReceipt("291", "01011112222", "60.00");
        assertTrue(Screens.next(charge) instanceof Result);
    }

    @Test
    public void etisalatBundlePrintsOnTheBuiltInPrinter() {
        DevicePrinter.clear();
        ChargeEtisalatMard charge = (ChargeEtisalatMard) openFromAirCharging(R.string.chargeMardEtisalat, false);
        pick(charge.cardTypeSpinner, 1, "Mix 35");
        click(charge, R.id.enquiryCharge);
        // With the number field empty, the inquiry is refused with fill_all_f.
        assertEquals(charge.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        Dialog cost = inquire(charge, "01111112222", R.id.enquiryCharge);
        assertCost(cost, "35.00", "1.00", "0.35", "36.00");
        assertEnquiresAgainAfterDeclineAndRefusal(charge, cost);
        payAndPrint(inquire(charge, "01111112222", R.id.enquiryCharge));
        // 500.00 minus 36.00 plus 0.35 leaves 464.35.
        assertEquals("464.35", server.credit("1001"));
        assertReceipt("292", "01111112222", "35.00");
        assertTrue(Screens.next(charge) instanceof Result);
    }

    @Test
    public void orangeAhsnNasPrintsOnTheBuiltInPrinter() {
        DevicePrinter.clear();
        ChargeOrangeAhsnNas charge = (ChargeOrangeAhsnNas) openFromAirCharging(R.string.orangeAhsnNas, false);
        pick(charge.cardTypeSpinner, 0, "Ahsn Nas 10");

        Dialog cost = inquire(charge, "01211112222", R.id.enquiryCharge);
        assertCost(cost, "10.00", "1.00", "0.10", "11.00");
        payAndPrint(cost);
        // 500.00 minus 11.00 plus 0.10 leaves 489.10.
        assertEquals("489.10", server.credit("1001"));
        assertReceipt("376", "01211112222", "10.00");
        assertTrue(Screens.next(charge) instanceof Result);
    }

    @Test
    public void renewVodafoneFlexPrintsOnTheBuiltInPrinter() {
        DevicePrinter.clear();
        RenewFlex renew = (RenewFlex) openFromAirCharging(R.string.renewVodafone, true);
        pick(renew.cardTypeSpinner, 1, "Flex 70 renewal");

        // renewals: 2.00 service cost, 0.50 commission
        Dialog cost = inquire(renew, "01011112222", R.id.enquiryCharge);
        assertCost(cost, "70.00", "2.00", "0.50", "72.00");
        payAndPrint(cost);
        // the paid renewal cannot be confirmed a second time
        assertFalse(renew.submitButton.isClickable());
        // 500.00 minus 72.00 plus 0.50 leaves 428.50.
        assertEquals("428.50", server.credit("1001"));
        assertReceipt("550", "01011112222", "70.00");
        assertTrue(Screens.next(renew) instanceof Result);
    }

    @Test
    public void scratchCardsPrintEachCardOnTheBuiltInPrinter() {
        DevicePrinter.clear();
        LanleVia cards = openCards(R.string.card_etislat);
        pick(cards.valueSpinner, 1, "10 EGP");
        // Count position 1 sells two cards; position n sells n + 1.
        cards.cardCountSpinner.setSelection(1);

        // cards: 0.50 service cost, 3% commission; two cards of 10
        click(cards, R.id.btn_showDetails_cardCh);
        Dialog cost = awaitCost();
        // The dialog shows the values for a single card, although two are sold.
        assertCost(cost, "10.00", "0.50", "0.30", "10.50");
        cost.findViewById(R.id.yes).performClick();
        // the second card prints five seconds after the first, without holding the screen meanwhile
        Screens.await(() -> MobileEndpoints.of(server).soldCards().size() == 2
                && DevicePrinter.getReceipt().contains(MobileEndpoints.of(server).soldCards().get(0).serial));
        List<MobileEndpoints.Card> sold = MobileEndpoints.of(server).soldCards();
        assertEquals(2, sold.size());
        // Right after the first card prints, the second card's serial is not yet on the receipt.
        assertFalse(DevicePrinter.getReceipt().contains(sold.get(1).serial));
        // Advancing the main looper five seconds runs the delayed print of the second card.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        awaitStarted(cards);
        // Two cards at 10.50 each, less 0.30 commission on each: 500.00 minus 21.00 plus 0.60
        // leaves 479.60.
        assertEquals("479.60", server.credit("1001"));
        String receipt = DevicePrinter.getReceipt();
        for (MobileEndpoints.Card card : sold) {
            assertEquals("EC-10", card.cardId);
            // The receipt prints the charge code without its dashes.
            assertTrue(receipt, receipt.contains(card.chargeCode.replace("-", "")));
            assertTrue(receipt, receipt.contains(card.serial));
        }
        assertTrue(Screens.next(cards) instanceof Result);
    }

    @Test
    public void bulkRechargePrintsOnTheBluetoothPrinter() {
        useBluetoothPrinter();
        Activity totals = openFromAirCharging(R.string.evriZaTotal, true);
        totals.findViewById(R.id.card_charge_vod).performClick();
        EvriZaTotal charge = (EvriZaTotal) Screens.next(totals);
        type(charge, R.id.val_total, "200");
        type(charge, R.id.airch_total, "01011112222");
        click(charge, R.id.details_totalCharge);
        payAndPrint(awaitCost());
        printOnBluetooth(charge, 900);
        assertEquals("26", server.operations().get(0).serviceId);
    }

    @Test
    public void vodafoneBundlePrintsOnTheBluetoothPrinter() {
        useBluetoothPrinter();
        ChargeVodafoneMard charge = (ChargeVodafoneMard) openFromAirCharging(R.string.chargeMardVod, false);
        pick(charge.cardTypeSpinner, 0, "Flex 20");
        payAndPrint(inquire(charge, "01011112222", R.id.enquiryCharge));
        printOnBluetooth(charge, 900);
        assertEquals("291", server.operations().get(0).serviceId);
    }

    @Test
    public void etisalatBundlePrintsOnTheBluetoothPrinter() {
        useBluetoothPrinter();
        ChargeEtisalatMard charge = (ChargeEtisalatMard) openFromAirCharging(R.string.chargeMardEtisalat, false);
        pick(charge.cardTypeSpinner, 0, "Mix 15");
        payAndPrint(inquire(charge, "01111112222", R.id.enquiryCharge));
        printOnBluetooth(charge, 900);
        assertEquals("292", server.operations().get(0).serviceId);
    }

    @Test
    public void orangeAhsnNasPrintsOnTheBluetoothPrinter() {
        useBluetoothPrinter();
        ChargeOrangeAhsnNas charge = (ChargeOrangeAhsnNas) openFromAirCharging(R.string.orangeAhsnNas, false);
        pick(charge.cardTypeSpinner, 1, "Ahsn Nas 25");
        payAndPrint(inquire(charge, "01211112222", R.id.enquiryCharge));
        // This service's receipt image is 550 pixels high, shorter than the 900 of the other
        // services.
        printOnBluetooth(charge, 550);
        assertEquals("376", server.operations().get(0).serviceId);
    }

    @Test
    public void renewEtisalatPackagePrintsOnTheBluetoothPrinter() {
        useBluetoothPrinter();
        RenewFlex renew = (RenewFlex) openFromAirCharging(R.string.renewEtisalat, true);
        pick(renew.cardTypeSpinner, 0, "Package 40 renewal");
        payAndPrint(inquire(renew, "01111112222", R.id.enquiryCharge));
        printOnBluetooth(renew, 900);
        assertEquals("526", server.operations().get(0).serviceId);
    }

    @Test
    public void scratchCardPrintsOnTheBluetoothPrinter() {
        useBluetoothPrinter();
        LanleVia cards = openCards(R.string.card_vod);
        pick(cards.valueSpinner, 0, "5 EGP");
        click(cards, R.id.btn_showDetails_cardCh);
        awaitCost().findViewById(R.id.yes).performClick();
        Screens.awaitPrinterChoice();
        printOnBluetooth(cards, 900);
        assertEquals("VC-5", MobileEndpoints.of(server).soldCards().get(0).cardId);
    }

    @Test
    public void scratchCardsBeyondTheCreditAreRefused() {
        server.setCredit("1001", "20.00");
        LanleVia cards = openCards(R.string.card_we);
        pick(cards.valueSpinner, 0, "10 EGP");
        // Position 4 sells five cards.
        cards.cardCountSpinner.setSelection(4);

        // one card (10.20 to the agent) is payable, five are not: the server refuses the sale
        click(cards, R.id.btn_showDetails_cardCh);
        awaitCost().findViewById(R.id.yes).performClick();
        Screens.await(() -> "Not Enough Credit".equals(ShadowToast.getTextOfLatestToast()));
        // The refused sale leaves the credit at 20.00 and records no card.
        assertEquals("20.00", server.credit("1001"));
        assertTrue(MobileEndpoints.of(server).soldCards().isEmpty());
    }
}
