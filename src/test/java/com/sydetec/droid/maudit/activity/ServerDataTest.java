/*
 * Drives the app against an AppServerStub started for each test, whose url is written into the
 * settings before each launch, and checks what passes between the device and that server. Each
 * test launches MauditActivity through StartApp and acts on its views by the texts they show. It
 * then calls until, which runs the main looper and sleeps in turns until the server's state, a
 * toast, the visible texts or the map's marker titles reach what is expected. The id that
 * StartApp.launch writes as ANDROID_ID is the key the server's messages and e-mail are looked up
 * by here.
 */
package com.sydetec.droid.maudit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.maps.model.Marker;
import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.maudit.restore.ContactRoundTripTest;
import com.sydetec.droid.maudit.screens.ScreenRouter;
import com.sydetec.droid.maudit.screens.SosMapView;
import com.sydetec.stubs.AppServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the app's server holds for the device, from the start: backups (sent, and read back by a
 * restore), the e-mail typed on the partner pages, the messages its operator puts for the device
 * (in the inbox when it opens), and the places near the device's location on the SOS map.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {
    /**
     * A fresh stub per test, so messages and backups put in one test are not seen by another.
     */
    private AppServerStub server;

    @Before
    public void setUp() throws Exception {
        server = AppServerStub.start(0);
        // Written before any test launches the activity, so the app built by StartApp.launch sees
        // the stub's address and the Sos home layout from its first screen.
        StartApp.settings().edit().putString("server.url", server.url()).putString("home.layout", "Sos").commit();
    }

    @After
    public void tearDown() {
        // Runs after a failed test too, as @After does, so no stub is left running.
        server.stop();
    }

    /** The test's own licence state (backup and the map's places are for licensed users). */
    private static void license() {
        // 30L keeps the product in long arithmetic: 30 × 24 × 3600 × 1000 is 2,592,000,000 ms,
        // above the int maximum of 2,147,483,647, so an int product would wrap to a negative
        // offset.
        StartApp.settings().edit().putString("license.activated", "true")
                .putString("license.expiry", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)).commit();
    }

    @Test
    public void aBackupReachesTheServerAndARestoreBringsLostContactsBackFromIt() throws Exception {
        license();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // A provider of ContactRoundTripTest's own, registered under the contacts authority, so
        // the app's contact queries and writes reach its in-memory rows list.
        ContactRoundTripTest.Contacts phone = Robolectric.buildContentProvider(ContactRoundTripTest.Contacts.class)
                .create(ContactsContract.AUTHORITY).get();
        phone.add("Ann", "555-1", "ann@example.org");
        phone.add("Bob", "555-2", null);
        phone.add("Cy", "555-3", null);
        MauditActivity activity = StartApp.launch().get();
        click(activity, "Backup");
        assertEquals(ScreenRouter.Backup, activity.getCurrentScreen());

        // clickRow does not idle the looper; until below both idles and waits for the backup's
        // toast.
        clickRow(activity, "CONTACTS");
        until(() -> "3 contacts backed up.".equals(ShadowToast.getTextOfLatestToast()));
        // the phone loses Ann and Bob
        phone.rows.removeIf(row -> !names(Collections.singletonList(row)).contains("Cy"));
        clickRow(activity, "RESTORE CONTACTS");
        // Only the two contacts missing from the phone count as restored; Cy is not added again,
        // and the restored ones follow it in backup order, as the next assertion checks.
        until(() -> "2 contacts restored.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Cy", "Ann", "Bob"), names(phone.rows));
    }

    @Test
    public void thePartnerPageRegistersTheTypedEmailThenShowsHome() throws Exception {
        StartApp.settings().edit().putString("flavour", "Lava").commit();
        MauditActivity activity = StartApp.launch().get();
        ((EditText) activity.findViewById(R.id.lavaAutoCompleteTextEmail)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.lavaEditPhone)).setText("5550100");
        // Next sends the typed e-mail; until waits both for the stub to hold it under the id
        // launch wrote and for the router to reach Home.
        activity.findViewById(R.id.lavaWizardNext).performClick();
        until(() -> "ann@example.com".equals(server.email("5a7d9e2c41b3f608")) && activity.getCurrentScreen() == ScreenRouter.Home);
    }

    @Test
    public void theEducationPageRegistersTheTypedEmailThenShowsHome() throws Exception {
        StartApp.settings().edit().putString("flavour", "LavaEdu").commit();
        MauditActivity activity = StartApp.launch().get();
        for (int id : new int[] {R.id.enterEmailInput, R.id.confirmEmailInput}) {
            ((EditText) activity.findViewById(id)).setText("bob@example.com");
        }
        click(activity, "REGISTER");
        until(() -> "bob@example.com".equals(server.email("5a7d9e2c41b3f608")) && activity.getCurrentScreen() == ScreenRouter.Home);
    }

    @Test
    public void aMessagePutOnTheServerForThisDeviceShowsInTheInboxOnceWhenItOpens() throws Exception {
        // One message for this device's id and one for another id: only the first must reach the
        // inbox.
        server.putMessage("5a7d9e2c41b3f608", "Welcome", "Your account is ready.");
        server.putMessage("another device", "Not yours", "For another device.");
        ActivityController<MauditActivity> controller = StartApp.launch();
        MauditActivity activity = controller.get();
        // Inobx is the exact text the inbox button shows, as StartApp.find matches it.
        click(activity, "Inobx");
        until(() -> StartApp.visibleTexts(activity.getWindow().getDecorView()).contains("Welcome"));
        // Checked only once Welcome is shown, so the list is already filled when the absence is
        // tested.
        assertFalse(StartApp.visibleTexts(activity.getWindow().getDecorView()).contains("Not yours"));

        // after a restart, opening the inbox takes only the message put since
        server.putMessage("5a7d9e2c41b3f608", "Backup reminder", "Back up your contacts.");
        controller.pause().stop().destroy();
        MauditActivity restarted = StartApp.launch().get();
        click(restarted, "Inobx");
        until(() -> StartApp.visibleTexts(restarted.getWindow().getDecorView()).contains("Backup reminder"));
        List<String> texts = StartApp.visibleTexts(restarted.getWindow().getDecorView());
        // A count of 2 would mean the restart took Welcome from the server again beside the copy
        // already shown; the text list is the failure message.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Welcome"));
    }

    @Test
    public void theMapShowsThePlacesNearEachLocation() throws Exception {
        license();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The location is in place before launch, so the map has it when its screen opens.
        shadowOf(locations).simulateLocation(location(18.93, 72.833));
        MauditActivity activity = StartApp.launch().get();
        click(activity, "SOS Location");
        SosMapView map = (SosMapView) activity.getCurrentScreen();
        // the alarms layer shows the incidents too
        Spinner layers = (Spinner) activity.getActionBarView().findViewById(R.id.spinnerLayoutSpinner);
        layers.setSelection(2);
        // until rather than an assertion, since the incidents arrive from the stub through
        // background work.
        until(() -> titles(map).contains("Chain snatching"));
        // the drawer, opened at once (its toggle slides it open, which takes frames that are not drawn here)
        activity.getDrawerLayout().openDrawer(activity.getLeftDrawer(), false);
        until(() -> StartApp.visibleTexts(activity.getWindow().getDecorView())
                .containsAll(Arrays.asList("Police (2)", "Hospitals (2)", "Incidents (1)")));
        // the places' list takes the drawer's width, with Refresh under it
        View refresh = StartApp.clickable(StartApp.find(activity.getLeftDrawer(), "Refresh"));
        // The places list is the first child of Refresh's parent, which the width and order checks
        // below rely on.
        View places = ((ViewGroup) refresh.getParent()).getChildAt(0);
        assertEquals(activity.getLeftDrawer().getWidth(), places.getWidth());
        assertTrue(refresh.getTop() >= places.getBottom());
        assertTrue(titles(map).containsAll(Arrays.asList("Harbour Road Police Station", "St. Anne's General Hospital")));

        // A second fix far from the first: the exact list below proves the first fix's markers
        // were replaced, not added to.
        shadowOf(locations).simulateLocation(location(12.9716, 77.5946));
        until(() -> titles(map).contains("Road accident"));
        assertEquals(Arrays.asList("Cubbon Park Police Station", "Lalbagh Road Hospital", "Phone theft", "Road accident",
                "Maudit"), titles(map));
        until(() -> StartApp.visibleTexts(activity.getWindow().getDecorView())
                .containsAll(Arrays.asList("Police (1)", "Hospitals (1)", "Incidents (2)")));
    }

    /**
     * Unlike SosTest's fix, only the wall-clock time is stamped.
     */
    private static Location location(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Titles in the order the map helper's overlay returns its markers, so exact lists can be
     * compared.
     */
    private static List<String> titles(SosMapView map) {
        List<String> titles = new ArrayList<String>();
        for (Marker marker : map.getMapHelper().overlay.getMarkers()) titles.add(marker.getTitle());
        return titles;
    }

    /**
     * Only structured-name rows count, and for them DATA1 holds the display name. On a single-row
     * list it gives that name or nothing, which is how the removeIf above keeps Cy's name row
     * alone.
     */
    private static List<String> names(List<ContentValues> rows) {
        List<String> names = new ArrayList<String>();
        for (ContentValues row : rows) {
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(row.getAsString(ContactsContract.Data.MIMETYPE))) {
                names.add(row.getAsString(ContactsContract.Data.DATA1));
            }
        }
        return names;
    }

    private static void click(MauditActivity activity, String text) {
        // A text not shown anywhere makes find return null and clickable throw
        // NullPointerException.
        StartApp.clickable(StartApp.find(activity.getWindow().getDecorView(), text)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows the text. */
    private static void clickRow(MauditActivity activity, String text) {
        // The matched text view may sit deep in the row; climbing until the parent is the ListView
        // yields the row itself, whose position performItemClick needs.
        View row = StartApp.find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** Lets the app work (its main thread, and its background work) until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds; the sleep lets background threads run,
        // since idle only drains the main looper. The final assertTrue fails the test if the
        // condition never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
