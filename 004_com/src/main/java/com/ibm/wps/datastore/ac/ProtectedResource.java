package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.BackendObject;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * A protected resource represents a hierarchical resource that the
 * portal uses to define and inherit permissions.
 * A protected resource can be associated with an external resource.
 * The role of a protected resource looks as follows:
 * <UL>
 * <LI>Provides some abstract name information, that is human readable.
 * <LI>Has an optional parent protected resource.
 * <LI>Provides the inheritance and propagation flags.
 * <LI>Has an optional owner resource.
 * </UL>
 */
public class ProtectedResource implements ProtectedResourceRO {
	
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The internal data object, that is the workhorse for this class.
     */
    private ProtectedResourceDO iProtectedResourceDO;

    /**
     * Creates a new instance of this class.
     */
    public ProtectedResource() {
        // A new data object starts with null external, parent and owner OIDs, a null name, zero
        // flags and both booleans false. Nothing reaches the backend until store() is called.
        iProtectedResourceDO = new ProtectedResourceDO();
    }

    /**
     * Creates a new instance of this class from a given data object. This
     * is used internally by this class to create instances based on
     * data objects that are returned from the persister.
     * @param aProtectedResourceDO The data object to use for initialization.
     * Must not be null.
     * @throws IllegalArgumentException If the given data object is null.
     */
    private ProtectedResource(ProtectedResourceDO aProtectedResourceDO) {
        // Every wrapper must hold a data object because each accessor dereferences it without a
        // check. convertFindAll also relies on this check to reject null list entries.
        if (aProtectedResourceDO == null) {
            throw new IllegalArgumentException("ProtectedResourceDO must not be null!");
        }

        iProtectedResourceDO = aProtectedResourceDO;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceBaseRO#getObjectID()
     */
    public ObjectID getObjectID() {
        return iProtectedResourceDO.objectID;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceRO#getLastModified()
     */
    public Date getLastModified() {
        return BackendObject.getDate(iProtectedResourceDO.lastModified);
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceRO#getCreated()
     */
    public Date getCreated() {
        return BackendObject.getDate(iProtectedResourceDO.created);
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceBaseRO#getResourceType()
     */
    public ResourceType getResourceType() {
        // The resource type is not kept in its own field; it is taken from the external OID.
        // Calling this while the external OID is null throws a NullPointerException.
        return iProtectedResourceDO.externalOID.getResourceType();
    }

    /**
     * Sets the name of this resource.
     * @param name The name to set.
     */
    public void setName(String name) {
        // Setters write straight into the wrapped data object without validation. Changes stay in
        // memory until store() writes them.
        iProtectedResourceDO.name = name;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceRO#getName()
     */
    public String getName() {
        return iProtectedResourceDO.name;
    }

    /**
     * Sets the parent of this protected resource.
     * @param parentOID The parent oid to set. Can be null if this resource
     * is a root resource.
     */
    public void setParentOID(ObjectID parentOID) {
        iProtectedResourceDO.parentOID = parentOID;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceBaseRO#getParentOID()
     */
    public ObjectID getParentOID() {
        return iProtectedResourceDO.parentOID;
    }

    /**
     * Sets the owner of this protected resource.
     * @param ownerOID The owner's oid to set. Can be null if there
     * is no owner for this protected resource.
     */
    public void setOwnerOID(ObjectID ownerOID) {
        iProtectedResourceDO.ownerOID = ownerOID;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceRO#getOwnerOID()
     */
    public ObjectID getOwnerOID() {
        return iProtectedResourceDO.ownerOID;
    }

    /**
     * Sets the object ID of the external resource, that is associated
     * with this protected resource. This is used for reverse mapping
     * from resource to protected resources.
     * @param externalOID The external resource's object ID to set.
     */
    public void setExternalOID(ObjectID externalOID) {
        // The persister stores this OID in two columns, resource type and object ID.
        // findByExternalResource matches on both, so the type carried by this OID is part of the
        // reverse lookup key.
        iProtectedResourceDO.externalOID = externalOID;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceBaseRO#getExternalOID()
     */
    public ObjectID getExternalOID() {
        return iProtectedResourceDO.externalOID;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceRO#getInheritanceFlags()
     */
    public int getInheritanceFlags() {
        return iProtectedResourceDO.inheritanceFlags;
    }

    /**
     * Sets the inheritance flags of this protected resource.
     * @param flags The inheritance flags to set.
     */
    public void setInheritanceFlags(int flags) {
        // Flags are plain ints with no range or bit check, and any value is written as given.
        iProtectedResourceDO.inheritanceFlags = flags;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceRO#getPropagationFlags()
     */
    public int getPropagationFlags() {
        return iProtectedResourceDO.propagationFlags;
    }

    /**
     * Sets the propagation flags of this protected resource.
     * @param flags The propagation flags to set.
     */
    public void setPropagationFlags(int flags) {
        iProtectedResourceDO.propagationFlags = flags;
    }

    /**
     * @see com.ibm.wps.datastore.ac.ProtectedResourceRO#isExternalized()
     */
    public boolean isExternalized() {
        return iProtectedResourceDO.externalized;
    }

    /**
     * Sets the flag that marks this protected resource as externalized.
     * @param externalized True if this resource is externalized.
     */
    public void setExternalized(boolean externalized) {
        iProtectedResourceDO.externalized = externalized;
    }

    /**
     * Determines if this protected resource is private.
     * @return true if this protected resource is private.
     */
    public boolean isPrivate() {
        return iProtectedResourceDO.isPrivate;
    }

    /**
     * Sets the flag that marks this protected resource as private.
     * @param isPrivate True if this protected resource is private.
     */
    public void setPrivate(boolean isPrivate) {
        iProtectedResourceDO.isPrivate = isPrivate;
    }

    /**
     * Stores the content of this resource in the data backend.
     * @throws DataBackendException If the data backend signals any problems while
     * storing the protected resource.
     * @throws ConcurrentModificationException If the protected resource was
     * modified concurrently.
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        // Writes all setter changes made since creation or loading in one call to the persister.
        ProtectedResourcePersister.INSTANCE.store(iProtectedResourceDO);
    }

    /**
     * Deletes the protected resource represented by this instance.
     * @throws DataBackendException If the data backend signals any problems while
     * deleting the protected resource.
     * @throws ConcurrentModificationException If the protected resource was
     * modified concurrently.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        // The row is located by the persister's delete condition. For one DBMS value that
        // condition reaches over the parent hierarchy.
        ProtectedResourcePersister.INSTANCE.delete(iProtectedResourceDO);
    }

    /**
     * Wraps the given data object as a protected resource.
     * @param dataObject The data object to wrap as a protected resource.
     * @return A protected resource instance initialized with the given
     * data object, or null if the given object is null.
     */
    private static ProtectedResource convertFind(ProtectedResourceDO dataObject) {
        // A null from the persister means "not found" and stays null instead of being wrapped, so
        // find and findByExternalResource return null rather than an empty wrapper.
        ProtectedResource result;

        if (dataObject == null) {
            result = null;
        } else {
            result = new ProtectedResource(dataObject);
        }

        return result;
    }

    /**
     * Converts the given list to an array of protected resources.
     * @param list A list of data objects to wrap as protected resources.
     * @return An array of protected resources. The array is empty,
     * if the given list is null or empty.
     */
    private static ProtectedResource[] convertFindAll(List list) {
        ProtectedResource[] result;

        // Null and empty lists both give a zero-length array, so the array-returning finders never
        // return null.
        if (list == null || list.size() == 0) {
            result = new ProtectedResource[0];
        } else {
            // The array length equals the list size. For example, a list of three data objects
            // gives three wrappers in the list's iteration order.
            result = new ProtectedResource[list.size()];

            int index = 0;
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                // Each element must be a ProtectedResourceDO, or the cast throws
                // ClassCastException. A null element makes the private constructor throw
                // IllegalArgumentException.
                result[index++] =
                    new ProtectedResource((ProtectedResourceDO) iterator.next());
            }
        }

        return result;
    }

    /**
     * Loads the protected resource with the given oid from the data backend.
     * @param oid The oid of the protected resource to load.
     * @return The protected resource represented by the given oid, or
     * null, if no such protected resource exists.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resource.
     */
    public static ProtectedResource find(ObjectID oid) throws DataBackendException {
        // A null result means no row exists for this OID, and it is passed through as null.
        return convertFind(ProtectedResourcePersister.INSTANCE.find(oid));
    }

    /**
     * Loads all protected resources with the given oids from the data backend.
     * @param oIDs The oids of the protected resources to load.
     * @return A possibly empty array of protected resources.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] find(ObjectID[] oIDs) throws DataBackendException {
        return convertFindAll(ProtectedResourcePersister.INSTANCE.find(oIDs));
    }

    /**
     * Loads all protected resources from the data backend.
     * @return A possibly empty array of protected resources.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] findAll() throws DataBackendException {
        List list = ProtectedResourcePersister.INSTANCE.findAll();

        return convertFindAll(list);
    }

    /**
     * Loads all protected resources by name.
     * @param name The name of the protected resources to load.
     * @return A possibly empty array of protected resources.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] findAll(String name) throws DataBackendException {
        List list =
            ProtectedResourcePersister.INSTANCE.findAllByName(name);

        return convertFindAll(list);
    }

    /**
     * Loads the protected resource that represents the given resource
     * from the data backend. This provides reverse mapping from resource
     * to protected resource.
     * @param externalResourceID The external resource's Object ID to load
     * the protected resource for. Must not be null.
     * @return The protected resource for the given resource type and Object ID,
     * or null, if no such protected resource exists.
     * @throws IllegalArgumentException If the externalResourceID is null.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resource.
     */
    public static ProtectedResource findByExternalResource(ObjectID externalResourceID) throws DataBackendException {
        // The lookup needs both the resource type and the object ID of the external resource, so a
        // null argument is rejected before any query is built.
        if (externalResourceID == null) {
            throw new IllegalArgumentException("resourceHandle must not be null");
        }

        // The persister matches RES_TYPE and EXTERNAL_OID together and reads a single object.
        return convertFind(ProtectedResourcePersister.INSTANCE.findByExternalResource(externalResourceID));
    }

    /**
     * Loads all protected resources for the given resource type from the
     * data backend.
     * @param resourceType The resource type to load all protected resources for.
     * @return A possibly empty array of protected resources.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] findAllByResourceType(ResourceType resourceType) throws DataBackendException {
        return convertFindAll(ProtectedResourcePersister.INSTANCE.findAllByResourceType(resourceType));
    }

    /**
     * Loads all protected resources from the data backend, that have one of the
     * given oids as their parent object id.
     * @param parentOIDs An array of OIDs to load the protected resources for.
     * @return A possibly empty array of protected resources, that have the
     * given oids as their parent objects.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] findAllByParentOIDs(ObjectID[] parentOIDs) throws DataBackendException {
        return convertFindAll(ProtectedResourcePersister.INSTANCE.findAllByParentOIDs(parentOIDs));
    }

    /**
     * Loads all shared (non-private) protected resources from the data backend,
     * that have one of the given oids as their parent object ID.
     * @param parentOIDs An array of OIDs to load the protected resources for.
     * @return A possibly empty array of protected resources, that are shared and
     * have one of the given oids as their parent objects.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] findAllSharedByParentOIDs(ObjectID[] parentOIDs) throws DataBackendException {
        // Unlike findAllByParentOIDs, this leaves out children whose private flag is set.
        return convertFindAll(ProtectedResourcePersister.INSTANCE.findAllSharedByParentOIDs(parentOIDs));
    }

    /**
     * Loads all protected resources from the data backend, that have the given
     * object as their owner.
     * @param ownerOID The owner's object id to load all protected resources
     * for.
     * @param resourceType The resource type of the protected resources to load.
     * @return A possibly empty array of protected resources, that have the
     * given object as their owner.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] findAllByOwner(ObjectID ownerOID, ResourceType resourceType) throws DataBackendException {
        // Filters on both owner OID and resource type. The one-argument overload below matches on
        // the owner alone.
        return convertFindAll(ProtectedResourcePersister.INSTANCE.findAllByOwner(ownerOID, resourceType));
    }

    /**
     * Loads all protected resources from the data backend, that have the given
     * object as their owner.
     * @param ownerOID The owner's object id to load all protected resources
     * for.
     * @return A possibly empty array of protected resources, that have the
     * given object as their owner.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] findAllByOwner(ObjectID ownerOID) throws DataBackendException {
        return convertFindAll(ProtectedResourcePersister.INSTANCE.findAllByOwner(ownerOID));
    }

    /**
     * Loads all externalized protected resources from the data backend, that have
     * one of the given oids as their object id.
     * @param oids An array of object IDs of protected resources.
     * @return An array of protected resources, that have one of the given oids
     * and that are marked as externalized.
     * @throws DataBackendException If the data backend signals any problems
     * retrieving the protected resources.
     */
    public static ProtectedResource[] findAllExternalByOIDs(ObjectID[] oids) throws DataBackendException {
        // Only rows among the given OIDs that are marked externalized come back, so the result can
        // be shorter than the input array.
        return convertFindAll(ProtectedResourcePersister.INSTANCE.findAllExternalByOIDs(oids));
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Delegates to the data object, whose output lists each field on its own tab-indented
        // line.
        return iProtectedResourceDO.toString();
    }

    /**
     * Determines whether this instance and the given object are equal. The given
     * object is equal if it is another instance of this class and if its data
     * object equals the data object of this instance.
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        // Also returns false for null, since instanceof is false for null.
        if (!(obj instanceof ProtectedResource)) {
            return false;
        }

        // Equality is decided by the wrapped data objects, which ProtectedResourceDO.equals
        // compares field by field. Two wrappers loaded separately for the same unchanged row
        // therefore compare equal.
        return DataObject.equal(iProtectedResourceDO, ((ProtectedResource) obj).iProtectedResourceDO);
    }

    /**
     * Returns a hash code based on the object ID of the wrapped data object,
     * which is one of the fields compared by equals.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        ObjectID oid = iProtectedResourceDO.objectID;
        return (oid == null) ? 0 : oid.hashCode();
    }
}
