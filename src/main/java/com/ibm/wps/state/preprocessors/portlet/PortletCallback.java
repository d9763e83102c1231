package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.exceptions.PreProcessorException;

import javax.servlet.http.HttpServletRequest;

/**
 * A PortletCallback is executed if a classification has been completed against
 * a given portlet.
 * <p>
 * The accessor controller of the portlet is provided
 * </p>
 */
public interface PortletCallback {

	/**
	 * ctrl is the accessor controller of the portlet that was classified, and state is the state
	 * holder being processed for this request.
	 */
	public void process(PortletAccessorController ctrl,
			HttpServletRequest req, StateHolderController state)
			throws PreProcessorException;

}
