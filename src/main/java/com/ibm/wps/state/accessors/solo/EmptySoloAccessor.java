/*
 * Gives a solo accessor that reports no solo portlet and no return selection, so
 * SoloAccessorFactoryImpl can hand out one shared instance when no solo node exists; dispose does
 * nothing, since this instance is not taken from a pool.
 */
package com.ibm.wps.state.accessors.solo;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.InvalidPortletIdException;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionException;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * A <code>SoloAccessor</code> for a missing solo element; it returns no values.
 */
public class EmptySoloAccessor implements SoloAccessor
{
    public EmptySoloAccessor()
    {
    }

    public ObjectID getSoloPortlet() throws InvalidPortletIdException
    {
        // Matches SoloAccessorImpl, which also returns null when the solo value is empty.
        return null;
    }

    public ObjectID getReturnSelection() throws InvalidSelectionException
    {
        // Null means no return selection, as when the attribute is absent.
        return null;
    }

    /** @see SoloAccessor#dispose */
    public void dispose()
    {
    }

    /** The logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(EmptySoloAccessor.class);
}
