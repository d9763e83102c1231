/*
 * Abstract state exception for a failure to obtain a sink. It records the user name together with
 * the cause passed to StateException.
 */
package com.ibm.wps.state.services.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class CannotGetSinkException extends StateException
{

    public CannotGetSinkException(String user, Exception e) 
    {
        super(e);
        // The final user field is set only here, unchecked, so it may be null.
        this.user = user;
    }
        
    /** The user.  */
    protected final String user;

    public String getUser()
    {
        return user;
    }
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotGetSinkException.class);

}
