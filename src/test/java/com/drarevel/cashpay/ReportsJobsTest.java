package com.drarevel.cashpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.Activities.SystemServices.Reports.CollectedCommission;
import com.drarevel.cashpay.Activities.SystemServices.Reports.DailyCredit;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReportsResults;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ReturnedReportsResults;
import com.drarevel.cashpay.Activities.SystemServices.Reports.Search;
import com.drarevel.cashpay.Activities.SystemServices.Reports.TicketsResults;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ViewReceipts;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import app.printer.device.DevicePrinter;
import net.posprinter.service.PosprinterService;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ReportsEndpoints;
import stubs.server.SellerEndpoints;

/** The drawer's Reports entries, read from what the stand-in server recorded. */
public class ReportsJobsTest extends AppTestBase {

    /** Posts a form to the stand-in server, as the app's own screens would. */
    private void post(String path, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            // Fields are name/value pairs. Only values are URL-encoded, and an odd count throws on
            // fields[i + 1].
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 fails the test. The body is then opened and closed to
            // finish the exchange.
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            // Wrapping the IOException keeps callers free of a throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Agent 1001 pays through the server's payment endpoint; returns the operation's invoice id. */
    private String pay(String serviceId, String phone, String amount) {
        post("/api/PaymentMobServices/PayInvoice", "AgentId", "1001", "SecretKey", "SK1001A7F3",
                "ServiceId", serviceId, "Phone", phone, "CustomerPhone", "", "AmountInServiceProvider", amount,
                "ActualAmount", amount, "Commission", "0", "CustomerName", "");
        // The operation recorded last is taken as this payment's.
        return server.operations().get(server.operations().size() - 1).invoiceId;
    }

    /** Logs agent 1001 in and opens entry {@code child} of the drawer's Reports group. */
    private Activity openReport(int child) {
        return Screens.openDrawerEntry(logIn("1001", "agent1", "pass1001"), 0, child);
    }

    /**
     * Picks today on the screen's date pickers, as the agent would (under the host a picker that the
     * screen does not set itself starts on the host clock's 1970 date, not today).
     */
    private static void pickToday(Activity activity, int... pickers) {
        LocalDate today = LocalDate.now();
        for (int id : pickers) {
            ((DatePicker) activity.findViewById(id)).updateDate(today.getYear(), today.getMonthValue() - 1,
                    today.getDayOfMonth());
        }
    }

    /** Waits for the list's adapter and lays it out; returns the views of row {@code position}. */
    private static View row(RecyclerView list, int position) {
        Screens.await(() -> list.getAdapter() != null);
        Screens.layOut(list);
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list is laid
        // out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The period's operations; a row reprints on the built-in printer and shows its details. */
    @Test
    public void operationsReportReprintsAndShowsDetails() {
        String invoice = pay("7", "01011112222", "50");
        Activity search = openReport(0);
        pickToday(search, R.id.from, R.id.to);
        click(search, R.id.Show_reports);
        ProcessesReportsResults results = (ProcessesReportsResults) Screens.next(search);
        // The row is taken before the count because row() waits for the adapter, which may still
        // be null.
        View row = row(results.reportsList, 0);
        assertEquals(1, results.reportsList.getAdapter().getItemCount());
        assertEquals("Vodafone recharge", text(row, R.id.itemTitle));
        assertEquals("50.0", text(row, R.id.itemValue));
        assertEquals("01011112222", text(row, R.id.itemNote));

        // Clearing first means an earlier receipt holding the same text cannot satisfy the wait
        // below.
        DevicePrinter.clear();
        row.findViewById(R.id.itemAction).performClick();
        // Printing finishes later, so wait until the receipt carries this operation's invoice id.
        Screens.await(() -> DevicePrinter.getReceipt().contains(invoice));
        String receipt = DevicePrinter.getReceipt();
        assertTrue(receipt, receipt.contains("Vodafone recharge"));
        assertTrue(receipt, receipt.contains("رقم التليفون : 01011112222"));
        assertTrue(receipt, receipt.contains("قيمة الشحن : 50.0"));
        // LocalDate.toString gives yyyy-MM-dd.
        assertTrue(receipt, receipt.contains("التاريخ : " + LocalDate.now()));

        row.findViewById(R.id.itemAction2).performClick();
        // The details dialog shows asynchronously, so wait until it is showing.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("01011112222", text(details, R.id.telephoneNum));
        assertEquals("50.0", text(details, R.id.valueCharge));
        assertEquals(invoice, text(details, R.id.operationID));
    }

    /** The reprint on the Bluetooth printer draws the receipt, prints it and opens Result. */
    @Test
    public void operationsReportReprintsOnTheBluetoothPrinter() {
        useBluetoothPrinter();

        pay("7", "01011112222", "50");
        Activity search = openReport(0);
        pickToday(search, R.id.from, R.id.to);
        click(search, R.id.Show_reports);
        ProcessesReportsResults results = (ProcessesReportsResults) Screens.next(search);
        row(results.reportsList, 0).findViewById(R.id.itemAction).performClick();
        Screens.awaitPrinterChoice();
        pickPairedPrinter();
        // The drawn receipt image is 900 px high.
        assertEquals(900, PosprinterService.getPrintedImages().get(0).getHeight());

        // the print task waits 12 s after printing before Result opens
        awaitResultAfterPrint(results, 20_000);
    }

    /** A period without operations says so. */
    @Test
    public void operationsReportWithoutOperations() {
        Activity search = openReport(0);
        pickToday(search, R.id.from, R.id.to);
        click(search, R.id.Show_reports);
        Activity results = Screens.next(search);
        Screens.await(() -> results.getString(R.string.no_report).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The credit movements of a day of this month; an empty day field is refused. */
    @Test
    public void dayReport() {
        pay("7", "01011112222", "50");
        Search search = (Search) openReport(1);
        click(search, R.id.button_report_day);
        // An empty day field is refused with a toast, and no list is shown.
        assertEquals(search.getString(R.string.fill_all_f), ShadowToast.getTextOfLatestToast());

        type(search, R.id.text_day, String.valueOf(LocalDate.now().getDayOfMonth()));
        click(search, R.id.button_report_day);
        View row = row(search.reportsList, 0);
        assertEquals(View.VISIBLE, search.reportsList.getVisibility());
        assertEquals("Vodafone recharge 01011112222", text(row, R.id.notes_day_report));
        // Paying 50 deducts 56.00 (1.12 × 50). The balance then goes from 500 to 500 − 56 = 444.
        assertEquals("-56.0", text(row, R.id.amount_day_report));
        assertEquals("444.0", text(row, R.id.after_day_report));
    }

    /** The bank receipts the agent deposited, each with its uploaded picture. */
    @Test
    public void depositedReceipts() {
        byte[] picture = picture(12, 9, android.graphics.Bitmap.CompressFormat.PNG, 100);
        post("/api/servicesapi/SaveDeposite", "Id", "1001", "tooken", "SK1001A7F3", "Amount", "150",
                "Name", "Ahmed Samir", "image", java.util.Base64.getEncoder().encodeToString(picture),
                "OrderNo", "ORD-77", "bankid", "1");
        ViewReceipts receipts = (ViewReceipts) openReport(2);
        View row = row(receipts.receiptsList, 0);
        assertEquals("Ahmed Samir", text(row, R.id.itemTitle));
        // This list shows two decimals, while the operations lists show one.
        assertEquals("150.00", text(row, R.id.itemValue));
        assertEquals("ORD-77", text(row, R.id.itemNote));
        android.widget.ImageView shown = row.findViewById(R.id.itemPicture);
        assertEquals(View.VISIBLE, shown.getVisibility());
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap();
        // The picture shows at its uploaded size of 12 × 9.
        assertEquals(12, bitmap.getWidth());
        assertEquals(9, bitmap.getHeight());
    }

    /** The support tickets the agent opened in the period. */
    @Test
    public void myTickets() {
        post("/api/servicesapi/addTicket", "usid", "1001", "tooken", "SK1001A7F3",
                "Title", "Printer", "Des", "The printer does not print");
        Activity tickets = openReport(3);
        click(tickets, R.id.Show_det);
        TicketsResults results = (TicketsResults) Screens.next(tickets);
        View row = row(results.ticketsList, 0);
        assertEquals("Printer", text(row, R.id.itemTitle));
        assertEquals("The printer does not print", text(row, R.id.itemNote));
    }

    /** Commission of the period's operations, less the commission of returned bill payments. */
    @Test
    public void collectedCommission() {
        pay("7", "01011112222", "50");          // commission 1.00
        String bill = pay("1", "02-33334444", "0"); // landline bill, commission 0.50
        pay("1", "03-55556666", "0");             // commission 0.50
        ReportsEndpoints.of(server).refund(bill);
        CollectedCommission commission = (CollectedCommission) openReport(4);
        pickToday(commission, R.id.from_commission, R.id.to_commission);
        click(commission, R.id.getCommission);
        Screens.await(() -> commission.commissionText.getVisibility() == View.VISIBLE);
        // The commissions are 1.00 + 0.50 + 0.50 = 2.00. Removing the returned bill's 0.50 leaves
        // 1.5.
        assertEquals("1.5", commission.commissionText.getText().toString());
    }

    /**
     * Credit the period's operations used, what returns gave back, the commission earned, the
     * credit the company added and the credit the agent transferred to its sub-agent from the app.
     */
    @Test
    public void dailyCredit() {
        pay("7", "01011112222", "50");                 // deducted 56.00, commission 1.00
        String second = pay("7", "01033334444", "20"); // deducted 22.40, commission 0.40
        ReportsEndpoints.of(server).refund(second);
        SellerEndpoints.of(server).addCredit("1001", "200");

        // the agent moves 120 to sub-agent 1004 (Seller services, credit transfer), and Home opens
        CreditTransfer transfer = (CreditTransfer) Screens.openDrawerEntry(logIn("1001", "agent1", "pass1001"), 1, 0);
        type(transfer, R.id.centerNum, "1004");
        click(transfer, R.id.confirm);
        Screens.await(() -> transfer.layoutValue.getVisibility() == View.VISIBLE);
        type(transfer, R.id.value_agent, "120");
        type(transfer, R.id.notes_agent, "weekly top-up");
        click(transfer, R.id.pay_transfer);
        // Screens.next needs the started activity, so wait for it first.
        awaitStarted(transfer);
        Activity home = Screens.next(transfer);

        DailyCredit daily = (DailyCredit) Screens.openDrawerEntry(home, 0, 5);
        click(daily, R.id.showResult);
        Screens.await(() -> daily.dailyLayout.getVisibility() == View.VISIBLE);
        // 78.4 = 56 + 22.4, returns included. The profit is 1.00 + 0.40 = 1.4, so the returned
        // operation's commission still counts here.
        assertEquals("78.4", daily.consumerText.getText().toString());
        assertEquals("22.4", daily.retrieveText.getText().toString());
        assertEquals("1.4", daily.profitText.getText().toString());
        assertEquals("200.0", daily.balanceText.getText().toString());
        assertEquals("120.0", daily.convertText.getText().toString());     // transferred from the agent
        assertEquals("0.0", daily.transformerText.getText().toString());   // transferred to it
        // 500 − 56 − 22.40 + 22.40 + 200 − 120 = 524.00.
        assertEquals("524.00", server.credit("1001"));
    }

    /** The period's returned operations. */
    @Test
    public void returnedOperations() {
        pay("37", "01222223333", "30");
        ReportsEndpoints.of(server).refund(pay("7", "01011112222", "50"));
        // 500 − 33.60 (30 × 1.12) − 56 + 56 = 466.40.
        assertEquals("466.40", server.credit("1001"));
        Activity search = openReport(6);
        click(search, R.id.Show_reports);
        ReturnedReportsResults results = (ReturnedReportsResults) Screens.next(search);
        View row = row(results.resultsList, 0);
        // Only the refunded operation is listed, not the unreturned one.
        assertEquals(1, results.resultsList.getAdapter().getItemCount());
        assertEquals("Vodafone recharge", text(row, R.id.itemTitle));
        assertEquals("50.0", text(row, R.id.itemValue));
        assertEquals("01011112222", text(row, R.id.itemNote));
    }
}
