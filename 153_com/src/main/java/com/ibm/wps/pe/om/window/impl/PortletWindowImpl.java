package com.ibm.wps.pe.om.window.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;

/**
 * Portlet window used to uniquely identify a portlet within the system.
 */
public class PortletWindowImpl implements PortletWindow
{
    /**
     * Copyright notice
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Identifier for this portlet window */
    private ObjectID id;
    
    /** Identifier of the window's composition. */
    private ObjectID compositionId;
    
    /** Portlet Entity */
    private PortletEntity entity;    
    
    /**
     * Creates a portlet window 
     * @param id identifier for the window
     * @param entity portlet entity of the window
     * @param compositionId identifier of the window's composition
     */
    public PortletWindowImpl(ObjectID id, PortletEntity entity, ObjectID compositionId)
    {
        // The arguments are stored as given, with no checks; a null id, entity or composition id
        // is kept and returned unchanged by the getters.
        this.id = id;
	    this.compositionId = compositionId;
	    this.entity = entity;
    }    

    /**
     * returns this portlet's id
     *
     * @return the portlet's id
     */
    public ObjectID getId()
    {
        return this.id;
    }
    
    /**
     * Returns the identifier of the window's composition.
     * 
     * @return the identifier of the window's composition
     */
    public ObjectID getCompositionId()
    {
        return this.compositionId;
    }
    
    /**
     * Returns the portlet entity
     * @return the Portlet Entity
     */
    public PortletEntity getPortletEntity()
    {
        // The field is declared as the portal PortletEntity and returned as that type, so callers
        // can use the portal interface without a cast.
        return this.entity;
    }


}
