/*
 * Wraps written text in a CDATA section once a '<' or '&' appears, so it can sit in XML character
 * data. Text before the first such character goes through unwrapped; all text passes a Boyer-Moore
 * matcher looking for ']]>'. On each match the handler splits the section around the final '>', so
 * no end marker appears inside an open section. bSectionStarted is shared by the write methods,
 * the handler and close, which ends an open section.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;
import com.ibm.wps.state.utils.BoyerMooreCharContentHandler;
import com.ibm.wps.state.utils.BoyerMooreWriter;

import java.io.IOException;
import java.io.Writer;

public class ResettableCharacterDataEscapeWriter extends ResettableWriterAdapter {
	public ResettableCharacterDataEscapeWriter(ResettableWriter delegate) {
		super(delegate);
		cdataEndWriter.setPattern(CDATA_END);
		cdataEndWriter.setBoyerMooreContentHandler(new SectionHandler());
	}

	// override
	@Override
	public void close() throws IOException {
		cdataEndWriter.close();
		// The flag is cleared so a second close writes no extra end marker.
		if (bSectionStarted) {
			delegate.write(CDATA_END);
			bSectionStarted = false;
		}
		super.close();
	}

	// override
	@Override
	public Writer reset(Writer out) throws IOException {
		// The logging flag is read again on each reset so the current log level applies to the new
		// pass.
		bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "reset(out)");
		Writer result = super.reset(out);
		cdataEndWriter.reset();
		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "reset(out)");
		return result;
	}

	// override
	@Override
	public void write(char[] cbuf, int start, int max) throws IOException {
		// Once a section is open everything goes straight to the matcher; before that the text is
		// scanned for the first '<' or '&'.
		if (!bSectionStarted) {
			int end = start + max;
			int mark = start;
			for (int curPos = start; curPos < end; ++curPos) {
				final int ch = cbuf[curPos];
				if ((ch == '<') || (ch == '&')) {
					// Writing the text before the special character can itself open a section when
					// the handler sees ']]>' in it, which is why the flag is tested again.
					cdataEndWriter.write(cbuf, start, curPos - start);
					if (!bSectionStarted) {
						cdataEndWriter.write(CDATA_START);	// always okay
						bSectionStarted = true;
					}
					mark = curPos;
					break;
				}
			}
			// If no special character was found mark is still start, so the whole span is written.
			cdataEndWriter.write(cbuf, mark, end - mark);
		} else
			cdataEndWriter.write(cbuf, start, max);
	}

	// override
	@Override
	public void write(String cbuf, int start, int max) throws IOException {
		if (!bSectionStarted) {
			int end = start + max;
			int mark = start;
			for (int curPos = start; curPos < end; ++curPos) {
				final char ch = cbuf.charAt(curPos);
				if ((ch == '<') || (ch == '&')) {
					// Same steps as the array version, reading characters with charAt.
					cdataEndWriter.write(cbuf, start, curPos - start);
					if (!bSectionStarted) {
						cdataEndWriter.write(CDATA_START);	// always okay
						bSectionStarted = true;
					}
					mark = curPos;
					break;
				}
			}
			cdataEndWriter.write(cbuf, mark, end - mark);
		} else
			cdataEndWriter.write(cbuf, start, max);

	}

	/**
	 * Every written character passes this matcher, which reports each ']]>' to SectionHandler.
	 */
	private final BoyerMooreWriter cdataEndWriter = new BoyerMooreWriter();
	/**
	 * True while a CDATA section is open on the delegate; set by write or token, cleared by close
	 * and startDocument.
	 */
	private boolean bSectionStarted;
	private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

	private final class SectionHandler implements BoyerMooreCharContentHandler {
		public SectionHandler() {}

		@Override
		public void endDocument() throws IOException {
			if (bIsLogging)
				LOGGER.entry(LOG_LEVEL, "endDocument()");
			if (bIsLogging)
				LOGGER.exit(LOG_LEVEL, "endDocument()");
		}

		@Override
		public void startDocument() throws IOException {
			if (bIsLogging)
				LOGGER.entry(LOG_LEVEL, "startDocument()");
			bSectionStarted = false;
			if (bIsLogging)
				LOGGER.exit(LOG_LEVEL, "startDocument()");
		}

		@Override
		public boolean token(char[] cbuf, int start, int max) throws IOException {
			if (bIsLogging)
				LOGGER.entry(LOG_LEVEL, "token(b, off, len)");
			delegate.write(cbuf, start, max - 1);
			if (bSectionStarted) {
				delegate.write(CDATA_END_START); // always okay
			} else {
				delegate.write(CDATA_START);
				bSectionStarted = true;
			}
			delegate.write(cbuf, start + max - 1, 1);
			if (bIsLogging)
				LOGGER.exit(LOG_LEVEL, "token(b, off, len)");
			return true;
		}

		@Override
		public void write(char[] cbuf, int start, int max) throws IOException {
			delegate.write(cbuf, start, max);
		}
	};

	protected final static Logger LOGGER = LogManager.getLogManager().getLogger(ResettableCharacterDataEscapeWriter.class);
	protected final static int LOG_LEVEL = 111;

	public final static String CDATA_START = "<![CDATA[";
	public final static String CDATA_END = "]]>";
	public final static String CDATA_END_START = "]]><![CDATA[";
	public static final String COPYRIGHT = "Licensed Materials - Property of Northwind, "
		+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Corp. 2001, 2008 - "
		+ "All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Northwind Corp.";
}
