/*
 * Declares the app's screens as shared constants. Most are built from three things: the screen
 * they sit under (null for entries with nothing above), a title, and an AppViewEvents value.
 * Through that first argument the constants form trees. The main tree is under Home, with sections
 * such as Anti Virus, Anti Spam, Parental Control, Phone Usage and Privacy Advisor, each with
 * pages of its own. A second tree is under RedHome, and registration, licensing and terms pages
 * stand alone. A few constants are aliases of existing screens rather than new objects.
 */
package com.sydetec.droid.maudit.screens;

import com.sydetec.base.events.views.AppViewEvents;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.maudit.activity.MauditActivity;

/**
 * Interface fields are implicitly public static final. So each screen is built once, when
 * ScreenRouter is first initialised, and the same object is given to every caller. Anything a
 * screen keeps in its fields, such as SosMapView's map helper and spinner adapter, is shared
 * between openings. A constant may only name screens declared above it, because a forward
 * reference by simple name in an initialiser does not compile. Parents must stay above their
 * children when lines are moved.
 */
public interface ScreenRouter {

  /**
   * PartnerRegister and License have no parent and an empty title. Registration-type entries such
   * as EnterLicenseKey, TermsAndConditions, Registration and CustomerInfo also take null as their
   * parent.
   */
  Screen<MauditActivity> PartnerRegister = new PartnerRegistrationPage(null,"",AppViewEvents.VIEW_LAVA_REGISTER);
  /**
   * License and BuyOptions are two instances of one page class. They differ in parent (null versus
   * Home), title, event, and the trailing flag, which is false here and true for BuyOptions.
   */
  Screen<MauditActivity> License      = new LicenseOptionPage(null,"",AppViewEvents.VIEW_LICENSE,false);
  Screen<MauditActivity> Home = new HomeScreen(null,"",AppViewEvents.VIEW_HOME);
  /**
   * Activate and BuyNow reuse VIEW_LICENSE, the event of License, so the event alone does not tell
   * these three apart. Other events are shared in the same way: VIEW_HOME, VIEW_PHONEUSAGE,
   * VIEW_SOS_ADDCONTACTS, VIEW_CONTENT, VIEW_RED_HOME, VIEW_BUY, and the history, usage and block
   * events repeated across branches.
   */
  Screen<MauditActivity> Activate = new SecureSpaceScreen(Home,"Activate",AppViewEvents.VIEW_LICENSE);
  /**
   * BuyNow hangs under Activate, which hangs under Home, making a three-level chain Home, then
   * Activate, then BuyNow.
   */
  Screen<MauditActivity> BuyNow = new BuyPage(Activate,"Buy Now",AppViewEvents.VIEW_LICENSE);
  Screen<MauditActivity> BuyOptions = new LicenseOptionPage(Home,"Buy Options",AppViewEvents.VIEW_BUY,true);

  Screen<MauditActivity> SosMap = new SosMapView(Home,"SOS Map",AppViewEvents.VIEW_MAP);

  Screen<MauditActivity> AppManager = new AppManagerScreen(Home,"App Manager",AppViewEvents.VIEW_APP_MANAGER);

  Screen<MauditActivity> AntiVirus = new AntiVirusScreen(Home,"Anti Virus",AppViewEvents.VIEW_ANTIVIRUS);
  /**
   * Threats, Whitelist and ScanHistory sit under AntiVirus rather than Home, forming a second
   * level. The Anti Spam pages below AntiSpam and the lists below SafeBrowsing follow the same
   * pattern.
   */
  Screen<MauditActivity> Threats = new ListScreen(AntiVirus,"Threats",AppViewEvents.VIEW_AVVIEWTHREATS);
  Screen<MauditActivity> Whitelist = new WhitelistScreen(AntiVirus,"Whitelist",AppViewEvents.VIEW_AVWHITELIST);
  Screen<MauditActivity> ScanHistory = new AppListScreen(AntiVirus,"Scan History",AppViewEvents.VIEW_AVHISTORY);

