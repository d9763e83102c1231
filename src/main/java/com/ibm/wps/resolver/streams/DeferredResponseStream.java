package com.ibm.wps.resolver.streams;

import com.ibm.portal.Cancelable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.NullOutputStream;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A specialty output stream that postpones actually attaching to the
 * <code>HttpServletResponse</code> until first written to.
 */
public class DeferredResponseStream extends DeferredLeafOutputStream implements
		Closeable, Cancelable {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
			+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright "
			+ "IBM Corp. 2001, 2009 - All Rights reserved. US "
			+ "Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";

	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER = LogManager.getLogManager()
			.getLogger(DeferredResponseStream.class);

	/** The response that creates our stream. */
	protected HttpServletResponse response;

	/**
	 * close sets delegate and response to null, so any later write gets NullOutputStream from
	 * newDelegate and its output is discarded.
	 */
	public void cancel() throws IOException {
		this.delegate = NullOutputStream.SINGLETON;
		this.close();
	}

	/**
	 * Close this stream and release the response.
	 */
	@Override
	public void close() throws IOException {
		// Neither the response nor its output stream is closed here; the reference is only
		// released.
		super.close();
		response = null;
	}

	/**
	 * @see com.ibm.wps.resolver.streams.DeferredLeafOutputStream#getDumpReader(java.util.Map)
	 */
	@Override
	public XMLReader getDumpReader(Map aParams) {
		return new DebugParserBase(this, aParams, super
				.getDumpReader(aParams)) {
			public void dump(Object aComponent) throws SAXException,
					IOException {
				dumpObject("response", DeferredResponseStream.this.response);
			}
		};
	}

	/**
	 * @see com.ibm.wps.resolver.streams.DeferredLeafOutputStream#newDelegate()
	 */
	@Override
	protected OutputStream newDelegate() throws IOException {
		/*
		 * Note that this method is only called when the delegate is accessed,
		 * which is not accessed until the first time the stream is written to.
		 */
		boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

		if (bIsLogging) {
			LOGGER.entry(LOG_LEVEL, "newDelegate\n");
		}

		OutputStream returnStream;
		// Before reset or after close or cancel there is no response, and output goes to a sink
		// that discards it.
		if (response != null) {
			// This is called only on the first real write. If nothing is written the response can
			// still hand out a writer, because the servlet API allows only one of getOutputStream
			// and getWriter per response.
			returnStream = response.getOutputStream();
		} else {
			returnStream = NullOutputStream.SINGLETON;
		}

		if (bIsLogging) {
			LOGGER.exit(LOG_LEVEL, "newDelegate\n", returnStream);
		}

		return returnStream;
	}

	/**
	 * Service/recycle this delegate.
	 * 
	 * @param aResponse
	 *            the requesting <code>HttpServletResponse</code>.
	 */
	public void reset(HttpServletResponse aResponse) {
		// Recycles the stream for a new response; clearing delegate makes the next write fetch
		// this response's output stream.
		response = aResponse;

		delegate = null;
	}

}
