/*
 * Abstract checked base for collection errors in the state accessors: it extends StateException,
 * offers a no-argument constructor and one that wraps a cause, and answers locale queries from the
 * shared message bundle, so subclasses only add the data they carry.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.nls.Messages;

public abstract class CollectionException extends StateException {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        CollectionException.class);

    public CollectionException() {}
    
    public CollectionException(Exception e) {
    	super(e);
    }
    
    /**
     * @see com.ibm.portal.Localized#getLocales()
     */
    public ListModel getLocales() {
        // Locales come from the Messages utility rather than from the instance, so every subclass
        // that does not override this reports the same list whatever the error.
        return Messages.getLocales();
    }
}
