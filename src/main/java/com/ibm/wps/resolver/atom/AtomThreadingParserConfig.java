/*
 * Builds the one shared parser configuration for the thread namespace. Its constructor registers
 * the attributes of the in-reply-to element and the methods of the atom-threading handler
 * interface, and getLocalName adjusts the element name derived from a handler method. Parsers get
 * their own configuration instance through SINGLETON.newInstance().
 */
package com.ibm.wps.resolver.atom;

import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.wps.resolver.xml.ParserConfig;

import java.lang.reflect.Method;

public class AtomThreadingParserConfig extends ParserConfig implements Constants {

	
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
    //	Attributes
    //
	//
    // [======================================================================]
    public static final ParserConfig SINGLETON = new AtomThreadingParserConfig ();

    /**
     * Private, so SINGLETON is the only instance this class creates.
     */
    private AtomThreadingParserConfig() {
    	super();
    	initParams();
	    initMethods();
    }

	private void initMethods() {
	    // getDeclaredMethods returns only the methods declared on the interface itself, not those
	    // it inherits.
	    add(AtomThreadingContentHandler.class.getDeclaredMethods());
	}

	private void initParams() {
		// Ties the in-reply-to element to the ref, href, source and type attribute name constants.
		initParam("in-reply-to", ATOM_THR_ATTR_REF_QNAME, ATOM_THR_ATTR_HREF_QNAME,
				ATOM_THR_ATTR_SOURCE_QNAME, ATOM_THR_ATTR_TYPE_QNAME);
    }
    

    /**
     * Maps the name derived from the handler method back to the hyphenated element name.
     */
    @Override
    protected String getLocalName(String key, Method method) {
    	String localName = super.getLocalName(key, method);
    	// When the base derivation yields "inreplyto", it is replaced by the hyphenated element
    	// name; every other name is returned unchanged.
    	if ("inreplyto".equals(localName)) { 
    		localName = "in-reply-to";
    	}
    	return localName;
    }

}
