/*
 * Moves printing through the screen's cards list one card per call. Each call increments
 * cardIndex. While the index is still inside the list, it clears isProcessing so DelayedBitmapTask
 * will print again, and asks the screen to print the next barcode. Past the end, it dismisses the
 * result progress dialog and opens the Result screen in a fresh task.
 */
package app.lanlevia.listeners;

import android.content.Intent;

import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleVia;
import com.drarevel.cashpay.Activities.Result;
import rx.functions.Action1;

public class NextCardListener implements Action1 {
    public final LanleVia lanleVia;

    public NextCardListener(LanleVia lanleVia) {
        this.lanleVia = lanleVia;
    }

    @Override
    public void call(Object o) {
        lanleVia.cardIndex += 1;
        // With 3 cards and cardIndex 1, a call makes it 2 and prints card 2; the next call makes
        // it 3, fails this test and finishes.
        if (lanleVia.cardIndex < lanleVia.cards.size()) {
            lanleVia.isProcessing = false;
            lanleVia.barcodePrint();
        } else {
            lanleVia.resultProgressHelper.dialog.dismiss();
            Intent intent = new Intent(lanleVia, Result.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            lanleVia.startActivity(intent);
        }
    }
}
