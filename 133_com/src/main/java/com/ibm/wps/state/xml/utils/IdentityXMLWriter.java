/*
 * Both methods return the writer they are given, unchanged, and the class keeps no state, so
 * output passes straight through.
 */
package com.ibm.wps.state.xml.utils;

import com.ibm.wps.state.streams.ResettableWriter;

import java.io.IOException;
import java.io.Writer;

public class IdentityXMLWriter
	extends org.xml.sax.helpers.DefaultHandler
	implements com.ibm.wps.state.xml.XMLWriter
{

	public ResettableWriter setWriter( ResettableWriter output )
		throws IOException
	{
		return output;
	}

	public Writer reset( Writer output )
		throws IOException
	{
		return output;
	}
}
