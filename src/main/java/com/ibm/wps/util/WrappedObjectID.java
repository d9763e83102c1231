package com.ibm.wps.util;

import com.ibm.portal.ObjectID;

/**
 * In order to implement this interface, the portal ObjectID implementation
 * MUST add a "getUnwrappedObjectID()" method that returns the underlying
 * implementation. Do this by adding the following snippet to your code:
 * <code>
 * 	public ObjectID getUnwrappedObjectID()
 * 	{
 * 		HandleID handle = getHandleID();
 * 		return handle != null ? handle.getObjectID() : this;
 * 	}
 * </code>
 */
public interface WrappedObjectID extends ObjectID {

    /**
     * <p>
     * Returns the actual implementation of
     * {@link com.ibm.portal.ObjectID ObjectID} this instances wraps.
     * </p><p>
     * Implementers are supposed to return {@code this} as default.
     * </p>
     * 
     * @return {@code this} or a different implementation of {@link 
     *         com.ibm.portal.ObjectID ObjectID}'s interface representing the
     *         same object.
     */
    ObjectID getUnwrappedObjectID();

}
