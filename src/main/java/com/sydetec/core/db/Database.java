package com.sydetec.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sydetec.core.events.EventHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;

/**
 * A SQLite database file whose schema version is kept by the subclass (getSavedVersion and
 * markVersion), not by SQLite. On first use it is prepared: with nothing saved yet, the schema
 * script (openSchemaStream) is run; with an older version saved, each later version's migration
 * runs in turn, the entity class that getEntityClass names for it bringing its table up to that
 * version. The version is then marked. The database opened last is the one that DbRunner uses.
 */
public abstract class Database {
    private static Database current;

    private final Context context;
    private final String name;
    private final int version;
    private final EventHandler handler;
    private SQLiteDatabase sqlite;

    protected Database(Context context, String name, int version, EventHandler handler) {
        this.context = context;
        this.name = name;
        this.version = version;
        this.handler = handler;
        setCurrent(this);
    }

    private static synchronized void setCurrent(Database db) {
        current = db;
    }

    static synchronized Database getCurrent() {
        return current;
    }

    /** The entity class whose table changed at this version, or null when none did. */
    protected Class<? extends Entity> getEntityClass(int version) throws Exception {
        return null;
    }

    /** Saves the version that the database has now reached. */
    protected abstract void markVersion();

    /** The schema script: SQL statements ended by ';', lines starting with "--" left out. */
    protected abstract InputStream openSchemaStream();

    /** The version saved by markVersion, 0 (or less) when none is. */
    protected abstract long getSavedVersion();

    public synchronized SQLiteDatabase getSqliteDatabase() {
        if (sqlite == null) {
            SQLiteDatabase db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
            // without a write-ahead log the file alone holds every committed row (see DatabaseTools)
            db.disableWriteAheadLogging();
            prepare(db);
            sqlite = db;
        }
        return sqlite;
    }

    /** Runs the task in one transaction, which is rolled back if the task throws. */
    public <P, R> R run(DbTask<P, R> task, P param) {
        SQLiteDatabase db = getSqliteDatabase();
        db.beginTransaction();
        try {
            R result = task.run(this, param);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    private void prepare(SQLiteDatabase db) {
        long saved = getSavedVersion();
        if (saved >= version)
            return;
        db.beginTransaction();
        try {
            if (saved <= 0) {
                for (String statement : readScript().split(";"))
                    if (statement.trim().length() > 0)
                        db.execSQL(statement);
            } else {
                for (int v = (int) saved + 1; v <= version; v++) {
                    Class<? extends Entity> type = getEntityClass(v);
                    if (type != null) {
                        Constructor<? extends Entity> ctor = type.getDeclaredConstructor();
                        ctor.setAccessible(true);
                        ctor.newInstance().updateTable(db);
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            throw new IllegalStateException("cannot bring " + name + " to version " + version, e);
        } finally {
            db.endTransaction();
        }
        markVersion();
        if (handler != null)
            handler.onEvent(saved <= 0 ? "created" : "upgraded", version);
    }

    private String readScript() throws IOException {
        InputStream in = openSchemaStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            StringBuilder sql = new StringBuilder();
            for (String line : out.toString("UTF-8").split("\n"))
                if (!line.trim().startsWith("--"))
                    sql.append(line).append('\n');
            return sql.toString();
        } finally {
            in.close();
        }
    }
}
