/*
 * Declares typed lookups of virtual portal configuration properties by name, returning boxed
 * Boolean, Integer or String values. Each type has an overload taking a virtual portal object ID
 * and one taking only the name.
 */
package com.ibm.wps.services.virtualportal;

import com.ibm.portal.ObjectID;

public interface VirtualPortalConfigService {

    public static final String JNDI_NAME = "portal:service/virtualportal/VirtualPortalService";
    
    public Boolean getBoolean(ObjectID virtualPortalObjectID, String propertyName);
    public Boolean getBoolean(String propertyName);
    
    public Integer getInteger(ObjectID virtualPortalObjectID, String propertyName);
    public Integer getInteger(String propertyName);
    
    public String getString(ObjectID virtualPortalObjectID, String propertyName);
    public String getString(String propertyName);
}
