/*
 * Connects a host process, the React Native JavaScript layer and native Android services by
 * passing JSON messages between them. The host calls hostMsgAck with a JSON string holding an
 * integer "type" and a "data" payload. The method forwards the message to JavaScript as an
 * "onLobbyMsg" event, then for some types calls a provider, the media recorder or a helper and
 * returns a string result. hostMsgReq sends the other way by wrapping a type number for the notify
 * host. Recording and view-start requests go through one shared RNRecorderHandler, so setHandler
 * must run before them. getCookie and startRNActivityInMainThread fill in web-view login state and
 * open web activities.
 */
package cn.jj.rn.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import cn.jj.common.audio.MediaRecordUtil;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.FileUtil;
import cn.jj.common.utils.HttpRequestManager;
import cn.jj.common.utils.StringUtil;
import cn.jj.rn.common.AppContext;
import cn.jj.rn.common.ContextHolder;
import cn.jj.rn.common.util.AppUtil;
import cn.jj.rn.common.util.EventUtil;
import cn.jj.rn.common.util.LobbyDateUtil;
import cn.jj.rn.common.util.NotifyHostUtil;
import cn.jj.rn.discovery.imenum.SNSEnum;
import cn.jj.rn.discovery.model.JsParamModel;
import cn.jj.rn.discovery.provider.LoginProvider;
import cn.jj.rn.discovery.provider.TeamProvider;
import cn.jj.rn.discovery.recorder.RNRecorderHandler;
import cn.jj.rn.discovery.util.DSYSharePreferenceUtil;
import cn.jj.rn.discovery.util.DSYStringUtil;
import cn.jj.rn.discovery.util.WebViewDataUtil;
import cn.jj.rn.discovery.view.ActivityStack;
import cn.jj.rn.discovery.webview.CommonWebActivity;
import cn.jj.rn.discovery.webview.TransparentWebActivity;
import cn.jj.rn.discovery.webview.WebViewBaseActivity;
import cn.jj.rn.kernel.GroupInterface;
import cn.jj.rn.kernel.SnsGroup;
import cn.jj.rn.kernel.SnsGroupPtrVector;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.util.ThreadPoolExecutor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members and is never instantiated. The numeric constants are the message-type
 * codes that the host, the JavaScript side and the switch in hostMsgAck must agree on.
 */
public class DiscoveryBridge {

    /**
     * Log tag used by every debug log call in this class.
     */
    private static final String TAG = "RNN_DolphinBridge";

    // 麦克风录音
    private static RNRecorderHandler handler;

    /**
     * 主持提供的消息类型
     */
    // 请求token
    public static final int REQ_MSG_TYPE_TOKEN = 1;
    // gps信息
    public static final int REQ_MSG_TYPE_GPS = 2;
    // 进入成功
    public static final int REQ_MSG_TYPE_ENTER = 3;
    // 销毁
    public static final int REQ_MSG_TYPE_DESTORY = 4;
    // 请求新会话ticket
    public static final int REQ_MSG_TYPE_TICKET = 5;
    // 聊天信息
    public static final int REQ_MSG_TYPE_TEAM_MSG = 6;
    // 获取单次未读消息
    public static final int REQ_MSG_TYPE_UNREAD_MSG = 8;
    // 获取未读消息回调
    public static final int REQ_MSG_TYPE_UNREAD_MSG_CB = 9;
    // 同步最后一条未读消息
    public static final int REQ_MSG_TYPE_UNREAD_MSG_SYNC = 10;
    // 显示
    public static final int REQ_MSG_TYPE_SHOW = 11;
    // 退出显示
    public static final int REQ_MSG_TYPE_UNSHOW = 12;
    // 关闭Activity
    public static final int REQ_MSG_TYPE_CLOSE_ACTIVITY = 13;
    // 更新时间戳
    public static final int REQ_MSG_TYPE_RESET_TIMESTAMP = 14;
    // 社团修正
    public static final int REQ_MSG_TYPE_FIX_SNS = 15;
    // 修正完成通知
    public static final int REQ_MSG_TYPE_FIX_SNS_NOTIFY = 17;
    // 社团是否存在
    public static final int REQ_MSG_TYPE_IS_SNS_EXIST = 18;
    // 登录聊天服务器成功
    public static final int REQ_MSG_TYPE_LOGIN_SUCCESS = 19;
    // 获取登录状态
    public static final int REQ_MSG_TYPE_GET_LOGIN_STATE = 20;
    // 是否在登录过程中
    public static final int REQ_MSG_TYPE_IS_RUNNING = 21;
    // 服务推送社团
    public static final int REQ_MSG_TYPE_SERVICE_PUSH_TEMP_SNS = 23;
    // 绑定手机号码
    public static final int REQ_MSG_TYPE_BIND_PHONE = 24;
    // 是否绑定手机号码
    public static final int REQ_MSG_TYPE_IS_BIND_PHONE = 25;
    // 是否显示送币
    public static final int REQ_MSG_TYPE_IS_SHOW_SENDCOIN = 26;
    // 加入群组业务
    public static final int REQ_MSG_TYPE_JOIN_TEAM_GROUP = 27;
    /**
     * 组局协议
     */
    // 创建组局
    public static final int REQ_MSG_TYPE_CREATE_TEAM = 125;
    // 组局列表
    public static final int REQ_MSG_TYPE_TEAMLIST = 124;
    // 设置大厅时间
    public static final int REQ_MSG_TYPE_LOBBY_TIME = 127;
    // 组局配对
    public static final int REQ_MSG_TYPE_COMMUNE_TEAM_MATCH_JOIN = 126;
    // 能否加入组局
    public static final int REQ_MSG_TYPE_CAN_JOIN_TEAM = 128;
    // 启动界面
    public static final int MSG_START_VIEW = 1001;


