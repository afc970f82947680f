/*
 * Stand-in for LitePal, which is not served: a small ORM over android.database.sqlite, only the members the app calls.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Internal: the open helper, one table per class and the field/row mapping. A class's table is named after the
 * class and has "id INTEGER PRIMARY KEY AUTOINCREMENT" plus one column per stored field (non-static,
 * non-transient String, int, long, boolean, double, float and their boxes; other types are skipped). Everything
 * runs under one lock; values are always bound, never written into the SQL.
 */
public final class Tables {
    private static final Object LOCK = new Object();
    private static final Map<Class<?>, Field[]> COLUMNS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();
    private static SQLiteOpenHelper helper;

    private Tables() {
    }

    /** Called by LitePal.initialize: replaces the helper; tables of the mapped classes are created on open. */
    public static void open(Context context, String name, int version, final List<String> mapping) {
        synchronized (LOCK) {
            if (helper != null) {
                helper.close();
            }
            READY.clear();
            helper = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (String className : mapping) {
                        try {
                            create(db, Class.forName(className));
                        } catch (ClassNotFoundException e) {
                            // created on first use instead, if it ever turns up
                        }
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Upgrading only creates missing tables and columns here; LitePal also drops
                    // the tables and columns of classes and fields that were removed.
                    onCreate(db);
                }
            };
        }
    }

    public static <T> List<T> find(Class<T> cls, String[] conditions, String order, int limit, int offset) {
        synchronized (LOCK) {
            Field[] fields = columns(cls);
            StringBuilder sql = new StringBuilder("SELECT id");
            for (Field f : fields) {
                sql.append(", ").append(quote(f.getName()));
            }
            sql.append(" FROM ").append(table(cls));
            String[] args = where(sql, conditions);
            if (order != null) {
                sql.append(" ORDER BY ").append(order);
            }
            if (limit >= 0 || offset >= 0) {
                sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(Math.max(offset, 0));
            }
            List<T> rows = new ArrayList<>();
            Cursor cursor = db(cls).rawQuery(sql.toString(), args);
            try {
                while (cursor.moveToNext()) {
                    T row = newInstance(cls);
                    if (row instanceof LitePalSupport) {
                        ((LitePalSupport) row).baseObjId = cursor.getLong(0);
                    }
                    for (int i = 0; i < fields.length; i++) {
                        Class<?> type = fields[i].getType();
                        if (!cursor.isNull(i + 1)) {
                            fields[i].set(row, read(cursor, i + 1, type));
                        } else if (!type.isPrimitive()) {
                            fields[i].set(row, null);
                        }
                    }
                    rows.add(row);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            return rows;
        }
    }

    static boolean save(LitePalSupport obj) {
        synchronized (LOCK) {
            Class<?> cls = obj.getClass();
            SQLiteDatabase db = db(cls);
            Field[] fields = columns(cls);
            Object[] values = new Object[fields.length + 1];
            try {
                for (int i = 0; i < fields.length; i++) {
                    values[i] = fields[i].get(obj);
                }
                if (obj.baseObjId > 0) {
                    StringBuilder sql = new StringBuilder("UPDATE ").append(table(cls)).append(" SET id = id");
                    for (Field f : fields) {
                        sql.append(", ").append(quote(f.getName())).append(" = ?");
                    }
                    values[fields.length] = obj.baseObjId;
                    if (execute(db, sql.append(" WHERE id = ?").toString(), Arrays.asList(values), false) > 0) {
                        return true;
                    }
                }
                StringBuilder sql = new StringBuilder("INSERT INTO ").append(table(cls));
                if (fields.length == 0) {
                    sql.append(" DEFAULT VALUES");
                } else {
                    StringBuilder marks = new StringBuilder();
                    for (int i = 0; i < fields.length; i++) {
                        sql.append(i == 0 ? " (" : ", ").append(quote(fields[i].getName()));
                        marks.append(i == 0 ? "?" : ", ?");
                    }
                    sql.append(") VALUES (").append(marks).append(')');
                }
                long id = execute(db, sql.toString(), Arrays.asList(values).subList(0, fields.length), true);
                obj.baseObjId = Math.max(id, 0);
                return id > 0;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (SQLException e) {
                return false;
            }
        }
    }

    static int delete(LitePalSupport obj) {
        synchronized (LOCK) {
            if (obj.baseObjId <= 0) {
                return 0;
            }
            int count = db(obj.getClass()).delete(table(obj.getClass()), "id = ?",
                    new String[]{String.valueOf(obj.baseObjId)});
            obj.baseObjId = 0;
            return count;
        }
    }

    public static int deleteAll(Class<?> cls, String[] conditions) {
        synchronized (LOCK) {
            StringBuilder sql = new StringBuilder("DELETE FROM ").append(table(cls));
            String[] args = where(sql, conditions);
            return (int) execute(db(cls), sql.toString(), args == null ? null : Arrays.asList((Object[]) args), false);
        }
    }

    public static int updateAll(Class<?> cls, ContentValues values, String[] conditions) {
        synchronized (LOCK) {
            if (values == null || values.size() == 0) {
                return 0;
            }
            StringBuilder sql = new StringBuilder("UPDATE ").append(table(cls)).append(" SET ");
            List<Object> args = new ArrayList<>();
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                sql.append(args.isEmpty() ? "" : ", ").append(quote(entry.getKey())).append(" = ?");
                args.add(entry.getValue());
            }
            String[] whereArgs = where(sql, conditions);
            if (whereArgs != null) {
                args.addAll(Arrays.asList(whereArgs));
            }
            return (int) execute(db(cls), sql.toString(), args, false);
        }
    }

    public static boolean saveAll(Collection<? extends LitePalSupport> objects) {
        synchronized (LOCK) {
            if (objects == null || objects.isEmpty()) {
                return true;
            }
            SQLiteDatabase db = db(objects.iterator().next().getClass());
            boolean all = true;
            db.beginTransaction();
            try {
                for (LitePalSupport obj : objects) {
                    all &= obj.save();
                }
                // The transaction is committed even when some saves failed, so the successful rows
                // stay; LitePal rolls the whole batch back when any save fails.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return all;
        }
    }

    /** Appends " WHERE clause" when conditions has one; returns the clause's arguments (null when none). */
    private static String[] where(StringBuilder sql, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null) {
            return null;
        }
        sql.append(" WHERE ").append(conditions[0]);
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** Runs one statement with bound values; returns the new row id (insert) or the changed row count. */
    private static long execute(SQLiteDatabase db, String sql, List<Object> values, boolean insert) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            if (values != null) {
                for (int i = 0; i < values.size(); i++) {
                    DatabaseUtils.bindObjectToProgram(statement, i + 1, values.get(i));
                }
            }
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static SQLiteDatabase db(Class<?> cls) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // Any class gets its table on first use here, unlike LitePal, which only creates tables
        // for the classes mapped in litepal.xml.
        if (!READY.contains(cls)) {
            create(db, cls);
        }
        return db;
    }

    /** Creates the class's table if needed and adds columns for fields the table does not have yet. */
    private static void create(SQLiteDatabase db, Class<?> cls) {
        String table = table(cls);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(1).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        for (Field f : columns(cls)) {
            if (!existing.contains(f.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + quote(f.getName()) + ' ' + sqlType(f.getType()));
            }
        }
        READY.add(cls);
    }

    /** Stored fields, superclass fields first, up to LitePalSupport; a field named id (any case) is skipped. */
    private static Field[] columns(Class<?> cls) {
        Field[] cached = COLUMNS.get(cls);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        // A bean's own id field is never read or written here, unlike LitePal, which fills it with
        // the row id.
        names.add("id");
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<>();
            for (Field f : c.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()
                        || sqlType(f.getType()) == null || !names.add(f.getName().toLowerCase(Locale.ROOT))) {
                    continue;
                }
                f.setAccessible(true);
                own.add(f);
            }
            fields.addAll(0, own);
        }
        cached = fields.toArray(new Field[0]);
        COLUMNS.put(cls, cached);
        return cached;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        // Other types, such as Date, get no column here, so they are neither saved nor loaded;
        // LitePal also stores Date fields.
        return null;
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(column);
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(column);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(column);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(column) != 0;
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(column);
        }
        return cursor.getDouble(column);
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(cls.getName() + " needs a no-argument constructor", e);
        }
    }

    private static String table(Class<?> cls) {
        return quote(cls.getSimpleName());
    }

    /** Quotes a name, so fields such as select or desc work as columns. */
    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }
}
