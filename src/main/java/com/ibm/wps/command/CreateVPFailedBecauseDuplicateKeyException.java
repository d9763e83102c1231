package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * CreateVPFailedBecauseDuplicateKeyException is a subclass of the CommandException class,
 * and it represents a VP creation that failed because of a duplicate key.
 */
public class CreateVPFailedBecauseDuplicateKeyException extends
		CommandException {

	/**
	 * Fixed value; changing it stops instances serialized with 1L from being read back.
	 */
	private static final long serialVersionUID = 1L;

	private static final String COPYRIGHT =
		 "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
		 "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. " +
		 "US Government Users Restricted Rights - Use, duplication or disclosure " +
		 "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Creates a CreateVPFailedBecauseDuplicateKeyException from a message code and the causing exception.
     * @param code the message code
     * @param e the exception thrown by the engine
     * @param params not used
     */
    public CreateVPFailedBecauseDuplicateKeyException(MessageCode code, Throwable e, Object... params)
    {
    	// Only code and e reach the superclass. params is dropped, so the message gets no
    	// replacement values from it.
    	super(code, e);
    }
}
