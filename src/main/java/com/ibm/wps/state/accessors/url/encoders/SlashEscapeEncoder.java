/*
 * Escapes '%' and '/' while copying a slice of text to a Writer: each '%' is replaced by
 * ESCAPED_TOKEN_STR, each '/' by ESCAPED_SEPARATOR_STR, and the rest is copied in unbroken runs
 * marked by a start index. Both write overloads share this loop. The class also serves as a
 * DebugParser whose dump reader overrides dump with an empty body.
 */
package com.ibm.wps.state.accessors.url.encoders;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.codecs.Constants;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SlashEscapeEncoder implements UrlEncoder, Constants, DebugParser {

    private final static String COPYRIGHT = 
        "Licensed Materials - Property of Acme Software Inc., 5724-E76, 5655-R17, and 5655-M44, "
      + "(C) Copyright Acme Software Inc. 2001, 2008 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Software Inc.";
      
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger( SlashEscapeEncoder.class );

	/**
	 * The class has no instance fields, so one shared instance is enough.
	 */
	public final static UrlEncoder SINGLETON = new SlashEscapeEncoder();

	public Writer write(Writer w, String str, int off, int len)
		throws IOException
	{
		int start = off;
		int end = start + len;

		for (int pos = off; pos < end; pos++)
		{
			switch (str.charAt(pos))
			{
				case '%':
					// Write the pending plain run, then the escape in place of the '%'; "a%b/c"
					// yields "a", ESCAPED_TOKEN_STR, "b", ESCAPED_SEPARATOR_STR, "c".
					w.write(str, start, pos - start);
					w.write(ESCAPED_TOKEN_STR);
					// The escaped character itself is never copied; the next run starts after it.
					start = pos + 1;
					break;
					
				case '/':
					w.write(str, start, pos - start);
					w.write(ESCAPED_SEPARATOR_STR);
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
	 * Same escaping as the String overload, reading the array directly; off and len must lie
	 * within chArray.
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
					w.write(ESCAPED_TOKEN_STR);
					start = pos + 1;
					break;
					
				case '/':
					w.write(chArray, start, pos - start);
					w.write(ESCAPED_SEPARATOR_STR);	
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

    public XMLReader getDumpReader(final Map props)
    {
        return new DebugParserBase(this, props) {
            // The empty body means the dump adds nothing of its own; the encoder has no fields to
            // report.
            public void dump(Object file) throws SAXException, IOException {
            }
        };
    }

    /**
     * Passes the runtime class name to Helper, so subclasses report their own name.
     */
    public String toString() { return Helper.toString(getClass().getName(), this); }
}
