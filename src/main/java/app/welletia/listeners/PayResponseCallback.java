/*
 * Handles the reply to the payment request from PayClickListener, and every outcome dismisses the
 * loading dialog. A "Success" reply records the invoice id and prints according to the screen's
 * printerType. An "Error" reply with the exact secret-key message logs out and restarts at login.
 * Other replies or failures turn the pay button back on and show a message. A wireless printer
 * gets the receipt row by row and Result then opens; bluetooth only calls printerHelper, and
 * Result is not opened here.
 */
package app.welletia.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.common.network.ApiException;
import app.printer.device.DevicePrinter;

import com.drarevel.cashpay.Activities.Authorization.Login;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaPay;
import com.drarevel.cashpay.Activities.Result;
import com.drarevel.cashpay.R;

import app.model.payment.PayBill;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

public class PayResponseCallback implements retrofit2.Callback<PayBill> {

    private final AddWelletiaPay pay;

    public PayResponseCallback(AddWelletiaPay pay)
    {
        this.pay = pay;
    }

    @Override
    public void onFailure(Call<PayBill> call, Throwable anyError) {
        //請求失敗
        pay.payButton.setClickable(true);
        // pay.dialog is the LoadingDialog that PayClickListener created before it enqueued the
        // request.
        pay.dialog.dialog.dismiss();

        //依照錯誤的類別將錯誤訊息映射顯示結果
        if (anyError instanceof SocketTimeoutException)
        {
            Toast.makeText(pay, pay.getResources().getString(R.string.notConnect),Toast.LENGTH_LONG).show();
        }else if (anyError instanceof ApiException)
        {
            Toast.makeText(pay, pay.getResources().getString(R.string.err_try),Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(pay, pay.getResources().getString(R.string.try_again),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponse(Call<PayBill> call, Response<PayBill> response)
    {
        //隱藏讀取中畫面
        pay.dialog.dialog.dismiss();
        //確認回傳資訊是否符合預期
        if(response.isSuccessful() && response.body()!=null)
        {
            //取得回傳資訊
            String message = response.body().response;
            String detail = response.body().message;

            // Only the exact value "Success" counts as paid. The pay button stays disabled on this
            // path so the bill cannot be paid twice from this screen.
            if(message.equals("Success"))
            {
                //顯示彈跳資訊-付款已完成
                Toast.makeText(pay,R.string.paiddone,Toast.LENGTH_LONG).show();
                //記錄回傳的操作代號
                pay.operationNumber=response.body().invoiceId;
                // Printing depends on printerType: "wireless" prints on the built-in printer and then
                // opens Result, while "bluetooth" only starts a Bluetooth print.
                if(pay.printerType.equals("wireless")) {
                    final DevicePrinter printer= DevicePrinter.getInstance();
                    try {
                        // Status 0 shows an error and then, having no break, falls into case 1 and
                        // still prints. Status 1 prints, status 2 only shows the error, and any
                        // other value does nothing.
                        int status = printer.getStatus();
                        switch (status) {
                            case 0:
                                pay.dialog.showError(pay);
                                //顯示錯誤後仍繼續列印
                            case 1:
                                // The date and time are taken at print time, not from the server
                                // reply.
                                String printDate =pay.dateTimeHelper.getDate();
                                String printTime = pay.dateTimeHelper.getTime();
                                
                                // Rows print in the order they are added: logo, title, phone,
                                // amount, total, optional operation number, time, date, center
                                // name, a code and a website.
                                printer.addImage(R.drawable.logo_mobiwire, pay);;
                                printer.addText("شحن جيجات",false);
                                printer.addLine("رقم التليفون : "+pay.phone);
                                printer.addRow(" قيمة الفاتورة : "+pay.amount,1,true);

                                printer.addRow(" اجمالي التكلفة : "+pay.total,1,true);

                                // Skips the operation row when invoiceId came back as the literal
                                // text "null".
                                if(!pay.operationNumber.equals("null")){
                                    printer.addRow(" رقم العملية : "+pay.operationNumber,1,true);
                                }
                                printer.addRow("-------------------------------",1,true);
                                printer.addRow("الوقت : "+printTime,1,true);
                                printer.addRow("التاريخ : "+printDate,1,true);
                                printer.addRow("اسم المركز : "+pay.centerName,1,true);
                                printer.addRow("-------------------------------",1,true);
                                printer.addText("خدمة العملاء",false);

                                //Code
                                printer.addText(pay.dateTimeHelper.formatForPrint(pay.drawHelper.getDrawCode()),true);

                                //Add website
                                String website="www.company.example";
                                printer.addText(pay.dateTimeHelper.formatForPrint(website),true);

                                //مساحة إضافية في نهاية فاتورة
                                printer.addRow("",1,true);
                                //مساحة إضافية في نهاية فاتورة
                                printer.addRow("",1,true);
                                printer.addRow("",1,true);
                                break;
                            case 2:
                                pay.dialog.showError(pay);
                                break;
                        } // end switch
                    } catch (Exception e) {
                        // Any exception from the printer shows the same error, and the code still
                        // goes on to open Result.
                        pay.dialog.showError(pay);
                    }
                    //進到下頁
                    Intent intent=new Intent(pay, Result.class);
                    // NEW_TASK with CLEAR_TASK replaces the whole task with Result, so Back cannot
                    // return to the paid bill.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    pay.startActivity(intent);
                }
                else if(pay.printerType.equals("bluetooth")){
                    // Any printerType other than these two ends the success path after the toast.
                    pay.printerHelper.printText();
                }
            }
            //判斷是否是使用者身分驗證錯誤
            else if((message.equals("Error"))&&("Invalied SecretKey ".equals(detail))){
                //帳號登出
                pay.userSession.logout();
                //跳轉畫面
                Intent intent=new Intent(pay, Login.class);
                // Clearing the task removes the signed-out screens, the same as in
                // EnquiryPayResponseCallback.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                pay.startActivity(intent);
            }
            //錯誤訊息
            else {
                //啟用按鈕
                pay.payButton.setClickable(true);
                //顯示錯誤訊息
                Toast.makeText(pay, detail,Toast.LENGTH_SHORT).show();
            }
        } else{
            // Reached on an unsuccessful HTTP status or an empty body.
            pay.payButton.setClickable(true);
            Toast.makeText(pay, pay.getResources().getString(R.string.pleaseTryagain),Toast.LENGTH_LONG).show();
        }
    }
}
