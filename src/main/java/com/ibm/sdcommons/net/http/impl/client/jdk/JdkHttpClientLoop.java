package com.ibm.sdcommons.net.http.impl.client.jdk;

import com.ibm.sdcommons.net.http.impl.client.AbstractHttpClientLoop;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.http.impl.client.HttpRequestContext;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeContentTypeImpl;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.mime.SimpleMimeBody;

import java.io.IOException;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A {@link AbstractHttpClientLoop} using the java.net JDK APIs.
 */
public class JdkHttpClientLoop extends AbstractHttpClientLoop
{
	/**
	 * This is the client every request of this loop goes through. The loop does not release it.
	 */
	private JdkHttpClientImpl client;

	private static final Log Debug = LogFactory.getLog(
		JdkHttpClientLoop.class);
		
	/**
	  * Creates an HttpClientLoop for sending a Request to a specific
	  * Request-URI and receiving a Response.
	  *
	  * @param url		The URL addressing the resource on which to execute
	  *                 the GET Request.
	  */
	public JdkHttpClientLoop(JdkHttpClientImpl client, URI url)
	{
		// A GET with no body, no headers and no context.
		this(client, "GET", url, null, null, null);
	}
	
	/**
	  * Creates an HttpClientLoop for sending a Request to a specific
	  * Request-URI and receiving a Response. The data, if any, is sent as an
	  * application/x-www-form-urlencoded body.
	  *
	  * @param method	The request method for the Request.
	  * @param url		The URL addressing the resource on which to execute
	  *                 the Request.
	  */
	public JdkHttpClientLoop(JdkHttpClientImpl client, String method, URI url, byte[] data)
	{
		this(client, method, url, (data != null)
				? new SimpleMimeBody(data, new MimeContentTypeImpl("application",
						"x-www-form-urlencoded", "US-ASCII"))
				: (MimeBody) null, null, null);
	}
	
	/**
	  * Creates an HttpClientLoop for sending a Request to a specific
	  * Request-URI and receiving a Response.
	  *
	  * @param method	The request method for the Request.
	  * @param url		The URL addressing the resource on which to execute
	  *                 the Request.
	  * @param content  The body of this request
	  */
	public JdkHttpClientLoop(
		JdkHttpClientImpl client,
		String method, 
		URI url, 
		MimeBody content,
		MimeHeaders headers,
		HttpClientContext context)
	{		
		super (method, url, content, headers,context);
		
		this.client = client;
	}
	
	protected JdkHttpClientImpl getClient()
	{
		return client;
	}
	
	/**
	 * The loop treats connections as persistent, but each result is still disconnected in
	 * releaseResult().
	 */
	@Override
	protected boolean isUsingPersistentConnections()
	{
		return true;
	}
	
	@Override
	protected HttpClientResult sendAndRecv(
			String method,
			URI url,
			MimeBody content,
			MimeHeaders headers,
			HttpClientContext clientContext,
			HttpRequestContext requestContext) throws NetKitException
	{
		try
		{
			return client.sendAndRecv(
				method,
				url,
				content,
				headers,
				clientContext,
				requestContext);
		}
		catch(IOException ex)
		{
			// The IOException is kept as the cause, so its stack trace is not lost.
			throw new NetKitException(ex.getMessage(), ex);
		}
	}
	
	/**
	 * Only a JdkHttpClientResult is accepted. Any other result type raises a ClassCastException.
	 */
	@Override
	protected void releaseResult(HttpClientResult resultIn)
		throws NetKitException
	{
		client.release((JdkHttpClientResult)resultIn);
	}
}
