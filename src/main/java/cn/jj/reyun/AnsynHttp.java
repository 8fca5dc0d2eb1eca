package cn.jj.reyun;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts a JSON string and reports the HTTP outcome through HttpCallBack. The request is built and
 * sent inside a Runnable handed to ThreadPoolUtils.execute, so postJson itself only creates the
 * task and passes it on.
 */
public class AnsynHttp {
	public static void postJson(final String _url, final String _json, final HttpCallBack callBack) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				HttpClient httpclient = new DefaultHttpClient();
				try {
	                HttpPost httppost = new HttpPost(_url);
	                httppost.addHeader("Content-Type", "application/json");
	                StringEntity se = new StringEntity(_json, "UTF-8");
	                
	                httppost.setEntity(se);
	                HttpResponse response = httpclient.execute(httppost);
	                int code = response.getStatusLine().getStatusCode();
	                // Only status 200 counts as success; any other status, such as 201 or 404,
	                // goes to onError with the body text. A null callBack silently drops either
	                // result.
	                if (code == HttpStatus.SC_OK) {
	                	String rev = EntityUtils.toString(response.getEntity());
	                	if (callBack != null) {
	                		callBack.onSuccess(_url, code, rev);
	                	}
	                }
	                else {
	                	String rev = EntityUtils.toString(response.getEntity());
	                	if (callBack != null) {
	                		callBack.onError(_url, code, rev);
	                	}
	                }
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Shutting down the connection manager in finally frees the client's
					// connections whether the post succeeded or threw.
					httpclient.getConnectionManager().shutdown();
				}
			}
			
		};
		
		ThreadPoolUtils.execute(r);
	}
}
