/*
 * Sends form-encoded POST requests through the loopj AsyncHttpClient, tagging each one with a
 * JJ_LogPicker user agent built from LogPicker's version name. asyncExcutorForCallBack hands the
 * decoded body, or the failure, to a JJHttpCallback, while asyncExcutor only logs the outcome.
 * init stores a main-looper Handler and a JJHttpPost in static fields of the class.
 */
package cn.jj.LogPicker.util;

import android.content.Context;
import android.os.Handler;

import cn.jj.LogPicker.LogPicker;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class JJHttp{
	static Handler handle;
	static JJHttpPost post;
	
	public static void init(Context c) {
		handle = new Handler(c.getMainLooper());
		post = new JJHttpPost();
	}
	
	/**
	 * Keys sit at even indexes and values at odd ones, so the length must be even. For example,
	 * ("a","1","b","2") posts a=1 and b=2.
	 */
	public static void asyncExcutorForCallBack(final String url, final JJHttpCallback _callBack, String ... param) {
		 // A new client is made on each call, so no connection settings are shared between
		 // requests.
		 AsyncHttpClient client = new AsyncHttpClient();
		 client.setUserAgent("JJ_LogPicker/" + LogPicker.getVerName());
		 RequestParams params = null;
		 if (param != null) {
			 params = new RequestParams();
			 // param holds alternating key/value pairs
			 for(int i=0;i< param.length;i+=2){
				 params.add(param[i], param[i+1]); 
			 }
		 }
		 
		 if (LogPicker.DEBUG) {
			 params.add("debug", "true");
		 }
		 
		 client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				JJLog.d("Fail http callback " + url + " "  + error.toString());
				_callBack.onError();
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The body bytes are decoded with the platform default charset before they reach
				// the callback. onError receives neither a status nor a cause; those are only
				// logged in onFailure.
				String data = new String(responseBody);
				JJLog.d("Success http callback " + url + " "  + data);
				_callBack.onSuccess(data);
			}
		});
	}
	
	public static void asyncExcutor(final String url, String ... param) {
		 AsyncHttpClient client = new AsyncHttpClient();
		 client.setUserAgent("JJ_LogPicker/" + LogPicker.getVerName());
		 RequestParams params = null;
		 if (param != null) {
			 params = new RequestParams();
			 for(int i=0;i< param.length;i+=2){
				 params.add(param[i],param[i+1]); 
			 }
		 }
		 
		 if (LogPicker.DEBUG) {
			 params.add("debug", "true");
		 }
		 
		 client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				JJLog.d("Fail no http callback " + url + " "  + error.toString());
				
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				new String(responseBody);
				JJLog.d("Success no http callback " + url + " ");
			}
		});
	}

}
