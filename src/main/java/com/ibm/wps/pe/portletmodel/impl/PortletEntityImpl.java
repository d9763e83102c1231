/*
 * Adapts an internal object-model portlet entity to the public portlet-model interfaces by holding
 * it and forwarding each call to it. Most getters return the wrapped entity's values directly. The
 * preferences layer is converted through PortletModelFactory. The communication endpoint layer and
 * the portlet instance are offered only when the wrapped object's runtime type implements the
 * matching provider interface, and are null otherwise. No state is kept beyond the one reference
 * set in the constructor.
 */
package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.portletmodel.CommunicationEndpointLayerProvider;
import com.ibm.portal.portletmodel.CommunicationEndpointProvider;
import com.ibm.portal.portletmodel.PortletEntity;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.model.portlet.InternalPortletDefinitionProvider;
import com.ibm.wps.model.portlet.InternalPortletEntityProvider;
import com.ibm.wps.model.portlet.PortletInstanceProvider;
import com.ibm.wps.model.portlet.PortletStandardProvider;
import com.ibm.wps.pe.om.definition.PortletDefinition;

import java.util.Date;

public class PortletEntityImpl implements
        PortletEntity,
        PortletStandardProvider,
        PortletInstanceProvider,
        InternalPortletEntityProvider,
        InternalPortletDefinitionProvider,
        TimeStamped, 
        CommunicationEndpointLayerProvider
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * The single wrapped entity: assigned only in the constructor and read by every method here.
     */
    private com.ibm.wps.pe.om.entity.PortletEntity omPortletEntity;

    public PortletEntityImpl(com.ibm.wps.pe.om.entity.PortletEntity omPortletEntity) {
        // The assert only runs when assertions are enabled with -ea; otherwise a null argument is
        // stored and surfaces as a NullPointerException at the first delegated call.
        assert (omPortletEntity != null);
        this.omPortletEntity = omPortletEntity;
    }

    public ObjectID getObjectID() {
        return omPortletEntity.getObjectID();
    }

    public MetaData getMetaData() {
        return omPortletEntity.getMetaData();
    }

    public PortletPreferences getPortletPreferencesLayer() {
        // PortletModelFactory turns the internal layer into the PortletPreferences value handed to
        // callers.
        return PortletModelFactory.getPortletPreferencesLayer(omPortletEntity.getPortletPreferencesLayer());
    }

    /**
     * Gets the communication endpoint layer of the portlet entity.
     * @return the communication endpoint provider, or null if the wrapped entity has none.
     */
    public CommunicationEndpointProvider getCommunicationEndpointLayer() {
        // The type test runs on each call, so the result follows the wrapped entity's runtime type
        // rather than any stored flag.
        if (omPortletEntity instanceof CommunicationEndpointLayerProvider) {
            return ((CommunicationEndpointLayerProvider) omPortletEntity)
                    .getCommunicationEndpointLayer();

        }
        return null;

    }

    public boolean isStandard() {
        return omPortletEntity.isStandard();
    }

    public PortletInstance getPortletInstance() {
        // Returns null rather than throwing when the wrapped entity is not a
        // PortletInstanceProvider, so callers must check the result.
        if (omPortletEntity instanceof PortletInstanceProvider) {
            return ((PortletInstanceProvider) omPortletEntity).getPortletInstance();
        }
        return null;
    }

    public com.ibm.wps.pe.om.entity.PortletEntity getInternalPortletEntity() {
        // Hands out the same wrapped reference, not a copy, letting internal code bypass this
        // wrapper.
        return omPortletEntity;
    }

    public PortletDefinition getInternalPortletDefinition() {
        return omPortletEntity.getPortletDefinition();
    }

    public String toString() {
        // The text is the object ID's text, so it relies on the wrapped entity returning a
        // non-null ID.
        return getObjectID().toString();
    }

    public Date getCreated() {
        return omPortletEntity.getCreated();
    }

    public Date getLastModified() {
        return omPortletEntity.getLastModified();
    }
}
