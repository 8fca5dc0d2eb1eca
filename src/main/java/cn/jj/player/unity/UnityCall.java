/*
 * Static entry points that locate the current JJActivity and forward engine switch and prepare
 * requests to its UI thread, expose the activity's player, and route tab UI calls. Launch params
 * are kept in static fields, so the posted lambdas and the later getters read the most recently
 * stored value. switchToUnity also raises a flag that stays set until resetNeedToTransferData
 * clears it. When no JJActivity is found, most methods do nothing and the getters return null.
 */
package cn.jj.player.unity;

import android.app.Activity;

import cn.jj.base.JJActivity;
import cn.jj.base.util.JJUtil;
import cn.jj.base.util.UIUtil;
import cn.jj.module_tab.tab.Tab;
import cn.jj.player.IUnityCallback;
import cn.jj.player.IUnityPlayer;

public class UnityCall {
    public static final String TAG = "UnityCall";

	/**
	 * Casts the activity's player to this package's UnityPlayer, so any other IUnityPlayer
	 * implementation returned by the activity raises ClassCastException here.
	 */
	public static UnityPlayer GetUnityPlayer() {
		JJActivity activity = JJUtil.getJJActivity();
		if (activity != null) {
			return (UnityPlayer)activity.getUnityPlayer();
		}
		return null;
	}

	/**
	 * Interface-typed variant without the cast, used by the callback setters below.
	 */
	public static IUnityPlayer getUPlayer() {
	    JJActivity activity = JJUtil.getJJActivity();
	    if (activity != null) {
	        return activity.getUnityPlayer();
	    }
	    return null;
	}

    public static void switchToUnity(final String unityLaunchParams) {
        final JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            s_unityLaunchParams = unityLaunchParams;
            // The lambda reads the static field when it runs on the UI thread, so a switch or
            // prepare call made before the post runs replaces the params it sees.
            activity.runOnUiThread(() -> activity.switchToUnity(s_unityLaunchParams));
            // Set only when an activity was found, and cleared only by resetNeedToTransferData.
            s_NeedToTransferData = true;
        }
    }

    public static void switchToJlicht(final String jlichtLaunchParams) {
        final JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
            s_jlichtLaunchParams = jlichtLaunchParams;
            activity.runOnUiThread(() -> activity.switchToJlicht(s_jlichtLaunchParams));
        }
    }

    public static void prepareSwitchToUnity(final String unityLaunchParams) {
        final JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
        	// Stores params like switchToUnity but leaves the transfer flag unchanged.
        	s_unityLaunchParams = unityLaunchParams;
        	activity.runOnUiThread(() -> activity.prepareSwitchToUnity(s_unityLaunchParams));
        }
    }

    public static void prepareSwitchToJlicht(final String jlichtLaunchParams) {
        final JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
        	s_jlichtLaunchParams = jlichtLaunchParams;
        	activity.runOnUiThread(() -> activity.prepareSwitchToJlicht(s_jlichtLaunchParams));
        }
    }

    public static void prepareForLaunchUnity() {
        final JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
        	activity.runOnUiThread(() -> activity.prepareForLaunchUnity());
        }
    }

    public static void prepareForLaunchJlicht() {
        final JJActivity activity = JJUtil.getJJActivity();
        if (activity != null) {
        	activity.runOnUiThread(() -> activity.prepareForLaunchJlicht());
        }
    }

	public static void setUnityCallback(IUnityCallback unityCallback) {
	    IUnityPlayer up = getUPlayer();
	    if (null != up) {
	        up.setUnityCallback(unityCallback);
	    }
	}

	public static void resetUnityCallback() {
	    IUnityPlayer up = getUPlayer();
	    if (null != up) {
	        // Passing null detaches the callback; nothing happens when no player exists.
	        up.setUnityCallback(null);
	    }
	}

	public static boolean needToTransferData() {
	    return s_NeedToTransferData;
	}

	public static void resetNeedToTransferData() {
	    s_NeedToTransferData = false;
	}

    public static String getUnityLaunchParams() {
        // Last stored value, or null if no switch or prepare call has stored one.
        return s_unityLaunchParams;
    }

    public static String getJlichtLaunchParams() {
        return s_jlichtLaunchParams;
    }

	public static Activity currentActivity() {
		// Reads Unity's static current activity, which is independent of JJUtil.getJJActivity.
		return com.unity3d.player.UnityPlayer.currentActivity;
	}

	public static void notifyScreenCapture(byte bytes[]) {

	}

	public static void initTab(final String dataJsonStr) {
		// Posts the raw JSON string to the tab on that activity's UI thread.
		currentActivity().runOnUiThread(new Runnable() {
			public void run() {
				Tab.getInstance().initTab4Unity(dataJsonStr);
            }
        });
	}

	/**
	 * 显示或关闭Tab
	 */
	public static void setTabHostVisibility(boolean show, String sceneName) {
		// Called on the caller's thread, unlike setTabHostSwitch, which goes through
		// JJUtil.runOnMainThread.
		UIUtil.setTabHostVisibility(show, sceneName);
	}

	public static void setTabHostSwitch(int nSelected) {
		JJUtil.runOnMainThread(() -> UIUtil.setTabHostSwitch(nSelected));
	}


    public static boolean isFileExistsInPackage(String fileName) {
		return JJUtil.isFileExistsInPackage(fileName);
	}

	/**
	 * Shared by the switch and prepare methods and their getters.
	 */
	private static String s_unityLaunchParams;
    private static String s_jlichtLaunchParams;
    private static boolean s_NeedToTransferData;
}
