package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * DependentProtectedResource interface, provides access to the DependentProtectedResource representation.
 *
 * A dependent protected resource has an object type, a parent, a delegation
 * parent and an external resource it stands for.
 */
public interface DependentProtectedResource extends ACResource {

    /**
     * Returns the object type of this resource.
     * @return objectType type of this resource
     */
    public ObjectType getObjectType();

    /**
     * Set the direct parent OID of this object
     * @param directParent the parent OID
     */
    public void setParentOID(ObjectID directParent);
    
    /**
     * Get the direct parent OID of this object
     * @return ParentOID 
     */
    public ObjectID getParentOID();

    /**
     * Set the delegation parent OID of this object
     * @param superiorParent the delegation parent OID
     */
    public void setDelegationParentOID(ObjectID superiorParent);
    
    /**
     * Get the delegation parent OID of this object
     * @return the delegation parent OID
     */
    public ObjectID getDelegationParentOID();

    /**
     * Set the externalOID of this object
     *
     * @param externalResourceID the external resource OID
     */
    public void setExternalOID( ObjectID externalResourceID);

     /**
     * Get the externalOID of this object
     *
     * @return ObjectID
     */
    public ObjectID getExternalOID();

    /**
     * Forcefully delete an Resource from the repository, regardless
     * of other dependencies.
     */
    public void forcedDelete() throws DataBackendException, ConcurrentModificationException;

}
