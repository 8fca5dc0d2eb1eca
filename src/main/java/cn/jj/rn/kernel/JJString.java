package cn.jj.rn.kernel;

/**
 * Handle to the IM kernel's string; swigCPtr is its address.
 */
public class JJString {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public JJString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public JJString(String value) {
    this(DolphinCoreJNI.new_JJString(value), true);
  }

  public static long getCPtr(JJString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String getString() {
    return DolphinCoreJNI.JJString_getString(swigCPtr, this);
  }
}
