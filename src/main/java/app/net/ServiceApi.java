/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: Retrofit generates the
 * implementation, and each method returns a Call that the caller must execute or enqueue to
 * actually send the request. Most methods are form-encoded POSTs whose @Field arguments form the
 * body, while @Path arguments are substituted into the URL template and @Query arguments are
 * appended as query parameters. Every path begins with a slash, so Retrofit resolves it against
 * the host root of the configured base URL and drops any path segment that base URL has. No state
 * is held here: credentials such as the token, SecretKey and AgentId travel as arguments on each
 * call. Several methods share one path, such as PayInvoice or GetInvoce, and differ only in the
 * fields they send and the response type they parse.
 */
package app.net;

import app.model.auth.ConfirmCodeResponse;
import app.model.auth.LoginResponse;
import app.model.auth.ResendCodeResponse;
import app.model.auth.VersionResponse;
import app.model.billing.BillResponse;
import app.model.billing.EnquiryExpenses;
import app.services.general.GeneralServicesList;
import app.payment.cards.PayCardsResponse;
import app.payment.cards.lists.CardListResponse;
import app.info.company.CommunicationResponse;
import app.model.credit.CostSummary;
import app.model.credit.CreditStatus;
import app.model.credit.agents.AgentsCreditResponse;
import app.model.bank.UploadReceiptModel;
import app.model.receipt.AuthTokenModel;
import app.model.receipt.ReceiptModel;
import app.model.invoice.InvoiceData;
import app.model.invoice.reprint.ReprintModel;
import app.model.credit.report.DailyCreditResponse;
import app.model.returned.ReturnedReportsResponse;
import app.model.search.SearchResponse;
import app.model.credit.simple.SimpleResponse;
import app.model.status.StatusModel;
import app.model.ticket.AddTicketModel;
import app.model.ticket.TicketModel;
import app.model.credit2.ConvertCreditModel;
import app.model.agent.AgentNameModel;
import app.model.user.UserDataModel;
import app.model.user.UserStatusModel;
import app.model.enquiry.ModelEnquiry;
import app.offers.placeholders.ServiceListPlaceholder;
import app.model.notes.NoteListResponse;
import app.offers.remote.OffersResponse;
import app.services.packages.PackagesResponse;
import app.model.payment.PayBill;
import app.pricing.services.ServiceListResponse;
import app.model.products.ProductListResponse;
import app.parcel.invoices.InvoiceParcel;
import app.model.servicepackage.ServicePackageResponse;
import app.model.subscription.SubscriptionResponse;
import app.model.university.UniversityListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * This interface contains all methods that can be used to do the
 * Request
 */
public interface ServiceApi {


    // Login ...............................
    @FormUrlEncoded
    @POST("/api/servicesapi/LoginConfirmation")
    Call<ConfirmCodeResponse> confirmLogin(
            @Field("Code") String code,
            @Field("CenterId") String centerId,
            @Field("IpRecord") String IpRecord);


    @FormUrlEncoded
    @POST("/api/servicesapi/newLogin")
    Call<LoginResponse>
    login(
            @Field("Id") String id,
            @Field("UserName") String user,
            @Field("UserPassword") String password,
            @Field("OldSmsCode") String sms,
            @Field("FireBaseToken") String firebase,
            @Field("ID1") String ID1);

    // check latest version ................................
    @POST("/api/AndrowidVersion/Last")
    Call<VersionResponse> getLatestVersion();


    // get Application Privileges..........................
    @FormUrlEncoded
    @POST("/api/ApplicationPrivilages/new")
    Call<app.model.login.LoginResponse> getApplicationPrivileges(
            @Field("SecretKey") String id,
            @Field("AgentId") String ID);


    // form data from secure server ..........................
    // 1- get Account Data...............................................................
    @FormUrlEncoded
    @POST("/api/servicesapi/ACCOUNTDATA")
    Call<CreditStatus>
    getAccountData(
            @Field("Id") String id,
            @Field("tooken") String token
    );

    // 2- getTicketsByPeriod................................................................
    @FormUrlEncoded
    @POST("/api/servicesapi/TicketsbyPerresult")
    Call<ArrayList<TicketModel>> getTicketsByPeriod(
            @Field("from") String from,
            @Field("to") String to,
            @Field("usid") String id,
            @Field("tooken") String token
    );

    // 3- getCredit ............................................
    @FormUrlEncoded
    @POST("/api/servicesapi/getCridet/{token}")
    Call<String> getCredit(
            @Field("UserId") String id,
            @Field("Amount") String amount,
            @Path("token") String token);

