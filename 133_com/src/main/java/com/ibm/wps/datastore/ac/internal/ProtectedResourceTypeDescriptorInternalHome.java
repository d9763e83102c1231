package com.ibm.wps.datastore.ac.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ac.ProtectedResourceTypeDescriptorHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Internal home with three finders, each keyed by a protected resource type OID. Their element
 * types differ: findAllInheriting and findAllByApplicability return
 * ProtectedResourceTypeDescriptor objects, while findAllDependant returns ProtectedResourceType
 * objects.
 */
public interface ProtectedResourceTypeDescriptorInternalHome extends ProtectedResourceTypeDescriptorHome, FindAllInternalHome {

    /**
     * Locate all protected resource type descriptors which are inheriting from a specified
     * protected resource type descriptor
     * 
     * @param protectedResourceTypeOID the protected resource type identifier.
     * @return A <code>List</code> of inheriting <code>ProtectedResourceTypeDescriptor</code> objects
     * @throws DataBackendException
     */
    public List findAllInheriting(com.ibm.portal.ObjectID protectedResourceTypeOID) throws DataBackendException;

    /**
     * Locate the dependent protected resource type descriptors
     * 
     * @param protectedResourceTypeOID the protected resource type identifier.
     * @return A <code>List</code> of <code>ProtectedResourceType</code> objects.
     * @throws DataBackendException
     * 
     */
    public List findAllDependant(com.ibm.portal.ObjectID protectedResourceTypeOID) throws DataBackendException;

    /**
     * Locate the applicable protected resource type descriptors
     * 
     * @param protectedResourceTypeOID the protected resource type identifier.
     * @return A <code>List</code> of <code>ProtectedResourceTypeDescriptor</code> objects.
     * @throws DataBackendException
     */
    public List findAllByApplicability(com.ibm.portal.ObjectID protectedResourceTypeOID) throws DataBackendException;

}
