/*
 * Holds a portlet window's id, composition id, portlet entity and an optional source of
 * timestamps, all filled in through setters. The portlet definition is read through the entity.
 * The scoped entity is the same stored entity whatever session profile is asked for. Dates come
 * from the TimeStamped object and are null when none is set. The bean also acts as its own
 * internal window provider and returns itself.
 */
package com.ibm.wps.pe.om.window;

import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.wps.model.portlet.InternalPortletWindowProvider;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;

import java.util.Date;

/**
 * PortletWindowBean
 */
public class PortletWindowBean implements PortletWindow, InternalPortletWindowProvider {
        /** 
         * COPYRIGHT String variable to includes the copyright. 
         */
    private final static String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
         
/** Window id. */
    protected ObjectID objectID;

    /** Reference to portlet entity. */
    protected PortletEntity portletEntity;

    /** Composition id. */
    protected ObjectID compositionId;

    /** Time stamped bean saves creation and last modification dates. */
    protected TimeStamped timeStamped;

    public ObjectID getCompositionId() {
        return compositionId;
    }

    public void setCompositionId(ObjectID compositionId) {
        this.compositionId = compositionId;
    }

    public ObjectID getObjectID() {
        return objectID;
    }

    public void setObjectID(ObjectID objectID) {
        this.objectID = objectID;
    }

    public PortletEntity getPortletEntity() {
        return portletEntity;
    }

    public void setPortletEntity(PortletEntity portletEntity) {
        this.portletEntity = portletEntity;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.window.PortletWindow#getId()
     */
    public ObjectID getId() {
        // Returns the same field as getObjectID.
        return objectID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.window.PortletWindow#getScopedPortletEntity(com.ibm.portal.ObjectID)
     */
    public PortletEntity getScopedPortletEntity(ObjectID sessionProfileId) {
        // The session profile id is not used; every caller gets the single entity passed to
        // setPortletEntity.
        return portletEntity;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.window.PortletWindow#getPortletDefinition()
     */
    public PortletDefinition getPortletDefinition() {
        // Requires setPortletEntity to have been called, and that entity must in turn hold a
        // portlet definition.
        return portletEntity.getPortletDefinition();
    }

    /**
     * @see com.ibm.portal.TimeStamped#getCreated()
     */
    public Date getCreated() {
        // Unlike the entity bean, a window with no timestamps set yields null here instead of
        // failing.
        return (timeStamped != null) ? timeStamped.getCreated() : null;
    }

    /**
     * @see com.ibm.portal.TimeStamped#getLastModified()
     */
    public Date getLastModified() {
        // Null when setTimeStamped was never called or was given null.
        return (timeStamped != null) ? timeStamped.getLastModified() : null;
    }

    public void setTimeStamped(TimeStamped timeStamped) {
        this.timeStamped = timeStamped;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.model.portlet.InternalPortletWindowProvider#getInternalPortletWindow()
     */
    public PortletWindow getInternalPortletWindow() {
        // The window itself is the internal window, so callers of the provider interface get this
        // very bean with no wrapper.
        return this;
    }

}
