/*
 * Serves as a serializable PortletState that keeps only a portlet handle and a WSRP model
 * description. Every property view is empty: getPropertyMap returns a new empty map, the
 * PropertyList getters return new empty lists, getAsString gives an empty PropertyList element or
 * an empty string, and the element getters return null. The property setters discard their input.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.PortletState;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;

import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;

import org.w3c.dom.Element;

public class PortletStateImpl implements PortletState, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government " +
        "Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";

    /**
     * These two fields are the only values that a setter stores and a getter returns again.
     */
    private ModelDescription desc = null;
    private String portletHandle = null;
    
    public PortletStateImpl()
    {
    }

    public java.util.HashMap getPropertyMap()
    {
        // A new map is made on each call, so changes the caller makes to it are not kept.
        return new HashMap();
    }

    public void setPropertyMap(java.util.HashMap propertyMap)
    {
    }

    public void setPortletHandle(String portletHandle)
    {
        this.portletHandle = portletHandle;
    }
    
    public String getPortletHandle()
    {
        return this.portletHandle;
    }

    public  ModelDescription getModelDescription()
    {
        return this.desc;
    }

    public void setModelDescription(ModelDescription modelDescription)
    {
        this.desc = modelDescription;
    }

    /***
     * Returns internal state as a string
     * @return String
     */
    public String getAsString()
    {
        // Always writes "<PropertyList></PropertyList>", whatever handle or description is stored.
        StringWriter sw = new java.io.StringWriter();
        sw.write("<PropertyList>");
        sw.write("</PropertyList>" );
        sw.flush();

        return sw.toString();
    }

    /***
     * Returns internal state as property list
     * @return PropertyList
     */
    public PropertyList getAsPropertyList()
    {
        // A new empty list is made on each call, whatever was set before.
        return new PropertyList();
    }

    /***
     * Returns list of named properties.
     * @param namesOfProperties
     * @return PropertyList
     */
    public PropertyList getAsPropertylist(String[] namesOfProperties)
    {
        return new PropertyList();
    }

    public void setAsString(String portletState)
    {
    }

    public void setAsPropertyList(PropertyList portletState)
    {
    }

    public String getAsString(String[] namesOfProperties)
    {
        // Returns an empty string, unlike the no-argument form, which returns the empty element.
        java.io.StringWriter sw = new java.io.StringWriter();
        return sw.toString();
    }

    public void setAsElement(org.w3c.dom.Element propertyList)
    {}

    public org.w3c.dom.Element getAsElement()
    {
        // Returns null, not an empty element, for both element forms.
        return null;
    }

    public Element getAsElement(java.lang.String[] names)
    {
        return null;
    }
}
