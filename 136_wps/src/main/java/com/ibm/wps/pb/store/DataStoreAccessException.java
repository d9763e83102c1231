/*
 * Checked exception for property broker data store failures; it holds no state of its own and
 * passes a message code, optional message parameters and an optional cause to its superclass.
 */
package com.ibm.wps.pb.store;

import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.util.MessageCode;

public class DataStoreAccessException
    extends PropertyBrokerServiceException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
	"5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "+
	"(C) Copyright Example Corp. 2001, 2014 - All Rights reserved. "+
	"US Government Users Restricted Rights - Use, duplication or "+
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public DataStoreAccessException(MessageCode messageCode) {
        super(messageCode);
    }

    public DataStoreAccessException(MessageCode messageCode, Object[] aParms) {
        super(messageCode, aParms);
    }

    /**
     * The access methods in this package use this form, wrapping the caught failure as the cause
     * with an empty parameter array.
     */
    public DataStoreAccessException(MessageCode messageCode, Object[] aParms, Throwable aCause) {
        super(messageCode, aParms, aCause);
    }
}
