/*
 * Routes taps on the entries of the Home drawer's expandable menu to screens. Android calls
 * onChildClick with the tapped group position and the child's adapter id, and the nested branches
 * map each pair to a destination, mostly through Home.openActivity. The listener holds only the
 * Home activity it was built with, which serves both as the launching context and as the source of
 * the menu data.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import app.model.ServiceOption;

import com.drarevel.cashpay.Activities.Home;
import com.drarevel.cashpay.Activities.SystemServices.OtherServices.LocationNearest;
import com.drarevel.cashpay.Activities.SystemServices.OtherServices.SendMyPlace;
import com.drarevel.cashpay.Activities.SystemServices.Reports.CollectedCommission;
import com.drarevel.cashpay.Activities.SystemServices.Reports.DailyCredit;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ProcessesReports;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ReturnedReports;
import com.drarevel.cashpay.Activities.SystemServices.Reports.Search;
import com.drarevel.cashpay.Activities.SystemServices.Reports.Tickets;
import com.drarevel.cashpay.Activities.SystemServices.Reports.ViewReceipts;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.AddTicket;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreateNewCenter;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditAgents;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.CreditTransfer;
import com.drarevel.cashpay.Activities.SystemServices.SellerService.UploadReceipt;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ChangeLanguage;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ChangePrinter;
import com.drarevel.cashpay.Activities.SystemServices.Setting.ProfileUser;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final Home home;

    public ChildClickListener(Home home) {
        this.home = home;
    }

    /**
     * Within a group the choice uses the id argument, not childPosition, so the adapter's child
     * ids must run 0, 1, 2 and so on in display order for the right screen to open; for example a
     * tap in group 0 with id 4 opens CollectedCommission. Ids above 6 in group 0, above 4 in group
     * 1 or above 2 in groups 2 and 3, and any group above 3, start nothing.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // groups: 0 reports, 1 seller services, 2 settings, 3 other services
        if (groupPosition == 0) {
            if (id == 0) {
                Home.openActivity(home,ProcessesReports.class);
            } else if (id == 1) {
                Home.openActivity(home,Search.class);
            }
            else if (id == 2) {
                Home.openActivity(home,ViewReceipts.class);
            }
            else if (id == 3) {
                Home.openActivity(home,Tickets.class);
            }
            else if (id == 4) {
                Home.openActivity(home, CollectedCommission.class);
            }
            else if (id == 5) {
                Home.openActivity(home, DailyCredit.class);
            }
            else if (id == 6) {
                Home.openActivity(home, ReturnedReports.class);
            }


        }else if (groupPosition == 1) {
            if (id == 0) {
                Home.openActivity(home,CreditTransfer.class);
            } else if (id == 1) {
                Home.openActivity(home,CreditAgents.class);
            }
            else if (id == 2) {
                // Creating a center is the one entry built by hand rather than through
                // Home.openActivity: it passes the typeOp extra set to inSystem to CreateNewCenter
                // and adds clearing flags.
                Intent intent = new Intent(home, CreateNewCenter.class);
                intent.putExtra("typeOp","inSystem");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                home.startActivity(intent);
            }
            else if (id == 3) {
                Home.openActivity(home, UploadReceipt.class);
            } else if (id == 4) {
                Home.openActivity(home, AddTicket.class);
            }



        }else if (groupPosition == 2) {
            if (id == 0) {
                Home.openActivity(home,ProfileUser.class);
            }else if (id == 1) {
                Home.openActivity(home,ChangeLanguage.class);
            }
            else if (id == 2) {
                Home.openActivity(home,ChangePrinter.class);

            }


        } else if (groupPosition == 3) {
            if (id == 0) {
                Home.openActivity(home,SendMyPlace.class);
            }else if (id == 1) {
                Home.openActivity(home,LocationNearest.class);
            }
            else if (id == 2) {
                // This entry opens no screen. It starts the app download through Home.downloadApp,
                // the same action that ConfirmDialogListener triggers.
                Home.downloadApp(home);
            }
        }


        ServiceOption currentChild;
        if (home.menu_all_details.get(home.menu_heading_details.get(groupPosition)) != null) {
            currentChild = home.menu_all_details.get(home.menu_heading_details.get(groupPosition)).get(childPosition);
        }
        // Returning false reports the click as not handled, after navigation has already been
        // started.
        return false;
    }
}
