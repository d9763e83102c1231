package com.ibm.portal.portletconversion;

import com.ibm.portal.Localized;

/**
 * Indicates that a conversion has failed.
 * 
 * <p> Subclasses usually are for specific types of the conversion fail-able.</p>
 */

public abstract class ConversionFailedException extends Exception implements Localized
{

    /** The copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Software Inc., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Software Inc. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Inc.";

    /** The serial version ID for this class. */
    private static final long serialVersionUID = 700L;

    /**
     * Constructs a new conversion failed exception.
     */
    protected ConversionFailedException()
    {
        // Protected because the class is abstract; only subclasses are ever thrown, and this one
        // carries no message and no cause.
        super();
    }

    /**
     * Constructs a new conversion failed exception with a causing throwable.
     * 
     * @param cause
     *            the causing throwable
     */
    protected ConversionFailedException(Throwable cause)
    {
        // Per Throwable(Throwable), the detail message becomes cause.toString(), or null when the
        // cause is null.
        super(cause);
    }

}
