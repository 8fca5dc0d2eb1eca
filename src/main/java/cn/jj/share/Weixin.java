/*
 * Shares web links to WeChat through the open SDK: init stores the context and creates and
 * registers the shared API object, and the send methods build a webpage message with a title,
 * description and thumbnail and hand it to that object. init must run first, since the send,
 * install-check and asset methods all use the static api or context it sets.
 */
package cn.jj.share;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Weixin {
	private static IWXAPI api = null;

	// 微信的appid
	private static final String WX_APPID = "YOUR_WX_APPID"; 

	private static Context context = null;

	public static void init(Context _context) {
		context = _context;

		api = WXAPIFactory.createWXAPI(context, WX_APPID);
		api.registerApp(WX_APPID);

	}

	/**
	 * 分享象棋残局链接
	 * 
	 * @param type
	 *            发送到朋友或朋友圈
	 * @param gameMode
	 *            游戏模式
	 * @param fen
	 *            局面,只取第一个空格前的部分
	 * @param endingName
	 *            残局名称
	 * @param endingType
	 *            残局类型
	 * @param endingID
	 *            残局编号
	 */
	public static void sendChessShareToWX(int type, String gameMode,
			String fen, String endingName, String endingType, int endingID) {
		String url = "http://chess-share.example/events/chinachess";
		// Only the text before the first space of the position string goes into the link; with no
		// space the whole string is used.
		String[] s = fen.split(" ");

		Log.d("d", "s: " + s[0]);
		try {
			// Game mode, ending name and ending type are URL-encoded as UTF-8, while the position
			// part and the numeric ID are appended as they are.
			url = url + "?" + "gamemode=" + URLEncoder.encode(gameMode, "UTF-8")
					+ "&fen=" + s[0] + "&endingname=" + URLEncoder.encode(endingName, "UTF-8")
					+ "&endingtype=" + URLEncoder.encode(endingType, "UTF-8") + "&endingid=" + endingID;
			Log.d("d", "url: " + url);
			sendUrlToWX(type, url, "求解象棋残局", "残局:" + endingType + "第"
					+ endingID + "局\n" + endingName,
					getImageForAssets("icon-128.png"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 打开http链接
	 * 
	 * @param type
	 *            发送到朋友或朋友圈
	 * @param url
	 *            网页地址
	 * @param title
	 *            标题
	 * @param decription
	 *            内容
	 * @param icon
	 *            缩略图
	 */
	public static void sendUrlToWX(int type, String url, String title,
			String decription, Bitmap icon) {
		WXWebpageObject webObject = new WXWebpageObject(url);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = webObject;
		msg.title = title;
		msg.description = decription;
		msg.setThumbImage(icon);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The caller's type value is passed straight through as the share scene, choosing between
		// a friend chat and the friends circle.
		req.scene = type;// 分享到微信
		req.message = msg;
		api.sendReq(req);
	}

	public static boolean isWXAppInstalled() {
		return api.isWXAppInstalled();
	}

	/**
	 * Reads a bitmap from the app's assets; if opening or reading fails, the error is printed and
	 * null is returned.
	 */
	private static Bitmap getImageForAssets(String fileName) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}
}
