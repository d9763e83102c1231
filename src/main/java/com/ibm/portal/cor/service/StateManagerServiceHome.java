package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.StateManagerService;

/**
 * Unlike the other homes here, this one takes a Context and returns the service directly, with no
 * provider step. Its JNDI name sits under portal:service/state.
 */
public interface StateManagerServiceHome
{
    /** Name to bind the Object to JNDI */
    public static final String JNDI_NAME = "portal:service/state/cor/StateManagerServiceHome";

    /**
     * Returns the state manager service for the given context.
     * 
     * @param context the context
     * @return the state manager service.
     * @throws StateManagerException if the creation of the service is not possible.
     */
    public StateManagerService getStateManagerService(Context context) throws StateManagerException;

}
