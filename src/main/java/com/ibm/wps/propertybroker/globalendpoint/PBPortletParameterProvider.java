package com.ibm.wps.propertybroker.globalendpoint;

import com.ibm.wps.datastore.PBPortletParameter;
import com.ibm.wps.model.impl.ResourceProvider;

/**
 * Interface for instance providers, i.e. internal model objects representing
 * datastore elements.
 */
public interface PBPortletParameterProvider extends ResourceProvider {
	/**
	 * Returns the datastore portlet parameter this model object represents.
	 */
	public PBPortletParameter getPBPortletParameter();
}
