/*
 * Extends DataBackendException rather than PumaException, so it carries no principal and is caught
 * wherever DataBackendException is, for example by callers of the Principal methods that declare
 * it.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

public class RealmDeterminationException extends DataBackendException 
{

    
    public RealmDeterminationException (MessageCode msgCode )
    {
        super(msgCode);
    }
    
    
    public RealmDeterminationException (MessageCode msgCode, Object[] args )
    {
        super(msgCode, args);
    }
    
        
    public RealmDeterminationException (MessageCode msgCode, Object[] args, Throwable cause )
    {
        super(msgCode, args, cause);
    }
    

}
