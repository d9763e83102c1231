/*
 * Makes a String, or a span of one, readable through the resettable character-reader interface.
 * Each String reset copies the chosen characters into the reused CharWriter buffer. It then points
 * the inherited char-array reader at that buffer's data, begin and size.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;

import java.io.IOException;

/**
 * Reads in a String using a resettable interface.
 */
public class ResettableStringReader
	extends ResettableCharReader
{
	public ResettableStringReader()
	{
	}
	public void reset(String s) throws IOException 
	{
		reset(s, 0, s.length());
	}
	public void reset(String s, int offset) throws IOException 
	{
		// The length runs to the end of the string; for example reset("abcd", 1) gives length 4 -
		// 1 = 3 and reads "bcd".
		reset(s, offset, s.length() - offset);
	}
	public void reset(String s, int offset, int length) throws IOException 
	{
		// Clearing the buffer first stops characters from an earlier reset from being read again.
		buffer.reset();
	    buffer.write(s, offset, length);
		super.reset(buffer.getData(), buffer.getBegin(), buffer.getSize());
	}

	public void reset(CharWriter iChars) throws IOException
	{
		// Reads from the given CharWriter's own array, begin and size rather than copying them
		// into buffer.
		reset(iChars.getData(), iChars.getBegin(), iChars.getSize());
	}
	protected final CharWriter							buffer = new CharWriter();
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  
	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ResettableStringReader.class);
}
