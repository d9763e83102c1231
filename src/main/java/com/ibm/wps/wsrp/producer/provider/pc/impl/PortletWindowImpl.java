/*
 * Holds a producer-side portlet window as an immutable set of a window id, a composition id and a
 * single portlet entity. getObjectID and getId return the same id. The definition, creation date
 * and modification date are read from the entity on each call, so these calls need a non-null
 * entity.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;

import java.util.Date;

public class PortletWindowImpl implements PortletWindow {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government " +
        "Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";

    private final ObjectID id;
    
    private final ObjectID compositionId;
    
    /**
     * All three fields are final and set only by the constructor.
     */
    private final PortletEntity entity;

    /**
     * Constructor
     */
    public PortletWindowImpl (ObjectID id, PortletEntity entity, ObjectID compositionId)
    {
        // Values are stored without null checks; a null entity only fails later, in the methods
        // that delegate to it.
        this.id = id;
        this.compositionId = compositionId;
        this.entity = entity;        
    }
      
    /**
     * @see com.ibm.wps.pe.om.window.PortletWindow#getCompositionId()
     */
    public ObjectID getCompositionId()
    {
        return compositionId;
    }

    /**
     * @see com.ibm.wps.pe.om.window.PortletWindow#getId()
     */
    public ObjectID getId()
    {
        return id;
    }

    /**
     * @see com.ibm.wps.pe.om.window.PortletWindow#getPortletEntity()
     */
    public PortletEntity getPortletEntity()
    {
        return entity;
    }

    public ObjectID getObjectID()
    {
        return id;
    }

    /** The producer's window has one entity, whatever the session scope. */
    public PortletEntity getScopedPortletEntity(ObjectID scope)
    {
        return entity;
    }

    public PortletDefinition getPortletDefinition()
    {
        return entity.getPortletDefinition();
    }

    public Date getCreated()
    {
        return entity.getCreated();
    }

    public Date getLastModified()
    {
        return entity.getLastModified();
    }
}
