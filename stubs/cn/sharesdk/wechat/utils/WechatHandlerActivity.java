/*
 * Stand-in for ShareSDK's WeChat callback screen (cn.sharesdk.wechat.utils.WechatHandlerActivity);
 * ShareSDK isn't served. A plain Activity: the app's entry screen hands WeChat's intents on itself.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
