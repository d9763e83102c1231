package com.ibm.wps.state.dom.parsers.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.logging.Helper;

import org.xml.sax.SAXException;

/**
 * Carries a SelectorException through SAX code, which can only throw SAXException. Abstract, so
 * only subclasses are thrown.
 */
public abstract class SAXSelectorException extends SAXException implements Localized
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(SAXSelectorException.class);

    protected final SelectorException root;

    /**
     * Constructs a <code>SAXSelectorException</code> with the specified
     * <code>SelectorException</code>.  The exception can then be retrieved
     * using the <code>getRoot</code> method.
     *
     * @param e encapsulated selector exception.
     *
     */
    public SAXSelectorException(SelectorException e)
    {
        // Passing e to super makes it both the wrapped exception and the cause.
        super(e);
        // Kept with its own type so getRoot needs no cast from getCause().
        root = e;
        // Runs only after super and root are both set, so both refer to e.
        Helper.assertCause(this, root);
    }

    /**
     * Return a nested exception included in this exception.
     *
     * @return root The nested exception, or <code>null</code> if none exists.
     * 
     * @see java.lang.Throwable#getCause()
     */
    public SelectorException getRoot()
    {
        return root;
    }
}
