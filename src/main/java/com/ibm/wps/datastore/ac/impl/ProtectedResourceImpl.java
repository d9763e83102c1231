/*
 * Holds the access-control data of one protected resource: its external resource, parent, owner,
 * inheritance and propagation flags, externalized and private flags, and name.
 * ProtectedResourcePersister's mapping fills these fields from PROT_RES rows and writes them back.
 * The resource type and object type are both taken from the external OID, so that OID must be set
 * before either is read. Deleting is passed to the persister, and equals compares the inherited
 * state plus every persisted field.
 */
package com.ibm.wps.datastore.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.impl.ResourceImpl;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * The internal implementation of a protected resource.
 */
public class ProtectedResourceImpl extends ResourceImpl implements
      ProtectedResource {

    private final static String COPYRIGHT =
          "Licensed Materials - Property of Example Company, 5724-E76, 5724-E77, and 5655-M44, "
                + "(C) Copyright Example Company 2001, 2005 - All Rights reserved. US Government Users Restricted "
                + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company.";

    /**
     * Source of both getResourceType and getObjectType; while it is still null, either call throws
     * a NullPointerException.
     */
    private ObjectID externalOID = null;
    /**
     * Link in the protected-resource tree; the persister finds a node's children by matching their
     * PARENT_OID to its OID, and reads this value back with type PROTECTED_RESOURCE_INFO.
     */
    private ObjectID parentOID = null;
    private ObjectID ownerOID = null;
    /**
     * Stored as raw longs in INHERITANCE and PROPAGATION; this class never interprets their bits.
     */
    private long inheritanceFlags = 0;
    private long propagationFlags = 0;
    private boolean externalized = false;
    private String name;
    /**
     * Written to IS_PRIVATE; the persister's findShared lookups add IS_PRIVATE = 0, so a true
     * value hides this resource from them.
     */
    private boolean isPrivate = false;
    /**
     * Kept with the object only: the PROT_RES table of this persister has no column for it.
     */
    private boolean leaf = false;


    /**
     * Create a new object of the ProtectedResourceImpl type.
     * @param persister the persister of protected resources
     */
    public ProtectedResourceImpl( ProtectedResourcePersister persister ) {
        super(persister);
    }

    /*
     * @see com.ibm.wps.datastore.ac.ProtectedResource#getResourceType()
     */
    public ResourceType getResourceType() {
        return externalOID.getResourceType();
    }

    /*
     * @see com.ibm.wps.datastore.ac.ProtectedResource#setName(java.lang.String)
     */
    public void setName( String name ) {
        this.name = name;
    }

    /*
     * @see com.ibm.wps.datastore.ac.ProtectedResource#getName()
     */
    public String getName() {
        return name;
    }

    public void setParentOID( ObjectID parentOID ) {
        this.parentOID = parentOID;
    }

    public ObjectID getParentOID() {
        return parentOID;
    }

    public void setOwnerOID( ObjectID ownerOID ) {
        this.ownerOID = ownerOID;
    }

    public ObjectID getOwnerOID() {
        return ownerOID;
    }

    public void setExternalOID( ObjectID externalOID ) {
        this.externalOID = externalOID;
    }

    public ObjectID getExternalOID() {
        return externalOID;
    }

    public long getInheritanceFlags() {
        return inheritanceFlags;
    }

    public void setInheritanceFlags( long inheritanceFlags ) {
        this.inheritanceFlags = inheritanceFlags;
    }

    public long getPropagationFlags() {
        return propagationFlags;
    }

    public void setPropagationFlags( long propagationFlags ) {
        this.propagationFlags = propagationFlags;
    }

    public boolean isExternalized() {
        return externalized;
    }

    public void setExternalized( boolean externalized ) {
        this.externalized = externalized;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf( boolean leaf ) {
        this.leaf = leaf;
    }

    /**
     * The object type of the external resource, as getResourceType gives its resource type.
     */
    public ObjectType getObjectType() {
        return externalOID.getObjectType();
    }

    /**
     * Indicate if this protected resource is private along its parental connection.
     */
    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Set/clear the private flag of this protected resource.
     */
    public void setPrivate( boolean isPrivate ) {
        this.isPrivate = isPrivate;
    }

    /**
     * The persister first tries to delete the whole sub tree with one statement in its own
     * transaction. If the transaction log is full, it rolls back and deletes the children one
     * level down before deleting this node, committing each delete separately.
     */
    public void forcedDelete() throws DataBackendException, ConcurrentModificationException {
        ((ProtectedResourcePersister) persister).forcedDelete(this);
    }

    /**
     * For DBMS 1007, children are removed before their parents, one row per delete. Any other DBMS
     * uses the inherited single-object delete.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        // for DBMS 1007 the sub tree is deleted node by node
        if (DataStore.getDBMS() == 1007) {
            ((ProtectedResourcePersister) persister).recursiveDelete(this);
        } else {
            super.delete();
        }
    }

    public boolean equals( Object obj ) {
        // Also rejects null, so equals(null) is false.
        if (!(obj instanceof ProtectedResourceImpl)) {
            return false;
        }

        ProtectedResourceImpl other = (ProtectedResourceImpl) obj;
        // The leaf flag is left out, matching the fact that it is never persisted; two objects
        // loaded from the same row compare equal whatever leaf was set to.
        return super.equals(obj) && equal(name, other.name) && equal(externalOID, other.getExternalOID()) &&
              equal(parentOID, other.getParentOID()) && equal(ownerOID, other.getOwnerOID()) &&
              (inheritanceFlags == other.getInheritanceFlags()) && (propagationFlags == other.getPropagationFlags()) &&
              (isPrivate == other.isPrivate()) && (externalized == other.isExternalized());
    }
}
