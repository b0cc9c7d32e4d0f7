/*
 * Stand-in for LitePal's ORM (LitePal is served by no registry here): one SQLite table per
 * LitePalSupport class, named after the class, with a column per non-static field that is not
 * transient or @Column(ignore = true). Conditions are SQL where clauses with ? arguments, as in
 * LitePal.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Opens one fixed database file and creates each model's table the first time that class is used
 * after initialize, with a column for each field of String, primitive, boxed number or Boolean
 * type; booleans are stored as 0 or 1. Queries build rows through the no-argument constructor and
 * set baseObjId by reflection, and saveOrUpdate updates every row matching its conditions, or
 * inserts when none match or none are given. Table creation, writes and queries are synchronized
 * on the class.
 */
public final class LitePal {
    private static SQLiteDatabase database;
    private static final Set<Class<?>> created = new HashSet<>();

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        created.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery().findFirst(modelClass);
    }

    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        String table = table(modelClass);
        if (conditions == null || conditions.length == 0) {
            return database.delete(table, null, null);
        }
        return database.delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static synchronized boolean saveOrUpdate(LitePalSupport row, String... conditions) {
        String table = table(row.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(row.getClass())) {
                Object value = field.get(row);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (conditions != null && conditions.length > 0) {
            List<? extends LitePalSupport> found = where(conditions).find(row.getClass());
            if (!found.isEmpty()) {
                for (LitePalSupport old : found) {
                    database.update(table, values, "id = ?", new String[]{String.valueOf(old.getBaseObjId())});
                }
                setId(row, found.get(0).getBaseObjId());
                return true;
            }
        }
        long id = database.insert(table, null, values);
        setId(row, id);
        return id > 0;
    }

    private static void setId(LitePalSupport row, long id) {
        try {
            Field field = LitePalSupport.class.getDeclaredField("baseObjId");
            field.setAccessible(true);
            field.setLong(row, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Date, byte[] and every other field type give null here, so such fields are neither stored
     * nor read, while LitePal stores Date and byte[] fields.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type.isPrimitive() || type == Integer.class || type == Long.class || type == Short.class
                || type == Boolean.class || type == Byte.class) {
            return "INTEGER";
        }
        return null;
    }

    static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase();
        if (created.add(modelClass)) {
            // A table already in the file is left as it is, so a field added to the class gets no
            // column, where LitePal upgrades its tables when the configured version goes up.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            database.execSQL(sql.append(')').toString());
        }
        return table;
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        String table = table(modelClass);
        String selection = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = selection == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.query(table, null, selection, args, null, null, order, limit)) {
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                T row = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                setId((LitePalSupport) row, cursor.getLong(cursor.getColumnIndex("id")));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        }
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        }
        if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        }
        if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }

    /** A query being built: where conditions and an order, then a find. */
    public static final class FluentQuery {
        private String[] conditions;
        private String order;

        public FluentQuery where(String... conditions) {
            this.conditions = conditions;
            return this;
        }

        public FluentQuery order(String column) {
            this.order = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, conditions, order, null);
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> rows = query(modelClass, conditions, order == null ? "id asc" : order, "1");
            return rows.isEmpty() ? null : rows.get(0);
        }

        public <T> T findLast(Class<T> modelClass) {
            List<T> rows = query(modelClass, conditions, "id desc", "1");
            return rows.isEmpty() ? null : rows.get(0);
        }
    }
}
