package com.ibm.portal.serialize;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

/** Exception for serialization problems.
  */
public class SerializationException
    extends WpsException {

    /**
     * This exception is checked, so every read and write on the serializer interfaces forces
     * callers to handle or declare it.
     */
    private static final String COPYRIGHT = 
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + 
	"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " + 
	"US Government Users Restricted Rights - Use, duplication or " + 
	"disclosure restricted by GSA ADP Schedule Contract with " + 
	"IBM Corp.";

    /** Creates an exception with the specified message code, arguments
      * (which will be inserted into the message text when retrieved), and
      * the cause of the problem which generated this exception.
      *
      * @param actionCode message code describing the exception.
      * @param args array of objects to be inserted into the message, may be an empty array.
      * @param previousException cause of the problem.
      */
    public SerializationException(MessageCode actionCode, 
				   Object[] args, 
				   Throwable previousException) {

		// This is the only constructor, so each instance carries a message code, arguments and a
		// cause. Pass an empty array when the message needs no arguments.
		super(actionCode, args,previousException);		
    }

}