  Screen<MauditActivity> AntiSpam = new BlockRulePage(Home,"Anti Spam",AppViewEvents.VIEW_SPAMCONTROL);
  Screen<MauditActivity> CallerBlock = new CallSenderBlockPage(AntiSpam,"Caller Block",AppViewEvents.VIEW_CALLBLOCK);
  Screen<MauditActivity> SmsSenderBlock = new SmsSenderBlockPage(AntiSpam,"SMS Sender Block",AppViewEvents.VIEW_SMSBLOCK);
  Screen<MauditActivity> KeywordBlock = new SmsContentBlockPage(AntiSpam,"Keyword Block",AppViewEvents.VIEW_CONTENTBLOCK);
  Screen<MauditActivity> BlockedEvents = new BlockedEventsPage(AntiSpam,"Blocked Events",AppViewEvents.VIEW_BLOCKEDEVENTS);

  Screen<MauditActivity> Backup = new BackupInfoScreen(Home, "Backup",AppViewEvents.VIEW_BACKUP);
  Screen<MauditActivity> EnterpriseControl = new EnterpriseControlScreen(Home, "Enterprise Control", AppViewEvents.VIEW_ENTERPRISE_CTRL);

  Screen<MauditActivity> ParentalControl          = new ParentalControlPage(Home,"Parental Control",AppViewEvents.VIEW_PARENTALCONTROL);
  /**
   * This page carries the same "Parental Control" title as its parent, so titles repeat and do not
   * identify a screen either.
   */
  Screen<MauditActivity> ParentalControlBlockedApps = new BlockingScreen(ParentalControl,"Parental Control",AppViewEvents.VIEW_APPBLOCK);
  Screen<MauditActivity> SafeBrowsing             = new WebsitePolicyScreen(ParentalControl,"Safe Browsing",AppViewEvents.VIEW_SAFEBROWSING);
  Screen<MauditActivity> AllowList                = new AllowListPage(SafeBrowsing,"Allow List",AppViewEvents.VIEW_ALLOWLIST);
  Screen<MauditActivity> BlockList                = new BlockListPage(SafeBrowsing,"Block List",AppViewEvents.VIEW_BLOCKLIST);
  Screen<MauditActivity> PhoneUsage               = new DataUsageTabsPage(Home,"Phone Usage",AppViewEvents.VIEW_PHONEUSAGE);
  /**
   * CallHistoryPage, SmsHistoryPage, DataUsagePage and AppPermissionsScreen are instantiated
   * several times, under PhoneUsage, DeviceUsage, DeviceManager and PrivacyAdvisor. Each instance
   * is a separate object with its own parent, so editing one branch's constant leaves the others
   * as they are.
   */
  Screen<MauditActivity> CallHistory              = new CallHistoryPage(PhoneUsage, "Call History",AppViewEvents.VIEW_CALLHISTORY);
  Screen<MauditActivity> SmsHistory               = new SmsHistoryPage(PhoneUsage, "SMS History", AppViewEvents.VIEW_SMSHISTORY);
  Screen<MauditActivity> DataUsage                = new DataUsagePage(PhoneUsage, "Data Usage",AppViewEvents.VIEW_DATAUSAGE);
  Screen<MauditActivity> AppsPermissions          = new AppPermissionsScreen(AppManager, "Apps & Permissions",AppViewEvents.VIEW_APPPERMISSIONS); 
  Screen<MauditActivity> AppHistory               = new HistoryScreen(AppManager, "App History",AppViewEvents.VIEW_APPHISTORY);
  Screen<MauditActivity> Settings                 = new InfoPage(Home,"Settings",AppViewEvents.VIEW_SETTINGS);

  Screen<MauditActivity> AntiTheft                = new AntiTheftScreen(Home,"Anti-Theft",AppViewEvents.VIEW_ANTITHEFT);

  Screen<MauditActivity> Contacts                 = new ContactsScreen(Home,"Contacts",AppViewEvents.VIEW_SOS_ADDCONTACTS);

  Screen<MauditActivity> Help                     = new SafeBrowsingHelpScreen(Settings,"Help",AppViewEvents.VIEW_HELP);
  /**
   * RenewLicense and EnterLicenseKey share the LicenseScreen class. RenewLicense sits under Home
   * with the flag true; EnterLicenseKey has no parent and the flag false.
   */
  Screen<MauditActivity> RenewLicense             = new LicenseScreen(Home,"Renew License",AppViewEvents.VIEW_RENEWLICENSE,true);
  Screen<MauditActivity> EnterLicenseKey          = new LicenseScreen(null,"Enter License Key",AppViewEvents.VIEW_ACTIVATELICENSE,false);
  Screen<MauditActivity> AppUsage                 = new RecentTabScreen(PhoneUsage,"App Usage",AppViewEvents.VIEW_APPUSAGE);
  Screen<MauditActivity> SosSetup                 = new SosSetupScreen(Home, "SOS Setup",AppViewEvents.VIEW_SOS_ALARMOPTIONS);
  /**
   * SosContacts and Contacts are both titled "Contacts" and both use VIEW_SOS_ADDCONTACTS. They
   * are still different classes under different parents: SosSetup here, Home for Contacts.
   */
  Screen<MauditActivity> SosContacts              = new SosContactsScreen(SosSetup,"Contacts",AppViewEvents.VIEW_SOS_ADDCONTACTS);

