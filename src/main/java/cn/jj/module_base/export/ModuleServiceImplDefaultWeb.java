/*
 * Implements IModuleServiceWeb with no behaviour: requests to open, update or close web screens,
 * sync cookies or send HTTP requests are ignored. Lookups parse nothing from the given URL or JSON
 * and return null, zero or false instead. Because every getMsg and getType id is 0, a caller that
 * switches on these codes cannot tell them apart. No field exists, so calls depend on no earlier
 * call.
 */
package cn.jj.module_base.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.jj.common.base.CommonCallback;
import cn.jj.module_base.base.BaseCookie;

public class ModuleServiceImplDefaultWeb implements IModuleServiceWeb {
    @Override
    public void initFragmentWeb(String json, int tab) {

    }

    @Override
    public void updateFragmentWeb(String text) {

    }

    /**
     * Answers false for any fragment, including null, so no fragment is treated as a web one.
     */
    @Override
    public boolean isWebFragment(Fragment fragment) {
        return false;
    }

    /**
     * Returns null instead of a Class, so a caller that creates a fragment from it must check
     * first.
     */
    @Override
    public Class<?> getFragment() {
        return null;
    }

    @Override
    public void showWebActivity(String json, int blockGesture) {

    }

    @Override
    public boolean isWebRunning() {
        return false;
    }

    @Override
    public void closeWebActivity() {

    }

    @Override
    public void onFragmentActivityResult(Fragment fragment, int RequestCode, int ResultCode) {

    }

    @Override
    public void onBackPressed(Fragment fragment) {

    }

    /**
     * coutomURL is not inspected; the URL helpers below likewise return null, 0 or false whatever
     * the input.
     */
    @Override
    public boolean needSSO(String coutomURL) {
        return false;
    }

    /**
     * callback is never invoked and no request is sent.
     */
    @Override
    public void startHttpRequest(final String json, final int callback) {

    }

    @Override
    public String getAppId(String jsonData) {
        return null;
    }

    @Override
    public String getSSOUrl(String jsonData) {

        return null;
    }

    @Override
    public String getGoUrl(String coutomURL) {
        return null;
    }

    @Override
    public int getPromoterID(String coutomURL) {
        return 0;
    }

    @Override
    public int getLoginMode(String coutomURL) {
        return 0;
    }

    @Override
    public boolean isShare(String coutomURL) {
        return false;
    }

    @Override
    public void openNewWebActivity(String coutomURL) {

    }

    /**
     * Every message id here returns 0, so, for example, getMsgLoadUrl and getMsgSetTitle compare
     * as equal.
     */
    @Override
    public int getMsgLoadUrl() {
        return 0;
    }

    @Override
    public int getMsgSetTitle() {
        return 0;
    }

    @Override
    public int getMsgSetTitleColor() {
        return 0;
    }

    @Override
    public int getMsgSetBgColor() {
        return 0;
    }

    @Override
    public int getMsgHideBack() {
        return 0;
    }

    @Override
    public int getMsgGetCookieLoadUrl() {
        return 0;
    }

    @Override
    public int getMsgDisabledWebScroll() {
        return 0;
    }

    @Override
    public int getMsgNetWorkDialog() {
        return 0;
    }

    @Override
    public int getMsgOnbackPressed() {
        return 0;
    }

    @Override
    public int getMsgShareJson() {
        return 0;
    }

    @Override
    public int getMsgGotoLobby() {
        return 0;
    }

    @Override
    public int getMsgCall() {
        return 0;
    }

    @Override
    public int getMsgLoginLoadWeb() {
        return 0;
    }
    @Override
    public int getMsgSyncCookieLoadUrl() {
        return 0;
    }

    @Override
    public int getOrientation(String coutomURL) {
        return 0;
    }

    /**
     * Returns a scale of 0.0, which a caller that multiplies by it would turn into a zero size.
     */
    @Override
    public double getScale(String coutomURL) {
        return 0;
    }

    @Override
    public String getMd5TimeStr(String coutomURL) {
        return null;
    }

    @Override
    public String getTimeStamp(String coutomURL) {
        return null;
    }

    /**
     * Reports false here and from isGettingCookie, since no cookie fetch is ever started.
     */
    @Override
    public boolean isGetCookie() {
        return false;
    }

    /**
     * callback is never invoked here or in getCookieAndTodo.
     */
    @Override
    public void getCookieForWebView(String url, int callback) {

    }

    @Override
    public void getCookieAndTodo(String url, int callback) {

    }

    @Override
    public void resetCookie(boolean needClear) {

    }

    @Override
    public void notifyWebViewInfo(String jsonData) {

    }

    @Override
    public void startLoginWebAndLoadWeb(String loginUrl, String url) {

    }

    @Override
    public void notifyWebViewToken(String jsondata) {

    }

    @Override
    public boolean isGettingCookie() {
        return false;
    }
    /**
     * The getType ids return 0 as well, so set-page, fail, success and user-event results all look
     * the same.
     */
    @Override
    public int getTypeSetPage() {
        return 0;
    }
    @Override
    public int getTypeFail() {
        return 0;
    }

    @Override
    public int getTypeSuccess() {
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
    public void notifyWebViewShareResult(int callBackCode, String code) {

    }

    @Override
    public void resetTimeStamp(String code) {
    }

    /**
     * The BaseCookie is not applied; initCookie returns null, which these sync methods ignore.
     */
    @Override
    public void syncNoLoginCookie(Context context, String url, BaseCookie cookie) {

    }

    @Override
    public void syncCookie(Context context, String url, BaseCookie cookie) {
    }

    @Override
    public BaseCookie initCookie(String appId, String loginMode, String promoterId, String timeStamp, String mobKey) {
        return null;
    }

    @Override
    public void uploadImg(String url) {


    }

    @Override
    public void onReceiveWebFragmentMsg(Fragment fragment, int type, String jsonData) {

    }

    /**
     * Returns null instead of a Dialog, and callBack is never invoked.
     */
    @Override
    public Dialog createCommonDialog(Context mContext, int type, CommonCallback callBack) {
        return null;
    }

    /**
     * Nothing is added to wv, so page script finds no bridge object.
     */
    @Override
    public void addJavascriptInterface(WebView wv, Handler handler) {

    }

    /**
     * Returns null even while a web screen is expected to be open.
     */
    @Override
    public Activity getTopWebActivity() {
        return null;
    }

    @Override
    public void notifyWebViewNoInterface(String text) {

    }

    @Override
    public void showPorcessCustomDialog(String json, int index) {

    }

    @Override
    public void updatePorcessNativeDialog(String param) {

    }

    @Override
    public void removePorcessNativeDialog(int index) {

    }

    /**
     * Reports false on every call.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }
}
