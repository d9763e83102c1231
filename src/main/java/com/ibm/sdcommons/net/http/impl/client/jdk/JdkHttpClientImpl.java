package com.ibm.sdcommons.net.http.impl.client.jdk;

import com.ibm.sdcommons.net.http.impl.HTTPSupport;
import com.ibm.sdcommons.net.http.impl.HTTPVersion;
import com.ibm.sdcommons.net.http.impl.client.HttpClientContext;
import com.ibm.sdcommons.net.http.impl.client.HttpRequestContext;
import com.ibm.sdcommons.net.impl.CryptoSupport;
import com.ibm.sdcommons.net.impl.DataFormatException;
import com.ibm.sdcommons.net.impl.NetKit;
import com.ibm.sdcommons.net.impl.mime.MimeBody;
import com.ibm.sdcommons.net.impl.mime.MimeHeaders;
import com.ibm.sdcommons.net.impl.mime.SimpleMimeBody;
import com.ibm.sdcommons.net.impl.mime.StreamingMimeBody;
import com.ibm.sdcommons.net.impl.tcp.TCPConnectionException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.text.ParsePosition;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An HttpClientTransport providing an implementation using java.net JDK
 * APIs.
 */
public class JdkHttpClientImpl 
{
	/**
	 * Creates a JdkHttpClientImpl object.
	 */
	public JdkHttpClientImpl()
	{
	}


	/**
	 * Creates a JdkHttpClientImpl object. The arguments are not used.
	 *
	 * @param	connectTimeout		The connection timeout in milliseconds.
	 * @param	socketReadTimeout	The socket read timeout in milliseconds.
	 */
	public JdkHttpClientImpl(
		int connectTimeout, 
		int socketReadTimeout)
	{
		this();
	}


	/**
	 * Creates a JdkHttpClientImpl object. The arguments are not used.
	 *
	 * @param	connectTimeout		The connection timeout in milliseconds.
	 * @param	socketReadTimeout	The socket read timeout in milliseconds.
	 * @param	tcpNoDelay			Whether to use the TCP_NODELAY option.
	 */
	public JdkHttpClientImpl(
		int connectTimeout, 
		int socketReadTimeout, 
		boolean tcpNoDelay)
	{
		this();
	}


	/**
	 * Creates a JdkHttpClientImpl object. The arguments are not used.
	 *
	 * @param	source		The source address.
	 * @param	sourcePort	The source port number.
	 */
	public JdkHttpClientImpl(
		InetSocketAddress source, 
		int sourcePort)
	{
		this();
	}


	/**
	 * Creates a JdkHttpClientImpl object. The arguments are not used.
	 *
	 * @param	source				The source address.
	 * @param	sourcePort			The source port number.
	 * @param	connectTimeout		The connection timeout in milliseconds.
	 * @param	socketReadTimeout	The socket read timeout in milliseconds.
	 * @param	tcpNoDelay			Whether to use the TCP_NODELAY option.
	 */
	public JdkHttpClientImpl(
		InetSocketAddress source,
		int sourcePort,
		int connectTimeout,
		int socketReadTimeout,
		boolean tcpNoDelay)
	{
		this();
	}


  	private static final Log Debug = LogFactory.getLog(
  		JdkHttpClientImpl.class);


    /**
     * Joins an array of strings together with commas.
     */
    private static String join(String[] s)
    {
        // A null or empty array gives "(NULL)". Otherwise the values are joined with commas, e.g.
        // {"a","b"} gives "a,b".
        StringBuffer sb = new StringBuffer();
        if(s != null && s.length > 0)
        {
            for(int i = 0; i < s.length; i++)
            {
	            if(i != 0)
    	        {
        	        sb.append(",");
           		}
	            sb.append(s[i].toString());
        	}
        }
        else
        {
            sb.append("(NULL)");
        }
        return sb.toString();
    }


