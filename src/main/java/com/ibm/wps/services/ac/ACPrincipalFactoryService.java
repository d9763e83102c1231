/*
 * Brings the ACPrincipalFactory contract into the portal service framework by extending Service
 * and redeclaring every factory method as abstract. A concrete subclass therefore supplies all
 * principal creation and the fixed principals: the anonymous user, the all-authenticated-users
 * group, the all-user-groups principal and the XML access scripting user. The class keeps no state
 * besides a private constant.
 */
package com.ibm.wps.services.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.Service;

/**
 * Portal service base class for the ACPrincipalFactory contract.
 */
public abstract class ACPrincipalFactoryService extends Service implements ACPrincipalFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                          "5724-E76 and 5724-E77, " +
                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                          "US Government Users Restricted Rights - Use, duplication " +
                          "or disclosure restricted by GSA ADP Schedule Contract " +
                          "with IBM Corp.";

    public abstract ACPrincipal getXmlAccessScriptingUser( ObjectID userOID );

    public abstract ACPrincipal getAllUserGroups();

    public abstract ACPrincipal getAllAuthenticatedUserGroup();

    public abstract ACPrincipal getAnonymousUser();

    public abstract ACPrincipal createPrincipal( Principal pumaPrincipal );
    
    /**
     * Unlike the Principal overload, both object-ID overloads keep the checked
     * AuthorizationDataException, so callers must handle a failed resolution of the ID.
     */
    public abstract ACPrincipal createPrincipal( ObjectID objectID )
        throws AuthorizationDataException;
    
    public abstract ACPrincipal createPrincipal( String objectID, ResourceType type )
        throws AuthorizationDataException;
}
