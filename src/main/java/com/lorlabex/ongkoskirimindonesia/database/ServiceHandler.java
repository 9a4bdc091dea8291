/*
 * Sends one form POST per call with HttpURLConnection and returns the whole response as one UTF-8
 * string. Nothing is kept between calls, and each call opens and disconnects its own connection.
 */
package com.lorlabex.ongkoskirimindonesia.database;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class ServiceHandler {

	/**
	 * Posts params form-encoded to url and returns the response body, or null when the request
	 * fails. Every caller passes method 2, a POST, so that is the only kind sent.
	 */
	public String makeServiceCall(String url, int method, List<NameValuePair> params){
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			// Joins pairs with '&' in list order and encodes each name and value as UTF-8, so
			// weight "1 500" becomes weight=1+500.
			for (NameValuePair pair : params){
				if (form.length() > 0) form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			// getOutputStream needs doOutput set first; without it the connection throws
			// ProtocolException, and the method returns null.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			
			// For a status of 400 or above, getInputStream throws, so the caller gets null rather
			// than the error body.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0){
				body.write(buffer, 0, length);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e){
			return null;
		} finally {
			if (connection != null) connection.disconnect();
		}
	}
}
