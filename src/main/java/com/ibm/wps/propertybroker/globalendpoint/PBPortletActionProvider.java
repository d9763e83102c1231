package com.ibm.wps.propertybroker.globalendpoint;

import com.ibm.wps.datastore.PBPortletAction;
import com.ibm.wps.model.impl.ResourceProvider;

/**
 * Interface for instance providers, i.e. internal model objects representing
 * datastore elements.
 */
public interface PBPortletActionProvider extends ResourceProvider {
	/**
	 * Returns the datastore portlet action this model object represents.
	 */
	public PBPortletAction getPBPortletAction();
}
