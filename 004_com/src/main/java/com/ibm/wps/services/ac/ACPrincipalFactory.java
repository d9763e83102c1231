package com.ibm.wps.services.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.puma.Principal;

/**
 * Methods that build a principal from an object ID declare AuthorizationDataException. The
 * PUMA-principal overload and the getters for special principals declare no checked exception, so
 * their callers need no handler for it.
 */
public interface ACPrincipalFactory
{
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
                          "US Government Users Restricted Rights - Use, duplication " +
                          "or disclosure restricted by GSA ADP Schedule Contract " +
                          "with IBM Corp.";

    /**
     * Creates a principal from a portal object ID and a resource type.
     * @param objectID the object ID of the PUMA object that this principal expresses
     * @param type resource type this principal is to represent
     * @return new ACPrincipal object
     * @exception AuthorizationDataException error extracting portal resource information from
     *             objectID    
     */
    ACPrincipal createPrincipal(String objectID, ResourceType type) throws AuthorizationDataException;

    /**
     * Create an ACPrincipal given an ObjectID
     * @param objectID ObjectID
     * @return ACPrincipal
     * @exception AuthorizationDataException error exchanging ObjectID for PUMA user
     */
    ACPrincipal createPrincipal(ObjectID objectID) throws AuthorizationDataException;

    /**
     * Create an ACPrincipal from a PUMA Principal
     * @param pumaPrincipal principal to create ACPrincipal from
     * @return The principal
     */
    ACPrincipal createPrincipal( Principal pumaPrincipal );

    /**
     * returns the anonymous user
     * @return ACPrincipal
     **/
   ACPrincipal getAnonymousUser();

    /**
     * returns the principal for the group which consists of all authenticated users
     * @return ACPrincipal
     **/
    ACPrincipal getAllAuthenticatedUserGroup();

    /**
     * returns a meta-ACPrincipal which represents ALL user groups
     * @return ACPrincipal
     **/
    ACPrincipal getAllUserGroups();

    /**
     * returns the principal for the special user to handle xml access
     * @param userOID object ID of the user
     * @return ACPrincipal
     **/
    ACPrincipal getXmlAccessScriptingUser( ObjectID userOID );
}
