/*
 * Exception for a malformed virtual portal selection; each of its three constructors forwards the
 * message code, optional message arguments and optional nested cause to
 * VirtualPortalMappingException.
 */
package com.ibm.wps.services.vpmapping;

import com.ibm.wps.util.MessageCode;

/**
 * This exception indicates wrong/malformed virtual portal selections.
 */
public class InvalidVPSelectionException extends VirtualPortalMappingException 
{
    public InvalidVPSelectionException(MessageCode msgcode)
    {
        // With no arguments given, null is passed in their place.
        super(msgcode, null);
    }

    public InvalidVPSelectionException(MessageCode msgcode, Object[] args)
    {
        super(msgcode, args);
    }

    public InvalidVPSelectionException(MessageCode msgcode, Object[] args, 
                                       Throwable nested)
    {
        super(msgcode, args, nested);
    }
}
