/*
 * Robolectric tests that drive the app's bill and subscription screens from Home through inquiry,
 * payment, printing and the Result screen, against the server that AppTestBase provides as server.
 * Navigation helpers log agent 1001 in, tap Home and category tiles by their label text and return
 * the next screen. Callers cast that screen where they need its fields. The tests check local
 * validation toasts, the amounts the server's reply puts on screen, the agent's credit after
 * paying, and the recorded operation or request together with the printed receipt. openFromHome
 * and inquireInternetBill expect the agent to be logged in already, and TextCanvas records drawn
 * text only in the test whose Config installs it.
 */
package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.ElneNixBill;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.NewLineLand;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsPay;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.WePayment;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.PayUpDown;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep1;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.UpDown.UpDownStep3;
import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesPayment;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVik;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikOrange;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaPay;
import com.drarevel.cashpay.Activities.Result;

import app.printer.device.DevicePrinter;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import stubs.server.BillsEndpoints;
import stubs.server.StandInServer;

/** Landline, internet and mobile bills, WE services, internet codes and subscriptions. */
public class BillsJobsTest extends AppTestBase {

    /** Logs agent 1001 in, opens the landline category from Home and taps its entry {@code entry}. */
    private Activity openLandline(int entry) {
        Activity home = logIn("1001", "agent1", "pass1001");
        tapTile(home, R.id.recycle_home, home.getString(R.string.billMisrEtislat));
        Activity category = Screens.next(home);
        // Asserting the category type here makes a wrong Home tile fail at navigation rather than
        // at the cast in the calling test.
        assertTrue(category instanceof CategoryElneNix);
        click(category, entry);
        // The caller casts the returned screen to the type its entry opens, so a wrong entry id
        // shows up as a ClassCastException.
        return Screens.next(category);
    }

