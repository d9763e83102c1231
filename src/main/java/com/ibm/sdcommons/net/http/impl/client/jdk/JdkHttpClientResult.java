/*
 * Wraps an HttpURLConnection response as an HttpClientResult and keeps the connection, so that
 * JdkHttpClientImpl.release(result) can disconnect it later; sendAndRecv passes a null stream for
 * status codes below 200 or from 399 up.
 */
package com.ibm.sdcommons.net.http.impl.client.jdk;

import com.ibm.sdcommons.net.http.impl.HTTPVersion;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;

import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JdkHttpClientResult extends HttpClientResult
{
	private HttpURLConnection conn;

	private static final Log Debug = LogFactory.getLog(
		JdkHttpClientResult.class);
	
	public JdkHttpClientResult(
			InputStream	responseStream,
			HTTPVersion	version,
			int			code,
			String		reason,
			MimeHeaders	headers,
			HttpURLConnection	conn)
	{
		super(
			null,
			responseStream,
			version,
			code,
			reason,
			headers,
			null);
		
		this.conn = conn;
	}
	
	/**
	 * Package-private, so only classes in this package, such as JdkHttpClientImpl when releasing a
	 * result, can reach the connection.
	 */
	HttpURLConnection getConn()
	{
		return conn;
	}
}
