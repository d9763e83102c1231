/*
 * Abstract base that ties this package's segment configuration to the portlet-service interface of
 * the same simple name. It declares readers for the segment's identity, its adapter type, user
 * mapping and supported secret types. It also declares resource listing and the persistence calls
 * delete and store, each of which can fail with a backend or concurrent-modification error.
 */
package com.ibm.wps.services.credentialvault;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.portal.ObjectID;

import java.util.Iterator;

public abstract class VaultSegmentConfig implements com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig {

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public abstract int[] getSupportedSecretTypes();

    public abstract String getName();

    public abstract String getDescription();

    public abstract boolean isUserMapped();

    public abstract String getVaultAdapterType();
        
    public abstract ObjectID getObjectID();    
    
    /**
     * Both ID getters return com.ibm.portal.ObjectID. VaultSegment exposes only getObjectID.
     */
    public abstract com.ibm.portal.ObjectID getPortalObjectID();    
    
    public abstract Iterator listResources() throws DataBackendException;
    
    /**
     * The ConcurrentModificationException here is the one from com.ibm.wps.util, not java.util.
     */
    public abstract void delete() throws DataBackendException,
			ConcurrentModificationException;

    public abstract void store() throws DataBackendException,
			ConcurrentModificationException;

}
