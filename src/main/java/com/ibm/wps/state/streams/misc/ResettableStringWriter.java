package com.ibm.wps.state.streams.misc;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Writes out a String using a ResettableWriter interface.
 * <p>
 * Is designed for Writers that buffer all of the input
 * before writing it out. The buffered text is passed to
 * {@link #write(Writer, String)} when the stream is closed.
 * @see Writer#close()
 */
public abstract class ResettableStringWriter
	extends LeafWriter
	implements DebugParser
{
	/**
	 * Writes the buffered String to the delegate.
	 */
	public void close() throws IOException
	{
		// iDelegate is cleared in the finally block even when write throws, so the writer does not
		// keep the delegate after close.
		try
		{
			super.close();
			buffer.close();
			
			// The delegate gets the whole text in one call here; nothing reaches it before close.
			write(iDelegate, buffer.toString());
		}finally
		{
			// Release the delegate
			iDelegate	= null;
		}
	}
	public Writer reset(Writer iIn)
		throws IOException
	{
		// Writes go into buffer, not to iIn; iIn only receives the text on close.
		buffer.reset();
		super.reset(buffer);
		// The local variable hides the field; the previous delegate is returned, which is null
		// after a close.
		Writer iDelegate = this.iDelegate;

		this.iDelegate = iIn;

		return iDelegate;
	}
	/**
	 * Gets the complete buffered text, once per close.
	 */
	protected abstract void write(Writer iOut, String iIn)
		throws IOException;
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
					dumpObject("buffer", buffer);
				}
			};
		}
	protected final CharWriter	buffer = new CharWriter();
	/**
	 * The delegate Writer that the results are written to when closed.
	 */
	protected Writer					iDelegate;
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
}
