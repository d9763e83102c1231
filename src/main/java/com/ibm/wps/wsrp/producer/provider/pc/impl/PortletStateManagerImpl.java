/*
 * Implements PortletStateManager for a provider that keeps no portlet state: instances come only
 * from create, which stores the Provider, and no method looks up a state for a handle.
 * Handle-based reads therefore return null, except getAsPropertyList(String), which returns an
 * empty PropertyList, and the setters and destroy do nothing. The overloads that take a
 * PortletState delegate to that state and give null when the state is null.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.wps.wsrp.producer.provider.PortletState;
import com.ibm.wps.wsrp.producer.provider.PortletStateManager;
import com.ibm.wps.wsrp.producer.provider.Provider;

import oasis.names.tc.wsrp.v1.types.ModelDescription;
import oasis.names.tc.wsrp.v1.types.PropertyList;

/***
 * Provides (portlet) state management service, i.e.,
 * PortletState management capabilities.
 * This implementation keeps no portlet state.
 */
public class PortletStateManagerImpl implements PortletStateManager
{
     private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
         "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government " +
         "Users Restricted Rights - " +
         "Use, duplication or disclosure restricted by GSA ADP Schedule " +
         "Contract with Example Vendor.";

    /**
     * Assigned only by create.
     */
    private Provider provider = null;

    /***
     * Constructor
     */
    private PortletStateManagerImpl()
    {
        super();
    }

    /**
     * The constructor is private, so this factory is the only way to build a manager; each call
     * returns a new manager bound to the given provider, and a null provider is stored as given.
     */
    public static PortletStateManagerImpl create(Provider provider)
    {
        PortletStateManagerImpl portletStateManager = new PortletStateManagerImpl();
        portletStateManager.provider = provider;
        return portletStateManager;
    }

    /**
     * Returns null for any handle, because no state is kept.
     */
    public PortletState get(String portletHandle)
    {
        return null;
    }

    /***
     * @see com.ibm.wps.wsrp.producer.provider.PortletStateManager
     */
    public String getAsString(String portletHandle)
    {
        // No state is looked up for the handle, so the null branch is taken and null is returned.
        PortletState es = null;

        if (es == null)
            return null;

        return es.getAsString();
    }

    /***
     * @see com.ibm.wps.wsrp.producer.provider.PortletStateManager
     */
    public String getAsString(PortletState state)
    {
        // A null state yields null; any other state formats itself.
        if (state == null)
            return null;
        else
            return state.getAsString();
    }

    /***
     * @see com.ibm.wps.wsrp.producer.provider.PortletStateManager
     */
    public PropertyList getAsPropertyList(PortletState state)
    {
        if (state != null)
            return state.getAsPropertyList();
        else
            return null;
    }

    /***
     * @see com.ibm.wps.wsrp.producer.provider.PortletStateManager
     */
    public PropertyList getAsPropertyList(String portletHandle)
    {
        // With no state resolved, callers get an empty PropertyList rather than null, unlike
        // getAsString(String).
        PortletState es = null;

        if (es != null)
            return es.getAsPropertyList();
        else
            return new PropertyList();
    }

    /***
     * @see com.ibm.wps.wsrp.producer.provider.PortletStateManager
     */
    public void set(String portletHandle, PortletState state)
    {
    }

    /***
     * @see com.ibm.wps.wsrp.producer.provider.PortletStateManager
     */
    public void setAsString(String portletHandle, String state)
    {
    }

    /***
     * @see com.ibm.wps.wsrp.producer.provider.PortletStateManager
     */
    public void setAsPropertyList(String portletHandle, PropertyList state)
    {
    }

    /***
     * @see com.ibm.wps.wsrp.producer.provider.PortletStateManager
     */
    public PropertyList getAsPropertyList(String portletHandle, String[] namesOfProperties)
    {
        // Returns null for any handle and any set of names.
        return null;
    }

    public String getAsString(String portletHandle, String[] namesOfProperties)
    {
        PortletState es = null;
        if ( es != null )
        {
            return es.getAsString(namesOfProperties);
        }
        return null;
    }

    public void destroy(String portletHandle)
    {
    }

    public ModelDescription getModelDescription(String portletHandle, String[] desiredLocales, boolean sendAllLocales)
    {
        // The locale arguments are ignored; with no state resolved, the method returns null.
        PortletState es = (PortletState) null;
        if ( es != null )
        {
            return es.getModelDescription();
        }

        return null;
    }
}
