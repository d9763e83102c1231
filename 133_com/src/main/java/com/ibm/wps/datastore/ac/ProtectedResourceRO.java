package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;

/**
 * An object whose access should be controlled by the access controller.
 */
public interface ProtectedResourceRO extends ProtectedResourceBaseRO, TimeStamped {

    public static final String COPYRIGHT = "xyz";

    /**
     * Returns the name of the protected resource.
     */
    public String getName();

    /**
     * Returns the ownerOID of the protected resource.
     */
    public ObjectID getOwnerOID();

    /**
     * Flags specifying what actions are inherited on top of the current parent's actions.
     */
    public long getInheritanceFlags(); 

    /**
     * Flags specifying what actions are propagated.
     */
    public long getPropagationFlags(); 

    /**
     * Specifies if the resource is externalized.
     */
    public boolean isExternalized();
}
