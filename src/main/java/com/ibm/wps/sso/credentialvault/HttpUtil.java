package com.ibm.wps.sso.credentialvault;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class HttpUtil {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) "
			+ "Copyright IBM Corp. 2001, 2004 - All Rights reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";
	
    private static final Logger logger = LogManager.getLogManager().getLogger(HttpUtil.class);
    private static final String LOGGER = "com.ibm.wps.sso.credentialvault";
    
	/**
	 * Sends an http POST on the given connection, with the indicated parameters in the
	 * body.
	 * 
	 * @param httpConnection http connection to send the POST on.
	 * @param params parameter list, set up as "name=value".
	 */
	public static void httpPost(HttpURLConnection httpConnection,
						 List params) throws Exception {
		// Elements are joined with "&" in list order and appended as they are, through their
		// string form, so names and values must already be URL-encoded. Example: ["a=1", "b=2"]
		// gives "a=1&b=2". A null or empty list sends an empty body.
		StringBuffer body = new StringBuffer();
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				if (i > 0) body.append("&");
				body.append(params.get(i));
			}
		}
		
		httpPost(httpConnection, body.toString());
	}
	
	/**
	 * Sends an http POST on the given connection, with the "urlStr" as a string in "param=value" format in the body.
	 * @param httpConnection
	 * @param urlStr
	 */
	public static void httpPost(HttpURLConnection httpConnection,
						 String urlStr) throws Exception {
		// Request properties must be set before getOutputStream opens the connection, because
		// setting them afterwards fails. The connection also needs doOutput set to true, or
		// getOutputStream throws.
		httpConnection.setRequestProperty("Content-type","application/x-www-form-urlencoded");
		httpConnection.setRequestProperty("Content-length",Integer.toString(urlStr.getBytes().length));
		
		if (logger.isLogging(111)) {
			logger.text(111, "httpPost", "sending POST request...");
		}
		
        OutputStream out = httpConnection.getOutputStream();
        PrintWriter w = new PrintWriter(out);
        w.print(urlStr);
        w.flush();
        
        w.close();
        httpConnection.connect();
        // Reading the input stream completes the exchange and throws an IOException for an error
        // status. The stream itself is closed unread.
        httpConnection.getInputStream().close();
	}
	
	/**
	 * Given a connection object after an http request, this method returns
	 * a list of all of the cookies returned on the connection.
	 * 
	 * @param httpConnection
	 * @return a list of cookies.
	 */
	public static ArrayList extractCookies(HttpURLConnection httpConnection) {
		boolean loggingDebug = logger.isLogging(111);
		logger.entry(112, "extractCookies");
		int headerIndex = 0;
		ArrayList cookies = new ArrayList();
		
		// Starting from "" skips the Set-Cookie comparison for header 0 and lets the loop begin.
		// The loop ends at the first index whose key is null.
		String cookieHeaderValue = "";
		while (cookieHeaderValue != null) {
			if (loggingDebug)
				logger.text(111, "extractCookies", new StringBuffer().append("looking at header: ").append(cookieHeaderValue).toString());
			// Matching is case-sensitive, so a header named "set-cookie" is not collected.
			if (cookieHeaderValue.equals("Set-Cookie")) {
				String cookie = httpConnection.getHeaderField(headerIndex);
				// Only the name=value part is kept: "a=1; Path=/" becomes "a=1".
				int semiIndex = cookie.indexOf(";");
				if (semiIndex >= 0)
					cookie = cookie.substring(0,semiIndex); // chop off version, domain and path
				cookies.add(cookie);
				if (loggingDebug)
					logger.text(111, "extractCookies", new StringBuffer().append("cookie found: ").append(cookie).toString());
			}
			headerIndex++;
			cookieHeaderValue = httpConnection.getHeaderFieldKey(headerIndex);
		}
		logger.exit(112, "extractCookies");
		return cookies;
	}	
	
	public static void dumpResponse(HttpURLConnection h) throws Exception {
		String nextKey = null;
		int i = 0;
		boolean gotEOF = false;
		while (!gotEOF) {
			nextKey = h.getHeaderFieldKey(i);
			String nextValue = h.getHeaderField(i);
			// A header with a null key but a value is still printed, as "null=value". Only a
			// position with neither a key nor a value ends the header list.
			if ((nextKey == null) && (nextValue == null)) {
				gotEOF = true;
			} else {
				System.out.println(new StringBuffer().append(nextKey).append("=").append(nextValue).toString());
			}
			i++;
		}
		System.out.println();
		BufferedReader c = new BufferedReader(new InputStreamReader(h.getInputStream()));
		try {
			String line = null;
			while ((line = c.readLine()) != null) {
				System.out.println(line);
			}
		} finally {
			c.close();
		}
	}
	
}
