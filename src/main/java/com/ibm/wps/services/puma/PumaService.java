/*
 * Abstract base for the service that Puma's static methods call: it extends Service, implements
 * RealmAwareUserManagement and UserManagement, and declares as abstract the manager accessors, the
 * special-user lookups, the invalid-member searches, the DN and ObjectID mapping, deregistration
 * and the WMM-to-OID mapping change. A concrete subclass supplies these; besides the constructor,
 * the only body here is getOldUser, a plain cast.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.Writer;
import java.util.Hashtable;
import java.util.List;

import javax.ejb.SessionContext;

public abstract class PumaService extends Service implements RealmAwareUserManagement,
                                                             UserManagement
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " +
        "5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * JavaBean notation constructor
     */
    public PumaService() {
        super();
    }

    /**
     * Puma.userManagerInstance and groupManagerInstance return these results directly, so whether
     * a manager is shared or new per call is up to the implementation.
     */
    public abstract UserManager userManagerInstance();

    public abstract GroupManager groupManagerInstance();

    public abstract User getXMLAccessScriptingUser()
    throws  DataBackendException;

    public abstract User getAnonymousUser()
    throws  DataBackendException;

    /** The older PUMA user type of a user of the public user management API (the portal's users are both, as in Puma.getOldUser). */
    public com.ibm.wps.puma.User getOldUser(com.ibm.portal.um.User aUser) {
        // An object that is not a com.ibm.wps.puma.User makes this throw ClassCastException; null
        // comes back as null.
        return (com.ibm.wps.puma.User) aUser;
    }
    
    public abstract List findInvalidGroups()
    throws  MemberNotFoundException,
    InvalidMemberIdException,
    SchemaViolationException,
    DataBackendException;

    public abstract List findInvalidUsers()
    throws  MemberNotFoundException,
            InvalidMemberIdException,
            SchemaViolationException,
            DataBackendException;
    
    /**
     * Puma passes the DN and ResourceType through unchanged, so implementations see exactly the
     * caller's values.
     */
    public abstract ObjectID getObjectIDForPrincipalDN(String principalDN, ResourceType resourceType)
    throws DataBackendException;

    public abstract String getPrincipalDNForObjectID(ObjectID anID)
    throws DataBackendException;
    
    public abstract void deregisterPrincipal(ObjectID anID)
    throws DataBackendException, ConcurrentModificationException;

    public abstract void changeMappingOfWMMToOid(Writer aWriter)
      throws DataBackendException;


    private static Hashtable env = null;

    private SessionContext mySessionCtx = null;

}
