package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.Principal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.internal.ACPumaPrincipal;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.groupmanagement.PACGroupManagement;
import com.ibm.wps.services.puma.Puma;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This is the class that represents any Principal that is managed by
 * Puma. This can be either a user or a group.
 */
public final class ACPrincipalPumaImpl extends ACPrincipalBaseImpl implements ACPumaPrincipal {

    private static Logger logger = LogManager.getLogManager().getLogger(ACPrincipalPumaImpl.class);

    private static Collection EMTY_COLLECTION = new ArrayList();

    /** Puma principal object */
    private Principal principal;

    /** hash code for this object */
    private int hashVal;

    /**
     * Constructor for a principal wrapping the given Puma principal.
     *
     * @param principal the Puma principal, which must have an ObjectID
     */
    ACPrincipalPumaImpl (Principal principal) {
        // principal must be non-null; it is dereferenced before any check.
        super(principal.getId());
        this.principal = principal;
        this.objectID = principal.getObjectID();
        // hashVal is computed from objectID, so a principal without an ObjectID is rejected here
        // rather than failing later.
        if (this.objectID == null) {
            throw new IllegalArgumentException("The specified Puma Principal does not have an ObjectID");
        }
        // The hash is fixed at construction from the object ID and never recomputed.
        hashVal = this.objectID.hashCode();
    }

    /**
     * Constructor for creation a principal by name and type
     *
     * @param uniqueName
     * @param principalType
     * @exception AuthorizationDataException
     */
    ACPrincipalPumaImpl (String uniqueName, ResourceType principalType) throws AuthorizationDataException {

        // Must run first: name and objectID are both read from the Puma principal it stores. An
        // unknown member throws PrincipalNotFoundException.
        retrievePrincipal(uniqueName, principalType);
        this.name = principal.getId();
        this.objectID = principal.getObjectID();
        hashVal = this.objectID.hashCode();
    }

	/**
	 * Every Principal is linked to a descriptor in the database. We load the
	 * PrincipalDescriptor from the database when we do not have the associated
	 * Puma Principal object.
	 * 
	 * @param principalID
	 *            th id of the principal to be loaded from the database
	 */
	ACPrincipalPumaImpl(ObjectID principalID) throws AuthorizationDataException, PrincipalNotFoundException {

		// Only the descriptor is loaded here. The Puma principal stays null until getPumaPrincipal
		// is first called.
		PrincipalDescriptor user = loadPrincipal(principalID);
		if (user == null) {
			throw new PrincipalNotFoundException(AccessControlMessages.PRINCIPAL_NOT_FOUND_EXCEPTION_0);
		}
		name = user.getName();
		// The ID is taken from the argument, not from the descriptor.
		objectID = principalID;
		hashVal = objectID.hashCode();
	}


    /**
     * @return the Puma user or group object, retrieved on first use.
     */
    public Principal getPumaPrincipal() throws AuthorizationDataException {
        // Lazy lookup: the resource type of objectID chooses between the user and group search.
        if (principal == null) {
            retrievePrincipal(name, objectID.getResourceType());
        }
        return principal;
    }

	public Collection getNestedGroups() throws AuthorizationDataException {
		return PACGroupManagement.getNestedGroups(this);
	}

	 public Collection getGroups() throws AuthorizationDataException {
		 return PACGroupManagement.getGroups(this);
	 }

    /**
     * Looks up the Puma user or group with the given id.
     *
     * @param name
     * @param type
     * @exception AuthorizationDataException
     * @exception PrincipalNotFoundException
     */
    private void retrievePrincipal(String name, ResourceType type) throws AuthorizationDataException {
        try {
            // Any type other than USER, including null, is looked up as a group.
            if (type == ResourceType.USER) {
                principal = Puma.findUserById(name);
            } else {
                principal = Puma.findGroupById(name);
            }
            return;
        } catch (MemberNotFoundException e) {
            throw new PrincipalNotFoundException(AccessControlMessages.NO_PRINCIPAL_FOUND_ERROR_1, new Object[] { name }, e);
        } catch (WpsException e) {
            throw new AuthorizationDataException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e);
        }
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A <code>String</code> representation of the object.
     */
    public String toString() {
        StringBuffer res = new StringBuffer(64);
        res.append(super.toString());
		res.append("puma.Principal: ");
		// principal is still null for an instance built from an ID whose Puma principal was never
		// retrieved.
		if (principal != null) {
		    res.append(principal);
		} else {
		    res.append("NA");
		}
		return res.toString();
    }

    /**
     * Depends only on the object ID, so instances for the same ID hash alike whichever constructor
     * built them.
     */
    public int hashCode() {
        return hashVal;
    }
}