    /** A landline bill is found by governorate code and number, paid, printed, and is no longer open. */
    @Test
    public void landlineBill() {
        // Clearing the built-in printer first means the receipt read later holds only this
        // payment's output.
        DevicePrinter.clear();
        ElneNixBill bill = (ElneNixBill) openLandline(R.id.ElneNixBill);

        type(bill, R.id.code_gov_land_bill, "02");
        // A nine-digit number with code 02 is refused locally with the check_land_num toast; the
        // eight-digit number below is accepted.
        type(bill, R.id.phone_land_bill, "333344445");
        click(bill, R.id.enquiry_land_phone_bill);
        assertEquals(bill.getString(R.string.check_land_num), ShadowToast.getTextOfLatestToast());

        type(bill, R.id.phone_land_bill, "33334444");
        click(bill, R.id.enquiry_land_phone_bill);
        // The bill dialog appears only after the server replies, so the test polls until the
        // dialog field is set and showing instead of reading it at once.
        Screens.await(() -> bill.dialog != null && bill.dialog.isShowing());
        assertEquals("87.50", text(bill.dialog, R.id.passport_bill));
        // The bill of 87.50 and the total of 89.50 differ by the 2.00 service cost, the same
        // amount the Bluetooth receipt below labels as service cost.
        assertEquals("89.50", text(bill.dialog, R.id.passport_totalCost));
        assertEquals("Hassan Mahmoud", text(bill.dialog, R.id.clientName));

        bill.payButton.performClick();
        awaitStarted(bill);
        assertEquals("411.00", server.credit("1001"));
        // The operation is matched by service id 1 and by the code and number joined with a
        // hyphen, as the server records the phone.
        StandInServer.Operation op = assertPrinted("1", "02-33334444");
        assertEquals("02-33334444", op.phone);
        assertTrue(Screens.next(bill) instanceof Result);

        // paid: the same bill is no longer open
        Activity again = Screens.start(new android.content.Intent(bill, ElneNixBill.class));
        type(again, R.id.code_gov_land_bill, "02");
        type(again, R.id.phone_land_bill, "33334444");
        click(again, R.id.enquiry_land_phone_bill);
        // The paid bill is now reported as not open, and the screen shows this as a toast rather
        // than a dialog.
        Screens.await(() -> "No Open Bills".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Canvas text drawn while this stand-in shadows Canvas: what the Bluetooth receipt shows. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * The list is static, so it outlives each test and collects from every shadowed canvas;
         * the Bluetooth test clears it before drawing.
         */
        static final List<String> drawn = new ArrayList<>();

        @Implementation
        @Override
        protected void drawText(String text, float x, float y, Paint paint) {
            // Each text is recorded before delegating to the parent shadow's drawText, so drawing
            // itself behaves as it would without the recorder.
            drawn.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    /** On the Bluetooth printer the landline receipt shows the built-in receipt's values under the same labels. */
    @Test
    @Config(shadows = TextCanvas.class)
    public void landlineBillOnBluetooth() {
        useBluetoothPrinter();
        TextCanvas.drawn.clear();
        ElneNixBill bill = (ElneNixBill) openLandline(R.id.ElneNixBill);
        type(bill, R.id.code_gov_land_bill, "03");
        type(bill, R.id.phone_land_bill, "55556666");
        click(bill, R.id.enquiry_land_phone_bill);
        Screens.await(() -> bill.dialog != null && bill.dialog.isShowing());
        bill.payButton.performClick();
        // With the Bluetooth printer in use, paying opens a printer choice before anything prints;
        // pickPairedPrinter answers it.
        Screens.awaitPrinterChoice();
        pickPairedPrinter();
        StandInServer.Operation op = server.operations().get(0);
        // The total 144.00 is the bill 142.00 plus the 2.00 service cost, and the invoice id comes
        // from the server's recorded operation. The whole drawn list serves as the failure
        // message, so a mismatch shows what was actually drawn.
        assertTrue(TextCanvas.drawn.toString(), TextCanvas.drawn.containsAll(List.of("Sara Nabil",
                "رقم التليفون : 03-55556666", "قيمة الفاتورة : 142.00", "تكلفة الخدمة : 2.00",
                "اجمالي التكلفة : 144.00", "رقم العملية : " + op.invoiceId)));
        awaitResultAfterPrint(bill, 20_000);
    }

    /** Opens a category screen from Home's tile and taps one of its tiles. */
    private Activity open(int homeTileId, int gridId, int tileId) {
        // openFromHome launches the app and expects Home to open for a logged-in agent, so the
        // login has to come first.
        logIn("1001", "agent1", "pass1001");
        return openFromHome(homeTileId, gridId, tileId);
    }

    /** From the logged-in agent's Home (the launcher opens it), taps a Home tile and then a tile of its category. */
    private Activity openFromHome(int homeTileId, int gridId, int tileId) {
        // the privileges the first visit saved decide the grid of the next one
        Activity home = Screens.next(Screens.launch());
        tapTile(home, R.id.recycle_home, home.getString(homeTileId));
        Activity category = Screens.next(home);
        // The category tile is also matched by its label text, inside the grid with id gridId.
        tapTile(category, gridId, category.getString(tileId));
        return Screens.next(category);
    }

    /** An ADSL (TE Data) bill is inquired by code and number, paid and printed. */
    @Test
    public void internetBill() {
        DevicePrinter.clear();
        Activity inquiry = open(R.string.internet_bills, R.id.recycleInternetBills,
                R.string.tedata);
        assertTrue(inquiry instanceof InternetBillsInquiry);
        type(inquiry, R.id.govern_code, "02");
        click(inquiry, R.id.show_res);
        // With the number field still empty, the inquiry is refused with the fill_all_f toast.
        assertEquals(inquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(inquiry, R.id.tel_num, "44445555");
        click(inquiry, R.id.show_res);
        awaitStarted(inquiry);
        InternetBillsPay pay = (InternetBillsPay) Screens.next(inquiry);
        assertEquals("210.00", text(pay, R.id.bill_amount));
        // The bill of 210.00 and the total of 213.00 show that this service adds 3.00 on top.
        assertEquals("213.00", text(pay, R.id.total_amount));
        assertEquals("Omar Khaled", text(pay, R.id.client_name));

        click(pay, R.id.paybill);
        awaitStarted(pay);
        assertEquals("288.00", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("3", "02-44445555");
        assertEquals("02-44445555", op.phone);
        assertTrue(Screens.next(pay) instanceof Result);

        // the TE Data distributor (33) and Etisalat (36) tiles inquire by code and number too
        assertEquals("120.00", inquireInternetBill(R.string.tedata_dis, "03", "44446666"));
        assertEquals("95.00", inquireInternetBill(R.string.etisalat, "02", "27778888"));
    }

    /** Opens an internet-bills tile from Home, inquires the code and number and returns the amount the pay screen shows. */
    private String inquireInternetBill(int tile, String code, String number) {
        // Launching goes straight to Home because the agent logged in earlier in the same test.
        Activity home = Screens.next(Screens.launch());
        tapTile(home, R.id.recycle_home, home.getString(R.string.internet_bills));
        Activity category = Screens.next(home);
        // the shipped agent has the privilege of each of the 14 internet services
        assertEquals(14, ((RecyclerView) category.findViewById(R.id.recycleInternetBills)).getAdapter().getItemCount());
        tapTile(category, R.id.recycleInternetBills, category.getString(tile));
        Activity inquiry = Screens.next(category);
        type(inquiry, R.id.govern_code, code);
        type(inquiry, R.id.tel_num, number);
        click(inquiry, R.id.show_res);
        awaitStarted(inquiry);
        return text(Screens.next(inquiry), R.id.bill_amount);
    }

    /** A WE (new system) subscription shows its offer; the agent prices another amount and pays it. */
    @Test
    public void weNewSystemBill() {
        DevicePrinter.clear();
        Activity inquiry = open(R.string.internet_bills, R.id.recycleInternetBills,
                R.string.newWe);
        type(inquiry, R.id.govern_code, "02");
        type(inquiry, R.id.tel_num, "25556666");
        click(inquiry, R.id.show_res);
        awaitStarted(inquiry);
        WePayment pay = (WePayment) Screens.next(inquiry);
        assertEquals("150.00", text(pay, R.id.bill_amount));
        assertEquals("Super 140", text(pay, R.id.offerName));
        assertEquals("104.5", text(pay, R.id.used));

        click(pay, R.id.updateBill);
        // Tapping updateBill makes the amount field a numeric input.
        assertEquals(android.text.InputType.TYPE_CLASS_NUMBER, ((TextView) pay.findViewById(R.id.textWeBill)).getInputType());
        // the field is prefilled with the inquired amount, in the server's "150.00" form
        assertEquals("150.00", text(pay, R.id.textWeBill));
        type(pay, R.id.textWeBill, "");
        // An empty amount is refused locally with fill_all_f.
        click(pay, R.id.inquiry);
        assertEquals(pay.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // an amount above the service's maximum is refused, and the field takes a new one
        type(pay, R.id.textWeBill, "6000");
        click(pay, R.id.inquiry);
        Screens.await(() -> "Invalid Amount".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal the field and the quote button work again, so a new amount can be
        // typed without reopening the screen.
        assertTrue(pay.textWeBill.isEnabled() && pay.inquiry.isClickable());
        type(pay, R.id.textWeBill, "200.00");
        click(pay, R.id.inquiry);
        // The pay screen's bill amount changes to the quoted 200.00 only once the server answers,
        // hence the wait.
        Screens.await(() -> "200.00".equals(text(pay, R.id.bill_amount)));
        // a quoted amount can be edited and quoted again
        click(pay, R.id.updateBill);
        assertTrue(pay.textWeBill.isEnabled() && pay.inquiry.isClickable());
        type(pay, R.id.textWeBill, "230.00");
        click(pay, R.id.inquiry);
        Screens.await(() -> "230.00".equals(text(pay, R.id.bill_amount)));
        // The service cost is shown as 2.0, not in the two-decimal form of the amounts, so 230.00
        // is charged with 2.00 on top.
        assertEquals("2.0", text(pay, R.id.serv_cost));

        click(pay, R.id.paybill);
        awaitStarted(pay);
        assertEquals("269.00", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("195");
        // The operation records the last quoted amount, 230.00, not the inquired 150.00 or the
        // first quote of 200.00.
        assertEquals("230.00", op.amount.toPlainString());
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /**
     * A postpaid mobile bill is inquired by number, paid from the dialog and printed; then, back
     * at Home, the same for an Orange bill of the shipped data.
     */
    @Test
    public void mobileBill() {
        DevicePrinter.clear();
        WellaVik bill = (WellaVik) open(R.string.mobile_bills, R.id.recycleMobile,
                R.string.Vodafone_mobile_bill);
        type(bill, R.id.phone_num, "0100123456");
        click(bill, R.id.enquiry);
        // A ten-digit number is refused locally with num_11; the eleven-digit number below is
        // accepted.
        assertEquals(bill.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());
        // The bill of 245.30 and the total of 246.80 show 1.50 on top for this bill.
        payPostpaid(bill, "01001234567", "245.30", "246.80");
        assertEquals("253.70", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("4");
        assertEquals("01001234567", op.phone);
        assertTrue(Screens.next(bill) instanceof Result);

        DevicePrinter.clear();
        WellaVik orange = (WellaVik) openFromHome(R.string.mobile_bills, R.id.recycleMobile,
                R.string.orange_mobile_bill);
        payPostpaid(orange, "01201234567", "180.40", "181.90");
        // This payment starts from the first payment's balance of 253.70, so this check depends on
        // the first half of the test.
        assertEquals("72.30", server.credit("1001"));
        op = assertPrinted("5", "01201234567");
        assertEquals("01201234567", op.phone);
        assertTrue(Screens.next(orange) instanceof Result);
    }

    /** Inquires a postpaid mobile bill by number, checks the dialog's bill and total, and pays it from there. */
    private static void payPostpaid(WellaVik bill, String phone, String amount, String total) {
        type(bill, R.id.phone_num, phone);
        click(bill, R.id.enquiry);
        // The dialog is built from the inquiry's reply, so the test polls for pendingDialog to
        // exist and show.
        Screens.await(() -> bill.pendingDialog != null && bill.pendingDialog.isShowing());
        assertEquals(amount, text(bill.pendingDialog, R.id.passport_bill));
        assertEquals(total, text(bill.pendingDialog, R.id.passport_totalCost));
        // extraButton1 is the pay action in the dialog; awaitStarted then waits for the screen the
        // payment opens.
        bill.extraButton1.performClick();
        awaitStarted(bill);
    }

    /** An Orange company bill: the value typed is inquired and paid with the agent's secret key (not its id), and printed. */
    @Test
    public void orangeCompanyBill() {
        DevicePrinter.clear();
        WellaVikOrange bill = (WellaVikOrange) open(R.string.mobile_bills, R.id.recycleMobile,
                R.string.orangeCompaniesBill);
        // The screen carries service id 483, and the recorded operation must carry the same id.
        assertEquals("483", bill.serviceId);
        type(bill, R.id.phone_num, "01201234567");
        type(bill, R.id.value, "300");
        click(bill, R.id.enquiry);
        // confirm is set only once the cost reply arrives, and by then the cost dialog is the
        // latest dialog Robolectric has seen.
        Screens.await(() -> bill.confirm != null);
        android.app.Dialog cost = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("300.00", text(cost, R.id.passport_bill));
        assertEquals("2.00", text(cost, R.id.passport_serviceCost));
        // The 300 typed is shown as 300.00, and 2.00 of service cost makes the 302.00 total.
        assertEquals("302.00", text(cost, R.id.passport_totalCost));

        bill.confirm.performClick();
        awaitStarted(bill);
        assertEquals("198.50", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("483", "01201234567", ": 300.00", ": 302.00");
        assertEquals("01201234567", op.phone);
        assertTrue(Screens.next(bill) instanceof Result);
    }

    /** A new WE line takes one of the packages offered for its number; the agent pays it. */
    @Test
    public void addWeSubscription() {
        DevicePrinter.clear();
        AddWelletiaEnquiry enquiry = (AddWelletiaEnquiry) open(R.string.internet_bills, R.id.recycleInternetBills,
                R.string.add_welletia);
        enquiry.governorateSpinner.setSelection(1); // "2 - Cairo"
        type(enquiry, R.id.tel_welletia, "25557777");
        click(enquiry, R.id.choose_chargeType);
        // The package spinner is filled from the server after choose_chargeType, so the test waits
        // for its three entries before picking position 1.
        Screens.await(() -> enquiry.typeSpinner.getAdapter() != null && enquiry.typeSpinner.getAdapter().getCount() == 3);
        enquiry.typeSpinner.setSelection(1); // Super 200 GB at 210
        click(enquiry, R.id.btn_welletia);
        awaitStarted(enquiry);
        AddWelletiaPay pay = (AddWelletiaPay) Screens.next(enquiry);
        assertEquals("210.00", text(pay, R.id.amount_addWelletia));
        // The 210.00 package plus 5.00 on top gives the 215.00 total.
        assertEquals("215.00", text(pay, R.id.total_addWelletia));
        // The governorate at position 1 and the typed number are joined into 02-25557777.
        assertEquals("02-25557777", text(pay, R.id.phoneNum));

        click(pay, R.id.pay_addWelletia);
        awaitStarted(pay);
        assertEquals("286.00", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("35");
        assertEquals("02-25557777", op.phone);
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /**
     * Polls, laying the list out each time, until a ViewHolder is bound at that position, because
     * a RecyclerView binds rows only during layout. The one-element array carries the holder out
     * of the lambda, which can only read effectively final locals.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        Screens.await(() -> {
            Screens.layOut(list);
            return (holder[0] = list.findViewHolderForAdapterPosition(position)) != null;
        });
        return holder[0];
    }

    /** A subscription contract: provider, package, the customer's data, recorded by the server. */
    @Test
    public void addSubscriptionContract() {
        logIn("1001", "agent1", "pass1001");
        Activity home = Screens.next(Screens.launch());
        tapTile(home, R.id.recycle_home, home.getString(R.string.add_subscription));
        Activity contract = Screens.next(home);
        // The next button on the first provider row picks that provider; the list of speeds is
        // loaded once the looper is idle.
        row(contract, R.id.recycle_subscription, 0).itemView.findViewById(R.id.next).performClick();
        Screens.idle();
        RecyclerView.ViewHolder speed = row(contract, R.id.recycle_speed, 1);
        // Row 1 of the speed list is the 70 Mbps package, which the server records as package 112
        // below.
        assertEquals("70 Mbps", ((TextView) speed.itemView.findViewById(R.id.ServicePackageName)).getText().toString());
        speed.itemView.findViewById(R.id.next_add).performClick();
        Screens.idle();

        type(contract, R.id.add_sub, "12 Nile St, Giza");
        type(contract, R.id.gov_sub, "Giza");
        type(contract, R.id.num_sub, "0235551234");
        type(contract, R.id.owner_sub, "Laila Fouad");
        click(contract, R.id.send_new_sub);
        // With the customer's mobile and the agent field still empty, sending is refused with
        // fill_all_f.
        assertEquals(contract.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(contract, R.id.mob_sub, "01112223334");
        type(contract, R.id.agent_sub, "Laila Fouad");
        click(contract, R.id.send_new_sub);
        awaitStarted(contract);
        // A recorded contract returns to Home, not to Result as the payments do.
        assertTrue(Screens.next(contract) instanceof com.drarevel.cashpay.Activities.Home);
        BillsEndpoints.Contract c = BillsEndpoints.contracts(server).get(0);
        assertEquals("11", c.providerId);
        assertEquals("112", c.packageId);
        assertEquals("01112223334", c.customerMobile);
        assertEquals("0235551234", c.serviceNumber);
    }

    /** A new landline request with the customer's two ID images, recorded and printed. */
    @Test
    public void newLandline() {
        DevicePrinter.clear();
        // Registers Gallery under the test.gallery authority, so the content URIs picked below
        // resolve to the generated pictures.
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        NewLineLand line = (NewLineLand) openLandline(R.id.newLine);
        type(line, R.id.gov_newLine, "2");
        type(line, R.id.phone_newLine, "25558888");
        type(line, R.id.name_newLine, "Nour Salem");
        click(line, R.id.add_newLine);
        // Without both ID images the request is refused with add_twoImage.
        assertEquals(line.getString(R.string.add_twoImage), ShadowToast.getTextOfLatestToast());

        // Each pick delivers a 40 by 30 PNG at quality 100 to one of the upload buttons.
        pickImage(line, R.id.upload1, android.net.Uri.parse("content://test.gallery/front"),
                picture(40, 30, android.graphics.Bitmap.CompressFormat.PNG, 100));
        pickImage(line, R.id.upload2, android.net.Uri.parse("content://test.gallery/back"),
                picture(40, 30, android.graphics.Bitmap.CompressFormat.PNG, 100));
        assertTrue(!line.image1Data.isEmpty() && !line.image2Data.isEmpty());
        click(line, R.id.add_newLine);
        awaitStarted(line);
        BillsEndpoints.LandLineRequest request = BillsEndpoints.landLineRequests(server).get(0);
        assertEquals("25558888", request.phone);
        assertEquals("Nour Salem", request.customerName);
        // The first image's encoded data reaches the server unchanged as the first attachment.
        assertEquals(line.image1Data, request.firstAttachment);
        assertTrue(DevicePrinter.getReceipt().contains(request.invoiceId));
        assertTrue(Screens.next(line) instanceof Result);
    }

    /** A WE line is upgraded in steps: promotion, speed, limit and duration, priced and paid. */
    @Test
    public void adslSpeedUpgrade() throws Exception {
        DevicePrinter.clear();
        Activity step1 = open(R.string.internet_bills, R.id.recycleInternetBills, R.string.upgradeDown);
        assertTrue(step1 instanceof UpDownStep1);
        type(step1, R.id.govern_codeUp, "02");
        type(step1, R.id.tel_numUp, "44445555");
        click(step1, R.id.show_resUp);
        awaitStarted(step1);
        Activity step2 = Screens.next(step1);
        row(step2, R.id.recyclePremotion, 0).itemView.performClick(); // Upgrade
        awaitStarted(step2);
        UpDownStep3 step3 = (UpDownStep3) Screens.next(step2);
        click(step3, R.id.details_step);
        // With no speed, limit or duration chosen, details_step is refused with
        // NoSelectedDuration.
        assertEquals(step3.getString(R.string.NoSelectedDuration), ShadowToast.getTextOfLatestToast());
        step3.speedSpinner.setSelection(1);    // 70 Mbps
        step3.limitSpinner.setSelection(1);    // 140 GB
        step3.durationSpinner.setSelection(1); // 1 month
        click(step3, R.id.details_step);
        awaitStarted(step3);
        PayUpDown pay = (PayUpDown) Screens.next(step3);
        assertEquals("400.00", text(pay, R.id.bill_amount));
        // The 400.00 upgrade plus 4.00 on top gives the 404.00 total.
        assertEquals("404.00", text(pay, R.id.total_amount));

        // a payment that can't reach the server may be tried again
        server.stop();
        click(pay, R.id.payUpDown);
        // After the failed attempt the pay button becomes clickable again; the test waits for that
        // before restarting the server and paying once more.
        Screens.await(() -> pay.payButton.isClickable());
        startServer();
        click(pay, R.id.payUpDown);
        awaitStarted(pay);
        assertEquals("97.00", server.credit("1001"));
        // The failed attempt never reached the server, so the operation at index 0 is the retried
        // payment.
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("34", op.serviceId);
        assertEquals("02-44445555", op.phone);
        // The server now holds speed 70 for the line, which matches the 70 Mbps choice made in
        // step 3.
        assertEquals("70", BillsEndpoints.adslSpeed(server, "02-44445555"));
        assertTrue(DevicePrinter.getReceipt().contains("02-44445555"));
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /** An internet recharge code is chosen by amount, paid, and its charge code printed. */
    @Test
    public void internetRechargeCode() {
        DevicePrinter.clear();
        logIn("1001", "agent1", "pass1001");
        Activity home = Screens.next(Screens.launch());
        tapTile(home, R.id.recycle_home, home.getString(R.string.internetCodes));
        InternetCodesEnquiry enquiry = (InternetCodesEnquiry) Screens.next(home);
        // The amount spinner is filled from the server; once it has three entries, position 1 is
        // the 100 amount.
        Screens.await(() -> enquiry.quabeViaSpinner.getAdapter() != null && enquiry.quabeViaSpinner.getAdapter().getCount() == 3);
        enquiry.quabeViaSpinner.setSelection(1); // 100
        click(enquiry, R.id.showResult);
        awaitStarted(enquiry);
        Activity pay = Screens.next(enquiry);
        assertEquals("100.00", text(pay, R.id.amount));
        assertEquals("101.00", text(pay, R.id.total));

        click(pay, R.id.pay);
        // Printing follows the payment reply, so the test waits for both the recorded operation
        // and its invoice id on the receipt.
        Screens.await(() -> !server.operations().isEmpty() && DevicePrinter.getReceipt().contains(server.operations().get(0).invoiceId));
        // 100 + 1 service cost - 2 commission
        assertEquals("401.00", server.credit("1001"));
        assertEquals("527", server.operations().get(0).serviceId);
        String charge = ((InternetCodesPayment) pay).cardNumber;
        // The charge code the payment screen keeps has 16 digits and appears on the receipt; the
        // code itself is the failure message.
        assertTrue(charge, charge.matches("\\d{16}") && DevicePrinter.getReceipt().contains(charge));
        // Result is awaited only after the receipt checks, because the screen moves on after
        // printing.
        awaitStarted(pay);
        assertTrue(Screens.next(pay) instanceof Result);
    }
}
