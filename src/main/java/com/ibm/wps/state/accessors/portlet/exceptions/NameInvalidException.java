package com.ibm.wps.state.accessors.portlet.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This exception is thrown when a name in a portlet textual accessor is determined to be invalid.
 *
 */
public abstract class NameInvalidException extends IllegalArgumentException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(NameInvalidException.class);

    /**
     * Final and set only in the constructor, so the reported name cannot change after
     * construction.
     */
    protected final String name;

    /**
     * Constructs the exception for the given name which was found to be invalid.
     * @param name Name which is invalid.
     */
    public NameInvalidException(String name) {
        // The name is stored as given, and null is not rejected. No message goes to
        // IllegalArgumentException, so getMessage returns null and subclasses supply the localized
        // text.
        this.name = name;
    }
    
    /**
     * Returns the name which was determined to be invalid.
     * @return Name.
     */
    public String getName() {
        return this.name;
    }
}
