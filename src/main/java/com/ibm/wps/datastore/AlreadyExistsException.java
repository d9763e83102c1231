/*
 * Signals that a resource being stored already exists, reported as a concurrent modification
 * carrying a message code and its arguments.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.MessageCode;

public class AlreadyExistsException extends ConcurrentModificationException {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2010 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final long serialVersionUID = 1543959216619921428L;

    /**
     * Passes the code and message arguments straight to the superclass, adding no state of its
     * own.
     */
    public AlreadyExistsException (MessageCode code, Object[] args) {

        super(code, args);
    }

}
