package cn.jj.reyun;

/**
 * code is the HTTP status and context is the response body text.
 */
public interface HttpCallBack {
	void onSuccess(String url, int code, String context);
	void onError(String url, int code, String context);
}
