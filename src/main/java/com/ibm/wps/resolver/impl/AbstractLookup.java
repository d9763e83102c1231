/*
 * Implements a pooled lookup that renders itself as a one-entry Atom document by acting as its own
 * SAX XMLReader. The lookup service takes an instance from the pool and calls reset with the
 * request's URI, verb, parameters, flags and context. A caller then takes getSource and transforms
 * it, which calls parse. parse asks the subclass's createURL for the link and sends author, id,
 * link, title and updated events through the Atom content handler into this reader's content
 * handler. dispose clears the per-request state and puts the instance back in the pool, so one
 * object serves many requests one after another.
 */
package com.ibm.wps.resolver.impl;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ObjectID;
import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.LoggingSource;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.nls.exceptions.NlsStateIOException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.xml.utils.XMLReaderBase;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public abstract class AbstractLookup extends XMLReaderBase implements DebugParser,
		ResettableLookup, Addressable, Constants,
		com.ibm.portal.resolver.Constants,
		com.ibm.wps.state.accessors.url.Constants {
	/**
	 * Supplies the collaborators that the constructor reads once; the time service, author and
	 * authentication service are asserted non-null there.
	 */
	public interface Parameters {
		public AtomXMLReaderFactory getAtomXMLReaderFactory();

		public String getAuthor();

		public ExtendedAuthenticationService getExtendedAuthenticationService()
				throws IOException;

		public TimeService getTimeService();
	};

	/**
	 * Passed as the input of the SAXSource; it carries no stream, since parse ignores its
	 * argument, and its debug dump prints the enclosing lookup instead.
	 */
	private final class LookupSource extends InputSource implements DebugParser {
		public XMLReader getDumpReader(final Map iCfg) {
			return new DebugParserBase(this, iCfg) {
				@Override
				public void dump(final Object iObj) throws SAXException,
						IOException {
					dumpObject("parent", AbstractLookup.this);
				}
			};
		}

		public String toString() {
			return com.ibm.wps.state.logging.Helper.toString(this);
		}
	};

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
			AbstractLookup.class);
	/**
	 * Level used both for parse tracing and for deciding in newLoggingProxy whether the source
	 * gets a logging wrapper.
	 */
	protected static final int LOG_LEVEL = 111;

	/**
	 * Null and empty maps both become EMPTY_PARAMETERS, so after reset the parameters are never
	 * null; for example, reset with null parameters makes getParameters return EMPTY_PARAMETERS.
	 */
	protected static final Map<String, String[]> box(
			final Map<String, String[]> iParams) {
		return iParams != null && !iParams.isEmpty() ? iParams : EMPTY_PARAMETERS;
	}

	private final String author;
	private final ObjectPool pool;
	private final Source source;
	private final TimeService timeSvc;
	private Context ctx;
	private Map<String, String[]> params;
	private String verb;
	private URI uri;
	private String uriStrg;

	private final DefaultAtomContentHandler handler;

	private final ExtendedAuthenticationService authSvc;

	/**
	 * Null means not set since the last reset or dispose; the no-argument isX accessors read null
	 * as false.
	 */
	private Boolean bIsProtected;
	private Boolean bIsSecure;
	private Boolean bIsUserLoggedIn;

	/**
	 * Shared by every parse on this instance and reset at the start of each, so one URL never
	 * carries into the next.
	 */
	private final CharWriter buffer = new CharWriter();

	public AbstractLookup(final ObjectPool iPool, final Parameters iArg)
			throws SAXException, IOException {
		pool = iPool;
		timeSvc = iArg.getTimeService();
		author = iArg.getAuthor();
		authSvc = iArg.getExtendedAuthenticationService();

		// Pairs this reader with the inner input source, so a transformer consuming the source
		// ends up calling this.parse.
		source = new SAXSource(this, new LookupSource());
		// Created once per instance and reused for every parse while the instance moves in and out
		// of the pool.
		handler = iArg.getAtomXMLReaderFactory().createAtomContentHandler();

		assert pool != null;
		assert timeSvc != null;
		assert author != null;
		assert authSvc != null;
	}

	/**
	 * Writes the link URL for the current state into ioResult and returns a writer; parse calls
	 * toString on what is returned, so returning the given buffer yields the written text.
	 */
	protected abstract Writer createURL(Writer ioResult) throws IOException,
			StateException;

	/**
	 * Clears per-request fields before returning to the pool, so a pooled instance holds no
	 * context or request data until the next reset.
	 */
	public void dispose() {
		uri = null;
		params = null;
		verb = null;
		ctx = null;
		bIsProtected = null;
		bIsSecure = null;
		bIsUserLoggedIn = null;
		if (pool != null)
			pool.put(this);
	}

	protected final Context getContext() {
		return ctx;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map iCfg) {
		// Dumps the per-request state set by reset together with the content handler and source,
		// for debug output.
		return new DebugParserBase(this, iCfg) {
			@Override
			public void dump(final Object iObj) throws SAXException,
					IOException {
				dumpObject("contenthandler", AbstractLookup.this.getContentHandler());
				dumpObject("uri", AbstractLookup.this.uri);
				dumpObject("verb", AbstractLookup.this.verb);
				dumpObject("params", AbstractLookup.this.params);
				dumpObject("isProtected", AbstractLookup.this.bIsProtected);
				dumpObject("isSecure", AbstractLookup.this.bIsSecure);
				dumpObject("isUserLoggedIn", AbstractLookup.this.bIsUserLoggedIn);
				dumpObject("source", AbstractLookup.this.source);
			}
		};
	}

	protected final ExtendedAuthenticationService getExtendedAuthenticationService() {
		return authSvc;
	}

	protected final Boolean getIsProtected() {
		return bIsProtected;
	}

	protected final Boolean getIsSecure() {
		return bIsSecure;
	}

	protected final Boolean getIsUserLoggedIn() {
		return bIsUserLoggedIn;
	}

	public final Map<String, String[]> getParameters() {
		return params;
	}

	protected final Map<String, String[]> getParams() {
		return params;
	}

	protected final URI getPocUri() {
		return uri;
	}

	protected final String getPocUriStrg() {
		return uriStrg;
	}

	/**
	 * Used by reset to get the servlet request out of the context before the login check.
	 */
	protected final HttpServletRequest getRequest(final Context ioCtx)
			throws IOException {
		return Helper.getHttpServletRequest(ioCtx);
	}

	/**
	 * Every call wraps the same SAXSource; a logging proxy is added only while LOGGER logs at
	 * LOG_LEVEL.
	 */
	public final Source getSource() throws TransformerException, SAXException,
			IOException {
		return newLoggingProxy(source);
	}

	public final URI getURI() throws URISyntaxException {
		return uri;
	}

	protected final String getVerb() {
		return verb;
	}

	/**
	 * Returns the flag passed to the last reset, or false when none has been set since
	 * construction or dispose.
	 */
	protected final boolean isProtected() {
		return bIsProtected != null ? bIsProtected.booleanValue() : false;
	}

	/**
	 * Answers from the request's login state through the authentication service; the server
	 * context argument is not read.
	 */
	protected final boolean isProtected(final HttpServletRequest iRqt,
			final ServerContext iServerCtx)
			throws SecurityContextNotRetrievableException {
		return getExtendedAuthenticationService().isUserLoggedIn(iRqt);
	}

	protected final boolean isSecure() {
		return bIsSecure != null ? bIsSecure.booleanValue() : false;
	}

	protected final boolean isSecure(final HttpServletRequest iRqt,
			final ServerContext iServerCtx)
			throws SecurityContextNotRetrievableException {
		// Delegates to URLUtils.isHTTPS with false as its last argument.
		return URLUtils.isHTTPS(iRqt, iServerCtx, false);
	}

	protected final boolean isUserLoggedIn() {
		return bIsUserLoggedIn != null ? bIsUserLoggedIn.booleanValue() : false;
	}

	/**
	 * Returns false without asking the service when the service or request is null.
	 */
	protected final boolean isUserLoggedIn(final HttpServletRequest request)
			throws IOException {
		try {
			return authSvc != null && request != null && authSvc.isUserLoggedIn(request);
		} catch (final SecurityContextNotRetrievableException oExc) {
			// Rewrapped so callers, including reset, see only an IOException.
			throw new NlsStateIOException(oExc, oExc);
		}
	}

	protected final Source newLoggingProxy(final Source iElm)
			throws TransformerConfigurationException,
			TransformerFactoryConfigurationError, IOException {
		return LOGGER.isLogging(LOG_LEVEL) ? LoggingSource.createSource(iElm,
				getClass().getName(), LOG_LEVEL, LOGGER) : iElm;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
	 */
	public void parse(final InputSource iIs) throws SAXException, IOException {
		// The InputSource argument is ignored; everything comes from the state set by reset. Id
		// and title are both the URI string, so a lookup reset with a null URI emits neither
		// atomId nor atomTitle, while link and updated are always emitted. For example, a URI of
		// urn:x gives id urn:x and title urn:x.
		final boolean bLog = LOGGER.isLogging(LOG_LEVEL);
		try {
			buffer.reset();

			final String id = uriStrg;
			final String title = uriStrg;
			final String author = this.author;
			final long date = timeSvc.getCurrentTime();
			// Called after buffer.reset so the buffer holds only this URL; a StateException from
			// it is caught below.
			final String url = createURL(buffer).toString();

			if (bLog)
				LOGGER
						.text(
								LOG_LEVEL,
								"parse",
								"uri = {0}, title = {1}, author = {2}, date = {3}, url = {4}.",
								new Object[] { uriStrg, title, author,
										date, url });

			// Routes the Atom events into the content handler that the consumer installed on this
			// reader.
			handler.setContentHandler(this);
			handler.startDocument();
			handler.startEntry();

			if (author != null)
				handler.atomAuthor(author);
			if (StringUtils.isStringNonEmpty(id))
				handler.atomId(id);
			handler.atomLink(url, null, null, null, null, null);
			if (StringUtils.isStringNonEmpty(title))
				handler.atomTitle(title);
			handler.atomUpdated(date);

			handler.endEntry();
			handler.endDocument();
		} catch (final StateException oExc) {
			throw new NlsStateIOException(oExc);
		}
	}

	/**
	 * The lookup service calls this on every instance it takes from the pool. uriStrg is null
	 * when iUri is null.
	 */
	public void reset(final URI iUri, final String iVerb,
			final Map<String, String[]> iParams, final boolean bProtected,
			final boolean bSecure, final Context ioCtx) throws IOException {
		// The context is stored before the login check because that check reads the request out of
		// it; the boolean flags are boxed into non-null values, so the tri-state fields stay set
		// until dispose.
		assert ioCtx != null;

		this.uri = iUri;
		this.uriStrg = uri != null ? uri.toString() : null;
		this.verb = iVerb;
		this.params = box(iParams);
		this.ctx = ioCtx;
		this.bIsProtected = bProtected;
		this.bIsSecure = bSecure;

		// Login state is computed once per reset, and a failure to read the security context fails
		// the whole reset with an IOException.
		this.bIsUserLoggedIn = isUserLoggedIn(getRequest(ioCtx));
	}

	public String toString() {
		return com.ibm.wps.state.logging.Helper.toDebugString(this);
	}

	protected String toString(final ObjectID iOid) {
		return com.ibm.wps.state.logging.Helper.toString(iOid);
	}
}
