package com.ibm.wps.state.xml.exceptions;

import com.ibm.portal.Localized;

import org.xml.sax.SAXException;

/*************************************************************
 * Abstraction class for all SAXUnexpectedElementException messages. 
 * <p>
 * Details ...
 * <ul>
 * <li>Component: com.ibm.wps.state
 * <li>Subcomponent: {@link com.ibm.wps.state.xml.exceptions}
 * </ul>
 * <p>
 * 
 * This class extends {@link org.xml.sax.SAXException}.
***************************************************************/

public abstract class SAXUnexpectedElementException extends SAXException implements Localized
	{
	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/** Copyright statement */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    protected final String elementName;
    public SAXUnexpectedElementException(final String elementName)
    	{
    	// The element name doubles as the detail message, so getMessage returns the same string
    	// that subclasses read from elementName.
    	super(elementName);
    	this.elementName = elementName;
    	}
	}