    // 4- getServiceCost..................................................................
    @FormUrlEncoded
    @POST("/api/servicesapi/getserviceCost/{token}")
    Call<CostSummary> getServiceCost(
            @Path("token") String token,
            @Field("usid") String usId,
            @Field("ServiceID") String serviceId,
            @Field("Amount") String amount);

    // 5- addTicket........................................
    @FormUrlEncoded
    @POST("/api/servicesapi/addTicket")
    Call<AddTicketModel> addTicket(
            @Field("usid") String usId,
            @Field("tooken") String token,
            @Field("Title") String title,
            @Field("Des") String description);
    /* 6- resladata......................................*/
    @FormUrlEncoded
    @POST("/api/servicesapi/resladata")
    Call<UserDataModel>
    getResaleData(
            @Field("Id") String id,
            @Field("tooken") String token
    );
    /* 7- benDeposit......................................*/
    @POST("/api/servicesapi/benDeposit")
    Call<ArrayList<ReceiptModel>>
    addBenDeposit(@Body ArrayList<AuthTokenModel> data);
    /* 8- transformationCredit......................................*/
    @FormUrlEncoded
    @POST("/api/servicesapi/transformationCredit")
    Call<ConvertCreditModel>
    transferCredit(
            @Field("Id") String id,
            @Field("tooken") String token,
            @Field("amount") String amount,
            @Field("notes") String notes,
            @Field("resselerid") String resellerId
    );

    /* 9- SaveDeposite......................................*/
    @FormUrlEncoded
    @POST("/api/servicesapi/SaveDeposite")
    Call<UploadReceiptModel>
    saveDeposit(
            @Field("Id") String id,
            @Field("tooken") String token,
            @Field("Amount") String Amount,
            @Field("Name") String Name,
            @Field("image") String image,
            @Field("OrderNo") String OrderNo,
            @Field("bankid") String bankId
    );

    /* 10- usermapapi......................................*/
    @FormUrlEncoded
    @POST("/api/servicesapi/usermapapi")
    Call<StatusModel>
    getUserMap(
            @Field("tooken") String token,
            @Field("userid") String Id,
            @Field("lang") String lang,
            @Field("lut") String lut
    );

    /* 11- updatepass......................................*/
    @FormUrlEncoded
    @POST("/api/servicesapi/updatepass")
    Call<UserStatusModel>
    updatePassword(
            @Field("Id") String id,
            @Field("tooken") String token,
            @Field("newpassword") String newPassword,
            @Field("oldpassword") String oldPassword
    );

    /* 12- ReSendingTheActivationCode......................................*/
    @POST("/api/servicesapi/ReSendingTheActivationCode/{centerID}")
    Call<ResendCodeResponse>
    resendActivationCode(
            @Path("centerID") String centerId
    );

    // forminquiry Module..................................
    // 1- get Cost.........................................................................
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<EnquiryExpenses>
    getInvoice(
            @Path("VersionNum") String version,
            @Field("Phone") String phone,
            @Field("SecretKey") String key,
            @Field("ServiceId") String serviceId,
            @Field("AgentId") String agentId
    );

    // 2- getNewCard......................................................................
    @GET("/api/InqueryMobServices/GetNewCard/{token}/{userID}/{serviceID}/null")
    Call<CardListResponse> getNewCard(
            @Path("token") String token,
            @Path("userID") String userId,
            @Path("serviceID") String serviceId
    );
    // 3- getBillsList..................................................................
    @GET("/api/InqueryMobServices/service/{billsID}/GetListOfBills/{token}/{userID}")
    Call<GeneralServicesList> getBillsList(
            @Path("billsID") String billsId,
            @Path("token") String token,
            @Path("userID") String userId);
    // 4- ElectricityBills......................................................................
    @GET("/api/InqueryMobServices/GetListOfElectricityBills/{token}/{userID}")
    Call<GeneralServicesList> getElectricityBills(
            @Path("token") String token,
            @Path("userID") String userId);

    // 6- getTeDataPackages....................................................................
    @GET("/api/InqueryServices/GetTeDataPackages/{token}/{userID}/{gov}/{phone}")
    Call<PackagesResponse> getTeDataPackages(
            @Path("token") String token,
            @Path("userID") String userId,
            @Path("gov") String gov,
            @Path("phone") String phone);

