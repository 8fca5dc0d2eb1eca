/*
 * Drives QQ login through the Tencent SDK from a singleton and reports the outcome as JSON event
 * strings. initTencent creates the SDK client and listener once. sendQQAuthReq records a callback
 * handle and runs login on the main thread. Results come back through BaseUiListener, which posts
 * a QqAuthResp event carrying the handle. They also come through onResult, which feeds activity
 * results to the SDK and separately reports a cancel on the GL thread. m_bLogining is set by login
 * and cleared by each listener callback and by logout, so onResult reports a cancel only when no
 * listener callback cleared it first.
 */
package cn.jj.tencent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import cn.jj.common.log.JJLog;
import cn.jj.module_base.Modularization;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentManager {

	private final static String TAG = "TencentManager";
	
	//所请求的 API 接口列表，调用方法 {@link #login}.
	private static final String SCOPE = "all";

	// QQ接口
	private Tencent mTencent;
	/**
	 * Activity from the latest initTencent call; login, logout and the install check use it, and
	 * getAppId reads its package name.
	 */
	private Activity m_Activity;
	/**
	 * True from a login() that starts the SDK flow until a listener callback, logout, or the
	 * cancel branch in onResult clears it.
	 */
	private boolean m_bLogining = false;
	private IUiListener listener;

	/**
	 * Callback handle from sendQQAuthReq, where zero means none is pending.
	 * runOnGLThreadAndClearCB resets it to zero, but the listener's OnQqAuthResp sends it without
	 * clearing it.
	 */
	public static int qqLoginForLuaCallBack_ = 0;

	@SuppressLint("StaticFieldLeak")
	private static TencentManager m_Instance = null;

	public static TencentManager getInstance() {
		if (m_Instance == null) {
			m_Instance = new TencentManager();
		}
		return m_Instance;
	}

	/**
	 * The handle is stored before login is posted to the main thread, so any result the listener
	 * later posts carries this value.
	 */
	public void sendQQAuthReq(int forLuaCallBack) {
		JJLog.d(TAG, "sendQQAuthReq IN, forLuaCallBack = " + forLuaCallBack);
		qqLoginForLuaCallBack_ = forLuaCallBack;

		Modularization.getModuleInterfaceBase().runOnMainThread(() -> {
			TencentManager.getInstance().login();
		});
	}

	public void initTencent(Activity act) {
		Tencent.setIsPermissionGranted(true);
		m_Activity = act;
		// Only the first call creates the SDK client and listener. Later calls just replace
		// m_Activity, so the app id stays the one derived from the first activity's package.
		if (null == mTencent) {
			mTencent = Tencent.createInstance(getAppId(), m_Activity.getApplicationContext());
			listener = new BaseUiListener();
		}

	}

	public void onResult(int requestCode, int resultCode, Intent data) {
		JJLog.i(TAG, "onResult,requestCode = " + requestCode + ",resultCode = " + resultCode);
		if (null != mTencent) {
			// The SDK dispatches the result to listener. If that reaches onCancel, m_bLogining is
			// already false and the block below posts nothing, so one cancel is not reported
			// twice.
			Tencent.onActivityResultData(requestCode, resultCode, data, listener);
		}
		// This cancel path needs a pending Lua handle and m_bLogining still set. Unlike the
		// listener path, it goes through runOnGLThreadAndClearCB, which also zeroes the handle.
		if (null != mTencent && qqLoginForLuaCallBack_ != 0) {
			// 登录请求返回且被取消
			if (requestCode == 10100 && resultCode == Activity.RESULT_CANCELED) {
				if (m_bLogining) {
					m_bLogining = false;
					String strJsonCB = "{\"event\":\"onCancel\"}";
					runOnGLThreadAndClearCB(strJsonCB);
					JJLog.i(TAG, "BaseUiListener,callBack  ++++  strJsonCB = " + strJsonCB);
				}
			}
		}
	}

	public boolean isQQInstalled() {
		// Defaults to true while no SDK client exists, so callers are not blocked before
		// initTencent.
		boolean installed = true;
		if (null != mTencent) {
			installed = mTencent.isQQInstalled(m_Activity);
		}
		return installed;
	}

	/**
	 * initTencent must run first, because mTencent is used here without a null check. When the
	 * session is already valid, nothing starts, m_bLogining stays unchanged and no listener
	 * callback follows.
	 */
	public void login() {
		if (!mTencent.isSessionValid()) {
			mTencent.login(m_Activity, SCOPE, listener);
			m_bLogining = true;
		}
	}

	public void logout() {
		if (null != mTencent) {
			mTencent.logout(m_Activity.getApplicationContext());
			m_bLogining = false;
		}
	}

	/**
	 * Maps the activity's package name to a QQ app id string. Any package not listed falls to the
	 * default branch.
	 */
	private String getAppId() {
		String packageName = m_Activity.getPackageName();
		switch (packageName) {
			case "comtencent.tmgp.maj":

				return "QQ_APP_ID_TMGP_MAJ";       //国风四川

			case "cn.jj.chess":

				return "QQ_APP_ID_CHESS";        //属于JJChess的AppId

			case "com.philzhu.www.ddz":

				return "QQ_APP_ID_DDZ";        //属于jjddz的AppId

			case "cn.jj.tkthreecard":
				return "QQ_APP_ID_TKTHREECARD";        //属于jjtkthreecard的AppId

			case "cn.jj.mahjong":    //国风广东

				return "QQ_APP_ID_MAHJONG";        //属于jjmahjong的AppId

			case "cn.jj.lordhl":        //国风河南

				return "QQ_APP_ID_LORDHL";        //属于jjlordhl的AppId

			case "cn.jj.guandan":    //国风安徽

				return "QQ_APP_ID_GUANDAN";        //属于jjguandan的AppId

			case "cn.jj.poker":

				return "QQ_APP_ID_POKER";        //属于jjpoker的AppId
			case "cn.jj.mahjong.bytedance.gamecenter":
				return "QQ_APP_ID_MAHJONG_BYTEDANCE";        //属于字节跳动国风麻将的AppId
			case "cn.jj.fish":

				return "QQ_APP_ID_FISH";        //属于jjfish的AppId
			case "cn.jj.hall":

				return "QQ_APP_ID_HALL";        //属于jjhall的AppId
			default:  //cn.jj

				return "QQ_APP_ID_DEFAULT";        //属于你自己游戏的AppId
		}
	}

	/**
	 * Sends strJsonCB to the pending handle on the GL thread, then zeroes the handle so a second
	 * call only logs.
	 */
	private void runOnGLThreadAndClearCB(String strJsonCB) {
		if (qqLoginForLuaCallBack_ != 0) {
			Modularization.getModuleInterfaceBase().runOnGLThread(qqLoginForLuaCallBack_, strJsonCB);
			qqLoginForLuaCallBack_ = 0;
		} else {
			JJLog.i(TAG, "runOnGLThreadAndClearCB IN, callback is 0");
		}
	}

	public class BaseUiListener implements IUiListener {

		private BaseUiListener() {}

		@Override
		public void onCancel() {
			JJLog.i(TAG, "BaseUiListener onCancel");
			String strJsonCB = "{\"event\":\"onCancel\"}";

			m_bLogining = false;

			OnQqAuthResp(strJsonCB);
			JJLog.i(TAG, "BaseUiListener,callBack  ++++  strJsonCB = " + strJsonCB);
		}

		@Override
		public void onComplete(Object arg0) {
			JJLog.i(TAG, "BaseUiListener onComplete IN");
			// The result stays an onError event unless every required key parses and ret is 0. A
			// missing key throws JSONException and leaves onError.
			String strJsonCB = "{\"event\":\"onError\"}";
			m_bLogining = false;

			JSONObject response = (JSONObject) arg0;
			try {
				int ret = response.getInt("ret");
				String pay_token = response.getString("pay_token");
				String pf = response.getString("pf");
				String expires_in = response.getString("expires_in");
				String openid = response.getString("openid");
				String pfkey = response.getString("pfkey");
				String msg = "";
				// msg is the only optional key; without it, an empty string is sent.
				if (response.has("msg")) {
					msg = response.getString("msg");
				}
				String access_token = response.getString("access_token");

				if (ret == 0) {
					strJsonCB = "{\"event\":\"onComplete\"," +
							"\"appid\":\"" + getAppId() + "\"," +
							"\"pay_token\":\"" + pay_token + "\"," +
							"\"pf\":\"" + pf + "\"," +
							"\"expires_in\":\"" + expires_in + "\"," +
							"\"openid\":\"" + openid + "\"," +
							"\"pfkey\":\"" + pfkey + "\"," +
							"\"msg\":\"" + msg + "\"," +
							"\"access_token\":\"" + access_token + "\"}";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JJLog.i(TAG, "BaseUiListener,callBack  ++++");
			OnQqAuthResp(strJsonCB);
		}

		@Override
		public void onError(UiError error) {
			JJLog.i(TAG, "BaseUiListener onError");
			// errorCode: ret错误码
			// errorMessage：错误描述或错误提示
			// errorDetail：错误详情
			String strJsonCB = "{\"event\":\"onError\"}";
			m_bLogining = false;
			JJLog.i(TAG, "BaseUiListener, onError  ++++  strJsonCB = " + strJsonCB);
			OnQqAuthResp(strJsonCB);
		}

		@Override
		public void onWarning(int code) {
			JJLog.i(TAG, "BaseUiListener onWarning");
			String strJsonCB = "{\"event\":\"onWarning\"}";
			m_bLogining = false;
			JJLog.i(TAG, "BaseUiListener, onWarning  ++++  strJsonCB = " + strJsonCB);
			OnQqAuthResp(strJsonCB);
		}

		/**
		 * Packs the handle, event name and JSON args into a map for postEventForCallBack. The
		 * handle is read at call time and is not reset here.
		 */
		public void OnQqAuthResp(String event_args) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("luaCallBackHandle", qqLoginForLuaCallBack_);
			map.put("event_name", "QqAuthResp");
			map.put("event_args", event_args);
			map.put("useUnityCallback", true);

			Modularization.getModuleInterfaceBase().postEventForCallBack(map);
		}
	}
}
