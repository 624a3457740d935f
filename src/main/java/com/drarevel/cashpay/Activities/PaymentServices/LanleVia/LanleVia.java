/*
 * Sells prepaid charge cards for one of four operators and prints a receipt for each card bought.
 * onCreate picks the logo and operator id from the "key_card" extra, fills the count spinner and,
 * when online, requests cards through getNewCard with a CategoriesCallback bound to this activity.
 * The click listeners and callbacks receive the activity itself and work through its public
 * fields. barcodePrint draws the card at cardIndex onto a bitmap and hands the binarized image to
 * an io-thread task, whose result reaches NextCardListener on the main thread. printAllCards walks
 * the cards list from currentIndex through the device printer, one card per call, and then opens
 * Result.
 */
package com.drarevel.cashpay.Activities.PaymentServices.LanleVia;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.StringSpinnerAdapter;
import app.lanlevia.listeners.CategoriesCallback;
import app.lanlevia.listeners.DelayedBitmapTask;
import app.lanlevia.listeners.NextCardListener;
import app.lanlevia.listeners.OpenCategoryClickListener;
import app.lanlevia.listeners.PayClickListener;
import app.net.ApiClientProvider;
import app.net.ServiceApi;
import app.payment.cards.CardOperation;
import app.payment.cards.lists.KeyValue;
import app.printer.device.DevicePrinter;
import app.printer.PrinterManager;
import app.printer.ReceiptRenderer;
import app.utils.DateTimeHelper;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.ReceiptHelper;
import app.utils.SessionManager;

import com.drarevel.cashpay.Activities.BaseActivity;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered in onCreate as the PrinterManager's connection listener, so printer connection events
 * come back to this activity.
 */
public class LanleVia extends BaseActivity implements PrinterManager.ConnectionListener {

    // ── UI ────────────────────────────────────────────────────────────────────
    public LinearLayout backLayout;
    public TextView titleView;
    public Button showDetailsButton;
    public Button actionButton;
    public ImageView companyLogo;
    public Spinner valueSpinner;
    /**
     * Offers the strings "1" to "5", which onCreate builds.
     */
    public Spinner cardCountSpinner;

    // ── Data ──────────────────────────────────────────────────────────────────
    public ArrayList<CardOperation> cards;
    public ArrayList<String> stringList;
    public ArrayList<KeyValue> otherItems;
    public String emptyText = "";
    /**
     * Filled from the current CardOperation just before each receipt is drawn or printed.
     * chargeValue and totalCost both come from totalAmount, so those two receipt lines show the
     * same figure.
     */
    public String chargeValue, totalCost, cardNumber, serialNumber, operationNumber;
    /**
     * Position in cards of the card printAllCards prints next. Only the delayed step at the end of
     * printAllCards advances it, and it is separate from cardIndex, which barcodePrint reads.
     */
    public int currentIndex = 0;
    public boolean isLoaded;

    // ── Session ───────────────────────────────────────────────────────────────
    public String userCode, secretKey, centerName, printerType, operatorId;

    // ── Helpers / Services ────────────────────────────────────────────────────
    public ServiceApi apiService;
    public SessionManager userSession;
    /**
     * Created only in onCreate's connected branch. printAllCards hides it on a no-paper status, on
     * status 2 and on any exception.
     */
    public LoadingDialog progressHelper;
    /**
     * barcodePrint replaces this with a fresh LoadingDialog each time it runs. After the last
     * card, printAllCards dismisses the dialog of whichever instance is current.
     */
    public LoadingDialog resultProgressHelper;
    public DateTimeHelper dateTimeHelper;
    public ReceiptHelper supportHelper;
    public PrinterManager printerService;

