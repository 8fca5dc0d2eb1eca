/*
 * Pairs one string key with one string value, which toMap turns into an ordered two-entry map. It
 * also holds shared constants: storage key names, the login-type codes 1 to 4, field names for
 * device and encoding values, a speccode prefix, two data-category names and two counts.
 */
package cn.jj.common.database;

import java.util.LinkedHashMap;

public class AllData {
    public String key;
    public String value;


    public AllData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * LinkedHashMap keeps insertion order, so iteration always yields "key" first and "value"
     * second; null fields are stored as null values.
     */
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("key", key);
        map.put("value", value);
        return map;
    }

    public static final String TIMESTAMP = "jj_timestamp";
    public static final String LAST_LOGIN = "jj_lastLoginName";
    public static final String LAST_TIMESTAMP = "jj_lasttimestamp";

    public static final int LOGIN_TYPE_NONE = 1;
    public static final int LOGIN_TYPE_JJ = 2;
    public static final int LOGIN_TYPE_NOREG = 3;
    public static final int LOGIN_TYPE_RANDOM_PWD = 4;

    public static final String ENCODE = "encode";

    public static final String MAC = "mac";

    public static final String IMEI = "imei";

    public static final String SPECCODE = "speccode";

    public static final String COUNT = "count";


    public static final String SPECCODE_PREFIX = "JJ002_Android";

    public static final String LOGINDATA = "logindata";
    public static final String LOCALDATA = "localdata";
    public static final int DATACOUNT = 2;
    public static final int LOCALDATACOUNT = 3;
}
