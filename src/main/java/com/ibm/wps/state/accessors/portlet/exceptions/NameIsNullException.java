package com.ibm.wps.state.accessors.portlet.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This exception is thrown when the name of a portlet textual accessor is null.
 *
 */
public abstract class NameIsNullException extends IllegalStateException implements Localized {

    /**
     * Holds no name because the name itself was null. It extends IllegalStateException, so a catch
     * for the IllegalArgumentException of NameInvalidException will not catch it.
     */
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NameIsNullException.class);

    /**
     * Constructs a new <code>NameIsNullException</code>
     */
    public NameIsNullException() {
       //intentionally blank 
    }
}
