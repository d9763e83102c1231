/*
 * Holds a portlet's name, description and object ID in plain mutable fields with no validation, so
 * null values pass through unchanged.
 */
package com.ibm.wps.pe.mgr;

import com.ibm.portal.ObjectID;

/**
 * Class representing an implementation of PortletInfo
 * 
 */
public class PortletInfoImpl implements PortletInfo {

    private String portletName = null;
    private String portletDescription = null;
    private ObjectID objectID = null;

    /**
     * Constructor using a default description
     */
    public PortletInfoImpl(String name) {
        // Chains to the two-argument constructor with a fixed placeholder description; the object
        // ID stays null until setObjectID is called.
        this(name, "no description available"); //$NON-NLS-1$
    }

    /**
     * Explicit Constructor
     */
    public PortletInfoImpl(String name, String description) {
        this.portletName = name;
        this.portletDescription = description;
    }

    /**
     * @see com.ibm.wps.pe.mgr.PortletInfo#getDescription()
     */
    public String getDescription() {
        return this.portletDescription;
    }

    /**
     * @see com.ibm.wps.pe.mgr.PortletInfo#getName()
     */
    public String getName() {
        return this.portletName;
    }

    /**
     * @see com.ibm.wps.pe.mgr.PortletInfo#getObjectID()
     */
    public ObjectID getObjectID() {
        return objectID;
    }

    /**
     * @see com.ibm.wps.pe.mgr.PortletInfo#setDescription(String)
     */
    public void setDescription(String description) {
        this.portletDescription = description;
    }

    /**
     * @see com.ibm.wps.pe.mgr.PortletInfo#setName(String)
     */
    public void setName(String name) {
        this.portletName = name;
    }

    /**
     * @see com.ibm.wps.pe.mgr.PortletInfo#setObjectID(ObjectID)
     */
    public void setObjectID(ObjectID objectID) {
        this.objectID = objectID;
    }

}
