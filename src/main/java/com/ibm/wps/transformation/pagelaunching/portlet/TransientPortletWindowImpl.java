/*
 * Builds an in-memory portlet window from a window ID, an existing portlet entity and a
 * composition ID. The constructor copies the entity's definition, entity and application
 * definition IDs into fields, then sets as the window's entity a TransientPortletEntityImpl built
 * from the window ID, the definition ID, the given entity and the locale information, rather than
 * the entity object passed in.
 */
package com.ibm.wps.transformation.pagelaunching.portlet;

import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindowBean;

import java.io.Serializable;

/**
 * This is an implementation of the portlet window of the portlet model.
 */
public class TransientPortletWindowImpl extends PortletWindowBean implements Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private ObjectID portletDefID;

    private ObjectID portletEntityID;

    private ObjectID portletAppEntityID;

    private org.apache.pluto.om.common.ObjectID portletAppDefID;

    public TransientPortletWindowImpl(ObjectID theID,
            PortletEntity theEntity, ObjectID theCompositionId,
            Localized localeInformation)
    {
        setObjectID(theID);
        setCompositionId(theCompositionId);
        // theEntity and its portlet definition must both be non-null; the definition is fetched
        // twice, once here for its ID and again below for the application definition ID.
        portletDefID = theEntity.getPortletDefinition().getObjectID();
        portletEntityID = theEntity.getId();
        PortletDefinition portletDefinition = theEntity
                .getPortletDefinition();
        portletAppDefID = portletDefinition.getPortletApplicationDefinition()
                .getId();
        setPortletEntity(new TransientPortletEntityImpl(theID, portletDefID,
                theEntity, localeInformation));
    }
}
