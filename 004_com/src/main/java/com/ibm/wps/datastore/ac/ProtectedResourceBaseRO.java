package com.ibm.wps.datastore.ac;

import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ObjectID;

/**
 * Interface declaring constants and methods to access the internals of a
 * protected resource.
 */

public interface ProtectedResourceBaseRO {

    /**
     * As an interface field this constant is implicitly public, static and final. Implementors
     * inherit it alongside their own private copies. ProtectedResource answers getResourceType
     * from the external OID, and getParentOID is null for a top level resource.
     */
    static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the object ID of this protected resource.
     * @return The object ID of this protected resource.
     */
    public ObjectID getObjectID();

    /**
     * Returns the parent object ID of this protected resource.
     * @return The object ID of the parent of this protected resource, null if
     * this is a top level protected resource.
     */
    public ObjectID getParentOID();

    /**
     * Returns the object ID of the external resource associated with this
     * protected resource.
     * @return The object ID of the external resource associated with this
     * protected resource.
     */
    public ObjectID getExternalOID();

    /**
     * Determines if this protected resource is private.
     * @return true if this protected resource is private.
     */
    public boolean isPrivate();

    /**
     * Returns the resource type of this protected resource.
     * @return The resource type of this protected resource.
     */
    public ResourceType getResourceType();
}
