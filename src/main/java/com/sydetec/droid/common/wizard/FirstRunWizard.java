package com.sydetec.droid.common.wizard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.sydetec.droid.common.config.FeaturesScreenConfig;
import com.sydetec.droid.common.config.OpeningWizardConfig;
import com.sydetec.droid.common.config.RegistrationConfig;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.config.TermsConfig;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.model.FeatureItem;
import com.sydetec.droid.common.model.FeatureScreenData;
import com.sydetec.droid.common.prefs.UserPrefs;
import com.sydetec.droid.common.tasks.TrackedDataLoader;
import com.sydetec.droid.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-run wizard of the shared UI layer, shown on the first start only, before the app's own
 * screens: the features page (the app's feature cards), the terms page, then the user's details,
 * on the registration page (e-mail picked from the device's accounts) when the device has e-mail
 * accounts, else on the opening page (e-mail typed twice). The details go to {@link UserPrefs};
 * once they are stored the wizard is marked done (shared preferences {@link #PREFS_NAME}) and the
 * app's start runs. It grants nothing: licence and registration checks run after it as before.
 */
public class FirstRunWizard {
    public static final String PREFS_NAME = "first_run_wizard";
    public static final String DONE = "done";

    private final Activity activity;
    private final FeaturesScreenConfig features;
    private final TermsConfig terms;
    private final OpeningWizardConfig opening;
    private final RegistrationConfig registration;
    private final TrackedDataLoader<?> cards;
    private Runnable next;

    public FirstRunWizard(Activity activity, FeaturesScreenConfig features, TermsConfig terms,
                          OpeningWizardConfig opening, RegistrationConfig registration, TrackedDataLoader<?> cards) {
        this.activity = activity;
        this.features = features;
        this.terms = terms;
        this.opening = opening;
        this.registration = registration;
        this.cards = cards;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Until the wizard is completed, shows its first page (unless it is shown already) and returns
     * true; next runs once it is completed. Returns false once it has been completed.
     */
    public boolean showIfPending(Runnable next) {
        if (prefs(activity).getBoolean(DONE, false)) return false;
        if (this.next == null) showFeatures();
        this.next = next;
        return true;
    }

    private View show(int layout) {
        View page = ViewUtils.inflate(activity, layout);
        activity.setContentView(page);
        return page;
    }

    void showFeatures() {
        FeatureScreenData data = (FeatureScreenData) cards.load(null);
        View page = show(features.getFeaturesLayout());
        ((ImageView) page.findViewById(features.getLogoId())).setImageResource(data.getLogoResId());
        ((TextView) page.findViewById(features.getWelcomeTextId())).setText("Welcome to " + data.getTitle());
        ((TextView) page.findViewById(features.getEulaTextId())).setText("Tap CONTINUE to read the terms of use.");
        int[][] slots = {
                {0, features.getFirstFeatureImageId(), features.getFirstFeatureTextId()},
                {features.getSecondFeatureContainerId(), features.getSecondFeatureImageId(), features.getSecondFeatureTextId()},
                {features.getThirdFeatureContainerId(), features.getThirdFeatureImageId(), features.getThirdFeatureTextId()},
                {features.getFourthFeatureContainerId(), features.getFourthFeatureImageId(), features.getFourthFeatureTextId()},
                {features.getFifthFeatureContainerId(), features.getFifthFeatureImageId(), features.getFifthFeatureTextId()}};
        List<FeatureItem> items = data.getItems();
        for (int i = 0; i < slots.length; i++) {
            if (i >= items.size()) {
                // the first slot has no container; the others are hidden when there is no card
                if (slots[i][0] != 0) page.findViewById(slots[i][0]).setVisibility(View.GONE);
                continue;
            }
            ImageView image = (ImageView) page.findViewById(slots[i][1]);
            // a device short of memory gets the texts without the art
            if (data.isLowMemory()) image.setVisibility(View.GONE);
            else image.setImageResource(items.get(i).getImageResId());
            ((TextView) page.findViewById(slots[i][2])).setText(items.get(i).getText());
        }
        page.findViewById(features.getContinueButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerms();
            }
        });
    }

    void showTerms() {
        View page = show(terms.getTermsLayout());
        ((TextView) page.findViewById(terms.getEulaTextId())).setText(terms.getTermsText());
        page.findViewById(terms.getAcceptButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> emails = ViewUtils.getAccountEmails(activity);
                if (emails.isEmpty()) showOpening();
                else showRegistration(emails);
            }
        });
        // declining leaves the app; the wizard is shown again at the next start
        page.findViewById(terms.getCancelButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** The opening_wizard frame: the logo, the text above the form, the form, and Back to the terms. */
    private View showWizard(int layout, int logoId, int whyRegisterId, String whyRegister, int formContainerId, int form, int backId) {
        View page = show(layout);
        ((ImageView) page.findViewById(logoId)).setImageResource(ScreenSection.Logo.resolveImage(activity));
        TextView why = (TextView) page.findViewById(whyRegisterId);
        if (whyRegister == null) why.setVisibility(View.GONE);
        else why.setText(whyRegister);
        ViewGroup container = (ViewGroup) page.findViewById(formContainerId);
        container.removeAllViews();
        container.addView(ViewUtils.inflate(activity, form));
        page.findViewById(backId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerms();
            }
        });
        return page;
    }

    void showOpening() {
        final View page = showWizard(opening.getOpeningWizardLayout(), opening.getLogoImageId(), opening.getWhyRegisterId(),
                opening.getEmailHint(), opening.getEulaContainerId(), opening.getEnterEmailLayout(), opening.getBackButtonId());
        page.findViewById(opening.getNextButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = text(page, opening.getEnterEmailInputId());
                if (opening.isEmailRequired() && email.isEmpty()) {
                    Toast.makeText(activity, "Please enter your email address", Toast.LENGTH_LONG).show();
                } else if (!email.equals(text(page, opening.getConfirmEmailInputId()))) {
                    Toast.makeText(activity, "Entered email-ids don't match", Toast.LENGTH_LONG).show();
                } else {
                    complete(email, text(page, opening.getNameInputId()), text(page, opening.getPhoneInputId()),
                            text(page, opening.getCityInputId()));
                }
            }
        });
    }

    void showRegistration(List<String> accountEmails) {
        final View page = showWizard(registration.getOpeningWizardLayout(), registration.getLogoImageId(), registration.getWhyRegisterId(),
                null, registration.getEulaContainerId(), registration.getRegistrationLayout(), registration.getBackButtonId());
        List<String> emails = new ArrayList<String>();
        // an optional e-mail may be left out: the empty choice comes first
        if (registration.isEmailOptional()) emails.add("");
        if (registration.getDefaultEmail() != null && !accountEmails.contains(registration.getDefaultEmail())) {
            emails.add(registration.getDefaultEmail());
        }
        emails.addAll(accountEmails);
        final Spinner spinner = (Spinner) page.findViewById(registration.getEmailSpinnerId());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, emails);
        adapter.setDropDownViewResource(UiConfigs.getInstance().getDropDownLayout());
        spinner.setAdapter(adapter);
        page.findViewById(registration.getNextButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete(String.valueOf(spinner.getSelectedItem()), text(page, registration.getNameInputId()),
                        text(page, registration.getPhoneInputId()), text(page, registration.getCityInputId()));
            }
        });
    }

    private static String text(View page, int id) {
        return ((EditText) page.findViewById(id)).getText().toString().trim();
    }

    /** Stores the user's details, marks the wizard done and goes on to the app's start. */
    private void complete(String email, String name, String phone, String city) {
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setEmail(email);
        prefs.setName(name);
        prefs.setPhone(phone);
        prefs.setCity(city);
        prefs(activity).edit().putBoolean(DONE, true).apply();
        if (next != null) next.run();
    }
}
