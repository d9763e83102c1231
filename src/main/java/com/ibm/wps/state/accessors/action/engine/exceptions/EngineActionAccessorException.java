/*
 * Abstract root of the engine action accessor exceptions shown here: it extends StateException and
 * carries the EngineActionAccessor that was in use. Every subclass passes the accessor through one
 * of these two constructors.
 */
package com.ibm.wps.state.accessors.action.engine.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;

public abstract class EngineActionAccessorException extends StateException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            EngineActionAccessorException.class);

    /**
     * Stored without a null check, so handlers reading it must allow a null accessor.
     */
    protected final EngineActionAccessor accessor;

    /**
     * Calls StateException's no-argument constructor implicitly, so no underlying exception is
     * recorded.
     */
    public EngineActionAccessorException(EngineActionAccessor accessor)
    {
        this.accessor = accessor;
    }

    /**
     * Hands e to StateException so the wrapped failure travels with this exception.
     */
    public EngineActionAccessorException(EngineActionAccessor accessor, Exception e)
    {
        super(e);
        this.accessor = accessor;
    }
}
