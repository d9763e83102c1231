/*
 * Invalidates a single model instance when it implements Invalidatable, then reports that instance
 * to the inherited listener. Any other object is passed over without error. Entry, progress and
 * exit traces surround the work, each behind its own logging check, so the argument array and the
 * ObjectID dump are built only when level 112 is enabled.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

/**
 * Handles the "invalidate" method for VirtualResourceModel.
 * 
 */
public class VirtualResourceInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface
{
    private static final String COPYRIGHT=
        "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Co. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

    private static Logger iLogger = LogManager.getLogManager().getLogger(VirtualResourceInvalidator.class);

    /**
     * 
     * @return name of class
     */
    @Override
    public String toString()
    {
        return "VirtualResourceInvalidator";
    }

    /**
     * Invalidates the instance if it is invalidatable.
     *
     * @param anInstance The model instance
     * @param anEvent Contains meta data about the invalidation.
     *
     * @throws ModelInvalidationException
     */   
    @Override
    public void invalidate(Object anInstance, InvalidationEvent anEvent) throws ModelInvalidationException
    {
        if (iLogger.isLogging(112))
        {
            // The event is read only for this trace, so the invalidation itself does not depend on
            // its contents.
            iLogger.entry(112, "invalidate()", new Object[]{ anInstance, anEvent.getInvalidationType(), ObjectIDUtils.dump(anEvent.getOid()) } );
        }
 
        // A null instance fails this test too and is skipped silently.
        if (anInstance instanceof Invalidatable)
        {
            Invalidatable inv = (Invalidatable) anInstance;

            if (iLogger.isLogging(112))
            {
                iLogger.text(112, "invalidate()", "invalidating "+inv);
            }

            inv.invalidate();
            // The listener is notified only after invalidate() returns; an exception from it skips
            // this call and the exit trace.
            listener.invalidated(inv);
        }

        if (iLogger.isLogging(112))
        {
            iLogger.exit(112, "invalidate()");
        }
    }
}
