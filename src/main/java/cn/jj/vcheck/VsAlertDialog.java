/*
 * Checks for a newer app build and offers an upgrade. On a background thread it gathers device and
 * package details, requests the version XML from the update server and parses the first
 * LastVersion entry. If that entry's version is higher than the installed one, it posts an alert
 * to the main thread whose confirm button opens the download link. The parsed item, the activity
 * and the raw response are kept in public static fields that the dialog callbacks read later.
 */
package cn.jj.vcheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class VsAlertDialog {

	public static VsXmlItem item = null;

	public static Activity act = null;

	public static String rsponseXml = null;

	/**
	 * 打开升级提示框
	 * 
	 * @param activity
	 */
	public static void openAllert(Activity activity) {
		act = activity;
		// Network checks, the HTTP request and parsing all run on this worker thread; any failed
		// step simply ends it without notifying the caller.
		Thread thread = new Thread() {
			public void run() {
				if (isNetworkConnected(act)) {// 网络已连接
					// 获取APK升级相关信息
					if (!VsApkInfo.getApkStates(act)) {
						return;
					}
					// 获取请求地址
					String urlStr = VsApkInfo.createVersionRequest();

					if (urlStr != null) {
						// 获取地址返回的信息
						rsponseXml = sendVesionHttpRequest(urlStr);

						Log.e("cocos2d-x debug info", "http: " + rsponseXml);

						// 存在返回信息,解析返回信息
						if (rsponseXml != null) {
							try {
								List<VsXmlItem> items = VsXmlParser
										.get(rsponseXml);
								// Only the first parsed entry is used; an empty or missing list
								// ends the check.
								if (items == null || items.size() == 0)
									return;
								item = items.get(0);
							} catch (XmlPullParserException e) {
								item = null;
								e.printStackTrace();
							} catch (IOException e) {
								item = null;
								e.printStackTrace();
							}

							// 判断是否需要升级
							if (item != null) {
								Integer currentversion = 0;
								Integer serverVersion = 0;
								// Both versions must parse as integers, e.g. installed "12" and
								// server "13", where 12 < 13 shows the dialog; if either fails to
								// parse, the check stops silently.
								try {
									currentversion = Integer
											.valueOf(VsApkInfo.currentVersion);
									serverVersion = Integer.valueOf(item
											.getVersionID());
								} catch (NumberFormatException ex) {
									return;
								}

								Log.e("cocos2d-x debug info", "currentvsion"
										+ VsApkInfo.currentVersion);

								Log.e("cocos2d-x debug info", "serverVersion"
										+ item.getVersionID());

								if (currentversion < serverVersion) {
									// 在主线程中弹出升级提示框
									Runnable run = new Runnable() {
										public void run() {
											AlertDialog.Builder builder = new AlertDialog.Builder(
													act);
											builder.setMessage(item.getComment());
											builder.setTitle("升级提示");
											builder.setPositiveButton(
													"升级",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															Intent it = new Intent(
																	"android.intent.action.VIEW",
																	Uri.parse(item
																			.getFileURL()));
															act.startActivity(it);
															dialog.dismiss();
														}
													});
											builder.setNegativeButton(
													"取消",
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													});
											builder.create().show();
										}
									};
									// The dialog must be built on the UI thread, so it is posted
									// to the activity's main looper instead of being shown from
									// this worker.
									Handler handler = new Handler(
											act.getMainLooper());
									handler.post(run);
								}
							}
						}
					}
				}
			}
		};
		thread.start();
	}

	/**
	 * 发送信息
	 * 
	 * @param httpRequest
	 *            请求地址
	 * @return 返回信息
	 */
	public static String sendVesionHttpRequest(String httpRequest) {
		String result = null;

		// 去掉url中的空格
		httpRequest = httpRequest.replaceAll(" ", "");

		try {

			result = HTTPUtil.getURL(httpRequest, Charset.forName("GBK"));

		} catch (Exception e) {
			result = null;
			e.printStackTrace();

			Log.e("cocos2d-x debug info", "Exception: " + e.getMessage());

			return result;
		}

		return result;
	}

	/**
	 * Returns false for a null context or when there is no active network; otherwise returns
	 * whether that network is available.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
}
