/*
 * Passes reads through to the delegate reader and copies every character actually returned to a
 * writer, so the writer receives the same text the caller consumes. The writer is set by the
 * two-argument constructor, by setOut or by reset(Reader, Writer). close clears the writer before
 * closing the delegate.
 */
package com.ibm.wps.state.streams.misc;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableReaderAdapter;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Copies everything read from the delegate reader to a writer.
 */
public class ResettableTeeReader
extends ResettableReaderAdapter
{
	protected static final Logger	LOGGER = LogManager.getLogManager().getLogger(
											ResettableTeeReader.class);
	protected static final int LOG_LEVEL = 111;
	
	public ResettableTeeReader(
			Writer in2,
			ResettableReader in1)
	{
		// in1 is the reader to wrap and in2 the writer that gets the copy, so the arguments come
		// in the reverse order of their use.
		this(in1);
		
		out = in2;
	}
	public ResettableTeeReader(
		ResettableReader in1)
	{
		super(in1);
	}
	public void close() throws IOException
	{
		out = null;
		
		super.close();
	}
	/**
	 * Override to support dump
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(Map iContext)
	{
		return new DebugParserBase(this, iContext, super.getDumpReader(iContext))
		{ 
			public void dump(
				Object		iObject)			
				throws SAXException, IOException
			{
				dumpObject("out", ResettableTeeReader.this.out);
			}
		};
	}
	public int read(char[] iBuffer, int iOffset, int iLength) throws IOException
	{
		int bytesRead = delegate.read(iBuffer, iOffset, iLength);
		
		// Only positive counts are copied, so an end-of-stream result of -1 or an empty read
		// writes nothing to out.
		if (bytesRead > 0)
		{
			out.write(iBuffer, iOffset, bytesRead);
		}
		return bytesRead;
	}
	public Reader reset(Reader iIn, Writer iOut) throws IOException
	{
		// The writer is replaced before the delegate is reset, so the new reader and writer are
		// paired from the first read.
		this.out = iOut;
		return super.reset(iIn);
	}
	public void setOut(Writer iOut)
	{
		this.out = iOut;
	}

	private Writer out;
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