	/**
	 * Parses an HTTP-Version.
	 * <br>
	 * <br>
	 * HTTP-Version   = "HTTP" "/" 1*DIGIT "." 1*DIGIT
	 *
	 * @param	s	The character buffer.
	 * @param	p	The parse position.
	 *
	 * @return	The HTTPVersion.
	 *
	 * @exception	DataFormatException	Thrown for data format errors.
	 */
	protected HTTPVersion parseVersion(
		char[] 			s, 
		ParsePosition 	p)
		throws DataFormatException
	{
		//	Get the index and check for lengths.
		int idx = p.getIndex();
		// At least five characters must remain from idx: the four of "HTTP" and one more for the
		// "/".
		if((idx+4) >= s.length)
		{
			//	Set the error index.
			p.setErrorIndex(idx);

			//	Throw an exception.
			NetKit.throwDataFormatException("surf.http.parse-version-failed-1", new Object[]
			{
				new Integer(idx), new String(s)
			}, null, s, p);
		}

		//	Get the first four characters and check.
		String prot = new String(s, idx, 4);
		// The case is not checked, and the text as read is kept in the result, so "http/1.0" gives
		// a version whose protocol is "http".
		if(! prot.equalsIgnoreCase("HTTP"))
		{
			//	Set the error index.
			p.setErrorIndex(idx);

			//	Throw an exception.
			NetKit.throwDataFormatException("surf.http.parse-version-failed-2", new Object[]
			{
				"HTTP", prot, new String(s)
			}, null, s, p);
		}

		//	Increment the index and check.
		idx += 4;
		if((idx >= s.length) || (s[idx] != '/'))
		{
			//	Set the error index.
			p.setErrorIndex(idx);

			//	Throw an exception.
			NetKit.throwDataFormatException("surf.http.parse-version-failed-3", new Object[]
			{
				((idx < s.length) ? (new Character(s[idx])).toString() : "<EOS>"), new String(s)
			}, null, s, p);
		}

		//	Increment the index and do the major version number.
		p.setIndex(++idx);
		// HTTPSupport.getNumber moves p past the digits, so p.getIndex() below points at the
		// character after the major number.
		Integer major = HTTPSupport.getNumber(s, p);
		if(major == null)
		{
			//	Set the error index.
			p.setErrorIndex(idx);

			//	Throw an exception.
			NetKit.throwDataFormatException("surf.http.parse-version-failed-4", new Object[]
			{
				((idx < s.length) ? (new Character(s[idx])).toString() : "<EOS>"), new String(s)
			}, null, s, p);
		}
		int maj = major.intValue();

		//	Get and check the dot delim.
		idx = p.getIndex();
		if((idx >= s.length) || (s[idx] != '.'))
		{
			//	Set the error index.
			p.setErrorIndex(idx);

			//	Throw an exception.
			NetKit.throwDataFormatException("surf.http.parse-version-failed-5", new Object[]
			{
				((idx < s.length) ? (new Character(s[idx])).toString() : "<EOS>"), new String(s)
			}, null, s, p);
		}

		//	Increment the index and do the minor version number.
		p.setIndex(++idx);
		Integer minor = HTTPSupport.getNumber(s, p);
		if(minor == null)
		{
			//	Set the error index.
			p.setErrorIndex(idx);

			//	Throw an exception.
			NetKit.throwDataFormatException("surf.http.parse-version-failed-6", new Object[]
			{
				((idx < s.length) ? (new Character(s[idx])).toString() : "<EOS>"), new String(s)
			}, null, s, p);
		}
		int min = minor.intValue();

		//	Create and return the HTTPVersion.
		return new HTTPVersion(prot, maj, min);
	}


