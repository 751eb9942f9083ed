/*
 * Drives ProgressDialogs.show with jobs that return, throw or block, and records which of its two
 * callbacks ran. Each callback appends its name to one shared buffer, so the buffer's final text
 * shows which callback ran and that the other did not. The callbacks are reached by idling the
 * main looper, so the tests poll and idle it until something has been recorded.
 */
package com.sydetec.droid.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sydetec.droid.app.mobileheal.entry.pickme.R;
import com.sydetec.droid.common.config.UiConfigs;
import com.sydetec.droid.maudit.layouts.IconListIds;
import com.sydetec.droid.maudit.layouts.UiResourceIds;
import com.sydetec.droid.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The job runs off the main thread, then the dialog closes and onDone runs; a failed or cancelled
 * job runs onCancel instead, and onDone never.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialogsTest {
    private Activity activity;
    /**
     * Every callback writes here, and its whole text is the result, such as "done" alone or
     * "cancel" alone.
     */
    private final StringBuilder calls = new StringBuilder();
    /**
     * Volatile because the job thread writes it and the test thread reads it.
     */
    private volatile Thread worker;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any dialog is shown, so code that reads the shared holder finds this
        // activity.
        AppContextHolder.set(activity);
        UiConfigs.set(new UiResourceIds(), new IconListIds());
    }

    private Runnable record(final String name) {
        return new Runnable() {
            @Override
            public void run() {
                calls.append(name);
            }
        };
    }

    /**
     * Every dialog gets the same icon, title and message, so only the job differs between tests.
     */
    private void show(Runnable job) {
        ProgressDialogs.show(activity, R.drawable.alert_circular_dark, "Loading Apps", "Loading apps list.",
                job, record("cancel"), record("done"));
    }

    /**
     * Runs up to 500 rounds of 10 ms, about five seconds in all, and stops as soon as a callback
     * has written anything. Each round first runs whatever is queued on the main looper.
     */
    private void finish() throws InterruptedException {
        for (int i = 0; i < 500 && calls.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void jobRunsInBackgroundThenDone() throws Exception {
        show(new Runnable() {
            @Override
            public void run() {
                worker = Thread.currentThread();
            }
        });
        finish();
        assertEquals("done", calls.toString());
        // The job ran on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), worker);
    }

    @Test
    public void failedJobRunsOnCancel() throws Exception {
        show(new Runnable() {
            @Override
            public void run() {
                // A job that throws must end in onCancel, not onDone.
                throw new IllegalStateException("no apps");
            }
        });
        finish();
        assertEquals("cancel", calls.toString());
    }

    @Test
    public void cancelRunsOnCancelAndNotDone() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        show(new Runnable() {
            @Override
            public void run() {
                try {
                    // Holds the job open so the cancel button can be pressed while it is still
                    // running. The five-second limit keeps a missed countDown from hanging the
                    // test.
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        // Presses the progress dialog's button while the job is still blocked on the latch.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.progressPosButton).performClick();
        release.countDown();
        // Gives the released job time to return before the main looper is idled, so any onDone it
        // posted would run and show up in the buffer.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", calls.toString());
    }
}
