/*
 * Base for filters that accept objects by checking a portal permission for one user. The
 * constructor resolves the user to an access-control principal once, and subclasses use that
 * principal with the chosen permission level in accept.
 */
package com.ibm.wps.wsrp.cmd.filter;

import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.services.ac.AccessControl;

public abstract class AbstractPACFilter implements IteratorFilter {

    public final static int PERM_NONE = 0;
    public final static int PERM_VIEW = 1;
    public final static int PERM_EDIT = 2;
    public final static int PERM_DELETE = 3;
    
    protected AccessControl iAccessControl  = null;
    protected ACPrincipal   iPrincipal      = null;
    protected int           iPermission     = PERM_NONE; // default

    public AbstractPACFilter(User aUser, int aPermission) {
        iAccessControl = ACManager.getAccessControl();
        iPrincipal     = iAccessControl.createPrincipal(aUser);
        // An out-of-range level, such as 7 or -1, is ignored, so the filter keeps PERM_NONE.
        if (isValidPermission(aPermission))
            iPermission = aPermission;
    }

    /**
     * The range 0 to 3 covers exactly the four PERM_ constants above.
     */
    public static boolean isValidPermission(int permission) {
        return (permission >= 0 && permission <= 3);
    }

    public abstract boolean accept(Object o);
}
