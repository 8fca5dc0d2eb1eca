package cn.jj.common.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import cn.jj.common.database.AllData;
import cn.jj.common.database.DatabaseHelper;
import cn.jj.common.database.LoginData;
import cn.jj.common.log.JJLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Keeps the login history (tables logindatas and alldatas) and local key/value data in
 * jj_content.db, and reads the install referrer that an app market's content provider offers.
 */
public class ContentProviderManager {
    private static final String TAG = "ContentProviderManager";
    private static final String TABLE_LOGIN = "logindatas";
    private static final String TABLE_ALL = "alldatas";
    private static final String TABLE_LOCAL = "localdatas";

    private static Context sContext;
    private static ContentProviderManager sInstance;
    private DatabaseHelper mHelper;

    public static void setContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized ContentProviderManager getInstance() {
        if (sInstance == null) {
            sInstance = new ContentProviderManager();
        }
        return sInstance;
    }

    private synchronized SQLiteDatabase getDatabase() {
        if (mHelper == null) {
            mHelper = new DatabaseHelper(sContext);
        }
        return mHelper.getWritableDatabase();
    }

    // 打开(首次时创建)数据库
    public void initContentData() {
        try {
            getDatabase();
        } catch (Exception e) {
            JJLog.e(TAG, "initContentData error: " + e);
        }
    }

    /**
     * 保存一条登录记录(同名记录替换并排到最新)，并记下最近登录的用户名和时间
     */
    public void saveLoginData(String name, String password, String time) {
        saveHistory(TABLE_LOGIN, "name", "password", name, password, time);
    }

    /**
     * 删除该用户名的登录记录，time记为登录记录的修改时间
     */
    public synchronized void deleteLoginData(String name, String time) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_LOGIN, "name=?", new String[]{name});
            if (name != null && name.equals(queryLocal(db, LoginData.LAST_LOGIN))) {
                db.delete(TABLE_LOCAL, "key=?", new String[]{LoginData.LAST_LOGIN});
            }
            putLocal(db, LoginData.TIMESTAMP, time);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 保存一条记录到alldatas(同key替换并排到最新)，并记下最近登录的用户名和时间
     */
    public void saveLoginDataToAllData(String uin, String password, String time) {
        saveHistory(TABLE_ALL, "key", "value", uin, password, time);
    }

    /**
     * 登录记录，最新的在前，如[{"name":"a","password":"p"}]；withPsw为false时不含password
     */
    public synchronized String getLoginHistory(boolean withPsw) {
        JSONArray array = new JSONArray();
        try (Cursor cursor = getDatabase().query(TABLE_LOGIN, new String[]{"name", "password"},
                null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                LoginData data = new LoginData(cursor.getString(0), withPsw ? cursor.getString(1) : null);
                Map<String, String> map = data.toMap();
                if (!withPsw) {
                    map.remove("password");
                }
                array.put(new JSONObject(map));
            }
        }
        return array.toString();
    }

    /**
     * alldatas中的记录，最新的在前，如[{"key":"uin","value":"p"}]
     */
    public synchronized String getLoginHistoryFormTableAllData() {
        JSONArray array = new JSONArray();
        try (Cursor cursor = getDatabase().query(TABLE_ALL, new String[]{"key", "value"},
                null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                array.put(new JSONObject(new AllData(cursor.getString(0), cursor.getString(1)).toMap()));
            }
        }
        return array.toString();
    }

    /**
     * localdatas中key对应的值，没有时返回空串
     */
    public synchronized String queryLocalData(String key) {
        String value = queryLocal(getDatabase(), key);
        return value == null ? "" : value;
    }

    /**
     * 从应用市场的ContentProvider读取安装来源
     * @param jsonStr 如{"uri":"content://market.authority/item/5","selection":null,"selectionArgs":["cn.jj.chess"]}
     * @return 第一行各列组成的json，读不到时返回空串
     */
    public String getReferrer(String jsonStr) {
        try {
            JSONObject params = new JSONObject(jsonStr);
            JSONArray args = params.optJSONArray("selectionArgs");
            String[] selectionArgs = null;
            if (args != null) {
                selectionArgs = new String[args.length()];
                for (int i = 0; i < args.length(); i++) {
                    selectionArgs[i] = args.getString(i);
                }
            }
            String selection = params.isNull("selection") ? null : params.optString("selection", null);
            Uri uri = Uri.parse(params.getString("uri"));
            try (Cursor cursor = sContext.getContentResolver().query(uri, null, selection, selectionArgs, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    return "";
                }
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                return row.toString();
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getReferrer error: " + e);
            return "";
        }
    }

    private synchronized void saveHistory(String table, String keyColumn, String valueColumn,
                                          String key, String value, String time) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.delete(table, keyColumn + "=?", new String[]{key});
            ContentValues values = new ContentValues();
            values.put(keyColumn, key);
            values.put(valueColumn, value);
            db.insert(table, null, values);
            putLocal(db, LoginData.LAST_LOGIN, key);
            putLocal(db, LoginData.LAST_TIMESTAMP, time);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String queryLocal(SQLiteDatabase db, String key) {
        try (Cursor cursor = db.query(TABLE_LOCAL, new String[]{"value"}, "key=?", new String[]{key},
                null, null, "_id DESC", "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static void putLocal(SQLiteDatabase db, String key, String value) {
        db.delete(TABLE_LOCAL, "key=?", new String[]{key});
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        db.insert(TABLE_LOCAL, null, values);
    }
}
