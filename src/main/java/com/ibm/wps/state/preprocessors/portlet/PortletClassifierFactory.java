package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;

import javax.servlet.http.HttpServletRequest;

/**
 * Creates the classifier used for a request and its state.
 * <p>
 * The factory method resolves the predicate that places an object into a
 * particular bucket
 * </p>
 */
public interface PortletClassifierFactory {

	/**
	 * Factory method
	 */
	public PortletClassifier get(HttpServletRequest req,
			StateHolderController state) throws PreProcessorException;

}
