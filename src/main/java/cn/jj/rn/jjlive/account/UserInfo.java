/*
 * Process-wide holder for the current user's uid, nickname, token and screen orientation, reached
 * through a lazily created singleton. The private constructor means getmInstance is the only way
 * to get an instance. Values stay null, or 0 for orientation, until a setter stores them.
 */
package cn.jj.rn.jjlive.account;

public class UserInfo {


    private UserInfo() {

    }

    private static UserInfo mInstance;

    public static UserInfo getmInstance() {

        // Creates the single instance on first use; later calls return that same object.
        if (null == mInstance) {

            mInstance = new UserInfo();
        }

        return mInstance;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public String getUserNickaname() {
        return mUserNickaname;
    }

    public void setUserNickaname(String userNickaname) {
        this.mUserNickaname = userNickaname;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    private int mOrientation;

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    private String mUid;
    private String mUserNickaname;

    private String mToken;
}
