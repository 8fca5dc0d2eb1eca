/*
 * Keeps one lazily created instance that tracks the login state as an int code, an open flag and a
 * web activity flag. The heartbeat methods create a shared static receiver on first use and
 * register it on the application context for the "send_heartbeat" action. They then broadcast an
 * intent with that action, so the receiver gets it.
 */
package cn.jj.rn.discovery.provider;

import android.content.Intent;
import android.content.IntentFilter;

import cn.jj.rn.common.AppContext;
import cn.jj.rn.discovery.receiver.SendHeartPendingReceiver;
import cn.jj.rn.discovery.receiver.SendHeartPendingReceiverAsync;

public class LoginProvider {
	private static final String TAG = "RNN_LoginProvider";
    public static int reconnectTime;
	
	//登陆状态
	public static enum LoginTypeEnum{
		/**
		 * The login state is stored as these int codes (0 to 3), not as the enum itself.
		 */
		NOLOGIN(0),	// 未登陆
		LOGINGING(1),	// 登陆中
		LOGINED(2),	// 登陆成功
		LOGINFAILED(3);// 登陆失败

		public int initIndex;

		LoginTypeEnum(int initIndex){
			this.initIndex = initIndex;
		}
	};
	public boolean isOpen = false;
	public boolean isLoginByJs = false;
	public static SendHeartPendingReceiver mSendheartPendingReceiver;

	public static SendHeartPendingReceiverAsync mSendheartPendingReceiverAsync;
	private static LoginProvider provider;
	/**
	 * Holds an initIndex value; setLoginState takes any int without checking that it matches an
	 * enum constant.
	 */
	private int loginState;  // 登陆状态
	private long productVer;

	private boolean isWebActivityShow;

	private LoginProvider(){
		loginState = LoginTypeEnum.NOLOGIN.initIndex;// 初始状态为未登陆
	}

	/**
	 * Synchronized so two first calls racing each other still create only one instance.
	 */
	public static synchronized LoginProvider getInstance(){
		if(provider == null)
			provider = new LoginProvider();
		return provider;
	}

	public int getLoginState() {
		return loginState;
	}

	public void setLoginState(int loginState) {
		this.loginState = loginState;
	}
	
	/**
	 * Reports isOpen as the string "1" when true and "0" when false.
	 */
	public String isRunning(){
		if(isOpen){
			return "1";
		}
		return "0";
	}

    public void heartBeat(){
		if (mSendheartPendingReceiver == null) {
			mSendheartPendingReceiver = new SendHeartPendingReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("send_heartbeat");
		// Registration comes before the broadcast so the receiver is listening when the intent is
		// delivered.
		AppContext.getInstance().getContext().registerReceiver(mSendheartPendingReceiver, filter);
		Intent intent1 = new Intent();
		intent1.setAction("send_heartbeat");
		AppContext.getInstance().getContext().sendBroadcast(intent1);
    }
    
    public void heartBeatAsync(){
		if (mSendheartPendingReceiverAsync == null) {
			mSendheartPendingReceiverAsync = new SendHeartPendingReceiverAsync();
		}
		IntentFilter filter = new IntentFilter();
		// Uses the same action as heartBeat, so a broadcast from either method reaches every
		// receiver registered for that action.
		filter.addAction("send_heartbeat");
		AppContext.getInstance().getContext().registerReceiver(mSendheartPendingReceiverAsync, filter);
		Intent intent1 = new Intent();
		intent1.setAction("send_heartbeat");
		AppContext.getInstance().getContext().sendBroadcast(intent1);
    }

	public void setWebActivityShow(boolean isShow){
		isWebActivityShow = isShow;
	}
}