    // 7- getNewLineNumbers.................................................................
    @GET("/api/InqueryMobServices/GetNewLineMobileNumbers/{userID}/{token}/{company}")
    Call<app.model.company.BillResponse> getNewLineNumbers(
            @Path("userID") String userId,
            @Path("token") String token,
            @Path("company") String company);

    // 8- getOnlinePaymentsServices
    @GET("/api/InqueryMobServices/GetOnlinePaymentsServicesList/{ServiceID}")
    Call<ServiceListPlaceholder> getOnlinePaymentsServices(
            @Path("ServiceID") String serviceID);

    // 9- getMardServices
    @GET("/api/InqueryMobServices/Mard/{typeCompany}/{typeService}/ServiceList")
    Call<ServiceListResponse> getMardServices(
            @Path("typeCompany") String typeCompany,
            @Path("typeService") String typeService);

    // 10- getServiceList
    @GET("/api/InqueryMobServices/Mard/{company}/ServiceList")
    Call<ServiceListResponse> getServiceList(
            @Path("company") String company);

    // 11- getCardType ...................................
    @GET("/api/InqueryMobServices/Mard/Vodafone/CardType")
    Call<ServiceListResponse> getCardType(
            @Query("ServiceId") String serviceId);

    // 12- getServicePackages
    @GET("/api/GetServicePackagesInServicProvider/{speedID}/{userID}/{token}")
    Call<ServicePackageResponse> getServicePackages(
            @Path("speedID") String speedId,
            @Path("userID") String userId,
            @Path("token") String token);

    // 13- getUniversityList
    @GET("/api/InqueryMobServices/University/GetList")
    Call<UniversityListResponse> getUniversityList();

    // 14- getServicesProvider
    @GET("/api/GetServicesProvider/{userID}/{token}")
    Call<NoteListResponse> getServicesProvider(
            @Path("userID") String userId,
            @Path("token") String token);

    // 15- getCommunicationData
    @GET("/api/GetCommunicationData/{userID}/{token}")
    Call<CommunicationResponse> getCommunicationData(
            @Path("userID") String userId,
            @Path("token") String token);

    // 16- getProducts
    @FormUrlEncoded
    @POST("/api/Products/GetAll")
    Call<ProductListResponse> getProducts(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId);

    // 17- getInternetCodesServiceList
    @GET("/api/InqueryMobServices/InternetCodes/ServiceList")
    Call<ServiceListPlaceholder> getInternetCodesServiceList();

    // 18- get Offers
    @FormUrlEncoded
    @POST("/api/Offers/GetAll")
    Call<OffersResponse> getOffers(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId);

    // 19- Get Invoice With Shipping...
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<ModelEnquiry>
    getInvoiceWithShipping(
            @Path("VersionNum") String version,
            @Query("shhipping_val") String shipping,
            @Field("AgentId") String agentId,
            @Field("SecretKey") String key,
            @Field("ServiceId") String serviceId,
            @Field("Phone") String phone,
            @Field("CustomerPhone") String customerPhone
    );

    // 20- get Subscription(Invoice)
    @FormUrlEncoded
    @POST("/api/{VersionNum}/InqueryMobServices/GetInvoce")
    Call<SubscriptionResponse> getInvoiceForCustomer(
            @Path("VersionNum") String version,
            @Field("AgentId") String agentId,
            @Field("SecretKey") String key,
            @Field("ServiceId") String serviceId,
            @Field("Phone") String phone,
            @Field("CustomerPhone") String customerPhone
    );

    // 21- get Company Invoice
    @FormUrlEncoded
    @POST("/api/CompanyInvoices/get")
    Call<ModelEnquiry> getCompanyInvoices(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("Phone") String Phone
    );

    // search ....................................
    // 1- getNumberReports
    @GET("/api/Agents/NumberReports/{userID}/{token}/{num}")
    Call<SearchResponse> getNumberReports(
            @Path("userID") String userId,
            @Path("token") String token,
            @Path("num") String number
    );

    // payment Module ...................................................................
    // Pay Minister Of Education
    @FormUrlEncoded
    @POST("/api/TuitionExpenses/PayMinistryofEducation")
    Call<BillResponse> payTuitionMinistry(
            @Field("NationalNumber") String NationalNumber,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String serviceId,
            @Field("CenterId") String centerId
    );

    // Pay Tuition Fees
    @FormUrlEncoded
    @POST("/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams")
    Call<BillResponse> payTuitionFees(
            @Field("NationalNumber") String NationalNumber,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String serviceId,
            @Field("CenterId") String centerId
    );

