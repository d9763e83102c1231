/*
 * Passes text to a delegate while putting a space before any '-' that would follow another, so no
 * '--' reaches the output. bEndsWithDash records whether the last character sent was '-' and
 * carries over between write calls. Each write uses CharacterUtils.strchr to find the next dash
 * and copies text up to and including it in one piece.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.ResettableWriterAdapter;
import com.ibm.wps.state.utils.CharacterUtils;

import java.io.IOException;
import java.io.Writer;

/**
 * Provides a wrapper that inserts a space before every '-' that
 * directly follows another '-' (or starts the output), and appends
 * a space on close if the output ends with a '-'.
 * This ensures that a data string can be safely included as the
 * contents of an XML comment that does not end with an unpaired '-'.
 */
public class ResettableCommentEscapeWriter extends ResettableWriterAdapter {
	public ResettableCommentEscapeWriter(ResettableWriter out) {
		super(out);
	}

	@Override
	public void close() throws IOException {
		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "close()");
		// Example: output 'a-' gets a trailing ' ' here, giving 'a- '.
		if (bEndsWithDash) {
			delegate.write(SEPARATOR);
			bEndsWithDash = false;
		}
		super.close();
		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "close()");
	}

	@Override
	public Writer reset(Writer out) throws IOException {
		bIsLogging = LOGGER.isLogging(LOG_LEVEL);
		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "reset(out)");
		// Starting as true makes a '-' at the very start of the output come out as ' -'.
		bEndsWithDash = true;
		Writer result = super.reset(out);
		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "reset(out)");
		return result;
	}

	// override
	@Override
	public void write(char[] cbuf, int offset, int length) throws IOException {
		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "write(off, len)", new Object[] { offset, length });
		int curPos = offset;
		int limit = offset + length;
		while (curPos < limit) {
			// Trace for 'a--b' after 'x': 'a-' is copied and the flag set, the second '-' goes out
			// as ' -' with the flag still set, then 'b' clears it, giving 'a- -b'; a third dash
			// would get its own space.
			if (bEndsWithDash && (cbuf[curPos] == '-')) {
				delegate.write(SEPARATOR_DASH);
				++curPos;
			} else {
				// An index below curPos is treated as no dash in the rest of the span, so the
				// remainder is written and the flag cleared.
				int index = CharacterUtils.strchr('-', cbuf, curPos, limit - curPos);
				if (index >= curPos) {
					delegate.write(cbuf, curPos, (index - curPos + 1));
					curPos = index + 1;
					bEndsWithDash = true;
				} else {
					delegate.write(cbuf, curPos, limit - curPos);
					curPos = limit;
					bEndsWithDash = false;
				}
			}
		}
		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "write(off, len)");
	}

	// override
	@Override
	public void write(String cbuf, int offset, int length) throws IOException {
		if (bIsLogging)
			LOGGER.entry(LOG_LEVEL, "write(cbuf, off, len)", new Object[] { offset, length });
		int curPos = offset;
		int limit = offset + length;
		while (curPos < limit) {
			if (bEndsWithDash && (cbuf.charAt(curPos) == '-')) {
				delegate.write(SEPARATOR_DASH);
				++curPos;
			} else {
				int index = CharacterUtils.strchr('-', cbuf, curPos, limit - curPos);
				if (index >= curPos) {
					delegate.write(cbuf, curPos, (index - curPos + 1));
					curPos = index + 1;
					bEndsWithDash = true;
				} else {
					delegate.write(cbuf, curPos, limit - curPos);
					curPos = limit;
					bEndsWithDash = false;
				}
			}
		}
		if (bIsLogging)
			LOGGER.exit(LOG_LEVEL, "write(cbuf, off, len)");
	}

	/**
	 * True when the last character sent to the delegate was '-', or after a reset before any
	 * output.
	 */
	private boolean bEndsWithDash;
	private boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

	protected final static Logger LOGGER = LogManager.getLogManager().getLogger(ResettableCommentEscapeWriter.class);
	protected final static int LOG_LEVEL = 111;

	private static final char SEPARATOR[] = {' '};
	private static final char SEPARATOR_DASH[] = {' ', '-'};
	private static final char DASH = '-';
	public static final String COPYRIGHT = "Licensed Materials - Property of Northwind, "
		+ "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Corp. 2001, 2008 - "
		+ "All Rights reserved. US Government Users Restricted Rights - Use, "
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with "
		+ "Northwind Corp.";
}
