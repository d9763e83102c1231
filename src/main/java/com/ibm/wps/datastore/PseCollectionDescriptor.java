package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;

/**
 * Host name and collection name have no setters here. They are fixed by
 * PseCollectionDescriptorHome.create.
 */
public interface PseCollectionDescriptor extends Resource {

    // getters and setters for PSE collection descriptor properties

    public String getHostName();
    public String getCollectionName();

    
    public ObjectID getSecurityReferenceID();
    public void setSecurityReferenceID(ObjectID securityReferenceID);


    // getters and setters for PSE collection parameter names and values

    public Collection getParameterNames();
    /**
     * Parameters are String to String, unlike the Object values of PortalURL.
     */
    public String getParameterValue(String name);
    public void setParameter(String name, String value);
    public void removeParameter(String name);
    public void removeParameters();

}
