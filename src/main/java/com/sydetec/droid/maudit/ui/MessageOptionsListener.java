/*
 * Builds a three-button dialog for a single inbox message. DELETE removes the message's row in a
 * database task, and the middle button flips its read flag and saves it. After either action the
 * current screen is shown again; CANCEL only closes the dialog.
 */
package com.sydetec.droid.maudit.ui;

import android.view.View;

import com.sydetec.core.data.model.Message;
import com.sydetec.core.db.Database;
import com.sydetec.core.db.DbRunner;
import com.sydetec.core.db.DbTask;
import com.sydetec.droid.common.listeners.TrackedClickListener;
import com.sydetec.droid.common.widgets.CustomAlertDialog;
import com.sydetec.droid.maudit.activity.MauditActivity;
import com.sydetec.droid.maudit.storage.AppUsageRepository;

/**
 * The options icon of an inbox row: offers to delete the message or to mark it read or unread,
 * then shows the inbox again.
 */
class MessageOptionsListener extends TrackedClickListener<MauditActivity> {
    private final Message message;

    MessageOptionsListener(MauditActivity activity, Message message) {
        super(activity);
        this.message = message;
    }

    @Override
    protected void handleClick(View v) {
        // The dialog is titled with the message heading, so the user sees which message the choice
        // applies to.
        new CustomAlertDialog(activity)
                .setTitle(message.getHeading())
                .setMessage("What would you like to do with this message?")
                .setPositiveButton("DELETE", new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        AppUsageRepository.getInstance();
                        // DbRunner hands the task the database together with the message passed as
                        // its second argument, and the task deletes that message.
                        DbRunner.run(new DbTask<Message, Void>() {
                            @Override
                            public Void run(Database db, Message m) {
                                m.delete(db);
                                return null;
                            }
                        }, message);
                        reload();
                    }
                })
                .setButton(message.isRead() ? "MARK UNREAD" : "MARK READ", new View.OnClickListener() {
                    @Override
                    public void onClick(View button) {
                        // The flag is flipped in memory before update, so the saved row holds the
                        // new state; for example, a read message becomes unread, and the next
                        // dialog offers MARK READ.
                        message.setRead(!message.isRead());
                        AppUsageRepository.getInstance().update(message);
                        reload();
                    }
                })
                .setNegativeButton("CANCEL", null)
                .show();
    }

    private void reload() {
        // Asks the screen now shown to show itself again, with null for both extra arguments.
        activity.getCurrentScreen().show(activity, null, null);
    }
}
