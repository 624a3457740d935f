/*
 * Builds the home screen shown after sign-in. It has a side drawer with fixed report, seller,
 * settings and other entries, and a two-column grid of service tiles whose visibility depends on
 * privilege entries saved in shared preferences. onCreate first reads the session values and fills
 * the drawer. It then tallies the privilege codes for each service group and adds a tile for every
 * group whose tally does not match its code count. When a connection is found, it also enqueues
 * version, account, communication and privilege requests whose callbacks receive this activity.
 * Tile taps come back through onItemClick, and the static helpers take a Home instance to show the
 * update dialog, download the update, open screens with the same task-clearing flags and store
 * company contact data.
 */
package com.drarevel.cashpay.Activities;

import app.net.ServerSetting;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import app.adapters.DonationAdapter;
import app.common.base.adapters.MenuAdapter;
import app.home.listeners.ChildClickListener;
import app.home.listeners.ConfirmDialogListener;
import app.home.listeners.DrawerOpenListener;
import app.common.base.listeners.ExitDialogListener;
import app.home.listeners.GroupClickListener;
import app.home.listeners.ListCallback;
import app.home.listeners.LogoutClickListener;
import app.home.listeners.NotificationClickListener;
import app.home.listeners.PrivilegeCallback;
import app.home.listeners.ProfileClickListener;
import app.home.listeners.RefreshClickListener;
import app.home.listeners.StatusCallback;
import app.home.listeners.TokenCallback;
import app.home.listeners.UpdateDialogListener;
import app.info.company.CompanyInfo;
import app.model.NamedCount;
import app.model.ServiceOption;
import app.net.ApiClientProvider;
import app.net.ServiceApi;

import app.util.ViewUtils;
import app.common.base.utils.ApkDownloader;
import app.utils.LoadingDialog;
import app.util.NetworkUtils;
import app.utils.SessionManager;

