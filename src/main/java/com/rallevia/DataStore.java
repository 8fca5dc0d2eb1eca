/*
 * Stores crash records, permission flags and small configuration values in a SQLite database
 * reached through one shared DatabaseHelper. getOrCreateInstance must run once with a Context
 * before getInstance returns anything but null. Crash records live in table t_cr, permission flags
 * in t_pm under fixed ids 1 and 2, and configuration strings in t_cf under fixed numeric ids,
 * stored as bytes. Typed getters read through readConfigString or queryPermissions and fall back
 * to a default. Most setters delete the row with their id, then write a fresh one with replace,
 * and most methods catch their own errors and return null, 0, -1 or an empty string.
 */
package com.rallevia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataStore {
    /**
     * Set only by getOrCreateInstance; until then it is null.
     */
    public static DataStore instance = null;
    /**
     * Static and reassigned by each constructor call, so all instances share the most recently
     * built helper, and every database method opens its database through it.
     */
    public static DatabaseHelper helper = null;
    
    /**
     * Only builds the helper; each method calls getWritableDatabase on it when it runs.
     */
    public DataStore(Context context) {
        helper = new DatabaseHelper(context);
    }
    
    /**
     * Returns null until getOrCreateInstance has run; loadCrashRecords reaches deleteRows through
     * this.
     */
    public static synchronized DataStore getInstance() {
        return instance;
    }
    
    /**
     * Synchronized on the class, so concurrent first calls build only one instance; the Context is
     * used on that first call and ignored afterwards.
     */
    public static synchronized DataStore getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new DataStore(context);
        }
        return instance;
    }
    
    /**
     * Wraps SQLiteDatabase.query with distinct set to false; returns null when the database is
     * unavailable or the query throws, and the caller owns the returned cursor and must close it.
     */
    public final synchronized Cursor queryRows(String tableName, String[] columns, String selection, String[] selectionArgs, String groupBy,
            String having, String orderBy, String limit) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) cursor = db.query(false, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) t.printStackTrace();
        }
        return cursor;
    }
    
    /**
     * The where clause is passed with no bound arguments, so it must be a complete SQL condition;
     * returns the number of deleted rows, or 0 if the database is unavailable or the delete
     * throws.
     */
    public final synchronized int deleteRows(String tableName, String whereClause) {
        int count = 0;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) count = db.delete(tableName, whereClause, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return count;
    }
    
    /**
     * Maps the current row of a t_cf cursor; any exception while reading gives null, so the caller
     * can skip that row.
     */
    private static ConfigEntry toConfigEntry(Cursor cursor) {
        if (cursor == null) return null;
        try {
            ConfigEntry entry = new ConfigEntry();
            entry.id = cursor.getLong(cursor.getColumnIndex("_id"));
            entry.key = cursor.getString(cursor.getColumnIndex("_key"));
            entry.value = cursor.getBlob(cursor.getColumnIndex("_value"));
            return entry;
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) return null;
            t.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns null for a null entry or an empty key, in which case saveConfigEntry writes nothing;
     * _id is put only for positive ids and _value only when non-null, so otherwise those columns
     * are left out of the values.
     */
    private static ContentValues toContentValues(ConfigEntry entry) {
        if (entry == null || CommonUtils.isEmpty(entry.key)) return null;
        try {
            ContentValues values = new ContentValues();
            if (entry.id > 0) values.put("_id", entry.id);
            values.put("_key", entry.key);
            if (entry.value != null) values.put("_value", entry.value);
            return values;
        } catch (Throwable t) {
            if (!LogUtil.logThrowable(t)) t.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the readable t_cr rows and deletes the unreadable ones; gives null when the query
     * fails or anything throws, and an empty list when the table has no rows.
     */
    public final List loadCrashRecords() {
        ArrayList records = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = queryRows("t_cr", new String[] { "_id", "_inst", "_up", "_data" }, null, null, null, null, null, null);
            // A null cursor means the query failed, which returns null rather than an empty list.
            if (cursor == null) return null;
            // Rows that cannot be read are collected here and deleted afterwards
            StringBuilder invalidIds = new StringBuilder();
            CrashRecord record = null;
            while (cursor.moveToNext()) {
                record = toCrashRecord(cursor);
                if (record != null) {
                    records.add(record);
                } else {
                    // Each bad id adds a clause with a leading separator; ids 5 and 9 give " or
                    // _id = 5 or _id = 9".
                    invalidIds.append(" or _id = ").append(cursor.getLong(cursor.getColumnIndex("_id")));
                }
            }
            String where = invalidIds.toString();
            if (where.length() > 0) {
                // Cutting off the first " or " turns that example into "_id = 5 or _id = 9", a
                // valid condition for deleteRows.
                int deleted = getInstance().deleteRows("t_cr", where.substring(" or ".length()));
                LogUtil.warn("deleted %s illegal data %d", "t_cr", deleted);
            }
            cursor.close();
            return records;
        } catch (Throwable t) {
            if (cursor != null) cursor.close();
        }
        return null;
    }
    
    /**
     * Uses replace, so a row that conflicts with an existing key replaces it instead of failing;
     * returns the row id, -1 when replace fails, or 0 when the database or the values are null.
     */
    public final synchronized long insertCrashRecord(ContentValues contentValues) {
        long res = 0;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if ((db != null) && (contentValues != null)) {
                res = db.replace("t_cr", "_id", contentValues);
                if (res >= 0) LogUtil.info("[Database] insert crash success.");
                else {
                    LogUtil.warn("[Database] replace crash error.");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return res;
    }
    
    /**
     * Sets _up to 1, which toCrashRecord reads back as uploaded; the long id is appended straight
     * into the statement.
     */
    public final synchronized void markCrashUploaded(long id) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) {
                StringBuilder sql = new StringBuilder("UPDATE t_cr SET _up=1 where _id=");
                db.execSQL(sql.append(id).toString(), new String[0]);
            }
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) t.printStackTrace();
        }
    }
    
    /**
     * Any _up value other than 1 maps to not uploaded; any exception while reading returns null,
     * and loadCrashRecords then deletes that row.
     */
    private static CrashRecord toCrashRecord(Cursor cursor) {
        if (cursor == null) return null;
        try {
            CrashRecord crashRecord = new CrashRecord();
            crashRecord.id = cursor.getLong(cursor.getColumnIndex("_id"));
            crashRecord.inst = cursor.getLong(cursor.getColumnIndex("_inst"));
            crashRecord.uploaded = (cursor.getInt(cursor.getColumnIndex("_up")) == 1);
            crashRecord.data = cursor.getBlob(cursor.getColumnIndex("_data"));
            return crashRecord;
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) return null;
            t.printStackTrace();
        }
        return null;
    }

    public final long getLatestCrashId() {
        Cursor cursor = queryRows(
                "t_cr", new String[]{"_id", "_inst", "_up", "_data"},
                null, null, null, null, "_id DESC", "1");
        // Rows are ordered by descending id, so the limit of one yields the row with the highest id.
        // The method returns 0 when there is no row or the row cannot be read.
        if (cursor != null && cursor.moveToNext()) {
            CrashRecord crashRecord = toCrashRecord(cursor);
            cursor.close();
            if (crashRecord != null) return crashRecord.id;
        }
        // Closes the cursor when moveToNext found no row; after the branch above it is already
        // closed, and isClosed stops a second close.
        if (cursor != null && !cursor.isClosed()) cursor.close();
        return 0L;
    }

    /**
     * Returns the agree value of the first row with id 2, which setReadLogsPermission writes as 1
     * or 0, or -1 when there is no row or the read fails.
     */
    public final int getReadLogsPermission() {
        try {
            List list = queryPermissions(2);
            if (list == null) {
                return -1;
            }
            // The loop never runs twice: it returns on the first element.
            Iterator i = list.iterator();
            while (i.hasNext()) {
                return ((PermissionRecord) i.next()).agree;
            }
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) {
                t.printStackTrace();
            }
        }
        return -1;
    }
    
    /**
     * Same lookup as getReadLogsPermission, for the row with id 1 that setInternetPermission
     * writes.
     */
    public final int getInternetPermission() {
        try {
            List list = queryPermissions(1);
            if (list == null) return -1;
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                PermissionRecord permissionRecord = (PermissionRecord) iterator.next();
                return permissionRecord.agree;
            }
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) t.printStackTrace();
        }
        return -1;
    }
    
    public final String getAppVersion() {
        return readConfigString(4);
    }

    /**
     * Returns the first non-null value among rows with this id, decoded with the platform default
     * charset, the same one saveConfig encodes with. An empty string stands for no row, only null
     * values, or a failure, so a stored empty string cannot be told from a missing one.
     */
    public final String readConfigString(int id) {
        try {
            List entries = queryConfigEntries(id);
            if (entries == null) return "";
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                ConfigEntry entry = (ConfigEntry) iterator.next();
                byte[] value = entry.value;
                if (value != null) return new String(entry.value);
            }
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) t.printStackTrace();
        }
        return "";
    }

    public final String getUserData() {
        return readConfigString(5);
    }
    
    public final String getCrashUuid() {
        return readConfigString(6);
    }
    
    public final String getCrashType() {
        return readConfigString(7);
    }
    
    /**
     * An unset value counts as foreground; once a value exists only the exact string "1" is true,
     * so "0" or anything else is false.
     */
    public final boolean isAppForeground() {
        String str = readConfigString(558);
        if (!str.isEmpty()) return str.equals("1");
        return true;
    }
    
    public final String getSessionId() {
        return readConfigString(556);
    }
    
    /**
     * Unlike isAppForeground, an unset value here defaults to false.
     */
    public final boolean isCrashCallbackFinished() {
        String str = readConfigString(9);
        if (!str.isEmpty()) {
            return str.equals("1");
        }
        return false;
    }
    
    /**
     * A missing value, or one Long.parseLong rejects such as "abc", gives 0.
     */
    public final long getSdkInitTime() {
        String str = readConfigString(1);
        if (!str.isEmpty()) {
            try {
                return Long.parseLong(str);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return 0L;
    }
    
    public final String getGameId() {
        return readConfigString(10);
    }
    
    /**
     * Same rule with Integer.parseInt; a stored value above Integer.MAX_VALUE fails to parse and
     * gives 0.
     */
    public final int getSceneTag() {
        String str = readConfigString(3);
        if (!str.isEmpty()) {
            try {
                return Integer.parseInt(str);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return 0;
    }
    
    public final long getCrashTime() {
        String str = readConfigString(8);
        if (!str.isEmpty()) {
            try {
                return Long.parseLong(str);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return 0L;
    }
    
    public final long getCounter() {
        String str = readConfigString(557);
        if (!str.isEmpty()) {
            try {
                return Long.parseLong(str);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return 0L;
    }
    
    public final String getUserId() {
        return readConfigString(2);
    }

    /**
     * Deleting first removes every earlier row with this id, so after a successful save the new
     * value is the only one readConfigString can find.
     */
    public final void setAppForeground(boolean foreground) {
        String str = foreground ? "1" : "0";
        deleteConfigEntries(558);
        saveConfig(558, str);
    }

    /**
     * Writes without deleting first, unlike the other setters, so an existing row with id 556 is
     * left to the replace in saveConfigEntry.
     */
    public final void setSessionId(String sessionId) {
        saveConfig(556, sessionId);
    }
    
    // Config values are rows of t_cf under the key "app_conf", identified by a fixed id
    public final void saveConfig(int key, String value) {
        try {
            ConfigEntry entry = new ConfigEntry();
            entry.id = key;
            entry.key = "app_conf";
            // A null value throws here and is caught below, so nothing is written; getBytes uses
            // the platform default charset.
            entry.value = value.getBytes();
            saveConfigEntry(entry);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * On success entry.id is overwritten with the row id that replace returns; a failed replace,
     * which returns -1, leaves it unchanged.
     */
    public final synchronized void saveConfigEntry(ConfigEntry entry) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) {
                ContentValues values = toContentValues(entry);
                if (values != null) {
                    long rowId = db.replace("t_cf", "_id", values);
                    if (rowId >= 0L) entry.id = rowId;
                }
            }
        } catch (Throwable t) {
            if (!LogUtil.logThrowable(t)) t.printStackTrace();
        }
    }

    public final void setCrashCallbackFinished(boolean finished) {
        String str = finished ? "1" : "0";
        deleteConfigEntries(9);
        saveConfig(9, str);
    }
    
    public final void setGameId(String gameId) {
        deleteConfigEntries(10);
        saveConfig(10, gameId);
    }

    public final void setCrashType(String crashType) {
        deleteConfigEntries(7);
        saveConfig(7, crashType);
    }

    public final void setAppVersion(String appVersion) {
        deleteConfigEntries(4);
        saveConfig(4, appVersion);
    }
    
    public final void setSdkInitTime(long sdkInitTime) {
        deleteConfigEntries(1);
        saveConfig(1, String.valueOf(sdkInitTime));
    }  
    
    /**
     * Removes every t_cf row with this id, whatever its _key column holds.
     */
    public final synchronized void deleteConfigEntries(int key) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) db.delete("t_cf", "_id = " + key, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void setCrashUuid(String crashUuid) {
        deleteConfigEntries(6);
        saveConfig(6, crashUuid);
    }
    
    public final void setCrashTime(long crashTime) {
        deleteConfigEntries(8);
        saveConfig(8, String.valueOf(crashTime));
    }
    
    public final void setCounter(long value) {
        deleteConfigEntries(557);
        saveConfig(557, String.valueOf(value));
    }
    
    public final void setUserData(String json) {
        deleteConfigEntries(5);
        saveConfig(5, json);
    }
    
    public final void setUserId(String userId) {
        deleteConfigEntries(2);
        saveConfig(2, userId);
    }

    public final void setSceneTag(int sceneTag) {
        deleteConfigEntries(3);
        saveConfig(3, String.valueOf(sceneTag));
    }

    /**
     * Returns null, not an empty list, when nothing readable matches or an error occurs, so
     * callers test for null; rows that fail to map are skipped, not deleted.
     */
    public final synchronized List queryConfigEntries(int id) {
        Cursor cursor = null;
        List list = null;
        
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db == null) return null;
            cursor = db.query("t_cf", null, "_id = " + String.valueOf(id), null, null, null,
                    null);
            if (cursor == null) return null;
            ArrayList tempList = new ArrayList();
            while (cursor.moveToNext()) {
                ConfigEntry entry = toConfigEntry(cursor);
                if (entry != null) {
                    tempList.add(entry);
                }
            }
            cursor.close();
            if (tempList.isEmpty()) return null;
            list = tempList;
        } catch (Throwable throwable) {
            if (cursor != null) cursor.close();
            return null;
        }
        return list;
    }
    
    private static PermissionRecord toPermissionRecord(Cursor cursor) {
        if (cursor == null) return null;
        try {
            PermissionRecord permissionRecord = new PermissionRecord();
            permissionRecord.id = cursor.getLong(cursor.getColumnIndex("_id"));
            permissionRecord.permission = cursor.getString(cursor.getColumnIndex("_perm"));
            permissionRecord.agree = cursor.getInt(cursor.getColumnIndex("_agree"));
            return permissionRecord;
        } catch (Throwable t) {
            if (LogUtil.logThrowable(t)) return null;
            t.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns null for a null record or an empty permission name, and savePermission then returns
     * false without writing.
     */
    private static ContentValues toContentValues(PermissionRecord record) {
        if (record == null || CommonUtils.isEmpty(record.permission)) return null;
        try {
            ContentValues values = new ContentValues();
            if (record.id > 0) values.put("_id", record.id);
            values.put("_perm", record.permission);
            if (record.permission == null) return values;
            values.put("_agree", record.agree);
            return values;
        } catch (Throwable t) {
            if (!LogUtil.logThrowable(t)) t.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns true only when replace gives a non-negative row id, which is also copied into the
     * record's id.
     */
    public final synchronized boolean savePermission(PermissionRecord permissionRecord) {
        boolean res = false;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) {
                ContentValues values = toContentValues(permissionRecord);
                if (values != null) {
                    long rowId = db.replace("t_pm", "_id", values);
                    if (rowId >= 0) {
                        LogUtil.info("[Database] insert %s success.", "t_pm");
                        permissionRecord.id = rowId;
                        res = true;
                    }
                }
            }
        } catch (Throwable t) {
            if (!LogUtil.logThrowable(t)) t.printStackTrace();
        }
        return res;
    }

    public final synchronized void deletePermissions(int id) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db != null) db.delete("t_pm", "_id = " + id, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Works like queryConfigEntries on t_pm: null when nothing readable matches or on error, and
     * unreadable rows are skipped.
     */
    public final synchronized List queryPermissions(int id) {
        Cursor cursor = null;
        List list = null;

        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (db == null) return null;
            cursor = db.query("t_pm", null, "_id = " + String.valueOf(id), null, null, null,
                    null);
            if (cursor == null) return null;
            ArrayList tempList = new ArrayList();
            while (cursor.moveToNext()) {
                PermissionRecord record = toPermissionRecord(cursor);
                if (record != null) {
                    tempList.add(record);
                }
            }
            cursor.close();
            if (tempList.isEmpty()) return null;
            list = tempList;
        } catch (Throwable throwable) {
            if (cursor != null) cursor.close();
            return null;
        }
        return list;
    }
    
    /**
     * Id 1 is fixed for INTERNET and read back by getInternetPermission; the flag is stored as 1
     * or 0, and deleting first leaves only the new row.
     */
    public final void setInternetPermission(boolean agreed) {
        try {
            deletePermissions(1);
            PermissionRecord permissionRecord = new PermissionRecord();
            permissionRecord.id = 1;
            permissionRecord.permission = "INTERNET";
            permissionRecord.agree = agreed ? 1 : 0;
            savePermission(permissionRecord);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * Id 2 is fixed for READ_LOGS and read back by getReadLogsPermission, stored the same way as
     * the internet flag.
     */
    public final void setReadLogsPermission(boolean agreed) {
        try {
            deletePermissions(2);
            PermissionRecord record = new PermissionRecord();
            record.id = 2;
            record.permission = "READ_LOGS";
            record.agree = agreed ? 1 : 0;
            savePermission(record);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
