/*
 * A thin PumaException subtype that callers can catch on its own. Every constructor delegates with
 * the same arguments, so message, principal and cause handling all live in PumaException.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

public class DeletePrincipalException extends PumaException 
{
    private static final String copyright = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    
    /**
     * Without args, WpsException is built from the message code alone, but the principal is still
     * stored and later appended by toString.
     */
    public DeletePrincipalException (MessageCode msgCode, Principal principal)
    {
        super(msgCode, principal);
    }
    
    
    public DeletePrincipalException (MessageCode msgCode, Object[] args, Principal principal)
    {
        super(msgCode, args, principal);
    }
    
    
    public DeletePrincipalException (MessageCode msgCode, Object[] args, Throwable cause)
    {
        super(msgCode, args, cause);
    }
    
    
    public DeletePrincipalException (MessageCode msgCode, Object[] args, Principal principal, Throwable cause)
    {
        super(msgCode, args, principal, cause);
    }


}
