/*
 * Creates the data sink that applies a stylesheet to incoming XML, with the stylesheet named by
 * the scheme-specific part of the sink URI. The compiled templates come from one XsltCache built
 * per factory from the same parameters. The input MIME type then picks either a multipart sink,
 * which applies the templates to each part, or a single-document XsltDataSink. When no templates
 * are found, no sink is created and null is returned.
 */
package com.ibm.wps.resolver.xml;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.servlet.exceptions.ParseIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <p>
 * Data Sink Factory to apply XSLT in.
 * </p>
 */
public class XsltDataSinkFactory implements DataSinkFactoryEx {

	protected static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String LOG_CLASS = XsltDataSinkFactory.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	public static final String MULTIPART_PRIMARY = "multipart";
	public static interface Parameters extends XsltCache.Parameters, XsltMultipartDataSink.Parameters {
		// here to aggregate the XsltCache and XsltMultipartDataSink parameters
	}
	/**
	 * Buffer size given to each XsltMultipartDataSink when the no-argument or JNDI constructor is
	 * used.
	 */
	public static final int DEFAULT_BUFFER_SIZE = 1024;

	private final int bufferSize;

	private final Parameters envParams;

	private final XsltCache xsltCache;

	/**
	 * Looks up its parameters through a new JNDI InitialContext and uses the default buffer size.
	 */
	public XsltDataSinkFactory() throws NamingException {
		this(new InitialContext());
	}

	public XsltDataSinkFactory(final InitialContext context) throws NamingException {
		this(DEFAULT_BUFFER_SIZE, new XsltDataSinkFactoryParameters(context));
	}

	/**
	 * The cache is created here, so all sinks from this factory draw their templates from the same
	 * cache.
	 */
	public XsltDataSinkFactory(int aBufferSize, final Parameters environment) {
		super();
		xsltCache = new XsltCache(environment);
		envParams = environment;
		bufferSize = aBufferSize;
	}

	public DataSink newSink(final URI aURI, final String aVerb, final Map<String, String[]> aParams, final String aMime, final Context someContext) throws IOException {
		final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (bLogging) {
			LOGGER.entering(LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)", new Object[] {aURI, aVerb, aParams, aMime});
		}
		DataSink ret = null;
		try {
			// The stylesheet URI is the scheme-specific part of aURI. For example
			// "x:dav:foo/bar.xsl" gives "dav:foo/bar.xsl". The raw part is used and has no
			// fragment, so an escaped character such as %20 stays escaped for this
			// constructor.
			final URI xsltURI = new URI(aURI.getRawSchemeSpecificPart());
			if (bLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)", "XSLT URI [{0}]", xsltURI);
			}
			final PooledTemplates templates = xsltCache.getPooledTemplates(xsltURI, aVerb, aParams, someContext);
			if (templates != null) {
				// The MIME type is parsed only after templates are found. For example
				// "multipart/related; boundary=x" has primary type multipart and gets the
				// multipart sink, while "text/xml" gets an XsltDataSink; a malformed type raises
				// ParseException.
				ContentType mimeType = new ContentType(aMime);
				if (MULTIPART_PRIMARY.equals(mimeType.getPrimaryType())) {
					XsltMultipartDataSink multiDataSnk = new XsltMultipartDataSink(bufferSize, envParams);
					multiDataSnk.reset(templates);
					ret = multiDataSnk;
					if (bLogging) {
						LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)", "Applying the transformation to each multipart entry.");
					}
				} else {
					ret = new XsltDataSink(templates);
				}
			} else {
				if (bLogging) {
					LOGGER.logp(LOG_LEVEL, LOG_CLASS, "newSink(uri, mode, params, mimeType, ctx)", "No templates available for URI [{0}]", aURI);
				}
			}
			return ret;
		} catch (URISyntaxException e) {
			throw new URISyntaxIOException(e);
		} catch (ParseException e) {
			throw new ParseIOException(e);
		}
	}

}
