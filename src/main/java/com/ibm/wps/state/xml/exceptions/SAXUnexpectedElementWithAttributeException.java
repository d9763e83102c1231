package com.ibm.wps.state.xml.exceptions;

import com.ibm.portal.Localized;

import org.xml.sax.SAXException;

/*************************************************************
 * Abstraction class for all SAXUnexpectedElementWithAttribute messages. 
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

public abstract class SAXUnexpectedElementWithAttributeException extends SAXException implements Localized
	{
	/** Serialization version */
	private static final long serialVersionUID = 1L;

	/** Copyright statement */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";

    protected final String attributeName;
    protected final String attributeValue;
    /**
     * SAXException gets no message here, so getMessage yields null unless a subclass overrides it.
     * The attribute name and value live only in these fields.
     */
    public SAXUnexpectedElementWithAttributeException(final String attributeName, final String attributeValue)
    	{
    	this.attributeName = attributeName;
    	this.attributeValue = attributeValue;
    	}
	}
