/*
 * Maps beans to tables through reflection and Gson. create builds a table from a class's instance
 * fields, insert writes a Gson tree as column values, and query reads cursor rows back into beans
 * through Gson. SQLiteOpenHelper runs onCreate only when the file is first made. After that, DAOs
 * use list, first, save and delete with WHERE fragments whose ? marks are bound as text.
 */
package com.example.duia.olqbank.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evdanix.online_qbank.bean.OnlineUserWrongAnswerItem;
import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.ParentTitle;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.TitleExampoint;
import com.example.duia.olqbank.bean.Title_item;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.UserTitleCollect;
import com.example.duia.olqbank.bean.UserTitleWrong;
import com.example.duia.olqbank.bean.Userpaper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The question bank's one SQLite database. Each table is named after its bean and has a column per
 * field; rows go in and out through Gson. The question data (exam points, papers, questions and their
 * answer lines) is loaded from assets/olqbank.json when the database is made; the user's tables start
 * empty.
 */
public class OlqbankDatabase extends SQLiteOpenHelper {
    /**
     * Creation and the asset load both walk this list, so a class listed here gets a table and is
     * filled from the asset's array of the same simple name.
     */
    private static final Class<?>[] QUESTION_TABLES = {Exampoint.class, Paper.class, Title.class, Title_item.class,
            ItemConfig.class, ParentTitle.class, TitleExampoint.class};
    private static final Class<?>[] USER_TABLES = {Userpaper.class, UserPaperAnswer.class, UserPaperAnswerItem.class,
            UserTitleCollect.class, UserTitleWrong.class, OnlineUserWrongAnswerItem.class};
    private static OlqbankDatabase instance;
    private final Context context;
    private final Gson gson = new Gson();

    private OlqbankDatabase(Context context) {
        super(context, "olqbank.db", null, 1);
        this.context = context;
    }

    /** The database of the application context is shared by every DAO and thread. */
    public static synchronized OlqbankDatabase get(Context context) {
        Context application = context.getApplicationContext();
        // A new helper is made only when none exists or another application context comes in, so
        // within one process every caller shares one instance.
        if (instance == null || instance.context != application) {
            instance = new OlqbankDatabase(application);
        }
        return instance;
    }

