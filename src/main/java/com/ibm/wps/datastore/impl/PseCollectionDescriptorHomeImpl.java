package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PseCollectionDescriptor;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PseCollectionDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * The home interface for pse collection descriptors.
 *
 */
public class PseCollectionDescriptorHomeImpl
       extends ResourceHomeImpl
       implements PseCollectionDescriptorInternalHome
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Creates a new home implementation.
     */
    public PseCollectionDescriptorHomeImpl(DomainDataStore dataStore)
    {
        super();
        // The inherited persister field is set here, and every cast to
        // PseCollectionDescriptorPersister below relies on it.
        this.persister = PseCollectionDescriptorPersister.getPersister();
    }

    /**
     * No argument checks are made here. The constructor accepts null or empty names, unlike
     * setHostName and setCollectionName.
     */
    public PseCollectionDescriptor create(String hostName, String collectionName, ObjectID securityReferenceID)
    {
        return new PseCollectionDescriptorImpl((PseCollectionDescriptorPersister)persister, hostName, collectionName, securityReferenceID);
    }

    /**
     * Returns a list of PseCollectionDescriptor for a given host name.
     *
     * @param hostName {@inheritDoc}
     * @return {@inheritDoc}
     * @throws DataBackendException {@inheritDoc}
     */
    public List findByHostName(String hostName) throws DataBackendException
    {
        // The host name is checked before any database access, so bad input fails with
        // IllegalArgumentException instead of reaching the query.
        if (hostName == null || hostName.length() == 0)
        {
            throw new IllegalArgumentException("hostName must not be null or empty String!");
        }

        return ((PseCollectionDescriptorPersister)persister).findByHostName(hostName);
    }

    /**
     * Returns a list host names for all PseCollectionDescriptor objects.
     *
     * @return a {@link List} of {@link String} objects containing all host names. Returns
     * an empty {@link List} if there no descriptors
     * @throws DataBackendException
     */
    public List getHostNames() throws DataBackendException
    {
        return ((PseCollectionDescriptorPersister)persister).getHostNames();
    }

    /**
     *
     * Returns a list of PseCollectionDescriptor that contain the given pattern.
     *
     * @return a List with PseCollectionDescriptors, containing an empty list if nothing found.
     * @throws DataBackendException
     */
    public List findByCollectionNameContains(String aPattern) throws DataBackendException
    {
        if (aPattern == null || aPattern.length() == 0)
        {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }

        // false selects a contains match; findByCollectionNameStartsWith passes true for a prefix
        // match.
        return ((PseCollectionDescriptorPersister)persister).findByCollectionNamePattern(aPattern, false);
    }

    /**
     *
     * Returns a list of PseCollectionDescriptor that starts with the given pattern.
     *
     * @return a List with PseCollectionDescriptors, containing an empty list if nothing found.
     * @throws DataBackendException
     */
    public List findByCollectionNameStartsWith(String aPattern) throws DataBackendException
    {
        if (aPattern == null || aPattern.length() == 0)
        {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }

        // true selects a prefix match; findByCollectionNameContains passes false for a contains
        // match.
        return ((PseCollectionDescriptorPersister)persister).findByCollectionNamePattern(aPattern, true);
    }

    /**
     * Returns a list of PseCollectionDescriptor that contains a PseCollectionDescriptor with
     * the given security reference ID. This will be related PSEs having the same security
     * configuration.
     *
     * @param securityID {@link ObjectID} the security reference ID; must not be <code>null</code>
     * @return a {@link List} of {@link Object} objects containing all relevant descriptors.
     * @throws DataBackendException
     */
    public List findBySecurityReferenceID(ObjectID securityID) throws DataBackendException
    {
        if (securityID == null)
        {
            throw new IllegalArgumentException("securityID must not be null!");
        }

        // The cast requires an ObjectIDImpl, and any other ObjectID implementation fails with
        // ClassCastException.
        return ((PseCollectionDescriptorPersister)persister).findBySecurityReferenceID((ObjectIDImpl)securityID);
    }

    /**
     * Returns whether there is a PseCollectionDescriptor for the given host name and
     * collection name.
     *
     * @param hostName String the host name; not <code>null</code> or empty
     * @param collectionName String the collection name; not <code>null</code> or empty
     * @return <code>true</code> if the PSE collection descriptor exists,
     * <code>false</code> otherwise.
     *
     * @throws DataBackendException
     */
    public boolean exists(String hostName, String collectionName) throws DataBackendException
    {
        // Both names are checked before the lookup, and the host name is checked first.
        if (hostName == null || hostName.length() == 0)
        {
            throw new IllegalArgumentException("hostName must not be null or empty String!");
        }
        if (collectionName == null || collectionName.length() == 0)
        {
            throw new IllegalArgumentException("collectionName must not be null or empty String!");
        }

        return ((PseCollectionDescriptorPersister)persister).exists(hostName, collectionName);
    }
}
