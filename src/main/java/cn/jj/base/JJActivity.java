/*
 * Hosts the app's main screen: a tab UI, launch-loading overlays and two game engine players,
 * Unity and Jlicht, with a record of which engine is current. onCreate builds the views, creates
 * the Unity player by reflection and starts in Unity mode. After that, switchToUnity,
 * switchToJlicht and the notify callbacks move the shared flags m_IsCurrentUnity, m_Is*Prepared
 * and m_Is*Active, and pause, resume or horizontally scale each player. In dual-engine mode both
 * players stay alive and are hidden by scaleX; otherwise a switch destroys the Jlicht renderer or
 * unloads Unity. Lifecycle, key, result and permission callbacks go to the engine that
 * m_IsCurrentUnity selects and to the Modularization module interfaces.
 */
package cn.jj.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.jj.R;
import cn.jj.base.util.JJLianYunUtil;
import cn.jj.base.util.JJUtil;
import cn.jj.base.util.UIUtil;
import cn.jj.common.log.JJLog;
import cn.jj.common.notification.JJNotificationManager;
import cn.jj.common.permission.JJPermissionManager;
import cn.jj.common.provider.ContentProviderManager;
import cn.jj.common.utils.AppBackgroundStatus;
import cn.jj.common.utils.AppUtil;
import cn.jj.common.utils.BarUtil;
import cn.jj.common.utils.CommonUtil;
import cn.jj.common.utils.ImageUtils;
import cn.jj.common.utils.JJSensorMannager;
import cn.jj.common.utils.NetworkUtil;
import cn.jj.common.utils.OrientationUtil;
import cn.jj.common.utils.ScreenShotUtil;
import cn.jj.common.utils.ScreenUtils;
import cn.jj.common.utils.SharedPreferencesUtil;
import cn.jj.common.utils.SystemUtil;
import cn.jj.component.alarm.MatchAlarmReceiver;
import cn.jj.component.album.AlbumUtil;
import cn.jj.component.biometric.JJBiometricPrompt;
import cn.jj.component.dev.DevelopUtil;
import cn.jj.module_base.Modularization;
import cn.jj.module_base.base.BaseActivity;
import cn.jj.module_base.base.JJDefine;
import cn.jj.module_base.lifecycle.ModuleLifeCycleManager;
import cn.jj.module_base.listener.OnBackPressedListener;
import cn.jj.player.IJlichtPlayer;
import cn.jj.player.IUnityPlayer;
import cn.jj.player.IUnityPlayerListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the OnBackPressedListener for fragments; onFragmentBackPressed hands the event to
 * UIUtil.
 */
public class JJActivity extends BaseActivity implements OnBackPressedListener{
    private static final String TAG = "JJActivity";
    /**
     * Root content view set in initView. It holds the tab view, the optional discovery view and
     * whichever launch-loading overlay is attached, and it is the view watched for keyboard and
     * layout changes.
     */
    private RelativeLayout m_mainLayout = null;
    /**
     * Container that createUnityPlayer adds the Unity player view to; resume*Player brings a
     * player view to the front of it outside dual-engine mode.
     */
    private RelativeLayout m_GamePlayerLayout = null;

    /**
     * Loading overlays are rebuilt by createLaunchloading on every prepareSwitch call, so these
     * fields always point at the most recent one. Code that removes them only succeeds if that
     * instance is currently a child of m_mainLayout.
     */
    private RelativeLayout m_LayoutForLaunchUnity = null;
    private RelativeLayout m_LayoutForLaunchJlicht = null;

    private IJlichtPlayer mJlichtPlayer;
    private IUnityPlayer mUnityPlayer;

    /**
     * Selects which player receives lifecycle, key and low-memory callbacks. It starts true in
     * launchPlayer and is cleared by switchToJlicht in dual-engine mode or by
     * handleUnityPlayerUnloaded.
     */
    private boolean m_IsCurrentUnity = false;
    /**
     * Prepared means the engine reported readiness through notify*Prepared. Active means
     * prepareForLaunch* accepted it, and it is cleared again by notify*Unloaded. prepareDualEngine
     * and the prepareForLaunch methods read both pairs to decide which engine to pause.
     */
    private boolean m_IsJlichtPrepared = false;
    private boolean m_IsUnityPrepared = false;
    private boolean m_IsJlichtActive = false;
    private boolean m_IsUnityActive = false;

    /**
     * When false, setRequestedOrientation only records the request in m_CacheOrientation.
     * setScreenRotationEnable(true) then applies the cached value.
     */
    private boolean m_EnableScreenRotation = true;
    private int m_CacheOrientation = 0;

    /**
     * Last keyboard state seen by the global-layout listener, so events are only sent on a change.
     */
    private boolean isKeyboardVisible = false;

    public View getSurfaceView() {
        return m_GamePlayerLayout;
    }
    public boolean isRunningUnity() {
        return m_IsCurrentUnity;
    }

