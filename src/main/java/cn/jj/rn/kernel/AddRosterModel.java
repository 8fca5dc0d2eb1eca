/*
 * Java wrapper over a native AddRosterModel, reached through DolphinCoreJNI by a raw pointer
 * stored as a long. Every accessor passes that pointer and this to a native getter or setter, so
 * no field values live on the Java side. The no-argument constructor allocates a native object and
 * owns it. The two-argument constructor wraps an existing pointer with the ownership it is given.
 */
package cn.jj.rn.kernel;

public class AddRosterModel {
  /**
   * Address of the native object, or 0 once deleted; transient keeps it out of serialization.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object.
   */
  public transient boolean swigCMemOwn;

  public AddRosterModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AddRosterModel obj) {
    // Maps null to 0 so a null model can be handed to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized so delete and finalize cannot free the same pointer twice. Ownership is cleared
   * before the native free, and the pointer is then zeroed, so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DolphinCoreJNI.delete_AddRosterModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setInviteeInfo(UserInfoModel value) {
    // Passes the Java object alongside its pointer, which keeps it reachable for the duration of
    // the native call.
    DolphinCoreJNI.AddRosterModel_InviteeInfo_set(swigCPtr, this, UserInfoModel.getCPtr(value), value);
  }

  public UserInfoModel getInviteeInfo() {
    long cPtr = DolphinCoreJNI.AddRosterModel_InviteeInfo_get(swigCPtr, this);
    // The returned wrapper is created without ownership, so its delete frees nothing; null when
    // native returns 0.
    return (cPtr == 0) ? null : new UserInfoModel(cPtr, false);
  }

  public void setAdditionalText(JJString value) {
    DolphinCoreJNI.AddRosterModel_AdditionalText_set(swigCPtr, this, JJString.getCPtr(value), value);
  }

  public JJString getAdditionalText() {
    long cPtr = DolphinCoreJNI.AddRosterModel_AdditionalText_get(swigCPtr, this);
    return (cPtr == 0) ? null : new JJString(cPtr, false);
  }

  public void setSendTime(long value) {
    DolphinCoreJNI.AddRosterModel_SendTime_set(swigCPtr, this, value);
  }

  public long getSendTime() {
    return DolphinCoreJNI.AddRosterModel_SendTime_get(swigCPtr, this);
  }

  public void setFrom(int value) {
    DolphinCoreJNI.AddRosterModel_from_set(swigCPtr, this, value);
  }

  public int getFrom() {
    return DolphinCoreJNI.AddRosterModel_from_get(swigCPtr, this);
  }

  public void setType(int value) {
    DolphinCoreJNI.AddRosterModel_Type_set(swigCPtr, this, value);
  }

  public int getType() {
    return DolphinCoreJNI.AddRosterModel_Type_get(swigCPtr, this);
  }

  public void setIsOfflineMsg(boolean value) {
    DolphinCoreJNI.AddRosterModel_isOfflineMsg_set(swigCPtr, this, value);
  }

  public boolean getIsOfflineMsg() {
    return DolphinCoreJNI.AddRosterModel_isOfflineMsg_get(swigCPtr, this);
  }

  public void setErrorCode(int value) {
    DolphinCoreJNI.AddRosterModel_errorCode_set(swigCPtr, this, value);
  }

  public int getErrorCode() {
    return DolphinCoreJNI.AddRosterModel_errorCode_get(swigCPtr, this);
  }

  public AddRosterModel() {
    this(DolphinCoreJNI.new_AddRosterModel(), true);
  }

}