  //---------------
  Screen<MauditActivity> DeviceUsage              = new DeviceUsagePage(Home, "Device Usage",AppViewEvents.VIEW_PHONEUSAGE);
  Screen<MauditActivity> DeviceCallHistory        = new CallHistoryPage(DeviceUsage, "Call History",AppViewEvents.VIEW_CALLHISTORY);
  Screen<MauditActivity> DeviceSmsHistory         = new SmsHistoryPage(DeviceUsage, "SMS History", AppViewEvents.VIEW_SMSHISTORY);
  Screen<MauditActivity> DeviceDataUsage          = new DataUsagePage(DeviceUsage, "Data Usage",AppViewEvents.VIEW_DATAUSAGE);
  Screen<MauditActivity> DeviceAppsPermissions    = new AppPermissionsScreen(DeviceUsage, "Apps & Permissions",AppViewEvents.VIEW_APPPERMISSIONS); 

  Screen<MauditActivity> Messages                 = new MessagesScreen(Home, "Messages",AppViewEvents.VIEW_INBOX);

  Screen<MauditActivity> PrivacyAdvisor             = new PrivacyAdvisorScreen(Home, "Privacy Advisor", AppViewEvents.VIEW_PRIVACYADVISOR);
  /**
   * The Privacy branch repeats the Parental Control, Safe Browsing and Anti Spam trees under
   * PrivacyAdvisor, mostly with different page classes. AllowListPage and BlockListPage are reused
   * unchanged, with PrivacySafeBrowsing as their parent.
   */
  Screen<MauditActivity> PrivacyParentalControl     = new ParentalControlAdminPage(PrivacyAdvisor,"Parental Control",AppViewEvents.VIEW_PARENTALCONTROL);
  Screen<MauditActivity> PrivacySafeBrowsing        = new PrivacyWebsitePolicyScreen(PrivacyParentalControl,"Safe Browsing",AppViewEvents.VIEW_SAFEBROWSING);
  Screen<MauditActivity> PrivacyAllowList           = new AllowListPage(PrivacySafeBrowsing,"Allow List",AppViewEvents.VIEW_ALLOWLIST);
  Screen<MauditActivity> PrivacyBlockList           = new BlockListPage(PrivacySafeBrowsing,"Block List",AppViewEvents.VIEW_BLOCKLIST);

  Screen<MauditActivity> PrivacyAntiSpam            = new PrivacyBlockRulePage(PrivacyAdvisor,"Anti Spam",AppViewEvents.VIEW_SPAMCONTROL);
  Screen<MauditActivity> PrivacyCallerBlock         = new CallSenderBlockPageAlt(PrivacyAntiSpam,"Caller Block",AppViewEvents.VIEW_CALLBLOCK);
  Screen<MauditActivity> PrivacySmsSenderBlock      = new SmsSenderBlockPageCompat(PrivacyAntiSpam,"SMS Sender Block",AppViewEvents.VIEW_SMSBLOCK);
  Screen<MauditActivity> PrivacyKeywordBlock        = new SmsContentBlockPageAlt(PrivacyAntiSpam,"Keyword Block",AppViewEvents.VIEW_CONTENTBLOCK);
  Screen<MauditActivity> PrivacyBlockedEvents       = new BlockedEventsPageAlt(PrivacyAntiSpam,"Blocked Events",AppViewEvents.VIEW_BLOCKEDEVENTS);

