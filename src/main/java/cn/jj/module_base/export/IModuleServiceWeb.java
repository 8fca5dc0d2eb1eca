/*
 * Declares the web module: single sign-on URLs, cookie creation and syncing, web activities and
 * fragments, web dialogs, timestamps, HTTP requests and the JavaScript bridge. Message ids and
 * result types are read through int getters such as getMsgLoadUrl and getTypeSuccess rather than
 * constants, so their values stay with the implementation. Cookies flow as BaseCookie: initCookie
 * builds one, and syncCookie or syncNoLoginCookie take one.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.jj.module_base.base.BaseCookie;
import cn.jj.module_base.service.IModuleService;
import cn.jj.common.base.CommonCallback;

public interface IModuleServiceWeb extends IModuleService {
	// WebSdk
	boolean needSSO(String gourl);
	void removePorcessNativeDialog(int index);
	boolean isGettingCookie();
	String getGoUrl(String gameurl);
	void closeWebActivity();
	void onReceiveWebFragmentMsg(Fragment fragment, int what, String param);
	void notifyWebViewInfo(String param);
	String getSSOUrl(String goUrl);
	void updatePorcessNativeDialog(String param);
	void onBackPressed(Fragment fragment);
	boolean isShare(String url);
	void notifyWebViewShareResult(int call, String param);
	String getTimeStamp(String key);
	void openNewWebActivity(String param);
	/**
	 * appId, loginMode and promoterId are passed as Strings, not ints.
	 */
	BaseCookie initCookie(String appId, String loginMode, String promoterId, String timeStamp, String mobKey);
	/**
	 * Takes the url and an int handle cb, as getCookieAndTodo does, and both return void.
	 */
	void getCookieForWebView(String url, int cb);
	void updateFragmentWeb(String param);
	void notifyWebViewToken(String data);
	boolean isGetCookie();
	void resetCookie(boolean allSession);
	boolean isWebRunning();
	/**
	 * Both arguments are Strings, so swapping loginUrl and url still compiles.
	 */
	void startLoginWebAndLoadWeb(String loginUrl, String url);
	Activity getTopWebActivity();
	void resetTimeStamp(String key);
	void getCookieAndTodo(String url, int cb);
	void uploadImg(String url);
	int getMsgNetWorkDialog();
	String getMd5TimeStr(String key);
	int getMsgGetCookieLoadUrl();
	Dialog createCommonDialog(Context context, int type, CommonCallback cb);
	/**
	 * Returns void, so the response cannot come back as a value; callback is its int handle.
	 */
	void startHttpRequest(String json, int callback);
	void notifyWebViewNoInterface(String param);
	void showPorcessCustomDialog(String json, int index);
	void showWebActivity(String json, int blockGesture);
	int getTypeSetPage();
	int getTypeSuccess();
	int getOrientation(String param);
	void addJavascriptInterface(WebView webView, Handler handler);
	void onFragmentActivityResult(Fragment fragment, int requestCode, int resultCode);
	int getMsgDisabledWebScroll();
	void initFragmentWeb(String json, int tab);
	double getScale(String param);
	int getMsgOnbackPressed();
	int getMsgShareJson();
	int getMsgSetTitle();
	int getMsgSetBgColor();
	int getMsgHideBack();
	int getTypeFail();
	boolean isSupportShare();
	int getMsgCall();
	int getMsgLoadUrl();
	boolean isWebFragment(Fragment fragment);
	int getMsgGotoLobby();
	String getAppId(String packageName);
	/**
	 * Returns an int, while initCookie takes loginMode as a String. Passing this result there
	 * needs a conversion such as String.valueOf, which turns 2 into "2".
	 */
	int getLoginMode(String url);
	int getPromoterID(String param);
	Class<?> getFragment();
	int getMsgSetTitleColor();
	int getMsgLoginLoadWeb();
	int getMsgSyncCookieLoadUrl();
	int getTypeUserEvent();
	/**
	 * Both sync methods take a Context, a channel info String and the BaseCookie, and differ only
	 * by name.
	 */
	void syncNoLoginCookie(Context context, String channelinfo, BaseCookie sessionCookie);
	void syncCookie(Context context, String channelinfo, BaseCookie sessionCookie);
}
