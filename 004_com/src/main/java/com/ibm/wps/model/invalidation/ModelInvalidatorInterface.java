package com.ibm.wps.model.invalidation;

/**
 * This interface is implemented by classes which can perform model
 * invalidations. Each class should implement logic in the invalidate method
 * which handles every possible type of invalidation event, i.e. reload
 * object, move object, create or delete object etc.
 * 
 * @see com.ibm.wps.model.invalidation.AbstractModelInvalidator
 */
public interface ModelInvalidatorInterface
{
    /** Copyright notice. */
    static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, " + 
	                                  "(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. " + 
	                                  "US Government Users Restricted Rights - Use, duplication or disclosure " + 
	                                  "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Invalidates the given model. It is up to the implementation to define
     * the requirements to invalidate the model based on the invalidation
     * event.
     * 
     * @param aModel
     *            model to be invalidated.
     * @param aEvt
     *            Model invalidation event containing reason of invalidation.
     * @throws ModelInvalidationException
     *             if unable to invalidate the model.
     */
    void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException;
}
