package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 Attribute operation is not permitted by schema.
 For example, adding an empty attribute or attribute with len elements 
 when attribute min is > len.
 */
public class SchemaViolationException extends com.ibm.portal.puma.PumaException { 

    private static final String COPYRIGHT = 
	    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
	    + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " 
	    + "US Government Users Restricted Rights - Use, duplication or "
	    + "disclosure restricted by GSA ADP Schedule Contract with " 
	    + "IBM Corp.";

    /** 
     Constructs a SchemaViolationException with messageCode and calling identity.
     * 
	 * @param msgCode
	 * @param principal
	 */
    public SchemaViolationException(MessageCode msgCode, 
		       com.ibm.portal.puma.Principal principal) {

		// No arguments and no cause reach the superclass, so the message for msgCode gets no
		// replacement values.
		super(msgCode, principal);
	}  

    /** 
     * Constructs an SchemaViolationException with messageCode, arguments and calling identity.
     *
     * @param msgCode The message code to use
     * @param args The arguments for the message replacement
     * @param principal the calling identity
     */
    public SchemaViolationException(MessageCode msgCode, 
				    Object[] args,
				    com.ibm.portal.puma.Principal principal) {

	// args are passed unchanged for message replacement, so keep their order in step with the
	// message for msgCode.
	super(msgCode, args, principal);
    }  

    /**
     * Constructor for exception chaining.
     * 
     * @param msgCode
     * @param args
     * @param cause
     */
        public SchemaViolationException(MessageCode msgCode, Object[] args,
                Throwable cause) {
            // This is the only constructor here without a principal, for failures where no calling
            // identity is at hand.
            super(msgCode, args, cause);
        }

    /** 
     Constructor for chained exceptions.

     * @param msgCode
     * @param args
     * @param principal
     * @param ex
     */
    public SchemaViolationException(MessageCode msgCode, Object [] args,
    			     com.ibm.portal.puma.Principal principal, Throwable ex) {
		// Full form: the message arguments, the calling identity and the chained cause all go to
		// PumaException.
		super(msgCode, args, principal, ex);

    }  

}
