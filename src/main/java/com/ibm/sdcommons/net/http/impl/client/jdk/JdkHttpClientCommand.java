package com.ibm.sdcommons.net.http.impl.client.jdk;

import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpClientResult;
import com.ibm.sdcommons.net.impl.NetKitException;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.net.URI;
import java.util.Stack;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An HttpClientCommand providing an implementation using java.net JDK APIs.
 */
public class JdkHttpClientCommand extends JdkHttpClientLoop 
{
	/**
	 * True only when this command built its own JdkHttpClientImpl, so release() never touches a
	 * client the caller passed in.
	 */
	private boolean		releaseClient;
	
	private String		firstMethod;
	private URI			firstUrl;
	private String		finalMethod;
	private URI			finalUrl;
	private HttpClientResult	result;
	private Stack		cycles;

	private static final Log Debug = LogFactory.getLog(
		JdkHttpClientCommand.class);
		
	/**
	  * Creates an HttpClientCommand for sending a Request to a specific
	  * Request-URI and receiving a Response.
	  *
	  * @param url		The URL addressing the resource on which to execute
	  *                 the GET Request.
	  */
	public JdkHttpClientCommand(URI url)
	{
		// This command owns the client it creates here, so release() will release it.
		this(new JdkHttpClientImpl(), url);
		releaseClient = true;
	}
	
	/**
	  * Creates an HttpClientCommand for sending a Request to a specific
	  * Request-URI and receiving a Response.
	  *
	  * @param client	The client (agent).
	  * @param url		The URL addressing the resource on which to execute
	  *                 the GET Request.
	  */
	public JdkHttpClientCommand(
		JdkHttpClientImpl client, 
		URI url)
	{
		super(client, url);
	}
	

	/**
	  * Creates an HttpClientCommand for sending a Request to a specific
	  * Request-URI and receiving a Response.
	  *
	  * @param method	The request method for the Request.
	  * @param url		The URL addressing the resource on which to execute
	  *                 the Request.
	  * @param content  The body of this request.
	  */
	public JdkHttpClientCommand(
		String method, 
		URI url, 
		byte[] content)
	{		
		this(new JdkHttpClientImpl(), method, url, content);
		releaseClient = true;
	}
	
	/**
	  * Creates an HttpClientCommand for sending a Request to a specific
	  * Request-URI and receiving a Response.
	  *
	  * @param client	The client (agent).
	  * @param method	The request method for the Request.
	  * @param url		The URL addressing the resource on which to execute
	  *                 the Request.
	  * @param content  The body of this request.
	  */
	public JdkHttpClientCommand(
		JdkHttpClientImpl client, 
		String method, 
		URI url, 
		byte[] content)
	{		
		super(client, method, url, content);
	}
	
	
	/**
	 * Builds its own client and owns it, like the other constructors without a client argument.
	 */
	public JdkHttpClientCommand(
		String method,
		URI url,
		MimeBody body,
		MimeHeaders headers,
		HttpClientContext context)
	{
		super(new JdkHttpClientImpl(), method, url, body, headers, context);
		releaseClient = true;
	}
	
	
	/**
	 * The caller keeps ownership of the client; release() leaves it alone.
	 */
	public JdkHttpClientCommand(
		JdkHttpClientImpl client,
		String method,
		URI url,
		MimeBody body,
		MimeHeaders headers,
		HttpClientContext context)
	{
		super(client, method, url, body, headers, context);
	}
	
	
    /**
     * Ends the dialog for a transaction.
     * @param	firstMethod		The first (requested) request method.
     * @param	firstUrl		The first (requested) URL.
     * @param	finalMethod		The final (returned) request method.
     * @param	finalUrl		The final URL.
     * @param	result			The result of the request.
     * @param	c				The redirect cycles.
     */
	@Override
    protected void endDialog(
    	String firstMethod, 
    	URI firstUrl,
    	String finalMethod, 
    	URI finalUrl,
    	HttpClientResult result, 
    	Stack c,
    	HttpClientContext context) 
    	throws NetKitException
    {    	
    	//	Dispatch the event.
		fireEndDialog(
			firstMethod,
			firstUrl,
			finalMethod,
			finalUrl,
			result,
			context);
			
		//	Save the endDialog() data so it can be read through the getters.
		this.firstMethod	= firstMethod;
		this.firstUrl		= firstUrl;
		this.finalMethod	= finalMethod;
		this.finalUrl		= finalUrl;
		this.result			= result;
		this.cycles			= c;
    }
    
    
    /**
     * Releases the client only if this command created it. A TCPConnectionException is dropped, so
     * this method never throws.
     */
    public void release()
    {
		if (releaseClient)
		{
			try
			{
				getClient().release();
			}
			catch (TCPConnectionException ignored)
			{
			}
		}
    }
    
    
    /**
     * All getters return null until endDialog() has run.
     */
    public Stack getCycles()
    {
		return cycles;
	}


	public String getFinalMethod()
	{
		return finalMethod;
	}

	
	public URI getFinalUrl()
	{
		return finalUrl;
	}

	
	public String getFirstMethod()
	{
		return firstMethod;
	}

	
	public URI getFirstUrl()
	{
		return firstUrl;
	}

	
	public HttpClientResult getResult()
	{
		return result;
	}
}
