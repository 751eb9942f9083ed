package com.sydetec.droid.maudit.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydetec.droid.common.wizard.FirstRunWizard;
import com.sydetec.droid.maudit.core.SettingsStore;
import com.sydetec.stubs.AppServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app as Android would (Robolectric stands for it) with the replacement of the
 * app's server running and the "server.url" setting pointed at it, waits for the first screen,
 * prints its title and visible texts and saves target/start.png. The system properties flavour
 * and home.layout, when given, are written into the app's settings first; wizard.done=true
 * starts past the first-run wizard that a fresh install shows first.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dflavour=Lava] [-Dwizard.done=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppServerStub server = AppServerStub.start(0);
        try {
            SharedPreferences.Editor settings = settings().edit().putString("server.url", server.url());
            for (String name : new String[] {"flavour", "home.layout"}) {
                if (System.getProperty(name) != null) settings.putString(name, System.getProperty(name));
            }
            settings.commit();
            MauditActivity activity = launch(Boolean.getBoolean("wizard.done")).get();
            System.out.println("Title: " + activity.getTitle());
            View root = activity.getWindow().getDecorView().getRootView();
            for (String text : visibleTexts(root)) System.out.println("  " + text);
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved in " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The app's settings store, where a run's own setup writes settings. */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SettingsStore.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds the activity through its lifecycle, past the first-run wizard (StartTest walks through
     * it), and waits until it shows its first screen.
     */
    static ActivityController<MauditActivity> launch() throws InterruptedException {
        return launch(true);
    }

    /** As launch(); without pastWizard a fresh install shows the first-run wizard first. */
    static ActivityController<MauditActivity> launch(boolean pastWizard) throws InterruptedException {
        if (pastWizard) {
            RuntimeEnvironment.getApplication().getSharedPreferences(FirstRunWizard.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().putBoolean(FirstRunWizard.DONE, true).commit();
        }
        // the device's id, which Android gives every device and the server registers it under
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a7d9e2c41b3f608");
        ActivityController<MauditActivity> controller = Robolectric.buildActivity(MauditActivity.class).setup().visible();
        if (pastWizard) await(controller.get());
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Waits until the activity shows a screen and its state is in step with the server. */
    static void await(MauditActivity activity) throws InterruptedException {
        for (int i = 0; i < 400 && (activity.getCurrentScreen() == null || !SettingsStore.getInstance().isActive()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the text views shown under the view, in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<String>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first text view under the view that shows the text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view that takes the clicks for the given one: it, or the nearest parent with a listener. */
    static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }
}
