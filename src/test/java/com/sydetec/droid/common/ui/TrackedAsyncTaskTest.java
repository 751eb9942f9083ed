/*
 * Runs a TrackedAsyncTask subclass twice, once with work that returns its first parameter and once
 * with work that throws. The subclass records the thread the work ran on, the result it was handed
 * and the looper that delivered it. Each run waits for the background part and then idles the main
 * looper, so the result is delivered before the checks.
 */
package com.sydetec.droid.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * A task works off the main thread and delivers its result on the main thread; a task whose work
 * throws is marked failed and delivers null.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackedAsyncTaskTest {

    static class Task extends TrackedAsyncTask<Activity, Object, Object, Object> {
        final boolean fail;
        Thread worker;
        /**
         * Starts as "none" so that a delivered null can be told apart from no delivery at all.
         */
        Object result = "none";
        Looper deliveredOn;

        Task(Activity activity, boolean fail) {
            super(activity, null, null);
            this.fail = fail;
        }

        @Override
        protected Object runInBackground(Object[] params) throws Exception {
            worker = Thread.currentThread();
            if (fail) throw new java.io.IOException("no server");
            // Returns the first execute argument, "loaded", in the run that does not fail.
            return params[0];
        }

        @Override
        protected void onFinish(Object result) {
            this.result = result;
            // Looper.myLooper() is the looper of the thread calling onFinish, so the main looper
            // here means delivery on the main thread.
            deliveredOn = Looper.myLooper();
        }
    }

    private Task run(boolean fail) throws Exception {
        // The activity is built without being set up, and the task gets it as its first
        // constructor argument.
        Task task = new Task(Robolectric.buildActivity(Activity.class).get(), fail);
        task.execute("loaded");
        // get returns once the background work is over, or throws after five seconds. The result
        // is delivered on the main looper, and the idle that follows runs that delivery.
        task.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    @Test
    public void resultIsDeliveredOnTheMainThread() throws Exception {
        Task task = run(false);
        assertFalse(task.worker == Looper.getMainLooper().getThread());
        assertEquals("loaded", task.result);
        assertSame(Looper.getMainLooper(), task.deliveredOn);
        // failed is a field of TrackedAsyncTask, and it stays false when the work returns
        // normally.
        assertFalse(task.failed);
    }

    @Test
    public void failedWorkDeliversNullAndMarksTheTask() throws Exception {
        Task task = run(true);
        assertTrue(task.failed);
        assertNull(task.result);
        assertSame(Looper.getMainLooper(), task.deliveredOn);
    }
}
