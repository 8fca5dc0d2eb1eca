/*
 * Runs on the main looper and dispatches messages for a JJActivity. A MSG_REFRESH_BY_GL message
 * carries a Lua callback id and a JSON string in its data bundle; it is forwarded to the GL
 * thread, where the activity's player calls the Lua function. The landscape and portrait request
 * messages switch the activity to full screen. Other message codes are ignored.
 */
package cn.jj.base;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jj.base.util.JJUtil;
import cn.jj.common.log.JJLog;
import cn.jj.common.utils.ScreenUtils;
import cn.jj.module_base.base.JJDefine;
import cn.jj.player.IJlichtPlayer;

public class JJActivityHandler extends Handler {

    private static final String TAG = "JJActivityHandler";

    /**
     * Owning activity, used to reach the player and the screen settings; it is held for the
     * handler's lifetime.
     */
    private final JJActivity mActivity;

    public JJActivityHandler(JJActivity activity) {
        super(Looper.getMainLooper());
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (JJLog.isDebugOn()) {
            JJLog.d(TAG, "handleMessage IN, what=" + msg.what);
        }

        switch (msg.what) {
            // 在 GL 线程回调 lua
            case JJDefine.MSG_REFRESH_BY_GL: {
                BaseBundle bundle = msg.getData();
                // A missing "callback" key reads as 0, which skips the Lua call.
                final int callback = bundle.getInt("callback");
                final String jsondata = bundle.getString("jsondata");
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "callback = " + callback + " jsondata = " + jsondata);
                }

                if (callback != 0) {
                    // The player is looked up inside the GL task, so a player that is gone by then
                    // is skipped rather than called.
                    JJUtil.runOnGLThread(() -> {
                        IJlichtPlayer jlichtPlayer = mActivity.getJlichtPlayer();
                        if (jlichtPlayer != null) {
                            jlichtPlayer.callLuaFunctionWithString(callback, jsondata);
                        }
                    });
                }
            }
            break;
            case IJlichtPlayer.JLMsgDef.JLICHT_REQUEST_LANDSCAPE: {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "JLMsgDef.JLICHT_REQUEST_LANDSCAPE:");
                }
                if (mActivity != null) {
                    ScreenUtils.setFullScreen(true, mActivity);
                }
            }
            break;
            case IJlichtPlayer.JLMsgDef.JLICHT_REQUEST_PORTRAIT: {
                if (JJLog.isDebugOn()) {
                    JJLog.i(TAG, "JLMsgDef.JLICHT_REQUEST_PORTRAIT:");
                }
                if (mActivity != null) {
                    ScreenUtils.setFullScreen(true, mActivity);
                }
            }
            break;
            default:
                break;
        }
    }

}
