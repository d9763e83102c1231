/*
 * Defers resetting the wrapped resettable stream until data is actually written. reset only
 * records the new target Writer and clears the initialized flag; the first write then passes that
 * target to the delegate's reset once, and later writes go straight through. close closes the
 * delegate only if it was initialized since the last reset, and always drops the stored target.
 */
package com.ibm.wps.resolver.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.ResettableOutputStreamAdapter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class DeferredResettableOutputStream extends ResettableOutputStreamAdapter {

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright "
		+ "IBM Corp. 2001, 2009 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(DeferredResettableOutputStream.class);
	
	/**
	 * True only after init has passed the target to the delegate; reset and close set it back to
	 * false.
	 */
	private boolean bInitialized = false;
	private Writer target;

	public DeferredResettableOutputStream(ResettableOutputStream aDelegate) throws IOException {
		super(aDelegate);
	}
	
	/* (non-Javadoc)
	 * @see java.io.OutputStream#close()
	 */
	@Override
	public void close() throws IOException {
		// If no write happened since the last reset, the delegate was never reset to this target
		// and is not closed.
		if (bInitialized) {
			super.close();
			bInitialized = false;
		}
		target = null;
	}

	@Override
	public XMLReader getDumpReader(Map aParams) {
		return new DebugParserBase(this, aParams, super.getDumpReader(aParams)) {
			public void dump(Object aComponent) throws SAXException, IOException {
				dumpObject("isInitialized", DeferredResettableOutputStream.this.bInitialized);
				dumpObject("target", DeferredResettableOutputStream.this.target);
			}
		};
	}

	/**
	 * Runs the deferred reset of the delegate; the flag is set before the call, so a failing
	 * super.reset is not retried by later writes.
	 */
	private void init() throws IOException {
		if (! bInitialized) {
			boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);
			if (bIsLogging) {
				LOGGER.entry(LOG_LEVEL, "init\n", new Object[0]);
			}
			
			bInitialized = true;
			// The Writer returned by the delegate is used only for the exit log entry.
			Writer returnWriter = super.reset(target);
			
			if (bIsLogging) {
				LOGGER.exit(LOG_LEVEL, "init\n", returnWriter);
			}
		}
	}
	
	@Override
	public Writer reset(Writer aTarget) throws IOException {
		// Returns the previously stored target, not the delegate's writer; the delegate stays
		// untouched until the next write.
		Writer oldWriter = target;
		target = aTarget;
		bInitialized = false;
		return oldWriter;
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Ensures the delegate has been reset to the stored target before the first bytes reach
		// it.
		init();
		delegate.write(b, off, len);
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#write(int)
	 */
	@Override
	public void write(int b) throws IOException {
		init();
		delegate.write(b);
	}

}