import com.drarevel.cashpay.R;
import com.drarevel.cashpay.Activities.PaymentServices.AddSupscription;
import com.drarevel.cashpay.Activities.PaymentServices.AdministrativeServices;
import com.drarevel.cashpay.Activities.PaymentServices.Advertisment.Broker;
import com.drarevel.cashpay.Activities.PaymentServices.EvriZa.EvriZaCategory;
import com.drarevel.cashpay.Activities.PaymentServices.BookingTickets.TicketsCategory;
import com.drarevel.cashpay.Activities.PaymentServices.BuyLines.CategoryBuyLines;
import com.drarevel.cashpay.Activities.PaymentServices.Channels.ChannelCategory;
import com.drarevel.cashpay.Activities.PaymentServices.LanleVia.LanleViaCategory;
import com.drarevel.cashpay.Activities.PaymentServices.CompanyInvoices.CompanyInvoiceEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Donations;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.FinancialTransactionsCategory;
import com.drarevel.cashpay.Activities.PaymentServices.FinancialTransaction.OneCardInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.GeneralFacilities.GeneralFacilitesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.Welletia.AddWelletiaEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Insurances.CategoryInsurances;
import com.drarevel.cashpay.Activities.PaymentServices.InternetBills.InternetBillsCategories;
import com.drarevel.cashpay.Activities.PaymentServices.ElneNix.CategoryElneNix;
import com.drarevel.cashpay.Activities.PaymentServices.QuabeVia.InternetCodesEnquiry;
import com.drarevel.cashpay.Activities.PaymentServices.WellaVik.WellaVikCategory;
import com.drarevel.cashpay.Activities.PaymentServices.Offers.Offers;
import com.drarevel.cashpay.Activities.PaymentServices.OnlinePayment.CategoryOnlinePayment;
import com.drarevel.cashpay.Activities.PaymentServices.Performa.PerformaInquiry;
import com.drarevel.cashpay.Activities.PaymentServices.Products.RequestProducts;
import com.drarevel.cashpay.Activities.PaymentServices.Syndicates.SyndicatesCategory;
import com.drarevel.cashpay.Activities.PaymentServices.TuitionExpenses.CategoryTuitionExpenses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class Home extends BaseActivity implements DonationAdapter.DonationClickListener {

    public TextView usernameTxt, creditTxt, centerNumTxt, centerNameTxt;
    public ImageView refresh, notificationImage, menuImage, img_user;
    /**
     * Session store. onCreate reads the token, user id and center name from it once, so later
     * changes to the session are not reflected in these fields.
     */
    public SessionManager manager;

    public RecyclerView recyclerView;
    public DrawerLayout drawerLayout;
    public ExpandableListView exp_list;
    public LinearLayout logout;


    public LoadingDialog helper;
    /**
     * Created in onCreate only when NetworkUtils reports a connection. When the device is offline
     * at creation time, it stays null for the life of this instance.
     */
    public ServiceApi service;

    /**
     * userId holds the session token and centerNumber holds the stored user id, so the field names
     * and session getters do not line up. Both are passed to the server requests in onCreate.
     */
    public String userId, centerNumber, centerName;

    /**
     * Drawer headings in display order. menu_all_details maps each heading object to its child
     * entries, and MenuAdapter receives both collections.
     */
    public List<ServiceOption> menu_heading_details = new ArrayList<>();
    public HashMap<ServiceOption, List<ServiceOption>> menu_all_details = new HashMap<>();

    /**
     * Per-group tallies of privilege entries whose non-digit part is exactly "false". The loop in
     * onCreate fills them, and each tally is then compared with the number of codes its group
     * tests to decide whether the group's tile is left out.
     */
    public int airChargingCount = 0, shippingCards = 0, elneNixCount = 0, internetCount = 0, mobileCount = 0,
            donationCount = 0, adminSer = 0, brokerCount = 0, financialCount = 0, channelCount = 0, facilitiesCount = 0,
            buyLinesCount = 0, tuitionCount = 0,insuranceCount = 0,syndicatesCount = 0,performaCount = 0,
            oneCardCount = 0,invoiceCount = 0,payOnlineCount = 0,ticketCount = 0,UnknownServicesCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        refresh = findViewById(R.id.refreshCredit);
        creditTxt = findViewById(R.id.creditHome);
        recyclerView = findViewById(R.id.recycle_home);
        drawerLayout = findViewById(R.id.drawerLayout);
        logout = findViewById(R.id.logout);
        usernameTxt = findViewById(R.id.userNameHeader);
        img_user = findViewById(R.id.imgUserHeader);
        exp_list = findViewById(R.id.expandableListView);
        centerNumTxt = findViewById(R.id.centerNum);
        notificationImage = findViewById(R.id.notfy);
        menuImage = findViewById(R.id.menu);
        centerNameTxt = findViewById(R.id.centerName);

        manager = new SessionManager(Home.this);
        userId = manager.getToken();
        centerNumber = manager.getUserId();
        centerName = manager.getCenterName();

        // The header name view shows the center name, just like centerNameTxt, and centerNumTxt
        // shows the stored user id.
        usernameTxt.setText(centerName);
        centerNumTxt.setText(centerNumber);
        centerNameTxt.setText(centerName);


        //list headers
        ServiceOption reports = new ServiceOption(getResources().getString(R.string.reports),true,true, R.drawable.reports_icon);
        // A heading is appended to the list before its children are built. The same heading object
        // later serves as the map key, so the adapter can pair the list entry with its children.
        menu_heading_details.add(reports);
        //list header values
        List<ServiceOption> reportDetails = new ArrayList<>();
        ServiceOption new_reports = new ServiceOption(getResources().getString(R.string.new_report),false,false, R.drawable.reports);
        reportDetails.add(new_reports);
        ServiceOption report_day = new ServiceOption(getResources().getString(R.string.report_day),false,false, R.drawable.search);
        reportDetails.add(report_day);
        ServiceOption view_receipt = new ServiceOption(getResources().getString(R.string.view_receipts),false,false, R.drawable.view);
        reportDetails.add(view_receipt);
        ServiceOption currentOpens = new ServiceOption(getResources().getString(R.string.showTicket),false,false, R.drawable.view_ticket);
        reportDetails.add(currentOpens);
        ServiceOption collected_commission = new ServiceOption(getResources().getString(R.string.collected_commission),false,false, R.drawable.commission);
        reportDetails.add(collected_commission);
        ServiceOption credit_daily = new ServiceOption(getResources().getString(R.string.dailyCredit),false,false, R.drawable.credit);
        reportDetails.add(credit_daily);
        ServiceOption returnedRequest = new ServiceOption(getResources().getString(R.string.returnedReport),false,false, R.drawable.reports);
        reportDetails.add(returnedRequest);
        // Only active headings get a map entry. An inactive heading would still sit in
        // menu_heading_details but with no child list behind it.
        if(reports.active) {
            menu_all_details.put(reports, reportDetails);
        }


        ServiceOption business_service = new ServiceOption(getResources().getString(R.string.serviceSeller),true,true, R.drawable.bussinesservice_icon);
        menu_heading_details.add(business_service);
        List<ServiceOption> businessDetails = new ArrayList<>();
        ServiceOption credit_transfer = new ServiceOption(getResources().getString(R.string.Credit_transfer),false,false, R.drawable.transfer_money);
        businessDetails.add(credit_transfer);
        ServiceOption credit_agent = new ServiceOption(getResources().getString(R.string.credit_agent),false,false, R.drawable.search);
        businessDetails.add(credit_agent);
        ServiceOption create_center = new ServiceOption(getResources().getString(R.string.createCenter),false,false, R.drawable.add);
        businessDetails.add(create_center);
        ServiceOption upload_receipts = new ServiceOption(getResources().getString(R.string.upload_receipts),false,false, R.drawable.upload_gray);
        businessDetails.add(upload_receipts);
        ServiceOption Open_ticket = new ServiceOption(getResources().getString(R.string.Open_new_ticket),false,false, R.drawable.open_ticket);
        businessDetails.add(Open_ticket);
        if(business_service.active) {
            menu_all_details.put(business_service, businessDetails);
        }

        ServiceOption settings = new ServiceOption(getResources().getString(R.string.settings),true,true, R.drawable.settings_icon);
        menu_heading_details.add(settings);
        List<ServiceOption> settingsDetails = new ArrayList<>();
        ServiceOption change_password = new ServiceOption(getResources().getString(R.string.change_password),false,false, R.drawable.key);
        settingsDetails.add(change_password);
        ServiceOption change_language = new ServiceOption(getResources().getString(R.string.change_language),false,false, R.drawable.change_lan);
        settingsDetails.add(change_language);
        ServiceOption change_type = new ServiceOption(getResources().getString(R.string.change_type),false,false, R.drawable.print);
        settingsDetails.add(change_type);
        if(settings.active) {
            menu_all_details.put(settings, settingsDetails);
        }

        ServiceOption others = new ServiceOption(getResources().getString(R.string.other),true,true, R.drawable.otherservice_icon);
        menu_heading_details.add(others);
        List<ServiceOption> otherList = new ArrayList<>();
        ServiceOption send_complain = new ServiceOption(getResources().getString(R.string.send_myPlace),false,false, R.drawable.send);
        otherList.add(send_complain);
        ServiceOption near_places = new ServiceOption(getResources().getString(R.string.nearest_points_sale),false,false, R.drawable.placeholder);
        otherList.add(near_places);
        ServiceOption upload_app = new ServiceOption(getResources().getString(R.string.uploadApp),false,false, R.drawable.download);
        otherList.add(upload_app);
        if(others.active) {
            menu_all_details.put(others, otherList);
        }

        // Built after all four headings and their children are in place. Headings added to the
        // list or map after this point would not be part of this construction step.
        MenuAdapter menuAdapter = new MenuAdapter(Home.this, menu_heading_details, menu_all_details);
        exp_list.setAdapter(menuAdapter);

        // Group and child taps go to listener classes that receive this activity, so any
        // navigation from the drawer is decided inside those classes.
        exp_list.setOnGroupClickListener(new GroupClickListener(Home.this));

        //handle menu item clicks
        exp_list.setOnChildClickListener(new ChildClickListener(Home.this));

        // The order of additions to homeList is the order of the tiles in the grid, filled row by
        // row two per row.
        List<NamedCount> homeList = new ArrayList<>();
        SharedPreferences privilage = getSharedPreferences("pref_privilage", Context.MODE_PRIVATE);
        // getStringSet returns null when nothing is stored under this key. In that case stringList
        // stays empty, the loop never runs, every tally stays 0, and every tile below is shown.
        Set<String> set = privilage.getStringSet("arr_priviliage", null);
        List<String> stringList = new ArrayList<>();
        if (set != null) {
            stringList = new ArrayList<>(set);
        }

        //split each privilege entry into its non-digit flag and its numeric code
        for (int x=0;x<stringList.size();x++)
        {
            // content2 restarts empty for each entry, so the flag text of one entry never carries
            // into the next.
            String content2 = "";
            String copyOfContent2;
            String item = stringList.get(x);
            // Each character is visited once. Only non-digit characters are passed to the
            // ViewUtils helpers that build content2, and digits are skipped here because they are
            // collected separately below.
            for(int y=0; y<item.length(); y++)
            {
                if (!Character.isDigit(item.charAt(y)))
                {
                    copyOfContent2 = ViewUtils.copyString(content2);
                    content2 = ViewUtils.appendCharAt(item, y, copyOfContent2);
                }
            }
            // replaceAll removes every non-digit character, so an entry like "ab12c3" gives "123".
            // The tests below compare whole strings, so "037" does not count as "37".
            String result = stringList.get(x).replaceAll("[^0-9]", "");

            // Each block below tests the digits against one group's codes and counts the entry
            // only when content2 equals "false" exactly. The blocks are independent ifs, so all of
            // them are checked for every entry.
            if ((result.equals("7") || result.equals("37") || result.equals("38")
                    || result.equals("39") || result.equals("26") || result.equals("40")
                    ||  result.equals("41") || result.equals("376") || result.equals("550")
                    || result.equals("526") || result.equals("292") || result.equals("291")) && content2.equals("false")) {

                airChargingCount++;
            }
            if ((result.equals("43") || result.equals("42") || result.equals("10") || result.equals("44")) && content2.equals("false")) {
                shippingCards++;
            }
            if ((result.equals("78") || result.equals("1")) && content2.equals("false")) {
                elneNixCount++;
            }
            if ((result.equals("36") || result.equals("8") || result.equals("3") || result.equals("2")
                    || result.equals("33") || result.equals("31") || result.equals("125") || result.equals("126")
                    || result.equals("129") || result.equals("34") || result.equals("195") || result.equals("211")) && content2.equals("false")) {
                internetCount++;
            }
            if ((result.equals("4") || result.equals("6") || result.equals("5")
                    || result.equals("71")|| result.equals("109")|| result.equals("483")) && content2.equals("false")) {
                mobileCount++;
            }
            if ((result.equals("29") || result.equals("30") || result.equals("28") || result.equals("169")
                    || result.equals("170") || result.equals("171")|| result.equals("172")|| result.equals("173")
                    || result.equals("174") || result.equals("175") || result.equals("176")|| result.equals("177")
                    || result.equals("178") || result.equals("179") || result.equals("180")|| result.equals("181")
                    || result.equals("182")) && content2.equals("false")) {
                donationCount++;
            }
            // Only two distinct codes are tested here, 127 and 216. This matches the tile
            // threshold of 2 used for channels below.
            if ((result.equals("127") || result.equals("216")|| result.equals("216")) && content2.equals("false")) {
                channelCount++;
            }
            if ((result.equals("73") || result.equals("74") || result.equals("75")
                    || result.equals("79") || result.equals("77") || result.equals("204")
                    || result.equals("164")|| result.equals("236") || result.equals("555") || result.equals("560")) && content2.equals("false")) {
                financialCount++;
            }
            if ((result.equals("25") || result.equals("232") || result.equals("234") ) && content2.equals("false")) {
                facilitiesCount++;
            }
            if (result.equals("76")&& content2.equals("false")) {
                invoiceCount++;
            }
            if (result.equals("60")&& content2.equals("false")) {
                performaCount++;
            }
            // Code 217 must match exactly, but 258 is matched with contains, so any digit string
            // that includes "258" also adds to this tally.
            if ((result.equals("217")|| result.contains("258"))&& content2.equals("false")) {
                tuitionCount++;
            }
            if ((result.equals("220")|| result.equals("419") || result.equals("536") || result.equals("539")
                    || result.equals("538")|| result.equals("535") || result.equals("537") || result.equals("540"))&& content2.equals("false")) {
                insuranceCount++;
            }
            if (result.equals("27")&& content2.equals("false")) {
                oneCardCount++;
            }
            if (result.equals("191")&& content2.equals("false")) {
                buyLinesCount++;
            }
            if ((result.equals("23") || result.equals("24") ) && content2.equals("false")) {
                brokerCount++;
            }
            // Eleven codes are tested here: 11 through 22 except 17. This matches the threshold of
            // 11 for administrative services below.
            if ((result.equals("11") || result.equals("12") ||result.equals("13")
                    || result.equals("14") || result.equals("15") || result.equals("16")
                    || result.equals("18")|| result.equals("19") || result.equals("20") ||
                    result.equals("21")|| result.equals("22")) && content2.equals("false")) {
                adminSer++;
            }
            // Sixteen codes are tested: 237 to 239, 247 to 257, 364 and 366. This matches the
            // threshold of 16 for online payment.
            if ((result.equals("237") || result.equals("238") || result.equals("239") || result.equals("247")
                    || result.equals("248") || result.equals("249")
                    || result.equals("250")|| result.equals("251") || result.equals("252") || result.equals("253")
                    || result.equals("254") || result.equals("255") || result.equals("256")|| result.equals("257")
                    ||  result.equals("364") || result.equals("366")) && content2.equals("false")) {
                payOnlineCount++;
            }

            if ((result.equals("240") || result.equals("241") || result.equals("242") || result.equals("243")
                    || result.equals("244")|| result.equals("245") || result.equals("246") || result.equals("543"))
                    && content2.equals("false")) {
                ticketCount++;
            }
            if ((result.equals("549") || result.equals("546") || result.equals("547") || result.equals("548")) && content2.equals("false")) {
                syndicatesCount++;
            }
            if ((result.equals("527")) && content2.equals("false")) {
                UnknownServicesCount++;
            }

        }
        // A tile is left out only when its tally exactly equals the number of codes its group
        // tests. For example, with all 12 air-charging codes flagged "false", the tally is 12 and
        // the tile is skipped; a tally of 11 keeps the tile, and so would 13.
        if (airChargingCount != 12) {
            NamedCount namedCount = new NamedCount(getResources().getString(R.string.Air_charging),R.drawable.sha7n_icon);
            homeList.add(namedCount);

        }
        if (shippingCards != 4) {
            homeList.add(new NamedCount(getResources().getString(R.string.Shipping_Cards),R.drawable.card_icon));

        }
        // Two codes, 78 and 1, feed this tally, so both must be flagged for the tile to be left
        // out.
        if (elneNixCount != 2) {
            homeList.add(new NamedCount(getResources().getString(R.string.billMisrEtislat),R.drawable.telephon_icon));

        }
        if (internetCount != 12) {

            homeList.add(new NamedCount(getResources().getString(R.string.internet_bills),R.drawable.icon_internet));

        }
        // Six codes feed the mobile tally: 4, 5, 6, 71, 109 and 483.
        if (mobileCount != 6) {

            homeList.add(new NamedCount(getResources().getString(R.string.mobile_bills),R.drawable.icon_mobile));
        }
        // The subscription tile has no privilege test and is always added, in this fixed position
        // in the grid.
        homeList.add(new NamedCount(getResources().getString(R.string.add_subscription),R.drawable.welletia_icon));

        if (channelCount != 2) {

            homeList.add(new NamedCount(getResources().getString(R.string.channels),R.drawable.icon_tv));
        }
        // Seventeen codes feed the donation tally: 28, 29, 30 and 169 through 182.
        if (donationCount != 17) {

            homeList.add(new NamedCount(getResources().getString(R.string.Donations),R.drawable.icons_charity));
        }
        if (performaCount != 1) {

            homeList.add(new NamedCount(getResources().getString(R.string.performa),R.drawable.welletia_icon));
        }
        // Internet codes (service 527) hide only when that code is flagged "false".
        if (UnknownServicesCount != 1) {
            homeList.add(new NamedCount(getResources().getString(R.string.internetCodes),R.drawable.icon_internet));
        }

        // Ten codes feed the financial tally, so all ten must be flagged "false" to hide this
        // tile.
        if (financialCount != 10) {

            homeList.add(new NamedCount(getResources().getString(R.string.Financial_transactions),R.drawable.icon_fin));
        }
        if (facilitiesCount != 3) {

            homeList.add(new NamedCount(getResources().getString(R.string.generalFacilites),R.drawable.icon_electrical));
        }

        // The offer and product-request tiles are always added, with no privilege test.
        homeList.add(new NamedCount(getResources().getString(R.string.offer),R.drawable.icon_offer));
        homeList.add(new NamedCount(getResources().getString(R.string.reqProduct),R.drawable.cart));

        if (invoiceCount != 1) {

            homeList.add(new NamedCount(getResources().getString(R.string.companyInvoices),R.drawable.bill_icon));
        }
        if (oneCardCount != 1) {

            homeList.add(new NamedCount(getResources().getString(R.string.OneCard),R.drawable.icon_fin));
        }
        // The threshold is 2 even though one of the two tests is a contains match. An entry is
        // counted at most once per pass, since both tests sit in one condition.
        if (tuitionCount != 2) {

            homeList.add(new NamedCount(getResources().getString(R.string.ScholasticExpenses),R.drawable.icon_expenses));
        }
        // Eight codes feed the insurance tally: 220, 419 and 535 through 540.
        if (insuranceCount != 8) {

            homeList.add(new NamedCount(getResources().getString(R.string.Insurances),R.drawable.icon_insurances));
        }
        if (buyLinesCount != 1) {

            homeList.add(new NamedCount(getResources().getString(R.string.buyNewLine),R.drawable.sim));
        }
        if (brokerCount != 2) {

            homeList.add(new NamedCount(getResources().getString(R.string.broker_announcements),R.drawable.sim));
        }
        if (adminSer != 11) {

            homeList.add(new NamedCount(getResources().getString(R.string.adminstrative_services),R.drawable.icon_building));
        }
        if (payOnlineCount != 16) {

            homeList.add(new NamedCount(getResources().getString(R.string.onlinePayment),R.drawable.online));
        }
        // Eight codes feed the ticket tally: 240 through 246 plus 543.
        if (ticketCount != 8) {

            homeList.add(new NamedCount(getResources().getString(R.string.tickets),R.drawable.icons_ticket));
        }
        // Four codes feed the syndicates tally: 546 through 549.
        if (syndicatesCount != 4) {

            homeList.add(new NamedCount(getResources().getString(R.string.syndicates),R.drawable.diversity));
        }



        // Two tiles per row. Orientation 1 is RecyclerView's vertical value, so the grid scrolls
        // up and down.
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        layoutManager.setOrientation(1);

        // The adapter receives the finished tile list. Tiles added to homeList after this point
        // are not part of this construction step.
        DonationAdapter adapter = ViewUtils.createAdapter(recyclerView, layoutManager, homeList);
        recyclerView.setAdapter(adapter);
        // Tile taps arrive in onItemClick. That method matches on the tile's label text, not
        // on its position.
        adapter.clickListener = this;

        //are we connected to the internet?
        if (NetworkUtils.getInstance(getApplicationContext()).isConnected()) {

            // The four requests below are enqueued and run asynchronously. Their callbacks get
            // this activity and may finish in any order, after onCreate has returned.
            service = ApiClientProvider.getInstance().createApi();

            //get LatestVersion
            service.getLatestVersion().enqueue(new StatusCallback(Home.this));

            //update token
            service.getAccountData(centerNumber, userId).enqueue(new TokenCallback(Home.this, 0));

            //update refresh communication
            service.getCommunicationData(centerNumber, userId).enqueue(new ListCallback(Home.this));

            //check if app have privilages
            service.getApplicationPrivileges(userId, centerNumber).enqueue(new PrivilegeCallback(Home.this));

        } else {
            // Offline path: no request is sent and service stays null. The click listeners below
            // are still attached, so buttons work but may act on a null service.
            Toast.makeText(Home.this, getResources().getString(R.string.notConnect_internet), Toast.LENGTH_SHORT).show();
        }

        //handle drawer open
        menuImage.setOnClickListener(new DrawerOpenListener(Home.this));

        //handle refresh button
        refresh.setOnClickListener(new RefreshClickListener(Home.this));

        //handle notification image
        notificationImage.setOnClickListener(new NotificationClickListener(Home.this));

        //handle logout button
        logout.setOnClickListener(new LogoutClickListener(Home.this));

        //handle profile
        img_user.setOnClickListener(new ProfileClickListener(Home.this));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation dialog. The activity is left only
        // through ExitDialogListener on the positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(getResources().getString(R.string.exit));
        builder.setMessage(getResources().getString(R.string.are_sure));
        builder.setPositiveButton(getResources().getString(R.string.yes), new ExitDialogListener(Home.this));
        // A null listener means the negative button only dismisses the dialog and the user stays
        // on this screen.
        builder.setNegativeButton(getResources().getString(R.string.no), null);
        AlertDialog show = builder.show();
        // The buttons exist only after the dialog has been shown, so styling them has to come
        // after show().
        show.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.white2));
        show.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.white2));
        show.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
        show.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);

        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10-pixel left margin separates the two buttons. The same params object is given to
        // both buttons below.
        params.setMargins(10, 0, 0, 0);

        // -2 and -1 are the DialogInterface values for the negative and positive buttons, so both
        // buttons get the wrap-content size and the margin set above.
        ViewUtils.setButtonsLayout(show, -2, params, -1, params);

    }


    /**
     * Branches are checked top to bottom and only the first matching label starts a screen. A
     * label that matches no branch does nothing. Every launch uses CLEAR_TOP with CLEAR_TASK, the
     * same flags openActivity uses.
     */
    @Override
    public void onItemClick(String category) {

        if (ViewUtils.matchesCategory(this, R.string.Air_charging, category)) {
            // The grid label must match the string resource used here. Renaming a tile's string in
            // onCreate without matching it here leaves that tile with no action.
            ViewUtils.startActivity(this, EvriZaCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

         else if (ViewUtils.matchesCategory(this, R.string.Shipping_Cards, category)) {
            ViewUtils.startActivity(this, LanleViaCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.billMisrEtislat, category)){
            ViewUtils.startActivity(this, CategoryElneNix.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.internet_bills, category)){
            ViewUtils.startActivity(this, InternetBillsCategories.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.mobile_bills, category)){
            ViewUtils.startActivity(this, WellaVikCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.add_subscription, category)){
            ViewUtils.startActivity(this, AddSupscription.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.channels, category)){
            ViewUtils.startActivity(this, ChannelCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.OneCard, category)){
            ViewUtils.startActivity(this, OneCardInquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.Donations, category)){
            ViewUtils.startActivity(this, Donations.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.add_welletia, category)){
            ViewUtils.startActivity(this, AddWelletiaEnquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.Financial_transactions, category)){
            ViewUtils.startActivity(this, FinancialTransactionsCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.generalFacilites, category)){
            ViewUtils.startActivity(this, GeneralFacilitesCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.offer, category)){
            ViewUtils.startActivity(this, Offers.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.internetCodes, category)){
            ViewUtils.startActivity(this, InternetCodesEnquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        else if (ViewUtils.matchesCategory(this, R.string.reqProduct, category)){
            ViewUtils.startActivity(this, RequestProducts.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        else if (ViewUtils.matchesCategory(this, R.string.companyInvoices, category)){
            ViewUtils.startActivity(this, CompanyInvoiceEnquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        else if (ViewUtils.matchesCategory(this, R.string.Insurances, category)){
            ViewUtils.startActivity(this, CategoryInsurances.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        else if (ViewUtils.matchesCategory(this, R.string.ScholasticExpenses, category)){
            ViewUtils.startActivity(this, CategoryTuitionExpenses.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.performa, category)){
            ViewUtils.startActivity(this, PerformaInquiry.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.buyNewLine, category)){
            ViewUtils.startActivity(this, CategoryBuyLines.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else if (ViewUtils.matchesCategory(this, R.string.broker_announcements, category)){
            ViewUtils.startActivity(this, Broker.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        else if (ViewUtils.matchesCategory(this, R.string.adminstrative_services, category)){
            ViewUtils.startActivity(this, AdministrativeServices.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        else if (ViewUtils.matchesCategory(this, R.string.onlinePayment, category)){
            ViewUtils.startActivity(this, CategoryOnlinePayment.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        else if (ViewUtils.matchesCategory(this, R.string.tickets, category)){
            ViewUtils.startActivity(this, TicketsCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        else if (ViewUtils.matchesCategory(this, R.string.syndicates, category)){
            ViewUtils.startActivity(this, SyndicatesCategory.class, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 600 is the request code that downloadApp passes with its storage permission request.
        // Results for any other code are ignored here.
        if (requestCode == 600) {
            // grantResults can be empty when the permission request is interrupted, so the length
            // check comes before reading index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //download apk
                new ApkDownloader(Home.this).execute(ServerSetting.url("https://app-updates.example/download/app.apk"));

            } else
                Log.e("** permision", "can't take it");
        }

    }

    public static void showUpdateDialog(Home home) {
        // Built on the given Home instance, so it must be called while that activity is alive and
        // on the main thread, since it shows a dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(home);
        builder.setMessage(home.getResources().getString(R.string.update_now));
        // The positive button goes to ConfirmDialogListener and the negative one to
        // UpdateDialogListener. What each choice triggers is decided in those classes.
        builder.setPositiveButton(home.getResources().getString(R.string.update_diaolg), new ConfirmDialogListener(home));
        builder.setNegativeButton(home.getResources().getString(R.string.no), new UpdateDialogListener(home));
        // The buttons only exist after show() returns, so all the styling below depends on this
        // call coming first.
        AlertDialog show = builder.show();
        show.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(home.getResources().getColor(R.color.white2));
        show.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(home.getResources().getColor(R.color.white2));
        show.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.button);
        show.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.button);

        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 5-pixel margin on every side, shared by both buttons through the same params object.
        params.setMargins(5, 5, 5, 5);

        // -2 and -1 are the DialogInterface values for the negative and positive buttons. After
        // the layout is set, text sizes and the positive button width are adjusted.
        ViewUtils.setButtonsLayout(show, -2, params, -1, params);
        show.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(20);
        show.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18);
        show.getButton(DialogInterface.BUTTON_POSITIVE).setWidth(180);

        // Neither the back key nor a touch outside the dialog closes it, so the user has to pick
        // one of the two buttons.
        show.setCancelable(false);
        show.setCanceledOnTouchOutside(false);
    }

    /**
     * The screen is started with CLEAR_TOP and CLEAR_TASK, matching the launches in onItemClick.
     */
    public static void openActivity(Home home, Class className) {
        ViewUtils.startActivity(home, className, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * When storage write permission is already granted, the download starts at once. Otherwise the
     * result arrives in onRequestPermissionsResult under code 600, which then starts the same
     * download.
     */
    public static void downloadApp(Home home) {
        if (ContextCompat.checkSelfPermission(home, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            int permsRequestCode = 600;
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // A request is made only when no rationale should be shown. When a rationale is due,
            // this method neither requests the permission nor downloads anything.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(home, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(home, perms, permsRequestCode);
            }
        } else {
            //download apk
            ApkDownloader downloader = new ApkDownloader(home);
            // ApkDownloader is given the current activity and run with the address that
            // ServerSetting.url builds.
            downloader.execute(ServerSetting.url("https://app-updates.example/download/app.apk"));

        }
    }

    public static void saveCompanyData(Home home, ArrayList<CompanyInfo> data) {
        // Only the first element is read, and any others are ignored. An empty list makes get(0)
        // throw IndexOutOfBoundsException before anything is saved.
        String phone = data.get(0).customerServiceNumber;
        String note = data.get(0).textBelow;
        SharedPreferences sharedPreferences = home.getSharedPreferences("companyData", Context.MODE_PRIVATE);
        // Each value is written through its own editor and applied asynchronously, under the keys
        // "Phone" and "TextBelow" in the "companyData" preferences.
        sharedPreferences.edit().putString("Phone", phone).apply();
        sharedPreferences.edit().putString("TextBelow", note).apply();
    }

}
