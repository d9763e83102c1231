package com.ibm.wps.services.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;

import java.util.List;

/**
 * The ACPrincipalFactory is the factory that should be used to convert an object
 * representing a user, group or resource in a Portal or Portal object (the
 * active domain) into an ACPrincipal usable for Access Control interactions.
 * 
 */
public interface ACPrincipalFactory
{
    /**
     * Interface fields are implicitly public static final, so this constant is inherited by
     * AccessControl and by every implementer. AccessControl extends this interface, so all methods
     * below are also part of its contract.
     */
    final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Returns an ACPrincipal for the oid pointing to a Portal object (user,
     * group, or virtual resource etc.)
     * 
     * @param objectID
     *            the ObjectID object representing the Portal object that the
     *            returned ACPrincipal will represent
     * @return the ACPrincipal representing the designated Portal object
     */
    public ACPrincipal createPrincipal(ObjectID objectID) throws AuthorizationDataException;

    /**
     * Returns an ACPrincipal for the indicated Identifiable Object.
     * 
     * @param identifiable
     *            the object that the ACPrincipal will represent
     * @return the ACPrincipal representing the given Identifiable. This
     *         identifiable must be a Portal object (user, group, or virtual
     *         resource).
     */
    public ACPrincipal createPrincipal(Identifiable identifiable) throws AuthorizationDataException;

    /**
     * Get ACPrincipal that identifies the hidden xmlAccess and xmlScripting
     * users.
     * 
     * @param userType
     *            identifies the xmlAccess or the xmlScripting user
     * @return ACPrincipal representing the hidden user
     */
    public ACPrincipal getXmlAccessScriptingUser(ObjectID userType);

    /**
     * Get reference to all known ACPrincipals that represent some kind of
     * special group: anonymous - represents all unauthenticated users, all users
     * - represents all users
     */
    public List<ACPrincipal> getVirtualPrincipals();

    /**
     * Tells whether the given principal is one of the special groups, such as those listed by
     * getVirtualPrincipals, rather than a concrete user or group. This is not declared to throw
     * AuthorizationDataException, unlike the createPrincipal overloads that resolve by id,
     * identifiable or name.
     */
    public boolean isVirtualPrincipal(ACPrincipal principal);

    /**
     * Creates an ACPrincipal from an existing Puma Principal.
     * 
     * @param principal
     *            the principal to be converted into an ACPrincipal
     * @return the ACPrincipal instance that represents the given Puma Principal
     */
    public ACPrincipal createPrincipal(Principal principal);

    /**
     * Creates an ACPrincipal for a Puma User with the given name.
     * 
     * @param name
     *            the user name
     * @param objectType
     *            the object type of the principal
     * @return An ACPrincipal that will identify the user by name if it exists.
     */
    public ACPrincipal createPrincipal(String name, ObjectType objectType) throws AuthorizationDataException;

    /**
     * Get an ACPrincipal representing the user for whom no credentials have
     * been supplied.
     * 
     * @return The built-in anonymous user.
     */
    public ACPrincipal getAnonymousUser();

    /**
     * Get the Portal all authenticated users virtual resource
     */
    public ACPrincipal getAllAuthenticatedUserGroup();

    /**
     * Get reference to the 'all users' virtual user group.
     */
    public ACPrincipal getAllUserGroups();

    /**
     * Get reference to the 'all external users virtual group'.
     */
    public ACPrincipal getAllExternalUserGroup();

    /**
     * Get reference to the 'all internal users virtual group'.
     */
    public ACPrincipal getAllInternalUserGroup();

}
