/*
 * Wraps a native CommonFdcMsg through a pointer held as a long, and every getter and setter
 * forwards to DolphinCoreJNI with that pointer. Objects built with the no-argument constructor own
 * their native memory, while wrappers built from an existing pointer own it only if told to.
 * delete releases owned memory once and zeroes the pointer, which makes later calls, including the
 * one from finalize, do nothing.
 */
package cn.jj.rn.kernel;

public class CommonFdcMsg {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public CommonFdcMsg(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so native code sees a null pointer.
   */
  public static long getCPtr(CommonFdcMsg obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized against a concurrent finalize; the ownership flag is cleared before the native
   * delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DolphinCoreJNI.delete_CommonFdcMsg(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The numeric fields here are Java longs, unlike the int fields of DeleteSnsModel.
   */
  public void setErrorCode(long value) {
    DolphinCoreJNI.CommonFdcMsg_errorCode_set(swigCPtr, this, value);
  }

  public long getErrorCode() {
    return DolphinCoreJNI.CommonFdcMsg_errorCode_get(swigCPtr, this);
  }

  public void setCid(long value) {
    DolphinCoreJNI.CommonFdcMsg_cid_set(swigCPtr, this, value);
  }

  public long getCid() {
    return DolphinCoreJNI.CommonFdcMsg_cid_get(swigCPtr, this);
  }

  public void setTid(long value) {
    DolphinCoreJNI.CommonFdcMsg_tid_set(swigCPtr, this, value);
  }

  public long getTid() {
    return DolphinCoreJNI.CommonFdcMsg_tid_get(swigCPtr, this);
  }

  public void setPid(long value) {
    DolphinCoreJNI.CommonFdcMsg_pid_set(swigCPtr, this, value);
  }

  public long getPid() {
    return DolphinCoreJNI.CommonFdcMsg_pid_get(swigCPtr, this);
  }

  public void setUid(long value) {
    DolphinCoreJNI.CommonFdcMsg_uid_set(swigCPtr, this, value);
  }

  public long getUid() {
    return DolphinCoreJNI.CommonFdcMsg_uid_get(swigCPtr, this);
  }

  public void setFdcType(int value) {
    DolphinCoreJNI.CommonFdcMsg_fdcType_set(swigCPtr, this, value);
  }

  public int getFdcType() {
    return DolphinCoreJNI.CommonFdcMsg_fdcType_get(swigCPtr, this);
  }

  /**
   * Strings cross as plain Java strings here, not as JJString wrappers.
   */
  public void setResponseJson(String value) {
    DolphinCoreJNI.CommonFdcMsg_responseJson_set(swigCPtr, this, value);
  }

  public String getResponseJson() {
    return DolphinCoreJNI.CommonFdcMsg_responseJson_get(swigCPtr, this);
  }

  public CommonFdcMsg() {
    this(DolphinCoreJNI.new_CommonFdcMsg(), true);
  }

}
