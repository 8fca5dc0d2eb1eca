/*
 * Wraps the Android connectivity, telephony and WiFi services in static methods that return the
 * network type, link generation, operator, local addresses and WiFi details as ints or strings.
 * Two subscription paths exist. registerConnectivity(callback) then registerConnectivity() install
 * a connectivity receiver, a signal-strength listener and an RSSI receiver; these share
 * connectType and the cached strengths and report JSON through refreshConnectivity until
 * unRegisterConnectivity. registerConnectChange(callback) then registerConnectStateChange()
 * install a separate receiver that reports getNetworkType() as JSON until unRegisterConnectChange.
 * All state is static, so there is one subscription of each kind per process, and every method
 * reaches the system through CommonUtil's context.
 */
package cn.jj.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import cn.jj.common.base.CommonCallback;
import cn.jj.common.log.JJLog;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

//网络相关的工具函数
public class NetworkUtil {
	
	//WIFI设备
	private static final int TYPE_WIFI = 0;
	//GSM设备
	private static final int TYPE_GSM = 1;
	
	//连接类型，默认WiFi
	private static int connectType = TYPE_WIFI;
	
	//GSM强度
	private static int m_nGsmStrength = 0;
	//WiFi强度
	private static int m_nWIFIStrength = 0;
	
	/**
	 * Set by the private register methods and nulled by unRegisterConnectivity, which checks each
	 * for null to decide what to unregister.
	 */
	private static MyPhoneStateListener phoneStateListener = null;
	private static WifiStatReceiver wifiReceiver = null;
	private static TelephonyManager telManager = null;
	private static ConnectionChangeReceiver connectListener = null;
	//网络状态改变时回掉Lua
	private static CommonCallback connectCallback = null;
	
	/**
	 * Labels returned by getConnectTypeName as written; changing the text changes what callers
	 * receive.
	 */
	private static final String NETTYPE_WIFI = "WIFI";
	private static final String NETTYPE_2G = "2G";
	private static final String NETTYPE_3G = "3G";
	private static final String NETTYPE_4G = "4G";
	private static final String NETTYPE_UNKNOW = "unknow";

	/**
	 * Labels returned by getOperator in place of the raw SIM operator code.
	 */
	private static final String OPERATOR_CMCC = "CMCC";
	private static final String OPERATOR_UNICOM = "Unicom";
	private static final String OPERATOR_TELCOM = "Telcom";
	private static final String OPERATOR_UNKNOW = "unknow";
	
	
	// NETWORKTYPE
	private static final int NET_TYPE_NONE = 0;
	/**
	 * Return values of getNetworkType; registerConnectStateChange sends them as netType and counts
	 * only NET_TYPE_NONE as disconnected.
	 */
	private static final int NET_TYPE_WIFI = 1;
	private static final int NET_TYPE_NET = 2;
	private static final int NET_TYPE_WAP = 3;
	
	// 定义网络类型
	private static final int NETWORK_TYPE_UNKNOWN = 0;
	private static final int NETWORK_TYPE_GPRS = 1;
	private static final int NETWORK_TYPE_EDGE = 2;
	private static final int NETWORK_TYPE_UMTS = 3;
	private static final int NETWORK_TYPE_CDMA = 4;
	private static final int NETWORK_TYPE_EVDO_0 = 5;
	private static final int NETWORK_TYPE_EVDO_A = 6;
	private static final int NETWORK_TYPE_1XRTT = 7;
	private static final int NETWORK_TYPE_HSDPA = 8;
	private static final int NETWORK_TYPE_HSUPA = 9;
	private static final int NETWORK_TYPE_HSPA = 10;
	private static final int NETWORK_TYPE_IDEN = 11;
	private static final int NETWORK_TYPE_EVDO_B = 12;
	private static final int NETWORK_TYPE_LTE = 13;
	private static final int NETWORK_TYPE_EHRPD = 14;
	private static final int NETWORK_TYPE_HSPAP = 15;
	
	
	private static final String TAG = "NetworkUtil";
	
