/*
 * Abstract exception that records the class name of an engine command that could not be created,
 * next to the accessor held by EngineActionAccessorException. Both constructors store the name
 * exactly as given, with no null check, and subclasses supply the concrete types.
 */
package com.ibm.wps.state.accessors.action.engine.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;

public abstract class CannotInstantiateCommandException extends EngineActionAccessorException
{
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    //  The logger
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            CannotInstantiateCommandException.class);

    /**
     * Kept final and protected so subclasses can read the name after construction.
     */
    protected final String className;

    public CannotInstantiateCommandException(EngineActionAccessor accessor, String className)
    {
        super(accessor);
        this.className = className;
    }

    /**
     * Same as the two-argument form, but also passes e up to the superclass so the underlying
     * failure stays attached.
     */
    public CannotInstantiateCommandException(EngineActionAccessor accessor, String className,
            Exception e)
    {
        super(accessor, e);
        this.className = className;
    }
}
