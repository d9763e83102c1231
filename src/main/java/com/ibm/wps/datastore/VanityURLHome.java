/*
 * Home for VanityURL records: it creates new ones and looks them up by path, by host, port and
 * path together, by target VP OID or by target page.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.projects.CrossProjectResourceDraftHome;
import com.ibm.wps.datastore.projects.ProjectAwareHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface VanityURLHome extends ResourceHome<VanityURL>, ProjectAwareHome, CrossProjectResourceDraftHome {

    /**
     * Creates a new VanityURL object.
     * 
     * @return A new VanityURL.
     */
    public VanityURL create();

    /**
     * Takes only the path, not host or port, unlike findByVanityURL; each finder returns a List,
     * so one query can yield several records.
     */
    public List<VanityURL> findByPath(String vanityPath)  throws DataBackendException;
    public List<VanityURL> findByVanityURL(String vanityHost, int vanityPort, String vanityPath) throws DataBackendException;
    public List<VanityURL> findByTargetVPOID(ObjectID vpOID) throws DataBackendException;
    public List<VanityURL> findByTargetPageOID(ObjectID pageOID) throws DataBackendException;
}
