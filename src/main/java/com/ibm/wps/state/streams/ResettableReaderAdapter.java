package com.ibm.wps.state.streams;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Abstract link in a reader chain: close(), reset() and the debug dump go to the delegate, and
 * subclasses supply read(char[], int, int).
 */
abstract public class ResettableReaderAdapter extends ResettableReader implements DebugParser {

	public static final  String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp. - All Rights reserved.";
	
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger( 
		ResettableReaderAdapter.class);
	protected static final int LOG_LEVEL = 111;

	protected ResettableReader delegate;
	
	/**
	 * Construct a ResettableReaderAdapter is a helper class derived from
	 *    a ResettableReader, which provides helper functions for
	 *    chaining ResettableReader objects together.
	 * 
	 * @param aDelegate reader to delegate to by default.
	 */
	public ResettableReaderAdapter( ResettableReader aDelegate) {
		// Not checked for null; close() and reset() call the delegate directly.
		delegate = aDelegate;
	}
	
	/** Releases the underlying delegate reader by calling close() on
	 *    the delegate object. 
	 */
	public void close() throws IOException {
		delegate.close();
	}

	/** Get an XMLReader which outputs a formatted object dump 
	 * 
	 * @param attrs optional parameters created with {@link DebugParser#generateAttrs(String, String, String, String)}
	 * @return XMLReader instance for formatted object dump.
	 */
	public XMLReader getDumpReader( Map attrs) {
		return new DebugParserBase( this, attrs) {
				public void dump( Object elementContext) throws SAXException, IOException {
					// Only the delegate is dumped; the adapter's own fields are not part of the
					// output.
					dumpObject( "delegate", ResettableReaderAdapter.this.delegate);
				}
			};
	}

	//
	// Derived classes must implement the read( char[]...)
	//
	abstract public int read( char[] cbuf, int off, int len) throws IOException;
	
	/**
	 * Resets this ResettableReaderAdapter's delegate and returns the old 
	 *    delegate or null if one was not set.
	 * 
	 * @param reader reader for the derived classes to delegate to.
	 * @return original reader
	 */
	public Reader reset( Reader reader) throws IOException {
		// Resets the delegate's source, not this adapter's delegate field, and returns whatever
		// the delegate returns.
		return delegate.reset( reader);
	}

	/** see {@link Helper#toString(String, com.ibm.wps.state.logging.DebugParserProxy)}
	 *  
	 *  @returns result of {@link Helper#toString(String, com.ibm.wps.state.logging.DebugParserProxy)}
	 */
	public String toString() {
		// Passes the runtime class name, so each subclass reports under its own name.
		return Helper.toString( getClass().getName(), this);
	}
}
