/*
 * Native-backed settings object whose values live only in native memory behind a long pointer.
 * Every accessor forwards the pointer and this to DolphinCoreJNI. String-like fields are JJString
 * wrappers: setters pass the wrapper's pointer and the object itself, and getters wrap the
 * returned pointer without taking ownership. Ownership and release follow the same pattern as the
 * other kernel models: delete frees owned memory once and zeroes the pointer.
 */
package cn.jj.rn.kernel;

public class CoreInitModel {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public CoreInitModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null yields pointer 0.
   */
  public static long getCPtr(CoreInitModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Safe to call repeatedly: the first call frees owned memory and zeroes the pointer, and later
   * calls find 0 and return.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DolphinCoreJNI.delete_CoreInitModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUserID(long value) {
    DolphinCoreJNI.CoreInitModel_UserID_set(swigCPtr, this, value);
  }

  public long getUserID() {
    return DolphinCoreJNI.CoreInitModel_UserID_get(swigCPtr, this);
  }

  /**
   * Sends the JJString's native pointer, or 0 when value is null, together with the object itself.
   */
  public void setUserNick(JJString value) {
    DolphinCoreJNI.CoreInitModel_UserNick_set(swigCPtr, this, JJString.getCPtr(value), value);
  }

  public JJString getUserNick() {
    long cPtr = DolphinCoreJNI.CoreInitModel_UserNick_get(swigCPtr, this);
    // The wrapper is non-owning, so deleting it leaves the native string alone; returns null for a
    // 0 pointer.
    return (cPtr == 0) ? null : new JJString(cPtr, false);
  }

  public void setDBFilePath(JJString value) {
    DolphinCoreJNI.CoreInitModel_DBFilePath_set(swigCPtr, this, JJString.getCPtr(value), value);
  }

  public JJString getDBFilePath() {
    long cPtr = DolphinCoreJNI.CoreInitModel_DBFilePath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new JJString(cPtr, false);
  }

  public void setLogFilePath(JJString value) {
    DolphinCoreJNI.CoreInitModel_LogFilePath_set(swigCPtr, this, JJString.getCPtr(value), value);
  }

  public JJString getLogFilePath() {
    long cPtr = DolphinCoreJNI.CoreInitModel_LogFilePath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new JJString(cPtr, false);
  }

  /**
   * Level and option are forwarded as raw longs with no range check on the Java side.
   */
  public void setLogLevel(long value) {
    DolphinCoreJNI.CoreInitModel_LogLevel_set(swigCPtr, this, value);
  }

  public long getLogLevel() {
    return DolphinCoreJNI.CoreInitModel_LogLevel_get(swigCPtr, this);
  }

  public void setLogOption(long value) {
    DolphinCoreJNI.CoreInitModel_LogOption_set(swigCPtr, this, value);
  }

  public long getLogOption() {
    return DolphinCoreJNI.CoreInitModel_LogOption_get(swigCPtr, this);
  }

  public void setServerUrlsFilePath(JJString value) {
    DolphinCoreJNI.CoreInitModel_ServerUrlsFilePath_set(swigCPtr, this, JJString.getCPtr(value), value);
  }

  public JJString getServerUrlsFilePath() {
    long cPtr = DolphinCoreJNI.CoreInitModel_ServerUrlsFilePath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new JJString(cPtr, false);
  }

  /**
   * Stored natively as a boolean.
   */
  public void setIsOpenLog(boolean value) {
    DolphinCoreJNI.CoreInitModel_isOpenLog_set(swigCPtr, this, value);
  }

  public boolean getIsOpenLog() {
    return DolphinCoreJNI.CoreInitModel_isOpenLog_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native object that this wrapper owns and frees in delete.
   */
  public CoreInitModel() {
    this(DolphinCoreJNI.new_CoreInitModel(), true);
  }

}
