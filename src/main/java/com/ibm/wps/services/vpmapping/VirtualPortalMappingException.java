/*
 * Exception type raised by the virtual portal mapping calls; its three constructors forward a
 * message code, optional message arguments and an optional nested cause to WpsException.
 */
package com.ibm.wps.services.vpmapping;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/**
 * Exception thrown by the virtual portal mapping services.
 */
public class VirtualPortalMappingException extends WpsException 
{
     public VirtualPortalMappingException(MessageCode msgcode)
     {
        // No message arguments are given, so null is passed for them.
        super(msgcode, null);
     }

     public VirtualPortalMappingException(MessageCode msgcode, Object[] args)
     {
        super(msgcode, args);
     }

     public VirtualPortalMappingException(MessageCode msgcode, Object[] args, Throwable nested)
     {
        super(msgcode, args, nested);
     }
}