	/**
     * Sends a request and returns a response.
     *
     * @param method the HTTP method to use.
	 * @param url The URL addressing the resource on which to perform the Request.
     * @param content The body of this request.
	 * @param httpHeaders The HTTP headers for this request.
     *
     * @return The result holding the response and the connection.
     */
	protected JdkHttpClientResult sendAndRecv(
		String method,
		URI url,
		MimeBody content,
		MimeHeaders httpHeaders,
		HttpClientContext clientContext,
		HttpRequestContext requestContext) 
		throws IOException
	{
		// The caller's headers are copied so that the defaults added later do not change them.
		MimeHeaders headers = null;
		if(httpHeaders != null)
		{
			headers = new MimeHeaders(httpHeaders);
		}
		else
		{
			headers = new MimeHeaders();			
		}
		
		if (clientContext == null)
			clientContext = HttpClientContext.DEFAULT_CLIENT_CONTEXT;
			
		if (requestContext == null)
			requestContext = HttpRequestContext.DEFAULT_REQUEST_CONTEXT;
		
		// Connect
		HttpURLConnection conn = this.openConnection(method, url, content, headers, clientContext, requestContext);
		try
		{
		
		//	Get the headers.
		boolean fin = false;
		int idx = 0;
		MimeHeaders recvHeaders = new MimeHeaders();
		// Asking for the response code sends the request and reads the response, so the header
		// fields below are available.
		int statusCode	= conn.getResponseCode();
		while(! fin)
		{
			// getHeaderField(n) returns null past the last field, which ends the loop. idx
			// advances only while fields remain.
			String val = conn.getHeaderField(idx);
			if(val != null)
			{
				String name = conn.getHeaderFieldKey(idx++);
				// Index 0 is the status line, which has a null key and so is left out of
				// recvHeaders.
				if(name != null)
				{
					recvHeaders.addHeaderValue(
						name, 
						val);
				}				
				continue;
			}
			fin = true;
		}

		//	Parse the HTTP version from the status line.
		HTTPVersion version;
		String statusLine = conn.getHeaderField(0);
		if(statusLine != null)
		{
			try
			{
				ParsePosition pp = new ParsePosition(0);
				// "HTTP/1.1 200 OK" gives version 1.1. A null or unparsable status line falls back
				// to HTTP/1.1.
				char[] chars = statusLine.trim().toCharArray();
				version = parseVersion(chars, pp);
			}
			catch (DataFormatException ignore)
			{
				version = HTTPVersion.HTTP_1_1;
			}
		}
		else
		{
			version = HTTPVersion.HTTP_1_1;
		}
		
		// Status codes below 200 or from 399 up get no response stream.
		// HttpURLConnection.getInputStream() throws an IOException for codes of 400 and above.
		if ((statusCode < 200) || (statusCode >= 399))
			return new JdkHttpClientResult(
				null,
				version,
				statusCode,
				conn.getResponseMessage(),
				recvHeaders,
				conn);
			
		// Return the result.
		return new JdkHttpClientResult(
			conn.getInputStream(),
			version,
			statusCode,
			conn.getResponseMessage(),
			recvHeaders,
			conn);
		}
		catch (IOException ex)
		{
			conn.disconnect();
			throw ex;
		}
	}
	
	

