package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 Update of a read only attribute is not permitted by schema.  

 @see RemoveRequiredAttributeException
 @see SchemaViolationException
 */
public class UpdateReadOnlyAttributeException extends com.ibm.portal.puma.PumaException { 

    private static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";

    /** 
     Constructs a <CODE>UpdateReadOnlyAttributeException</CODE> with
     messageCode and calling identity.
     * 
	 * @param msgCode
	 * @param principal
	 */
    public UpdateReadOnlyAttributeException(MessageCode msgCode, 
				     com.ibm.portal.puma.Principal principal)
    {
	// Only the message code and the identity are passed, so the message gets no replacement values
	// and there is no cause.
	super(msgCode, principal);
    }  

    /** 
     * Constructs a <CODE>UpdateReadOnlyAttributeException</CODE> with 
     * messageCode, arguments and calling identity.
     *
     * @param msgCode The message code to use.
     * @param args The arguments for the message replacement
     * @param principal the calling identity
     */
    public UpdateReadOnlyAttributeException(MessageCode msgCode, 
					    Object[] args,
					    com.ibm.portal.puma.Principal 
					    principal){

	// args are handed on unchanged, so their order must match the placeholders in the message for
	// msgCode.
	super(msgCode, args, principal);
    }  

    /** 
     Constructor for chained exceptions.

     * @param msgCode
     * @param args
     * @param cause
     */
    public UpdateReadOnlyAttributeException(MessageCode msgCode, 
					    Object[] args,
					    Throwable cause) {
	// This form drops the principal and is meant for failures raised where no calling identity is
	// known.
	super(msgCode, args, cause);
    }

    /** 
     Constructor for chained exceptions.

     * @param msgCode
     * @param args
     * @param principal
     * @param cause
     */
    public UpdateReadOnlyAttributeException(MessageCode msgCode, 
					    Object[] args,
					    Principal principal,
					    Throwable cause) {
    
	// Principal resolves through the package to com.ibm.portal.puma.Principal, the same type the
	// other constructors name in full.
	super(msgCode, args, principal, cause);
    }   

}