    // Pay Preparatory Fees
    @FormUrlEncoded
    @POST("/api/TuitionExpenses/FeesForThePreparatoryAndSecondarySchoolExams")
    Call<PayBill> payPreparatoryFees(
            @Field("CustomerName") String CustomerName,
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId,
            @Field("Mobile") String Mobile,
            @Field("NationalNumber") String NationalNumber,
            @Field("FirstAttachment") String FirstAttachment,
            @Field("SecondAttachment") String SecondAttachment
    );

    // Pay Insurance Module
    @FormUrlEncoded
    @POST("/api/Insurances/PayYanz")
    Call<PayBill> payInsurance(
            @Field("DocumentId") String DocumentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String serviceId,
            @Field("CenterId") String CenterId
    );

    // Pay CompanyInvoices
    @FormUrlEncoded
    @POST("/api/CompanyInvoices/pay")
    Call<PayBill> payCompanyInvoice(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String SecretKey,
            @Field("Phone") String phone
    );

    // Order Mobile Number
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/OrderMobileNumber")
    Call<PayBill> orderMobileNumber(
            @Field("NumberId") String number,
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("SerialNumber") String SerialNumber);

    // Order Product
    @FormUrlEncoded
    @POST("/api/Product/{code}/Order")
    Call<PayBill> orderProduct(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId,
            @Path("code") String code
    );

    // Pay Invoice
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayBill> payInvoice(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("Phone") String Phone,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String AmountInServiceProvider,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("CustomerName") String CustomerName,
            @Field("CompanyName") String CompanyName,
            @Query("cType") String count
    );

    // Pay Invoice With Date
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayBill> payInvoiceWithDate(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("Phone") String Phone,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String AmountInServiceProvider,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("CustomerName") String CustomerName,
            @Field("Date") String Date,
            @Query("cType") String count
    );

    /**
     * Get card with count
     *
     * @param AgentId               agent ID
     * @param SecretKey             user key
     * @param ServiceId             service id
     * @param CustomerPhone         Customer Phone
     * @param Count                 number of card
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayCardsResponse> payInvoiceWithCount(
            @Query("cType") String CType,
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String AmountInServiceProvider,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("Count") int Count
    );

    /**
     * Get card with count
     *
     * @param AgentId               agent ID
     * @param SecretKey             user key
     * @param ServiceId             service id
     * @param CustomerPhone         Customer Phone
     * @param count                 number of card
     */
    // Pay Invoice By Count
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayCardsResponse> payInvoiceByCount(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String AmountInServiceProvider,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("Count") int count
    );

    /**
     * Pay Invoice With Note
     */
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/PayInvoice")
    Call<PayBill> payInvoiceWithNote(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("Phone") String Phone,
            @Field("CustomerPhone") String CustomerPhone,
            @Field("AmountInServiceProvider") String AmountInServiceProvider,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("CustomerName") String CustomerName,
            @Field("Note") String Note,
            @Field("CPRID") String CPRID
    );


    // Pay Advertisement
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Advertisement/{ServiceID}/Pay")
    Call<PayBill> payAdvertisement(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Address") String Address,
            @Field("LineType") String LineType,
            @Field("Number") String Number,
            @Field("Notes") String Notes,
            @Field("NameOfDeclaration") String NameOfDeclaration,
            @Field("AdText") String AdText,
            @Field("ServiceAmount") String ServiceAmount,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("Phone") String Phone,
            @Path("ServiceID") String ServiceID
    );

    // Pay Donations
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Donations/{ServiceID}/Pay")
    Call<PayBill> payDonation(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("Phone") String Phone,
            @Field("ProviderName") String ProviderName,
            @Field("Provirder") String Provirder,
            @Field("ServiceAmount") String ServiceAmount,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Path("ServiceID") String ServiceID
    );

    // Pay AddNewContract
    @FormUrlEncoded
    @POST("/api/AddNewContract")
    Call<PayBill> addContract(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("ServiecProviderId") String ServiecProviderId,
            @Field("ServicePackageId") String ServicePackageId,
            @Field("LineOwner") String LineOwner,
            @Field("Gov") String Gov,
            @Field("CustomerMobile") String CustomerMobile,
            @Field("CustomerAddress") String CustomerAddress,
            @Field("ServiceMobileNumber") String ServiceMobileNumber,
            @Field("FileUpload1") String FileUpload1,
            @Field("FileUpload2") String FileUpload2
    );

