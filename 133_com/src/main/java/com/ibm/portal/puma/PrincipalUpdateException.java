/*
 * The exception Principal.setId declares as its only checked failure. It extends PumaException
 * without adding state, and its four constructors delegate one to one to the superclass.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**

This exception indicates that the <code>Principal</code>'s id cannot be updated.
*/
public class PrincipalUpdateException extends PumaException 
{
    private static final String copyright = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    
    /**
     * With no arguments or cause, WpsException is built from the message code only, and
     * PumaException.toString appends the principal when it is non-null.
     */
    public PrincipalUpdateException (MessageCode msgCode, Principal principal)
    {
        super(msgCode, principal);
    }
    
    public PrincipalUpdateException (MessageCode msgCode, Object[] args, Principal principal)
    {
        super(msgCode, args, principal);
    }
    
    
    public PrincipalUpdateException (MessageCode msgCode, Object[] args, Throwable cause)
    {
        super(msgCode, args, cause);
    }

    public PrincipalUpdateException (MessageCode msgCode, Object[] args, Principal principal, Throwable cause)
    {
        super(msgCode, args, principal, cause);
    }

    
}