    /**
     * 关闭自动初始化bundle
     */
    public static final int MSG_CLOSE_AUTO_INIT_BUNDLE = 147;

    /**
     * 是否为好友
     */
    public static final int REQ_MSG_TYPE_IS_FRIEND = 116;
    /**
     * 请求添加好友通知
     */
    public static final int REQ_MSG_TYPE_ADD_FRIEND = 106;

    /**
     * 好友与社团
     */
    // 是否有社团
    public static final int REQ_MSG_TYPE_IF_HAVE_COMMUNE = 111;
    // 发起邀请协议
    public static final int REQ_MSG_TYPE_SEND_INVITE_MSG_COMMUNE = 112;
    // 请求加好友
    public static final int REQ_MSG_TYPE_SEND_ROSTER_INVITE = 110;
    // 获取通知
    public static final int REQ_MSG_TYPE_GET_TEAM_EVENT = 107;
    // 取得好友列表
    public static final int REQ_MSG_TYPE_GET_ROSTER_LIST = 109;
    // 当前邀请事件消息
    public static final int REQ_MSG_TYPE_HANDLE_INVITE_MSG = 120;
    // 当前申请事件消息
    public static final int REQ_MSG_TYPE_HANDLE_ASK_MSG = 113;
    // 其他social有人发起邀请通知
    public static final int REQ_MSG_TYPE_ROSTER_INVITE_COMING = 117;
    // 其他social有人发起申请通知
    public static final int REQ_MSG_TYPE_ROSTER_ASK_COMING = 118;
    // 请求邀请
    public static final int REQ_MSG_TYPE_ROSTER_INVITE = 119;
    // 处理好友邀请
    public static final int REQ_MSG_TYPE_ROSTER_INVITE_ACK_COMING = 121;
    // 处理好友申请
    public static final int REQ_MSG_TYPE_ROSTER_ASK_ACK_COMING = 122;
    // 设置其他邀请失效
    public static final int REQ_MSG_TYPE_SET_OTHER_INVITE_INVALID = 123;
    public static final int REQ_MSG_ACTIVE_INVITE_INVALID = 143;
    public static final int REQ_MSG_GET_TEAM_INVITE_ANSY = 144;