    // AddFinancialTransaction
    @FormUrlEncoded
    @POST("/api/FinancialTransactions/Add")
    Call<PayBill> addFinancialTransaction(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId,
            @Field("Mobile") String Mobile,
            @Field("Amount") String Amount,
            @Field("Commission") String Commission,
            @Field("ServiceId") String ServiceId,
            @Field("ActualAmount") String ActualAmount
    );

    // pay Machine Manager
    @FormUrlEncoded
    @POST("/api/FinancialTransactions/MachineManager")
    Call<PayBill> payMachineManager(
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId,
            @Field("MachineNumber") String MachineNumber,
            @Field("Amount") String Amount,
            @Field("Commission") String Commission,
            @Field("MachineTybe") String MachineTybe,
            @Field("ActualAmount") String ActualAmount,
            @Field("Note") String Note,
            @Field("ServiceId") String ServiceId
    );

    // Add New Bank in Egypt
    @FormUrlEncoded
    @POST("/api/BankEgypt/Add")
    Call<PayBill> addBankEgyptPayment(
            @Field("CustomerName") String CustomerName,
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String agentId,
            @Field("Phone") String Phone,
            @Field("Amount") String Amount,
            @Field("Commission") String Commission,
            @Field("NationalNumber") String NationalNumber,
            @Field("ActualAmount") String ActualAmount
    );

    // Pay Pending Proforma
    @FormUrlEncoded
    @POST("/api/DisterMob/PayPendingProforma")
    Call<PayBill> payPendingProforma(
            @Field("PackageName") String PackageName,
            @Field("PackageNumber") String PackageNumber,
            @Field("PerformaDate") String PerformaDate,
            @Field("PerformaNumber") String PerformaNumber,
            @Field("Amount") String Amount,
            @Field("Phone") String Phone,
            @Field("Gov") String Gov,
            @Field("AgentCommetion") String AgentCommetion,
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId
    );

    // Get Pending Proforma
    @FormUrlEncoded
    @POST("/api/DisterMob/GetPendingProforma")
    Call<InvoiceParcel> getPendingProforma(
            @Field("Phone") String Phone,
            @Field("Gov") String Gov,
            @Field("SecretKey") String SecretKey,
            @Field("AgentId") String AgentId
    );

    // Pay Commercial Registry
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/CommercialRegistryExtraction")
    Call<PayBill> payCommercialRegistry(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CommercialRegistrationNumber") String CommercialRegistrationNumber,
            @Field("TheOffice") String TheOffice,
            @Field("CustomerName") String CustomerName,
            @Field("Address") String Address,
            @Field("NationalNumber") String NationalNumber,
            @Field("Activity") String Activity,
            @Field("Gov") String Gov,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount
    );

    // Pay Extract National Number
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractNationalNumber")
    Call<PayBill> extractNationalNumber(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("Type") String Type,
            @Field("NationalNumberType") String NationalNumberType
    );

    // Pay Extract National Number with Type
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractNationalNumber")
    Call<PayBill> extractNationalNumberWithType(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("Type") String Type
    );

    // Pay Extract Mechanical Death Certificate
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractMechanicalDeathCertificate")
    Call<PayBill> extractMechanicalDeathCertificate(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("DateOfDeath") String DateOfDeath,
            @Field("MotherName") String MotherName,
            @Field("Phone") String Phone
    );

    // Pay Extract Success Statement
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Extractsuccessstatement")
    Call<PayBill> extractSuccessStatement(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission,
            @Field("Name") String Name,
            @Field("Key1") String Key1,
            @Field("Key2") String Key2,
            @Field("Key3") String Key3,
            @Field("StatementRequiredToBeExtracted") String StatementRequiredToBeExtracted,
            @Field("NameOfOrganization") String NameOfOrganization,
            @Field("Address") String Address
    );

    // Pay Extract Birth Success Statement
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Extractsuccessstatement")
    Call<PayBill> extractBirthSuccessStatement(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("DateOfBirth") String DateOfBirth,
            @Field("MotherName") String MotherName
    );

    // Pay Extract First Birth Certificate
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractFirstBirthCertificate")
    Call<PayBill> extractFirstBirthCertificate(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("HusbandisName") String HusbandisName,
            @Field("TheNationalNumberOfTheHusband") String TheNationalNumberOfTheHusband,
            @Field("WifeisName") String WifeisName,
            @Field("TheNationalNumberOfTheWife") String TheNationalNumberOfTheWife,
            @Field("Phone") String Phone,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount
    );

