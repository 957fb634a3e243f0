/*
 * SQLite store of MsgInfo rows in one table keyed by msgId. One shared instance opens the database
 * lazily through db(), using the application context. add writes or replaces a whole row, update
 * changes chosen columns of one row, and the two boolean queries only test whether a matching row
 * exists.
 */
package com.garvador.app.Tiiku.Duia.KJZ.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvador.app.Tiiku.Duia.KJZ.bean.MsgInfo;

/**
 * The message store: pushed and home-popup messages, by message id, with whether they were read.
 */
public class MsgInfoDao {
    private static final String TABLE = "msginfo";
    private static final MsgInfoDao INSTANCE = new MsgInfoDao();
    /**
     * Made once, by the first db call, from the application context so that no screen is kept
     * alive by it.
     */
    private Helper helper;

    public static MsgInfoDao getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads arriving at first use cannot build two helpers.
     * getWritableDatabase then returns the same open database on later calls.
     */
    private synchronized SQLiteDatabase db(Context context) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        return helper.getWritableDatabase();
    }

    public boolean isExist(int id, Context context) {
        try (Cursor c = db(context).rawQuery("SELECT 1 FROM " + TABLE + " WHERE msgId=?", new String[]{String.valueOf(id)})) {
            return c.moveToFirst();
        }
    }

    public void add(MsgInfo msg, Context context) {
        ContentValues values = new ContentValues();
        values.put("msgId", msg.getMsgId());
        values.put("msgImgUrl", msg.getMsgImgUrl());
        values.put("hasRead", msg.isHasRead());
        values.put("skuId", msg.getSkuId());
        values.put("title", msg.getTitle());
        values.put("msgType", msg.getMsgType());
        values.put("url", msg.getUrl());
        values.put("publishTime", msg.getPublishTime());
        values.put("content", msg.getContent());
        // CONFLICT_REPLACE deletes any old row with the same msgId and inserts this one, so a
        // repeated message resets hasRead to whatever msg carries.
        db(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * values must use the column names from onCreate, for example hasRead set to true to mark
     * message 5 as read. An id with no row changes nothing.
     */
    public void update(int id, ContentValues values, Context context) {
        db(context).update(TABLE, values, "msgId=?", new String[]{String.valueOf(id)});
    }

    /** Whether a message of this SKU is still unread. */
    public boolean hasUnread(int sku, Context context) {
        // hasRead was stored from a boolean as 0 or 1, so hasRead=0 matches exactly the unread
        // rows.
        try (Cursor c = db(context).rawQuery("SELECT 1 FROM " + TABLE + " WHERE skuId=? AND hasRead=0",
                new String[]{String.valueOf(sku)})) {
            return c.moveToFirst();
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "msginfo.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (msgId INTEGER PRIMARY KEY, msgImgUrl TEXT, hasRead INTEGER, skuId INTEGER,"
                    + " title TEXT, msgType TEXT, url TEXT, publishTime INTEGER, content TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
