/*
 * Invalidates a content model for each event and reports the affected object to a trigger obtained
 * for that specific model. Only a rollback resets the whole model; every other event, creations
 * included, invalidates just the event's object ID with its type. The static entry point does
 * nothing.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectIDUtils;

public class ContentModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface, StaticInvalidatorInterface {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private final static Logger logger = LogManager.getLogManager().getLogger(ContentModelInvalidator.class);

    public ContentModelInvalidator() {
    }

    public String toString() {
        return "ContentModelInvalidator";
    }

    public void invalidate(Object model, InvalidationEvent data) throws ModelInvalidationException {
    	// Fetches a trigger for this particular model on every call; the local variable hides the
    	// inherited listener field.
    	InvalidationEventListener listener = (InvalidationEventListener)EventBroker.getTrigger(model,InvalidationEventListener.class);
        // Unlike the composition and client invalidators, CREATED events get no special handling
        // here and take the per-object branch.
        if (data.getMode() == InvalidationEvent.MODE_ROLLBACK) {
            ((Invalidatable) model).invalidate();
        } else {
           	if (logger.isLogging(112)) logger.text(112,"ContentModelInvalidator.invalidate","Invalidating Object "+ObjectIDUtils.dump(data.getOid())+" in model "+model+".");
           	((Invalidatable) model).invalidate(data.getOid(), data.getInvalidationType());
        }
        // The notification carries the object ID and type even after a full reset caused by a
        // rollback.
        listener.invalidated((Invalidatable) model,data.getOid(),data.getInvalidationType());
    }
    
    public void invalidate(InvalidationEvent data) throws ModelInvalidationException {
        // static invalidation is not handled here
    }
}
