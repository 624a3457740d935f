package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.BeinSportPay;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.SendSignal;
import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.Donations;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.ActiveOrangeMoney;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BTechBill;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.BusinessMen.BusinessMenPay;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransaction;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionOther;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.MachineCharge;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.PayEgyptBank;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitiesPay;
import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaPay;
import com.drarevel.cashpay.Activities.Result;

import app.donation.BeitZakahFragment;
import app.donation.DonationTotalFragment;
import app.donation.EgyptDonationFragment;
import app.donation.FoodBankFragment;
import app.printer.device.DevicePrinter;
import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * BeIN Sport, TV signal, donations, proforma invoices, financial transactions and general
 * facilities, each from Home's tile to the printed receipt and the Result screen.
 */
public class ServicesJobsTest extends AppTestBase {

    /** Logs agent 1001 in, taps Home's tile {@code tile} and returns the screen it opens. */
    private Activity openTile(int tile) {
        // Every job starts from a fresh login as agent 1001, so each test begins on Home with the
        // same credit.
        Activity home = logIn("1001", "agent1", "pass1001");
        // The tile is found by its label text in the recycle_home grid, so the text of the given
        // string resource decides which tile is tapped.
        tapTile(home, R.id.recycle_home, home.getString(tile));
        // Screens.next returns null when the tap started nothing, so a wrong tile surfaces at
        // first use in the caller.
        return Screens.next(home);
    }