    // ── State ─────────────────────────────────────────────────────────────────
    public int cardIndex = 0;
    /**
     * Read from the "SpinnerPosition" extra, and 0 when that extra is absent.
     */
    public int spinnerPosition;
    /**
     * Value of the "key_card" extra, 1 to 4 for the supported operators. It selects the logo, the
     * operator id and the receipt wording in both print paths.
     */
    public int cardType;
    public Dialog dialog;
    public boolean isProcessing = false;
    public String fromValue, cardValueString, valueText, val;
    /**
     * Compared against face values such as 5.0, 7.0 and 10.0 to choose the extra charging lines.
     * It is a boxed Double, so each comparison unboxes it.
     */
    public Double cardValue;
    public String cardCount, cardId, commission, serviceCost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_cards);
        backLayout       = findViewById(R.id.back);
        titleView        = findViewById(R.id.titleToolbar);
        showDetailsButton = findViewById(R.id.btn_showDetails_cardCh);
        companyLogo      = findViewById(R.id.companyLogo);
        valueSpinner     = findViewById(R.id.spinner_value_cardCh);
        cardCountSpinner = findViewById(R.id.spinnerNumCards);
        apiService       = ApiClientProvider.getInstance().createApi();
        resultProgressHelper = new LoadingDialog(this);
        dateTimeHelper   = new DateTimeHelper();
        supportHelper    = new ReceiptHelper(this);
        printerService   = new PrinterManager(this);
        // Hooks this activity in as the listener the printer service reports to.
        printerService.connectionListener = this;
        userSession      = new SessionManager(this);
        // The token and user id read here are the first two arguments of getNewCard.
        secretKey        = userSession.getToken();
        userCode         = userSession.getUserId();
        centerName       = userSession.getCenterName();
        printerType      = userSession.getPrinterType();
        spinnerPosition  = getIntent().getIntExtra("SpinnerPosition", 0);
        cardType         = getIntent().getIntExtra("key_card", 0);
        // Any cardType outside 1 to 4 leaves companyLogo as the layout set it and leaves
        // operatorId null, which is then passed to getNewCard unchanged.
        if (cardType == 1) {
            companyLogo.setImageResource(R.drawable.vod);
            operatorId = "10";
        } else if (cardType == 2) {
            companyLogo.setImageResource(R.drawable.orange);
            operatorId = "42";
        } else if (cardType == 3) {
            companyLogo.setImageResource(R.drawable.etisalat);
            operatorId = "43";
        } else if (cardType == 4) {
            companyLogo.setImageResource(R.drawable.we);
            operatorId = "44";
        }
        titleView.setText(getResources().getString(R.string.Shipping_Cards));
        ArrayList<String> stringListCount = new ArrayList<>();
        // Builds "1" through "5" as the choices for the card count spinner.
        for (int i = 1; i <= 5; i++) {
            stringListCount.add(i + "");
        }
        StringSpinnerAdapter adapter = new StringSpinnerAdapter(this, stringListCount);
        cardCountSpinner.setAdapter(adapter);
        NetworkUtils networkUtils = NetworkUtils.from(getApplicationContext());

        // The request and its loading dialog happen only when NetworkUtils reports a connection.
        // Offline, the user sees only a toast and no cards are requested.
        if (networkUtils.isConnected()) {
            progressHelper = new LoadingDialog(this);
            // Shown before enqueue so it is visible while the asynchronous request is in flight.
            // The callback runs later, on its own.
            progressHelper.show(false);
            apiService.getNewCard(secretKey, userCode, operatorId).enqueue(new CategoriesCallback(this));

        } else {
            Toast.makeText(this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }
        // Both listeners receive the activity and act on its shared state.
        backLayout.setOnClickListener(new OpenCategoryClickListener(this));
        showDetailsButton.setOnClickListener(new PayClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // PrinterManager.serviceConnection and deviceReceiver are static. Unbinding or
        // unregistering something that is not currently bound or registered makes Android throw,
        // and the catch turns that into a logged stack trace instead of a crash.
        try{ unbindService(PrinterManager.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {unregisterReceiver(PrinterManager.deviceReceiver);}
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void barcodePrint(){
        resultProgressHelper = new LoadingDialog(this);
        resultProgressHelper.show(true);
        // Assumes cards is filled and cardIndex is a valid index. Every value on the receipt comes
        // from that single entry.
        cardNumber = cards.get(cardIndex).chargeCode;
        serialNumber = cards.get(cardIndex).cardSerial;
        chargeValue = cards.get(cardIndex).totalAmount;
        operationNumber = cards.get(cardIndex).operationId;
        totalCost = cards.get(cardIndex).totalAmount;
        Bitmap source = BitmapFactory.decodeResource(getResources(), R.drawable.newimage);
        // The canvas is as wide as the newimage drawable and 900 pixels tall. The text positions
        // below are absolute y coordinates on it.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), 900, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        ReceiptRenderer renderer = new ReceiptRenderer(canvas, this);
        renderer.drawBitmap(bitmap);
        renderer.drawLogo(bitmap.getWidth());
        String date   = dateTimeHelper.getDate();
        String time   = dateTimeHelper.getTime();
        String type, line2_2, info1, line2_1, line3_1, line3_2;

        // Picks the card label and up to five extra lines. The extra block exists only for the
        // face values listed; other values draw only line2_2.
        if (cardType == 1) {
            type     = "كارت فودافون";
            if (cardValue == 5.0) {
                line2_2 = "*858*code# لشحن رصيد";
                info1  = "لشحن 160د قيقة لكل الشبكات صالحة";
                line2_1 = "*858*1*code# لمدة 3 ايام";
                line3_1 = "لشحن 160 فلكس صالحة لمدة 3 ايام"; line3_2 = "*858*2*code#";
            } else if (cardValue == 10.0) {
                line2_2 = "*858*code# لشحن رصيد";
                info1  = "لشحن 450د قيقة لكل الشبكات صالحة";
                line2_1 = "*858*1*code# لمدة 7 ايام";
                line3_1 = "لشحن 450 فلكس صالحة لمدة 7 ايام"; line3_2 = "*858*2*code#";
            } else {
                line2_2 = "*858*code# : للشحن اضغط ";
                info1 = ""; line2_1 = ""; line3_1 = ""; line3_2 = "";
            }
        } else if (cardType == 2) {
            type = "كارت أورنج";
            line2_2 = "للشحن اضغط : # كود الشحن *102# ";
            info1 = line2_1 = line3_1 = line3_2 = "";
        } else if (cardType == 3) {
            type = "كارت اتصالات";
            line2_2 = "*556*code# لشحن رصيد";
            if (cardValue == 5.0) {
                info1  = "لشحن 160 مكس صالحة لمدة 3 ايام";
                line2_1 = "*556*1*code#";
                line3_1 = "لشحن 160 دقيقة صالحة لمدة 3 ايام"; line3_2 = "*556*2*code#";
            } else if (cardValue == 7.0) {
                info1  = "لشحن 300 مكس صالحة لمدة 3 ايام";
                line2_1 = "*556*1*code#";
                line3_1 = "لشحن 300 دقيقة صالحة لمدة 3 ايام"; line3_2 = "*556*2*code#";
            } else if (cardValue == 3.0 || cardValue == 3.5) {
                info1 = ""; line2_1 = ""; line3_1 = ""; line3_2 = "";
            } else if (cardValue == 10.0) {
                info1  = "لشحن 450 مكس صالحة لمدة 7 ايام";
                line2_1 = "*556*1*code#";
                line3_1 = "لشحن 450 دقيقة صالحة لمدة 7 ايام"; line3_2 = "*556*2*code#";
            } else {
                line2_2 = "*556*code# : للشحن اضغط ";
                info1 = ""; line2_1 = ""; line3_1 = ""; line3_2 = "";
            }
        } else if (cardType == 4) {
            type = "كارت وي";
            line2_2 = "للشحن اضغط : # كود الشحن *555* ";
            info1 = line2_1 = line3_1 = line3_2 = "";
        } else {
            type = line2_2 = "";
            info1 = line2_1 = line3_1 = line3_2 = "";
        }
        // ── Render receipt ─────────────────────────────────────────────────────
        renderer.setTextSize(30);
        renderer.drawCenteredText(type, 170);
        renderer.setTextSize(25);
        renderer.drawRightText("كود الشحن : ", 220);
        renderer.setTextSize(35);
        renderer.drawCenteredText(cardNumber, 270);
        renderer.setTextSize(25);
        renderer.drawRightText("رقم المسلسل : " + serialNumber, 320);
        renderer.setTextSize(45);
        renderer.drawCenteredText("قيمة الكارت : " + chargeValue, 375);
        renderer.setTextSize(25);
        renderer.drawCenteredText("اجمالي التكلفة : " + totalCost, 425);
        renderer.drawCenteredText("رقم العملية : " + operationNumber, 475);
        // y is where the footer starts: 560 when only line2_2 is drawn, and 700 after the
        // five-line block that ends at 665.
        int y = 560;
        // These conditions must match the branches above that fill info1 and the other extra
        // lines. If they differ, empty strings get drawn or filled ones get skipped.
        if (cardType == 3) {
            if (cardValue == 10.0 || cardValue == 5.0 || cardValue == 7.0) {
                renderer.drawCenteredText(line2_2, 525);
                renderer.drawCenteredText(info1,   560);
                renderer.drawCenteredText(line2_1, 595);
                renderer.drawCenteredText(line3_1, 630);
                renderer.drawCenteredText(line3_2, 665);
                y = 700;
            } else {
                renderer.drawCenteredText(line2_2, 525);
            }
        } else if (cardType == 1) {
            if (cardValue == 5.0 || cardValue == 10.0) {
                renderer.drawCenteredText(line2_2, 525);
                renderer.drawCenteredText(info1,   560);
                renderer.drawCenteredText(line2_1, 595);
                renderer.drawCenteredText(line3_1, 630);
                renderer.drawCenteredText(line3_2, 665);
                y = 700;
            } else {
                renderer.drawCenteredText(line2_2, 525);
            }
        } else {
            renderer.drawCenteredText(line2_2, 525);
        }
        renderer.drawCenteredText("-----------------------------------------", y);
        // Each y += 40 adds before drawing. With y at 560, the footer lines land at 600, 640, 680,
        // 720, 760, 800 and 840.
        renderer.drawCenteredText("الوقت : " + time, y += 40);
        renderer.drawCenteredText("التاريخ : " + date, y += 40);
        renderer.drawCenteredText("اسم المركز : " + centerName, y += 40);
        renderer.drawCenteredText("-----------------------------------------", y += 40);
        renderer.drawCenteredText("خدمة العملاء", y += 40);
        renderer.drawCenteredText(supportHelper.getSupportPhone(), y += 40);
        renderer.drawCenteredText("www.payments.example", y += 40);
        // The binarizing runs here on the calling thread. The delayed task then runs on an io
        // thread, and NextCardListener receives its result on the main thread.
        Bitmap binaryBmp = printerService.binarize(bitmap);
        Observable.fromCallable(new DelayedBitmapTask(this, binaryBmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextCardListener(this));

    }

    /**
     * Prints the card at currentIndex through the device driver. It then either schedules itself
     * for the next card or, after the last one, closes the result dialog and opens Result.
     */
    public final void printAllCards() {

        DevicePrinter printDriver = DevicePrinter.getPrintDriver();

        try {
            // Status 0 warns and still prints, 1 prints, 2 only hides the loading dialog, and any
            // other value prints nothing. Every path still reaches the scheduling step at the end.
            switch (printDriver.getStatus()) {

                case 0:
                    progressHelper.hide(this);
                    Toast.makeText(this, getResources().getString(R.string.nopaper), Toast.LENGTH_SHORT).show();
                    // the receipt is still sent after the no-paper warning
                case 1:
                    final String date = dateTimeHelper.getDate();

                    final String time = dateTimeHelper.getTime();

                    // type and re3a stay empty for a cardType outside 1 to 4, so the receipt then
                    // prints with a blank label and no charging instructions.
                    String type = "";

                    String re3a = "";


                    if (cardType == 1) {
                        type = "كارت فودافون";


                        if (cardValue == 5.0) {

                            // The multi-line text goes to the printer as one printLine call with
                            // embedded newlines.
                            re3a = "لشحن رصيد   # كود الشحن *858* \n" +
                                    "لشحن 160 مكس صالحة لمدة 3 ايام \n" +
                                    "# كود الشحن *1*858* \n" +
                                    "لشحن 160 دقيقة صالحة لمدة 3 ايام \n" +
                                    "# كود الشحن *2*858* \n";
                        } else if (cardValue == 10.0) {

                            re3a = "لشحن رصيد   # كود الشحن *858* \n" +
                                    "لشحن 450 مكس صالحة لمدة 3 ايام \n" +
                                    "# كود الشحن *1*858* \n" +
                                    "لشحن 450 دقيقة صالحة لمدة 3 ايام \n" +
                                    "# كود الشحن *2*858* \n";

                        } else {

                            re3a = "للشحن اضغط : # كود الشحن *858* ";

                        }
                    } else if (cardType == 2) {
                        type = "كارت أورنج";


                        re3a = "للشحن اضغط : # كود الشحن *102# ";

                    } else if (cardType == 3) {
                        type = "كارت اتصالات";

                        if (cardValue == 5.0) {

                            re3a = "لشحن رصيد   # كود الشحن *556* \n" +
                                    "لشحن 160 مكس صالحة لمدة 2 ايام \n" +
                                    "# كود الشحن *1*556* \n" +
                                    "لشحن 160 دقيقة صالحة لمدة 2 ايام \n" +
                                    "# كود الشحن *2*556* \n";
                        } else if (cardValue == 7.0) {

                            re3a = "لشحن رصيد   # كود الشحن *556* \n" +
                                    "لشحن 300 مكس صالحة لمدة 7 ايام \n" +
                                    "# كود الشحن *1*556* \n" +
                                    "لشحن 300 دقيقة صالحة لمدة 7 ايام \n" +
                                    "# كود الشحن *2*556* \n";
                        } else if (cardValue == 10.0) {
                            re3a = "لشحن رصيد   # كود الشحن *556* \n" +
                                    "لشحن 450 مكس صالحة لمدة 7 ايام \n" +
                                    "# كود الشحن *1*556* \n" +
                                    "لشحن 450 دقيقة صالحة لمدة 7 ايام \n" +
                                    "# كود الشحن *2*556* \n";

                        } else {
                            re3a = "للشحن اضغط : # كود الشحن *556* ";
                        }
                    } else if (cardType == 4) {
                        type = "كارت  وي";

                        re3a = "للشحن اضغط : # كود الشحن *555* ";
                    }

                    // An empty or too-short list throws here. The catch below handles that by
                    // hiding the progress dialog and logging.
                    cardNumber = cards.get(currentIndex).chargeCode;
                    serialNumber = cards.get(currentIndex).cardSerial;
                    chargeValue = cards.get(currentIndex).totalAmount;
                    totalCost = cards.get(currentIndex).totalAmount;
                    operationNumber = cards.get(currentIndex).operationId;
                    printDriver.printLogo(R.drawable.logo_mobiwire, this);
                    printDriver.printText(type, false);
                    printDriver.printLine("رقم الكارت", 1, true);
                    printDriver.printLine(cardNumber, 2, false);
                    printDriver.printLine("رقم المسلسل : " + serialNumber, 1, true);
                    printDriver.printLine("قيمة الشحن : " + chargeValue, 1, true);
                    printDriver.printLine("اجمالي التكلفة : " + totalCost, 1, true);
                    // An operation id equal to the text "null" is treated as absent, and its line
                    // is left off.
                    if (!operationNumber.equals("null")) {
                        printDriver.printLine("رقم العملية : " + operationNumber, 1, true);
                    }
                    printDriver.printLine("--------------------------------", 1, true);
                    printDriver.printLine("الوقت : " + time, 1, true);
                    printDriver.printLine("التاريخ : " + date, 1, true);
                    printDriver.printLine("اسم المركز : " + centerName, 1, true);
                    printDriver.printLine(re3a, 1, true);
                    printDriver.printLine("--------------------------------", 1, true);
                    printDriver.printText("خدمة العملاء", false);

                    printDriver.printText(dateTimeHelper.formatLine(supportHelper.getSupportPhone()), true);
                    printDriver.printText(dateTimeHelper.formatLine("www.payments.example"), true);

                    // Three blank lines end the receipt with empty space.
                    printDriver.printLine("", 1, true);
                    printDriver.printLine("", 1, true);
                    printDriver.printLine("", 1, true);

                    break;

                case 2:

                    progressHelper.hide(this);
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            // Any exception from the driver or from reading cards ends printing for this card
            // only. The scheduling step after the try still runs.
            progressHelper.hide(this);
            Log.e("**err", e.toString());
        }

        // Each further card is printed 5000 ms after the one before. The wait is posted to the
        // main thread's queue instead of sleeping on it, so the screen keeps responding. The index
        // moves only when the wait ends.
        if (currentIndex < cards.size() - 1) {
            // With three cards, the calls print index 0, then index 1 after 5000 ms, then index 2
            // after 10000 ms. At index 2 the test 2 < 2 fails and the finish branch runs. With an
            // empty list, 0 < -1 fails, so it finishes at once.
            new Handler().postDelayed(() -> {
                currentIndex++;
                printAllCards();
            }, 5000);
        } else {
            resultProgressHelper.dialog.dismiss();
            Intent returnIntent = new Intent(this, Result.class);
            // CLEAR_TASK together with NEW_TASK starts Result in a fresh task and drops this
            // activity and those beneath it.
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(returnIntent);
        }
    }

}
