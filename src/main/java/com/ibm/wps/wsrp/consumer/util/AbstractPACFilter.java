/*
 * Base for filters that keep only objects on which a user holds a given permission. The
 * constructor obtains the access-control service, creates a principal for the user, and stores the
 * permission code for subclasses to interpret in accept.
 */
package com.ibm.wps.wsrp.consumer.util;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.ac.AccessControl;

public abstract class AbstractPACFilter implements IteratorFilter {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Subclasses redefine these codes (EDIT is 2 here but 0 in the consumer filters), so callers
     * must pass the constants of the concrete class.
     */
    public static final int PERM_NONE = 0;
    public static final int PERM_VIEW = 1;
    public static final int PERM_EDIT = 2;
    public static final int PERM_DELETE = 3;

    protected AccessControl iAccessControl;
    protected ACPrincipal iPrincipal;
    protected int iPermission;

    public AbstractPACFilter(User aUser, int aPermission) {
        iAccessControl = ACManager.getAccessControl();
        iPrincipal = iAccessControl.createPrincipal(aUser);
        iPermission = aPermission;
    }

    abstract public boolean accept(Object aObject);

}
