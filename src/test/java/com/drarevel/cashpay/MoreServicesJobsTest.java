package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoicesPay;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardPay;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.InquiryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.PayMasrAlhayaInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.Offers.OfferDetails;
import com.drarevel.cashpay.Activities.PaymentServices.Offers.Offers;
import com.drarevel.cashpay.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.InquiryExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.PayExpenses2;
import com.drarevel.cashpay.Activities.Result;

import app.printer.device.DevicePrinter;
import net.posprinter.service.PosprinterService;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MoreServicesEndpoints;
import stubs.server.StandInServer;

/** Offers, products, company invoices, OneCard, tuition, insurance and the other services. */
public class MoreServicesJobsTest extends AppTestBase {

    /** Logs in as agent 1 and taps the Home tile with the given label. */
    private Activity open(int label) {
        // Each test that uses this overload logs in again as agent 1001, so every credit figure
        // asserted later refers to that agent; the tile is tapped on the activity logIn returns.
        return open(logIn("1001", "agent1", "pass1001"), label);
    }

    /** Taps the tile with the given label on a Home screen. */
    private static Activity open(Activity home, int label) {
        // The tile is found by the text it shows in the home list, read from the string resource,
        // so the label passed must be the one that tile displays.
        tapTile(home, R.id.recycle_home, home.getString(label));
        // Returns the activity the tap started; callers cast it to the screen they expect, so a
        // different screen fails at once with a ClassCastException.
        return Screens.next(home);
    }

    /** Lays a list out and taps its row at the given position. */
    private static void tapRow(RecyclerView list, int position) {
        // Layout has to come first: findViewHolderForAdapterPosition returns null for a row that
        // has not been laid out, and the click below would then throw a NullPointerException.
        Screens.layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling after the click lets the caller pick up whatever the row's handler started.
        Screens.idle();
    }

