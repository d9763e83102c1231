/*
 * Reverses a two-character slash escape while copying a slice of text to a Writer: "%1" becomes
 * '%', "%0" becomes '/', and every other character passes through unchanged. Plain runs between
 * escapes are written as whole chunks, tracked by a start index, rather than char by char. Both
 * overloads run the same loop.
 */
package com.ibm.wps.state.accessors.url.encoders;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.parsers.codecs.Constants;

import java.io.IOException;
import java.io.Writer;

public class SlashEscapeDecoder implements UrlEncoder, Constants {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme Software Inc., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Acme Software Inc. 2001, 2008 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Software Inc.";
      
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger( SlashEscapeDecoder.class );

	/**
	 * The class has no instance fields, so callers can reuse this one instance.
	 */
	public final static UrlEncoder SINGLETON = new SlashEscapeDecoder();

	public Writer write(Writer w, String str, int off, int len)
		throws IOException
	{
		int start = off;
		// Exclusive end of the slice; start marks the first character not yet written.
		int end = start + len;

		for (int pos = off; pos < end; pos++)
		{
			switch (str.charAt(pos))
			{
				case '%':
					// Write the pending plain run before the escape; the run is empty when two
					// escapes are adjacent.
					w.write(str, start, pos - start);
					
					if (++pos < end)
					{
						switch (str.charAt(pos))
						{
							case '1':
								w.write('%');
								break;
								
							case '0':
								w.write('/');
								break;
								
							default:
								// This shouldn't happen.  Output what is there, hope
								// for best.
								w.write('%');
								// Step back so the loop's pos++ lands on this character again and
								// it is copied as text, so "a%2b" comes out as "a%2b".
								pos--;
								break;
						}
					}
					else
					{
						w.write('%');
						// A '%' at the very end is kept; after the step back, start equals end, so
						// the last write is empty.
						pos--;
					}
					
					// Skip past the consumed escape: for "x%0y", start moves to the 'y'.
					start = pos + 1;
					break;
					
				default:
					break;
			}
		}

		// Write out the final chunk following the last match.
		w.write(str, start, end - start);
		return w;
	}

	/**
	 * Same decoding as the String overload, reading the array directly.
	 */
	public Writer write(Writer w, char[] chArray, int off, int len)
	throws IOException 
	{
		int start = off;
		int end = start + len;

		for (int pos = off; pos < end; pos++)
		{
			switch (chArray[pos])
			{
				case '%':
					w.write(chArray, start, pos - start);
					
					if (++pos < end)
					{
						switch (chArray[pos])
						{
							case '1':
								w.write('%');
								break;
								
							case '0':
								w.write('/');
								break;
								
							default:
								// This shouldn't happen.  Output what is there, hope
								// for best.
								w.write('%');
								pos--;
								break;
						}
					}
					else
					{
						w.write('%');
						pos--;
					}
					
					start = pos + 1;
					break;
					
				default:
					break;
			}
		}

		// Write out the final chunk following the last match.
		w.write(chArray, start, end - start);
		return w;
	}
}
