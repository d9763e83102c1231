package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.Disposable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;

/**
 * Classifies the portlet objects within the state using a custom application
 * logic
 * <p>
 * The interface defines the interface for the classifier. It is used by the
 * preprocessors to implement a classification algorithm.
 * </p>
 */
public interface PortletClassifier extends Disposable {

	/**
	 * Classifies the portlet defined by the passed parameter according to the
	 * implementation and returns the callback to execute
	 */
	public PortletCallback get(ObjectID portletID, PortletAccessor portletAcc);

}
