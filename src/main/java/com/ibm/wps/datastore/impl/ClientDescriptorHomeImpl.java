/*
 * Home for client descriptors that delegates every query and creation to the
 * ClientDescriptorPersister singleton. User agent lookup scans the ordinal-ordered list from the
 * persister and returns the first descriptor whose pattern matches.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.ClientDescriptor;
import com.ibm.wps.datastore.internal.ClientDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

import java.util.Iterator;
import java.util.List;

public class ClientDescriptorHomeImpl extends ResourceHomeImpl<ClientDescriptor> implements ClientDescriptorInternalHome
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public ClientDescriptorHomeImpl(DomainDataStore dataStore)
	{
		// Every home shares the single persister returned by getPersister.
		this.persister = ClientDescriptorPersister.getPersister();
	}

    public List findAllOrdered() throws DataBackendException
    {
        return ((ClientDescriptorPersister) persister).findAllOrdered();
    }

    /**
     * Returns the first match in descending ordinal order, or null for a null agent or no match.
     * For example, if descriptors with ordinals 5 and 2 both match, the one with ordinal 5 wins.
     */
    public ClientDescriptor findByUserAgent(String aUserAgent) throws DataBackendException
    {
        if (aUserAgent == null)
        {
            return null;
        }
        List allClients = this.findAllOrdered();
        Iterator it = allClients.iterator();
        while (it.hasNext())
        {
            ClientDescriptor cd = (ClientDescriptor) it.next();
            if (cd.matchUserAgentPattern(aUserAgent))
            {
                return cd;
            }
        }
        return null;
    }

	public int getMaxOrdinal()
			throws DataBackendException
	{
		// Returns 0 when no descriptors are stored.
		return ((ClientDescriptorPersister)persister).findMaxOrdinal();
	}

	public ClientDescriptor create()
	{
		// The new descriptor is not stored yet; it is only bound to the persister.
		return new ClientDescriptorImpl((ClientDescriptorPersister)persister);
	}
}
