package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.pluto.om.entity.PortletEntity;

/**
 * Immutable holder; all three values are fixed at construction.
 */
public class PortletWindowImpl implements PortletWindow {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government " +
        "Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";

    private final ObjectID id;
    
    private final ObjectID compositionId;
    
    private final PortletEntity entity;

    /**
     * Constructor
     */
    public PortletWindowImpl (ObjectID id, PortletEntity entity, ObjectID compositionId)
    {
        // The constructor takes the entity second and compositionId third. id and compositionId
        // are both ObjectID, so swapping the first and third arguments still compiles.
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

}
