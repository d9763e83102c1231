/*
 * Invalidates an event handler model wholesale on every event. The event's type, mode and oid are
 * ignored, the whole Invalidatable model is dropped, and the inherited listener is then notified.
 * The model must implement Invalidatable, or the cast throws ClassCastException.
 */
package com.ibm.wps.model.invalidation;

import com.ibm.portal.Invalidatable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * EventHandlerModelInvalidator always invalidates the whole model.
 * 
 */
public class EventHandlerModelInvalidator extends AbstractModelInvalidator implements ModelInvalidatorInterface {
    /** Logging duties. */
    private static final Logger logger = LogManager.getLogManager().getLogger(EventHandlerModelInvalidator.class);

    public String toString() {
        return "EventHandlerModelInvalidator";
    }

    /**
     * Invalidate the whole invalidatable model.
     */
    public void invalidate(Object model, InvalidationEvent aEvt) throws ModelInvalidationException {

        if (logger.isLogging(112)) {
            logger.text(112, "EventHandlerModelInvalidator.invalidate", "Invalidating model " + model);
        }

        ((Invalidatable)model).invalidate();

        listener.invalidated((Invalidatable) model);
    }

}
