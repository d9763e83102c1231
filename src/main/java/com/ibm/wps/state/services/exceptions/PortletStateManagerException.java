/*
 * Abstract state-manager exception that records which PortletStateManagerService was involved,
 * along with the cause. Both CannotGetPortletStateManager exception classes extend it and add the
 * request.
 */
package com.ibm.wps.state.services.exceptions;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class PortletStateManagerException extends StateManagerException
{

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletStateManagerException.class);

    /**
     * Final and set once from the constructor argument with no null check, so getService may
     * return null.
     */
    protected final PortletStateManagerService service;
    
    public PortletStateManagerException(PortletStateManagerService service, Exception e) 
    {
        super(e);
        this.service = service;
    }
    
    public PortletStateManagerService getService()
    {
        return service;
    }


}
