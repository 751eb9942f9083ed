/*
 * Checks the server client against a local stub: registration links the account, while licence and
 * IMEI checks are refused. Each test starts its own stub, and the stored settings point the client
 * at it. The registration test runs the task, waits for its result and then idles the main looper
 * so the completion callback runs. The licence test asks three times, through the license check,
 * the raw client call and the IMEI lookup.
 */
package com.sydetec.droid.maudit.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.sydetec.core.db.model.CustomerInfo;
import com.sydetec.core.db.model.Registration;
import com.sydetec.core.util.PropertyMap;
import com.sydetec.droid.common.licensing.LicenseCheck;
import com.sydetec.droid.maudit.core.RegistrationTask;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.stubs.AppServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {
    private AppServerStub server;

    @Before
    public void setUp() throws IOException {
        // A new stub for each test, stopped in tearDown.
        server = AppServerStub.start(0);
        AppContextHolder.set(RuntimeEnvironment.getApplication());
        // The device id that Android gives every app.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Every client call in the tests goes to this URL.
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingsStore.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString("server.url", server.url()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registrationLinksTheAccount() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicBoolean done = new AtomicBoolean();
        RegistrationTask task = new RegistrationTask(activity, () -> done.set(true), new AlertDialog.Builder(activity).show());
        task.execute();
        // Waits up to ten seconds for the background result, which must be true.
        assertTrue(task.get(10, TimeUnit.SECONDS));
        // Runs the completion posted to the main thread, which is where the callback sets done.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(done.get());
        SettingsStore settings = SettingsStore.getInstance();
        assertTrue(settings.isAccountLinked());
        assertNotNull(ServerClient.getInstance().getDeviceKey());
        // Registration links the account but does not license it.
        assertFalse(settings.isLicensed());
    }

    @Test
    public void licenceChecksAreRefused() throws IOException {
        LicenseCheck check = SettingsStore.getInstance().createLicenseCheck("ABCD-1234", true);
        // The check fails, sets a message for the user and leaves the app unlicensed.
        assertFalse(check.run());
        assertEquals("This licence key is not valid", check.getMessage());
        assertFalse(SettingsStore.getInstance().isLicensed());

        Registration registration = new Registration();
        // An empty customer is attached so that the call has one to read.
        registration.setCustomer(new CustomerInfo());
        PropertyMap answer = new PropertyMap();
        answer.parse(ServerClient.getInstance().validateLicense("1500.0", registration, "ABCD-1234", "ABCD-1234", false));
        // Boolean.parseBoolean gives false for a missing key too, so this passes whether the
        // answer says false or omits the field.
        assertFalse(Boolean.parseBoolean(answer.get("valid")));

        try {
            // The stub refuses the lookup with an IOException, which is the expected outcome.
            ServerClient.getInstance().fetchImei("490154203237518");
            fail("an IMEI check is refused");
        } catch (IOException expected) {
        }
    }
}
