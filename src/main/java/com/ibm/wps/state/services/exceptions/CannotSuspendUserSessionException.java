/*
 * Abstract sink-write exception for a failed attempt to suspend a user session. It carries the
 * user and the key and value pair supplied by the thrower, exposing each through a getter.
 */
package com.ibm.wps.state.services.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class CannotSuspendUserSessionException extends CannotWriteToSinkException
{
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CannotSuspendUserSessionException.class);

    public CannotSuspendUserSessionException(String user, String key, String value, Exception e) 
    {
        // Only the cause goes to CannotWriteToSinkException. User, key and value are stored here
        // as final fields without checks, so any of them may be null.
        super(e);
        this.user = user; 
        this.key = key;
        this.value = value;
        
    }

    /** The user*/
    protected final String user;
    
    /** The key. */
    protected final String key;
        
    /** The value. */
    protected final String value;
         
    /**
     * Gets the key.
     */
    public String getKey()
    {
        return key;
    }
    

    public String getUser()
    {
        return user;
    }

    /**
     * Gets the value.
     */
    public String getValue()
    {
        return value;
    }
}
