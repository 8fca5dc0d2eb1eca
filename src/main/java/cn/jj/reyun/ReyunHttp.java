/*
 * Sends a JSON string as a UTF-8 POST body with an application/json header to the given URL, and
 * logs the response body only on status 200; any failure is printed and swallowed, so callers
 * never learn whether the send worked.
 */
package cn.jj.reyun;

import cn.jj.LogPicker.util.JJLog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ReyunHttp {
	/**
	 * http方式发送数据
	 */
	public static void send(String acationUrl, String sJSON) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httppost = new HttpPost(acationUrl);

			httppost.addHeader("Content-Type", "application/json");

			HttpEntity entity = new StringEntity(sJSON, "UTF-8");

			httppost.setEntity(entity);

			// Response
			HttpResponse response = httpclient.execute(httppost);

			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String rev = EntityUtils.toString(response.getEntity());
				JJLog.d(rev);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each call builds its own client, so its connection manager is shut down here whether
			// or not the request succeeded.
			httpclient.getConnectionManager().shutdown();
		}
	}
}
