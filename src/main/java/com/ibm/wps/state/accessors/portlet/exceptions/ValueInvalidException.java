package com.ibm.wps.state.accessors.portlet.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * This exception is thrown when a value in a portlet textual accessor is determined to be invalid.
 *
 */
public abstract class ValueInvalidException extends IllegalArgumentException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ValueInvalidException.class);

    /**
     * Both fields are final and set only in the constructor.
     */
    protected final String name;
    protected final String value;

    /**
     * Constructs the exception
     * @param name Name of the parameter being accessed.
     * @param value Value being used.
     */
    public ValueInvalidException(String name, String value) {
        // Neither the name nor the value is checked, so either may be null. No message is given to
        // IllegalArgumentException, so getMessage returns null.
        this.name = name;
        this.value = value;
    }

    /**
     * Returns the name of the parameter being accessed.
     * @return Name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the value which was invalid.
     * @return Value.
     */
    public String getValue() {
        return this.value;
    }

}
