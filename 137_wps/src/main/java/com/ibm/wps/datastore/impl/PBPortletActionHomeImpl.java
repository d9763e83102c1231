package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.datastore.internal.PBPortletActionInternalHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * Home for portlet actions. Every lookup and create here requires an OID of type
 * PORTLET_DEFINITION.
 */
public class PBPortletActionHomeImpl extends ResourceHomeImpl implements PBPortletActionInternalHome
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public PBPortletActionHomeImpl()
    {
        persister = PBPortletActionPersister.getPersister();
    }

    public PBPortletAction findByActionName(ObjectID aPortletDescriptorObjectID, String aName)
            throws DataBackendException
    {
        ResourceImpl.checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        // Null or empty names are rejected with IllegalArgumentException before any query runs.
        if (aName == null || aName.length() == 0)
        {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }

        return ((PBPortletActionPersister) persister).find((ObjectIDImpl) aPortletDescriptorObjectID,
                aName);
    }

    public List findByPortlet(ObjectID aPortletDescriptorObjectID) throws DataBackendException
    {
        checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        return ((PBPortletActionPersister) persister).findAllByPortletDescriptorOID(
                (ObjectIDImpl) aPortletDescriptorObjectID);
    }

    /**
     * Returns the object built here. Nothing in this method writes it to the store.
     */
    public PBPortletAction create(final ObjectID aPortletDescriptorObjectID, final String aName,
            final String aType)
    {
        PBPortletActionImpl portletAction = new PBPortletActionImpl(
                (PBPortletActionPersister) persister);

        ResourceImpl.checkResourceType(aPortletDescriptorObjectID, ResourceType.PORTLET_DEFINITION);
        // The name is checked here as well as in setActionName, so a bad name throws before any
        // field is set. aType is not checked, and null replaces the default type.
        if (aName == null || aName.length() == 0)
        {
            throw new IllegalArgumentException("Name must not be null or empty String!");
        }

        portletAction.setPortletDescriptorObjectID(aPortletDescriptorObjectID);
        portletAction.setActionName(aName);
        portletAction.setActionType(aType);
        return portletAction;
    }
}
