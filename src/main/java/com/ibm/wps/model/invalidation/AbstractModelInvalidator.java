package com.ibm.wps.model.invalidation;

import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.wps.services.events.EventBroker;

/**
 *  ModelInvalidator is a base class for other classes within this package
 *  implementing specific invalidation algorithms.
 */
public class AbstractModelInvalidator
{
    /** The trigger for events. */
    protected InvalidationEventListener listener = null;

    public AbstractModelInvalidator(){
        super();
        // Fetched once per instance; every subclass reports each finished model invalidation to
        // this trigger through invalidated().
        listener = (InvalidationEventListener)EventBroker.getTrigger(com.ibm.portal.events.InvalidationEventListener.class);
    }

}
