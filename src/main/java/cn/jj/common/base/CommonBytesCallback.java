package cn.jj.common.base;

/**
 * 通用的读取文件接口回调
 */
public interface CommonBytesCallback {
	
	/**
	 * 接口回调方法
	 * 
	 * @param data     读取到的数据
	 * @param fromUnity 是否来自 Unity（false 为 Jlicht）
	 */
	void execute(byte[] data, boolean fromUnity);
}
