package com.ibm.wps.pe.factory.om;

import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.services.factorymanager.FactoryManager;

public class EntityFactoryAccess
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    /**
     * Assigned only in the static initializer below; both accessors depend on it being set.
     */
    private static EntityFactory entityFactory;
    
    /**
     * Creates and returns an implementation of <code>PortletEntity</code>
     * 
     * @param instance a <code>PortletInstance</code> object
     * @return a Portlet Entity
     */
    public static PortletEntity getPortletEntity(PortletInstance instance)
    {
        return entityFactory.getPortletEntity(instance);
    }
    
    
    /**
     * Returns a clone of <code>PortletEntity</code> 
     * @param entity a <code>PortletEntity</code> object
     * @return a clone of <code>PortletEntity</code> object
     */
    public static PortletEntity clonePortletEntity(PortletEntity entity)
    {
        return entityFactory.clonePortletEntity(entity);
    }
    
    static {
    // A failure here is an Error and leaves the class unusable. Every later use of
    // EntityFactoryAccess then fails with NoClassDefFoundError.
    entityFactory = ( EntityFactory )FactoryManager.getFactory( EntityFactory.class );
    }
}
