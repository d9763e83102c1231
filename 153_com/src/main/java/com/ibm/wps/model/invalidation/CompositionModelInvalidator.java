/*
 * Invalidates a composition model in response to an invalidation event, choosing between a full
 * reset and a per-object one. Events whose source class is NavigationNode are ignored. Created
 * objects and rollbacks reset the whole model, while other changes reach the model only if its own
 * locator can find the changed object ID. After each invalidation the inherited event trigger is
 * notified with the model. The static entry point does nothing, so this invalidator only acts on
 * model instances passed to it.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ObjectIDUtils;

public class CompositionModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private final static Logger logger = LogManager.getLogManager().getLogger(CompositionModelInvalidator.class);

    /**
     * Constructor
     */
    public CompositionModelInvalidator() {
        // nothing to do
    }

    public String toString() {
        return "CompositionModelInvalidator";
    }

    public void invalidate(Object model, InvalidationEvent data) throws ModelInvalidationException {
        // The class objects are compared by identity, so only events whose source class is exactly
        // NavigationNode are skipped, not events from classes that merely implement it.
        if ( data.getSourceClass() == NavigationNode.class ) {
            if (logger.isLogging(112)) logger.text(112,"CompositionModelInvalidator.invalidate","Skipping: source object "+ObjectIDUtils.dump(data.getOid())+" is a Navigation node.");
            return;
        }
        // A newly created object is not yet in the model, and a rollback can undo any number of
        // changes, so neither can be applied to a single cached entry; the whole model is reset
        // instead.
        if (data.getInvalidationType() == com.ibm.portal.InvalidationType.CREATED || data.getMode() == InvalidationEvent.MODE_ROLLBACK) {
            if (logger.isLogging(112)) logger.text(112,"CompositionModelInvalidator.invalidate","Invalidating model "+model);
            ((Invalidatable) model).invalidate();
            listener.invalidated((Invalidatable) model);
        } else {
            // The model must implement LocatorProvider as well as Invalidatable, or this cast
            // throws ClassCastException before anything is invalidated.
            LocatorProvider lp = (LocatorProvider)model;
            /* if the object is known to the model it needs to be invalidated otherwise not */
            if ( lp.getLocator().findByID(data.getOid()) != null ) {
                if (logger.isLogging(112)) logger.text(112,"CompositionModelInvalidator.invalidate","Invalidating Object "+ObjectIDUtils.dump(data.getOid())+" in model "+model+".");
                ((Invalidatable) model).invalidate(data.getOid(), data.getInvalidationType());
                listener.invalidated((Invalidatable) model);
            }
            else {
                if (logger.isLogging(112)) logger.text(112,"CompositionModelInvalidator.invalidate","Skipping: Object "+ObjectIDUtils.dump(data.getOid())+" is not in model "+model+".");
            }
        }
        
    }
    
    public void invalidate(InvalidationEvent data) throws ModelInvalidationException {
        // static invalidation is not handled here
    }

}
