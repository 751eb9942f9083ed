/*
 * Drives the listeners and actions of several screens inside a real activity, then reads the
 * current screen, the dialogs, toasts and preferences, or the list in the content view. Setup sets
 * the application context and the UI ids before the activity is built. The findList helper walks
 * the view tree to reach a list that a screen has drawn. The device usage test polls the main
 * looper until its asynchronous loads end.
 */
package com.sydetec.droid.maudit.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.model.AppItem;
import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.browsing.RuleListType;
import com.sydetec.droid.maudit.contacts.ActivityResultDispatcher;
import com.sydetec.droid.maudit.core.AppEdition;
import com.sydetec.droid.maudit.layouts.UiResourceIds;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens' own actions: adding an SOS contact by hand, the partner registration step, adding
 * a website to a list, the safe browsing list of the privacy section and the device usage menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenActionsTest {
    private MauditActivity activity;

    @Before
    public void setUp() {
        // Set before the activity is built, so singletons created during setup get a context.
        AppContextHolder.set(RuntimeEnvironment.getApplication());
        UiConfigs.set(new UiResourceIds(), null);
        activity = Robolectric.buildActivity(MauditActivity.class).setup().get();
    }

    private View content() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * A depth-first search in child order that returns the first ListView found, or null when the
     * tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    @Test
    public void addPhoneWithoutAPickerAsksForTheNumberAndAddsTheContact() {
        AlertDialog chooser = new CustomAlertDialog(activity).create();
        // Shown first so the test can see that the action dismisses it.
        chooser.show();
        CheckBox alarm = new CheckBox(activity);
        alarm.setChecked(true);
        // The last argument, false, is the no-picker case, so the action has to ask for the number
        // itself.
        new AddPhoneContactAction(activity, chooser, alarm, new CheckBox(activity), false).onClick(null);
        assertFalse(chooser.isShowing());

        // The newest dialog is the form that the action just opened.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) form.findViewById(R.id.emailViewEnterName)).setText("Ann");
        ((EditText) form.findViewById(R.id.emailViewEnterEmail)).setText("5550100");
        form.findViewById(R.id.posButton).performClick();

        // Saving moves the activity to the SOS contacts screen.
        assertSame(ScreenRouter.SosContacts, activity.getCurrentScreen());
        boolean added = false;
        for (AppItem row : ActivityResultDispatcher.getInstance().createContactItems(activity, null))
            added |= row.getHeading().equals("Ann") && row.getText().startsWith("5550100");
        assertTrue(added);
    }

    @Test
    public void partnerNextRefusesABadAddressThenStoresTheDetailsAndGoesOn() {
        AutoCompleteTextView mail = new AutoCompleteTextView(activity);
        EditText phone = new EditText(activity);
        // An array so that the anonymous runnable can set the flag.
        final boolean[] next = {false};
        Runnable nextStep = new Runnable() {
            @Override
            public void run() {
                next[0] = true;
            }
        };
        // An address without an at sign must be refused with a toast, and the next step must not
        // run.
        mail.setText("ann.example.org");
        phone.setText("5550100");
        new PartnerNextClickListener(activity, mail, phone, nextStep).onClick(null);
        assertFalse(next[0]);
        assertEquals("Please enter valid email id", ShadowToast.getTextOfLatestToast());

        mail.setText("ann@example.org");
        new PartnerNextClickListener(activity, mail, phone, nextStep).onClick(null);
        assertTrue(next[0]);
        // A valid address is stored as the username.
        assertEquals("ann@example.org", UserPrefs.getInstance().getUsername());
        // After the partner step, the start section of this edition is Home.
        assertSame(ScreenRouter.Home, AppEdition.Lava.getStartSection());
    }

    @Test
    public void aSavedWebsiteAppearsInTheRedrawnList() {
        WebsitePolicyScreen policy = (WebsitePolicyScreen) ScreenRouter.SafeBrowsing;
        // The popup adds to the allow list.
        new AddWebsiteRuleClickListener(activity, policy, RuleListType.ALLOW_LIST, null).onClick(null);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) popup.findViewById(R.id.websiteUrl)).setText("example.org");
        popup.findViewById(R.id.posButton).performClick();

        // The saved site shows up in the list drawn in the current content, so the screen was
        // redrawn.
        ListView list = findList(content());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("example.org", ((AppItem) list.getAdapter().getItem(0)).getHeading());
    }

    @Test
    public void theSafeBrowsingListOfThePrivacySectionOpensItsOwnAllowList() {
        // Position 1 of the privacy section's list must open the privacy allow list, not the
        // general one.
        new BrowsePolicyItemClickListener(activity, (WebsitePolicyScreen) ScreenRouter.PrivacySafeBrowsing, false, false)
                .onItemClick(null, null, 1, 1);
        assertSame(ScreenRouter.PrivacyAllowList, activity.getCurrentScreen());
    }

    @Test
    public void theDeviceUsageMenuOpensItsOwnAppsAndPermissions() throws Exception {
        ScreenRouter.DeviceUsage.show(activity);
        ListView menu = null;
        // The menu loads in the background. This polls for up to 5 seconds, 100 times 50 ms,
        // idling the main looper each time so the posted results are applied.
        for (int i = 0; i < 100 && menu == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            menu = findList(content());
        }
        assertEquals(4, menu.getAdapter().getCount());
        // Position 3 is the last of the four entries.
        menu.performItemClick(null, 3, 3);
        assertSame(ScreenRouter.DeviceAppsPermissions, activity.getCurrentScreen());
        // let the apps list finish loading, so that nothing of it is left for the next test
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        // Waits in the same way until the loading dialog closes, at most about 5 seconds.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
