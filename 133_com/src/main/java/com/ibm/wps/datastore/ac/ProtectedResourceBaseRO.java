package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

/**
 * Exposes only getters. The matching setters are declared on ProtectedResource.
 */
public interface ProtectedResourceBaseRO {

    public static final String COPYRIGHT = "xyz";

    /**
     * Access methods for the object ID of the represented object.
     */
    public  ObjectID getObjectID();

    /**
     * Access methods for the PARENT object ID of the represented object.
     */
    public ObjectID getParentOID();

    /**
     * Access methods for the EXTERNAL object ID of the represented object.
     */
    public ObjectID getExternalOID();

    /**
     * Boolean specifying if the real resource should be kept private or 
     * public.
     */
    public boolean isPrivate();

    /**
     * Resource type of the object represented by this resource.
     */
    public ResourceType getResourceType();
    
}
