/*
 * Holds the request method, path, a header list and a content handler, and turns them into calls
 * on an HttpOutput delegate. Subclasses drive a request through the protected internal steps in
 * this order: start the message, start headers with method and path, write each stored header, end
 * headers, start and end the body, and end the message. setHttpOutput must supply the delegate
 * before any step runs, since each step asserts or dereferences it. reset drops the delegate,
 * path, method and headers but keeps the content handler, so the next delegate receives it again.
 */
package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.http.HttpOutput;
import com.ibm.portal.resolver.http.helper.DefaultHttpContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.httpclient.Constants;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.accessors.url.encoders.UrlUTF8Encoder;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AbstractHttpMethod implements Constants, HttpMethod, 
DebugParser, Closeable, com.ibm.wps.resolver.servlet.Constants,
com.ibm.wps.state.accessors.url.Constants
{
	/** The context path, like <code>/test/scripting/getCookies</code>. */
	private String path;
		
	/** <code>GET</code>, <code>POST</code> etc. */
	private String method;

	/**
	 * Receives every write; it is null until setHttpOutput is called and becomes null again after
	 * reset.
	 */
	private HttpOutput delegate;

	/**
	 * The header names and values, stored alternately.
	 */
	private final List<String> headers = Collections.newList();

	/** The way the content is handed to the client. */
	private HttpContentHandler contentHandler = DefaultHttpContentHandler.SINGLETON;

	/**
	 * Key and value are appended together, so headers always has an even size, which
	 * internalWriteHeaders relies on when reading two entries at a time. Duplicate keys are kept
	 * and written in insertion order.
	 */
	public void addHeader(final String key, final String value)
	{
		assert key != null;
		assert value != null;

		headers.add(key);
		headers.add(value);
	}

	/**
	 * {@inheritDoc}
	 */
	public void clearHeaders() {
		headers.clear();		
	}

	/**
	 * {@inheritDoc}
	 */
	public void close() throws IOException
	{
		delegate.close();
	}

	/**
	 * @param dumpBeans the beans, the dump reader has been created for.
	 * @return the dump reader
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map dumpBeans) {
		// The dump covers headers, delegate, method and path; the content handler is not included.
		return new DebugParserBase(this, dumpBeans) {
			public void dump(final Object wannaBeId1) throws SAXException, IOException {
				dumpList("headers", headers);
				dumpObject("delegate", delegate);
				dumpString("method", method);
				dumpString("path", path);
			}
		};
	}


	protected String getMethod() {
		return method;
	}

	protected String getPath() {
		return path;
	}

	/**
	 * Keeps the header steps in one start/write/end bracket, so subclass overrides of
	 * internalStartHeaders or internalWriteHeaders still run between the delegate's startHeaders
	 * and endHeaders.
	 */
	protected void internalDoHeaders() throws IOException
	{
		internalStartHeaders();
		internalWriteHeaders();
		internalEndHeaders();
	}

	protected void internalEndBody() throws IOException
	{
		assert delegate != null;
		delegate.endBody();
	}

	protected void internalEndHeaders() throws IOException 
	{
		assert delegate != null;
		delegate.endHeaders();
	}

	protected void internalEndRequest(final boolean async) throws IOException
	{
		assert delegate != null;
		delegate.endMessage(async);
	}

	protected OutputStream internalStartBody() throws IOException
	{
		assert delegate != null;
		return delegate.startBody();
	}

	/**
	 * Method and path must both be set before headers start, because they are handed to the
	 * delegate together as the request line.
	 */
	protected void internalStartHeaders() throws IOException
	{
		assert delegate != null;
		assert method != null;
		assert path != null;
		delegate.startHeaders(method, path);
	}

	protected void internalStartRequest() throws IOException
	{
		assert delegate != null;
		delegate.startMessage();
	}

	protected void internalWriteHeader(final String key, final String value)
	throws IOException
	{
		assert delegate != null;
		delegate.header(key, value);
	}

	/**
	 * Walks the pair list, so [Accept, text/html, X-A, 1] writes Accept and then X-A. Each header
	 * goes through internalWriteHeader, so subclasses can call super and then append their own
	 * Content-Type.
	 */
	protected void internalWriteHeaders() throws IOException
	{
		final boolean isLog = LOGGER.isLogging(LOG_LEVEL);
		if (isLog)
		{
			LOGGER.entry(LOG_LEVEL, "internalWriteHeaders()");
		}

		final int max = headers.size();
		for (int i = 0; i < max; i+=2)
		{
			internalWriteHeader(headers.get(i), headers.get(i + 1));
		}

		if (isLog)
		{
			LOGGER.exit(LOG_LEVEL, "internalWriteHeaders()");
		}
	}

	/**
	 * Writes parms as a query string: each key and value is URL-encoded with the UTF-8 encoder,
	 * pairs are joined by '=' within and '&' between. For example, [a, 1, b, 2] gives a=1&b=2, and
	 * an empty list writes nothing. The list must hold complete key/value pairs, because an odd
	 * size makes get(i + 1) fail. Returns out.
	 */
	protected static Writer encodeParameters(final Writer out, 
											 final List<String> parms) throws IOException
{
assert out != null;
assert parms != null;

final boolean isLog = LOGGER.isLogging(LOG_LEVEL);
if (isLog) {
    LOGGER.entry(LOG_LEVEL, "encodeParameters(out, aParams)", new Object[]{parms});
}

final int max = parms.size();
for (int i = 0; i < max; i+=2)
{
    final String key = parms.get(i);
    final String value = parms.get(i + 1);

    // The separator goes before every pair except the first, so no leading or trailing '&' is
    // written.
    if (i > 0) out.write("&");

    encoder.write(out, key, 0, key.length());
    out.write("=");
    encoder.write(out, value, 0, value.length());
}

if (isLog) {
    LOGGER.exit(LOG_LEVEL, "encodeParameters(out, aParams)");
}
return out;
}
/**
 * One static encoder is shared by every call of encodeParameters.
 */
private final static UrlEncoder encoder = UrlUTF8Encoder.SINGLETON;


/**
 * {@inheritDoc}
 */
public void reset() {
    // contentHandler is not cleared, so setHttpOutput applies it to the next delegate.
    headers.clear();
    delegate = null;
    this.path = null;
    this.method = null;
}

/**
 * {@inheritDoc}
 */
public HttpContentHandler setContentHandler(HttpContentHandler aHandler) {
	final HttpContentHandler res = contentHandler;
	this.contentHandler = aHandler;
	
	// Without a delegate the handler is only stored, and setHttpOutput passes it on later. Returns
	// the previous handler.
	if (delegate != null) {
		delegate.setContentHandler(contentHandler);
	}
	
	return res;
}

/**
 * {@inheritDoc}
 */
public void setContentType(final String contentType) {
	// Goes through addHeader so subclass overrides apply, such as one that drops or captures
	// Content-Type.
	addHeader("Content-Type", contentType);
}

/**
 * {@inheritDoc}
 */
public HttpOutput setHttpOutput(final HttpOutput delegate)
{
	final HttpOutput res = this.delegate;
	this.delegate = delegate;
	// The new delegate must not be null, since the current content handler is handed to it at
	// once. Returns the previous delegate.
	this.delegate.setContentHandler(contentHandler);
	return res;
}

/**
 * {@inheritDoc}
 */
public String setMethod(final String method)
{
	// Returns the previous method so a caller can restore it.
	final String old = this.method;
	this.method = method;
	return old;
}

/**
 * {@inheritDoc}
 */
public String setPath(final String path)
{
	final String old = this.path;
	this.path = path;
	return old;
}

/**
 * 
 * @see java.lang.Object#toString()
 */
@Override
public String toString() {
	return Helper.toString(this);
}

protected final static int LOG_LEVEL = 111;
protected final static Logger LOGGER = 
	LogManager.getLogManager().getLogger(
			AbstractHttpMethod.class);
	
public static final String COPYRIGHT = "Licensed Materials - Property of Acme Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
}
