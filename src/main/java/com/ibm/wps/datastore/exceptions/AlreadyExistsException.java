/*
 * A ConcurrentModificationException subtype whose single constructor forwards a message code and
 * its parameters, so handlers of the parent type catch it too.
 */
package com.ibm.wps.datastore.exceptions;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.MessageCode;

public class AlreadyExistsException extends ConcurrentModificationException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final long serialVersionUID = 1543959216619921428L;

    /**
     * There is no cause and there are no FFDC IDs here, unlike the data back-end exceptions.
     */
    public AlreadyExistsException(MessageCode messageCode, Object[] parameters) {
        super(messageCode, parameters);
    }
}
