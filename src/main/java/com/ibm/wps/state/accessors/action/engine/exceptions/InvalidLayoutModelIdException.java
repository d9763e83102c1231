/*
 * Abstract exception that keeps a layout model ID string next to the accessor held by
 * EngineActionAccessorException. Subclasses supply the concrete types, and the two constructors
 * differ only in whether an underlying exception is passed along.
 */
package com.ibm.wps.state.accessors.action.engine.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;

public abstract class InvalidLayoutModelIdException extends EngineActionAccessorException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    //  The logger
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            InvalidLayoutModelIdException.class);

    /**
     * Stored as the raw String received, with no validation or null check, so it may be null or
     * empty.
     */
    protected final String iLayoutModelID;

    public InvalidLayoutModelIdException(EngineActionAccessor accessor, String iLayoutModelID)
    {
        super(accessor);
        this.iLayoutModelID = iLayoutModelID;
    }

    /**
     * Same as the two-argument form, but also passes e to the superclass.
     */
    public InvalidLayoutModelIdException(EngineActionAccessor accessor, String iLayoutModelID,
            Exception e)
    {
        super(accessor, e);
        this.iLayoutModelID = iLayoutModelID;
    }
}
