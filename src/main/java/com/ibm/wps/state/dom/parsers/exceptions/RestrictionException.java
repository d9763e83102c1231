package com.ibm.wps.state.dom.parsers.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.xml.sax.SAXException;

/**
 * Abstract base for restriction failures. As a SAXException it can be thrown from SAX callbacks;
 * only concrete subclasses are ever instantiated.
 */
public abstract class RestrictionException extends SAXException implements Localized
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(RestrictionException.class);

    /**
     * Constructs a <code>RestrictionException</code> with the specified detail
     * message.  The message can then be retrieved using the
     * <code>getMessage</code> method.
     *
     * @param s the detailed message.
     *
     */
    public RestrictionException(String s)
    {
        // The message is kept as given and returned by getMessage.
        super(s);
    }
}
