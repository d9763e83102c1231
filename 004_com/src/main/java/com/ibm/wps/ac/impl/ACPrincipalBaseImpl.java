package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Abstract base implementation of ACPrincipal, extended for example by
 * {@link VirtualACPrincipal}.
 */
public abstract class ACPrincipalBaseImpl extends ACPrincipal {

    private static final String copyright = "Licensed Materials - Property of Examplesoft, " + "5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Name of this principal, or null if it has none.
     */
    protected String name;

    /**
     * ObjectID representing this principal.
     */
    protected ObjectID objectID;

    /**
     * Empty list for the different getXXX() methods.
     * 
     * @see ACPrincipal
     */
    protected static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList(0));

    // Constants
    static final String ANONYMOUS_USER_NAME = "anonymous portal user";
    /**
     * These names are passed by the virtual principal subclasses to the base constructor.
     */
    static final String ALL_AUTHENTICATED_USERS_NAME = "all authenticated portal users";
    static final String ALL_USER_GROUPS_NAME = "all portal user groups";
    static final String XML_ACCESS_SCRIPTING_USER_NAME = "xmlaccess scripting user";

    /**
     * Constructor.
     * 
     * @param ACPrincipalName
     */
    ACPrincipalBaseImpl(String ACPrincipalName) {
        this.name = ACPrincipalName;
    }

    /**
     * Constructor.
     */
    ACPrincipalBaseImpl() {
        // Leaves name null. Neither base constructor sets objectID, so subclasses must assign it
        // before getPrincipalType, equals or hashCode are used.
        this.name = null;
    }

    /**
     * Get the name of the ACPrincipal, or null if it does not have one.
     * 
     * @return the name of the ACPrincipal, or null if it does not have one.
     */
    public String getName() {
        return name;
    }

    /**
     * Get the type of the ACPrincipal.
     * 
     * @return The type of the ACPrincipal.
     */
    public ResourceType getPrincipalType() {
        // Throws a NullPointerException if a subclass has not assigned objectID.
        return objectID.getResourceType();
    }

    /**
     * Get the ObjectID of the ACPrincipal.
     * 
     * @return the ObjectID of the ACPrincipal.
     */
    public ObjectID getObjectID() {
        return objectID;
    }

    /**
     * Retrieve the named user and return its User object.
     * 
     * @param objectID
     *            the ObjectID of the user
     * @return the user
     * @throws AuthorizationDataException
     *             if there is a data access error.
     */
    UserDescriptor loadUser(ObjectID objectID) throws AuthorizationDataException {
        // Relies on the given ObjectID being a com.ibm.wps.util.ObjectID.
        try {
            // The cast throws a ClassCastException for any other ObjectID implementation. Backend
            // failures become an AuthorizationDataException carrying the ObjectID as message
            // argument.
            UserDescriptor newUD = UserDescriptor.find((com.ibm.wps.util.ObjectID) objectID);
            return newUD;
        } catch (DataBackendException e) {
            throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_CREATION_ERROR_1, new Object[] { objectID }, e);
        }

    }

    /**
     * Finds or creates a user or user group based on the name.
     * 
     * @param name
     * @param type
     *            (user or group type)
     * @return the user or user group descriptor
     * @throws AuthorizationDataException
     */
    UserDescriptor loadOrCreateUser(String name, ResourceType type) throws AuthorizationDataException {

        try {
            // Backend failures are wrapped with the name and type as message arguments.
            UserDescriptor newUD = UserDescriptor.findOrCreate(name, type);
            return newUD;
        } catch (DataBackendException e) {
            throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_CREATION_ERROR_2, new Object[] { name, type }, e);
        }

    }

    /**
     * Check for equality of this ACPrincipal and another.
     * 
     * @param anotherACPrincipal
     *            another ACPrincipal.
     * @return true if anotherACPrincipal.getObjectID() equals this.getObjectID().
     */
    public boolean equals(Object anotherACPrincipal) {

        if (anotherACPrincipal == null) {
            return false;
        }

        // Any object that is not an ACPrincipal gives false through the caught ClassCastException.
        ACPrincipal ACPrincipal;
        try {
            ACPrincipal = (ACPrincipal) anotherACPrincipal;
        } catch (ClassCastException e) {
            return false;
        }

        // Two principals are equal when their ObjectIDs are equal, whatever their class or name. A
        // null ObjectID on the other principal throws a NullPointerException.
        if (ACPrincipal.getObjectID().equals(this.objectID)) {
            return true;
        }

        return false;
    }

    /**
     * Sub-classes should override this method.
     * 
     * @return a Collection of the ACPrincipals of which this is a member.
     * @throws AuthorizationDataException
     *             if there is a data access error.
     */
    abstract Collection getGroups() throws AuthorizationDataException;

    /**
     * Sub-classes should override this method.
     * 
     * @return a Collection of the ACPrincipals of which this is a member.
     * @throws AuthorizationDataException
     *             if there is a data access error.
     */
    abstract Collection getNestedGroups() throws AuthorizationDataException;

    /**
     * Sub-classes should override this method.
     * 
     * @return a Collection of the ACPrincipals that are members of this group.
     * @throws AuthorizationDataException
     *             if there is a data access error.
     */
    abstract Collection getMembers() throws AuthorizationDataException;

    /**
     * Sub-classes should override this method.
     * 
     * @return a Collection of the ACPrincipals that are members of this group.
     * @throws AuthorizationDataException
     *             if there is a data access error.
     */
    abstract Collection getNestedMembers() throws AuthorizationDataException;

    /**
     * Returns all user groups (passed as a Collection for common return type).
     */
    protected Collection getAllUserGroupsCollection() {
        // A one-element, fixed-size list holding the all user groups principal, looked up again on
        // each call.
        return Arrays.asList(new ACPrincipal[] { ACManager.getAccessControl().getAllUserGroups() });
    }

    /**
     * Returns true is this principal represents the anonymous portal user.
     * 
     * @return true is this principal represents the anonymous portal user.
     */
    public boolean isAnonymous() {
        // The flags default to false; each virtual subclass overrides only the flag that describes
        // it.
        return false;
    }

    /**
     * Returns true is this principal represents the virtual user
     * "all authenticated portal users".
     * 
     * @return true is this principal represents the virtual user
     *         "all authenticated portal users".
     */
    public boolean isAllAuthenticated() {
        return false;
    }

    /**
     * Returns true is this principal represents the virtual xml access scripting user.
     * 
     * @return true is this principal represents the virtual user "xml access scripting user".
     */
    public boolean isXmlAccessScriptingUser() {
        return false;
    }

    /**
     * Returns true is this principal represents the group "all portal user groups".
     * 
     * @return true is this principal represents the group "all portal user groups".
     */
    public boolean isAllUserGroups() {
        return false;
    }

    /**
     * Check whether this ACPrincipal is one of the virtual ones.
     * 
     */
    public boolean isVirtualPrincipal() {
        return false;
    }

    public int hashCode() {
        // Consistent with equals, since both depend only on objectID.
        return objectID.hashCode();
    }

    public String toString() {

        // 32 is only the starting capacity; the buffer grows for longer names.
        StringBuffer buf = new StringBuffer(32);

        buf.append("Name: ");
        buf.append(this.name);
        buf.append(", OID:");
        buf.append(ObjectIDUtils.dump(this.objectID));

        return buf.toString();
    }

}
