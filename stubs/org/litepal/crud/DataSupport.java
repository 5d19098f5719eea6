// Stand-in for LitePal (not served by any registry here): the ORM the app's models extend. A model's
// table is its class's simple name, its columns are its private fields, and a field id/Id is the key
// column id. The database is <dbname>.db in the app's database folder, dbname read from
// assets/litepal.xml.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps each model to a table named by its class's simple name, with its private instance fields as
 * columns and a field named id, in any case, as the key column id. All calls share one
 * SQLiteDatabase, reopened when the application Context changes.
 */
public class DataSupport {
    private static SQLiteDatabase database;
    private static Context databaseContext;
    private final Set<String> fieldsToSetToDefault = new HashSet<>();

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    /** The rows whose key is one of ids. */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        // With no ids the selection is id in(), which SQLite accepts and which matches no row, so
        // this gives an empty list, unlike LitePal, whose findAll without ids returns every row.
        StringBuilder selection = new StringBuilder("id in(");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            selection.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = selection.append(")").toString();
        return where(conditions).find(modelClass);
    }

    /** sql[0] is the statement, the rest its arguments. */
    public static Cursor findBySQL(String... sql) {
        String[] args = new String[sql.length - 1];
        System.arraycopy(sql, 1, args, 0, args.length);
        return database().rawQuery(sql[0], args);
    }

    /** Inserts this model; a key the caller set is kept, else SQLite assigns one and the key field gets it. */
    public boolean save() {
        // Each call inserts a new row, unlike LitePal, which updates the row of a model that was
        // saved before.
        ContentValues values = new ContentValues();
        Field key = null;
        for (Field field : columns(getClass())) {
            Object value = get(field, this);
            if (isKey(field)) {
                key = field;
                if (((Number) value).longValue() != 0) {
                    values.put("id", ((Number) value).longValue());
                }
            } else {
                put(values, field.getName(), value);
            }
        }
        long id = database().insert(getClass().getSimpleName(), null, values);
        if (id == -1) {
            return false;
        }
        if (key != null) {
            try {
                key.set(this, key.getType() == long.class ? (Object) id : (Object) (int) id);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** Has updateAll write the Java default (0, false or null) into fieldName, which it leaves out otherwise. */
    public void setToDefault(String fieldName) {
        fieldsToSetToDefault.add(fieldName);
    }

    /**
     * Writes the fields that differ from their Java default, and the default of those named to
     * setToDefault, to every row that matches; returns the count.
     */
    public int updateAll(String... conditions) {
        ContentValues values = new ContentValues();
        for (Field field : columns(getClass())) {
            Object value = get(field, this);
            boolean isDefault = value == null || Boolean.FALSE.equals(value)
                    || (value instanceof Number && ((Number) value).doubleValue() == 0);
            if (!isKey(field) && fieldsToSetToDefault.contains(field.getName())) {
                Class<?> type = field.getType();
                put(values, field.getName(), type == boolean.class ? false : type.isPrimitive() ? (Object) 0 : null);
            } else if (!isKey(field) && !isDefault) {
                put(values, field.getName(), value);
            }
        }
        if (values.size() == 0) {
            return 0;
        }
        String[] args = new String[Math.max(0, conditions.length - 1)];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return database().update(getClass().getSimpleName(), values,
                conditions.length == 0 ? null : conditions[0], args);
    }

    /** The app's database, opened once per application Context (litepal.xml is read then). */
    static SQLiteDatabase database() {
        Context context = LitePalApplication.getContext();
        if (database == null || !database.isOpen() || databaseContext != context) {
            // This only opens the file. No table is created or upgraded from litepal.xml, unlike
            // LitePal, so a missing table makes insert return -1 and save give false.
            database = SQLiteDatabase.openOrCreateDatabase(
                    context.getDatabasePath(dbname(context) + ".db").getPath(), null);
            databaseContext = context;
        }
        return database;
    }

    private static String dbname(Context context) {
        try (InputStream in = context.getAssets().open("litepal.xml");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            Matcher m = Pattern.compile("<dbname\\s+value\\s*=\\s*\"([^\"]+)\"").matcher(scanner.next());
            if (m.find()) {
                return m.group(1);
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml can't be read", e);
        }
        throw new IllegalStateException("assets/litepal.xml names no dbname");
    }

    static <T> T toModel(Cursor cursor, Class<T> modelClass) {
        try {
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(isKey(field) ? "id" : field.getName());
                if (index < 0) {
                    index = cursor.getColumnIndex(field.getName());
                }
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isPrivate(mod) && !Modifier.isStatic(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isKey(Field field) {
        return field.getName().equalsIgnoreCase("id");
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else {
            values.put(column, value.toString());
        }
    }
}
