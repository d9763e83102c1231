package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/*
 <p>The action attempted could not be completed because the named
 Attribute has already been set to a value in incompatible way.</p>
*/

public class AttributeAlreadySetException extends SchemaViolationException 
{
    /**
     * Each constructor passes its arguments unchanged to SchemaViolationException. The form with a
     * cause but no Principal passes no principal along.
     */
    public AttributeAlreadySetException (MessageCode msgCode, Principal principal)
    {
        super(msgCode, principal);
    }
    
    public AttributeAlreadySetException (MessageCode msgCode, Object[] args, Principal principal)
   
    {
        super(msgCode, args, principal);
    }

    public AttributeAlreadySetException (MessageCode msgCode, Object[] args, Throwable cause)
    {
        super(msgCode, args, cause);
    }
    
    public AttributeAlreadySetException (MessageCode msgCode, Object[] args, Principal principal, Throwable cause)
   
    {
        super(msgCode, args, principal, cause);
    }
    
}
