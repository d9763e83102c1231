/*
 * Abstract state exception for a failure to obtain a source. It keeps the user name next to the
 * cause handed to StateException.
 */
package com.ibm.wps.state.services.exceptions;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class CannotGetSourceException extends StateException
{

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotGetSourceException.class);
    
    public CannotGetSourceException(String user, Exception e) 
    {
        super(e);
        // The final user field is assigned only here and is not checked, so getUser may return
        // null.
        this.user = user;
    }
    
    /** The user. */
    protected final String user;
    
    public String getUser()
    {
        return user;
    }

}
