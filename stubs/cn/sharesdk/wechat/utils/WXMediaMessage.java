/*
 * Stand-in for ShareSDK's copy of WeChat's media message; ShareSDK isn't served.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public String messageExt;
}