    public IUnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }
    public IJlichtPlayer getJlichtPlayer() {
        return mJlichtPlayer;
    }

    /**
     * Reports whether orientation requests are currently applied rather than cached.
     */
    public boolean enableScreenRotation() {
        return m_EnableScreenRotation;
    }

    /**
     * Created in initData and published through JJUtil.setHandler. onDestroy unpublishes it only
     * if JJUtil still holds this instance.
     */
    private JJActivityHandler m_Handler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onCreate");
            JJLog.i(TAG, "start performance statistics, onCreate");
        }
        super.onCreate(savedInstanceState);
        // Records the creation time through JJUtil before any early exit.
        JJUtil.recordCreateTime();

        /**
         * 检查一下启动方式
         */
        JJLianYunUtil.checkLauncherMode(getIntent());

        // 任务栈中已存在本Activity时，直接结束当前实例
        if (isExistTaskRootActivity()) {
            // A duplicate launch into an existing task finishes here before CommonUtil and JJUtil
            // register this instance. That is why onDestroy checks CommonUtil.getActivity() ==
            // this before clearing shared state.
            finish();
            return;
        }

        CommonUtil.setActivity(this);
        JJUtil.setJJActivity(this);
        BarUtil.setImmersiveModelBar(this);
        BarUtil.setSideRegionMode(this);

        // Order matters here. initView must create m_mainLayout and m_GamePlayerLayout before
        // createUnityPlayer adds the player view and before ListeningKeyboard attaches to the
        // root. launchPlayer must follow createUnityPlayer because it calls mUnityPlayer directly.
        JJUtil.initEngineConfig();
        initView();
        initData();
        UIUtil.showLoadingView(this);

        createJlichtPlayer();
        createUnityPlayer();
        launchPlayer();

        Modularization.getModuleInterfaceThirds().onCreate(this);
        DevelopUtil.init(this);
        ListeningKeyboard();

        // 发现的显示，通过reactnative来
        View view = Modularization.getModuleInterfaceReactnative().getDiscoveryView();
        // Android allows a view only one parent, so the discovery view is detached from any
        // previous parent before being added to this root.
        if(view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null) {
                parent.removeView(view);
            }
            m_mainLayout.addView(view);
        }
        // Seeds the cache with the orientation in effect after setup, so that a later
        // setScreenRotationEnable(true) before any new request restores it.
        m_CacheOrientation = getRequestedOrientation();
    }

    /**
     * Returns without a listener if initView has not created the root layout.
     */
    private void ListeningKeyboard() {
        // 获取 rootView
        View rootView = m_mainLayout;
        if(null == rootView) {
            return;
        }
        // 添加监听器以检测键盘的显示或隐藏
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // r will be populated with the coordinates of your view that area still visible
                rootView.getWindowVisibleDisplayFrame(r);

                // heightDiff is the part of the root view hidden below the visible frame. For
                // example, with a root height of 2340 and r.bottom of 1400, the difference is 940,
                // which exceeds 2340 * 0.15 = 351, so the keyboard counts as shown.
                int heightDiff = rootView.getRootView().getHeight() - r.bottom;
                if (heightDiff > rootView.getRootView().getHeight() * 0.15) { // if more than 15% of the screen, its probably a keyboard
                    // 键盘显示
                    if (!isKeyboardVisible) {
                        isKeyboardVisible = true;
                        onKeyboardVisibilityChanged(true);
                    }
                } else {
                    // 键盘隐藏
                    if (isKeyboardVisible) {
                        isKeyboardVisible = false;
                        onKeyboardVisibilityChanged(false);
                    }
                }
            }
        });
    }

    /**
     * Sends the event to Unity as a map with event_name "KeyboardVisibilityChange" and event_args
     * "1" or "0". When Jlicht is current, the change is only tracked and not forwarded.
     */
    private void onKeyboardVisibilityChanged(boolean isVisible) {
        HashMap<String, Object> eventArgs = new HashMap<>();
        eventArgs.put("event_name", "KeyboardVisibilityChange");
        eventArgs.put("event_args", isVisible ? "1" : "0");

        if (this.isRunningUnity()) {
            this.getUnityPlayer().postEvent(eventArgs);
        }
    }

    /**
     * Called when Jlicht reports readiness. prepareDualEngine then pauses Jlicht if Unity is
     * current and active; outside dual-engine mode it does nothing further.
     */
    public void notifyJlichtPrepared() {
        Log.i(TAG, "notifyJlichtPrepared");
        m_IsJlichtPrepared = true;
        prepareDualEngine();
    }

    public void notifyUnityPrepared() {
        Log.i(TAG, "notifyUnityPrepared");
        m_IsUnityPrepared = true;
        prepareDualEngine();
    }

    /**
     * Marks Jlicht inactive. In dual-engine mode with Unity active, Jlicht is paused and the Unity
     * loading overlay is cleared.
     */
    public void notifyJlichtUnloaded() {
        Log.i(TAG, "notifyJlichtUnloaded");
        m_IsJlichtActive = false;
        if (JJUtil.isEnableDualEngine()) {
            if (m_IsUnityActive) {
                pauseJlichtPlayer(true);
            }
        }
    }

    public void notifyUnityUnloaded() {
        Log.i(TAG, "notifyUnityUnloaded");
        m_IsUnityActive = false;
        if (JJUtil.isEnableDualEngine()) {
            if (m_IsJlichtActive) {
                pauseUnityPlayer(true);
            }
        }
    }

    /**
     * In dual-engine mode Jlicht is marked unprepared and paused for the update.
     * prepareForLaunchJlicht will then refuse to activate it until notifyJlichtPrepared arrives
     * again.
     */
    public void notifyJlichtUpdate() {
        Log.i(TAG, "notifyJlichtUpdate");
        if (JJUtil.isEnableDualEngine()) {
            m_IsJlichtPrepared = false;
            pauseJlichtPlayer(true);
        }
    }
    /**
     * Resumes the paused Jlicht player and restarts it after an update. Outside dual-engine mode
     * nothing happens here.
     */
    public void notifyJlichtUpdateCompleted() {
        Log.i(TAG, "notifyJlichtUpdateCompleted");
        if (JJUtil.isEnableDualEngine()) {
            resumeJlichtPlayer();
            mJlichtPlayer.restartPlayer();
        }
    }
    public boolean isJlichtPrepared() {
        return m_IsJlichtPrepared;
    }
    public boolean isUnityPrepared() {
        return m_IsUnityPrepared;
    }
    public boolean isJlichtActive() {
        return m_IsJlichtActive;
    }
    public boolean isUnityActive() {
        return m_IsUnityActive;
    }


    /**
     * 重置平台状态：模块状态，Tab页面，传感器，电池/网络/本地化广播监听，闹钟，屏幕截图及方向检测
     */
    private void resetPlatform() {
        // Module reset runs first, then the platform listeners are unregistered. This is called on
        // every engine switch.
        ModuleLifeCycleManager.onReset(this);

        // Selects the first tab and hides the tab host while a game engine is in front.
        UIUtil.setTabHostSwitch(0);
        UIUtil.setTabHostVisibility(false, "0");
        // 注销传感器监听
        JJSensorMannager.getInstance(this).unRegisterSensor(0);
        // 禁止游戏状态下的电池/网络/本地化状态显示
        SystemUtil.unRegisterBatteryReceiver();
        SystemUtil.unRegisterLocaleReceiver();
        NetworkUtil.unRegisterConnectChange();
        NetworkUtil.unRegisterConnectivity();

        // 取消闹钟
        MatchAlarmReceiver.cancelAlarmClock(this);
        // 禁止屏幕截屏检测
        ScreenShotUtil.getInstance(this).stopListen();
        // 禁止屏幕方向变化检测
        OrientationUtil.unRegOrientationChanged();

    }

    /**
     * rnMsg is JSON in the shape
     * {"params":{"projectParam":{"nativeLoadingBg":name,"isPortrait":bool}}}. Rotation is disabled
     * before the dual-engine early return, so orientation requests during the switch are always
     * cached until prepareForLaunchUnity re-enables it.
     */
    public void prepareSwitchToUnity(String rnMsg)
    {
        setScreenRotationEnable(false);
        // 双引擎模式下不创建loadingView
        if (JJUtil.isEnableDualEngine()){
            return;
        }

        String bgFilePath = "";
        // Defaults for the Unity overlay: no configured image and portrait layout.
        boolean isPortrait = true;

        // Malformed JSON or a missing "params" object throws and is only printed, leaving the
        // defaults above in place.
        try {
            JSONObject jsonObj = new JSONObject(rnMsg);
            JSONObject params = jsonObj.getJSONObject("params");
            if (params.has("projectParam")) {
                JSONObject projectParam = params.getJSONObject("projectParam");
                if (projectParam.has("nativeLoadingBg")) {
                    String sDirPath = "ures/android";
                    // For example, nativeLoadingBg "bg.png" gives "ures/android/bg.png". That same
                    // relative path is tried first under the files directory and then as an asset.
                    bgFilePath = sDirPath + "/" + projectParam.getString("nativeLoadingBg");
                }
                if (projectParam.has("isPortrait")) {
                    isPortrait = projectParam.getBoolean("isPortrait");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 优先使用配置的背景图，取不到时使用默认启动背景图
        Drawable backgroundImg = getDrawable(bgFilePath, bgFilePath);
        if(backgroundImg == null) {
            // getDrawable already falls back to the built-in image, so this branch only runs if
            // that fallback also yielded nothing.
            backgroundImg = ImageUtils.getDrawable(getUnityStartLoadingImgFilePath());
        }
        createUnityLaunchLoading(backgroundImg, isPortrait);
        if(m_mainLayout.indexOfChild(m_LayoutForLaunchUnity) != -1) {
            return;
        }
        m_mainLayout.addView(m_LayoutForLaunchUnity);
        m_mainLayout.bringChildToFront(m_LayoutForLaunchUnity);
    }

    /**
     * Does nothing if Unity is already current.
     */
    public void switchToUnity(String rnMsg) {
        if (m_IsCurrentUnity) {
            return;
        }

        prepareSwitchToUnity(rnMsg);

        // Outside dual-engine mode Jlicht is paused, its renderer destroyed and its prepared flag
        // cleared, so a later Jlicht launch needs a fresh notifyJlichtPrepared.
        if (!JJUtil.isEnableDualEngine()) {
            pauseJlichtPlayer(false);
            if (mJlichtPlayer != null)
                mJlichtPlayer.destroyRenderer();
            m_IsJlichtPrepared = false;
        }
        // The flag is set before resetPlatform and before the Unity resume, so lifecycle callbacks
        // arriving during the switch already target Unity.
        m_IsCurrentUnity = true;
        resetPlatform();

        // resume unity
        resumeUnityPlayer();
        // Gives Unity window focus explicitly, because the window itself does not change focus
        // during an in-activity switch.
        mUnityPlayer.onWindowFocusChanged(true);

        // The caller is notified only after Unity has been resumed.
        JJUtil.callbackForLaunchUnity(rnMsg);
    }
    /**
     * Runs once Unity is ready to show. It refuses if notifyUnityPrepared has not arrived, marks
     * Unity active and applies any orientation cached during the switch.
     */
    public void prepareForLaunchUnity() {
        Log.i(TAG, "prepareForLaunchUnity: m_IsUnityPrepared = " + m_IsUnityPrepared + " m_IsJlichtPrepared = " + m_IsJlichtPrepared + " m_IsJlichtActive = " + m_IsJlichtActive);
        if (!m_IsUnityPrepared) {
            Log.e(TAG, "Unity Is Not Prepared!!!");
            return;
        }
        m_IsUnityActive = true;

        setScreenRotationEnable(true);

        if (JJUtil.isEnableDualEngine()) {
            // In dual-engine mode Jlicht is paused only if it is prepared but was never activated.
            // Otherwise, at engine support level 0 or 1, the Unity overlay is removed directly.
            if (m_IsJlichtPrepared) {
                if (!m_IsJlichtActive)
                    pauseJlichtPlayer(true);
            }
            else {
                // 当前Jlicht没在运行，且如果只是维持了一个Jlicht的surface, 把相关的UI隐藏掉
                if (JJUtil.getEngineSupportLevel() < 2) {
                    if (m_mainLayout.indexOfChild(m_LayoutForLaunchUnity) != -1) {
                        m_mainLayout.removeView(m_LayoutForLaunchUnity);
                    }
                }
            }
        }
        else {
            if(m_mainLayout.indexOfChild(m_LayoutForLaunchUnity) != -1) {
                m_mainLayout.removeView(m_LayoutForLaunchUnity);
            }
        }
    }

    /**
     * Same JSON shape as prepareSwitchToUnity, but the default is landscape and image names
     * resolve under "newsdata/module/" in the files directory or "module/" in the assets.
     */
    public void prepareSwitchToJlicht(String rnMsg)
    {
        setScreenRotationEnable(false);
        // 双引擎模式下不创建loadingView
        if (JJUtil.isEnableDualEngine()){
            return;
        }

        String bgFilePath = "";
        boolean isPortrait = false;

        try {
            JSONObject jsonObj = new JSONObject(rnMsg);
            JSONObject params = jsonObj.getJSONObject("params");
            if (params.has("projectParam")) {
                JSONObject projectParam = params.getJSONObject("projectParam");
                if (projectParam.has("nativeLoadingBg")) {
                    bgFilePath = projectParam.getString("nativeLoadingBg");
                }
                if (projectParam.has("isPortrait")) {
                    isPortrait = projectParam.getBoolean("isPortrait");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When no nativeLoadingBg is given, the path ends in the bare directory prefix. Loading
        // then falls through to the built-in image in getDrawable.
        Drawable backgroundImg = getDrawable("newsdata/module/" + bgFilePath, "module/" + bgFilePath);
        createJlichtLaunchLoading(backgroundImg, isPortrait);
        if(m_mainLayout.indexOfChild(m_LayoutForLaunchJlicht) != -1) {
            return;
        }
        m_mainLayout.addView(m_LayoutForLaunchJlicht);
        m_mainLayout.bringChildToFront(m_LayoutForLaunchJlicht);
    }
    /**
     * Only acts while Unity is current.
     */
    public void switchToJlicht(String rnMsg) {
        if (!m_IsCurrentUnity) {
            return;
        }

        prepareSwitchToJlicht(rnMsg);

        // In dual-engine mode the switch is immediate. If Jlicht is not yet prepared, its renderer
        // is created and its view collapsed to zero width, keeping Unity visible until
        // notifyJlichtPrepared and prepareForLaunchJlicht run. If it is prepared, it is resumed
        // and the caller is told at once.
        if (JJUtil.isEnableDualEngine()) {
            m_IsCurrentUnity = false;
            resetPlatform();

            Modularization.getModuleInterfaceThirds().resetNotificationPushData();
            JJUtil.pushLaunchJlichtFromUnityFlag();
            if (!m_IsJlichtPrepared) {
                mJlichtPlayer.createRenderer();
                scaleJlichtPlayerView(0.00f);
                scaleUnityPlayerView(1.0f);
            } else {
                resumeJlichtPlayer();

                JJUtil.callbackForLaunchJlicht(rnMsg);
            }
        }
        else {
            // Outside dual-engine mode Unity is unloaded and m_IsCurrentUnity stays true here.
            // handleUnityPlayerUnloaded, reached through m_UPlayerLifecycleEvents, completes the
            // hand-over to Jlicht.
            mUnityPlayer.onUnload();
            m_IsUnityActive = false;
            m_IsUnityPrepared = false;
        }
    }
    /**
     * Mirror of prepareForLaunchUnity. It requires notifyJlichtPrepared first, marks Jlicht
     * active, re-applies the cached orientation, and then either pauses an idle Unity in
     * dual-engine mode or removes the Jlicht overlay.
     */
    public void prepareForLaunchJlicht() {
        Log.i(TAG, "prepareForLaunchJlicht: m_IsUnityPrepared = " + m_IsUnityPrepared + " m_IsJlichtPrepared = " + m_IsJlichtPrepared + " m_IsUnityActive = " + m_IsUnityActive);
        if (!m_IsJlichtPrepared) {
            Log.e(TAG, "Jlicht Is Not Prepared!!!");
            return;
        }
        m_IsJlichtActive = true;

        setScreenRotationEnable(true);

        if (JJUtil.isEnableDualEngine()) {
            if (m_IsUnityPrepared) {
                if (!m_IsUnityActive)
                    pauseUnityPlayer(true);
            }
        } else {
            if(m_mainLayout.indexOfChild(m_LayoutForLaunchJlicht) != -1) {
                m_mainLayout.removeView(m_LayoutForLaunchJlicht);
            }
        }
    }

    private void createJlichtPlayer()
    {
    }

    /**
     * Calls onDestroy on the player and drops the reference; later null checks make every player
     * call a no-op.
     */
    private void destroyJlicht() {
        if (mJlichtPlayer != null) {
            mJlichtPlayer.onDestroy();
            mJlichtPlayer = null;
        }
    }

    /**
     * Loads the Unity player class by name, so the class must exist with a public constructor
     * taking a Context. Any reflection failure is only printed and leaves mUnityPlayer null; an
     * exception thrown inside the constructor arrives wrapped in InvocationTargetException.
     */
    private void createUnityPlayer()
    {
        try {
            Class unityPlayerCls = Class.forName("cn.jj.player.unity.UnityPlayer");
            Constructor unityPlayerConstructor = unityPlayerCls.getConstructor(Context.class);
            mUnityPlayer = (IUnityPlayer)unityPlayerConstructor.newInstance(this);
            // The listener is attached before the view is added, so unload notifications route to
            // handleUnityPlayerUnloaded from the start.
            mUnityPlayer.setListerner(m_UPlayerLifecycleEvents);

            m_GamePlayerLayout.addView(mUnityPlayer.getPlayerView());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The app starts in Unity mode with the Unity start overlay shown. A Jlicht renderer is
     * created up front only at engine support level 2 or higher.
     */
    private void launchPlayer() {
        m_IsCurrentUnity = true;

        if (JJUtil.getEngineSupportLevel() > 1 && mJlichtPlayer != null) {
            mJlichtPlayer.createRenderer();
        }

        createUnityStartLoading();
        mUnityPlayer.onWindowFocusChanged(true);
    }

    /**
     * Called on every prepared notification. In dual-engine mode it pauses the engine that is not
     * current, but only once the current engine is active; otherwise it waits for the next
     * notification.
     */
    private void prepareDualEngine() {
        Log.i(TAG, "prepareDualEngine: m_IsUnityPrepared = " + m_IsUnityPrepared
                            + " m_IsUnityActive = " + m_IsUnityActive
                            + " m_IsJlichtPrepared = " + m_IsJlichtPrepared
                            + " m_IsJlichtActive = " + m_IsJlichtActive);
        // 双引擎模式下，暂停当前未使用的引擎
        if (!JJUtil.isEnableDualEngine()) {
            return;
        }

        if (m_IsCurrentUnity) {
            if (m_IsUnityActive) {
                pauseJlichtPlayer(true);
            }
        }
        else {
            if (m_IsJlichtActive) {
                pauseUnityPlayer(true);
            }
        }
    }

    /**
     * A no-op unless the player exists and is paused, so repeated calls are harmless. Outside
     * dual-engine mode the two views are ordered by z-order, so the resumed view is brought to the
     * front; in dual-engine mode visibility comes from scaleX instead.
     */
    private void resumeJlichtPlayer() {
        Log.i(TAG, "resumeJlichtPlayer");
        if (mJlichtPlayer != null && mJlichtPlayer.isPaused()) {
            mJlichtPlayer.showPlayerView();
            mJlichtPlayer.onResume();
            if (!JJUtil.isEnableDualEngine())
                m_GamePlayerLayout.bringChildToFront(mJlichtPlayer.getPlayerView());
            Log.i(TAG, "resumeJlichtPlayer End");
        }
    }
    /**
     * Collapses Jlicht to zero width and restores Unity to full width before pausing, so Unity is
     * what remains on screen. The flag asks to also drop the Unity loading overlay, since Unity is
     * now the visible engine.
     */
    private void pauseJlichtPlayer(boolean clearLoadingView) {
        Log.i(TAG, "pauseJlichtPlayer");
        if (mJlichtPlayer != null && !mJlichtPlayer.isPaused()) {
            scaleJlichtPlayerView(0.00f);
            scaleUnityPlayerView(1.0f);
            mJlichtPlayer.hidePlayerView();
            mJlichtPlayer.onPause();
            Log.i(TAG, "pauseJlichtPlayer end");
        }

        if (clearLoadingView && m_mainLayout.indexOfChild(m_LayoutForLaunchUnity) != -1) {
            try {
                // Blocks the calling thread for 33 ms, about one frame at 30 frames per second,
                // before the overlay is removed.
                Thread.sleep(33);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            m_mainLayout.removeView(m_LayoutForLaunchUnity);
            Log.i(TAG, "pauseJlichtPlayer removeLoadingView");
        }
    }
    /**
     * setScaleX(0) hides the view horizontally while keeping it attached and laid out, so its
     * surface survives for a later resume.
     */
    private  void scaleJlichtPlayerView(float scale) {
        if (mJlichtPlayer != null && mJlichtPlayer.getPlayerView() != null) {
            mJlichtPlayer.getPlayerView().setScaleX(scale);
        }
    }

    /**
     * Unity uses the onResumeEx and onPauseEx variants throughout this class, the same calls the
     * activity lifecycle methods forward.
     */
    private void resumeUnityPlayer() {
        Log.i(TAG, "resumeUnityPlayer");
        if (mUnityPlayer != null && mUnityPlayer.isPaused()) {
            mUnityPlayer.showPlayerView();
            mUnityPlayer.onResumeEx();

            if (!JJUtil.isEnableDualEngine())
                m_GamePlayerLayout.bringChildToFront(mUnityPlayer.getPlayerView());
            Log.i(TAG, "resumeUnityPlayer End");
        }
    }
    /**
     * Mirror of pauseJlichtPlayer. Unity is collapsed, Jlicht restored to full width, and the flag
     * removes the Jlicht overlay because Jlicht is now in front.
     */
    private void pauseUnityPlayer(boolean clearLoadingView) {
        Log.i(TAG, "pauseUnityPlayer");
        if (mUnityPlayer != null && !mUnityPlayer.isPaused()) {
            scaleUnityPlayerView(0.00f);
            scaleJlichtPlayerView(1.0f);
            mUnityPlayer.hidePlayerView();

            mUnityPlayer.onPauseEx();
            Log.i(TAG, "pauseUnityPlayer end");
        }

        if (clearLoadingView && m_mainLayout.indexOfChild(m_LayoutForLaunchJlicht) != -1) {
            // 延迟一下再移除loading界面
            try {
                Thread.sleep(33);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            m_mainLayout.removeView(m_LayoutForLaunchJlicht);
            Log.i(TAG, "pauseUnityPlayer removeLoadingView");
        }
    }
    private  void scaleUnityPlayerView(float scale) {
        if (mUnityPlayer != null && mUnityPlayer.getPlayerView() != null) {
            mUnityPlayer.getPlayerView().setScaleX(scale);
        }
    }

    /**
     * Completes a switch to Jlicht after Unity unloads. Platform state is reset and Unity paused
     * without touching overlays. A Jlicht renderer is created and resumed, and m_IsCurrentUnity is
     * cleared last, so callbacks before that still target Unity.
     */
    private void handleUnityPlayerUnloaded() {
        JJLog.i(TAG, "onUnityPlayerUnloaded");

        resetPlatform();
        Modularization.getModuleInterfaceThirds().resetNotificationPushData();

        JJUtil.pushLaunchJlichtFromUnityFlag();

        // 切换状态
        pauseUnityPlayer(false);
        if (mJlichtPlayer != null) {
            mJlichtPlayer.createRenderer();
        }
        resumeJlichtPlayer();

        m_IsCurrentUnity = false;

    }

    /**
     * Enabling re-applies m_CacheOrientation through the overridden setRequestedOrientation. With
     * the flag already true, that request reaches the system.
     */
    private void setScreenRotationEnable(boolean enable) {
        JJUtil.isEnableDualEngine();
        m_EnableScreenRotation = enable;
        if (enable) {
            setRequestedOrientation(m_CacheOrientation);
        }
    }

    /**
     * Returns the first image that decodes from three sources tried in order: filePath relative to
     * the app files directory, assetsPath in the assets, then the built-in background asset. An
     * empty string skips its step, and I/O failures are printed and fall through to the next
     * source.
     */
    private Drawable getDrawable(String filePath, String assetsPath){
        Drawable backgroundImg = null;
        if(!"".equals(filePath)) {
            try {
                File file = new File(getFilesDir(), filePath);
                InputStream stream = new FileInputStream(file);
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                // BitmapFactory returns null for data it cannot decode, which also falls through
                // to the next source.
                if (bitmap != null) {
                    backgroundImg = new BitmapDrawable(getResources(), bitmap);
                }
                stream.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        if (backgroundImg == null && !"".equals(assetsPath)) {
            try {
                InputStream stream = getAssets().open(assetsPath);
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                if (bitmap != null) {
                    backgroundImg = new BitmapDrawable(getResources(), bitmap);
                }
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (backgroundImg == null) {
            String defaultPath = getBuiltinBackgroundImgFilePath();
            if(!"".equals(defaultPath)) {
                try {
                    InputStream stream = getAssets().open(defaultPath);
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    backgroundImg = new BitmapDrawable(getResources(), bitmap);
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return backgroundImg;
    }

    /**
     * The start overlay always uses portrait layout and the built-in background, loaded through
     * ImageUtils rather than getDrawable.
     */
    private void createUnityStartLoading() {
        String filePath = getUnityStartLoadingImgFilePath();
        Drawable backgroundImg = ImageUtils.getDrawable(filePath);
        createUnityLaunchLoading(backgroundImg, true);

        if(m_mainLayout.indexOfChild(m_LayoutForLaunchUnity) != -1) {
            return;
        }
        m_mainLayout.addView(m_LayoutForLaunchUnity);
        m_mainLayout.bringChildToFront(m_LayoutForLaunchUnity);
    }

    private void createUnityLaunchLoading(Drawable backgroundImg, boolean isPortrait) {
        m_LayoutForLaunchUnity = createLaunchloading(backgroundImg, isPortrait);
    }

    private void createJlichtLaunchLoading(Drawable backgroundImg, boolean isPortrait) {
        m_LayoutForLaunchJlicht = createLaunchloading(backgroundImg, isPortrait);
    }

    /**
     * Builds a full-screen overlay: a background image centred vertically, plus a spinner and text
     * near the bottom. Sizes are scaled against a 720 x 1280 portrait or 1280 x 720 landscape
     * design using the device's real display size.
     */
    private RelativeLayout createLaunchloading(Drawable backgroundImg, boolean isPortrait) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int minSize = Math.min(metrics.widthPixels, metrics.heightPixels);
        int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);

        // Width and height follow the requested orientation, not the current one. On a 1080 x 2340
        // device, portrait gives 1080 x 2340 and landscape gives 2340 x 1080.
        int width = isPortrait ? minSize : maxSize;
        int height = isPortrait ? maxSize : minSize;

        // The intrinsic size is read, so backgroundImg must not be null.
        float srcWidth = backgroundImg.getIntrinsicWidth();
        float srcHeight = backgroundImg.getIntrinsicHeight();

        float ratio = srcWidth / srcHeight;
        // The image fills the width and keeps its aspect ratio. A 720 x 1280 image on a 1080-wide
        // portrait screen has ratio 0.5625, giving wantHeight 1920; CENTER_CROP then trims any
        // overflow.
        int wantHeight = (int)(width / ratio);
        float shortSideValue = width / (float) (isPortrait ? 720 : 1280);
        float longSideValue = height / (float) (isPortrait ? 1280 : 720);
        // value is the smaller of the two scale factors. For 1080 x 2340 portrait, 1080/720 = 1.5
        // and 2340/1280 ≈ 1.83, so value is 1.5.
        float value = longSideValue < shortSideValue ? longSideValue : shortSideValue;

        ViewGroup.LayoutParams parentLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        RelativeLayout parentLayout = new RelativeLayout(this);
        parentLayout.setLayoutParams(parentLayoutParams);

        // imageView
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageLayoutParams.height = wantHeight;
        ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(backgroundImg);

        imageView.setVisibility(View.VISIBLE);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(imageLayoutParams);
        parentLayout.addView(imageView);

        //progressBar
        LinearLayout progressBarLayout = new LinearLayout(this);
        progressBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        progressBarLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        progressBarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        progressBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // With value 1.5 in portrait, the spinner row sits (int)(1.5 * 215) = 322 pixels above the
        // bottom edge; landscape uses 100 design units.
        progressBarLayoutParams.bottomMargin = (int) (value * (isPortrait ? 215 : 100));
        progressBarLayout.setLayoutParams(progressBarLayoutParams);

        // progressBar
        int size = (int) (55 * value);
        ProgressBar progressBar = new ProgressBar(this);
        LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(size, size);
        progressBar.setLayoutParams(progressBarParams);
        Drawable drawable = getResources().getDrawable(R.drawable.start_loading);
        progressBar.setIndeterminateDrawable(drawable);

        // TextView
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("正在加载游戏配置");
        // Text size is in scaled pixels, while the margins below are raw pixels and are not scaled
        // by value.
        textView.setTextSize((float) 16);
        textView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textLayoutParams.topMargin = 8;
        textLayoutParams.leftMargin = 30;
        textView.setLayoutParams(textLayoutParams);

        progressBarLayout.addView(progressBar);
        progressBarLayout.addView(textView);
        parentLayout.addView(progressBarLayout);
        return parentLayout;
    }

    private String getBuiltinBackgroundImgFilePath() {
        // Asset path shared by the Unity start overlay and the final fallback in getDrawable.
        return "ures/android/builtin/RawRes/Texture/loading_bg/bg_day.jpg.bytes";
    }

    private String getUnityStartLoadingImgFilePath() {
        return getBuiltinBackgroundImgFilePath();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Keeps the display on only when ScreenUtils asks for it.
        if (ScreenUtils.isKeepScreenOn)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ViewGroup.LayoutParams mainLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        m_mainLayout = new RelativeLayout(this);
        m_mainLayout.setLayoutParams(mainLayoutParams);
        // m_mainLayout becomes the content view before anything is added, so later addView calls
        // place children directly on screen.
        setContentView(m_mainLayout);

        ViewGroup.LayoutParams gamePlayerLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        m_GamePlayerLayout = new RelativeLayout(this);
        m_GamePlayerLayout.setLayoutParams(gamePlayerLayoutParams);

        // 设置tabhost
        View tabView = Modularization.getModuleInterfaceTab().createTabView(this,getSupportFragmentManager());
        RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        m_mainLayout.addView(tabView, tabLayoutParams);
        setTheme(R.style.ActivityStyle);
    }

    /**
     * 设置屏幕旋转动画风格
     *
     * @param style 旋转动画类型
     */
    public void setRotationAnimation(int style) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "setRotationAnimation flag = " + style);
        }
        UIUtil.setFullScreen();
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.rotationAnimation = style;
        win.setAttributes(winParams);
    }

    /**
     * 添加layout变化监听器
     */
    public void addOnLayoutChangeListener(final int callback) {
        if (m_mainLayout != null) {
            m_mainLayout
                    .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top,
                                                   int right, int bottom, int oldLeft, int oldTop,
                                                   int oldRight, int oldBottom) {
                            // 获取旋转的角度
                            int rotation = getWindowManager()
                                    .getDefaultDisplay().getRotation();
                            try {
                                // 创建jsonobject
                                JSONObject json = new JSONObject();
                                json.put("rotation", rotation);
                                json.put("left", left);
                                json.put("top", top);
                                json.put("right", right);
                                json.put("bottom", bottom);
                                json.put("oldLeft", oldLeft);
                                json.put("oldTop", oldTop);
                                json.put("oldRight", oldRight);
                                json.put("oldBottom", oldBottom);
                                String str = json.toString();
                                JJLog.i(TAG, "onLayoutChange onLayoutChange : "
                                        + str);
                                if (0 != callback) {
                                    // 触发客户端回调函数
                                    JJUtil.runOnGlCallback(callback, str);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    // 处理系统的按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && mJlichtPlayer != null && !m_IsCurrentUnity) {
            return mJlichtPlayer.onKeyDown(keyCode, event);
        }
        //点击了返回，dialog消失
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Modularization.getModuleInterfaceUI().backKeyForDialog()) {
                return true;
            }
        }

        // reactnative处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(Modularization.getModuleInterfaceReactnative().onKeyDown(keyCode,event,true) || dispatchOnKeyBack(event)) {
                return true;
            }
        }
        // A long-pressed BACK with a repeat count above zero is not consumed by dispatchOnKeyBack,
        // so it reaches Unity here when Unity is current.
        if (m_IsCurrentUnity && mUnityPlayer != null) {
            return mUnityPlayer.onInjectEvent(event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when the back press was consumed. With no top fragment it returns false, and
     * web fragments always handle back themselves.
     */
    private boolean dispatchOnKeyBack(KeyEvent event) {
        Fragment fragment = getLastFragment();
        if (fragment == null) {
            return false;
        }
        if (Modularization.getModuleInterfaceWeb().isWebFragment(fragment)) {
            Modularization.getModuleInterfaceWeb().onBackPressed(fragment);
            return true;
        }
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onKeyDown getRepeatCount = "
                    + event.getRepeatCount());
        }
        // 如果是长按back键，这里不会执行返回
        if (event.getRepeatCount() == 0) {
            if (!UIUtil.onFragmentBackPressed()) {
                if (m_IsCurrentUnity) {
                    mUnityPlayer.onInjectEvent(event);
                }
                else {
                    mJlichtPlayer.onKeyDown(KeyEvent.KEYCODE_BACK, event);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Every request is cached, so the latest orientation can be applied later. The system sees it
     * only while rotation is enabled.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (!m_EnableScreenRotation) {
            Log.i(TAG, "Cache Orientation: " + requestedOrientation);
            m_CacheOrientation = requestedOrientation;
            return;
        }

        Log.i(TAG, "Set Orientation: " + requestedOrientation);
        m_CacheOrientation = requestedOrientation;
        super.setRequestedOrientation(requestedOrientation);
    }


    private void initData() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "initData");
        }

        // 初始化handler
        m_Handler = new JJActivityHandler(this);
        JJUtil.setHandler(m_Handler);
        // 设置声音播放的声音类型
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // 低于M或已获得全部权限时初始化数据库
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || SharedPreferencesUtil.getBoolForKey("app_get_all_permission_state", false)) {
            if (JJLog.isDebugOn()) {
                JJLog.i(TAG, "init database");
            }
            ContentProviderManager.setContext(this);
            ContentProviderManager.getInstance().initContentData();
        }

        Modularization.getModuleInterfaceThirds().setContext(this);
        Modularization.getModuleInterfaceThirds().registerWXAPI(this);
        // 保存第三方推送数据
        Modularization.getModuleInterfaceThirds().savePushData(getIntent());
        // 刘海初始化
        Modularization.getModuleInterfaceReactnative().initAndroidPNotchLocation();
    }


    /**
     * Resumes only the current engine. The other stays as the switch logic left it.
     */
    @Override
    public void onResume() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onResume");
        }
        super.onResume();

        // Re-registers this activity if CommonUtil was cleared while it was away.
        if (CommonUtil.getActivity() == null) {
            CommonUtil.setActivity(this);
        }

        // 插件API接口注册
        Modularization.getModuleInterfacePlugin().register(this);

        // 取消通知
        JJNotificationManager.cancelNotification();
        // Besides cancelling locally, a broadcast lets other receivers cancel their notifications
        // too.
        sendCancelNotificationMsg(this);

        if (m_IsCurrentUnity) {
            if (mUnityPlayer != null) {
                mUnityPlayer.onResumeEx();
            }
        }
        else {
            if (mJlichtPlayer != null) {
                mJlichtPlayer.onResume();
            }
        }

        /**
         * 检查一下启动方式
         */
        JJLianYunUtil.checkLauncherMode(getIntent());
        BarUtil.setImmersiveModelBar(this);
        Modularization.getModuleInterfaceReactnative().onResume(this);
        Modularization.getModuleInterfaceThirds().onResume(this);

    }

    @Override
    public void onPause() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onPause");
        }
        super.onPause();

        // Mirrors onResume: only the current engine is paused.
        if (m_IsCurrentUnity) {
            if (mUnityPlayer != null) {
                mUnityPlayer.onPauseEx();
            }
        }
        else {
            if (mJlichtPlayer != null) {
                mJlichtPlayer.onPause();
            }
        }
        Modularization.getModuleInterfaceReactnative().onPause(this);
        Modularization.getModuleInterfaceThirds().onPause(this);
    }


    @Override
    public void onDestroy() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onDestroy");
        }
        Modularization.getModuleInterfaceThirds().onDestroy(this);
        // Only the instance that registered itself in onCreate clears the shared activity and
        // handler and destroys Jlicht. An early-finished duplicate leaves the running instance's
        // registrations alone.
        if (CommonUtil.getActivity() == this) {
            CommonUtil.setActivity(null);
            if (JJUtil.getHandler() == m_Handler) {
                JJUtil.setHandler(null);
            }
            destroyJlicht();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        }
        String packageName = "";
        // packageName is null when data lacks the extra, and an empty string when data is null.
        if (data != null) {
            packageName = data.getStringExtra("packageName");
        }
        Fragment fragment = getLastFragment();
        // Request codes are routed only when a top fragment exists; web fragments receive every
        // result themselves. The third-party module's onActivityResult at the end runs for all
        // results either way.
        if (fragment != null) {
            if (Modularization.getModuleInterfaceWeb().isWebFragment(fragment)) {
                Modularization.getModuleInterfaceWeb().onFragmentActivityResult(fragment, requestCode, resultCode);
            }
            else {
                switch (requestCode) {
                    case JJDefine.INSTALL_APP_RETUREN:
                        AppUtil.onAppInstall(resultCode, packageName);
                        break;
                    case JJDefine.UNINSTALL_APP_RETUREN:
                        AppUtil.onAppUnInstall(resultCode, packageName);
                        break;
                    case JJDefine.TAKE_LOCAL_MULTI_GALLERY:
                    case JJDefine.TAKE_PHOTO_WITH_PARAM:
                    case JJDefine.CROP_FROM_CAMERA_WITH_PARAM:
                        AlbumUtil.openCameraResult(requestCode, resultCode);
                        break;
                    case JJDefine.OPEN_SYSTEM_ALBUM:
                        AlbumUtil.onOpenAlbumApp(requestCode, data);
                        break;
                    case JJDefine.SCREEN_PASSWORD_WITH_PARAM:
                        JJBiometricPrompt.onActivityResult(requestCode, resultCode);
                        break;
                    default:
                        Modularization.getModuleInterfaceThirds().onResult(requestCode, resultCode, data);
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

        Modularization.getModuleInterfaceThirds().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The launch mode is checked against the intent passed in, which arrives while the activity is
     * already running.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        /**
         * 检查一下启动方式
         */
        JJLianYunUtil.checkLauncherMode(intent);
        Modularization.getModuleInterfaceThirds().onNewIntent(intent);
    }

    @Override
    public void onUserLeaveHint() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onUserLeaveHint");
        }
        // Marks that the user is leaving the app, through AppBackgroundStatus, before the activity
        // goes to the background.
        AppBackgroundStatus.setUserLeaveHint(true);
        super.onUserLeaveHint();
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 更新反馈界面
        Modularization.getModuleInterfaceFeedback().updateView(this);

        // 通知配置变化
        UIUtil.callbackForConfigurationChanged(newConfig);

        // Unity is told about configuration changes even when Jlicht is current.
        if (mUnityPlayer != null) {
            mUnityPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onStart() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onStart");
        }
        super.onStart();
        // Unity has no separate start call, so onStart resumes it with onResumeEx, the same call
        // onResume uses.
        if (m_IsCurrentUnity) {
            if (mUnityPlayer != null) {
                mUnityPlayer.onResumeEx();
            }
        }
        else {
            if (mJlichtPlayer != null) {
                mJlichtPlayer.onStart();
            }
        }
        Modularization.getModuleInterfaceThirds().onStart(this);
    }

    @Override
    public void onStop() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onStop");
        }
        super.onStop();
        // 暂停并释放视频
        Modularization.getModuleInterfaceUI().closeVideo(this);

        if (m_IsCurrentUnity) {
            if (mUnityPlayer != null) {
                mUnityPlayer.onPauseEx();
            }
        }
        else {
            if (mJlichtPlayer != null) {
                mJlichtPlayer.onStop();
            }
        }
        Modularization.getModuleInterfaceThirds().onStop(this);
    }

    @Override
    public void onRestart() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onRestart");
        }
        super.onRestart();
        // Jlicht gets onRestart whichever engine is current.
        if (mJlichtPlayer != null) {
            mJlichtPlayer.onRestart();
        }
        Modularization.getModuleInterfaceThirds().onRestart(this);
    }

    @Override
    public void onLowMemory() {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onLowMemory");
        }
        super.onLowMemory();
        // Only the current engine is told about low memory.
        if (m_IsCurrentUnity) {
            if (mUnityPlayer != null) {
                mUnityPlayer.onLowMemory();
            }
        }
        else {
            if (mJlichtPlayer != null) {
                mJlichtPlayer.onLowMemory();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onSaveInstanceState");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onRestoreInstanceState");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onWindowFocusChanged, hasFocus=" + hasFocus);
        }
        super.onWindowFocusChanged(hasFocus);
        // 获取栈顶fragment
        Fragment topFragment = getLastFragment();
        if (topFragment != null) {
            // React-native发现页不设置沉浸式状态栏
            boolean isDiscoveryFragment = Modularization.getModuleInterfaceReactnative().isDiscoveryFragment(topFragment);
            // When focus returns, the immersive bar is re-applied unless the top fragment is the
            // React Native discovery page.
            if (hasFocus && !isDiscoveryFragment) {
                BarUtil.setImmersiveModelBar(this);
            }
        }
        // Unity needs explicit focus changes; Jlicht receives none here.
        if (m_IsCurrentUnity) {
            if (mUnityPlayer != null) {
                mUnityPlayer.onWindowFocusChanged(hasFocus);
            }
        }
    }


    /**
     * Connects Unity's unload event to handleUnityPlayerUnloaded. A quit event is ignored.
     */
    private final IUnityPlayerListener m_UPlayerLifecycleEvents = new IUnityPlayerListener() {
        @Override
        public void onUnityPlayerUnloaded() {
            handleUnityPlayerUnloaded();
        }

        @Override
        public void onUnityPlayerQuitted() {
        }
    };

    // 获得handler
    public JJActivityHandler getHandler() {
        return m_Handler;
    }


    /**
     * 查看任务栈中是否存在Activity。
     *
     * @return true表示存在，false表示不存在。
     */
    private boolean isExistTaskRootActivity() {
        boolean isExist = false;
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                isExist = true;
            }
            if (intent.hasCategory(Intent.CATEGORY_BROWSABLE)
                    && action.equals(Intent.ACTION_VIEW)) {
                isExist = true;
            }
        }
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "isExistTaskRootActivity isExist=" + isExist + " hashcode = " + this.hashCode());
        }

        return isExist;
    }

    /**
     * 发送取消通知广播
     */
    private void sendCancelNotificationMsg(Context context) {
        Intent intent = new Intent();
        intent.setAction("pushmsg.cancelNotification");
        context.sendBroadcast(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (JJLog.isDebugOn()) {
            JJLog.i(TAG, "onRequestPermissionsResult requestCode=" + requestCode);
        }
        // The permission manager runs before the third-party module sees the result.
        JJPermissionManager.doByPermissionRequestResult(requestCode, permissions, grantResults);

        Modularization.getModuleInterfaceThirds().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * When the current engine's player exists, its result is returned and React Native never sees
     * the key-up. React Native and the default handling only get it when that player is null.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (m_IsCurrentUnity) {
            if (mUnityPlayer != null) {
                return mUnityPlayer.onInjectEvent(event);
            }
        } else {
            if (mJlichtPlayer != null) {
                return mJlichtPlayer.onKeyUp(keyCode, event);
            }
        }

        // reactnative处理
        if (Modularization.getModuleInterfaceReactnative().onKeyUp(keyCode,event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onFragmentBackPressed() {
        UIUtil.onFragmentBackPressed();
    }

    /**
     * 获取栈顶fragment
     *
     * @return fragment
     */
    private Fragment getLastFragment() {
        return Modularization.getModuleInterfaceTab().getLastFragment();
    }

}
