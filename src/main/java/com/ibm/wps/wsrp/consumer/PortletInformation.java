package com.ibm.wps.wsrp.consumer;

/**
 * Marker interface
 */
public interface PortletInformation
{

}