    // Pay First Birth Certificate with Gov
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractFirstBirthCertificate")
    Call<PayBill> extractFirstBirthCertificateWithGov(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("DateOfBirth") String DateOfBirth,
            @Field("MotherName") String MotherName,
            @Field("Gov") String Gov,
            @Field("Phone") String Phone
    );

    // Pay Extract Mechanical Birth Certificate
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractMechanicalBirthCertificate")
    Call<PayBill> extractMechanicalBirthCertificate(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("DateOfBirth") String DateOfBirth,
            @Field("MotherName") String MotherName,
            @Field("Phone") String Phone
    );

    // Pay Extract Possible Divorce
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractPossibleDivorce")
    Call<PayBill> extractPossibleDivorce(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("HusbandisName") String HusbandisName,
            @Field("WifeisName") String WifeisName,
            @Field("TheNationalNumberOfTheWife") String TheNationalNumberOfTheWife,
            @Field("TheNationalNumberOfTheHusband") String TheNationalNumberOfTheHusband,
            @Field("DateOfDivorce") String DateOfDivorce,
            @Field("Gov") String Gov,
            @Field("Commission") String Commission,
            @Field("ActualAmount") String ActualAmount,
            @Field("Phone") String Phone
    );

    // Pay Extract Mechanical Marriage Certificate
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/ExtractMechanicalMarriageCertificate")
    Call<PayBill> payMarriageRecord(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("NationalNumber") String NationalNumber,
            @Field("HusbandisName") String HusbandisName,
            @Field("WifeisName") String WifeisName,
            @Field("Phone") String Phone,
            @Field("DateOfMarriage") String DateOfMarriage,
            @Field("ActualAmount") String ActualAmount
    );

    // Pay Passport
    @FormUrlEncoded
    @POST("/api/PaymentMobServices/Pay_Passport")
    Call<PayBill> payPassport(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("ServiceId") String ServiceId,
            @Field("PassportTybe") String PassportTybe,
            @Field("CustomerName") String CustomerName,
            @Field("NationalNumber") String NationalNumber,
            @Field("JobTitle") String JobTitle,
            @Field("ActualAmount") String ActualAmount,
            @Field("Commission") String Commission
    );


    // report Module..................................................
    // 1- reportProcessesRetrieved ............................
    @FormUrlEncoded
    @POST("/api/Agents/ReportAllProcessesRetrieved")
    Call<ReturnedReportsResponse> reportProcessesRetrieved(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("From") String From,
            @Field("To") String To
    );

    // 2- getDailyTransactions .........................................
    @FormUrlEncoded
    @POST("/api/Agents/GetDailyTransaction")
    Call<DailyCreditResponse> getDailyTransactions(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("From") String From,
            @Field("To") String To);

    // 3- get AgentsCredit
    @FormUrlEncoded
    @POST("/api/Agents/GetMyAgentsCredit")
    Call<AgentsCreditResponse> getAgentsCredit(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey
    );

    // 4- getAgentNewReports
    @FormUrlEncoded
    @POST("/api/Agents/GetAgentNewReports")
    Call<InvoiceData> getAgentNewReports(
            @Field("AgentId") String AgentId,
            @Field("SecretKey") String SecretKey,
            @Field("From") String From,
            @Field("To") String To
    );

    // 5- Reprinting user report No.
    @FormUrlEncoded
    @POST("/api/MobReports/Reprinting")
    Call<ReprintModel>
    reprintReceipt(
            @Field("AgentId") String agentId,
            @Field("SecretKey") String SecretKey,
            @Field("ResellerCreditId") String Id
    );



    // Create new Agent
    @FormUrlEncoded
    @POST("/api/Agents/Create")
    Call<SimpleResponse> createAgent(
            @Field("UserName") String UserName,
            @Field("Password") String Password,
            @Field("CeneterName") String CeneterName,
            @Field("FullName") String FullName,
            @Field("EmailAddress") String EmailAddress,
            @Field("Mobile") String Mobile,
            @Field("NationalIdNumber") String NationalIdNumber,
            @Field("Language") String Language,
            @Field("CenterId") String CenterId,
            @Field("SecretKey") String SecretKey,
            @Field("IsUserHaveAscretKey") boolean IsUserHaveAscretKey,
            @Field("City") String City,
            @Field("Governorate") String Governorate,
            @Field("Village") String Village
    );

    // get Agent
    @FormUrlEncoded
    @POST("/api/Agents/Get")
    Call<AgentNameModel> getAgent(
            @Field("CenterId") String userID,
            @Field("SecretKey") String token,
            @Field("userid") String userId
    );
}
