package com.sydetec.droid.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydetec.droid.common.config.UiConfig;
import com.sydetec.droid.common.config.UiConfigs;

import org.apache.log4j.Logger;

/**
 * Runs a job in the background behind a progress dialog (the UiConfig's progress layout: a turning
 * icon, a title, a message and a Cancel button).
 */
public final class ProgressDialogs {
    private ProgressDialogs() {
    }

    /**
     * Shows the dialog and runs {@code job} off the main thread. When the job ends the dialog
     * closes and {@code onDone} runs on the main thread. If the job fails, or Cancel is pressed
     * first, the dialog closes and {@code onCancel} runs instead, and {@code onDone} never does.
     */
    public static void show(Activity activity, int icon, String title, String message,
                            final Runnable job, final Runnable onCancel, final Runnable onDone) {
        UiConfig ids = UiConfigs.get();
        View root = activity.getLayoutInflater().inflate(ids.getProgressLayout(), null);
        ImageView iconView = (ImageView) root.findViewById(ids.getProgressLeftIconId());
        iconView.setImageResource(icon);
        iconView.startAnimation(ids.getProgressAnimation());
        ((TextView) root.findViewById(ids.getProgressTitleId())).setText(title);
        ((TextView) root.findViewById(ids.getProgressMsgId())).setText(message);
        Button cancel = (Button) root.findViewById(ids.getProgressPosButtonId());
        cancel.setText("Cancel");

        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(root).setCancelable(false).create();
        final JobTask task = new JobTask(dialog, job, onCancel, onDone);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task.cancel(false);
                dialog.dismiss();
                onCancel.run();
            }
        });
        dialog.show();
        task.execute();
    }

    private static final class JobTask extends AsyncTask<Void, Void, Boolean> {
        private final AlertDialog dialog;
        private final Runnable job;
        private final Runnable onCancel;
        private final Runnable onDone;

        JobTask(AlertDialog dialog, Runnable job, Runnable onCancel, Runnable onDone) {
            this.dialog = dialog;
            this.job = job;
            this.onCancel = onCancel;
            this.onDone = onDone;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                job.run();
                return true;
            } catch (RuntimeException e) {
                Logger.getLogger(ProgressDialogs.class).error("background job failed", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean done) {
            dialog.dismiss();
            if (done) {
                onDone.run();
            } else {
                onCancel.run();
            }
        }
    }
}
