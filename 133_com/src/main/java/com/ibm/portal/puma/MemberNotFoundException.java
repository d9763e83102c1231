/*
 * A delegating PumaException subtype with five constructors, one more than the other exception
 * types in this package: a form taking only message code and arguments. None of them adds state.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

public class MemberNotFoundException extends PumaException 
{
    private static final String copyright = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

   
    public MemberNotFoundException (MessageCode msgCode, Principal principal)
    {
        super(msgCode, principal);
    }
    
    
    public MemberNotFoundException (MessageCode msgCode, Object[] args, Principal principal)
    {
        super(msgCode, args, principal);
    }
    
    
    /**
     * Records neither a principal nor a cause; it maps to the PumaException constructor that
     * passes code and arguments to WpsException and nothing else.
     */
    public MemberNotFoundException (MessageCode msgCode, Object[] args)
    {
        super(msgCode, args);
    }
    
    public MemberNotFoundException (MessageCode msgCode, Object[] args, Throwable cause)
    {
        super(msgCode, args, cause);
    }
    
    
    public MemberNotFoundException (MessageCode msgCode, Object[] args, Principal principal, Throwable cause)
    {
        super(msgCode, args, principal, cause);
    }


}
