package com.privilin.hmcp.countly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用 SQLite 缓存未上报成功的打点事件
 */
public class CountlyDbPolicy extends SQLiteOpenHelper implements CountlyDiskPolicy<CountlyDBInfo> {
    private static final String TAG = "CountlyDbPolicy";
    private static final String DB_NAME = "hmcp_countly.db";
    private static final String TABLE = "countly_event";
    private static volatile CountlyDbPolicy sInstance;

    private CountlyDbPolicy(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static CountlyDbPolicy getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CountlyDbPolicy.class) {
                if (sInstance == null) {
                    sInstance = new CountlyDbPolicy(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (eventId TEXT, timeStamp TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void recordToDisk(CountlyDBInfo info) {
        try {
            ContentValues values = new ContentValues();
            values.put("eventId", info.eventId);
            values.put("timeStamp", info.timeStamp);
            values.put("json", info.json);
            getWritableDatabase().insert(TABLE, null, values);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    @Override
    public List<CountlyDBInfo> getDiskCacheEvent() {
        List<CountlyDBInfo> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                CountlyDBInfo info = new CountlyDBInfo();
                info.eventId = cursor.getString(0);
                info.timeStamp = cursor.getString(1);
                info.json = cursor.getString(2);
                list.add(info);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return list;
    }

    @Override
    public void deleteDiskCacheEvent(CountlyDBInfo info) {
        try {
            getWritableDatabase().delete(TABLE, "eventId = ? AND timeStamp = ?", new String[]{info.eventId, info.timeStamp});
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }
}