	/**
	 * Opens a system settings screen from the current activity and does nothing when CommonUtil
	 * has no activity.
	 */
	public static void callNetworkSetting() {
		if(CommonUtil.getActivity() != null) {
			// Below ICE_CREAM_SANDWICH (14) this opens the wireless settings; from 14 on, the
			// general settings.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				CommonUtil.getActivity().startActivity(new Intent(
						android.provider.Settings.ACTION_WIRELESS_SETTINGS));
			} else {
				CommonUtil.getActivity().startActivity(new Intent(
						android.provider.Settings.ACTION_SETTINGS));
			}
		}
	}

	/**
	 * 当前可用网络的类型：无、wifi、net或wap
	 * */
	public static int getNetworkType() {
		// The active network decides the result: WiFi gives 1, and a mobile network whose extra
		// info is, for example, "mywap" gives NET_TYPE_WAP (3), while one with "internet" gives
		// NET_TYPE_NET (2).
		ConnectivityManager cm = (ConnectivityManager) CommonUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ntwInfo = cm.getActiveNetworkInfo();
		int netType = NET_TYPE_NONE;
		// Stays NET_TYPE_NONE when there is no active network or it is not available.
		if (ntwInfo != null && ntwInfo.isAvailable()) {
			if (ntwInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				netType = NET_TYPE_WIFI;
			} else {
				String extra = ntwInfo.getExtraInfo();
				// The match is case-sensitive on the network's extra info. Any other non-WiFi
				// network counts as NET_TYPE_NET.
				if (extra != null && extra.contains("wap"))
					netType = NET_TYPE_WAP;
				else
					netType = NET_TYPE_NET;
			}
		}
		return netType;
	}
	/**
	 * Names the link generation: "WIFI" when getNetworkType reports WiFi, otherwise the radio
	 * technology mapped to 2G, 3G or 4G.
	 */
	public static String getConnectTypeName() {
		String typeName = NETTYPE_UNKNOW;
		int type = 0;
		// The telephony type is read before the WiFi check, so it is fetched even when WiFi wins.
		// With no TelephonyManager, type stays 0 (NETWORK_TYPE_UNKNOWN), which matches no case and
		// leaves "unknow".
		TelephonyManager tm=(TelephonyManager)CommonUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		if (tm!=null) {
			type=tm.getNetworkType();
		}
		
		// 1 is NET_TYPE_WIFI. On mobile, a network type not listed below stays "unknow".
		if (NetworkUtil.getNetworkType() == NET_TYPE_WIFI ) {
			typeName = NETTYPE_WIFI;
		}
		else {
			// For example, NETWORK_TYPE_HSPAP gives "3G" and NETWORK_TYPE_LTE gives "4G". Types
			// not listed, such as NETWORK_TYPE_NR, fall through to "unknow".
			switch (type)
	        {
	        case TelephonyManager.NETWORK_TYPE_1xRTT:
	        case TelephonyManager.NETWORK_TYPE_CDMA:
	        case TelephonyManager.NETWORK_TYPE_EDGE:
	        case TelephonyManager.NETWORK_TYPE_GPRS:
	        case TelephonyManager.NETWORK_TYPE_IDEN:
	            typeName = NETTYPE_2G;
	            break;
	        case TelephonyManager.NETWORK_TYPE_EVDO_0:
	        case TelephonyManager.NETWORK_TYPE_EVDO_A:
	        case TelephonyManager.NETWORK_TYPE_EVDO_B:
	        case TelephonyManager.NETWORK_TYPE_HSDPA:
	        case TelephonyManager.NETWORK_TYPE_HSPA:
	        case TelephonyManager.NETWORK_TYPE_HSPAP:
	        case TelephonyManager.NETWORK_TYPE_HSUPA:
	        case TelephonyManager.NETWORK_TYPE_UMTS:
	        case TelephonyManager.NETWORK_TYPE_EHRPD:
	            typeName = NETTYPE_3G;
	            break;
	        case TelephonyManager.NETWORK_TYPE_LTE:
	        	typeName = NETTYPE_4G;
	        	break;
	        }
		}
		
		return typeName;
	}

	/**
	 * 获取运营商
	 * */
	public static String getOperator() {
		String operator = null;
		// This local shadows the static telManager field, so the listener's manager is left
		// untouched. getSimOperator returns the SIM's MCC+MNC digits, which are matched below.
		TelephonyManager telManager = (TelephonyManager) CommonUtil.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telManager != null) {
			operator = telManager.getSimOperator();
		}
		String strCarrier = OPERATOR_UNKNOW;

		// A null or unmatched SIM operator code gives "unknow".
		if (("46000".equals(operator)) || ("46002".equals(operator))) {
			// 中国移动
			strCarrier = OPERATOR_CMCC;
		} else if ("46001".equals(operator)) {
			// 中国联通
			strCarrier = OPERATOR_UNICOM;
		} else if ("46003".equals(operator)) {
			// 中国电信
			strCarrier = OPERATOR_TELCOM;
		}
		return strCarrier;
	}
	
	/**
	 * Only stores the callback; registerConnectivity() then registers the receivers and listener.
	 */
	public static void registerConnectivity(CommonCallback callback) {
		connectCallback = callback;
	}
	
	//关于网络状态变化，要进行GSM和WiFi信号强度检测，还要进行网络连接监听
	public static void registerConnectivity() {
		// All three share connectType, which nothing here resets, so after re-registering it keeps
		// the last type seen.
		registerConnectState();
		registerGSMStrength();
		registerWifiStrength();
	}
	
	/**
	 * Each field is nulled after it is unregistered, so a second call skips it; unregisterReceiver
	 * throws for a receiver that is not registered. The callback is dropped even when nothing was
	 * registered.
	 */
	public static void unRegisterConnectivity() {
		if ( wifiReceiver != null ) {
			CommonUtil.getContext().unregisterReceiver(wifiReceiver);
			wifiReceiver = null;
		}
		if ( phoneStateListener != null ) {
			telManager = (TelephonyManager) CommonUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			// LISTEN_NONE stops every event for this listener, and the field is cleared so a
			// repeat call skips this step.
			telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			phoneStateListener = null;
		}
		if ( connectListener != null ) {
			CommonUtil.getContext().unregisterReceiver(connectListener);
			connectListener = null;
		}
		connectCallback = null;
	}

	/**
	 * Single exit to the caller for all three listeners. An event that arrives while no callback
	 * is set is dropped, not queued.
	 */
	private static void refreshConnectivity(String result) {
		if (connectCallback != null) {
			connectCallback.execute(result);
		}
	}

	
	/**
	 * The field holds only the newest receiver, so unRegisterConnectivity must run before this is
	 * called again.
	 */
	private static void registerWifiStrength() {
		wifiReceiver = new WifiStatReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);

		// Registered on CommonUtil's context; unregisterReceiver in unRegisterConnectivity must be
		// called on the same context to succeed.
		CommonUtil.getContext().registerReceiver(wifiReceiver, filter);
	}
	
	/**
	 * The RSSI is cached on every change, even while on mobile, so a later switch to WiFi reports
	 * the latest value. Lua is called only while connectType is TYPE_WIFI.
	 */
	private static class WifiStatReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// EXTRA_NEW_RSSI is in dBm, e.g. -55. Only a changed value is cached and reported, so
			// repeated equal readings send nothing, and a first reading equal to the initial 0 is
			// not reported.
			int temWIFIstrength = intent
					.getExtras().getInt(WifiManager.EXTRA_NEW_RSSI);
			if (m_nWIFIStrength != temWIFIstrength){
				m_nWIFIStrength = temWIFIstrength;
				if(connectType ==TYPE_WIFI){
					// Only ints are put into this JSON text, so no escaping is needed.
					refreshConnectivity("{\"connecttype\":"+connectType+",\"WIFIstrength\":"+m_nWIFIStrength+"}");
				}
			}
			
		}
		
	}

	private static void registerGSMStrength() {
		// The listener is kept in the static field so unRegisterConnectivity can pass the same
		// instance with LISTEN_NONE.
		telManager = (TelephonyManager) CommonUtil.getContext()
				.getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new MyPhoneStateListener();
		telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}
	
	/**
	 * The GSM value is cached on every change. Lua is called only while connectType is TYPE_GSM.
	 * getGsmSignalStrength gives 0..31, or 99 when unknown.
	 */
	private static class MyPhoneStateListener extends PhoneStateListener {

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// For example, with connectType 1 a change from 0 to 14 sends
			// {"connecttype":1,"gsmstrength":14}, while 14 followed by 14 sends nothing.
			int temGSMstrength = signalStrength
					.getGsmSignalStrength();
			if (m_nGsmStrength != temGSMstrength)
			{
				m_nGsmStrength = temGSMstrength;
				if(connectType ==TYPE_GSM){
					refreshConnectivity("{\"connecttype\":"+connectType+",\"gsmstrength\":"+m_nGsmStrength+"}");
				}
			}
		}

	}
	
	private static void registerConnectState() {
		// The literal action string equals ConnectivityManager.CONNECTIVITY_ACTION, which
		// registerConnectStateChange also uses, so both receivers get the same broadcasts.
		connectListener = new ConnectionChangeReceiver();
		IntentFilter filter = new IntentFilter();
		// 设置监听广播
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		CommonUtil.getContext().registerReceiver(connectListener, filter);
	}
			
	/**
	 * Reports only when exactly one of WiFi and mobile is CONNECTED, and only when that changes
	 * connectType. If both or neither are connected, the last type is kept. If either NetworkInfo
	 * is null, for example on a device with no mobile radio, no change is ever reported.
	 */
	private static class ConnectionChangeReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent)  
        {  
            JJLog.i(TAG, "网络状态改变");
            // Both WiFi and mobile state are queried here instead of read from the intent, so the
            // decision reflects the state when the broadcast is handled.
            ConnectivityManager connManager = (ConnectivityManager) CommonUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);  
            if (connManager != null) {
                NetworkInfo wifiTypeInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
                NetworkInfo mobileTypeInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);  
                if (wifiTypeInfo!=null && mobileTypeInfo!=null) {
                	// For example, WiFi CONNECTED and mobile DISCONNECTED while connectType is 1
                	// (TYPE_GSM) sets it to 0 and sends {"connecttype":0,"WIFIstrength":-55},
                	// using the last cached RSSI.
                	if((NetworkInfo.State.CONNECTED == wifiTypeInfo.getState()) && (mobileTypeInfo.getState() != NetworkInfo.State.CONNECTED)) {
        				// connectType starts as TYPE_WIFI, so the first move to WiFi after
        				// registering sends no callback.
        				if(connectType  != TYPE_WIFI){
        					connectType = TYPE_WIFI;
    						refreshConnectivity("{\"connecttype\":"+connectType+",\"WIFIstrength\":"+m_nWIFIStrength+"}");
        				}
                	}
                	// The two conditions exclude each other, so at most one branch runs per
                	// broadcast.
                	if((NetworkInfo.State.CONNECTED == mobileTypeInfo.getState()) && (wifiTypeInfo.getState() != NetworkInfo.State.CONNECTED)) {
        				if(connectType  != TYPE_GSM){
        					connectType = TYPE_GSM;
    						refreshConnectivity("{\"connecttype\":"+connectType+",\"gsmstrength\":"+m_nGsmStrength+"}");
        				}
                	}
                }  
            }  
  
        } 
		
	}
	
	/**
	 * Builds a JSON snapshot of DHCP and connection data for the active WiFi network.
	 */
	public static String getWifiNetworkInfo() {
	      // Returns "" unless the active network is WiFi. If a put throws, the fields added so far
	      // are still returned.
	      String result = "";
	      ConnectivityManager cm;
	      cm = (ConnectivityManager) CommonUtil.getContext()
	          .getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo info = cm.getActiveNetworkInfo();
	      if (info != null && info.isAvailable()) {
	          if (info.getType() == ConnectivityManager.TYPE_WIFI) {
	              WifiManager wifiManager = (WifiManager) CommonUtil.getContext() // 获取WIFI服务
	                  .getSystemService(Context.WIFI_SERVICE);
	              // DHCP fields are packed ints turned into dotted strings by intToIp, and a field
	              // the lease lacks is 0, which prints as 0.0.0.0. ipAddress comes from DHCP, and
	              // wifi-IpAddress comes from the connection info.
	              DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
	              // For a UTF-8 name, getSSID returns it wrapped in double quotes, and "wifi name"
	              // stores that text unchanged.
	              WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	              JSONObject jobj = new JSONObject();
	              try {
	                  //WIFI 的IP 10进制形
	                  jobj.put("ipAddress", intToIp(dhcpInfo.ipAddress));
	                  //WIFI 的名称
	                  jobj.put("wifi name", wifiInfo.getSSID());
	                  //子网掩码 10进制形
	                  jobj.put("netmask", intToIp(dhcpInfo.netmask));
	                  //网关 10进制形
	                  jobj.put("gateway", intToIp(dhcpInfo.gateway));
	                  //DNS 10进制形
	                  jobj.put("dns1", intToIp(dhcpInfo.dns1));
	                  jobj.put("dns2", intToIp(dhcpInfo.dns2));
	                  //仅WIFI网络连接后可用 10进制形
	                  jobj.put("wifi-IpAddress", intToIp(wifiInfo.getIpAddress()));
	              } catch (JSONException e) {
	                  e.printStackTrace();
	              }
	              result = jobj.toString();
	          } else {
	              JJLog.i(TAG,"not wifi");
	          }
	      }else {
	          JJLog.i(TAG,"network is not avaliable");
	      }

	      return result;
	}
	
	private static String intToIp(int ip) {
	      return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)
	          + "." + (ip >> 24 & 0xFF);
	}
	
	/** 
	     * 获取当前ip地址 
	     */  
	
	public static String getLocalIPAddress() {  
	    // Keeps the last non-loopback IPv4 address across all interfaces, so with several up, such
	    // as WiFi and mobile, the result follows enumeration order. Gives "" when none is found or
	    // listing throws SocketException.
	    String ip = ""; 
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						ip = inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}

		return ip;
	}

	/**
	 * 当前的 IPv6 地址（非回环、非链路本地）；没有时为空串
	 */
	public static String getLocalIPv6Address() {
		// As in getLocalIPAddress, the last matching address wins.
		String ip = "";
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
				while (enumIpAddr.hasMoreElements()) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (inetAddress instanceof Inet6Address && !inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()) {
						String host = inetAddress.getHostAddress();
						// Drops the scope suffix, so "2001:db8::1%wlan0" becomes "2001:db8::1".
						int scope = host.indexOf('%');
						ip = scope < 0 ? host : host.substring(0, scope);
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return ip;
	}

	/**
	 * SIM 卡是否就绪
	 */
	public static boolean hasSim() {
		TelephonyManager tm = (TelephonyManager) CommonUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Any state other than READY, such as absent or PIN-locked, gives false, as does a missing
		// TelephonyManager.
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	/**
	 * 移动数据开关是否打开。Android 8.0 起用 TelephonyManager.isDataEnabled，之前用
	 * ConnectivityManager.getMobileDataEnabled（arg 为其参数，通常为 null）。
	 */
	public static boolean getMobileDataState(Context context, Object[] arg) {
		// Any exception is logged and gives false. This includes a missing method, a permission
		// error, or a null result from the reflective call when it is unboxed.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				return tm != null && tm.isDataEnabled();
			}
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getMobileDataEnabled is looked up with no parameter types, so invoke matches only
			// when arg is null or empty.
			return (Boolean) cm.getClass().getMethod("getMobileDataEnabled").invoke(cm, arg);
		} catch (Exception e) {
			JJLog.i(TAG, "getMobileDataState error: " + e);
			return false;
		}
	}

	/**
	 * 当前 WiFi 连接：{"ssid","bssid","rssi","linkSpeed","ipAddress"}
	 */
	public static String getWifiInfo() {
		JSONObject jobj = new JSONObject();
		try {
			// The application context keeps the manager free of any activity. If a step throws,
			// for example on a null manager, the fields put so far are still returned, "{}" at
			// worst. rssi is in dBm and linkSpeed in Mbps.
			WifiManager wifiManager = (WifiManager) CommonUtil.getContext().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			jobj.put("ssid", wifiInfo.getSSID());
			jobj.put("bssid", wifiInfo.getBSSID());
			jobj.put("rssi", wifiInfo.getRssi());
			jobj.put("linkSpeed", wifiInfo.getLinkSpeed());
			jobj.put("ipAddress", intToIp(wifiInfo.getIpAddress()));
		} catch (Exception e) {
			JJLog.i(TAG, "getWifiInfo error: " + e);
		}
		return jobj.toString();
	}

	/**
	 * Separate from connectCallback and connectListener, so this subscription and the
	 * registerConnectivity one can run at the same time.
	 */
	private static CommonCallback connectChangeCallback = null;
	private static BroadcastReceiver connectStateReceiver = null;

	/**
	 * Only stores the callback; registerConnectStateChange() then starts listening.
	 */
	public static void registerConnectChange(CommonCallback callback) {
		connectChangeCallback = callback;
	}

	/**
	 * 网络连接变化时（注册时也会收到一次当前状态）回调 {"netType":getNetworkType(),"isConnected":b}
	 */
	public static void registerConnectStateChange() {
		// Unregisters any earlier receiver first, so repeated calls leave a single registration.
		if (connectStateReceiver != null) {
			CommonUtil.getContext().unregisterReceiver(connectStateReceiver);
		}
		connectStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Reads getNetworkType when the broadcast is handled, not from the intent's
				// extras. For example, a mobile network with "wap" in its extra info sends netType
				// 3 with isConnected true. The callback is read at delivery, so events before
				// registerConnectChange are lost.
				int netType = getNetworkType();
				try {
					JSONObject jobj = new JSONObject();
					jobj.put("netType", netType);
					jobj.put("isConnected", netType != NET_TYPE_NONE);
					if (connectChangeCallback != null) {
						connectChangeCallback.execute(jobj.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		CommonUtil.getContext().registerReceiver(connectStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public static void unRegisterConnectChange() {
		// Leaves receivers alone when none is registered, but always clears the callback.
		if (connectStateReceiver != null) {
			CommonUtil.getContext().unregisterReceiver(connectStateReceiver);
			connectStateReceiver = null;
		}
		connectChangeCallback = null;
	}
}
