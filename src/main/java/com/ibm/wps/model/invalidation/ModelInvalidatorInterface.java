package com.ibm.wps.model.invalidation;

/**
 * 
 * Invalidates models of one type (i.e. client, markup, theme, skin, navigation, content etc.)
 * through the method <code>invalidate(Object aModel, InvalidationEvent aEvt)</code>.
 * The <code>ModelInvalidatorInterface</code> object is created from the 
 * <code>ModelInvalidator</code>.
 */
public interface ModelInvalidatorInterface
{
    /**
     * Invalidates a given model.
     * 
     * @param aModel the model 
     * @param aEvt the <code>InvalidationEvent</code>
     * @throws ModelInvalidationException if invalidation failed.
     */
    void invalidate(Object aModel, InvalidationEvent aEvt) throws ModelInvalidationException;
}
