/*
 * Runs recorder and navigation requests on this Handler's thread, choosing a branch by each
 * Message's what code. Starting and cancelling a recording, and reading its amplitude, go to the
 * shared MediaRecordUtil singleton. Amplitude readings, start failures and playback completion go
 * back to the host. Each is wrapped as a type/teamType/value object under productName "discovery"
 * and passed as JSON text to the host notifier when one is set. The constructor registers the
 * playback-complete callback, so it is in place as soon as a handler exists.
 */
package cn.jj.rn.discovery.recorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jj.common.audio.AudioMedia;
import cn.jj.common.audio.MediaRecordUtil;
import cn.jj.common.log.JJLog;
import cn.jj.rn.common.util.NotifyHostUtil;
import cn.jj.rn.discovery.DiscoveryBridge;

import com.alibaba.fastjson.JSONObject;

public class RNRecorderHandler extends Handler{
    private String TAG = "RnHandler";
    /**
     * The what codes below pick a branch in handleMessage. START_BUNDLE has no case of its own
     * there; it is only sent as the "type" field of every host notification built in this class.
     */
    public static final int START_RECORDING = 1;

    public static final int GET_MAX_AMPLITUDE_ASYNC = 2;

    public static final int CANCLE_RECORDING = 3;

    public static final int SEND_SOUND_MSG = 4;

    public static final int START_ACTIVITY = 5;
    public static final int START_BUNDLE = 6;


    public RNRecorderHandler() {
        //音频播放完成后通知宿主
        MediaRecordUtil.getInstance().setBizCompleteCallback(new AudioMedia.AudioMediaPlayCompletedListener() {

            @Override
            public void audioPlayCompleted() {
                if(JJLog.isDebugOn()){
                    JJLog.i(TAG, "audioPlayCompleted");
                }

                JSONObject bundleEntity = new JSONObject();
                bundleEntity.put("type",START_BUNDLE);
                bundleEntity.put("teamType", DiscoveryBridge.REQ_MSG_TYPE_MEDIA_PLAY_COMPLETED);

                JSONObject entity = new JSONObject();
                entity.put("productName", "discovery");
                entity.put("data", bundleEntity);

                // With no host notifier set, the completion event is simply not sent; nothing here
                // keeps it for later.
                if (NotifyHostUtil.getNotifyHost()!=null) {
                    NotifyHostUtil.getNotifyHost().notify(entity.toJSONString());
                }

            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int messageType = msg.what;
        switch (messageType) {
            case START_RECORDING:
                try {
                    if(JJLog.isDebugOn()){
                        JJLog.i(TAG, "REQ_MSG_TYPE_RECORD_SOUND_MSG111");
                    }
                    // The sender must put the target path under "filePath" in the message's data
                    // Bundle; a missing key passes null on to startRecording.
                    Bundle bundle = msg.getData();
                    String  filePath = bundle.getString("filePath");

                    MediaRecordUtil.getInstance().startRecording(filePath);


                } catch (Exception e) {
                    if (JJLog.isDebugOn()) {
                        JJLog.i(TAG, "START_RECORDING field : " + e.getMessage());
                    }

                    JSONObject modelParam = new JSONObject();
                    modelParam.put("type",START_BUNDLE);
                    modelParam.put("teamType",DiscoveryBridge.REQ_MSG_VOICE_REOCRD_FAILED);
                    modelParam.put("value","操作太频繁，请稍后再试");

                    JSONObject entity = new JSONObject();
                    entity.put("productName", "discovery");
                    entity.put("data", modelParam);

                    if (NotifyHostUtil.getNotifyHost()!=null) {
                        NotifyHostUtil.getNotifyHost().notify(entity.toJSONString());
                    }

                }
                break;
            case GET_MAX_AMPLITUDE_ASYNC:
                // The reading goes back as a string in value, e.g. 1200 becomes "1200". The reply
                // travels through the host notifier, not a return value.
                int amplitude = MediaRecordUtil.getInstance().getMaxAmplitude();
                String amp = String.valueOf(amplitude);

                JSONObject modelParam1 = new JSONObject();
                modelParam1.put("type",START_BUNDLE);
                modelParam1.put("teamType",DiscoveryBridge.REQ_MSG_TYPE_GET_MAX_AMPLITUDE_ASYNC);
                modelParam1.put("value",amp);

                JSONObject entity1 = new JSONObject();
                entity1.put("productName", "discovery");
                entity1.put("data", modelParam1);

                if (NotifyHostUtil.getNotifyHost()!=null) {
                    NotifyHostUtil.getNotifyHost().notify(entity1.toJSONString());
                }

                break;
            case CANCLE_RECORDING:
                MediaRecordUtil.getInstance().cancleRecording();
                break;

            case SEND_SOUND_MSG:
                // msg.obj must be a String, either "playTime" or "playTime_TID_CID"; "15_3_42"
                // gives playTime 15, TID 3, CID 42. Any other part count is parsed whole as
                // playTime, so "15_3" throws NumberFormatException out of handleMessage.
                String sourceRNInfo = (String) msg.obj;
                int playTime = -1;
                int TID = -1;
                int CID = -1;

                String[] playTimeTIDCID = sourceRNInfo.split("_");
                if (playTimeTIDCID.length == 3) {
                    playTime = Integer.valueOf(playTimeTIDCID[0]);
                    TID = Integer.valueOf(playTimeTIDCID[1]);
                    CID = Integer.valueOf(playTimeTIDCID[2]);
                } else {
                    playTime = Integer.valueOf(sourceRNInfo);

                }
                break;

            case START_ACTIVITY:
                // The luaJson string from the data Bundle is passed unchanged to
                // DiscoveryBridge.startRNActivityInMainThread; a missing key passes null.
                Bundle bundle = msg.getData();
                String  luaJson = bundle.getString("luaJson");
                DiscoveryBridge.startRNActivityInMainThread(luaJson);
                break;
        }
    }
}
