package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Link in a writer chain: close() and reset() go to the delegate, flush() does nothing, and
 * subclasses supply both ranged write methods. The delegate is final, so reset() retargets the
 * delegate and never replaces it.
 */
@Deprecated
abstract public class ResettableWriterAdapter extends ResettableWriter implements DebugParser {

	protected static final  String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger( 
		ResettableWriterAdapter.class);

	protected final ResettableWriter delegate;
	
	/**
	 * Construct a ResettableWriterAdapter is a helper class derived from
	 *    a ResettableWriter, which provides helper functions for
	 *    chaining ResettableWriter objects together.
	 * 
	 * @param aDelegate writer to delegate to by default.
	 */
	public ResettableWriterAdapter( final ResettableWriter aDelegate) {
		// Not checked for null; close() and reset() call it directly.
		delegate = aDelegate;
	}
	
	/** Releases the underlying delegate writer by calling close() on
	 *    the delegate object. 
	 */
	public void close() throws IOException {
		// Closing propagates down the whole chain of delegates.
		delegate.close();
	}

	/** Does nothing for a ResettableWriterAdapter.
	 */
	public void flush () throws IOException {
	}
	
	/** Get an XMLReader which outputs a formatted object dump 
	 * 
	 * @param attributes optional parameters created with {@link DebugParser#generateAttrs(String, String, String, String)}
	 * @return XMLReader instance for formatted object dump.
	 */
	public XMLReader getDumpReader( Map attributes) {
		return new DebugParserBase( this, attributes) {
				public void dump( Object elementContext) throws SAXException, IOException {
					// Only the delegate is dumped; the adapter's own fields are not included.
					dumpObject( "delegate", ResettableWriterAdapter.this.delegate);
				}
			};
	}

	/**
	 * Resets this ResettableWriterAdapter's delegate adaptor with the newWriter
	 *    and returns the old delegate adaptor or null if one was not set.
	 * 
	 * @param newWriter writer for the derived classes to delegate to.
	 * @return original writer
	 */
	public Writer reset( Writer newWriter) throws IOException {
		// Returns what the delegate's reset returns, the writer it held before.
		return delegate.reset( newWriter);
	}

	/** see {@link Helper#toString(com.ibm.wps.state.logging.DebugParserProxy)}
	 *  
	 *  @returns result of {@link Helper#toString(com.ibm.wps.state.logging.DebugParserProxy)}
	 */
	public String toString() {
		// Unlike the reader adapter, no class name is passed.
		return Helper.toString( this);
	}

	/** Interface function of the Writer class.  Derived classes 
	 *    must implement this function. 
	 */
	abstract public void write( char[] cbuf, int off, int len) throws IOException;
	
	/** Interface function of the Writer class.  Derived classes 
	 *    must implement this function. 
	 */
	abstract public void write( String str, int off, int len) throws IOException;
}
