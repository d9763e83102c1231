package com.ibm.wps.resolver.impl.url;

import com.ibm.utilities.streams.LeafWriter;
import com.ibm.utilities.streams.ResettableOutputStream;
import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.utilities.streams.util.Utils;
import com.ibm.wps.resolver.streams.helper.DefaultMultipartEntry;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.activation.DataSource;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;
import javax.servlet.http.Cookie;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;

/**
 * This class helps to wrap an {@link URLConnection} together with
 * it's corresponding {@link Source} to maintain the accessibility
 * of them.
 * <p>
 * 
 * The default implementation only can be used as an input source. 
 * It caller should make sure the {@link URLConnection} doesn't
 * has been set up for an output.
 * <p>
 * 
 * If one wants to construct an output source which can be used for
 * <WM> and also an input source, he can derive this class or wrap it
 * in an other one, and overwrite the methods below:
 * <p>
 * <ul>
 * <li>{@link #initRequestBody(URLConnection)}</li>
 * <li>{@link #initRequestHeaders(URLConnection)}</li>
 * </ul>
 * <p>
 * 
 * This class is reusable through
 * {@link #reset(URI, Map, URLConnection)}.
 * <p>
 * 
 */
public
class AbstractURLConnectionDataSource extends AbstractHeaderDataSource implements DataSource
{
	protected
	static
	final
	String			COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with IBM Corp.";

//----------------------------------------
// Logging related
//----------------------------------------
	
	private static final String						LOG_CLASS				= AbstractURLConnectionDataSource.class.getName();
	private static final Level						LOG_LEVEL				= Level.FINER;
	private static final Logger						LOGGER					= Logger.getLogger(LOG_CLASS);
	
	/**
	 * The check is cached to avoid a level lookup on every log call.
	 */
	private
	boolean							bIsLogging =
		LOGGER.isLoggable(LOG_LEVEL);


//----------------------------------------
// Attributes
//----------------------------------------
	
	private
	URLConnection					urlConnection;

	private
	StringBuilder					builder;
	
	private
	Charset							charset;

	private
	final
	DefaultMultipartEntry			headers =
		new DefaultMultipartEntry();
	
	private
	List<String>					cookies;


//----------------------------------------
// Constants
//----------------------------------------
	
	private static final String		RFC2109_TOKENS										= ",;\"\t =";

	/**
	 * These names use the "$" attribute form of the RFC 2109 Cookie request header.
	 */
	private static final String		COOKIE_PATH  =  "$Path";
	private static final String		COOKIE_DOMAIN =  "$Domain";

	
	/**
	 * Used whenever the response has no Content-Type, the Content-Type has no charset parameter,
	 * or it cannot be parsed.
	 */
	private static final Charset	DEFAULT_CHARSET										= Charsets.LATIN1;

	

// -----------------------------------------------------------------------
// Private methods.
// -----------------------------------------------------------------------
	
	private
	static
	final
	StringBuilder	append(StringBuilder	aBuffer,
							Cookie			aCookie,
							boolean			aSuccinct)
	{
		assert aCookie != null;
		
		append(aBuffer, aCookie.getName(), aCookie.getValue(), aSuccinct);
		append(aBuffer, COOKIE_PATH, aCookie.getPath(), false);
		append(aBuffer, COOKIE_DOMAIN, aCookie.getDomain(), false);
		
		return aBuffer;
	}
	
	
	private
	static
	final
	StringBuilder	append(StringBuilder aBuffer, String aKey, String aValue, boolean aSuccinct)
	{
		// A pair with an empty key or value adds nothing, so a cookie without a path or domain
		// gets no $Path or $Domain attribute.
		if (StringUtils.isStringNonEmpty(aKey) && StringUtils.isStringNonEmpty(aValue))
		{
			if (!aSuccinct)
				aBuffer.append(";");
			
			aBuffer.append(aKey);
			aBuffer.append("=");
			aBuffer.append(quote(aValue));
		}
		
		return aBuffer;
	}

	
	private
	static
	final
	String	quote(String aToken)
	{
		// The value is wrapped in double quotes when it contains a character from RFC2109_TOKENS.
		// For example, "x y" becomes "\"x y\"", while "xy" stays as it is.
		return MimeUtility.quote(aToken, RFC2109_TOKENS);
	}



//----------------------------------------------------------------------------
// Protected/internal methods.
//----------------------------------------------------------------------------
	
	/**
	 * This method does actually the connect stuff.
	 * 
	 * @throws IOException
	 */
	protected
	void	connect()
		throws IOException
	{
		assert this.urlConnection != null;

		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "connect()");

