/*
 * Clears a whole navigation selection model on every event, whatever its mode, invalidation type
 * or target object. It then notifies the inherited listener, with no locator lookup or skipping
 * branch.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Invalidates a navigation selection model.
 * 
  */
public class SelectionModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface
{

    /** Copyright notice. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, "
        + "(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * The logger is used only for level 112 tracing of each invalidation.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(SelectionModelInvalidator.class);

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return "SelectionModelInvalidator";
    }

    /**
     * @see com.ibm.wps.model.invalidation.ModelInvalidatorInterface#invalidate(Object,
     *      com.ibm.wps.model.invalidation.InvalidationEvent)
     */
    public void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException
    {
        // here we always invalidate whatever event.
        if (logger.isLogging(112))
            logger.text(112, "SelectionModelInvalidator.invalidate", "Invalidating model " + aModel);
        ((Invalidatable) aModel).invalidate();
        // Notification follows the full invalidate call, so an exception thrown by the model skips
        // it.
        listener.invalidated((Invalidatable) aModel);

        return;
    }
}
