/*
 * Downloads a URL with HttpURLConnection and returns the whole body decoded as UTF-8. Spaces in
 * the URL become %20. Any exception is logged and turned into an empty string, so callers test the
 * result for emptiness instead of catching errors.
 */
package com.solrivo.photoeditorpro.photoeffectspro.freeappsforandroid.data;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/** GETs the url and returns the body, or "" when anything fails. */
	public static String getResponse(String url) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url.replaceAll(" ", "%20")).openConnection();
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (Exception e) {
			Log.w("HttpUtils", "no answer from " + url + ": " + e);
			return "";
		} finally {
			// This runs whether the method returns the body or the empty string, so the connection
			// is released either way.
			if (con != null)
				con.disconnect();
		}
	}
}
