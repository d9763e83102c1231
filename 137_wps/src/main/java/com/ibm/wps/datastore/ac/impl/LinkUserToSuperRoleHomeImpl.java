/*
 * Acts as the factory and query front for user-to-superrole links. Each method checks its IDs,
 * casts them to ObjectIDImpl and hands them to the single shared LinkUserToSuperRolePersister,
 * which the constructor fetches once into the inherited persister field. The create methods only
 * build in-memory LinkUserToSuperRoleImpl objects bound to that persister. Nothing reaches the
 * data store until the resource is saved elsewhere, while the find and delete methods go straight
 * to the persister's queries.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ac.LinkUserToSuperRole;
import com.ibm.wps.datastore.ac.LinkUserToSuperRoleHome;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.impl.ResourceHomeImpl;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Implementation of the LinkUserToSuperRoleHome interface
 */
public class LinkUserToSuperRoleHomeImpl extends ResourceHomeImpl implements LinkUserToSuperRoleHome {

    /**
     * Creates the home
     */
    public LinkUserToSuperRoleHomeImpl() {
        // getPersister returns one lazily built singleton under synchronization, so every home
        // instance shares the same persister and mapping.
        persister = LinkUserToSuperRolePersister.getPersister();
    }

    /**
     * @see com.ibm.wps.datastore.ac.LinkUserToSuperRoleHome#create()
     */
    public LinkUserToSuperRole create() throws DataBackendException {
        // Both IDs start null here, so the caller must set the principal and superrole before the
        // link is stored; until then hashCode returns 0.
        LinkUserToSuperRole linkUser = new LinkUserToSuperRoleImpl((LinkUserToSuperRolePersister) persister);
        return linkUser;
    }

    /**
     * Creates a new link from a user to a superrole and returns the corresponding LinkUserToSuperRole resource; it is not yet saved
     * to the DataStore.
     * 
     * @param userID
     *            the principal ID
     * @param superRoleID
     *            the superrole ID
     * @return the new link resource from the user to the superrole
     */
    public LinkUserToSuperRole create(ObjectID userID, ObjectID superRoleID) throws DataBackendException {

        // Null IDs are rejected up front with IllegalArgumentException, while a non-null ID that
        // is not an ObjectIDImpl fails later with ClassCastException at the casts below.
        if (userID == null) {
            throw new IllegalArgumentException("principalID must not be null!");
        }
        if (superRoleID == null) {
            throw new IllegalArgumentException("superRoleID must not be null!");
        }

        LinkUserToSuperRoleImpl linkUserToSuperRole = new LinkUserToSuperRoleImpl((LinkUserToSuperRolePersister) persister);

        // The setters accept any ObjectID, but the casts here still force ObjectIDImpl, the type
        // the persister's find and delete methods take.
        linkUserToSuperRole.setPrincipalID((ObjectIDImpl) userID);
        linkUserToSuperRole.setSuperRoleID((ObjectIDImpl) superRoleID);

        return linkUserToSuperRole;
    }

    /**
     * @see com.ibm.wps.datastore.ac.LinkUserToSuperRoleHome#find(ObjectID, ObjectID)
     */
    public LinkUserToSuperRole find(ObjectID userID, ObjectID superRoleID) throws DataBackendException {
        if (userID == null) {
            throw new IllegalArgumentException("principalID must not be null");
        }
        if (superRoleID == null) {
            throw new IllegalArgumentException("superRoleID must not be null");
        }
        // The match uses only the principal OID and superrole OID columns, not the principal type
        // column.
        return ((LinkUserToSuperRolePersister) persister).find((ObjectIDImpl) userID, (ObjectIDImpl) superRoleID);
    }

    /**
     * @see com.ibm.wps.datastore.ac.LinkUserToSuperRoleHome#findByPrincipalOID(com.ibm.portal.ObjectID)
     */
    public List findByPrincipalOID(ObjectID userID) throws DataBackendException {
        if (userID == null) {
            throw new IllegalArgumentException("principalOID must not be null!");
        }
        // Returns every stored link whose USER_DESC_OID equals this principal's OID, one per
        // superrole it holds.
        return ((LinkUserToSuperRolePersister) persister).findByPrincipalID((ObjectIDImpl) userID);
    }

    /**
     * @see com.ibm.wps.datastore.ac.LinkUserToSuperRoleHome#findBySuperRoleOID(com.ibm.portal.ObjectID)
     */
    public List findBySuperRoleOID(ObjectID superRoleID) throws DataBackendException {
        if (superRoleID == null) {
            throw new IllegalArgumentException("superRoleID must not be null!");
        }
        return ((LinkUserToSuperRolePersister) persister).findBySuperRoleID((ObjectIDImpl) superRoleID);
    }

    /**
     * Delete instance-superRole.
     */
    public void delete(ObjectID destPrincpalOID, ObjectID superRoleOID) throws DataBackendException, ConcurrentModificationException {
        // The superrole is checked first, so when both IDs are null the superrole message is the
        // one thrown. The rows are then removed by the ID pair directly, with no resource loaded
        // first.
        if (superRoleOID == null) {
            throw new IllegalArgumentException("superRoleID must not be null");
        }
        if (destPrincpalOID == null) {
            throw new IllegalArgumentException("principalID must not be null");
        }
        ((LinkUserToSuperRolePersister) persister).deleteBySuperRoleAndPrincipal((ObjectIDImpl) destPrincpalOID, (ObjectIDImpl) superRoleOID);
    }

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";
}
