/*
 * Resolves virtual resources between internal names and ObjectIDs by delegating each lookup to the
 * PAC environment returned by AccessControlDataManagement.getPACEnvironment(). The domain-taking
 * overloads ignore the domain and either call the domain-free variant or perform the same lookup.
 * The list of virtual resources is a live view: each call to its iterator fetches the environment
 * again and iterates over its current collection.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.services.ac.VirtualResources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VirtualResourcesImpl extends PersistenceManager implements VirtualResources
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Map NAME_OID_MAP = new HashMap(128);

    /* (non-JavaDoc)
     * @see com.ibm.wps.services.ac.VirtualResources#getVirtualResourceOID(com.ibm.wps.services.ac.VirtualResources.Key)
     */
    public ObjectID getVirtualResourceOID(Key key)
    {
        // The key names the virtual resource; the PAC environment maps the name to its ObjectID.
        return AccessControlDataManagement.getPACEnvironment().getVirtualResourceOIDByName(key.getName());
    }

    /**
     * One PAC environment serves every domain, so the domain does not change the result.
     */
    public ObjectID getVirtualResourceOID(DatabaseDomain domain, Key key)
    {
        return getVirtualResourceOID(key);
    }

    /**
     * The domain is ignored; this is the same lookup as getVirtualResourceOID(String), but without
     * declaring AuthorizationDataException.
     */
    public ObjectID getVirtualResourceOID(DatabaseDomain domain, String internalName)
    {
        return AccessControlDataManagement.getPACEnvironment().getVirtualResourceOIDByName(internalName);
    }

    /**
     * The domain is ignored.
     */
    public ListModel getVirtualResourceOIDs(DatabaseDomain domain)
    {
        return getVirtualResourceOIDs();
    }

    /* (non-JavaDoc)
     * @see com.ibm.wps.services.ac.VirtualResources#getVirtualResourceInternalName(com.ibm.portal.ObjectID)
     */
    public String getVirtualResourceInternalName(ObjectID virtualResourceID) throws AuthorizationDataException
    {
        return AccessControlDataManagement.getPACEnvironment().getVirtualResourceInternalName(virtualResourceID);
    }

    /* (non-JavaDoc)
     * @see com.ibm.wps.services.ac.VirtualResources#getVirtualResourceOID(java.lang.String)
     */
    public ObjectID getVirtualResourceOID(String internalName) throws AuthorizationDataException
    {
        return AccessControlDataManagement.getPACEnvironment().getVirtualResourceOIDByName(internalName);
    }

    /* (non-JavaDoc)
     * @see com.ibm.wps.services.ac.VirtualResources#getVirtualResourceOIDs()
     */
    public ListModel getVirtualResourceOIDs()
    {
        // A fresh list object is returned per call; it holds no snapshot of the resources.
        return new VirtualResourceList();
    }

    /**
     * Lists the virtual resources known to the PAC environment.
     */
    private class VirtualResourceList implements ListModel
    {

        /* (non-JavaDoc)
         * @see com.ibm.portal.ListModel#iterator()
         */
        public Iterator iterator()
        {
            // The environment is looked up again on every iteration, so the result reflects its
            // state at that moment.
            return AccessControlDataManagement.getPACEnvironment().getVirtualResources().iterator();
        }
    }

}