	protected HttpURLConnection openConnection(
		String method,
		URI uri,
		MimeBody requestBody,
		MimeHeaders headers,
		HttpClientContext clientContext,
		HttpRequestContext requestContext)
		throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection)uri.toURL().openConnection();
		// The method and request properties must be set before connect(), because
		// HttpURLConnection rejects them once it is connected.
		prepareConnection(method, uri, requestBody, headers, conn, clientContext, requestContext);
		conn.connect();
				
		//	Set the request data.
		if((method.equalsIgnoreCase("POST")) && (requestBody != null))
		{
			OutputStream sout = conn.getOutputStream();				
			try
			{
			if(requestBody instanceof SimpleMimeBody)
			{
				sout.write(((SimpleMimeBody)requestBody).getData());
			}
			else if(requestBody instanceof StreamingMimeBody)
			{
				((StreamingMimeBody)requestBody).pipe(sout);
			}
			
			sout.flush();
			}
			catch (IOException ex)
			{
				conn.disconnect();
				throw ex;
			}
			finally
			{
				sout.close();
			}
		}

		return conn;
	}

	protected void prepareConnection(
		String method,
		URI uri,
		MimeBody requestBody,
		MimeHeaders headers,
		HttpURLConnection conn,
		HttpClientContext clientContext,
		HttpRequestContext requestContext)
	throws IOException
	{
		// Redirects are not followed here, so every 3xx response reaches the caller.
		conn.setAllowUserInteraction(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		conn.setInstanceFollowRedirects(false);
		conn.setRequestMethod(method);

		prepareHeaders(method, uri, requestBody, headers, conn, clientContext, requestContext);

	}
	
	protected void prepareHeaders(
		String method,
		URI uri,
		MimeBody requestBody,
		MimeHeaders headers,
		HttpURLConnection conn,
		HttpClientContext clientContext,
		HttpRequestContext requestContext)
	throws IOException
	{
		// Copy the headers, so we're free to modify the ones we control
		MimeHeaders newHeaders = new MimeHeaders(headers);

		// Set the Date header, if not set by the caller
		final String DATE_HDR = "Date";

		// An empty value counts as unset, so a default timestamp replaces it.
		String dateHeaderValue = newHeaders.getHeaderValue(DATE_HDR);
		if ((dateHeaderValue == null) ||
			(dateHeaderValue.length() == 0))
		{
			dateHeaderValue = HTTPSupport.getTimestamp();
			newHeaders.setHeaderValue(
				DATE_HDR,
				dateHeaderValue);
		}

		final String USER_AGENT_HDR = "User-Agent";

		// Set the USER_AGENT_HDR, if not set by the caller
		String uaHeaderValue = newHeaders.getHeaderValue(USER_AGENT_HDR);
		// An absent or empty User-Agent is replaced by the fixed default string below.
		if ((uaHeaderValue == null) ||
			(uaHeaderValue.length() == 0))
		{
			uaHeaderValue = "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.8.1.12)";
			newHeaders.setHeaderValue(
				USER_AGENT_HDR,
				uaHeaderValue);
		}

		if(requestBody != null)
		{
			// Output is enabled for any body, even though openConnection writes one only for POST.
			conn.setDoOutput(true);
			
			final String CONTENT_TYPE_HDR = "Content-Type";
			
			String contentTypeHeaderValue = newHeaders.getHeaderValue(CONTENT_TYPE_HDR);
			
			if (contentTypeHeaderValue == null || contentTypeHeaderValue.length() == 0)
				newHeaders.setHeaderValue(
					CONTENT_TYPE_HDR,
					requestBody.getContentType().getType());
					
			// Set the Content-Length header, if not set by the caller
			final String CONTENT_LENGTH_HDR = "Content-Length";

			String contentLengthHeaderValue = newHeaders.getHeaderValue(CONTENT_LENGTH_HDR);
			// Only a SimpleMimeBody has a known length, e.g. a 12-byte body gives "12". A
			// StreamingMimeBody gets no Content-Length from here.
			if (((contentLengthHeaderValue == null) ||
				(contentLengthHeaderValue.length() == 0)) && requestBody instanceof SimpleMimeBody)
			{
				newHeaders.setHeaderValue(
					CONTENT_LENGTH_HDR,
					Integer.toString(((SimpleMimeBody)requestBody).getData().length));
			}
		}
		
		// Set auth header
		if (requestContext.isAuthenticate())
		{
			CallbackHandler callbackHandler = clientContext.getAuthCallbackHandler();
			
			if (callbackHandler != null)
			{
				int authType = requestContext.getAuthType();
				
				// 0 is Basic authentication
				if (authType == 0)
				{
					Map authContext = requestContext.getAuthContext();
					String realm = (String)authContext.get("realm");
					
					if (realm != null)
					{
						NameCallback nameCallback = new NameCallback(realm);
						PasswordCallback passwordCallback = new PasswordCallback(realm, false);
					
						try
						{
							// The handler is expected to fill in both the name and the password.
							// Any failure is rethrown as an IOException carrying only the message.
							callbackHandler.handle(new Callback[] {nameCallback, passwordCallback});
						}
						catch (UnsupportedCallbackException ex)
						{
							throw new IOException(ex.getMessage());
						}
						catch (IOException ex)
						{
							throw new IOException(ex.getMessage());
						}
						
						authContext = requestContext.getAuthContext();
						
						String userName		= nameCallback.getName();
						char[] password	= passwordCallback.getPassword();
						
						// No Authorization header is added unless there is a name and a non-empty
						// password.
						if (userName != null && password != null && password.length > 0)
						{	
							String authHdrs = formatAuthorizationResponse(
								realm, authType, authContext, userName, password);
						
							// setHeaderValue replaces any Authorization value the caller already
							// set.
							newHeaders.setHeaderValue("Authorization", authHdrs);
						}	
					}
				}
			}
		}
		
		// Set proxy auth header
		if (requestContext.isProxyAuthenticate())
		{
			CallbackHandler callbackHandler = clientContext.getAuthCallbackHandler();
			
			if (callbackHandler != null)
			{
				int authType = requestContext.getProxyAuthType();
								
				// 0 is Basic authentication
				if (authType == 0)
				{
					Map proxyAuthContext = requestContext.getProxyAuthContext();
					String realm = (String)proxyAuthContext.get("realm");
					
					if (realm != null)
					{
						NameCallback nameCallback = new NameCallback(realm);
						PasswordCallback passwordCallback = new PasswordCallback(realm, false);
					
						try
						{
							callbackHandler.handle(new Callback[] {nameCallback, passwordCallback});
						}
						catch (UnsupportedCallbackException ex)
						{
							throw new IOException(ex.getMessage());
						}
						catch (IOException ex)
						{
							throw new IOException(ex.getMessage());
						}
						
						proxyAuthContext = requestContext.getProxyAuthContext();
						
						String userName			= nameCallback.getName();
						char[] password			= passwordCallback.getPassword();
					
						if (userName != null && password != null && password.length > 0)
						{
							String authHdrs = formatAuthorizationResponse(
								realm,
								authType,
								proxyAuthContext,
								userName,
								password);
							
							newHeaders.addHeaderValue("Proxy-Authorization", authHdrs);
						}	
					}
				}
			}
		}

		// Set the headers
		String[] headerNames = newHeaders.getHeaderNames();	
	
		// setRequestProperty replaces any earlier value, so all values of one name are sent as a
		// single comma-joined property.
		for (int i = 0; i < headerNames.length; i++)
		{
			String headerName = headerNames[i];
			String[] headerValues = newHeaders.getHeaderValues(headerName);
			conn.setRequestProperty(headerName,	join(headerValues));
		}
	}

	protected String formatAuthorizationResponse(
		String realm, 
		int authType,
		Map authContext,
		String userName, 
		char[] password)
	{	
		// 0 is Basic authentication; other types produce no header value
		if (authType == 0)
		{
			// The name and password are joined by a colon before encoding, e.g. "a" and "b" give
			// "a:b", encoded as UTF-8.
			StringBuffer namePwdBuf = new StringBuffer();
			namePwdBuf.append(userName);
			namePwdBuf.append(':');			
			namePwdBuf.append(new String(password));
			
			try
			{
				return "Basic " + CryptoSupport.encode_base64(namePwdBuf.toString(), "UTF8");
			}
			catch (UnsupportedEncodingException ex)
			{
				// UTF-8 is always supported by the JVM, so this exception is not expected.
				throw new IllegalStateException(ex.getMessage());
			}	
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Disconnecting may close the underlying socket instead of returning it for reuse.
	 */
	public void release(JdkHttpClientResult result)
		throws TCPConnectionException
	{
		result.getConn().disconnect();
	}
	
	
	/**
	 * Does nothing, because each request opens and disconnects its own HttpURLConnection.
	 */
	public void release()
		throws TCPConnectionException
	{
	}
}