    /** The offers list and one offer's details, with the picture the offer names. */
    @Test
    public void browseOffers() {
        // The offers tile leads straight to the Offers screen; the cast makes any other screen
        // fail the test.
        Offers offers = (Offers) open(R.string.offer);
        // The offers field is filled only when the server's reply arrives, so the test polls for
        // it before it reads the list's adapter.
        Screens.await(() -> offers.offers != null);
        RecyclerView list = offers.findViewById(R.id.OffersRecycle);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 1);
        OfferDetails details = (OfferDetails) Screens.next(offers);
        assertEquals("Free POS paper", text(details, R.id.Title_Offer));
        assertEquals("Order 10 rolls and get 2 more free.", text(details, R.id.DetailsOffer));
        // The URL is also the failure message, so a mismatch shows the whole address; only the
        // path suffix is fixed, and the host is left to the app.
        assertTrue(details.imageUrl, details.imageUrl.endsWith("/DepositsPhoto/paper.png"));
        // the picture loads from the payments host (the stand-in's data/offers/paper.png, 64 x 40)
        // Picasso hands decoded pictures over in batches 200 ms apart: the test lets that time pass
        Screens.await(() -> {
            // Each poll advances the main looper by 250 ms and runs whatever falls due, so every
            // check comes after at least one more hand-over window.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            // Only a BitmapDrawable carries the decoded bitmap whose size is checked below.
            return details.Image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
        });
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) details.Image.getDrawable()).getBitmap();
        // Matching the source picture's 64 x 40 shows the bitmap arrived at its own size.
        assertEquals(64, picture.getWidth());
        assertEquals(40, picture.getHeight());
    }

    /** Ordering a product records the order and returns Home. */
    @Test
    public void orderProduct() {
        RequestProducts products = (RequestProducts) open(R.string.reqProduct);
        // products is set once the server's product list arrives; polling for it avoids reading an
        // adapter that is not filled yet.
        Screens.await(() -> products.products != null);
        RecyclerView list = products.findViewById(R.id.recycleProduct);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 1);
        // Tapping a product row sends the order at once, so the test waits until the reply has
        // started the next screen.
        awaitStarted(products);
        // The success toast and the Home screen together confirm that the order went through, not
        // just that the row was tapped.
        assertEquals(products.getString(R.string.sendReqSuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.next(products) instanceof Home);
        // productOrders holds one array per order: the agent's code at index 0 and the product
        // code at index 1. The row tapped at position 1 is product P2.
        assertEquals("1001", MoreServicesEndpoints.of(server).productOrders().get(0)[0]);
        assertEquals("P2", MoreServicesEndpoints.of(server).productOrders().get(0)[1]);
    }

    /** A company invoice found by phone is paid and printed. */
    @Test
    public void payCompanyInvoice() {
        // Clears receipts left by earlier tests, so assertPrinted below sees only this payment's
        // receipt.
        DevicePrinter.clear();
        CompanyInvoiceEnquiry enquiry = (CompanyInvoiceEnquiry) open(R.string.companyInvoices);
        // First tap with the phone field empty: the form must refuse with the fill-all-fields
        // toast before any request.
        click(enquiry, R.id.enquiry_invoice);
        assertEquals(enquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(enquiry, R.id.phone_company, "01055550001");
        // With the phone typed, the same button sends the enquiry, and its reply opens the pay
        // screen.
        click(enquiry, R.id.enquiry_invoice);
        awaitStarted(enquiry);
        CompanyInvoicesPay pay = (CompanyInvoicesPay) Screens.next(enquiry);
        assertEquals("120.00", text(pay, R.id.amount_companyInvoice));
        // The total shows 5.00 more than the invoice amount: 120.00 becomes 125.00.
        assertEquals("125.00", text(pay, R.id.total_companyInvoice));
        click(pay, R.id.pay_companyInvoice);
        awaitStarted(pay);
        // Credit is compared as the formatted string, so the value must have exactly two decimals.
        assertEquals("376.00", server.credit("1001"));
        // The receipt is checked for the value 76 and for the phone the invoice was found by.
        assertPrinted("76", "01055550001");
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /** A OneCard package is priced, paid and printed. */
    @Test
    public void buyOneCard() {
        DevicePrinter.clear();
        OneCardInquiry inquiry = (OneCardInquiry) open(R.string.OneCard);
        // The package is chosen by spinner position, not by value; position 1 is the package the
        // pay screen then shows at 175.00.
        inquiry.amountSpinner.setSelection(1);
        type(inquiry, R.id.edit_num, "778899");
        type(inquiry, R.id.edit_phone, "01011112222");
        click(inquiry, R.id.inq_oneCard);
        awaitStarted(inquiry);
        OneCardPay pay = (OneCardPay) Screens.next(inquiry);
        assertEquals("175.00", text(pay, R.id.amount_oneCard));
        // 180.25 is the 175.00 package plus 5.25.
        assertEquals("180.25", text(pay, R.id.total_oneCard));
        click(pay, R.id.pay_oneCard);
        awaitStarted(pay);
        // The phone typed on the inquiry screen must reach the operation that assertPrinted
        // returns.
        StandInServer.Operation op = assertPrinted("27");
        assertEquals("01011112222", op.phone);
        assertEquals("321.50", server.credit("1001"));
        assertTrue(Screens.next(pay) instanceof Result);
    }

    /** Waits until {@code activity} started another screen and returns it. */
    private static Activity nextScreen(Activity activity) {
        // Server-backed steps start their next screen only after a reply arrives, so this waits
        // before Screens.next reads it; a screen that opens without a request can use Screens.next
        // directly.
        awaitStarted(activity);
        return Screens.next(activity);
    }

    /** An Allianz policy's premium is found by number, paid and printed. */
    @Test
    public void payInsurancePremium() {
        DevicePrinter.clear();
        Activity category = open(R.string.Insurances);
        // Choosing Allianz on the category screen opens the inquiry without a request, so plain
        // Screens.next is enough here.
        click(category, R.id.InsurancesAllianz);
        InquiryInsurances inquiry = (InquiryInsurances) Screens.next(category);
        click(inquiry, R.id.show_details_inqInsurances);
        // An empty policy number gives the fill-all-fields toast.
        assertEquals(inquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(inquiry, R.id.insuranceNumber, "7700123");
        click(inquiry, R.id.show_details_inqInsurances);
        // A valid number sends the inquiry, so the pay screen is awaited rather than read at once.
        PayInsurances pay = (PayInsurances) nextScreen(inquiry);
        assertEquals("Yasmin Fouad", text(pay, R.id.insuranceCustomerName));
        assertEquals("350.00", text(pay, R.id.amountInsur));
        // 354.00 is the 350.00 premium plus 4.00.
        assertEquals("354.00", text(pay, R.id.totalInsur));
        click(pay, R.id.payInsurance);
        Activity result = nextScreen(pay);
        StandInServer.Operation op = assertPrinted("220", "7700123");
        // The operation's phone field holds the identifier the service was looked up by; across
        // these tests that is a policy number, a national id, a membership or booking number, or a
        // phone.
        assertEquals("7700123", op.phone);
        assertEquals("147.00", server.credit("1001"));
        assertTrue(result instanceof Result);
    }

    /** Ministry of Education fees found by national id, with the bill's details, paid and printed. */
    @Test
    public void payMinistryOfEducationFees() {
        DevicePrinter.clear();
        Activity category = open(R.string.ScholasticExpenses);
        click(category, R.id.TheMinistryofEducation);
        InquiryExpenses inquiry = (InquiryExpenses) Screens.next(category);
        // Thirteen digits, one short of a national id, so the form refuses with the 14-digit
        // toast.
        type(inquiry, R.id.nationalID, "3080101123456");
        click(inquiry, R.id.show_details_inqExpenses);
        assertEquals(inquiry.getString(R.string.num_14), ShadowToast.getTextOfLatestToast());
        // All fourteen digits pass the check and send the inquiry.
        type(inquiry, R.id.nationalID, "30801011234567");
        click(inquiry, R.id.show_details_inqExpenses);
        PayExpenses pay = (PayExpenses) nextScreen(inquiry);
        assertEquals("266.00", text(pay, R.id.totalExp));
        RecyclerView details = pay.findViewById(R.id.recycle_details);
        // The bill's breakdown reaches the pay screen as three detail rows.
        assertEquals(3, details.getAdapter().getItemCount());
        click(pay, R.id.payExpenses);
        Activity result = nextScreen(pay);
        StandInServer.Operation op = assertPrinted("217");
        assertEquals("30801011234567", op.phone);
        assertEquals("235.50", server.credit("1001"));
        assertTrue(result instanceof Result);
    }

    /**
     * The other school fees are paid through the general payment: the teachers' enrollment fee,
     * then, back at Home, the Japanese school's fee (service 361).
     */
    @Test
    public void payTeachersEnrollmentFee() {
        DevicePrinter.clear();
        // payFee does the inquiry and payment steps that both fees share; the teachers' fee totals
        // 155.00.
        Activity result = payFee(open(R.string.ScholasticExpenses), R.id.Fee_enrollment_teachers, "28505051234567", "155.00");
        StandInServer.Operation op = assertPrinted("360", "28505051234567");
        assertEquals("28505051234567", op.phone);
        assertEquals("346.00", server.credit("1001"));
        assertTrue(result instanceof Result);

        // Cleared again so the second receipt check cannot match the teachers' receipt.
        DevicePrinter.clear();
        // The second fee starts from the screen that follows Screens.launch(), which the
        // two-argument open treats as Home, so no second login happens; the server still holds the
        // first payment, so the credit keeps falling from 346.00.
        result = payFee(open(Screens.next(Screens.launch()), R.string.ScholasticExpenses),
                R.id.japanese_school_achievement, "30901011234567", "185.00");
        op = assertPrinted("361", "30901011234567");
        assertEquals("30901011234567", op.phone);
        assertEquals("162.00", server.credit("1001"));
        assertTrue(result instanceof Result);
    }

    /** Inquires a school fee from its tile for a national id, checks the total and pays it; returns the screen that opens. */
    private static Activity payFee(Activity category, int tile, String nationalId, String total) {
        // The fee's tile opens the inquiry screen directly, with no request in between.
        click(category, tile);
        InquiryExpenses inquiry = (InquiryExpenses) Screens.next(category);
        type(inquiry, R.id.nationalID, nationalId);
        click(inquiry, R.id.show_details_inqExpenses);
        // These fees land on PayExpenses2, whose total and pay views are R.id.total and R.id.pay,
        // unlike the Ministry fee's PayExpenses.
        PayExpenses2 pay = (PayExpenses2) nextScreen(inquiry);
        assertEquals(total, text(pay, R.id.total));
        click(pay, R.id.pay);
        return nextScreen(pay);
    }

    /** A National ID card request priced by its type, paid and printed. */
    @Test
    public void requestNationalIdCard() {
        DevicePrinter.clear();
        Activity admin = open(R.string.adminstrative_services);
        // The administrative screen swaps forms in place, so the National ID card fields are typed
        // on the same activity.
        click(admin, R.id.National_ID_card);
        type(admin, R.id.nationalID_in_national, "29001011234567");
        type(admin, R.id.name_in_national, "Samir Adel");
        click(admin, R.id.done_national);
        // Name and id alone are not enough: without the client number the form gives the
        // fill-all-fields toast.
        assertEquals(admin.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(admin, R.id.clientNum_in_national, "01033334444");
        ((android.widget.Spinner) admin.findViewById(R.id.spinner_nationalID)).setSelection(1);
        // The card type at spinner position 1 sets the price the cost dialog shows: a 120.00 bill
        // with a 130.00 total.
        click(admin, R.id.done_national);
        // The cost shows in a dialog, not a new screen; it is found by its send button, which the
        // other civil-registry forms' dialogs share.
        android.app.Dialog cost = Screens.awaitDialogWith(R.id.passport_send);
        assertEquals("120.00", text(cost, R.id.passport_bill));
        assertEquals("130.00", text(cost, R.id.passport_totalCost));
        cost.findViewById(R.id.passport_send).performClick();
        Activity result = nextScreen(admin);
        // get(0) is this request's operation; for service 21 the national id goes in phone and the
        // name in customerName.
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("21", op.serviceId);
        assertEquals("29001011234567", op.phone);
        assertEquals("Samir Adel", op.customerName);
        assertEquals("372.00", server.credit("1001"));
        // The client's number is not stored in the operation, but it must appear on the receipt.
        assertTrue(DevicePrinter.getReceipt(), DevicePrinter.getReceipt().contains("01033334444"));
        assertTrue(result instanceof Result);
    }

    /** A university is chosen from the server's list and the student's fees are paid. */
    @Test
    public void payUniversityFees() {
        DevicePrinter.clear();
        Activity category = open(R.string.ScholasticExpenses);
        click(category, R.id.universityExpenses);
        Activity universities = Screens.next(category);
        RecyclerView list = universities.findViewById(R.id.recycleUniversity);
        // The universities list gets its adapter only after the server's list arrives, and the
        // list holds two rows.
        Screens.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0);
        // Tapping a university opens its inquiry screen with no request in between.
        Activity inquiry = Screens.next(universities);
        type(inquiry, R.id.nationalID, "30101011234567");
        click(inquiry, R.id.enquiry);
        Activity pay = nextScreen(inquiry);
        // The student's fees total 455.00 on the pay screen.
        assertEquals("455.00", text(pay, R.id.totalExp));
        click(pay, R.id.payExpenses);
        Activity result = nextScreen(pay);
        StandInServer.Operation op = assertPrinted("293");
        assertEquals("30101011234567", op.phone);
        assertEquals("46.00", server.credit("1001"));
        assertTrue(result instanceof Result);
    }

    /** A doctors' syndicate membership fee found by number, paid and printed. */
    @Test
    public void paySyndicateFees() {
        DevicePrinter.clear();
        Activity category = open(R.string.syndicates);
        click(category, R.id.doctors_syndicate);
        Activity enquiry = Screens.next(category);
        click(enquiry, R.id.show_res);
        // An empty membership number gives the fill-all-fields toast.
        assertEquals(enquiry.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(enquiry, R.id.txtNum, "44120");
        click(enquiry, R.id.show_res);
        // back from the payment, the enquiry is of the same syndicate again
        Activity payFirst = nextScreen(enquiry);
        // Backing out of the first pay screen opens the enquiry again as a new activity, which the
        // toolbar titles are then compared on.
        click(payFirst, R.id.back);
        Activity again = Screens.next(payFirst);
        assertEquals(text(enquiry, R.id.titleToolbar), text(again, R.id.titleToolbar));
        type(again, R.id.txtNum, "44120");
        // The number is entered again on the reopened screen before the real payment.
        click(again, R.id.show_res);
        Activity pay = nextScreen(again);
        assertEquals("Dr. Hany Fawzy", text(pay, R.id.name));
        // The member's name and the 184.00 total come from the server's reply for number 44120.
        assertEquals("184.00", text(pay, R.id.total));
        click(pay, R.id.pay);
        Activity result = nextScreen(pay);
        StandInServer.Operation op = assertPrinted("546");
        assertEquals("44120", op.phone);
        assertEquals("317.00", server.credit("1001"));
        assertTrue(result instanceof Result);
    }

    /** An online bill (Vezeeta) found by number and paid. */
    @Test
    public void payOnlineBill() {
        DevicePrinter.clear();
        Activity category = open(R.string.onlinePayment);
        // Vezeeta is one of several tiles on the online payment screen; its enquiry opens with no
        // request in between.
        click(category, R.id.vezeta);
        Activity enquiry = Screens.next(category);
        type(enquiry, R.id.txtNum, "01077778888");
        click(enquiry, R.id.show_res);
        Activity pay = nextScreen(enquiry);
        assertEquals("252.00", text(pay, R.id.total));
        // The online pay screen's button is R.id.pay_online, not R.id.pay.
        click(pay, R.id.pay_online);
        Activity result = nextScreen(pay);
        StandInServer.Operation op = assertPrinted("237");
        assertEquals("01077778888", op.phone);
        assertEquals("248.50", server.credit("1001"));
        assertTrue(result instanceof Result);
    }

    /** An e-voucher card (Amazon) of a value the server lists; the receipt carries the card's code. */
    @Test
    public void buyOnlineVoucher() {
        DevicePrinter.clear();
        Activity category = open(R.string.onlinePayment);
        click(category, R.id.amazon);
        Activity enquiry = Screens.next(category);
        android.widget.Spinner types = enquiry.findViewById(R.id.spinnerTypes);
        // The voucher values come from the server; the spinner has no adapter until they arrive,
        // and then it holds two.
        Screens.await(() -> types.getAdapter() != null);
        assertEquals(2, types.getAdapter().getCount());
        type(enquiry, R.id.txtNum, "01011112222");
        click(enquiry, R.id.show_res);
        Activity pay = nextScreen(enquiry);
        assertEquals("104.00", text(pay, R.id.total));
        click(pay, R.id.pay_online);
        Activity result = nextScreen(pay);
        // No assertPrinted here: the receipt is checked for the card's code instead.
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("252", op.serviceId);
        assertEquals("397.00", server.credit("1001"));
        String code = MoreServicesEndpoints.of(server).cardCode(op.invoiceId);
        assertTrue(DevicePrinter.getReceipt(), DevicePrinter.getReceipt().contains(code));
        assertTrue(result instanceof Result);
    }

    /** An exam re-sit fee chosen from the server's list, found by national id and paid. */
    @Test
    public void payExamResitFee() {
        DevicePrinter.clear();
        Activity category = open(R.string.ScholasticExpenses);
        click(category, R.id.exhaustionAbsence);
        Activity kinds = Screens.next(category);
        RecyclerView list = kinds.findViewById(R.id.recycleView);
        Screens.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        tapRow(list, 0);
        Activity inquiry = Screens.next(kinds);
        type(inquiry, R.id.nationalID, "30705051234567");
        click(inquiry, R.id.enquiry);
        Activity pay = nextScreen(inquiry);
        assertEquals("Mariam Tarek", text(pay, R.id.name));
        assertEquals("63.00", text(pay, R.id.totalAmount));
        click(pay, R.id.pay);
        Activity result = nextScreen(pay);
        StandInServer.Operation op = assertPrinted("322");
        assertEquals("30705051234567", op.phone);
        assertEquals("437.50", server.credit("1001"));
        assertTrue(result instanceof Result);
    }

    /** A new Vodafone line chosen from the unsold numbers is sold to a customer; then, from Home, an Orange line. */
    @Test
    public void buyNewLine() {
        // lineNumbers opens Vodafone's screen and waits for its two unsold numbers.
        Activity lines = lineNumbers(open(R.string.buyNewLine), R.id.card_vod);
        // Requesting with nothing filled gives the fill-all-fields toast.
        click(lines, R.id.btnReqLine);
        assertEquals(lines.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        // Position 1 picks the second unsold number, which the server records as 01090000002.
        Activity home = orderLine(lines, 1, "Hoda Samy", "29512121234567", "8920011223344");
        assertTrue(home instanceof Home);
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("01090000002", op.phone);
        assertEquals("Hoda Samy", op.customerName);
        // For a new line the national id goes in customerPhone, while phone holds the number sold.
        assertEquals("29512121234567", op.customerPhone);
        assertEquals("447.00", server.credit("1001"));

        // Uses the Home returned by the first sale, so the two-argument open skips a second login.
        Activity orange = lineNumbers(open(home, R.string.buyNewLine), R.id.card_orange);
        assertTrue(orderLine(orange, 0, "Walid Fares", "29303031234567", "8920022334455") instanceof Home);
        // get(1): operations are kept in the order they happen, so the Orange sale comes after the
        // Vodafone one.
        op = server.operations().get(1);
        // The Orange line is recorded under a text service id, not a number.
        assertEquals("orange-line", op.serviceId);
        assertEquals("01290000001", op.phone);
        assertEquals("Walid Fares", op.customerName);
        assertEquals("394.00", server.credit("1001"));
    }

    /** Opens an operator's new-line screen from the category and waits for its two unsold numbers. */
    private static Activity lineNumbers(Activity category, int card) {
        click(category, card);
        Activity lines = Screens.next(category);
        android.widget.Spinner numbers = lines.findViewById(R.id.spinnerLines);
        Screens.await(() -> numbers.getAdapter() != null);
        assertEquals(2, numbers.getAdapter().getCount());
        return lines;
    }

    /** Orders the number at {@code position} for a customer, confirms the 55.00 cost and returns the screen that opens. */
    private static Activity orderLine(Activity lines, int position, String name, String nationalId, String serial) {
        ((android.widget.Spinner) lines.findViewById(R.id.spinnerLines)).setSelection(position);
        type(lines, R.id.clientName, name);
        type(lines, R.id.nationalID, nationalId);
        type(lines, R.id.serial, serial);
        click(lines, R.id.btnReqLine);
        // The dialog is taken as the latest one right after the click, without waiting, so it must
        // open without a request in between.
        android.app.Dialog cost = ShadowDialog.getLatestDialog();
        assertEquals("55.00", text(cost, R.id.passport_totalCost));
        // This dialog's confirm button is R.id.yes, not the passport_send of the civil-registry
        // dialogs.
        cost.findViewById(R.id.yes).performClick();
        return nextScreen(lines);
    }

    /** A broker advertisement priced by its value and paid. */
    @Test
    public void payBrokerAdvertisement() {
        Activity broker = open(R.string.broker_announcements);
        click(broker, R.id.announcement);
        Activity ad = Screens.next(broker);
        type(ad, R.id.name_in_broker_announcments, "Karim Nabil");
        type(ad, R.id.national_id_broker_announcements, "28801011234567");
        type(ad, R.id.linetype_broker_announcment, "Mobile");
        type(ad, R.id.number_broker_announcment, "3");
        type(ad, R.id.notes_broker_announcment, "Weekend only");
        type(ad, R.id.subject_broker_announcment, "Flat for rent");
        type(ad, R.id.advertisingformat_broker_announcment, "Text");
        type(ad, R.id.mob_num_broker_announcment, "01055556666");
        type(ad, R.id.address_broker_announcements, "Smouha, Alexandria");
        // Every field but the value is filled, and the fill-all-fields toast shows that the value
        // is needed too.
        click(ad, R.id.pay_broker_announcment);
        assertEquals(ad.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());
        type(ad, R.id.value_broker_announcment, "100");
        click(ad, R.id.pay_broker_announcment);
        android.app.Dialog cost = Screens.awaitDialogWith(R.id.passport_send);
        // A value of 100 gives a 105.00 total.
        assertEquals("105.00", text(cost, R.id.passport_totalCost));
        cost.findViewById(R.id.passport_send).performClick();
        // Unlike most payments here, the advertisement returns to Home, not Result.
        assertTrue(nextScreen(ad) instanceof Home);
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("24", op.serviceId);
        assertEquals("01055556666", op.phone);
        assertEquals("Karim Nabil", op.customerName);
        assertEquals("397.00", server.credit("1001"));
    }

    /** A cinema booking found by number, paid, and its receipt printed on the Bluetooth printer. */
    @Test
    public void bookTicketsAndPrintOnBluetooth() {
        // Pairing comes first so that a paired device exists when the app asks which printer to
        // use.
        pairBluetoothPrinter();

        Activity category = open(R.string.tickets);
        click(category, R.id.cinemaCom);
        Activity enquiry = Screens.next(category);
        type(enquiry, R.id.txtNum, "55001");
        click(enquiry, R.id.show_res);
        Activity pay = nextScreen(enquiry);
        assertEquals("Tamer Hosny", text(pay, R.id.name));
        assertEquals("123.00", text(pay, R.id.total));
        click(pay, R.id.pay_booking);
        // Paying stops at the printer choice; the operation and the credit are already recorded
        // before any printer is picked.
        Screens.awaitPrinterChoice();
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("240", op.serviceId);
        assertEquals("55001", op.phone);
        assertEquals("378.00", server.credit("1001"));

        // Picking the paired printer starts the print task that later opens Result.
        pickPairedPrinter();
        // the print task waits 12 s after printing before Result opens
        awaitResultAfterPrint(pay, 20_000);
    }

    /** Waits for the cost dialog of a civil-registry request, checks the total and confirms it. */
    private static void confirmCost(String total) {
        // The civil-registry forms share this dialog layout, so one helper checks any of their
        // totals.
        android.app.Dialog cost = Screens.awaitDialogWith(R.id.passport_send);
        assertEquals(total, text(cost, R.id.passport_totalCost));
        cost.findViewById(R.id.passport_send).performClick();
    }

    /** A first birth certificate request, paid and printed. */
    @Test
    public void requestFirstBirthCertificate() {
        DevicePrinter.clear();
        Activity admin = open(R.string.adminstrative_services);
        click(admin, R.id.first_birth_certificate);
        type(admin, R.id.nationalD_in_firstBirth, "30203031234567");
        type(admin, R.id.name_in_firstBirth, "Youssef Ali");
        // The date is typed as text here; adminRequest can also fill a date through its picker.
        type(admin, R.id.date_in_firstBirth, "2002-03-03");
        type(admin, R.id.gov_in_firstBirth, "Giza");
        type(admin, R.id.mothername_In_firstBirth, "Amal Hassan");
        type(admin, R.id.clientNum_in_firstBirth, "01044445555");
        click(admin, R.id.pay_in_firstBirth);
        confirmCost("40.00");
        Activity result = nextScreen(admin);
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("18", op.serviceId);
        assertEquals("30203031234567", op.phone);
        assertEquals("Youssef Ali", op.customerName);
        assertEquals("462.00", server.credit("1001"));
        // Only the fact that something printed is checked, not what the receipt says.
        assertTrue(DevicePrinter.getReceipt().length() > 0);
        assertTrue(result instanceof Result);
    }

    /** A commercial register extract, paid and printed. */
    @Test
    public void requestCommercialRegisterExtract() {
        DevicePrinter.clear();
        Activity admin = open(R.string.adminstrative_services);
        click(admin, R.id.Commercial_Register_Extractor);
        type(admin, R.id.comm_reg_no, "77123");
        type(admin, R.id.office_registry, "Cairo office");
        type(admin, R.id.address_commerical, "12 Tahrir St");
        type(admin, R.id.name_reg, "Nour Trading");
        type(admin, R.id.national_id_reg, "27001011234567");
        type(admin, R.id.activity_reg, "Retail");
        type(admin, R.id.gov_reg, "Cairo");
        click(admin, R.id.done_commerical);
        // The commercial register extract costs 70.00.
        confirmCost("70.00");
        Activity result = nextScreen(admin);
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("12", op.serviceId);
        // The commercial register number is stored as the operation's phone.
        assertEquals("77123", op.phone);
        assertEquals("Nour Trading", op.customerName);
        assertEquals("432.00", server.credit("1001"));
        assertTrue(DevicePrinter.getReceipt().length() > 0);
        assertTrue(result instanceof Result);
    }

    /**
     * Opens a civil-registry card, fills its form (id, text pairs), submits it, confirms the cost
     * dialog (checking its total) and checks that the paid request reaches Result with its service
     * and the agent's new credit. A null text picks a date through the field's date picker.
     */
    private void adminRequest(int card, Object[] form, int done, String total, String serviceId, String credit) {
        DevicePrinter.clear();
        Activity admin = open(R.string.adminstrative_services);
        click(admin, card);
        // form alternates view ids and texts, so it steps by two; an odd length would read past
        // its end and throw.
        for (int f = 0; f < form.length; f += 2) {
            if (form[f + 1] == null) {
                // a date field filled through its date picker
                click(admin, (Integer) form[f]);
                // The click on a date field opens a DatePickerDialog, taken as the latest dialog.
                android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
                // updateDate takes a zero-based month, so this picks 9 September 2005.
                picker.updateDate(2005, 8, 9);
                Screens.clickDialogButton(picker, android.content.DialogInterface.BUTTON_POSITIVE);
            } else {
                type(admin, (Integer) form[f], (String) form[f + 1]);
            }
        }
        click(admin, done);
        confirmCost(total);
        // The branch is chosen by the serviceId argument; every other request must reach Result.
        if (serviceId.equals("13")) {
            // the death certificate's built-in printer path prints and stays on the form
            Screens.await(() -> !DevicePrinter.getReceipt().isEmpty());
        } else {
            assertTrue(nextScreen(admin) instanceof Result);
        }
        // get(0) expects this request to be the first operation recorded in the test.
        assertEquals(serviceId, server.operations().get(0).serviceId);
        assertEquals(credit, server.credit("1001"));
    }

    /** A mechanised death certificate. */
    @Test
    public void requestDeathCertificate() {
        // Five field pairs, a 35.00 total and service 13, so it takes the printing branch and
        // leaves the credit at 467.00.
        adminRequest(R.id.mechanical_death_certificate, new Object[]{
                R.id.name_deceased, "Fathy Ali", R.id.mother_deceased, "Zeinab Omar",
                R.id.date_death, "2020-05-05", R.id.nationalID_deseased, "24501011234567",
                R.id.clientNum_in_death, "01012121212"}, R.id.done_death, "35.00", "13", "467.00");
    }

    /** A mechanised divorce certificate. */
    @Test
    public void requestDivorceCertificate() {
        // Seven field pairs with both spouses' ids; 35.00 total, service 14.
        adminRequest(R.id.mechanical_divorce_certificate, new Object[]{
                R.id.husband_name_in_divorce, "Adel Samir", R.id.wifeName_in_Divorce, "Rana Fouad",
                R.id.nationalID_husband_divorce, "28001011234567", R.id.nationalID_wife_divorce, "28502021234567",
                R.id.date_in_divorce, "2015-06-06", R.id.gov_divorce, "Cairo",
                R.id.client_num_in_divorse, "01013131313"}, R.id.done_divorce, "35.00", "14", "467.00");
    }

    /** A success statement extract. */
    @Test
    public void requestSuccessStatement() {
        // The extract costs 45.00 under service 16, leaving 457.00.
        adminRequest(R.id.extract_a_success_statement, new Object[]{
                R.id.name_inextract, "Salma Adel", R.id.qualifaction_in_extract, "Secondary",
                R.id.schoolName_in_extract, "Nasr School", R.id.sitting_in_extract, "12345",
                R.id.report_in_extract, "Final", R.id.org_in_extrct, "Cairo University",
                R.id.userAddress_in_extract, "Heliopolis"}, R.id.done_extract, "45.00", "16", "457.00");
    }

    /** A mechanised birth certificate. */
    @Test
    public void requestMechanisedBirthCertificate() {
        // Five field pairs; 35.00 total, service 20.
        adminRequest(R.id.mechanical_birth_certificate, new Object[]{
                R.id.name_in_mech_birth, "Hana Tamer", R.id.motherName_in_mechnical_birth, "Dina Wael",
                R.id.date_in_mech_birth, "2010-07-07", R.id.nationalID_in_mech_birth, "31007071234567",
                R.id.clientNum_in_mechnical_birth, "01014141414"}, R.id.done_mechnical_birth, "35.00", "20", "467.00");
    }

    /** A mechanised marriage certificate. */
    @Test
    public void requestMarriageCertificate() {
        // Eight field pairs with both mothers' names; the form is submitted with
        // R.id.pay_marriage, service 19.
        adminRequest(R.id.mechanical_marriage_certificate, new Object[]{
                R.id.husband_name_mar, "Omar Reda", R.id.wife_name_mar, "Mai Sherif",
                R.id.husbandMother, "Nagwa Ali", R.id.wifeMother, "Hoda Amin",
                R.id.national_id_husband, "29001011234567", R.id.nationa_id_wife, "29502021234567",
                R.id.date_marriage, "2019-08-08", R.id.clientNum_marr, "01015151515"},
                R.id.pay_marriage, "35.00", "19", "467.00");
    }

    /** A passport request. */
    @Test
    public void requestPassport() {
        // Only three fields; at 210.00 the passport is the dearest request here, leaving the
        // credit at 292.00.
        adminRequest(R.id.passport, new Object[]{
                R.id.name_in_passport, "Mostafa Kamal", R.id.nationalID_in_passport, "29101011234567",
                R.id.profession_in_passport, "Engineer"}, R.id.done_passport, "210.00", "11", "292.00");
    }

    /** The external documentation of a birth certificate. */
    @Test
    public void requestExternalDocumentation() {
        // The date pair carries null, so that field is set through its date picker; the 90.00
        // total falls under service 15.
        adminRequest(R.id.external_documentation_of_mechanized_birth_certificates, new Object[]{
                R.id.name_in_external, "Lina Fady", R.id.motherName_in_external, "Sara Nabil",
                R.id.date_in_external, null, R.id.nationalID_in_external, "30509091234567",
                R.id.clientNum_in_external, "01016161616"}, R.id.done_external, "90.00", "15", "412.00");
    }

    /** The Alexandrian National ID card (urgent), priced by its type. */
    @Test
    public void requestAlexandrianIdCard() {
        DevicePrinter.clear();
        Activity admin = open(R.string.adminstrative_services);
        click(admin, R.id.national_ID_card_Development_of_an_Alexandrian);
        type(admin, R.id.nationalID_in_IDALex, "29801011234567");
        type(admin, R.id.name_in_IDAlex, "Rami Saad");
        ((android.widget.Spinner) admin.findViewById(R.id.spinnerIDAlex)).setSelection(1);
        // The urgent type at spinner position 1 prices the card at 140.00.
        click(admin, R.id.done_idAlex);
        confirmCost("140.00");
        assertTrue(nextScreen(admin) instanceof Result);
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("22", op.serviceId);
        assertEquals("29801011234567", op.phone);
        assertEquals("Rami Saad", op.customerName);
        assertEquals("362.00", server.credit("1001"));
    }

    /** A Masr Alhaya policy lists its open invoices; the one ticked is paid and printed. */
    @Test
    public void payMasrAlhayaInvoice() {
        DevicePrinter.clear();
        Activity pay = tickMasrAlhayaInvoice();
        Activity result = nextScreen(pay);
        StandInServer.Operation op = server.operations().get(0);
        assertEquals("419", op.serviceId);
        // For Masr Alhaya the ticked invoice's number, MH-502, is recorded as customerPhone, while
        // the receipt carries the policy number.
        assertEquals("MH-502", op.customerPhone);
        assertEquals("268.00", server.credit("1001"));
        assertTrue(DevicePrinter.getReceipt(), DevicePrinter.getReceipt().contains("8800123"));
        assertTrue(result instanceof Result);
    }

    /** A Masr Alhaya invoice paid with a Bluetooth printer: the receipt's lowest rows (drawn at 535 and 565) are on it. */
    @Test
    public void payMasrAlhayaInvoiceOnBluetooth() {
        useBluetoothPrinter();
        tickMasrAlhayaInvoice();
        Screens.awaitPrinterChoice();
        pickPairedPrinter();
        // The printed image must be taller than 565, the y of the receipt's lowest row, so that
        // the bottom rows are on it.
        assertTrue(PosprinterService.getPrintedImages().get(0).getHeight() > 565);
    }

    /** Opens policy 8800123 of Masr Alhaya, asks for an invoice to be ticked, ticks the second and pays. */
    private Activity tickMasrAlhayaInvoice() {
        Activity category = open(R.string.Insurances);
        click(category, R.id.masrLifeInsurances);
        Activity inquiry = Screens.next(category);
        type(inquiry, R.id.insuranceNumber, "8800123");
        click(inquiry, R.id.show_details_inqInsurances);
        Activity pay = nextScreen(inquiry);
        // A Masr Alhaya policy opens PayMasrAlhayaInsurances, not the PayInsurances screen used
        // for Allianz.
        assertTrue(pay instanceof PayMasrAlhayaInsurances);
        assertEquals("Samia Lotfy", text(pay, R.id.name));
        // Paying before an invoice is ticked must be refused with the choose-bill toast.
        click(pay, R.id.payInsurance);
        assertEquals(pay.getString(R.string.chooseBill), ShadowToast.getTextOfLatestToast());
        RecyclerView invoices = pay.findViewById(R.id.recycleInvoices);
        // Laid out first so that row 1's view holder exists for the checkbox click.
        Screens.layOut(invoices);
        assertEquals(2, invoices.getAdapter().getItemCount());
        // The checkbox inside row 1 is clicked, not the row itself.
        invoices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkItem).performClick();
        click(pay, R.id.payInsurance);
        // Returns the pay screen after the second pay tap; callers then either await the next
        // screen or pick a printer.
        return pay;
    }
}
