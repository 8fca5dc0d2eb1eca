package cn.jj.LogPicker.util;

/**
 * JJHttp 请求结果的回调：成功时带返回内容，失败（网络错误或错误状态码）时无参数。
 */
public interface JJHttpCallback {
	void onSuccess(String data);

	void onError();
}
