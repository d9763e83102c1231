package com.ibm.wps.portlets;

import com.ibm.portal.ObjectID;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Utility methods for portlets. This is a limited facade to PortletUtils
 * available inside the PE engine.
 * 
 */
public class PortletUtils {

	/**
	 * Gets the composition model ID for a given portlet request.
	 * 
	 * @param request
	 *            portlet request
	 * @return ID of the composition model
	 */
	public static ObjectID getCompositionID(PortletRequest request) {
		// Fully qualified because this class shares the simple name PortletUtils with the engine
		// class it delegates to.
		return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getPortletWindow()
				.getCompositionId();
	}

	/**
	 * Gets the component ID for a given portlet request.
	 * 
	 * @param request
	 *            portlet request
	 * @return component ID
	 */
	public static ObjectID getComponentID(PortletRequest request) {
		// The component ID is the portlet window's own ID, read from the same internal request.
		return com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getPortletWindow()
				.getId();
	}

}
