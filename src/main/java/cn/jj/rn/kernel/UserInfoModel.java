package cn.jj.rn.kernel;

/**
 * Handle to a user's info in the IM kernel (id, nickname, avatar); swigCPtr is its address.
 */
public class UserInfoModel {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UserInfoModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public UserInfoModel() {
    this(DolphinCoreJNI.new_UserInfoModel(), true);
  }

  public static long getCPtr(UserInfoModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void setID(long value) {
    DolphinCoreJNI.UserInfoModel_ID_set(swigCPtr, this, value);
  }

  public long getID() {
    return DolphinCoreJNI.UserInfoModel_ID_get(swigCPtr, this);
  }

  public void setNickName(JJString value) {
    DolphinCoreJNI.UserInfoModel_NickName_set(swigCPtr, this, JJString.getCPtr(value), value);
  }

  public JJString getNickName() {
    long cPtr = DolphinCoreJNI.UserInfoModel_NickName_get(swigCPtr, this);
    return (cPtr == 0) ? null : new JJString(cPtr, false);
  }

  public long getAvatar() {
    return DolphinCoreJNI.UserInfoModel_Avatar_get(swigCPtr, this);
  }

  public int getExtraInfo2() {
    return DolphinCoreJNI.UserInfoModel_ExtraInfo2_get(swigCPtr, this);
  }
}
