package cn.jj.player;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.DrawableRes;

public interface IJlichtPlayer {

    /**
     * Message ids for player requests, 50000 to 50002; keep them distinct from other message ids.
     */
    public static class JLMsgDef {
        public static final int JLICHT_REQUEST_LANDSCAPE = 50000;
        public static final int JLICHT_REQUEST_PORTRAIT = 50001;
        public static final int JLICHT_KEEP_SCREEN_ON = 50002;
    }

    /**
     * 设置渲染频率
     *
     * @param interval 每秒帧率
     */
    public void setFrameTick(int interval);

    /**
     * 创建渲染器
     */
    public void createRenderer();

    /**
     * 销毁渲染器
     */
    public void destroyRenderer();

    /**
     * 渲染器是否挂起
     *
     * @return true表示渲染器实际已经销毁
     */
    public boolean isPaused();

    /**
     * 恢复渲染器
     */
    public void onResume();

    /**
     * Named after the Activity lifecycle callbacks they mirror.
     */
    public void onRestart();

    public void onLowMemory();

    public void onDestroy();

    public void onStart();

    public void onStop();

    /**
     * 挂起渲染器
     */
    public void onPause();

    /**
     * 拦截相关Key事件并告知C++
     *
     * @param _keyCode
     * @param _keyEvent
     * @return 返回false表示尝试进行系统事件分发
     */
    public boolean onKeyDown(int _keyCode, KeyEvent _keyEvent);

    /**
     * Counterpart of onKeyDown for key release.
     */
    public boolean onKeyUp(int _keyCode, KeyEvent _keyEvent);

    /**
     * 获取渲染视图View
     *
     * @return 返回渲染视图
     */
    public View getPlayerView();

    /**
     * 显示游戏视图
     */
    public void showPlayerView();

    /***
     * 隐藏游戏视图
     */
    public void hidePlayerView();

    /**
     * 是否在联通模式下开启画面捕获渲染
     *
     * @param renderAfterTouch - 是否在联通模式下开启画面捕获渲染
     */
    public void setRenderAfterTouch(boolean renderAfterTouch);

    /**
     * 捕捉画面并进行转发
     *
     * @param transfer - 画面渲染后要进行的操作
     */
    public void capturePlayer(IJlichtPlayerDataTransfer transfer);

    /**
     * 注册画面捕捉数据转发
     *
     * @param transfer - 画面渲染后要进行的操作
     */
    public void registerGLCaptureCallback(IJlichtPlayerDataTransfer transfer);

    /**
     * 进行当前画面捕捉并进行转发
     */
    public void doGLCapture();

    /**
     * 获取应用Bit
     *
     * @return - 应用Bit
     */
    public int getAppBit();

    /**
     * 获取本地可写目录
     *
     * @return 本地可写目录
     */
    public String getWritablePath();

    /**
     * 获取渲染初始化时间
     *
     * @return 渲染初始化时间字符串
     */
    public String getRendererInitTime();

    /**
     * 启动日志
     */
    public void startLog();

    /**
     * 停止日志
     */
    public void stopLog();

    /**
     * 设置输入法点击态图标
     *
     * @param pressID
     */
    public void setEditViewCursorIds(@DrawableRes int pressID);

    /**
     * 设置所有OpenGL执行操作在一个指定线程上执行
     *
     * @param _task
     */
    public void runOnGLThread(Runnable _task);

    //--------------------------------------------------------------
    // Native 相关接口
    //--------------------------------------------------------------

    /**
     * 开启虚拟机的后台消息泵
     *
     * @param interval - 间隔
     */
    public void startBackgroundMessagePump(int interval);

    /**
     * 重新设置Lua环境并初始化JLichtPlayer相关全局变量
     */
    public void restartPlayer();

    /**
     * 获取在Lua虚拟机中注册指定lua函数引用的强引用，获取后需要自行管理该引用的生命期
     *
     * @param funcToRetain - 需要获取强引用的lua函数
     * @return - 当返回0表示获取为空，失败
     */
    public int retainLuaFunction(int funcToRetain);

    /**
     * 从在Lua虚拟机中释放指定lua函数引用的强引用
     *
     * @param funcToRelease - 需要释放强引用的lua函数
     * @return - 当返回0表示引用管理已失效
     */
    public int releaseLuaFunction(int funcToRelease);

    /**
     * 调用在Lua虚拟机中注册指定lua函数引用的字符串参数的函数
     *
     * @param funcToCall - 需要调用的lua函数引用
     * @param jsonData   - 需要调用的lua函数的参数，使用json序列后传递
     * @return - 失败返回0，因为我们注册的函数不可能返回0，因此使用0来表示失败
     */
    public int callLuaFunctionWithString(int funcToCall, String jsonData);

    /**
     * 调用Lua虚拟机中注册的字符串参数的全局函数
     *
     * @param funcName - 全局lua函数名
     * @param jsonData - 需要调用的lua函数的参数，使用json序列后传递
     * @return 失败返回0，因为我们注册的函数不可能返回0，因此使用0来表示失败
     */
    public int callLuaGlobalFunctionWithString(String funcName, String jsonData);

}