    /**
     * 聊天部分
     */
    // 发送消息
    public static final int REQ_MSG_TYPE_SEND_MESSAGE = 114;
    // 发送红包
    public static final int REQ_MSG_TYPE_SEND_RED_BAG = 115;
    // 消息来访
    public static final int REQ_MSG_TYPE_MSG_INCOMING = 133;
    // 播放录音文件
    public static final int REQ_MSG_TYPE_PLAY_MEDIA = 132;
    // 播放完毕
    public static final int REQ_MSG_TYPE_MEDIA_PLAY_COMPLETED = 134;
    // 取消录音
    public static final int REQ_MSG_TYPE_CANCLE_RECORD_VOICE = 135;
    // 停止播放
    public static final int REQ_MSG_TYPE_STOP_PLAYING = 136;
    // 删除邀请
    public static final int REQ_MSG_TYPE_INVITE_DELETE = 137;
    // 取得音量大小
    public static final int REQ_MSG_TYPE_GET_MAX_AMPLITUDE = 131;
    // 异步取得音量大小
    public static final int REQ_MSG_TYPE_GET_MAX_AMPLITUDE_ASYNC = 141;
    // 开始录音
    public static final int REQ_MSG_TYPE_RECORD_SOUND_MSG = 129;
    // 停止录音
    public static final int REQ_MSG_TYPE_STOP_RCORD = 140;
    // 发送语音消息
    public static final int REQ_MSG_TYPE_SEND_SOUND_MSG = 130;
    // 语音发送失败
    public static final int REQ_MSG_VOICE_SEND_FAILED = 138;
    // 录音失败
    public static final int REQ_MSG_VOICE_REOCRD_FAILED = 142;
    // 语音消息发送失败
    public static final int REQ_MSG_TYPE_VOICE_SEND_FAILED = 139;
    /**
     * In hostMsgAck this type only matters when its data has msgType 4 and subType 1. In that case
     * the login is marked as driven by JavaScript.
     */
    public static final int REQ_MSG_TYPE_NEW = 162;
    // 发送js崩溃信息
    public static final int REQ_SEND_JS_CRASH = 145;


    // runType
    public static final int RUN_TYPE_NONE = 0x00;
    // click
    public static final int RUN_TYPE_CLICK = 0x01;
    // 以大厅界面为首页启动RN
    public static final int RUN_TYPE_WITH_AS_LOBBY = 0x02;

    /**
     * hostMsgAck returns this as the string "-1000" when a message carries isHandlerByJs=true. The
     * caller can tell that result apart from the empty string that most handled types return.
     */
    private static final int MSG_HANDER_BY_JS = -1000;   // 消息已由js处理

