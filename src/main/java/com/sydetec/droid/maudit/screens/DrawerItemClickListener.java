/*
 * Fills the insurance screen's content area when an entry in the right-hand drawer menu is picked.
 * Each click first runs a drawer-toggle click listener on the tapped view. For any position other
 * than the list header at 0, it then empties the shared container and adds one new page. Position
 * 1 builds a native profile view from the stored PolicyInfo and CustomerInfo records. Positions 2
 * to 5 load an HTML file from the app's assets into a WebView, and positions 2 and 3 first swap
 * named placeholders in that text for policy, customer and device values. MenuFragment creates
 * this listener with the container and calls it once for position 1.
 */
package com.sydetec.droid.maudit.screens;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.model.policy.PolicyInfo;
import com.sydetec.core.tracking.events.ClickEvents;
import com.sydetec.core.platform.device.DeviceInfo;
import com.sydetec.core.util.JoinUtils;
import com.sydetec.core.util.StreamUtils;
import com.sydetec.core.util.StringUtils;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.ui.TrackedItemClickListener;
import com.sydetec.droid.common.data.ModelRequest;
import com.sydetec.droid.maudit.core.DateFormats;
import com.sydetec.droid.common.widgets.LatoTextView;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.core.ActivityHelper;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.util.CurrencyFormat;
import com.sydetec.droid.util.ViewUtils;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class DrawerItemClickListener extends TrackedItemClickListener<MauditActivity>{
 /**
  * The content area that each selection clears and refills; MenuFragment hands it in from the
  * layout RenderInsuranceTask inflates, or finds it by R.id.container in the activity.
  */
 private final LinearLayout container;
    DrawerItemClickListener(MauditActivity activity, LinearLayout container) {
     super(activity, null);
     this.container=container;
 }

    /**
     * HTML inserted at the $replaceForInsurer mark in policy_details.html. It carries two further
     * placeholders, which handleItemClick replaces only after inserting this text, so the
     * insertion has to come first.
     */
    private String getInsuranceTemplate() {
     return
     "<p>This document gives information about Insurer, Insured, Beneficiary/User and Insured Equipment etc& other terms & conditions</p>" +
     "<p><b>Insurer - </b> $model.getInsurerName()</p>" +
     "<p><b>Insured - </b> $model.getInsuredName()</p>";
 }

 /**
  * Joins the two address lines, city, state and pin code through JoinUtils, in that order, with a
  * comma and a space as separator.
  */
 private String getAddress(CustomerInfo model){
     return JoinUtils.join(", ", model.getAddressLine1(), model.getAddressLine2(), model.getCity(), model.getState(), model.getPinCode());
 }

 /**
  * Inflates the profile layout and fills its eleven text fields. Policy number, start and end
  * dates and the invoice date, number and value come from PolicyInfo; name, phone, email, address
  * and birth date come from CustomerInfo. Both records are loaded through AppUsageRepository with
  * a ModelRequest holding a fresh empty model and two nulls, the same form handleItemClick and
  * RenderInsuranceTask use.
  */
 private ScrollView createProfileView(){
     ScrollView view = (ScrollView)ViewUtils.inflate(activity, R.layout.redd_insurance_profile);
     ModelRequest policyReq = new ModelRequest(new PolicyInfo(),null,null);
     PolicyInfo policyModel = (PolicyInfo)AppUsageRepository.getInstance().load(policyReq);
     ModelRequest customerReq = new ModelRequest(new CustomerInfo(),null,null);
     CustomerInfo customerModel = (CustomerInfo)AppUsageRepository.getInstance().load(customerReq);
     // The pattern gives the day without a leading zero, the abbreviated month, a comma and the
     // four-digit year, in DateFormats.LOCALE. Every date on this page goes through format, so a
     // missing date shows blank.
     SimpleDateFormat sdf = new SimpleDateFormat("d MMM, yyyy", DateFormats.LOCALE);

     final LatoTextView val1 = (LatoTextView)view.findViewById(R.id.policyValue);
     val1.setText(policyModel.getPolicyNo());

    final LatoTextView val2 = (LatoTextView)view.findViewById(R.id.policyStartDate);
    val2.setText(format(sdf, policyModel.getStartDate()));

    final LatoTextView val3 = (LatoTextView)view.findViewById(R.id.policyEndText);
    val3.setText(format(sdf, policyModel.getEndDate()));

    final LatoTextView val4 = (LatoTextView)view.findViewById(R.id.insuranceUserNameInfo);
    // First and last name are joined with a single space, as on the certificate page.
    val4.setText(JoinUtils.join(" ", customerModel.getFirstName(), customerModel.getLastName()));

    final LatoTextView val5 = (LatoTextView)view.findViewById(R.id.insuranceUserPhNumberInfo);
    val5.setText(customerModel.getPhone());

    final LatoTextView val6 = (LatoTextView)view.findViewById(R.id.insuranceUserEmailInfo);
    val6.setText(customerModel.getEmail());

    final LatoTextView val7 = (LatoTextView)view.findViewById(R.id.insuranceUserAddressInfo);
    val7.setText(getAddress(customerModel));

    final LatoTextView val8 = (LatoTextView)view.findViewById(R.id.insuranceUserDOBInfo);
    val8.setText(format(sdf, customerModel.getDateOfBirth()));

    final LatoTextView val9 = (LatoTextView)view.findViewById(R.id.insuranceUserInvoiceDateInfo);
    val9.setText(format(sdf, policyModel.getInvoiceDate()));

    final LatoTextView val10 = (LatoTextView)view.findViewById(R.id.insuranceUserInvoiceNoInfo);
    val10.setText(policyModel.getInvoiceNo());

    final LatoTextView val11 = (LatoTextView)view.findViewById(R.id.insuranceUserInvoiceValueInfo);
    // The invoice value goes through StringUtils.orZero before the currency formatter; the
    // certificate page formats its amounts the same way.
    val11.setText(CurrencyFormat.currency().format(StringUtils.orZero(policyModel.getInvoiceValue())));

    // Match-parent params make the profile fill the container it is added to in case 1.
    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    return view;
 }

    /** The date in the format, or "" when there is none (nothing registered). */
    private static String format(SimpleDateFormat sdf, Date date) {
        return date == null ? "" : sdf.format(date);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
     // This runs before anything else on every click, the header at position 0 included.
     // MenuFragment's default call passes a new, detached View here.
     new DrawerToggleClickListener(activity, ClickEvents.CLICK_TOGGLEINSURANCEDRAWER).onClick(view);
        // Position 0 is the header view MenuFragment adds to the list, so the five labels sit at
        // positions 1 to 5. A click on the header leaves the current page in place.
        if(position!=0){
            // Only one page is shown at a time: the previous view is removed before the new one is
            // added.
            container.removeAllViews();
            
            WebView webView = (WebView)ViewUtils.inflate(activity, R.layout.redd_activity_webview);
            // Match-parent params let the page fill the container once it is added.
            webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            
            ModelRequest customerReq = new ModelRequest(new CustomerInfo(),null,null);
            // Used in case 3 for the certificate's customer name, birth date and contact number.
            CustomerInfo customerModel = (CustomerInfo)AppUsageRepository.getInstance().load(customerReq);
            
            // Each HTML case sets sb to a new buffer, so every page starts from its own asset text
            // alone.
            StringBuffer sb = new StringBuffer();
            switch(position){
            case 1:
                // The profile is built natively rather than from HTML, and it reloads both records
                // on each selection.
                final ScrollView profileView = createProfileView();
                container.addView(profileView);
                break;
            case 2:
                try {
                    sb = new StringBuffer();
                    InputStream inputStream = activity.getAssets().open("insurance/html/policy_details.html");
                    sb.append(StreamUtils.readString(inputStream,true));
                    // Each replacement swaps only the first occurrence that indexOf finds. If a
                    // placeholder is missing, indexOf returns -1 and replace throws. Here that
                    // lands in the catch, which logs it, and whatever sb holds at that point is
                    // still loaded below.
                    String placeholder = "$replaceForInsurer";
                    int startIdx = sb.indexOf(placeholder);
                    sb.replace(startIdx, startIdx+placeholder.length(), getInsuranceTemplate());
                    
                    placeholder = "$screenName";
                    startIdx = sb.indexOf(placeholder);
                    sb.replace(startIdx, startIdx+placeholder.length(), "My Policy Details");
                    
                    // This placeholder and the next exist only because getInsuranceTemplate was
                    // inserted just above. The insurer and insured names written in are fixed
                    // strings, not values read from the models.
                    placeholder = "$model.getInsurerName()";
                    startIdx = sb.indexOf(placeholder);
                    sb.replace(startIdx, startIdx+placeholder.length(), "EXAMPLE_INSURER");
                    
                    placeholder = "$model.getInsuredName()";
                    startIdx = sb.indexOf(placeholder);
                    sb.replace(startIdx, startIdx+placeholder.length(), "Contoso Retail Inc. (Fabrikam Trading Co.)");
                    
                } catch(Throwable e) {
                    StringUtils.logError(e);
                }
                webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "UTF-8", null);
                container.addView(webView);
                break;
            case 3:
                try {
                    sb = new StringBuffer();
                    // If the asset cannot be read, sb stays empty and the error is only logged.
                    InputStream inputStream = activity.getAssets().open("insurance/html/certificate.html");
                    sb.append(StreamUtils.readString(inputStream,true));
                } catch (Throwable e) {
                    StringUtils.logError(e);
                }
                

                // The replacements below run outside the try, so certificate.html must contain
                // every placeholder. A missing one gives indexOf -1, and replace then throws out
                // of the click handler.
                ModelRequest policyReq = new ModelRequest(new PolicyInfo(),null,null);
                PolicyInfo policyModel = (PolicyInfo)AppUsageRepository.getInstance().load(policyReq);
                
                // Brand and model come from the DeviceInfo that ActivityHelper keeps for this
                // activity.
                DeviceInfo deviceInfo = ActivityHelper.of(activity).deviceInfo;

                String placeholder = "$model.getBrand()";
                int startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), deviceInfo.getBrand());

                placeholder = "$model.getPolicyNo()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), StringUtils.nullToEmpty(policyModel.getPolicyNo()));

                placeholder = "$model.getModel()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), deviceInfo.getModel());
                
                placeholder = "$model.getIMEI()";
                startIdx = sb.indexOf(placeholder);
                // The IMEI comes from SettingsStore, not from DeviceInfo.
                sb.replace(startIdx, startIdx+placeholder.length(), StringUtils.nullToEmpty(SettingsStore.getInstance().getImei()));                

                SimpleDateFormat sdf = new SimpleDateFormat("d MMM, yyyy", DateFormats.LOCALE);
                // The certificate's insurance date is the policy's invoice date, in the same d
                // MMM, yyyy form as the other dates.
                String insuranceDate = format(sdf, policyModel.getInvoiceDate());
                
                placeholder = "$model.getInsuranceDate()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), insuranceDate);
                
                placeholder = "$model.getInvoiceNo()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), StringUtils.nullToEmpty(policyModel.getInvoiceNo()));
                
                placeholder = "$model.getInvoiceValue()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), CurrencyFormat.currency().format(StringUtils.orZero(policyModel.getInvoiceValue())));
                
                String deviceType = (ViewUtils.isTablet(activity))?"Tablet":"Phone";
                placeholder = "$model.getType()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), deviceType);
                
                placeholder = "$model.getPaidAmt()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), CurrencyFormat.currency().format(StringUtils.orZero(policyModel.getPaidAmount())));
                
                placeholder = "$model.getCustName()";
                startIdx = sb.indexOf(placeholder);
                // This is the same space-joined first and last name the profile view shows.
                sb.replace(startIdx, startIdx+placeholder.length(), JoinUtils.join(" ", customerModel.getFirstName(), customerModel.getLastName()));
                
                String dob = format(sdf, customerModel.getDateOfBirth());
                placeholder = "$model.getCustDOB()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), dob);
                
                placeholder = "$model.getCustContactNo()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), StringUtils.nullToEmpty(customerModel.getPhone()));
                
                placeholder = "$model.getExecutiveName()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), StringUtils.nullToEmpty(policyModel.getExecutiveName()));
                
                placeholder = "$model.getPlanNo()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), policyModel.getPlanNo(""));
                
                String startPolicyDate = format(sdf, policyModel.getStartDate());
                placeholder = "$model.getStartPolicyDate()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), startPolicyDate);
                
                String endPolicyDate = format(sdf, policyModel.getEndDate());
                placeholder = "$model.getEndPolicyDate()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), endPolicyDate);
                
                // indexOf finds the first remaining occurrence, so certificate.html must contain
                // $model.getPaidAmt() twice. The first was filled above.
                placeholder = "$model.getPaidAmt()";
                startIdx = sb.indexOf(placeholder);
                sb.replace(startIdx, startIdx+placeholder.length(), CurrencyFormat.currency().format(StringUtils.orZero(policyModel.getPaidAmount()))); 
                
                // The page is loaded only after all seventeen replacements have been made.
                webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "UTF-8", null);
                container.addView(webView);
                break;
            case 4:
                try {
                    sb = new StringBuffer();
                    InputStream inputStream = activity.getAssets().open("insurance/html/claim_process.html");
                    sb.append(StreamUtils.readString(inputStream,true));
                } catch (Throwable e) {
                    StringUtils.logError(e);
                }
                // Claim process and About Us pages are shown as read, with no placeholders
                // replaced; an unreadable asset leaves an empty page.
                webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "UTF-8", null);
                container.addView(webView);
                break;
            case 5:
                try {
                    sb = new StringBuffer();
                    InputStream inputStream = activity.getAssets().open("insurance/html/about_us.html");
                    sb.append(StreamUtils.readString(inputStream,true));
                } catch (Throwable e) {
                    StringUtils.logError(e);
                }
                webView.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "UTF-8", null);
                container.addView(webView);
                break;
            }
            
        }
            
    }
}
