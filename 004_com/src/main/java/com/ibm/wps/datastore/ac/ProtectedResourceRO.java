package com.ibm.wps.datastore.ac;

import com.ibm.portal.TimeStamped;
import com.ibm.wps.util.ObjectID;

/**
 * Interface declaring constants and methods to access the internals of a
 * protected resource.
 */

public interface ProtectedResourceRO extends ProtectedResourceBaseRO, TimeStamped {

    /**
     * This constant is implicitly public, static and final. The interface adds only getters to the
     * base interface and TimeStamped; the setters, store and delete live on ProtectedResource.
     */
    static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the name of this resource.
     * @return The name of this resource.
     */
    public String getName();

    /**
     * Returns the owner of this protected resource.
     * @return The oid of the owner of this protected resource.
     */
    public ObjectID getOwnerOID();

    /**
     * Returns the inheritance flags defined for this resource.
     * @return The inheritance flags of this protected resource.
     */
    public int getInheritanceFlags();

    /**
     * Returns the propagation flags defined for this resource.
     * @return The propagation flags of this protected resource.
     */
    public int getPropagationFlags();

    /**
     * Determines if this protected resource is externalized.
     * @return true if the protected resource is externalized.
     */
    public boolean isExternalized();
}