		// After this call the request headers and body are fixed.
		this.urlConnection.connect();
		
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "connect()");
	}// connect()
	
	
	public
	void	dispose()
	{
		if (this.bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "dispose()");
			DisposableLogger.logDispose();
		}
		
		// After dispose, any method that reads urlConnection throws NullPointerException until
		// reset() supplies a new connection.
		this.urlConnection = null;
		this.cookies = null;
		
		super.dispose();
		
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "dispose()");
	}// dispose()
	
	
	/**
	 * Return the charset of the associated url connection.
	 * 
	 * It is defaulted to <tt>ISO-8859-1</tt> if it is not available.
	 * <p>
	 * 
	 * @return Charset
	 *				The charset of the associated url connection.
	 */
	protected
	Charset	getCharset()
	{
		// This is null until reset() has connected and read the response.
		return this.charset;
	}// getCharset()
	
	
	protected
	List<String>	getCookies()
	{
		// This holds the raw Set-Cookie values of the last response, or null if it had none or
		// none has been seen since construction or dispose.
		return this.cookies;
	}// getCookies()
	
	
	/**
	 * @see javax.activation.DataSource#getInputStream()
	 */
	public
	InputStream	getInputStream()
		throws IOException
	{
		return this.urlConnection.getInputStream();
	}
	
	
	/**
	 * @see javax.activation.DataSource#getName()
	 */
	public
	String	getName()
	{
		return this.urlConnection.getURL().toString();
	}// getName()
	
	
	/**
	 * @see javax.activation.DataSource#getOutputStream()
	 */
	public
	OutputStream	getOutputStream()
		throws IOException
	{
		return this.urlConnection.getOutputStream();
	}// getOutputStream()
	
	
	/**
	 * Return the source for further operations.
	 * 
	 * @return	Source
	 * 			content input stream
	 */
	public
	Source	getSource()
		throws TransformerException, SAXException, IOException
	{
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "getSource()");
		
		// Without a stream the result is null rather than an empty source.
		InputStream	in = getInputStream();
		Source src =	in != null ?
							new StreamSource(in) :
							null;
		
		if (src == null)
		{
			if (this.bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getSource()", "No stream available.");
		}
		else
		{
			// The system id is set to the connection URL so that relative references in the
			// content resolve against it.
			src.setSystemId(getURL().toString());
		}
		
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "getSource()", src);

		return src;
	}
	
	
	private
	StringBuilder	getStringBuilder()
	{
		// One builder is reused across calls, and any earlier content is discarded. A caller must
		// take the string out before calling this again.
		if (this.builder == null)
			this.builder = new StringBuilder();
		else
			this.builder.setLength(0);
		
		return this.builder;
	}
	
	
	protected
	URL	getURL()
	{
		return this.urlConnection.getURL();
	}
	

	public
	URLConnection	getURLConnection()
	{
		return this.urlConnection;
	}
	

	/**
	 * Initialize cookies using the names and values from the input
	 * array.
	 * <p>
	 * 
	 * In general, follow RFC 2109 rules.
	 * <p>
	 * 
	 * For example, if cookie values contain some special character,
	 * we must surround it with double quotes.
	 * 
	 * @param	aCookies
	 */
	protected
	void	initCookies(Cookie[] aCookies)
	{
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "initCookies(aCookies)", new Object[] { aCookies });
		
		if (aCookies != null && aCookies.length > 0)
		{
			StringBuilder	buffer = getStringBuilder();
			boolean			succinct = true;
			
			for (Cookie c : aCookies)
			{
				if (this.bIsLogging)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initCookies(aCookies)", "Adding cookie [{0}] = [{1}].", new Object[] { c.getName(), c.getValue() });

				// The first cookie is written without a leading ";" and every later one gets it.
				// Path and domain are always prefixed. For example, a=1 with path /p followed by
				// b=2 gives "a=1;$Path=/p;b=2".
				append(buffer, c, succinct);
				
				if (succinct)
					succinct = false;
			}
			
			// All cookies are sent as one combined Cookie header.
			initCookies(buffer.toString());
		}
		
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "initCookies(aCookies)");
	}// initCookies(Cookie[])
	
	
	protected
	void	initCookies(String aCookies)
	{
		assert aCookies != null;
		assert this.urlConnection != null;
				
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "initCookies(cookies)", new Object[] { aCookies });
				
		// This adds to the request properties rather than replacing them, so it must run before
		// connect(), for example from initRequestHeaders(URLConnection).
		this.urlConnection.addRequestProperty("Cookie", aCookies);
				
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "initCookies(cookies)");
	}// initCookies(String)
	
	
	/**
	 * Initialize locales using the locales from the input array.
	 * <p>
	 * 
	 * This protected method is preserved for the derived classes
	 * to access. The derived classes can override
	 * {@link #initRequestHeaders(URLConnection)} to customize
	 * the request headers.
	 * 
	 * @param	aLocales
	 */
	protected
	void	initLocales(Locale[] aLocales)
	{
		assert aLocales != null;
		assert this.urlConnection != null;
				
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "initLocales(aLocales)", new Object[] { Arrays.toString(aLocales) });
				
		String acceptLanguage = LocaleUtils.convertToAcceptLanguageHeader(aLocales);
		
		// Like the cookies, this must be added before the connection is opened.
		this.urlConnection.addRequestProperty("Accept-Language", acceptLanguage);
				
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "initLocales(aLocales)");
	}// initLocales(Locale[])
	
	
	/**
	 * Initialize the request body.
	 * 
	 * @throws	IOException
	 */
	protected
	void	initRequestBody()
		throws	IOException
	{
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "initRequestBody()");
		
		initRequestBody(this.urlConnection);
		
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "initRequestBody()");
	}// initRequestBody()
	
	
	/**
	 * Write the specific request data to tht ouput stream.
	 * <p>
	 * It is a no-op for this class, since the caller should make
	 * sure the underlying url connection doesn't contains any
	 * request data.
	 * <p>
	 * A derived class can override it to provide the real inplementation.
	 * For exmaple, add request parameters and other data to the http
	 * request body.
	 * 
	 * @param	aConnection
	 * 
	 * @throws	IOException
	 */
	protected
	void	initRequestBody(URLConnection aConnection)
		throws	IOException
	{
		if (this.bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "initRequestBody(aConnection)", new Object[] { toString(aConnection) });
			LOGGER.exiting(LOG_CLASS, "initRequestBody(aConnection)");
		}
	}// initRequestBody(URLConnection)
	
	
	/**
	 * Initialize the request header.
	 * <p>
	 * This initialization should be called before connecting/opening
	 * the URL connection.
	 * 
	 * @throws	IOException
	 */
	protected
	void	initRequestHeaders()
		throws	IOException
	{
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "initRequestHeaders()");
		
		initRequestHeaders(this.urlConnection);

		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "initRequestHeaders()");
	}// initRequestHeaders()
	
	
	/**
	 * Set the specific request headers on the connection.
	 * <p>
	 * It is a no-op for this class.
	 * <p>
	 * A derived class can override it to provide the real inplementation.
	 * For exmaple, add user-agent and other data to the http request
	 * headers.
	 * 
	 * @param	aConnection
	 * 
	 * @throws	IOException
	 */
	protected
	void	initRequestHeaders(URLConnection aConnection)
		throws	IOException
	{
		if (this.bIsLogging)
		{
			LOGGER.entering(LOG_CLASS, "initRequestHeaders(aConnection)", new Object[] { toString(aConnection) });
			LOGGER.exiting(LOG_CLASS, "initRequestHeaders(aConnection)");
		}
	}// initRequestHeaders(URLConnection)
	
	
	/**
	 * Initialize charset from the associated url connection.
	 * <p>
	 * 
	 * It is defaulted to <tt>ISO-8859-1</tt> if not available.
	 */
	private
	final
	void	initResponseCharset()
	{
		assert this.urlConnection != null;
		
		String	contentType = this.urlConnection.getContentType();
		
		if (StringUtils.isStringNonEmpty(contentType))
		{
			try
			{
				// The charset comes from the Content-Type parameter. For example, "text/html;
				// charset=UTF-8" gives UTF-8, and "text/html" alone falls back to DEFAULT_CHARSET.
				String	charsetName = new ContentType(contentType).getParameter("charset");
				
				if (StringUtils.isStringNonEmpty(charsetName))
					this.charset = Charset.forName(charsetName);
				else
					this.charset = DEFAULT_CHARSET;
			}
			catch (ParseException pe)
			{
				if (this.bIsLogging)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initCharset(aConnection)", "Unable to parse the content type.", pe);
				
				this.charset = DEFAULT_CHARSET;
			}
			catch (IllegalArgumentException iae)
			{
				if (this.bIsLogging)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initCharset(aConnection)", "Unable to use the charset of the content type.", iae);
				
				this.charset = DEFAULT_CHARSET;
			}
		}
		else
		{
			this.charset = DEFAULT_CHARSET;
		}
	}// initResponseCharset()
	
	
	/**
	 * Set the multipart's headers from the urlconnection
	 */
	private
	final
	void	initResponseHeaders()
	{
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "initResponseHeaders()");
		
		// Clearing first keeps headers from an earlier connection out of a reused instance.
		this.headers.clear();
		this.cookies = null;
		
		for (Map.Entry<String, List<String>> entry : this.urlConnection.getHeaderFields().entrySet())
		{
			String	headerName = entry.getKey();
						
			if ("Set-Cookie".equalsIgnoreCase(headerName))
			{
				// Set-Cookie values are kept whole as a list in cookies and are never copied into
				// headers.
				this.cookies = entry.getValue();
				
				if (this.bIsLogging)
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initResponseHeaders()", "Cookies [{0}].", this.cookies);
			}
			else
			{
				List<String>	headerValues = entry.getValue();
				
				if (!headerValues.isEmpty())
				{
					// Only the first value of a repeated header is kept. For example, two Via
					// values keep just the first one.
					String	headerValue = headerValues.get(0);
					
					// The null-name entry is still logged below but is not stored as a header.
					if (headerName != null) // some header fields has null names
					{
						this.headers.setHeader(headerName, headerValue);
					}
	
					if (this.bIsLogging)
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initResponseHeaders()", "Header [{0}] = [{1}].", new Object[] { headerName, headerValue });
				}
			}
		}// foreach entry
		
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "initResponseHeaders()");
	}// initResponseHeaders()
	
	
	/**
	 * Reset for reuse with the specific url connection.
	 * <p>
	 * The param list and the url connection must have been
	 * initialized before calling this method.
	 *
	 * @param	aURI
	 * @param	aParams
	 * @param	aConnection
	 *
	 * @throws	IOException
	 */
	public
	void	reset(	URI							aURI,
					Map<String, String[]>		aParams,
					URLConnection				aConnection)
		throws	ParseException, IOException
	{
		// The steps run in a fixed order. Request headers and body go onto the connection before
		// connect(), because a URLConnection rejects request properties once it is connected.
		// Charset and response headers can only be read after connect().
		assert aConnection != null;
		assert aConnection.getDoInput();
		assert !aConnection.getDoOutput();
		assert aURI != null;
		
		// Logging is checked again on every reuse, so a level change takes effect with the next
		// reset.
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "reset(aURI, aParams, aConnection)", new Object[] { aURI, toString(aParams), toString(aConnection) });

		this.urlConnection = aConnection;

		initRequestHeaders();
		initRequestBody();
		connect();
		initResponseCharset();
		// This must run before the inherited reset(), which receives this.headers and so needs
		// them filled from this response.
		initResponseHeaders(); // must before reset() call.
		
		reset(aURI, aParams, this.headers);
		
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "reset(aURI, aParams, aConnection)");
	}// reset


	protected
	String	toString(URLConnection aConnection)
	{
		return Helper.toString(aConnection);
	}// toString(URLConnection)
	
	
	/**
	 * Write the specific response data to the output stream.
	 * <p>
         * <strong>Note:</strong> This method does not flush or close the stream.
   	 * <p>
	 * 
	 * @param	aOut
	 * 
	 * @throws	IOException
	 */
	public
	OutputStream	write(OutputStream	aOut)
		throws IOException
	{
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "write(out)");
		
		if (getInputStream() != null)
		{
			// The response body is copied in 1024-byte chunks into aOut, and aOut is left open.
			long	bytesRead = Utils.copyToAndCloseIn(aOut, getInputStream(), new byte[1024]);
			
			if (this.bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write(out)", "Copied [{0}] bytes to the output stream.", bytesRead);
		}
		else
		{
			if (this.bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "write(out)", "No stream available.");
		}
		
		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "write(out)");

		return aOut;
	}// write(OutputStream)
	
	
	/**
	 * Write the specific response data to the writer, encoded with
	 * the charset of the response.
	 * 
	 * @param	aOut
	 * 
	 * @throws	IOException
	 */	
	public
	Writer	write(Writer	aOut)
		throws IOException
	{
		if (this.bIsLogging)
			LOGGER.entering(LOG_CLASS, "write(out)");

		Charset	charset = getCharset();

		assert charset != null;
		
		// The response bytes pass through a stream bound to the response charset, which turns them
		// into characters for aOut.
		ResettableOutputStream	wrapper = Charsets.createCharsetOutputStream(new LeafWriter(), charset);

		wrapper.reset(aOut);
		
		write(wrapper);
	
		// The wrapper is closed once the copy has finished.
		wrapper.close();

		if (this.bIsLogging)
			LOGGER.exiting(LOG_CLASS, "write(out)");
		
		return aOut;
	}// write(Writer)
	
}// class AbstractURLConnectionDataSource