  Screen<MauditActivity> PrivacyAppsPermissions     = new AppPermissionsScreen(PrivacyAdvisor, "Apps & Permissions",AppViewEvents.VIEW_APPPERMISSIONS); 
  Screen<MauditActivity> PrivacyDataUsage           = new DataUsagePage(PrivacyAdvisor,"Data Usage",AppViewEvents.VIEW_DATAUSAGE);

//---------------------------------------------------------------
  Screen<MauditActivity> TermsAndConditions = new EulaScreen(null,"Terms & Conditions",AppViewEvents.VIEW_RED_TERMS);
  Screen<MauditActivity> Registration = new RegistrationScreen(null,"Registration",AppViewEvents.VIEW_RED_REGISTRATION);
  Screen<MauditActivity> CustomerInfo = new CustomerInfoScreen(null,"Customer Info",AppViewEvents.VIEW_RED_CUSTOMER_INFO);
  /**
   * RedHome is the root of the second tree. SecurityHome, MobileMessages, RedZone, Insurance and
   * PortalHome sit under it, while TermsAndConditions, Registration and CustomerInfo have no
   * parent.
   */
  Screen<MauditActivity> RedHome   = new GadgetScreen(null,"Home",AppViewEvents.VIEW_RED_HOME);

  /**
   * SecurityHome and MobileHeal are two PanelScreen instances with the same title and event,
   * differing only in parent: RedHome here, null for MobileHeal.
   */
  Screen<MauditActivity> SecurityHome = new PanelScreen(RedHome,"Mobile Heal",AppViewEvents.VIEW_HOME);
  Screen<MauditActivity> MobileMessages = new MessagesScreen(RedHome, "Messages",AppViewEvents.VIEW_INBOX);
  Screen<MauditActivity> RedZone = new RedZoneScreen(RedHome, "Redd Zone",AppViewEvents.VIEW_CONTENT);
  Screen<MauditActivity> Insurance = new InsuranceScreen(RedHome, "Insurance",AppViewEvents.VIEW_INSURANCE);
  /** The tiles of the services home: Security is the Mobile Heal panel, Content the Redd Zone. */
  Screen<MauditActivity> Security = SecurityHome;
  /**
   * Security and Content are references to existing objects, not new screens, so Security ==
   * SecurityHome and Content == RedZone both hold.
   */
  Screen<MauditActivity> Content = RedZone;
  /** The portal page opened once the insurance registration is done. */
  Screen<MauditActivity> PortalHome = new PortalHomeScreen(RedHome, "Portal", AppViewEvents.VIEW_RED_HOME);
  /** Home forwards here when Mobile Heal is on: the home panel under its own title, which back leaves. */
  Screen<MauditActivity> MobileHeal = new PanelScreen(null, "Mobile Heal", AppViewEvents.VIEW_HOME);
//---------------------------------------------------------------
  Screen<MauditActivity> PartnerEduRegister = new RegisterWizardPage(null,"",AppViewEvents.VIEW_LAVA_EDU_REGISTER);


  Screen<MauditActivity> EcommNotif               = new UpgradeScreen(Home, "E-comm Notif", AppViewEvents.VIEW_ECOMM_NOTIF);
  
  Screen<MauditActivity> DeviceManager = new DeviceManagerPage(Home,"Device Manager",AppViewEvents.VIEW_DEVICEMANAGER);
  Screen<MauditActivity> ManagerCallHistory = new CallHistoryPage(DeviceManager, "Call History",AppViewEvents.VIEW_CALLHISTORY);
  Screen<MauditActivity> ManagerSmsHistory        = new SmsHistoryPage(DeviceManager, "SMS History", AppViewEvents.VIEW_SMSHISTORY);
  Screen<MauditActivity> ManagerDataUsage         = new DataUsagePage(DeviceManager, "Data Usage",AppViewEvents.VIEW_DATAUSAGE);
  Screen<MauditActivity> ManagerAppsPermissions   = new AppPermissionsScreen(DeviceManager, "Apps & Permissions",AppViewEvents.VIEW_APPPERMISSIONS); 
  Screen<MauditActivity> ManagerAppHistory      = new HistoryScreen(DeviceManager,"App History",AppViewEvents.VIEW_APPHISTORY);
  /**
   * AppZone shares VIEW_CONTENT with RedZone but is a different class, placed under Home instead
   * of RedHome.
   */
  Screen<MauditActivity> AppZone = new AppZoneScreen(Home,"App Zone",AppViewEvents.VIEW_CONTENT);
  //--------------
  /** The Paychamp web billing page of the licence options; back leads to the page it was opened from. */
  Screen<MauditActivity> Paychamp = new PaychampPage("Paychamp", AppViewEvents.VIEW_BUY);

}
