package com.sydetec.core.db;

import com.sydetec.core.events.EventHandler;
import com.sydetec.droid.maudit.storage.BackupTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-database helpers.
 */
public final class DatabaseTools {

    private DatabaseTools() {
    }

    /**
     * Copies the database file to the target, then tells the handler (if any) the "backup" event
     * with the target file. Throws when the copy fails, so that work after it in the same task
     * does not run.
     */
    public static void backup(Database db, BackupTarget target, EventHandler handler) {
        File source = new File(db.getSqliteDatabase().getPath());
        try {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = target.open();
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; )
                        out.write(buf, 0, n);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot back up " + source + " to " + target.getFile(), e);
        }
        if (handler != null)
            handler.onEvent("backup", target.getFile());
    }
}
