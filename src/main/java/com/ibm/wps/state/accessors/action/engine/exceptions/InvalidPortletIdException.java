/*
 * Abstract exception that keeps a portlet ID string next to the accessor held by
 * EngineActionAccessorException. Subclasses supply the concrete types, and the two constructors
 * differ only in whether an underlying exception is passed along.
 */
package com.ibm.wps.state.accessors.action.engine.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;

public abstract class InvalidPortletIdException extends EngineActionAccessorException
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    //  The logger
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            InvalidPortletIdException.class);

    /**
     * Stored as the raw String received, with no validation or null check.
     */
    protected final String iPortletId;

    public InvalidPortletIdException(EngineActionAccessor accessor, String iPortletId)
    {
        super(accessor);
        this.iPortletId = iPortletId;
    }

    /**
     * Same as the two-argument form, but also passes e to the superclass.
     */
    public InvalidPortletIdException(EngineActionAccessor accessor, String iPortletId, Exception e)
    {
        super(accessor, e);
        this.iPortletId = iPortletId;
    }
}
