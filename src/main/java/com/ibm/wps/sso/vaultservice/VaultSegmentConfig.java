package com.ibm.wps.sso.vaultservice;

import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;

/**
 * Holds the persistent settings of one vault segment. store() writes changes to the backend and
 * delete() removes the segment, and both report backend failures and concurrent changes as checked
 * exceptions.
 */
public abstract class VaultSegmentConfig implements com.ibm.wps.portletservice.credentialvault.VaultSegmentConfig {
    /** Copyright */
    private static final String COPYRIGHT =
          "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";



    // ---- Methods to get vault configuration properties ----

    public abstract String getName();


    public abstract String getDescription();


    public abstract boolean isUserMapped();


    public abstract String getVaultAdapterType();


    public abstract ObjectID getObjectID();


    /**
     * In the shown implementation this is answered by the segment's adapter rather than by stored
     * data.
     */
    public abstract int[] getSupportedSecretTypes();


    // ---- Methods to access and change secret resources ----

    public abstract Iterator listResources()
        throws DataBackendException;

    // ---- Methods to modify credential config's ----

    /** Delete the vault from persistent storage */
    public abstract void delete()
        throws DataBackendException, ConcurrentModificationException;


    /** Store changes in persistent storage */
    public abstract void store()
        throws DataBackendException, ConcurrentModificationException;


} //  end class VaultSegmentConfig
