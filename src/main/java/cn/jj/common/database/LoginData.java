/*
 * Holds a name and password pair that toMap exposes as an ordered two-entry map. It repeats the
 * timestamp keys and login-type codes declared in AllData, with identical values.
 */
package cn.jj.common.database;

import java.util.LinkedHashMap;

public class LoginData {
    private static final String TAG = "LoginData";

    public String name;
    public String password;

    public LoginData(String name, String password){
        this.name = name;
        this.password = password;
    }


    /**
     * Entries come out in order "name", then "password"; a null field becomes a null map value
     * rather than being skipped.
     */
    public LinkedHashMap<String, String> toMap()
    {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("name", name);
        map.put("password", password);
        return map;
    }


    public static final String TIMESTAMP = "jj_timestamp";
    public static final String LAST_LOGIN = "jj_lastLoginName";
    public static final String LAST_TIMESTAMP = "jj_lasttimestamp";

    public static final int LOGIN_TYPE_NONE = 1;
    public static final int LOGIN_TYPE_JJ = 2;
    public static final int LOGIN_TYPE_NOREG = 3;
    public static final int LOGIN_TYPE_RANDOM_PWD = 4;
}
