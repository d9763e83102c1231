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
}
