package com.ibm.wps.resolver.accessors.url.lookup;

import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.resolver.xml.ResolverContentHandler;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.xml.SAXResult;
import com.ibm.wps.resolver.helper.xml.TransformationProcessor;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Processor for stream copies of feed elements to feed the links against resolvable URLs.
 */
public class LinkProcessor extends TransformationProcessor implements DebugParser {

	/*
	 * Constants
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final int LOG_LEVEL = 111;
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(LinkProcessor.class);

	/*
	 * Member variables
	 */
	private final LinkHandler handler;
	private final Result result;

	/*
	 * Constructors
	 */
	/** 
	 * Constructs a new link processor.
	 * @param stylesheet to use
	 * @param parameters to use
	 * @throws SAXException if there is a problem constructing the processor
	 */
	public LinkProcessor(final PooledTemplates stylesheet, final Parameters parameters) throws SAXException {
		super(stylesheet);
		final boolean loggable = LOGGER.isLogging(LOG_LEVEL);
		if (loggable) {
			LOGGER.entry(LOG_LEVEL, "LinkProcessor\n", new Object[] { stylesheet, parameters });
		}

		// building the handler chain: xml:base handling, then ATOM parsing into the link handler
		final ResolverContentHandler verifier = parameters.getXMLFactory().createXMLBaseContentHandler();
		// The verifier also acts as the link handler's resolver, so hrefs resolve against the
		// xml:base in effect at that point in the feed.
		this.handler = new LinkHandler(verifier);
		verifier.setContentHandler(parameters.getAtomXMLReaderFactory().createContentHandler(this.handler));

		// Built once and returned by newResult for every run. Runs on one processor therefore
		// share a single handler chain and must not overlap.
		this.result = new SAXResult(verifier);
		if (loggable) {
			LOGGER.exit(LOG_LEVEL, "LinkProcessor\n");
		}
	}

	public void dispose() {
		// The handler's per-run references are cleared before the superclass releases its own
		// resources.
		assert (this.handler != null);
		this.handler.dispose();
		super.dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map classTable) {
		return new DebugParserBase(this, classTable, super.getDumpReader(classTable)) {

			public void dump(final Object obj) throws SAXException, IOException {
				dumpObject("handler", LinkProcessor.this.handler);
				dumpObject("result", LinkProcessor.this.result);
			}
		};
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.resolver.helper.xml.TransformationProcessor#newResult()
	 */
	protected Result newResult() throws TransformerException {
		// The same Result is returned every time. Call reset before each run, or the handler
		// writes to the previous run's output and delegate.
		return this.result;
	}

	/**
	 * Sets the URL base for this link processor. This must be set before each processing run.
	 * @param baseURL to set
	 * @param out output stream for the feed
	 * @param delegate URL writer callback
	 */
	public void reset(final URL baseURL, final Writer out, final UrlWriter delegate) {
		final boolean loggable = LOGGER.isLogging(LOG_LEVEL);
		if (loggable) {
			LOGGER.entry(LOG_LEVEL, "reset\n", new Object[] { baseURL, out, delegate });
		}
		// Passes the base URL to the shared resolver and sets the output and delegate for the next
		// run.
		this.handler.reset(baseURL, out, delegate);
		if (loggable) {
			LOGGER.exit(LOG_LEVEL, "reset\n");
		}
	}

	/**
	 * This interface provides the parameters required by the constructor of {@link LinkProcessor}.
	 */
	public interface Parameters {

		/**
		 * Returns the ATOM XML reader factory.
		 * @return the ATOM XML reader factory
		 */
		AtomXMLReaderFactory getAtomXMLReaderFactory();

		/**
		 * Returns the XML factory.
		 * @return the XML factory
		 */
		XMLFactory getXMLFactory();

	}

}
