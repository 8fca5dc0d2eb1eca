package cn.jj.reyun;

/**
 * code is the HTTP status and body is the response body text.
 */
public interface HttpCallBack {
	void onSuccess(String url, int code, String body);
	void onError(String url, int code, String body);
}
