package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * Business component inside an Application, identified by a JNDI name. It carries a legacy ID for
 * import and export, and meta data through MetaDataSupport.
 */
public interface BusinessComponent extends Resource, MetaDataSupport {
	
    /**
     * Get the ObjectID of the Application that contains this BusinessComponent.
     * 
     * @return ObjectID used as a reference Application
     */
    public ObjectID getApplicationObjectID();
    
    /**
     * Set the JNDI name of this BC
     * 
     * @param jndi 
     */
    public void setJndiName(String jndi);
    
    /**
     * Get the JNDI name of this BC
     * @return String representing the JNDI name.
     */
    public String getJndiName();

    /**
     * Set legacy ID for import/export purposes.
     * 
     * @param id
     */
    public void setLegacyID(String id);

    /**
     * Get legacy ID.
     * 
     * @return string representing legacy ID
     */
    public String getLegacyID();



    /**
     * Public clone, so components can be copied through the interface. The result must be cast to
     * BusinessComponent.
     */
    public Object clone();

}
