package com.ibm.portal.events;

import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * Interface to implement an event listener for invalidation events.
 */
public interface InvalidationEventListener extends EventListener
{

    /**
     * Callback method for the invalidated(Invalidatable, ObjectID, InvalidationType)
     * function. It will handle the Invalidation event for that concrete object
     * (ObjectID) and corresponding invalidation type (InvalidationType).
     *
     * @param source
     *            the source of the invalidation
     * @param moid
     *            the moid of the object invalidated
     * @param type
     *            the type of invalidation that occured
     */
    void invalidated(Invalidatable source, ObjectID moid, InvalidationType type);
    
    /**
     * Callback method for the invalidated(Invalidatable) function.
     * 
     * @param source
     *            the source of the invalidation
     */
    void invalidated(Invalidatable source);    
}
