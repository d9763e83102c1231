/*
 * Subclasses get an optional Principal alongside the WpsException message code, arguments and
 * cause. Each constructor hands code, arguments and cause to WpsException first and then stores
 * the principal. toString appends the principal when present.
 */
package com.ibm.portal.puma;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**

 PUMA exceptions extend the <code>WpsException</code> - defining
 just the exception's own needs which is add a Principal.
*/

public class PumaException extends WpsException 
{
    private static final String copyright = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    
    /**
     * Null unless a principal-taking constructor or setPrincipal sets it; it is protected so
     * subclasses in other packages can read it despite the package-private accessors.
     */
    protected Principal principal = null;


    public PumaException (MessageCode msgCode, Principal principal)
    {
        super(msgCode);
        this.principal = principal;
    }
    
        public PumaException (MessageCode msgCode, Object[] args, Principal principal)
    {
        super(msgCode, args);
        this.principal = principal;
    }
    
    /**
     * Leaves both principal and cause unset.
     */
    public PumaException (MessageCode msgCode, Object[] args)
    {
        super(msgCode, args);
    }
    
        public PumaException (MessageCode msgCode, Object[] args, Throwable cause)
    {
        super(msgCode, args, cause);
    }


    public PumaException (MessageCode msgCode, Object[] args, Principal principal, Throwable cause)
    {
        super(msgCode, args, cause);
        this.principal = principal;
    }


    /**
     * Example: base text "M" and a principal printing as "P" give "M: P"; with a null principal
     * the result is just "M".
     */
    public String toString()
    {
    			StringBuffer buffer = new StringBuffer();
    			buffer.append(super.toString());
    			if (principal != null)
    			{
    				 buffer.append(": ").append(principal.toString());
    			}
    			return buffer.toString();
    }

    
    Principal getPrincipal() {
        return this.principal;
    }

    
    void setPrincipal(Principal principal) {
        this.principal = principal;
    }
  
}
