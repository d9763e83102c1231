/*
 * Signals that no FriendlyNameProvider is mapped to an object's resource type.
 * FriendlyNameServiceImpl throws it from its provider lookup. Because it extends
 * FriendlyNameProviderException, code that catches the broader type also catches it.
 */
package com.ibm.wps.services.friendlyname;

import com.ibm.wps.util.MessageCode;

public class FriendlyNameProviderNotFoundException extends
        FriendlyNameProviderException {
    
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp"
                    + ", 5724-E76, 5724-E77, and 5655-M44"
                    + ", (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by "
                    + "GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Each constructor passes the message code, and any arguments and cause, unchanged to the
     * superclass.
     */
    public FriendlyNameProviderNotFoundException(MessageCode key) {
        super(key);
    }

    public FriendlyNameProviderNotFoundException(MessageCode key,
            Object[] arguments) {
        super(key, arguments);
    }

    public FriendlyNameProviderNotFoundException(MessageCode key,
            Object[] arguments, Throwable t) {
        super(key, arguments, t);
    }
}
