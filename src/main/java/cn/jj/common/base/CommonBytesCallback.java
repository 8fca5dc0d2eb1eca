package cn.jj.common.base;

/**
 * 通用的读取文件接口回调
 */
public interface CommonBytesCallback {
	
	/**
	 * 接口回调方法
	 * 
	 * @param data     读取到的数据
	 * @param success  是否成功
	 */
	void execute(byte[] data, boolean success);
}
