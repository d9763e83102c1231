package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 Removal of a required attribute is not permitted by schema.

 @see com.ibm.portal.puma.UpdateReadOnlyAttributeException
 @see com.ibm.portal.puma.SchemaViolationException
 */
public class RemoveRequiredAttributeException extends com.ibm.portal.puma.PumaException { 

    private static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
	    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " 
	    + "US Government Users Restricted Rights - Use, duplication or "
	    + "disclosure restricted by GSA ADP Schedule Contract with " 
	    + "IBM Corp.";

    /** 
     Constructs a <CODE>RemoveRequiredAttributeException</CODE> with
     messageCode and calling identity.
     */
    public RemoveRequiredAttributeException(MessageCode msgCode, 
				     com.ibm.portal.puma.Principal principal)
 {
      // Carries no substitution arguments and no cause. Use the wider constructors when the
      // message text has placeholders or when a lower-level failure should travel with this
      // exception.
      super(msgCode, principal);
    }  

    /** 
     * Constructs a <CODE>RemoveRequiredAttributeException</CODE> with 
     * messageCode, arguments and calling identity.
     *
     * @param msgCode The message code to use
     * @param arguments The arguments for the message replacement
     * @param principal the calling identity
     */
    public RemoveRequiredAttributeException(MessageCode msgCode, 
					    Object[] arguments, 
					    com.ibm.portal.puma.Principal principal) {
	// The arguments array is handed on as given, so its order has to match the placeholders in the
	// message for msgCode.
	super(msgCode, arguments, principal);
    }  
	
    /** 
     Constructor for chained exceptions.
     */
    public RemoveRequiredAttributeException(MessageCode msgCode, 
					    Object[] arguments,
					    com.ibm.portal.puma.Principal
					    principal, 
					    Throwable cause) {
	// The cause is chained, so the original failure stays reachable from this exception.
	super(msgCode, arguments, principal, cause);
    }  

}
