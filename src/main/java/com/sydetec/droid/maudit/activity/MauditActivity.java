package com.sydetec.droid.maudit.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetec.core.tracking.EventRecorder;
import com.sydetec.droid.common.config.ScreenSection;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.common.screens.Screen;
import com.sydetec.droid.common.tasks.ProgressTask;
import com.sydetec.droid.common.ui.ActivityHandler;
import com.sydetec.droid.common.wizard.FirstRunWizard;
import com.sydetec.droid.maudit.backup.BackupSyncReceiver;
import com.sydetec.droid.maudit.core.AppEdition;
import com.sydetec.droid.maudit.core.RegistrationTask;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.droid.maudit.layouts.FeaturesScreenIds;
import com.sydetec.droid.maudit.layouts.IconListIds;
import com.sydetec.droid.maudit.layouts.LicenseLayout;
import com.sydetec.droid.maudit.layouts.OpeningWizardIds;
import com.sydetec.droid.maudit.layouts.RegistrationWizardIds;
import com.sydetec.droid.maudit.layouts.StandardTitleBarIds;
import com.sydetec.droid.maudit.layouts.TermsScreenConfig;
import com.sydetec.droid.maudit.layouts.TitleBarConfig;
import com.sydetec.droid.maudit.layouts.UiResourceIds;
import com.sydetec.droid.maudit.screens.ActionScreen;
import com.sydetec.droid.maudit.storage.AppUsageRepository;
import com.sydetec.droid.maudit.ui.ActivityResultHandler;
import com.sydetec.droid.maudit.ui.RegistrationGuardAction;
import com.sydetec.droid.maudit.ui.StartScreenFeatureLoader;
import com.sydetec.droid.safety.SosService;
import com.sydetec.droid.util.AppContextHolder;
import com.sydetec.droid.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity, the launcher. At creation it registers what the screens build on (the app
 * context, the UI and icon-list configs, the database, the licence config) and puts up the
 * standard title bar. On the first start the first-run wizard (features, terms, the user's details)
 * is shown first. The launch check (RegistrationGuardAction) decides what to show: the account
 * is registered with the app's server first, then the edition's start screen is shown. Screens replace the whole content; the activity keeps the one
 * shown last, and back shows its route, or leaves the app when it has none. Activity results go
 * to ActivityResultHandler.
 */
public class MauditActivity extends AppCompatActivity implements Screen.Host<MauditActivity> {
    private final StandardTitleBarIds titleBarIds = new StandardTitleBarIds();
    private final ActionScreen<Void> actionScreen = new TitleBarScreen();
    private final EventRecorder tracker = new EventRecorder("MauditActivity");
    private final PurchaseTracker purchaseTracker = new PurchaseTracker();
    private final List<ActivityHandler<?>> handlers = new ArrayList<ActivityHandler<?>>();
    private Screen<MauditActivity> currentScreen;
    /** The argument the current screen was shown with, which a refresh shows it with again. */
    private Object currentArg;
    private TitleBarConfig titleBarConfig;
    private ActivityResultHandler resultHandler;
    private FirstRunWizard wizard;
    private DrawerLayout drawerLayout;
    private FrameLayout leftDrawer;
    private FrameLayout rightDrawer;

    /**
     * The title-bar controller the home layouts work through: it sets the title bar's action
     * button and presents the home view. It is never shown as a screen itself.
     */
    private static class TitleBarScreen extends ActionScreen<Void> {
        TitleBarScreen() {
            super(null, null, false, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContextHolder.set(getApplicationContext());
        UiConfigs.set(new UiResourceIds(), new IconListIds());
        AppUsageRepository.getInstance();
        // the SOS alarm and tracking run again once the app is started
        SosService.update(this);
        // the background backup runs at the Tasks Schedule period
        BackupSyncReceiver.schedule(this);
        ProgressTask.setLicenseConfig(new LicenseLayout(this));
        titleBarConfig = new TitleBarConfig(this);
        resultHandler = new ActivityResultHandler(this);
        wizard = new FirstRunWizard(this, new FeaturesScreenIds(), new TermsScreenConfig(), new OpeningWizardIds(), new RegistrationWizardIds(), new StartScreenFeatureLoader(this));
        putUpTitleBar();
    }

    /** The standard title bar with the app's icon and name, until a screen sets its own. */
    private void putUpTitleBar() {
        ActionBar bar = getSupportActionBar();
        if (bar == null) return;
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(titleBarIds.getTitleBarLayout());
        View view = bar.getCustomView();
        ((ImageView) view.findViewById(titleBarIds.getAppIconId())).setImageResource(ScreenSection.Icon.getResId(this));
        ((TextView) view.findViewById(titleBarIds.getAppNameId())).setText(getTitle());
        view.findViewById(titleBarIds.getLeftIconContainerId()).setVisibility(View.GONE);
        view.findViewById(titleBarIds.getRightIconContainerId()).setVisibility(View.GONE);
    }

    /**
     * The launch check runs when nothing is shown yet, and when the state is no longer in step
     * with the server (an activity result came back); otherwise what was shown stays. On the first
     * start the first-run wizard comes before it, and runs it once completed. Each time, the apps'
     * changes and use since the last time are recorded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUsageRepository.getInstance().recordApps(getApplicationContext());
        if (wizard.showIfPending(() -> new RegistrationGuardAction(this).start())) return;
        if (currentScreen == null || !SettingsStore.getInstance().isActive()) {
            new RegistrationGuardAction(this).start();
        }
    }

    /** A new title (each screen shown sets its own) goes into the title bar too. */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        View bar = getActionBarView();
        View name = bar == null ? null : bar.findViewById(titleBarIds.getAppNameId());
        if (name instanceof TextView) ((TextView) name).setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Screen<MauditActivity> getCurrentScreen() {
        return currentScreen;
    }

    @Override
    public void setCurrentScreen(Screen<MauditActivity> screen, Object arg) {
        currentScreen = screen;
        currentArg = arg;
    }

    @Override
    public void onBackPressed() {
        Screen<MauditActivity> route = currentScreen == null ? null : currentScreen.getRoute();
        if (route == null) {
            finish();
            overridePendingTransition(0, titleBarConfig.getExitAnimation());
        } else {
            route.show(this, null, null);
        }
    }

    /** Whether the activity can still show things (it is not finishing or gone). */
    public boolean isAvailable() {
        return !isFinishing() && !isDestroyed();
    }

    public ActionScreen<Void> getActionScreen() {
        return actionScreen;
    }

    /** The view in the action bar: the title bar a screen put up, or its own bar (the SOS map's). */
    public View getActionBarView() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : bar.getCustomView();
    }

    public EventRecorder getTracker() {
        return tracker;
    }

    public PurchaseTracker getPurchaseTracker() {
        return purchaseTracker;
    }

    /** Keeps a part of the screen library attached to this activity for its lifetime. */
    public void attachHandler(ActivityHandler<? extends AppCompatActivity> handler) {
        handlers.add(handler);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public FrameLayout getLeftDrawer() {
        return leftDrawer;
    }

    public void setLeftDrawer(FrameLayout leftDrawer) {
        this.leftDrawer = leftDrawer;
    }

    public FrameLayout getRightDrawer() {
        return rightDrawer;
    }

    public void setRightDrawer(FrameLayout rightDrawer) {
        this.rightDrawer = rightDrawer;
    }

    /**
     * Brings what is shown in step with changed settings or licence state; it may be run from any
     * thread. The settings are saved; then, on the UI thread, a screen with a route is shown again
     * in place, with the argument it was shown with, and in place of a screen without one (the
     * first screen of a flow, or none yet) the edition's start screen is shown, which moves a flow
     * on once its step is done. With animate the start screen slides in.
     */
    public Runnable createRefreshRunnable(final boolean animate) {
        return new Runnable() {
            @Override
            public void run() {
                SettingsStore.getInstance().save();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAvailable()) return;
                        Screen<MauditActivity> screen = currentScreen;
                        if (screen == null || screen.getRoute() == null) {
                            AppEdition.getInstance().getStartSection().show(MauditActivity.this, null, animate ? Boolean.TRUE : null);
                        } else {
                            screen.show(MauditActivity.this, currentArg, null);
                        }
                    }
                });
            }
        };
    }

    public Runnable createRefresh(boolean animate) {
        return createRefreshRunnable(animate);
    }

    public Runnable createReloadRunnable(boolean animate) {
        return createRefreshRunnable(animate);
    }

    /**
     * The next step of a registration flow: the registration with the server, which sends the
     * details the step stored, then the start screen, now that the step is done.
     */
    public Runnable nextStepRunnable(final boolean animate) {
        return new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = DisplayUtils.showProgress(MauditActivity.this, "Registering. Please wait..", false);
                new RegistrationTask(MauditActivity.this, getAfterRegistrationAction(createRefreshRunnable(animate)), dialog).execute();
            }
        };
    }

    /** Marks the app's state as in step with the server, then refreshes what is shown. */
    public Runnable getSyncAction(final boolean animate) {
        return new Runnable() {
            @Override
            public void run() {
                SettingsStore.setActive(MauditActivity.this, true);
                createRefreshRunnable(animate).run();
            }
        };
    }

    /** What runs once the registration with the server succeeded: next, if the activity is still there. */
    public Runnable getAfterRegistrationAction(final Runnable next) {
        return new Runnable() {
            @Override
            public void run() {
                if (isAvailable()) next.run();
            }
        };
    }

    /**
     * The state is not in step with the server (an activity result came back, or usage is not
     * tracked): registers with the server again, then syncs.
     */
    public Runnable getRefreshAction() {
        return new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = DisplayUtils.showProgress(MauditActivity.this, "Refreshing. Please wait..", false);
                new RegistrationTask(MauditActivity.this, getAfterRegistrationAction(getSyncAction(false)), dialog).execute();
            }
        };
    }
}
