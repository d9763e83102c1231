package com.ibm.wps.model.invalidation;

/**
 * Interface that is used to indicate that the class members
 * provide an invalidation functionality
 */
public interface StaticInvalidatorInterface
{
    /**
     * Implementations act on the event alone. No model object is passed in, unlike the
     * two-argument invalidate.
     */
    void invalidate(InvalidationEvent aEvt) throws ModelInvalidationException;
}
