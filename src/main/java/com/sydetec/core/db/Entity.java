package com.sydetec.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A stored record (active record). A subclass names its table; its fields of type String, Long,
 * Integer, Double, Boolean or Date are the table's columns, named in snake case (packageName is
 * package_name), besides the id that every table has. Dates are stored as epoch milliseconds,
 * booleans as 1 or 0.
 * <p>
 * A record also serves as an example: findOne, query, count and delete match the rows that equal
 * it in each field that is set (not null), and in its id when that is set. Transient fields are
 * not stored, but a query fills them from its column of that name when it has one.
 */
public abstract class Entity<T extends Entity<T>> {
    private final String table;
    private long id;

    protected Entity(String table) {
        this.table = table;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /** The first matching row (lowest id), or null. */
    public T findOne(Database db) {
        List<T> rows = query(db, null, 0, 1, "id");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The matching rows, skipping offset of them and returning at most limit (all if negative),
     * sorted by the order column ("-column" for descending, null for the table's own order).
     */
    public List<T> query(Database db, int offset, int limit, String order) {
        return query(db, null, offset, limit, order);
    }

    /** As query(db, offset, limit, order), the rows also meeting every condition. */
    public List<T> query(Database db, List<Condition> conditions, int offset, int limit, String order) {
        List<String> args = new ArrayList<String>();
        StringBuilder sql = new StringBuilder("select * from ").append(table);
        String where = where(conditions, args);
        if (where.length() > 0)
            sql.append(" where ").append(where);
        if (order != null)
            sql.append(" order by ").append(order.startsWith("-") ? order.substring(1) + " desc" : order);
        sql.append(" limit ? offset ?");
        args.add(String.valueOf(limit));
        args.add(String.valueOf(offset));
        List<T> rows = new ArrayList<T>();
        Cursor c = db.getSqliteDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
        try {
            while (c.moveToNext()) {
                T row = newInstance().read(c);
                row.onLoad(db);
                rows.add(row);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    /** The number of matching rows that meet every condition (conditions may be null). */
    public int count(Database db, List<Condition> conditions) {
        List<String> args = new ArrayList<String>();
        String where = where(conditions, args);
        Cursor c = db.getSqliteDatabase().rawQuery("select count(*) from " + table
                + (where.length() > 0 ? " where " + where : ""), args.toArray(new String[0]));
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** Inserts this record when it has no id yet (and takes the new one), else writes its row. */
    @SuppressWarnings("unchecked")
    public T save(Database db) {
        ContentValues values = new ContentValues();
        for (Field f : fields(getClass()))
            if (!Modifier.isTransient(f.getModifiers()))
                put(values, column(f), get(f));
        SQLiteDatabase sql = db.getSqliteDatabase();
        if (id == 0 || sql.update(table, values, "id = ?", new String[]{String.valueOf(id)}) == 0) {
            if (id != 0)
                values.put("id", id);
            id = sql.insertOrThrow(table, null, values);
        }
        return (T) this;
    }

    /** Deletes this record's row. */
    public void delete(Database db) {
        db.getSqliteDatabase().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes every row of the table. */
    public void deleteAll(Database db) {
        db.getSqliteDatabase().delete(table, null, null);
    }

    /** Deletes the matching rows that meet every condition. */
    public void deleteWhere(Database db, List<Condition> conditions) {
        List<String> args = new ArrayList<String>();
        String where = where(conditions, args);
        db.getSqliteDatabase().delete(table, where.length() == 0 ? null : where,
                args.toArray(new String[0]));
    }

    /** Fills this record from the cursor's current row: each field whose column the row has. */
    @SuppressWarnings("unchecked")
    public T read(Cursor c) {
        int idx = c.getColumnIndex("id");
        if (idx >= 0)
            id = c.getLong(idx);
        for (Field f : fields(getClass())) {
            idx = c.getColumnIndex(column(f));
            if (idx >= 0)
                set(f, c.isNull(idx) ? null : value(f.getType(), c, idx));
        }
        return (T) this;
    }

    /** Called on each record that a query loaded, before it is returned. */
    protected void onLoad(Database db) {
    }

    /** A migration: creates the table if it is missing, and adds the columns it lacks. */
    void updateTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> present = new HashSet<String>();
        Cursor c = db.rawQuery("pragma table_info(" + table + ")", null);
        try {
            while (c.moveToNext())
                present.add(c.getString(c.getColumnIndex("name")));
        } finally {
            c.close();
        }
        for (Field f : fields(getClass())) {
            Class<?> type = f.getType();
            if (!Modifier.isTransient(f.getModifiers()) && !present.contains(column(f)))
                db.execSQL("alter table " + table + " add column " + column(f) + " "
                        + (type == String.class ? "TEXT" : type == Double.class ? "REAL" : "INTEGER"));
        }
    }

    /** The where clause (without "where") matching this example and the conditions, or "". */
    private String where(List<Condition> conditions, List<String> args) {
        StringBuilder where = new StringBuilder();
        if (id != 0) {
            where.append("id = ?");
            args.add(String.valueOf(id));
        }
        for (Field f : fields(getClass())) {
            Object v = get(f);
            if (v != null && !Modifier.isTransient(f.getModifiers())) {
                where.append(where.length() == 0 ? "" : " and ").append(column(f)).append(" = ?");
                args.add(text(v));
            }
        }
        if (conditions != null)
            for (Condition c : conditions) {
                where.append(where.length() == 0 ? "" : " and ").append(c.column).append(' ')
                        .append(c.operator.sql).append(" ?");
                args.add(c.value);
            }
        return where.toString();
    }

    private T newInstance() {
        try {
            @SuppressWarnings("unchecked")
            Constructor<T> ctor = (Constructor<T>) getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(getClass() + " needs a constructor without arguments", e);
        }
    }

    private Object get(Field f) {
        try {
            return f.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Field f, Object v) {
        try {
            f.set(this, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The column fields of the class and its superclasses below Entity. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> t = type; t != Entity.class; t = t.getSuperclass())
            for (Field f : t.getDeclaredFields()) {
                Class<?> ft = f.getType();
                if (!Modifier.isStatic(f.getModifiers()) && (ft == String.class || ft == Long.class
                        || ft == Integer.class || ft == Double.class || ft == Boolean.class
                        || Date.class.isAssignableFrom(ft))) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        return fields;
    }

    private static String column(Field f) {
        return f.getName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    private static String text(Object v) {
        if (v instanceof Boolean)
            return (Boolean) v ? "1" : "0";
        if (v instanceof Date)
            return String.valueOf(((Date) v).getTime());
        return v.toString();
    }

    private static void put(ContentValues values, String column, Object v) {
        if (v == null)
            values.putNull(column);
        else if (v instanceof String)
            values.put(column, (String) v);
        else if (v instanceof Double)
            values.put(column, (Double) v);
        else if (v instanceof Boolean)
            values.put(column, (Boolean) v ? 1 : 0);
        else if (v instanceof Date)
            values.put(column, ((Date) v).getTime());
        else
            values.put(column, ((Number) v).longValue());
    }

    private static Object value(Class<?> type, Cursor c, int idx) {
        if (type == String.class)
            return c.getString(idx);
        if (type == Long.class)
            return c.getLong(idx);
        if (type == Integer.class)
            return c.getInt(idx);
        if (type == Double.class)
            return c.getDouble(idx);
        if (type == Boolean.class)
            return c.getInt(idx) != 0;
        if (type == Timestamp.class)
            return new Timestamp(c.getLong(idx));
        return new Date(c.getLong(idx));
    }
}