    /** A donation to a charity (Resala) of the type picked, quoted, paid, printed, the type recorded by the server. */
    @Test
    public void donationToACharity() {
        // Clearing the printer stub leaves only this test's receipt for assertPrinted to match.
        DevicePrinter.clear();
        Donations donations = (Donations) openTile(R.string.Donations);
        // the shipped agent has the privilege of each of the 28 charities
        assertEquals(28, ((RecyclerView) donations.findViewById(R.id.recycleDon)).getAdapter().getItemCount());
        // The Resala tile is found by its label among the 28 charities.
        tapTile(donations, R.id.recycleDon, donations.getString(R.string.resla_club));
        DonationTotalFragment form = donations.donationFragment;
        // The toolbar title shows the charity picked, so the right form is open.
        assertEquals(donations.getString(R.string.resla_club), text(donations, R.id.titleToolbar));
        form.typeSpinner.setSelection(1); // Resala zakat (411)

        type(donations, R.id.DonationValue, "100");
        click(donations, R.id.donation_inq);
        // A value without a phone number is refused locally with the fill-all toast, before any
        // quote is asked.
        assertEquals(donations.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        type(donations, R.id.userPhone, "01011112222");
        click(donations, R.id.donation_inq);
        // nameInput is set only once the quote dialog is built, so its being non-null signals the
        // server's quote arrived.
        Screens.await(() -> form.nameInput != null);
        Dialog cost = ShadowDialog.getLatestDialog();
        assertEquals("100.00", text(cost, R.id.passport_bill));
        assertEquals("1.00", text(cost, R.id.passport_serviceCost));
        assertEquals("0.50", text(cost, R.id.passport_commision));
        // 101.00 is the 100.00 bill plus the 1.00 service cost; the 0.50 commission is shown but
        // not added to the total.
        assertEquals("101.00", text(cost, R.id.passport_totalCost));

        // Tapping nameInput confirms the payment from the quote dialog.
        form.nameInput.performClick();
        awaitStarted(donations);
        // 399.50 is 500.00 less the 101.00 total plus the 0.50 commission.
        assertEquals("399.50", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("180", donations.getString(R.string.resla_club), "01011112222", "101.00");
        assertEquals("01011112222", op.phone);
        // op.kind carries the type picked in the spinner, apart from the service id 180 on the
        // receipt, so the two are checked separately.
        assertEquals("411", op.kind);
        // Screens.next builds the screen whose intent awaitStarted waited for; after a printed
        // receipt it must be Result.
        assertTrue(Screens.next(donations) instanceof Result);
    }

    /** A wallet transaction (Vodafone Cash) from the financial category grid. */
    @Test
    public void walletTransaction() {
        DevicePrinter.clear();
        Activity category = openTile(R.string.Financial_transactions);
        tapTile(category, R.id.recycleFinancial, category.getString(R.string.vodafoneCash));
        FinancialTransaction wallet = (FinancialTransaction) Screens.next(category);
        // The Vodafone Cash tile opens the shared wallet screen with service id 73, the id the
        // receipt is later checked for.
        assertEquals("73", wallet.serviceId);

        type(wallet, R.id.mobileFin, "0101111");
        type(wallet, R.id.amountFin, "200");
        click(wallet, R.id.payFin);
        // Seven digits fail the 11-digit mobile check locally, with a toast and no quote.
        assertEquals(wallet.getString(R.string.num_11), ShadowToast.getTextOfLatestToast());

        type(wallet, R.id.mobileFin, "01011112222");
        click(wallet, R.id.payFin);
        // The quote arrives on a network callback and shows wallet.dialog, so the test waits on it
        // before reading its fields.
        Screens.await(() -> wallet.dialog != null && wallet.dialog.isShowing());
        assertEquals("200", text(wallet.dialog, R.id.fin_amount));
        assertEquals("2.0", text(wallet.dialog, R.id.fin_service));
        assertEquals("1.0", text(wallet.dialog, R.id.fin_commision));
        // This dialog prints plain doubles, not two-decimal strings: 200 plus the 2.0 service cost
        // gives 202.0, with the 1.0 commission shown beside it.
        assertEquals("202.0", text(wallet.dialog, R.id.total_fin));

        // credit spent between quote and payment: the server's refusal keeps the dialog for a retry
        server.setCredit("1001", "100.00");
        // enquiryButton pays from the dialog; 100.00 against a 202.0 total makes the server
        // refuse.
        wallet.enquiryButton.performClick();
        Screens.await(() -> wallet.getString(R.string.notenough_credit).equals(ShadowToast.getTextOfLatestToast()));
        // No recorded operation and a dialog still showing prove the refusal charged nothing and
        // left the quote ready for a retry.
        assertTrue(server.operations().isEmpty());
        assertTrue(wallet.dialog.isShowing());

        // Restoring 500.00 lets the same dialog pay: 500.00 less 202.0 plus the 1.0 commission
        // gives 299.00.
        server.setCredit("1001", "500.00");
        wallet.enquiryButton.performClick();
        awaitStarted(wallet);
        assertEquals("299.00", server.credit("1001"));
        // The receipt must name service 73 and the customer's mobile.
        StandInServer.Operation op = assertPrinted("73", "01011112222");
        assertEquals("01011112222", op.phone);
        assertTrue(Screens.next(wallet) instanceof Result);
    }

    /** An electricity bill: company list, meter enquiry, payment and receipt. */
    @Test
    public void electricityBill() {
        DevicePrinter.clear();
        Activity category = openTile(R.string.generalFacilites);
        // Electricity opens a list of companies before any enquiry.
        tapTile(category, R.id.recycleFacilities, category.getString(R.string.electricity));
        Activity companies = Screens.next(category);
        // The company tile is matched by its literal name as the companies list shows it.
        tapTile(companies, R.id.recycleCompanies, "North Cairo Electricity");
        GeneralFacilitiesEnquiry enquiry = (GeneralFacilitiesEnquiry) Screens.next(companies);
        // only the gas bill asks for a meter reading
        assertFalse(enquiry.findViewById(R.id.meterReading).isShown());

        type(enquiry, R.id.meterNumber, "99999999");
        click(enquiry, R.id.enquiryFacilities);
        // Meter 99999999 has no open bills on the server, so the enquiry ends with this toast and
        // opens no screen.
        Screens.await(() -> "No Open Bills".equals(ShadowToast.getTextOfLatestToast()));

        type(enquiry, R.id.meterNumber, "11223344");
        click(enquiry, R.id.enquiryFacilities);
        // An open bill for meter 11223344 makes the enquiry start the pay screen.
        awaitStarted(enquiry);
        GeneralFacilitiesPay pay = (GeneralFacilitiesPay) Screens.next(enquiry);
        assertEquals("245.30", text(pay, R.id.amount_elect));
        assertEquals("Mahmoud Ali", text(pay, R.id.name_elect));
        // 247.30 is the 245.30 bill plus a 2.00 service cost.
        assertEquals("247.30", text(pay, R.id.total_elect));

        click(pay, R.id.pay_elect);
        awaitStarted(pay);
        // 253.20 is 500.00 less the 247.30 total plus a 0.50 commission.
        assertEquals("253.20", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("25", "11223344");
        // The customer name was never typed: it comes from the enquiry's answer and is carried
        // through to the recorded operation.
        assertEquals("Mahmoud Ali", op.customerName);
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /** A beIN Sport subscription: card enquiry, the bill on the pay screen, payment and receipt. */
    @Test
    public void beinSportSubscription() {
        DevicePrinter.clear();
        Activity category = openTile(R.string.channels);
        tapTile(category, R.id.recycleChannels, category.getString(R.string.beinSport));
        BeinSportInquiry inquiry = (BeinSportInquiry) Screens.next(category);

        click(inquiry, R.id.show_res_Bein);
        // Paying with an empty card number is refused locally with the fill-all toast.
        assertEquals(inquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        type(inquiry, R.id.phoneNum_Bein, "7001234567");
        click(inquiry, R.id.show_res_Bein);
        awaitStarted(inquiry);
        BeinSportPay pay = (BeinSportPay) Screens.next(inquiry);
        assertEquals("300.00", text(pay, R.id.bill_amount));
        assertEquals("5.00", text(pay, R.id.serv_cost));
        // 305.00 is the 300.00 bill plus the 5.00 service cost.
        assertEquals("305.00", text(pay, R.id.total_amount));

        click(pay, R.id.paybill);
        awaitStarted(pay);
        // 196.50 is 500.00 less 305.00 plus a 1.50 commission.
        assertEquals("196.50", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("127", "7001234567");
        // As with the electricity bill, the name comes from the enquiry's answer, not from a typed
        // field.
        assertEquals("Ali Hassan", op.customerName);
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /** The distributor's pending proforma invoice, found by phone and governorate and paid. */
    @Test
    public void proformaInvoice() {
        DevicePrinter.clear();
        PerformaInquiry inquiry = (PerformaInquiry) openTile(R.string.performa);
        type(inquiry, R.id.gov_performa, "Cairo");
        type(inquiry, R.id.tele_performa, "01099998888");
        click(inquiry, R.id.enq_performa);
        // Phone 01099998888 has no pending proforma, so only this toast shows and no pay screen
        // opens.
        Screens.await(() -> "No Pending Proforma".equals(ShadowToast.getTextOfLatestToast()));

        type(inquiry, R.id.tele_performa, "01022223333");
        click(inquiry, R.id.enq_performa);
        awaitStarted(inquiry);
        PerformaPay pay = (PerformaPay) Screens.next(inquiry);
        assertEquals("300.00", text(pay, R.id.amount_perform));
        assertEquals("6.00", text(pay, R.id.commision_perform));
        // The package name is the one the server returned for phone 01022223333.
        assertEquals("Starter lines pack", text(pay, R.id.package_perform));

        click(pay, R.id.pay_perform);
        awaitStarted(pay);
        // 206.00 is 500.00 less the 300.00 amount plus the 6.00 commission; no service cost is
        // added here.
        assertEquals("206.00", server.credit("1001"));
        // The operation and receipt are checked directly rather than through assertPrinted;
        // passing the receipt as the failure message shows what was printed when a text is
        // missing.
        assertEquals("60", server.operations().get(0).serviceId);
        String receipt = DevicePrinter.getReceipt();
        assertTrue(receipt, receipt.contains("01022223333"));
        assertTrue(receipt, receipt.contains("300.00"));
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /** Opens the financial transactions grid and the screen of its tile {@code label}. */
    private Activity openFinancial(int label) {
        // The Financial_transactions grid is shared with walletTransaction; {@code label} is a
        // string resource whose text names the tile to tap.
        Activity category = openTile(R.string.Financial_transactions);
        tapTile(category, R.id.recycleFinancial, category.getString(label));
        return Screens.next(category);
    }

    /** A Banque Misr installment, priced by the fee quote and paid in one step. */
    @Test
    public void bankInstallment() {
        DevicePrinter.clear();
        PayEgyptBank bank = (PayEgyptBank) openFinancial(R.string.payEgyptBank);
        type(bank, R.id.name_egy, "Samir Fouad");
        type(bank, R.id.phone_egy, "01011112222");
        type(bank, R.id.nationalID_egy, "29001010101010");
        // an amount below the service's minimum gets no quote, and nothing is paid
        type(bank, R.id.amount_egy, "20");
        click(bank, R.id.pay_egy);
        // Waiting until the pay button is clickable marks the end of the refused attempt before
        // the toast is read.
        Screens.await(() -> bank.payButton.isClickable());
        assertEquals(bank.getString(R.string.pleaseTryagain), ShadowToast.getTextOfLatestToast());
        // An empty operations list shows the refused quote charged nothing.
        assertTrue(server.operations().isEmpty());
        // The same form with a valid amount quotes and pays in a single tap.
        type(bank, R.id.amount_egy, "300");
        click(bank, R.id.pay_egy);
        awaitStarted(bank);
        // 196.00 means 304.00 left the agent's 500.00: the 300 installment plus its net fee.
        assertEquals("196.00", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("79", "01011112222");
        assertEquals("Samir Fouad", op.customerName);
        assertTrue(Screens.next(bank) instanceof Result);
    }

    /** A Fawry machine charge: fee quote in the confirm dialog, payment and receipt. */
    @Test
    public void machineCharge() {
        DevicePrinter.clear();
        MachineCharge charge = (MachineCharge) openFinancial(R.string.machineFawry);
        type(charge, R.id.numMachine, "FW-1001");
        type(charge, R.id.typeMachine, "POS");
        type(charge, R.id.valueMachine, "200");
        type(charge, R.id.notesMachine, "weekly");
        click(charge, R.id.enquiryFawry);
        Screens.await(() -> charge.dialog != null && charge.dialog.isShowing());
        // The machine-charge dialog uses the wallet's ids and plain-double format: 200 plus the
        // 1.0 service cost gives 201.0.
        assertEquals("1.0", text(charge.dialog, R.id.fin_service));
        assertEquals("201.0", text(charge.dialog, R.id.total_fin));

        // actionButton is the dialog's confirm button.
        charge.actionButton.performClick();
        awaitStarted(charge);
        // 299.50 is 500.00 less 201.0 plus a 0.50 commission.
        assertEquals("299.50", server.credit("1001"));
        // Only the service id 164 is matched on the receipt.
        StandInServer.Operation op = assertPrinted("164");
        // The machine number is recorded in the operation's phone field.
        assertEquals("FW-1001", op.phone);
        assertTrue(Screens.next(charge) instanceof Result);
    }

    /** A B.Tech installment bill found by its code and paid from the confirm dialog. */
    @Test
    public void bTechBill() {
        DevicePrinter.clear();
        BTechBill bill = (BTechBill) openFinancial(R.string.bTech);
        type(bill, R.id.codeBTeck, "BT-40021");
        click(bill, R.id.enquiryBTech);
        Screens.await(() -> bill.dialog != null && bill.dialog.isShowing());
        assertEquals("350.00", text(bill.dialog, R.id.fin_amount));
        assertEquals("Samy Adel", text(bill.dialog, R.id.customerName));
        // 353.00 is the 350.00 bill plus a 3.00 service cost; the customer name comes from the
        // bill found by its code.
        assertEquals("353.00", text(bill.dialog, R.id.total_fin));

        // yesButton confirms the payment from the bill dialog.
        bill.yesButton.performClick();
        awaitStarted(bill);
        // 148.00 is 500.00 less 353.00 plus a 1.00 commission.
        assertEquals("148.00", server.credit("1001"));
        assertPrinted("236", "BT-40021");
        assertTrue(Screens.next(bill) instanceof Result);
    }

    /** A businessmen-services bill found by the client's code, shown and paid. */
    @Test
    public void businessMenBill() {
        DevicePrinter.clear();
        BusinessMenInquiry inquiry = (BusinessMenInquiry) openFinancial(R.string.businessMen);
        type(inquiry, R.id.clientCode, "BM-7001");
        click(inquiry, R.id.enquiryBusiness);
        awaitStarted(inquiry);
        // The pay screen opens only after the client's code finds a bill on the server.
        BusinessMenPay pay = (BusinessMenPay) Screens.next(inquiry);
        assertEquals("Fouad Trading", text(pay, R.id.nameBusiness));
        assertEquals("400.00", text(pay, R.id.amountBusiness));
        // the fee shown is the service cost: amount + fee = total
        assertEquals("3.00", text(pay, R.id.feeBusiness));
        assertEquals("403.00", text(pay, R.id.totalBusiness));

        click(pay, R.id.payBusiness);
        awaitStarted(pay);
        // 98.00 is 500.00 less the 403.00 total plus a 1.00 commission.
        assertEquals("98.00", server.credit("1001"));
        assertPrinted("555", "BM-7001");
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /** A CashU ("other") transaction from the online-payment screen, confirmed and paid. */
    @Test
    public void cashUTransaction() {
        DevicePrinter.clear();
        Activity online = openTile(R.string.onlinePayment);
        // CashU is a button on the online-payment screen, not a grid tile, so it is clicked by id.
        click(online, R.id.cashU);
        FinancialTransactionOther other = (FinancialTransactionOther) Screens.next(online);
        // The shared "other" screen shows which service it is serving in its toolbar title.
        assertEquals(other.getString(R.string.cashU), text(other, R.id.titleToolbar));
        type(other, R.id.numberOther, "CU-88001");
        click(other, R.id.enquiryOther);
        Screens.await(() -> other.dialog != null && other.dialog.isShowing());
        assertEquals("150.00", text(other.dialog, R.id.fin_amount));
        assertEquals("Hany Saeed", text(other.dialog, R.id.customerName));
        // 152.00 is the 150.00 bill plus a 2.00 service cost.
        assertEquals("152.00", text(other.dialog, R.id.total_fin));

        other.enquiryButton.performClick();
        awaitStarted(other);
        // 348.50 is 500.00 less 152.00 plus a 0.50 commission.
        assertEquals("348.50", server.credit("1001"));
        // the bill value printed is the bill's amount, not the commission
        assertPrinted("366", "CU-88001", "قيمة الفاتورة : 150.00");
        assertTrue(Screens.next(other) instanceof Result);
    }

    /** An Orange Money wallet activation with the ID card's two pictures. */
    @Test
    public void orangeMoneyActivation() {
        DevicePrinter.clear();
        // Registers the Gallery provider under test.gallery before the screen opens, so both
        // picked picture URIs resolve.
        ShadowContentResolver.registerProviderInternal("test.gallery", new Gallery());
        ActiveOrangeMoney activation = (ActiveOrangeMoney) openFinancial(R.string.activeOrangeMoney);
        type(activation, R.id.phone_orange, "01211112222");
        type(activation, R.id.name_orange, "Laila Mostafa");
        type(activation, R.id.nationalID_orange, "29501011234567");
        click(activation, R.id.active_orange);
        // Without both ID card pictures the activation is refused locally with this toast.
        assertEquals(activation.getString(R.string.add_twoImage), ShadowToast.getTextOfLatestToast());

        pickImage(activation, R.id.upload1, Uri.parse("content://test.gallery/front.png"),
                picture(8, 8, Bitmap.CompressFormat.PNG, 100));
        pickImage(activation, R.id.upload2, Uri.parse("content://test.gallery/back.png"),
                picture(8, 8, Bitmap.CompressFormat.PNG, 100));
        // The second image view becomes visible only once its picture is loaded, showing the
        // second pick was handled.
        assertEquals(View.VISIBLE, activation.image2View.getVisibility());
        click(activation, R.id.active_orange);
        awaitStarted(activation);
        // 496.00 means the activation cost the agent a net 4.00 from 500.00.
        assertEquals("496.00", server.credit("1001"));
        // The receipt is matched by the national ID rather than the phone.
        StandInServer.Operation op = assertPrinted("77", "29501011234567");
        assertEquals("Laila Mostafa", op.customerName);
        assertTrue(Screens.next(activation) instanceof Result);
    }

    /** Sending a TV signal to a receiver card, at the service's fixed price; Home opens after. */
    @Test
    public void sendTvSignal() {
        // No printer clear here: this job checks the server's operation, not a receipt.
        Activity category = openTile(R.string.channels);
        tapTile(category, R.id.recycleChannels, category.getString(R.string.sendSignal));
        SendSignal signal = (SendSignal) Screens.next(category);
        type(signal, R.id.cardNumber, "8801234567");
        click(signal, R.id.enquirySend);
        // The quote dialog is held in the screen's progressDialog field, so the test waits for it
        // to show.
        Screens.await(() -> signal.progressDialog != null && signal.progressDialog.isShowing());
        assertEquals("25.00", text(signal.progressDialog, R.id.passport_bill));
        // 27.00 is the service's fixed 25.00 price plus a 2.00 service cost.
        assertEquals("27.00", text(signal.progressDialog, R.id.passport_totalCost));

        // secondaryButton confirms the payment from that dialog.
        signal.secondaryButton.performClick();
        awaitStarted(signal);
        // 473.50 is 500.00 less 27.00 plus a 0.50 commission.
        assertEquals("473.50", server.credit("1001"));
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("216", op.serviceId);
        assertEquals("8801234567", op.phone);
        // Unlike the other payments, this one returns to Home instead of Result.
        assertTrue(Screens.next(signal) instanceof Home);
    }

    /** A Tahya Misr donation for a chosen project, quoted and paid through the donations API. */
    @Test
    public void tahyaMisrDonation() {
        DevicePrinter.clear();
        Donations donations = (Donations) openTile(R.string.Donations);
        tapTile(donations, R.id.recycleDon, donations.getString(R.string.Donations_Long_live_Egypt));
        // Each charity tile fills a different Donations fragment field: paymentFragment here,
        // childrenFragment for Beit Zakah, categoriesFragment for Food Bank, donationFragment for
        // the others.
        EgyptDonationFragment form = donations.paymentFragment;
        type(donations, R.id.eg_name, "Omar Said");
        type(donations, R.id.eg_phnum, "01033334444");
        type(donations, R.id.eg_val, "50");
        click(donations, R.id.eg_pay);
        // sendButton is set once the quote dialog is built, so a non-null value marks the server's
        // quote.
        Screens.await(() -> form.sendButton != null);
        Dialog cost = ShadowDialog.getLatestDialog();
        assertEquals("50.00", text(cost, R.id.passport_bill));
        // 51.00 is the 50.00 donation plus a 1.00 service cost.
        assertEquals("51.00", text(cost, R.id.passport_totalCost));

        form.sendButton.performClick();
        awaitStarted(donations);
        // 449.50 is 500.00 less 51.00 plus a 0.50 commission.
        assertEquals("449.50", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("29", "01033334444");
        assertEquals("Omar Said", op.customerName);
        assertEquals("01033334444", op.phone);
        assertTrue(Screens.next(donations) instanceof Result);
    }

    /** A Beit Zakah donation (its own enquiry, dialog and receipt classes). */
    @Test
    public void beitZakahDonation() {
        DevicePrinter.clear();
        Donations donations = (Donations) openTile(R.string.Donations);
        tapTile(donations, R.id.recycleDon, donations.getString(R.string.beit_zakah));
        BeitZakahFragment form = donations.childrenFragment;
        type(donations, R.id.beit_name, "Hoda Kamal");
        type(donations, R.id.phone_num_beitZakah, "01055556666");
        type(donations, R.id.value_beitZakah, "100");
        click(donations, R.id.pay_beitZakah);
        // payButton2 is set when the quote dialog is built, marking the server's answer.
        Screens.await(() -> form.payButton2 != null);
        // 101.00 is the 100 donation plus a 1.00 service cost.
        assertEquals("101.00", text(ShadowDialog.getLatestDialog(), R.id.passport_totalCost));

        form.payButton2.performClick();
        awaitStarted(donations);
        // 399.50 is 500.00 less 101.00 plus a 0.50 commission.
        assertEquals("399.50", server.credit("1001"));
        StandInServer.Operation op = assertPrinted("30", "01055556666");
        assertEquals("Hoda Kamal", op.customerName);
        assertTrue(Screens.next(donations) instanceof Result);
    }

    /** A Food Bank donation of the chosen kind, quoted and paid through the donations API. */
    @Test
    public void foodBankDonation() {
        DevicePrinter.clear();
        Donations donations = (Donations) openTile(R.string.Donations);
        tapTile(donations, R.id.recycleDon, donations.getString(R.string.Food_Bank_donations));
        FoodBankFragment form = donations.categoriesFragment;
        type(donations, R.id.name_in_foodbank, "Tarek Nabil");
        type(donations, R.id.phone_in_foodBank, "01077778888");
        type(donations, R.id.valueOf_donations_foodBank, "150");
        click(donations, R.id.enquiry_food_bank);
        Screens.await(() -> form.sendButton != null);
        // 151.00 is the 150 donation plus a 1.00 service cost.
        assertEquals("151.00", text(ShadowDialog.getLatestDialog(), R.id.passport_totalCost));

        form.sendButton.performClick();
        awaitStarted(donations);
        // 349.50 is 500.00 less 151.00 plus a 0.50 commission.
        assertEquals("349.50", server.credit("1001"));
        // No kind is picked in this test, so the receipt must carry the form's default kind, meat,
        // by its label.
        StandInServer.Operation op = assertPrinted("28", "01077778888", donations.getString(R.string.meat));
        assertEquals("01077778888", op.phone);
        assertEquals("Tarek Nabil", op.customerName);
        assertTrue(Screens.next(donations) instanceof Result);
    }
}
