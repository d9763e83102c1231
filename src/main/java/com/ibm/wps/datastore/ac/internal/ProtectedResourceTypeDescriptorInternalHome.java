/*
 * Adds three list queries, each keyed by an ObjectID, to the ProtectedResourceTypeDescriptorHome
 * and find-all contracts for ProtectedResourceTypeDescriptor. Each query returns a list of
 * descriptors and declares DataBackendException.
 */
package com.ibm.wps.datastore.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptor;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface ProtectedResourceTypeDescriptorInternalHome extends ProtectedResourceTypeDescriptorHome, FindAllInternalHome<ProtectedResourceTypeDescriptor> {
    /**
     * Has the same signature as findAllDependant, so the two differ only in which descriptors the
     * implementation selects.
     */
    public List<ProtectedResourceTypeDescriptor> findAllInheriting(ObjectID scap) throws DataBackendException;

    /**
     * For a ProtectedResourceTypeDescriptor the returned list contains the ProtectedResourceTypeDescriptor's that depend on it.
     */
    public List<ProtectedResourceTypeDescriptor> findAllDependant(ObjectID scap) throws DataBackendException;

    public List<ProtectedResourceTypeDescriptor> findAllByApplicability(ObjectID componentID) throws DataBackendException;
}
