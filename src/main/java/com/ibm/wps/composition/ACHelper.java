package com.ibm.wps.composition;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.services.ac.AccessControl;

/**
 * Helper for permission checks against the access control.
 */
public class ACHelper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, "
                                            + "5724-E76, 5724-E77, and 5655-M44, "
                                            + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                            + "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The access control is looked up once, when the class loads, and every later check reuses
     * that same instance.
     */
    private static final AccessControl ac = ACManager.getAccessControl();


    /**
     * Default constructor
     */
    private ACHelper()
    {

    }

    /** Checks the PermissionCollection against the user context if one is given,
     * otherwise against the principal.
     * 
     * @param anACUserContext AccessControlUserContext object
     * @param aPrincipal user context
     * @param aPermissionCollection Permission collection object
     * @return true is allowed, false if not allowed or neither context nor principal is given
     * @throws AuthorizationDataException 
     */
    public static final boolean hasPermission( AccessControlUserContext anACUserContext, 
                                               ACPrincipal aPrincipal,
                                               PermissionCollection aPermissionCollection ) 
        throws AuthorizationDataException
    {        
        // The user context takes precedence, so when both are given the principal is never
        // consulted.
        if ( anACUserContext != null )
        {
            return ac.hasPermission( anACUserContext, aPermissionCollection );
        }
        else if ( aPrincipal != null )
        {            
            return ac.hasPermission( aPrincipal, aPermissionCollection );
        }
        else
        {
            // With neither a user context nor a principal the answer is a denial, not an
            // exception, and the access control is not called.
            return false;
        }        
    }
    
    
}
