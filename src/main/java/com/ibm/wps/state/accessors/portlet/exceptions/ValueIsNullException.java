package com.ibm.wps.state.accessors.portlet.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This exception is thrown when a value in a portlet textual accessor is null.
 *
 */
public abstract class ValueIsNullException extends IllegalStateException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ValueIsNullException.class);

    protected final String name;

    /**
     * Constructs the exception for the given name
     * @param name Name of the parameter which is being accessed.
     */
    public ValueIsNullException(String name) {
        // The name identifies the parameter whose value was null, and it is not checked. This
        // extends IllegalStateException, unlike ValueInvalidException, so the two need separate
        // catches.
        this.name = name;
    }

    /**
     * Returns the name of the parameter being accessed.
     * @return Name.
     */
    public String getName() {
        return this.name;
    }
}
