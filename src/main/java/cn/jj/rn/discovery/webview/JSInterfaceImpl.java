/*
 * Bridges JavaScript in a WebView page to native code. Each exposed method except the two cache
 * accessors wraps its arguments in a Bundle, tags a Message with a what code and posts it to the
 * handler held by the instance, so native code decides what each call does. The two cache
 * accessors instead read and write WebCacheInterface synchronously and return the result to the
 * script. A handler must be set through the constructor or setInit before a page calls in, because
 * every posting method dereferences it.
 */
package cn.jj.rn.discovery.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import cn.jj.common.log.JJLog;
import cn.jj.rn.discovery.util.DSYStringUtil;
import cn.jj.rn.kernel.WebCacheInterface;

/*******************************************************************************
 * <p/>
 * 处理H5页面的事件
 ** *****************************************************************************
 */
public class JSInterfaceImpl {

    private final String TAG = "JSInterfaceImpl";
    /**
     * Target of every posted message; JavaScript calls arrive on a WebView background thread, so
     * posting here hands the work to the handler's own thread.
     */
    private Handler             handler;

    /**
     * Bundle keys: KEY_JSON_ARG carries the raw string from onWebBackJson and startRnView,
     * KEY_ARG1 and KEY_ARG2 the string arguments of startChat and the generic onWebBack methods.
     */
    public static final String KEY_JSON_ARG = "jsonArg";
    public static final String KEY_ARG1 = "arg1";
    public static final String KEY_ARG2 = "arg2";
    /**
     * Message.what codes for the fixed calls; the generic onWebBack methods can send any code
     * including these, e.g. onWebBack("6") reaches the handler just like finish().
     */
    public static final int     SEND_RED_BAG_CALLBACK = 5;
    public static final int     FINISH = 6;
    public static final int     RESETTIMESTAMP = 7;
    public static final int     START_CHAT = 8;
    public static final int     QUIT_COMUNE = 9;
    public static final int     SHARE_COMUNE_CARD = 10;
    public static final int     START_RN_VIEW = 11;
    public static final int WEB_CALLBACK = 12;

    public JSInterfaceImpl(Handler handler) {
        this.handler = handler;
    }

    /**
     * Replaces the target handler; calls made after this post to the new one.
     */
    public void setInit(Handler handler) {
        this.handler = handler;
    }

    /**
     * 红包被领取了
     */
    @JavascriptInterface
    public void sendRedBagCallBack() {
        Message msg = new Message();
        msg.what = SEND_RED_BAG_CALLBACK;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 点Return：finish当前页面
     */
    @JavascriptInterface
    public void finish() {

        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "startChat finish");
        }

        Message msg = new Message();
        msg.what = FINISH;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void resetTimeStamp() {
        Message msg = new Message();
        msg.what = RESETTIMESTAMP;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 点击进入单聊
     * 
     * @param aUserId 单聊对象uid
     * @param aNickName 单聊对象昵称
     */
    @JavascriptInterface
    public void startChat(String aUserId, String aNickName) {

        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "startChat name=" + aNickName + "---uid=" + aUserId);
        }

        Message msg = new Message();
        msg.what = START_CHAT;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG1, aUserId);
        bundle.putString(KEY_ARG2, aNickName);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 点击退出当前社区
     */
    @JavascriptInterface
    public void quitCommune() {

        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "quitCommune");
        }

        Message msg = new Message();
        msg.what = QUIT_COMUNE;
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
    
    /**
     * 分享数字名片
     */
    @JavascriptInterface
    public void shareCommuneCard(String _commune_id, String _commune_name,String _comune_owner , String image) {

        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "shareCommuneCard");
        }
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        
        // The commune id is stored under the key "url" and the owner under "owernname"; the
        // receiving handler must read these exact spellings.
        bundle.putString("url", _commune_id);
        bundle.putString("comname", _commune_name);
        bundle.putString("owernname", _comune_owner);
        bundle.putString("imageurl", image);
        msg.setData(bundle);
        msg.what = SHARE_COMUNE_CARD;
        handler.sendMessage(msg);
    }
    
    @JavascriptInterface
    public int setOpenRedBagData(String key, String value){
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "setWebData key=" + key + "---value=" + value);
        }
        // Runs synchronously on the JavaScript thread: both strings are converted with
        // DSYStringUtil before storing, and the result of setWebCache is cast to int for the
        // script.
        int ret = (int) WebCacheInterface.setWebCache(DSYStringUtil.convertToJJString(key),
                DSYStringUtil.convertToJJString(value));
        return ret;
    }
    
    @JavascriptInterface
    public String getOpenRedBagData(String key){
        // The key is converted the same way as in setOpenRedBagData and the cached value is
        // converted back, so a pair written there can be read here.
        String ret = DSYStringUtil.convertJJString(WebCacheInterface.getWebCache(DSYStringUtil
                .convertToJJString(key)));
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "getWebData key=" + key + ",value=" + ret);
        }
        return ret;
    }
    
    /**
     * 返回js至native层的数据what:message.what,arg1:arg1,arg2:arg2
     * @param what
     * @param arg1
     * @param arg2
     */
    @JavascriptInterface
    public void onWebBackTwoArgs(String what, String arg1, String arg2) {
        Message msg = new Message();
        // what must be a decimal integer string, e.g. "12" becomes WEB_CALLBACK; a non-numeric or
        // null value makes parseInt throw NumberFormatException before anything is posted.
        msg.what = Integer.parseInt(what);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG1, arg1);
        bundle.putString(KEY_ARG2, arg2);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回js至native层的json数据,以WEB_CALLBACK发送
     * @param res
     */
    @JavascriptInterface
    public void onWebBackJson(String res) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        // The JSON text is passed through unparsed; decoding it is left to the handler.
        msg.what = WEB_CALLBACK;
        bundle.putString(KEY_JSON_ARG, res);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回js至native层的数据what:message.what,arg1:arg1
     * @param what
     * @param arg1
     */
    @JavascriptInterface
    public void onWebBackOneArg(String what, String arg1) {
        Message msg = new Message();
        // Same parsing rule as onWebBackTwoArgs; only KEY_ARG1 is set.
        msg.what = Integer.parseInt(what);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG1, arg1);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 返回js至native层的数据what:message.what
     * @param what
     */
    @JavascriptInterface
    public void onWebBack(String what) {
        Message msg = new Message();
        // Parsed as in onWebBackTwoArgs; the message carries an empty Bundle.
        msg.what = Integer.parseInt(what);
        Bundle bundle = new Bundle();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 进入RN界面
     */
    @JavascriptInterface
    public void startRnView(String res) {
        Message msg = new Message();
        msg.what = START_RN_VIEW;
        Bundle bundle = new Bundle();


        // Same payload layout as onWebBackJson, but tagged START_RN_VIEW so the handler can tell
        // the two apart.
        bundle.putString(KEY_JSON_ARG, res);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
