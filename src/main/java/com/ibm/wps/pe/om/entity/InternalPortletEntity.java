package com.ibm.wps.pe.om.entity;

/**
 * getUnscopedPortletEntity returns this package's PortletEntity, not the Pluto interface.
 */
public interface InternalPortletEntity
{

    /**
     * This should return the unscoped portlet entity
     */
    public PortletEntity getUnscopedPortletEntity();

    /**
     * Return the scope used to retrieve preferences, as stored in the portlet instance.
     */
    public com.ibm.portal.ObjectID getPreferencesScope();
}
