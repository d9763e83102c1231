package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.state.keymanager.Group;

import javax.servlet.http.HttpServletRequest;

/**
 * A PageCallback is executed during processing of state for a group.
 */
public interface PageCallback {

	/**
	 * Runs for one group of the state being processed. Failures are reported as
	 * PreProcessorException.
	 */
	public void process(Group group, HttpServletRequest req,
			StateHolderController state) throws PreProcessorException;

}
