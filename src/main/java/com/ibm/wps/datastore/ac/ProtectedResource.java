/*
 * Adds setters to the read-only protected resource view so a caller can change its flags, private
 * and leaf state, name, parent, owner and external OID. The matching getters are declared again
 * with @Override. It also adds getObjectType, which the read-only interfaces do not declare, and
 * forcedDelete, which may fail with DataBackendException or ConcurrentModificationException.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This is the modifiable interface for a Protected Resource.
 */

public interface ProtectedResource extends ACResource, ProtectedResourceRO {

    /**
     * Inheritance and propagation flags are held as long bit masks; their bits are not defined
     * here.
     */
    @Override
    public long getInheritanceFlags();

    public void setInheritanceFlags(long inheritanceFlags);

    @Override
    public long getPropagationFlags();

    public void setPropagationFlags(long propagationFlags);

    @Override
    public boolean isExternalized();

    public void setExternalized(boolean externalized);

    @Override
    public boolean isPrivate();

    public void setPrivate(boolean isPrivate);

    @Override
    public boolean isLeaf();

    public void setLeaf(boolean leaf);

    @Override
    public ResourceType getResourceType();

    public ObjectType getObjectType();

    public void setName(String name);

    @Override
    public String getName();

    public void setParentOID(ObjectID parentOID);

    @Override
    public ObjectID getParentOID();

    public void setOwnerOID(ObjectID ownerOID);

    @Override
    public ObjectID getOwnerOID();

    public void setExternalOID(ObjectID externalOID);

    @Override
    public ObjectID getExternalOID();

    public void forcedDelete() throws DataBackendException, ConcurrentModificationException;

}
