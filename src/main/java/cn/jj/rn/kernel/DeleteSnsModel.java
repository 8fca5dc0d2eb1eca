/*
 * Wraps a native DeleteSnsModel through a long pointer, forwarding each getter and setter to
 * DolphinCoreJNI. Its numeric fields are ints, and its uid list is an unsignedIntVector passed by
 * pointer. A model made with the no-argument constructor owns its native memory and frees it in
 * delete or finalize.
 */
package cn.jj.rn.kernel;

public class DeleteSnsModel {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public DeleteSnsModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives 0 for null.
   */
  public static long getCPtr(DeleteSnsModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees owned memory at most once, then zeroes the pointer so later calls return at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DolphinCoreJNI.delete_DeleteSnsModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIsSuccess(int value) {
    DolphinCoreJNI.DeleteSnsModel_isSuccess_set(swigCPtr, this, value);
  }

  public int getIsSuccess() {
    return DolphinCoreJNI.DeleteSnsModel_isSuccess_get(swigCPtr, this);
  }

  public void setCid(int value) {
    DolphinCoreJNI.DeleteSnsModel_cid_set(swigCPtr, this, value);
  }

  public int getCid() {
    return DolphinCoreJNI.DeleteSnsModel_cid_get(swigCPtr, this);
  }

  public void setTid(int value) {
    DolphinCoreJNI.DeleteSnsModel_tid_set(swigCPtr, this, value);
  }

  public int getTid() {
    return DolphinCoreJNI.DeleteSnsModel_tid_get(swigCPtr, this);
  }

  public void setPid(int value) {
    DolphinCoreJNI.DeleteSnsModel_pid_set(swigCPtr, this, value);
  }

  public int getPid() {
    return DolphinCoreJNI.DeleteSnsModel_pid_get(swigCPtr, this);
  }

  public void setUids(unsignedIntVector value) {
    // Passes the vector's pointer, or 0 for null, together with the vector object.
    DolphinCoreJNI.DeleteSnsModel_uids_set(swigCPtr, this, unsignedIntVector.getCPtr(value), value);
  }

  public unsignedIntVector getUids() {
    long cPtr = DolphinCoreJNI.DeleteSnsModel_uids_get(swigCPtr, this);
    // Returns a non-owning wrapper, whose delete frees nothing, or null when native gives 0.
    return (cPtr == 0) ? null : new unsignedIntVector(cPtr, false);
  }

  /**
   * Allocates a native object owned by this wrapper.
   */
  public DeleteSnsModel() {
    this(DolphinCoreJNI.new_DeleteSnsModel(), true);
  }

}
