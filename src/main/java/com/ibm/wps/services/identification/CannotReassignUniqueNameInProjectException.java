/*
 * Exception type, a DataBackendException, that carries a message code and its arguments but no
 * cause, since its one constructor passes only those two values to the superclass.
 */
package com.ibm.wps.services.identification;

import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.MessageCode;

public class CannotReassignUniqueNameInProjectException extends DataBackendException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, " +
	"5724-E76, 5655-R17, and 5655-M44, " +
	"(C) Copyright Northwind Systems 2001, 2011 - All Rights reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * Fixes the serialized version so stored or transmitted instances stay readable while the
     * class is unchanged.
     */
    private static final long serialVersionUID = -8607960260983246783L;

    /**
     * Constructor for CannotReassignUniqueNameInProjectException.
     * @param messageCode the message code
     * @param arguments the arguments
     */
    public CannotReassignUniqueNameInProjectException(MessageCode messageCode, Object[] arguments) {
        super(messageCode, arguments);
    }

}
