package com.ibm.wps.transformation.pagelaunching.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.Serializable;

/**
 * This is an implementation of the org.apache.pluto.om.window.PortletWindow
 * interface.
 */
public class TransientPortletWindowImpl implements PortletWindow, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** The portlet window ID. */
    private ObjectID id;

    /** The composition ID. */
    private ObjectID compositionId;

    /** The portlet entity. */
    private PortletEntity entity = null;

    private ObjectID portletDefID;

    private ObjectID portletEntityID;

    private ObjectID portletAppEntityID;

    private ObjectID portletAppDefID;

    /**
     * theEntity must be non-null and have a definition with an application definition; otherwise
     * construction throws NullPointerException.
     */
    public TransientPortletWindowImpl(ObjectID theID,
            PortletEntity theEntity, ObjectID theCompositionId)
    {
        this.id = theID;
        this.compositionId = theCompositionId;
        portletDefID = theEntity.getPortletDefinition().getId();
        portletEntityID = theEntity.getId();
        PortletDefinition portletDefinition = (PortletDefinition) theEntity
                .getPortletDefinition();
        portletAppDefID = portletDefinition.getPortletApplicationDefinition()
                .getId();
        // The entity gets the window ID as its own ID, so window and entity report the same
        // ObjectID. Preferences are copied from theEntity.
        entity = new TransientPortletEntityImpl(id, portletDefID, theEntity);
    }

    /**
     * Return the portlet window ID.
     */
    public ObjectID getId()
    {
        return id;
    }

    /**
     * Return the composition ID.
     * 
     * @return composition id
     */
    public ObjectID getCompositionId()
    {
        return compositionId;
    }

    /**
     * Return the portlet entity.
     * 
     * @return portlet entity
     */
    public org.apache.pluto.om.entity.PortletEntity getPortletEntity()
    {
        return entity;
    }
}
