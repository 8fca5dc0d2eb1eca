/*
 * Holds, in static fields, the previous run's stored values and the markers of its last crash,
 * reads them from DataStore, and writes the current run's values back. loadState is called from
 * the CrashInfo constructor; flushState reads the CrashInfo singleton through peekInstance, so
 * that instance must exist before its task runs. recordCrash stores a new crash's time, id and
 * type, and getCrashJson builds and caches a JSON summary of the loaded crash fields.
 */
package com.rallevia;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashState {
    public static String savedLastTag = "";
    public static String savedVersion = "";
    public static String savedUserId = "";
    public static long savedSdkInitTime = 0;
    public static String savedCustomFields = "";
    public static boolean savedIsForeground = true;
    public static String crashTypeName = "";
    public static long crashTimeMs = 0;
    public static int savedSceneTag = 0;
    public static String crashUuidPrefix = "";
    public static String crashUuidSuffix = "";
    public static String crashJson = "";
    public static boolean finishCrashCallback = false;

    public static void loadState()
    {
        // A non-zero savedSdkInitTime marks the state as loaded, so later calls do nothing.
        // If the stored timestamp is 0, every call reloads.
        if(savedSdkInitTime == 0) {
            // 从存储中读取上次保存的状态
            DataStore datastore = DataStore.getInstance();
            savedSceneTag = datastore.getSceneTag();
            savedUserId = datastore.getUserId();
            savedSdkInitTime = datastore.getSdkInitTime();
            savedVersion = datastore.getAppVersion();
            savedIsForeground = datastore.isAppForeground();
            savedCustomFields = datastore.getUserData();
            crashUuidPrefix = datastore.getCrashUuid();
            crashTypeName = datastore.getCrashType();
            crashTimeMs = datastore.getCrashTime();
            finishCrashCallback = datastore.isCrashCallbackFinished();
            savedLastTag = datastore.getGameId();
        }
    }

    public static void recordCrash(int crashType, long crashTime, String crashUuid)
    {
        String crashTypeName;
        DataStore datastore = DataStore.getInstance();
        datastore.setCrashTime(crashTime);
        // The time is written in every case; an empty id leaves the stored id unchanged.
        if (!crashUuid.isEmpty()) {
            datastore.setCrashUuid(crashUuid);
        }
        // Codes 0, 2 and 4 map to JavaCrash, NativeCrash and ANR; any other code returns here with
        // time and id already stored but no type.
        switch (crashType)
        {

            case 0:
                crashTypeName = "JavaCrash";
                break;
            case 2:
                crashTypeName = "NativeCrash";
                break;
            case 4:
                crashTypeName = "ANR";
                break;
            default:
                return;
        }
        datastore.setCrashType(crashTypeName);
    }

    public static void flushState() {
        // The whole flush runs later on TaskExecutor; each value is written only if it differs
        // from what loadState read, keeping DataStore writes to changed fields.
        TaskExecutor.getInstance().execute(() -> {
            DataStore datastore = DataStore.getInstance();
            CrashInfo crashinfo = CrashInfo.peekInstance();

            datastore.setSdkInitTime(CrashInfo.processStartTime);
            String version = crashinfo.versionName;
            if(!savedVersion.equals(version)) {
                datastore.setAppVersion(version);
            }
            String userId = crashinfo.getUserId();
            if(!savedUserId.equals(userId)) {
                datastore.setUserId(userId);
            }
            String gameId = crashinfo.gameId;
            if(!savedLastTag.equals(gameId)) {
                datastore.setGameId(gameId);
            }
            // Resets the foreground flag to true and clears the loaded crash id, type, callback
            // flag and time, so a later loadState no longer sees that crash.
            if(!savedIsForeground) {
                datastore.setAppForeground(true);
            }
            if(!crashUuidPrefix.isEmpty()) {
                datastore.setCrashUuid("");
            }
            if(!crashTypeName.isEmpty()) {
                datastore.setCrashType("");
            }
            if (finishCrashCallback) {
                datastore.setCrashCallbackFinished(false);
            }
            if (crashTimeMs > 0) {
                datastore.setCrashTime(0);
            }
            // Written only when non-empty, so an emptied map leaves the last stored JSON in place.
            final Map<String, String> datas = CrashInfo.userData;
            if(!datas.isEmpty())
            {
                JSONObject json = new JSONObject(datas);
                String userDataStr = json.toString();
                DataStore.getInstance().setUserData(userDataStr);
            }
        });
    }

    public static String getCrashJson()
    {
        // Built on the first call from the fields loadState filled, then reused, so later changes
        // to them are not reflected. The id joins prefix and suffix, e.g. "abc" and "-1" give
        // "abc-1".
        if (crashJson.isEmpty())
        {
            JSONObject json = new JSONObject();
            try {
                json.put("type", crashTypeName);
                json.put("crashUuid", crashUuidPrefix + crashUuidSuffix);
                json.put("crashTime", crashTimeMs);
                json.put("finishCrashCallback", finishCrashCallback);
                crashJson = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return crashJson;
    }
}
