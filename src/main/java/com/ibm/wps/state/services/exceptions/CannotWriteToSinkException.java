/*
 * Abstract base for failures writing to a sink. It only wraps the cause in a StateException, and
 * CannotSuspendUserSessionException extends it with its own details.
 */
package com.ibm.wps.state.services.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class CannotWriteToSinkException extends StateException 
{
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotWriteToSinkException.class);
    
    public CannotWriteToSinkException(Exception e) 
    {
        super(e);
    }

}
