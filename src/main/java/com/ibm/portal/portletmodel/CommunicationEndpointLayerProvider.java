package com.ibm.portal.portletmodel;

/**
 * Provides a single communication endpoint layer of the portlet model.
 * 
 */
public interface CommunicationEndpointLayerProvider {

	/**
	 * @return the communication endpoint layer, null, if not available
	 */
	public CommunicationEndpointProvider getCommunicationEndpointLayer();
}
