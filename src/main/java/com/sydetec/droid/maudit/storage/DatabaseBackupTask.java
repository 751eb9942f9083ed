/*
 * Database task that backs the database up to the file named in SettingsStore and then deletes
 * every LogEntry row, so the logs are cleared only after the backup call returns.
 */
package com.sydetec.droid.maudit.storage;

import com.sydetec.core.db.Database;
import com.sydetec.core.db.DatabaseTools;
import com.sydetec.core.db.DbTask;
import com.sydetec.core.db.model.LogEntry;
import com.sydetec.droid.maudit.core.SettingsStore;

public class DatabaseBackupTask implements DbTask<Void, Void> {

    @Override
    public Void run(Database db, Void dummy) {
        DatabaseTools.backup(db, new BackupTarget(SettingsStore.getInstance().databaseFile), null);
        (new LogEntry()).deleteAll(db);
        return null;
    }

}
