/*
 * Base for parser content handlers that copy character data straight to the writer given at
 * construction and flush it when the document ends. Subclasses must supply rewriteURL, which
 * receives a map from the parser. Apart from the flush, startDocument and endDocument only write
 * trace entries at log level 110.
 */
package com.ibm.wps.pe.pc.cache.common;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.parser.ContentHandler;
import com.ibm.wps.util.parser.ParserException;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Base content handler that passes the parsed content through to a writer.
 */
public abstract class AbstractCacheContentHandler implements ContentHandler {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
	protected static final Logger logger = LogManager.getLogManager().getLogger(AbstractCacheContentHandler.class);
	
	protected final Writer out;

	public AbstractCacheContentHandler(Writer out) {
		this.out = out;
	}

	public void characters(char[] ch, int start, int length) throws IOException {
		out.write(ch, start, length);
	}
	
	public void characters(String ch, int start, int length) throws IOException {
		out.write(ch, start, length);
	}

	public void endDocument() throws IOException {
		// Flushes before tracing, so buffered output reaches the underlying writer even when
		// tracing is off. The writer is flushed but not closed.
		out.flush();
	    if(logger.isLogging(110)) {
	        logger.entry(110, "endDocument()");
	        logger.exit(110, "endDocument()");
	    }
	}

	public boolean handleError(String msg) throws ParserException, IOException {
		// Returns true for every message and writes nothing to the output.
		return true;
	}
	
	public void namespacePrefix() throws IOException {
		// Any call fails with IllegalStateException, whatever the parser state.
		throw new IllegalStateException();
	}

	public abstract void rewriteURL(Map map) throws IOException;

	public void startDocument() throws IOException {
	    if(logger.isLogging(110)) {
	        logger.entry(110, "startDocument()");
	        logger.exit(110, "startDocument()");
	    }
	}
    
}
