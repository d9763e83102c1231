package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;

/**
 * see {@link Invalidatable} and components implementing this interface.
 * This class {@link #invalidate(InvalidationEvent)} encapsulates the logic
 * needed for an specific model (in this case: ServerInfoModel)
 * to invalidate an Invalidatable.
 */
public class ServerInfoModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface
{
    private static final String  COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /* (non-Javadoc)
     * @see com.ibm.wps.model.invalidation.ModelInvalidatorInterface#invalidate(com.ibm.wps.model.invalidation.InvalidationEvent)
     */
    public void invalidate(InvalidationEvent fEvent) throws ModelInvalidationException
    {
    }
    
    /**
     * @see com.ibm.wps.model.invalidation.StaticInvalidatorInterface#invalidate(Object, InvalidationEvent)
     */
    public void invalidate(Object aInvalidationTarget, InvalidationEvent fEvent) throws ModelInvalidationException
    {
        // mode 1 invalidates the whole target
        if (fEvent.getMode() == 1)
        {
            ( (Invalidatable) aInvalidationTarget).invalidate();
        }
        else
        {
            ( (Invalidatable) aInvalidationTarget).invalidate(fEvent.getOid(), fEvent.getInvalidationType());
        }

        // Reached in every mode, so the listener hears of each invalidation only after the target
        // has run it. A target that does not implement Invalidatable throws ClassCastException
        // before this point.
        listener.invalidated((Invalidatable) aInvalidationTarget);
    }

}
