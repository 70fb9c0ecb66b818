/*
 * Sends a form-encoded POST to a URL kept in shifted form and returns the response body as text.
 * postForm restores the URL with decodeUrl, writes the body built by buildQuery, then reads the
 * whole response into a string. Any exception is caught and reported as the string "exc"; this
 * includes mismatched arrays, a null value and an HTTP error status. The class keeps no state, so
 * calls are independent of each other.
 */
package com.dratatec.tahubulat;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpConnector {
	// Each character of the stored URL is shifted down by 9
	private static String decodeUrl(String encodedUrl) {
		// Adds 9 to every character code and builds the result one character at a time; an empty
		// input gives an empty string.
		String decoded = "";
		char[] kata = encodedUrl.toCharArray();
		for (int i = 0; i < encodedUrl.length(); i++) {
			decoded = decoded + (char) (kata[i] + 9);
		}
		return decoded;
	}

	public static String postForm(String url, String[] keys, String[] values)
	{
		// "0" comes back only if getInputStream yields null; HttpURLConnection throws on an error
		// status, which turns into "exc".
		String result = "0";
		HttpURLConnection conn = null;
		InputStream ins = null;
		try {

			URL realUrl = new URL(decodeUrl(url));
			conn = (HttpURLConnection) realUrl
					.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			
			// getOutputStream opens the connection, so the body is sent before the explicit
			// connect call, which then does nothing more; the writer is closed before the response
			// is read.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
					conn.getOutputStream(), "UTF-8"));
			writer.write(buildQuery(keys, values));
			writer.flush();
			writer.close();
		
			conn.connect();
			
			ins = conn.getInputStream();
            
			if (ins != null) {
                BufferedInputStream bis = new BufferedInputStream(ins);
                // Collects 1 KB chunks and decodes them only once the stream ends, so multi-byte
                // UTF-8 characters split across chunks stay intact.
                byte[] contents = new byte[1024];
                int bytesRead=0;
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                
                while( (bytesRead = bis.read(contents)) != -1){
                    buf.write(contents, 0, bytesRead);
                }
                result = buf.toString("UTF-8");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			result = "exc";
		} finally {
			// Runs on both success and failure, closing the stream and then dropping the
			// connection.
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException ignored) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		
		return result;
	}
	
	/**
	 * Pairs keys[i] with values[i], URL-encodes both and joins the pairs with "&"; for example,
	 * {"a","b"} and {"1","x y"} give "a=1&b=x+y". Extra values are ignored, fewer values throw,
	 * and empty arrays give an empty body.
	 */
	private static String buildQuery(String[] keys, String[] values)
			throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean isFirst = true;
		for (int i = 0; i < keys.length; i++) {
			if (isFirst)
				isFirst = false;
			else
				result.append("&");

			result.append(URLEncoder.encode(keys[i], "UTF-8"));
			result.append("=");
			result.append(URLEncoder.encode(values[i], "UTF-8"));
		}

		return result.toString();
	}
}
