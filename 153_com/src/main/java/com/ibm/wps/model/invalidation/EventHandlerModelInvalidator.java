/*
 * Handles invalidation for models that are reset as a whole. Whatever object ID, type or mode the
 * event carries, the model is fully invalidated and then reported to the inherited event trigger.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class EventHandlerModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    private final static Logger logger = LogManager.getLogManager().getLogger(EventHandlerModelInvalidator.class);
    
    public EventHandlerModelInvalidator() {        
    }

    public String toString() {
        return "EventHandlerModelInvalidator";
    }
    
    /**
     * The model must implement Invalidatable; otherwise the cast throws ClassCastException and the
     * listener is never called.
     */
    public void invalidate(Object model, InvalidationEvent data) throws ModelInvalidationException {
        if (logger.isLogging(112)) logger.text(112,"EventHandlerModelInvalidator.invalidate","Invalidating model "+model);
        ((Invalidatable) model).invalidate();
        listener.invalidated((Invalidatable) model);
    }

}
