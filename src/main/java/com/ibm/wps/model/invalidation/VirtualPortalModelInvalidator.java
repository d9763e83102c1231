/*
 * Invalidates a model instance and reports it to the inherited listener, while the event-only
 * overload from StaticInvalidatorInterface does nothing. The instance is cast without an
 * instanceof check.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Handles the "invalidate" method for VirtualPortalModel
 * 
 */
public class VirtualPortalModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
    private static final String COPYRIGHT=
        "Licensed Materials - Property of Example Co., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Co. 2001, 2008 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Co.";

   private static final Logger logger = LogManager.getLogManager().getLogger(VirtualPortalModelInvalidator.class);

    /**
     * Defaults to false; within this class it is only read by toString.
     */
    protected boolean updateRegistry = false;

    /**
     * 
     * @return  name of class and the updateRegistry flag
     */
    @Override
    public String toString()
    {
        // With the default flag this yields "VirtualPortalModelInvalidator,updateRegistry=false".
        return "VirtualPortalModelInvalidator,updateRegistry=" + this.updateRegistry;
    }


    /**
     * Invalidate this instance
     * 
     * @throws ModelInvalidationException
     */
    @Override
    public void invalidate(Object anInstance, InvalidationEvent anEvent) throws ModelInvalidationException
    {

        // Precondition: anInstance must be a non-null Invalidatable. Otherwise the cast throws
        // ClassCastException or invalidate() throws NullPointerException, and the listener is
        // never told.
        Invalidatable inv = (Invalidatable) anInstance;

        inv.invalidate();
     
        // Runs only after invalidate() succeeds.
        listener.invalidated(inv);

    }
    /**
     * Static invalidation; nothing to do here.
     * 
     * @throws ModelInvalidationException
     */
    @Override
    public void invalidate(InvalidationEvent anEvent) throws ModelInvalidationException
    {
    }
}
