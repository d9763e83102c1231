/*
 * Makes the Atom filtering parser a reader of its own. It wraps a parent XMLReader, and on each
 * parse it installs itself as the parent's content handler. Atom-namespace elements then reach the
 * configuration instance and atom handler inherited from AtomXmlParserImpl.
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomXMLReader;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AtomXMLReaderImpl
	extends AtomXmlParserImpl 
	implements AtomXMLReader, com.ibm.portal.resolver.atom.Constants
{

    // [======================================================================]
    //
	//
    //	Static Definitions
    //
	//
    // [======================================================================]
    
    /**
     * Defines the copyright notice between the program and the customer.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	// [======================================================================]
    //
	//
    //	Constructors
    //
	//
    // [======================================================================]
    
    public AtomXMLReaderImpl(XMLReader parent) {
    	// The parent is stored for parse, which needs it to be non-null.
    	setParent(parent);
	}
    
	// [======================================================================]
    //
	//
    //	Method Declarations
    //
	//
    // [======================================================================]
    
    /**
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    @Override
    public void parse(InputSource input) throws SAXException, IOException {
    	final XMLReader parent = getParent();
    	// Installed on every call, replacing any handler set on the parent before, so parsing
    	// always flows through this filter's startElement and endElement.
    	parent.setContentHandler(this);
    	// Events arrive synchronously during this call, so the content handler set just above is
    	// in place for the whole document.
    	parent.parse(input);
    }
    
}
