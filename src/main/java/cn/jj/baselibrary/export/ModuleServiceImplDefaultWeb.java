/*
 * Implements IModuleServiceWeb with methods that hold no state and have no side effects. String
 * getters return null, numeric getters return 0, boolean queries return false, and the Dialog,
 * BaseCookie, Activity and Class getters return null; void methods ignore their arguments. Because
 * every getMsg and getType method returns the same 0, the message and result type codes obtained
 * from this object cannot be told apart.
 */
package cn.jj.baselibrary.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.jj.baselibrary.base.BaseCookie;
import cn.jj.commonlibrary.base.CommonCallback;

public class ModuleServiceImplDefaultWeb implements IModuleServiceWeb {
    /**
     * Returns false for every call, independent of any URL or cookie method having been called
     * first.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    /**
     * The URL is neither parsed nor echoed back: null comes back even for a valid URL.
     */
    @Override
    public String getSSOUrl(String url) {
        return null;
    }

    @Override
    public void resetTimeStamp(String url) {

    }

    @Override
    public String getTimeStamp(String url) {
        return null;
    }

    @Override
    public String getMd5TimeStr(String url) {
        return null;
    }

    /**
     * getOrientation, getLoginMode and getPromoterID return 0 and getScale returns 0.0 for any
     * URL, including null.
     */
    @Override
    public int getOrientation(String url) {
        return 0;
    }

    @Override
    public int getLoginMode(String url) {
        return 0;
    }

    @Override
    public boolean needSSO(String url) {
        return false;
    }

    @Override
    public String getGoUrl(String url) {
        return null;
    }

    @Override
    public String getAppId(String url) {
        return null;
    }

    @Override
    public boolean isShare(String url) {
        return false;
    }

    /**
     * Both cookie-state queries report false, and since no cookie is ever fetched here, they never
     * change.
     */
    @Override
    public boolean isGetCookie() {
        return false;
    }

    @Override
    public boolean isGettingCookie() {
        return false;
    }

    @Override
    public int getPromoterID(String url) {
        return 0;
    }

    @Override
    public double getScale(String url) {
        return 0;
    }

    /**
     * None of the five cookie fields is stored; the method returns null, so a caller passing the
     * result to syncCookie or syncNoLoginCookie passes null, which those empty methods ignore.
     */
    @Override
    public BaseCookie initCookie(String key, String value, String expires, String path, String domain) {
        return null;
    }

    @Override
    public void resetCookie(boolean isWebLogout) {

    }

    @Override
    public void syncNoLoginCookie(Context context, String url, BaseCookie cookie) {

    }

    /**
     * No request is sent and nothing is reported back under opId, for this and for
     * startHttpRequest and getCookieAndTodo.
     */
    @Override
    public void getCookieForWebView(String loginUrl, int opId) {

    }

    @Override
    public void syncCookie(Context context, String url, BaseCookie cookie) {

    }

    @Override
    public void startHttpRequest(String url, int opId) {

    }

    @Override
    public void getCookieAndTodo(String url, int opId) {

    }

    @Override
    public Dialog createCommonDialog(Context context, int cancelable, CommonCallback commonCallback) {
        return null;
    }

    @Override
    public void showWebActivity(String url, int opId) {

    }

    @Override
    public void startLoginWebAndLoadWeb(String loginUrl, String url) {

    }

    @Override
    public void updateFragmentWeb(String url) {

    }

    @Override
    public void initFragmentWeb(String url, int opId) {

    }

    @Override
    public void closeWebActivity() {

    }

    @Override
    public void showPorcessCustomDialog(String text, int type) {

    }

    @Override
    public void updatePorcessNativeDialog(String text) {

    }

    @Override
    public void removePorcessNativeDialog(int errorCode) {

    }

    /**
     * getTypeSuccess, getTypeFail, getTypeSetPage and getTypeUserEvent all return 0, so a
     * comparison against any one of them matches the others too.
     */
    @Override
    public int getTypeSuccess() {
        return 0;
    }

    @Override
    public int getTypeFail() {
        return 0;
    }

    @Override
    public int getTypeSetPage() {
        return 0;
    }

    @Override
    public int getTypeUserEvent() {
        return 0;
    }

    @Override
    public boolean isSupportShare() {
        return false;
    }

    @Override
    public void notifyWebViewShareResult(int opID, String jsonParam) {

    }

    /**
     * Each getMsg method from here to getMsgNetWorkDialog returns the same 0, so a handler that
     * dispatches on these codes cannot distinguish them.
     */
    @Override
    public int getMsgShareJson() {
        return 0;
    }

    @Override
    public int getMsgLoadUrl() {
        return 0;
    }

    @Override
    public int getMsgSetTitle() {
        return 0;
    }

    @Override
    public int getMsgSetBgColor() {
        return 0;
    }

    @Override
    public int getMsgDisabledWebScroll() {
        return 0;
    }

    @Override
    public int getMsgLoginLoadWeb() {
        return 0;
    }

    @Override
    public int getMsgHideBack() {
        return 0;
    }

    @Override
    public int getMsgCall() {
        return 0;
    }

    @Override
    public int getMsgOnbackPressed() {
        return 0;
    }

    @Override
    public int getMsgGotoLobby() {
        return 0;
    }

    @Override
    public int getMsgSetTitleColor() {
        return 0;
    }

    @Override
    public int getMsgSyncCookieLoadUrl() {
        return 0;
    }

    @Override
    public int getMsgGetCookieLoadUrl() {
        return 0;
    }

    @Override
    public int getMsgNetWorkDialog() {
        return 0;
    }

    @Override
    public void onBackPressed(Fragment fragment) {

    }

    @Override
    public void onReceiveWebFragmentMsg(Fragment fragment, int msgType, String params) {

    }

    @Override
    public void onFragmentActivityResult(Fragment fragment, int reqCode, int resCode) {

    }


    /**
     * Returns null because no web activity is tracked here; isWebRunning below likewise returns
     * false.
     */
    @Override
    public Activity getTopWebActivity() {
        return null;
    }

    @Override
    public boolean isWebRunning() {
        return false;
    }

    @Override
    public void openNewWebActivity(String params) {

    }

    /**
     * Any Fragment, including null, is reported as not a web fragment.
     */
    @Override
    public boolean isWebFragment(Fragment fragment) {
        return false;
    }

    @Override
    public void uploadImg(String imageUrl) {

    }

    @Override
    public void notifyWebViewInfo(String params) {

    }

    @Override
    public void notifyWebViewToken(String params) {

    }

    @Override
    public void notifyWebViewNoInterface(String params) {

    }

    @Override
    public void addJavascriptInterface(WebView webView, Handler myHandler) {

    }

    /**
     * Returns null in place of a Class object, so calling newInstance or other Class methods on
     * the result would throw NullPointerException.
     */
    @Override
    public Class<?> getFragment() {
        return null;
    }
}