    /**
     * 向主持提交的消息处理
     *
     * @param luaJson
     */
    public static String hostMsgAck(String luaJson) {
        // Stays "" for every type whose case does nothing or has no case. If an exception is
        // caught before a case assigns it, the method also returns "".
        String ret = "";
        JSONObject json = null;
        try {
            // A payload that is not valid JSON throws here and goes straight to the catch block,
            // so neither the JavaScript event nor any case runs.
            json = JSON.parseObject(luaJson);
            // getIntValue gives 0 when "type" is missing, and 0 matches no case. Such a message is
            // forwarded to JavaScript and then ignored natively.
            int type = json.getIntValue("type");
            // data is kept as a raw string. Each case that needs fields parses it again, as JSON,
            // as an integer or as a path.
            String data = json.getString("data");
            String uid;
            // The JavaScript event is sent before the isHandlerByJs check. JavaScript therefore
            // sees every parsed message while a React context exists, including messages that are
            // also handled natively below.
            if (ContextHolder.getReactApplicationContext() != null) {
                WritableMap map = Arguments.createMap();
                map.putInt("type", type);
                map.putString("data", data);
                map.putString("luaJson", luaJson);
                EventUtil.sendEvent(ContextHolder.getReactApplicationContext(), "onLobbyMsg", map);
            } else if(JJLog.isDebugOn()) {
                JJLog.d(TAG, "onReactContextInitialized react application is null !type=" + type);
            }
            // When JavaScript has claimed the message, the native switch is skipped entirely.
            if (json.containsKey("isHandlerByJs") && json.getBoolean("isHandlerByJs")) {
                if(JJLog.isDebugOn()) {
                    JJLog.i(TAG, "msg handler by js ");
                }
                return String.valueOf(MSG_HANDER_BY_JS);
            }
            switch (type) {
                case REQ_MSG_TYPE_GET_ROSTER_LIST:
                    TeamProvider.getInstance().getRosterListAsync();
                    break;
                case REQ_MSG_TYPE_ADD_FRIEND:
                    // data must be a JSON object with a "uid" field. The provider's answer is
                    // returned to the host as-is.
                    uid = JSON.parseObject(data).getString("uid");
                    ret = TeamProvider.getInstance().addFriend(uid);
                    break;
                case REQ_MSG_TYPE_IS_FRIEND:
                    String friendId = JSON.parseObject(data).getString("userid");
                    // A missing or empty "userid" skips the provider call, so the host gets "".
                    if (!StringUtil.isNullOrEmpty(friendId)) {
                        ret = TeamProvider.getInstance().isFriend(friendId);
                    }
                    break;
                case REQ_MSG_TYPE_LOGIN_SUCCESS:
                    break;
                case REQ_MSG_TYPE_SEND_INVITE_MSG_COMMUNE:
                    break;
                case REQ_MSG_TYPE_IF_HAVE_COMMUNE:
                    ret = TeamProvider.getInstance().haveCommune();
                    break;
                case REQ_MSG_TYPE_SEND_ROSTER_INVITE:
                    break;
                case REQ_MSG_TYPE_TOKEN:
                    break;
                case REQ_MSG_TYPE_GPS:
                    // GPS handling receives the whole message, not just its data field.
                    AppUtil.doGRS(json);
                    break;
                case REQ_MSG_TYPE_CLOSE_ACTIVITY:
                    // 关闭所有Activity
                    ActivityStack.getInstance().finishAndRemoveAllActivity();
                    break;
                case REQ_MSG_TYPE_UNSHOW:
                    break;
                case REQ_MSG_TYPE_DESTORY:
                    break;
                case REQ_MSG_TYPE_RECORD_SOUND_MSG: {
                    // Only the exact format "m4a" is kept, and any other value records as AMR. For
                    // example, data "wav" produces a path ending in "<millis>.amr" under the audio
                    // directory.
                    Message message = new Message();
                    String format = json.getString("data");
                    if (!format.equals("m4a")) {
                        format = "amr";
                    }
                    String savePath = FileUtil.getAudioFilePath() + "/" + System.currentTimeMillis() + "." + format;
                    // The file path is returned at once, before recording starts on the handler's
                    // thread. The host therefore knows where the audio will be written.
                    ret = savePath;
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath", savePath);
                    message.what = RNRecorderHandler.START_RECORDING;
                    message.setData(bundle);
                    // Requires setHandler to have been called first, because recording is driven
                    // through the shared handler.
                    handler.sendMessage(message);
                    break;
                }
                case REQ_MSG_TYPE_SEND_RED_BAG:
                    break;
                case REQ_MSG_TYPE_TEAM_MSG:
                    break;
                case REQ_MSG_TYPE_CREATE_TEAM:
                    break;
                case REQ_MSG_TYPE_SHOW:
                    break;
                case REQ_MSG_TYPE_UNREAD_MSG:
                    break;
                case REQ_MSG_TYPE_TICKET: {
                    // 取得data
                    JSONObject obj = JSON.parseObject(json.getString("data"));
                    // Fetches the cookie in the background. This case returns "" straight away,
                    // and the result arrives later through WebViewDataUtil and a broadcast.
                    getCookie(obj.getString("userid"), obj.getString("ticketcrttime"),
                            obj.getString("type"), obj.getString("ticket"));
                    break;
                }
                case REQ_MSG_TYPE_STOP_PLAYING:
                    MediaRecordUtil.getInstance().stopPlaying();
                    break;
                case REQ_MSG_TYPE_PLAY_MEDIA:
                    // data is used directly as the media path. An empty or missing path plays
                    // nothing.
                    if (!StringUtil.isNullOrEmpty(json.getString("data"))) {
                        MediaRecordUtil.getInstance().playMedia(json.getString("data"));
                    }
                    break;
                // Unlike the synchronous amplitude case below, the value is not returned here. The
                // handler is asked to produce it asynchronously.
                case REQ_MSG_TYPE_GET_MAX_AMPLITUDE_ASYNC: {
                    Message message = new Message();
                    message.what = RNRecorderHandler.GET_MAX_AMPLITUDE_ASYNC;
                    handler.sendMessage(message);
                    break;
                }
                case REQ_MSG_TYPE_GET_MAX_AMPLITUDE: {
                    // Reads the current amplitude synchronously and returns it as a decimal
                    // string.
                    ret = String.valueOf(MediaRecordUtil.getInstance().getMaxAmplitude());
                    break;
                }
                case REQ_MSG_TYPE_STOP_RCORD:
                    MediaRecordUtil.getInstance().stopRecording();
                    break;
                case REQ_MSG_TYPE_GET_LOGIN_STATE:
                    ret = String.valueOf(LoginProvider.getInstance().getLoginState());
                    break;
                case REQ_MSG_TYPE_CANCLE_RECORD_VOICE: {
                    Message message = new Message();
                    message.what = RNRecorderHandler.CANCLE_RECORDING;
                    handler.sendMessage(message);
                    break;
                }
                case REQ_MSG_TYPE_IS_SNS_EXIST:
                    int tid;
                    int cid;
                    int pid;
                    // 格式为 cid_tid_pid，或只有 cid
                    if (data.contains("_") && data.split("_").length == 3) {
                        String[] msgs = data.split("_");
                        cid = Integer.valueOf(msgs[0]);
                        tid = Integer.valueOf(msgs[1]);
                        pid = Integer.valueOf(msgs[2]);
                    } else {
                        cid = Integer.valueOf(data);
                        tid = 4;
                        pid = 18;
                    }
                    ret = String.valueOf(TeamProvider.getInstance().isSnsExist(cid, tid, pid));
                    break;
                case REQ_MSG_TYPE_FIX_SNS: {
                    String cidStr = json.getString("data");
                    if (!StringUtil.isNullOrEmpty(cidStr)) {
                        // data must be the decimal cid. Empty data leaves the result "", and a
                        // non-numeric value throws into the catch block.
                        ret = String.valueOf(TeamProvider.getInstance().SetTempOrg2FixedSns(Integer.valueOf(cidStr)));
                    }
                    break;
                }
                case REQ_MSG_TYPE_MSG_INCOMING:
                    break;
                case REQ_MSG_TYPE_RESET_TIMESTAMP:
                    // Stores the new timestamp and md5, then notifies web views by broadcast.
                    resetTimeStamp(json);
                    break;
                case REQ_MSG_TYPE_IS_RUNNING:
                    ret = LoginProvider.getInstance().isRunning();
                    break;
                case REQ_MSG_TYPE_ROSTER_ASK_ACK_COMING:
                    break;
                case REQ_MSG_TYPE_ROSTER_INVITE_ACK_COMING:
                    break;
                case REQ_MSG_TYPE_ROSTER_INVITE:
                    ret = TeamProvider.getInstance().getOwnTeamInviteMsg(data);
                    break;
                case REQ_MSG_TYPE_LOBBY_TIME:
                    // Hands the raw data to LobbyDateUtil and returns an explicit empty string.
                    LobbyDateUtil.getInstance().setLobbyTimeDiffValue(data);
                    ret = "";
                    break;
                case REQ_MSG_TYPE_ROSTER_INVITE_COMING:
                    ret = TeamProvider.getInstance().getOtherTeamInviteMsgList(data);
                    break;
                case REQ_MSG_TYPE_ROSTER_ASK_COMING:
                    // Unlike the invite-list case above, which passes the raw string, this case
                    // passes the provider an already parsed JSON object.
                    JSONObject jsonRoster = JSON.parseObject(data);
                    ret = TeamProvider.getInstance().getOtherTeamAskMsgList(jsonRoster);
                    break;
                case REQ_MSG_TYPE_IS_BIND_PHONE:
                    break;
                case REQ_MSG_TYPE_IS_SHOW_SENDCOIN:
                    break;
                case REQ_MSG_TYPE_JOIN_TEAM_GROUP:
                    break;
                case REQ_MSG_TYPE_FIX_SNS_NOTIFY: {
                    break;
                }
                case REQ_MSG_TYPE_COMMUNE_TEAM_MATCH_JOIN:
                    break;
                case REQ_MSG_TYPE_CAN_JOIN_TEAM:
                    break;
                case REQ_MSG_TYPE_SEND_SOUND_MSG:
                    break;
                case REQ_MSG_VOICE_REOCRD_FAILED:
                    break;
                case REQ_MSG_VOICE_SEND_FAILED:
                    break;
                case REQ_MSG_TYPE_VOICE_SEND_FAILED:
                    break;
                case REQ_MSG_TYPE_INVITE_DELETE:
                    break;
                case REQ_MSG_ACTIVE_INVITE_INVALID:
                    break;
                case MSG_CLOSE_AUTO_INIT_BUNDLE: {
                    // The value is stored in shared preferences under "closeAutoInitBundle",
                    // whatever JSON boolean the data field held.
                    Boolean closeAutoInitBundle = json.getBoolean("data");
                    DSYSharePreferenceUtil.getInstance().put("closeAutoInitBundle", closeAutoInitBundle);
                    break;
                }
                case REQ_MSG_TYPE_ENTER:
                    break;
                case REQ_MSG_TYPE_NEW:
                    String msgData = json.getString("data");
                    // This case uses the org.json parser rather than fastjson. Its checked
                    // exception on bad data is caught by the outer catch.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(msgData);
                    // optInt defaults to -1, so a missing msgType or subType can never match the
                    // 4/1 check.
                    int msgType = jsonObject.optInt("msgType", -1);
                    int subType = jsonObject.optInt("subType", -1);
                    if (msgType == 4 && subType == 1) {
                        LoginProvider.getInstance().isLoginByJs = true;
                    }
                    break;
                case MSG_START_VIEW:
                    // Nothing is opened here. The data is posted to the handler under the key
                    // "luaJson" with START_ACTIVITY, and the view is started wherever that handler
                    // processes it.
                    showRNActivity(data);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 向主持发送消息
     *
     * @param type
     */
    public static void hostMsgReq(int type) {
        // Builds a message shaped like {"productName":"discovery","data":{"type":13}} for type 13.
        // The message is dropped silently when no notify host is registered.
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "hostMsgReq ..." + type);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            JSONObject replyJson = new JSONObject();
            replyJson.put("productName", "discovery");
            replyJson.put("data", json);
            if (NotifyHostUtil.getNotifyHost() != null) {
                // The host receives a serialized string, not the JSON object.
                NotifyHostUtil.getNotifyHost().notify(replyJson.toJSONString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新时间戳
     *
     * @param json
     */
    private static void resetTimeStamp(JSONObject json) {
        // 取得data数据
        JSONObject jsonData = JSON.parseObject(json.getString("data"));
        // data must be a JSON object with "timeStamp" and "md5" fields. Either one may be absent,
        // and then null is stored.
        String timeStamp = jsonData.getString("timeStamp");
        String md5 = jsonData.getString("md5");
        // Both values are stored before the broadcast is sent. A receiver that reads
        // WebViewDataUtil on "web.reset_timestamp" therefore sees the new pair.
        WebViewDataUtil.getInstance().setTimeStamp(timeStamp);
        WebViewDataUtil.getInstance().setMd5(md5);
        // 发送刷新时间戳
        Intent intent = new Intent();
        intent.setAction("web.reset_timestamp");
        AppContext.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * 取得cookie
     *
     * @param userid
     * @param ticketcrttime
     * @param type
     * @param ticket
     */
    public static void getCookie(String userid, String ticketcrttime, String type, String ticket) {
        // An empty ticket is only logged. The URL is still built and the request still sent.
        if (ticket.length() < 1) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "getCookie IN, but ticket is null!");
            }
        }

        // 拼凑url
        final String url = System.getProperty("jj.url.appssologin", "https://lobby-host.example/lobby/appssologin.php") + "?j=" + encodeParam(userid) + "&d=" + encodeParam(ticketcrttime) + "&t=" + encodeParam(type) + "&p=" + encodeParam(ticket);
        if (JJLog.isDebugOn()) {
            // The log cuts the URL at "&p=" and masks the rest, so the ticket is never written to
            // the log.
            JJLog.i(TAG, "getTicketAck url=" + url.substring(0, url.indexOf("&p=")) + "&p=***");
        }
        // 请求网络回调并取得数据用来设置cookie
        ThreadPoolExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpRequestManager.getJsonObject(url, new HttpRequestManager.HttpUtilInterface() {
                        @Override
                        public void jsonCallback(Boolean success, String json) {
                            // The whole response JSON becomes the cookie only when the request
                            // succeeds, the body is non-empty and "rev" is true. Every other
                            // outcome stores "", so a failed login never leaves an earlier cookie
                            // in place.
                            if (success) {
                                if (!StringUtil.isNullOrEmpty(json)) {
                                    JSONObject backJson = JSON.parseObject(json);
                                    if (backJson.getBoolean("rev")) {
                                        WebViewDataUtil.getInstance().setCookie(json);
                                        Intent intent = new Intent();
                                        // "web.getcookie" is broadcast only on success, after the
                                        // cookie is stored. Receivers are not told when it was
                                        // cleared.
                                        intent.setAction("web.getcookie");
                                        AppContext.getInstance().getContext().sendBroadcast(intent);
                                    } else {
                                        WebViewDataUtil.getInstance().setCookie("");
                                    }
                                } else {
                                    WebViewDataUtil.getInstance().setCookie("");
                                }
                            } else {
                                WebViewDataUtil.getInstance().setCookie("");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * String.valueOf turns a null argument into the text "null", so a missing field is sent as the
     * literal "null". The catch branch returns the unencoded text if UTF-8 is not available.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * 设置handler
     *
     * @param handlerObj
     */
    public static void setHandler(RNRecorderHandler handlerObj) {
        // Replaces the shared handler used by the recording, amplitude, cancel and view-start
        // paths. Until this is called, sendMsgToMainThread drops messages.
        handler = handlerObj;
    }

    /**
     * The payload is forwarded unchanged under "luaJson" for the handler to act on.
     */
    private static void showRNActivity(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("luaJson", data);
        sendMsgToMainThread(RNRecorderHandler.START_ACTIVITY, bundle);
    }

    /**
     * Messages are dropped silently while no handler is set. They run on the thread of the
     * handler's Looper, and obtainMessage reuses pooled Message objects.
     */
    public static void sendMsgToMainThread(int what, Bundle bundle) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    public static void startRNActivityInMainThread(String targetView) {
        //清空标记
        WebViewBaseActivity.isStartFromHall = false;
        // targetView is a JSON string parsed into JsParamModel. Its targetView field selects the
        // screen, and paramValue carries the page details.
        if (!TextUtils.isEmpty(targetView)) {
            try {
                JsParamModel jsParamModel = JSON.parseObject(targetView, JsParamModel.class);
                // An unknown targetView does nothing. Parse errors are only logged, so a malformed
                // payload opens no view.
                if ("commune".equals(jsParamModel.getTargetView())) {
                    // "commune" looks for a commune group first. The remaining two values open a
                    // web page directly, either in the transparent activity or the common one.
                    toRnCommune(jsParamModel);
                } else if ("teamRedbag".equals(jsParamModel.getTargetView())) {
                    toRnWebActivity(jsParamModel.getParamValue(), TransparentWebActivity.class);
                } else if ("startWeb".equals(jsParamModel.getTargetView())) {
                    toRnWebActivity(jsParamModel.getParamValue(), CommonWebActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查找社团，未找到时打开网页
     */
    private static void toRnCommune(JsParamModel jsParamModel) {
        // Scans the groups from last to first and stops at the first one whose tid equals the
        // commune type's initIndex. When several match, the group latest in the list is chosen.
        SnsGroupPtrVector group = GroupInterface.getGroup();
        Map<String, String> communeMap = null;
        for (int i = group.size() - 1; i >= 0; i--) {
            SnsGroup snsGroup = group.get(i);
            // The group name is converted with convertJJString before it is stored in the map.
            String communeName = DSYStringUtil.convertJJString(snsGroup.getName());
            int cid = snsGroup.getCid();
            int tid = snsGroup.getTid();
            int pid = snsGroup.getPid();
            if (SNSEnum.SnsTidType.TK_SNS_ENUM_SNSTYPE_COMMUNE.initIndex == tid) {
                communeMap = new HashMap<>();
                communeMap.put("name", communeName);
                communeMap.put("cid", cid + "");
                communeMap.put("tid", tid + "");
                communeMap.put("pid", pid + "");
                break;
            }
        }
        // The web page from paramValue is opened only when no commune group was found.
        if (null == communeMap) {
            toRnWebActivity(jsParamModel.getParamValue(), CommonWebActivity.class);
        }
    }

    private static void toRnWebActivity(String originData, Class<?> targetClass) {
        // originData must be a JSON object. Parse failures propagate to
        // startRNActivityInMainThread, which only prints them.
        JSONObject data = JSON.parseObject(originData);
        Bundle bundle = new Bundle();
        // targetUrl and viewStyle are always put, as null when absent. title is added only when
        // the key exists, so the activity can tell a missing title from an empty one.
        bundle.putString("targetUrl", data.getString("targetUrl"));
        bundle.putString("viewStyle", data.getString("viewStyle"));
        if(data.containsKey("title")) {
            bundle.putString("title", data.getString("title"));
        }
        Intent intent = new Intent(AppContext
                .getInstance()
                .getContext(), targetClass);
        intent.putExtras(bundle);
        // The context comes from AppContext rather than from a running Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().getContext().startActivity(intent);
    }

}
