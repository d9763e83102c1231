/*
 * Holds a portlet entity's id, portlet definition, optional session scope id, preference set and a
 * source of timestamps, filled in through setters. The description and the standard flag come from
 * the portlet definition. The one preference set is returned both as the preferences layer and as
 * the metadata. Creation and modification dates are read from the TimeStamped object set by
 * setTimeStamped. The Pluto application entity, the window list, the parent and the validation
 * state are not kept and come back as null.
 */
package com.ibm.wps.pe.om.entity;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;

import java.util.Date;
import java.util.Locale;

import org.apache.pluto.om.common.Description;
import org.apache.pluto.om.entity.PortletApplicationEntity;
import org.apache.pluto.om.window.PortletWindowList;


/**
 * PortletEntityBean
 */
public class PortletEntityBean implements PortletEntity {
        /** 
         * COPYRIGHT String variable to includes the copyright. 
         */
    private final static String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
         
/** Portlet entity id. */
    protected ObjectID objectID;

    /** Reference to the entity's portlet definition. */
    protected PortletDefinition portletDefinition;

    /** Session scope id. */
    protected ObjectID sessionScope;

    /** Preference set. */
    protected PreferenceSet preferenceSet;

    /**
     * Supplies the creation and last-modified dates; getCreated and getLastModified read it with
     * no null check, so setTimeStamped must be called before either of them.
     */
    protected TimeStamped timeStamped;

    public ObjectID getObjectID() {
        return objectID;
    }

    public void setObjectID(ObjectID objectID) {
        this.objectID = objectID;
    }

    public PortletDefinition getPortletDefinition() {
        return portletDefinition;
    }

    public void setPortletDefinition(PortletDefinition portletDefinition) {
        this.portletDefinition = portletDefinition;
    }

    public ObjectID getSessionScope() {
        // With no separate session scope set, the entity's own id serves as its scope; for
        // example, a bean on which only setObjectID(x) was called returns x here.
        if (sessionScope != null) {
            return sessionScope;
        }
        return objectID;
    }

    public void setSessionScope(ObjectID sessionScope) {
        this.sessionScope = sessionScope;
    }

    public PreferenceSet getPreferenceSet() {
        return preferenceSet;
    }

    public void setPreferenceSet(PreferenceSet preferenceSet) {
        this.preferenceSet = preferenceSet;
    }

    /**
     * The entity's description is its portlet definition's.
     */
    public Description getDescription(Locale locale) {
        // Requires the portlet definition to be set; the locale is passed through unchanged, so a
        // missing description is whatever the definition returns.
        return getPortletDefinition().getDescription(locale);
    }

    /**
     * Pluto's application entity and window list: the portal keeps neither per entity.
     */
    public PortletApplicationEntity getPortletApplicationEntity() {
        return null;
    }

    public PortletWindowList getPortletWindowList() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.entity.PortletEntity#getId()
     */
    public ObjectID getId() {
        // Returns the same field as getObjectID, so both accessors always agree.
        return objectID;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.entity.PortletEntity#isStandard()
     */
    public boolean isStandard() {
        // Like getDescription, this needs a portlet definition to have been set first.
        return getPortletDefinition().isStandard();
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.entity.PortletEntity#getParent()
     */
    public PortletEntity getParent() {
        // Returns null whatever has been set, so callers see every entity as having no parent.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.entity.PortletEntity#getValidationState()
     */
    public Boolean getValidationState() {
        // Always null; no field in this class holds a validation state.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.om.entity.PortletEntity#updateValidationState(boolean)
     */
    public void updateValidationState(boolean state) {
    }

    public PortletPreferences getPortletPreferencesLayer() {
        // Hands back the same preference set object that getMetaData returns, so a change through
        // one view is seen through the other.
        return getPreferenceSet();
    }

    public MetaData getMetaData() {
        return getPreferenceSet();
    }

   
    /**
     * @param timeStamped The timeStamped to set.
     */
    public void setTimeStamped(TimeStamped timeStamped) {
        // Must be called before getCreated or getLastModified.
        this.timeStamped = timeStamped;
    }

    /**
     * @see com.ibm.portal.TimeStamped#getCreated()
     */
    public Date getCreated() {
        // Delegates to the TimeStamped object.
        return this.timeStamped.getCreated();
    }

    /**
     * @see com.ibm.portal.TimeStamped#getLastModified()
     */
    public Date getLastModified() {
        // Delegates to the TimeStamped object, which must already be set.
        return this.timeStamped.getLastModified();
    }
}
