package com.drarevel.cashpay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.AddTicket;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditAgents;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SellerEndpoints;

/** The seller services of Home's drawer (credit transfer, sub-agents' credit, deposit receipt, ticket). */
public class SellerJobsTest extends AppTestBase {

    /** Logs in as agent 1001 and opens the seller-services drawer entry {@code child}. */
    private Activity openSellerService(int child) {
        // Group 1 of the drawer holds the seller services; the tests below use child 0 for the
        // credit transfer, 1 for the sub-agents' credit, 3 for the deposit receipt and 4 for the
        // ticket.
        return Screens.openDrawerEntry(logIn("1001", "agent1", "pass1001"), 1, child);
    }

    private static void awaitHome(Activity from) {
        // The wait must come first: getNextStartedActivity is read once, and the started intent
        // may only arrive after a network callback.
        awaitStarted(from);
        assertEquals(Home.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Looks up sub-agent 1004 by its centre number and returns the screen with the value form shown. */
    private CreditTransfer findSubAgent() {
        // Entry 0 must open the transfer screen; its fields layoutValue and statusText are read
        // directly by the tests.
        CreditTransfer transfer = (CreditTransfer) openSellerService(0);
        // The value form stays hidden until a centre number is confirmed, so this pins the state
        // before the lookup.
        assertEquals(View.GONE, transfer.layoutValue.getVisibility());
        type(transfer, R.id.centerNum, "1004");
        click(transfer, R.id.confirm);
        // The lookup answers on a network callback, so the test loops on the form's visibility
        // instead of idling once.
        Screens.await(() -> transfer.layoutValue.getVisibility() == View.VISIBLE);
        // The name shown comes from the server's answer for centre 1004, proving the lookup
        // reached the right sub-agent.
        assertEquals("Youssef Hany", text(transfer, R.id.agentName));
        return transfer;
    }

    /** The sub-agent is found, the credit moves from the agent to it, and Home opens. */
    @Test
    public void transferCreditToSubAgent() {
        CreditTransfer transfer = findSubAgent();
        type(transfer, R.id.value_agent, "120");
        type(transfer, R.id.notes_agent, "weekly top-up");
        click(transfer, R.id.pay_transfer);
        awaitHome(transfer);
        assertEquals("Done Transformation", ShadowToast.getTextOfLatestToast());
        // 380.00 is 500.00 less the 120 moved, and 1004's 140.00 is its 20.00 (the balance the
        // refusal test sees unchanged) plus the same 120.
        assertEquals("380.00", server.credit("1001"));
        assertEquals("140.00", server.credit("1004"));
    }

    /** A value above the agent's credit is refused before any transfer. */
    @Test
    public void transferBeyondCreditIsRefused() {
        // With only 50.00 the agent holds less than the 120 asked, so the screen must refuse
        // before any transfer is sent.
        server.setCredit("1001", "50.00");
        CreditTransfer transfer = findSubAgent();
        type(transfer, R.id.value_agent, "120");
        type(transfer, R.id.notes_agent, "weekly top-up");
        click(transfer, R.id.pay_transfer);
        // The refusal appears in the status text, which the screen reveals when the credit check
        // fails.
        Screens.await(() -> transfer.statusText.getVisibility() == View.VISIBLE);
        assertEquals(transfer.getString(R.string.no_enough_credit), text(transfer, R.id.status_transfer));
        // The pay button is hidden along with the refusal.
        assertEquals(View.GONE, transfer.payButton.getVisibility());
        // Both balances unchanged show the refused transfer never reached the server.
        assertEquals("50.00", server.credit("1001"));
        assertEquals("20.00", server.credit("1004"));
    }

    /** The sub-agents' list shows each sub-agent's centre name, number and current credit. */
    @Test
    public void subAgentsCreditList() {
        // A non-round balance shows the row prints the server's value, not a default or a rounded
        // figure.
        server.setCredit("1004", "75.25");
        CreditAgents agents = (CreditAgents) openSellerService(1);
        // The adapter is set only once the server's list arrives, so a non-null adapter marks the
        // answer.
        Screens.await(() -> agents.creditAgentsList.getAdapter() != null);
        RecyclerView list = agents.creditAgentsList;
        // Without a measure and layout pass the RecyclerView builds no child views and
        // getChildAt(0) would be null; 2000 px tall leaves room for the single row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Nile Mobile Branch 2", ((TextView) row.findViewById(R.id.CenterName)).getText().toString());
        assertEquals("1004", ((TextView) row.findViewById(R.id.CenterNumber)).getText().toString());
        assertEquals("75.25", ((TextView) row.findViewById(R.id.creadit)).getText().toString());
    }

    /** The receipt picture the agent picks from the gallery. */
    static final Uri RECEIPT = Uri.parse("content://gallery.test/images/receipt.jpg");

    /** Banks from the server, the receipt image picked from the gallery, the deposit saved, Home opens. */
    @Test
    public void uploadDepositReceipt() {
        // Entry 3 of the seller group is the deposit-receipt screen.
        UploadReceipt upload = (UploadReceipt) openSellerService(3);
        Spinner banks = upload.findViewById(R.id.spinnerBank);
        // Waiting for a count of 2 means the server's bank list has filled the spinner, not just
        // that an empty adapter exists.
        Screens.await(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 2);
        // Index 1 is the bank the saved deposit is later expected to name, Banque Misr.
        banks.setSelection(1);
        // Drawing frames runs the work the selection posted to the main looper before the fields
        // are typed.
        Screens.render(upload);
        type(upload, R.id.orderNo_receipt, "TRX-5521");
        type(upload, R.id.name_receipt, "Ahmed Samir");
        type(upload, R.id.value_receipt, "250");

        // no image yet
        click(upload, R.id.done_upload);
        // The toast shows the upload was refused for lack of a picture, with nothing sent to the
        // server.
        assertEquals(upload.getString(R.string.addimage), ShadowToast.getTextOfLatestToast());

        // Registers the Gallery provider under the authority of RECEIPT, so the screen can read
        // the picked URI through the content resolver.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        // An 8 x 8 JPEG at quality 90 is enough to give a small, non-empty picture to upload.
        pickImage(upload, R.id.upload, RECEIPT, picture(8, 8, Bitmap.CompressFormat.JPEG, 90));
        // The image view appears only once the picked picture is loaded into the screen.
        assertEquals(View.VISIBLE, upload.receiptImageView.getVisibility());

        click(upload, R.id.done_upload);
        awaitHome(upload);
        assertEquals(upload.getString(R.string.doneUpload), ShadowToast.getTextOfLatestToast());
        List<SellerEndpoints.Deposit> deposits = SellerEndpoints.of(server).deposits();
        assertEquals(1, deposits.size());
        SellerEndpoints.Deposit deposit = deposits.get(0);
        assertEquals("1001", deposit.centerId);
        assertEquals("Banque Misr", deposit.bankName);
        assertEquals("TRX-5521", deposit.orderNo);
        assertEquals("Ahmed Samir", deposit.name);
        // The 250 typed comes back as 250.00: the server keeps the amount with two decimals.
        assertEquals("250.00", deposit.amount.toPlainString());
        // The bytes the server stored must equal the screen's own Base64 decoded, so the picture
        // reached the server unchanged; the length check then rules out both being empty.
        assertArrayEquals(android.util.Base64.decode(upload.imageBase64, android.util.Base64.DEFAULT), deposit.image);
        assertTrue(deposit.image.length > 0);
    }

    /** The ticket is opened, Home opens, and the server keeps it among the agent's tickets. */
    @Test
    public void openSupportTicket() {
        // Entry 4 of the seller group is the support-ticket form.
        AddTicket ticket = (AddTicket) openSellerService(4);
        type(ticket, R.id.title_ticket, "Printer paper jam");
        type(ticket, R.id.details_ticket, "The built-in printer stops after two receipts.");
        click(ticket, R.id.addTicket);
        awaitHome(ticket);
        assertEquals(ticket.getString(R.string.addTicket), ShadowToast.getTextOfLatestToast());
        // Tickets are looked up by centre number, so one ticket under 1001 shows it was filed for
        // the logged-in agent.
        List<SellerEndpoints.Ticket> tickets = SellerEndpoints.of(server).tickets("1001");
        assertEquals(1, tickets.size());
        assertEquals("Printer paper jam", tickets.get(0).title);
        assertEquals("The built-in printer stops after two receipts.", tickets.get(0).description);
    }
}
