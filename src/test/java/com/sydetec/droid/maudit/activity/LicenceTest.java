/*
 * Exercises the licence flows through the activity's screens; each test launches an edition chosen
 * by the stored flavour, with the account marked linked and active. The helpers click by visible
 * text and then idle the main looper so that posted UI work runs, and until polls up to 400 times
 * at 25 ms, about ten seconds, for background results. Two tests run a loopback HTTP server whose
 * every reply says the key is in use elsewhere. It records each request body, so the first check
 * and the confirmed forced check can be compared. Voucher redemption, the billed edition's payment
 * screens, a web store redirect and the offer Home opens at each licence stage are covered the
 * same way.
 */
package com.sydetec.droid.maudit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.core.ResourceIds;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.screens.ScreenRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The licence jobs from the start: vouchers, the ways to pay of a billed edition, a key in use on
 * another device moved here (on Activate and in the gadget registration), a web store purchase and
 * the offer at each stage of the licence. The account counts as registered and in step; licence
 * state and the licence server's answers are the tests' own.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * One day in milliseconds, used to place licence expiries relative to now.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Starts the edition with the given settings of the test's own. */
    private static MauditActivity launch(String flavour, String... settings) throws Exception {
        // The flavour, linked and active values are written before the test's own pairs, so a pair
        // can override them.
        SharedPreferences.Editor editor = StartApp.settings().edit().putString("flavour", flavour)
                .putString("account.linked", "true").putString("active", "true");
        // Extra settings are read as key and value pairs, so launch("Paid", "server.deviceKey",
        // "dk-1") writes one pair; an odd count would index past the end and throw.
        for (int i = 0; i < settings.length; i += 2) editor.putString(settings[i], settings[i + 1]);
        // commit makes the values readable before the activity starts.
        editor.commit();
        return StartApp.launch().get();
    }

    private static void click(MauditActivity activity, String text) {
        // find locates the view showing the text and clickable yields the view that takes the
        // click; idling then runs whatever the click posted.
        StartApp.clickable(StartApp.find(activity.getWindow().getDecorView(), text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms; the final assert turns a timeout into a failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void redeem(MauditActivity activity, String code) {
        click(activity, "REDEEM VOUCHER");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.viewTopContainer)).getChildAt(0)).setText(code);
        dialog.findViewById(R.id.posButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVoucherOffTheListIsRefusedAndAListedOneIsUsedOnceAsAYearsPurchase() throws Exception {
        MauditActivity activity = launch("Paid");
        redeem(activity, "GIFT-1");
        // No voucher list file exists yet, so any code is refused.
        assertEquals("This voucher code is not valid", ShadowToast.getTextOfLatestToast());
        // Redemption reads its codes from vouchercodes.txt in the settings store's data directory,
        // one code per line.
        File list = new File(SettingsStore.getInstance().dataDir, "vouchercodes.txt");
        try (FileWriter out = new FileWriter(list)) {
            out.write("GIFT-1\nGIFT-2\n");
        }
        redeem(activity, "GIFT-1");
        assertEquals("The voucher is redeemed", ShadowToast.getTextOfLatestToast());
        SettingsStore licence = SettingsStore.getInstance();
        // a temporary licence, which the server has yet to verify
        assertEquals("TMP-LICENSE", licence.getLicenseType());
        // A voucher is worth a year; allowing 364 days covers the day boundary between redeeming
        // and checking.
        assertTrue(licence.getDaysLeft() >= 364);
        assertFalse(licence.isLicensed());
        // The used code is removed from the file, which is why the third attempt with it is
        // refused again.
        assertEquals(List.of("GIFT-2"), Files.readAllLines(list.toPath()));
        redeem(activity, "GIFT-1");
        assertEquals("This voucher code is not valid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBilledEditionOffersTheMonthlyPriceItsWaysToPayAndKeyRegistration() throws Exception {
        // The device account supplies the email that the payment URL carries, with @ encoded as
        // %40.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("ann@example.com", "com.google"));
        MauditActivity activity = launch("Paid", "server.deviceKey", "dk-1");
        // The monthly price shown here is the same 4.99 that reappears as the amount in the
        // payment URL.
        assertTrue(StartApp.visibleTexts(activity.getWindow().getDecorView()).contains("1 month licence: 4.99"));
        click(activity, "REGISTER");
        // With no purchase made, REGISTER reports that and the app stays unlicensed.
        assertEquals("No purchase was made", ShadowToast.getTextOfLatestToast());
        assertFalse(SettingsStore.getInstance().isLicensed());
        click(activity, "PAYCHAMP");
        assertSame(ScreenRouter.Paychamp, activity.getCurrentScreen());
        // Robolectric's WebView only records the URL it was given, so the checks look at the query
        // string: email, the stored device key and the amount.
        String page = shadowOf((WebView) activity.findViewById(R.id.paychampWebView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("http://bill.paychamp.com/webservice/billme/initTrx/?"));
        assertTrue(page, page.contains("email=ann%40example.com") && page.contains("deviceKey=dk-1") && page.contains("amount=4.99"));
        activity.onBackPressed();
        click(activity, "PURCHASE");
        assertSame(ScreenRouter.BuyNow, activity.getCurrentScreen());
        // Jumps back to the License screen, where the link for registering a bought key is shown.
        ScreenRouter.License.show(activity);
        click(activity, "Bought a licence key? Tap here to register it on this device.");
        assertSame(ScreenRouter.EnterLicenseKey, activity.getCurrentScreen());
    }

    /** The test's own licence server: every check answers that the key is in use on another device. */
    private static HttpServer keyInUseServer(List<String> requests) throws Exception {
        // Bound to loopback on port 0, so the real port is read after creation and written into
        // server.url.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            requests.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            // The reply is identical for every request, so the first and the forced check both get
            // the confirmMsg that the question must show.
            byte[] body = "valid=false\nlicRegWithUser=true\nconfirmMsg=The key is in use on another device. Move it here?\n".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // commit stores the URL before the test launches the activity, so the app's licence checks
        // come to this server.
        StartApp.settings().edit().putString("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
        return server;
    }

    /** Waits for the move-it-here question, confirms it and waits for the forced check. */
    private static void confirmMove(List<String> requests) throws Exception {
        // The question appears only after the first check's reply comes back in the background, so
        // the wait is for a showing dialog that has a message view.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.msg) != null);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The key is in use on another device. Move it here?", ((TextView) question.findViewById(R.id.msg)).getText().toString());
        question.findViewById(R.id.posButton).performClick();
        // Confirming sends a second, forced check, and two recorded bodies mean both have reached
        // the server.
        until(() -> requests.size() == 2);
    }

    @Test
    public void onActivateAKeyInUseElsewhereIsMovedHereOnceConfirmed() throws Exception {
        // A copy-on-write list, because the server thread adds to it while the test thread reads
        // it.
        List<String> requests = new CopyOnWriteArrayList<String>();
        HttpServer server = keyInUseServer(requests);
        try {
            MauditActivity activity = launch("Maudit");
            click(activity, "BUY PRODUCT");
            ((EditText) activity.findViewById(ResourceIds.blockingIconRes)).setText("ABCD-1234");
            click(activity, "SUBMIT");
            confirmMove(requests);
            // Both checks carry the same key; the first goes out with install=false and the
            // confirmed one with install=true.
            assertTrue(requests.get(0), requests.get(0).contains("key=ABCD-1234") && requests.get(0).contains("install=false"));
            assertTrue(requests.get(1), requests.get(1).contains("key=ABCD-1234") && requests.get(1).contains("install=true"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theGadgetRegistrationRefusesAnOddAmountAndItsForcedCheckSendsTheForceFlagAndTheWholeRegistration() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<String>();
        HttpServer server = keyInUseServer(requests);
        try {
            MauditActivity activity = launch("Redgadget");
            // Moves past the wizard's first page to the registration form.
            activity.findViewById(R.id.wizardNext).performClick();
            // Values and field ids are paired by index, so each value is typed into the field at
            // the same position.
            String[] form = {"ann@example.com", "9876543210", "ABCD-1234", "INV-7", "999", "1500", "D-12"};
            int[] ids = {R.id.reddRegistrationEmail, R.id.reddRegistrationMobileNo, R.id.reddRegistrationLicenseKey,
                    R.id.reddRegistrationInvoiceNo, R.id.reddRegistrationPackValue, R.id.reddRegistrationInvoiceValue, R.id.reddDealerCode};
            for (int i = 0; i < ids.length; i++) ((EditText) activity.findViewById(ids[i])).setText(form[i]);
            // an amount that is not a plain decimal is asked for again
            ((EditText) activity.findViewById(R.id.reddRegistrationInvoiceValue)).setText(".");
            activity.findViewById(R.id.reddGadgetRegistrationAcceptBtn).performClick();
            // The amount check runs before anything is sent, so the server has seen no request.
            assertEquals("Please enter valid amounts", ShadowToast.getTextOfLatestToast());
            assertTrue(requests.isEmpty());
            ((EditText) activity.findViewById(R.id.reddRegistrationInvoiceValue)).setText("1500");
            activity.findViewById(R.id.reddGadgetRegistrationAcceptBtn).performClick();
            confirmMove(requests);
            // The forced check carries the whole registration, with both amounts parsed as
            // decimals (1500 becomes 1500.0, 999 becomes 999.0) and an invoiceDate field whatever
            // its value.
            assertTrue(requests.get(0), requests.get(0).contains("force=false"));
            for (String field : new String[] {"force=true", "invoiceValue=1500.0", "packValue=999.0", "invoiceNo=INV-7", "invoiceDate=", "dealerCode=D-12"}) {
                assertTrue(requests.get(1), requests.get(1).contains(field));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aWebStorePurchaseLeavesTheAppLicensed() throws Exception {
        MauditActivity activity = launch("Maudit");
        click(activity, "BUY PRODUCT");
        click(activity, "CANCEL");
        WebView page = (WebView) activity.findViewById(R.id.webView);
        // The redirect URL is handed straight to the page's WebViewClient; success=true with a
        // productKey is what licenses the app and returns it to Home.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://store.example/done?success=true&productKey=WEB-42");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsStore.getInstance().isLicensed());
        assertSame(ScreenRouter.Home, activity.getCurrentScreen());
    }

    @Test
    public void homeOpensTheOfferOnceAtTheStageOfTheStoredLicence() throws Exception {
        // Each row holds the expiry time, the trial flag and the opening words of the offer:
        // expired a day ago, expiring in three days, and a trial with 30 days left.
        String[][] stages = {
                {String.valueOf(System.currentTimeMillis() - DAY), "false", "YOUR APP HAS EXPIRED AND PRO FEATURES HAVE BEEN DISABLED."},
                {String.valueOf(System.currentTimeMillis() + 3 * DAY), "false", "Your app will expire within few days."},
                {String.valueOf(System.currentTimeMillis() + 30 * DAY), "true", "Utilize all the features"}};
        for (String[] stage : stages) {
            // Each stage launches anew with its own expiry and trial flag, so Home opens the offer
            // for that stage.
            MauditActivity activity = launch("Maudit", "license.expiry", stage[0], "license.trial", stage[1]);
            assertSame(ScreenRouter.EcommNotif, activity.getCurrentScreen());
            String offer = ((TextView) activity.findViewById(R.id.ecommMsg)).getText().toString();
            assertTrue(offer, offer.startsWith(stage[2]));
            click(activity, "BUY NOW");
            assertSame(ScreenRouter.BuyOptions, activity.getCurrentScreen());
            // Back from the buy options lands on Home and not on the offer again, which is the
            // "once" the test checks.
            activity.onBackPressed();
            assertSame(ScreenRouter.Home, activity.getCurrentScreen());
            // The activity is finished so that the next stage starts from its own launch.
            activity.finish();
        }
    }
}
