package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.atom.helper.EmptyAtomContentHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 
 * MashupAtomContentHandler is an implementation of the AtomContentHandler interface that is 
 * primarily a wrapper on a MashupContentHandler. It uses a MashupContentHandler to populate state 
 * for each SAX event. See the AtomContentHandler and MashupContentHandler interfaces
 * for details.    
 * 
 *@see com.ibm.portal.resolver.atom.helper.EmptyAtomContentHandler
 *@see com.ibm.wps.resolver.mashup.MashupContentHandler
 */
public class MashupAtomContentHandler extends EmptyAtomContentHandler implements DebugParser
{

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
	"(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	

	protected static final int LOG_LEVEL = 111;

	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MashupAtomContentHandler.class);

	/**
	 * This must be set before startDocument or endDocument is called; otherwise both throw a
	 * NullPointerException.
	 */
	private MashupContentHandler delegate;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ContentHandler#endDocument()
	 */
	public void endDocument() throws SAXException
	{
		this.delegate.endDocument();
		// The order here is the reverse of startDocument, so the delegate's document lies inside
		// the base handler's document.
		super.endDocument();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
	 */
	public XMLReader getDumpReader(final Map aDetails)
	{
		// The dump reads the delegate field when the dump runs, not when this reader is created. A
		// later setMashupContentHandler call therefore shows up in the dump.
		return new DebugParserBase(this, aDetails) {
			/*
			 * (non-Javadoc)
			 * 
			 * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
			 */
			public void dump(Object aObject) throws SAXException, IOException
			{
				// Only the delegate is dumped; the object passed in is ignored.
				dumpObject("delegate", delegate);
			}
		};
	}

	/**
	 * <p>
	 * Returns the MashupContentHandler used to populate state for each sax event.
	 * </p>
	 * 
	 * @return MashupContentHandler
	 */
	public MashupContentHandler getMashupContentHandler()
	{
		return delegate;
	}

	/**
	 * <p>
	 * Sets the content handler to use to process state for each SAX event.
	 * </p>
	 * 
	 * @param handler
	 *            a <code>MashupContentHandler</code> that will handle the SAX events produced by the atom event
	 */
	public void setMashupContentHandler(final MashupContentHandler handler)
	{
		this.delegate = handler;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ContentHandler#startDocument()
	 */
	public void startDocument() throws SAXException
	{
		super.startDocument();
		this.delegate.startDocument();
	}

	public String toString()
	{
		return Helper.toString(this);
	}
}
