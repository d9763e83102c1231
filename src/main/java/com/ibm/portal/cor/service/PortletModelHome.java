package com.ibm.portal.cor.service;

/**
 * A model provider factory holder that delivers the PortletModel provider.
 */
public interface PortletModelHome {
    /** 
     * Name of the JNDI Bind of the PortletModel implementation. 
     */
    public static final String JNDI_NAME = "portal:service/model/cor/PortletModel";

    /**
     * Return the PortletModel Provider. 
     * 
     * @return the PortletModel Provider. 
     */
    public PortletModelProvider getPortletModelProvider();

}
