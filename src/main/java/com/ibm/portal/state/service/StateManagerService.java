package com.ibm.portal.state.service;

import com.ibm.portal.Disposable;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;

/**
 * Gives the accessor factories and the URL factory of the state handling. An instance is
 * obtained from a home and given back with {@link #dispose()}.
 */
public interface StateManagerService extends Disposable
{
    /**
     * Returns the accessor factory of the given type.
     *
     * @param aAccessorClass the interface of the accessor factory
     * @return the accessor factory
     * @throws UnknownAccessorTypeException if no accessor factory of that type is known
     * @throws CannotInstantiateAccessorException if the accessor factory cannot be created
     */
    public <T> T getAccessorFactory(Class<T> aAccessorClass)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException;

    /**
     * Returns the factory of the URLs that point to the portal engine.
     *
     * @return the URL factory
     * @throws CannotInstantiateURLFactoryException if the URL factory cannot be created
     */
    public URLFactory getURLFactory() throws CannotInstantiateURLFactoryException;
}