    /** Empties the user's tables (papers, answers, collects, wrongs); the question data stays. */
    public static void clearUserTables(Context context) {
        SQLiteDatabase db = get(context).getWritableDatabase();
        for (Class<?> table : USER_TABLES) {
            db.delete(table.getSimpleName(), null, null);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : QUESTION_TABLES) {
            create(db, table);
        }
        for (Class<?> table : USER_TABLES) {
            create(db, table);
        }
        // The asset is one JSON object with one key per table name, each holding an array of row
        // objects. A missing key leaves rows null, so its table stays empty.
        try (Reader reader = new InputStreamReader(context.getAssets().open("olqbank.json"), "UTF-8")) {
            JsonObject data = gson.fromJson(reader, JsonObject.class);
            for (Class<?> table : QUESTION_TABLES) {
                JsonArray rows = data.getAsJsonArray(table.getSimpleName());
                for (int i = 0; rows != null && i < rows.size(); i++) {
                    insert(db, table.getSimpleName(), rows.get(i).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw checked exceptions, so the error surfaces from the first
            // getWritableDatabase or getReadableDatabase.
            throw new IllegalStateException("assets/olqbank.json", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static void create(SQLiteDatabase db, Class<?> table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table.getSimpleName()).append(" (");
        for (Field field : table.getDeclaredFields()) {
            // Static and synthetic fields are skipped, so constants get no column.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            Class<?> type = field.getType();
            // String becomes TEXT, double becomes REAL, and int, long and every other type become
            // INTEGER. For example, Paper yields id INTEGER PRIMARY KEY, name TEXT, type INTEGER,
            // sku_code INTEGER, subject_code INTEGER and need_getpaper INTEGER.
            sql.append(field.getName()).append(type == String.class ? " TEXT" : type == double.class ? " REAL" : " INTEGER")
                    .append(field.getName().equals("id") ? " PRIMARY KEY, " : ", ");
        }
        // Removes the comma and space left after the last column.
        sql.setLength(sql.length() - 2);
        db.execSQL(sql.append(")").toString());
    }

    /** Inserts or replaces a row; an id of 0 lets SQLite number it. Returns the row's id. */
    private static long insert(SQLiteDatabase db, String table, JsonObject row) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, JsonElement> column : row.entrySet()) {
            // Nested objects, arrays and nulls are skipped. An id of 0 is left out, so the INTEGER
            // PRIMARY KEY gives the row a new id.
            if (column.getValue().isJsonPrimitive() && !(column.getKey().equals("id") && column.getValue().getAsInt() == 0)) {
                // Values go in as text, and the declared column type makes SQLite store numeric
                // text such as "12" as a number.
                values.put(column.getKey(), column.getValue().getAsString());
            }
        }
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Saves bean as a row of its table (replacing the row of the same id) and gives it its row id. */
    public void save(Object bean) {
        // Gson names the JSON keys after the bean's fields, which are exactly the columns create
        // made, so no mapping is needed.
        long id = insert(getWritableDatabase(), bean.getClass().getSimpleName(), gson.toJsonTree(bean).getAsJsonObject());
        try {
            // getDeclaredField searches only the bean's own class, so id must be an int field
            // declared there. The row is already written at this point.
            Field field = bean.getClass().getDeclaredField("id");
            field.setAccessible(true);
            field.setInt(bean, (int) id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves every bean of the list in one transaction; a null list saves nothing. */
    public void saveList(List<?> beans) {
        if (beans == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // save gets the same database object from the helper, so each insert joins this
        // transaction. If any save throws, endTransaction rolls them all back.
        db.beginTransaction();
        try {
            for (Object bean : beans) {
                save(bean);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The rows of type's table that match where (null for all), with the values of its ? marks. */
    public <T> ArrayList<T> list(Class<T> type, String where, Object... args) {
        // where is pasted in as is, so it may end with ORDER BY, as ExampointDao does. Only the ?
        // marks are bound.
        return query(type, "SELECT * FROM " + type.getSimpleName() + (where == null ? "" : " WHERE " + where), args);
    }

    /** The first row of type's table that matches where, or null. */
    public <T> T first(Class<T> type, String where, Object... args) {
        List<T> rows = list(type, where, args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The rows a SELECT gives, read as beans of type. */
    public <T> ArrayList<T> query(Class<T> type, String sql, Object... args) {
        ArrayList<T> rows = new ArrayList<T>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, strings(args))) {
            while (cursor.moveToNext()) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // NULL and blob columns match no branch and are left out, so those bean fields
                    // keep 0 or null.
                    int kind = cursor.getType(i);
                    if (kind == Cursor.FIELD_TYPE_INTEGER) {
                        row.addProperty(cursor.getColumnName(i), cursor.getLong(i));
                    } else if (kind == Cursor.FIELD_TYPE_FLOAT) {
                        row.addProperty(cursor.getColumnName(i), cursor.getDouble(i));
                    } else if (kind == Cursor.FIELD_TYPE_STRING) {
                        row.addProperty(cursor.getColumnName(i), cursor.getString(i));
                    }
                }
                // For example, a row id=3, name="Tax" becomes {"id":3,"name":"Tax"} and then a
                // bean with those fields set. Columns with no matching field are ignored.
                rows.add(gson.fromJson(row, type));
            }
        }
        return rows;
    }

    /** The first column of each row a SELECT gives, as ints. */
    public List<Integer> queryInts(String sql, Object... args) {
        List<Integer> values = new ArrayList<Integer>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, strings(args))) {
            while (cursor.moveToNext()) {
                values.add(cursor.getInt(0));
            }
        }
        return values;
    }

    /** Deletes the rows of type's table that match where (null for all). */
    public void delete(Class<?> type, String where, Object... args) {
        // A null where deletes every row of the table.
        getWritableDatabase().delete(type.getSimpleName(), where, strings(args));
    }

    private static String[] strings(Object[] args) {
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // Each argument is bound as its String.valueOf text, so null becomes "null". SQLite's
            // type affinity still makes an INTEGER column equal "5" when compared with it.
            strings[i] = String.valueOf(args[i]);
        }
        return strings;
    }
}
