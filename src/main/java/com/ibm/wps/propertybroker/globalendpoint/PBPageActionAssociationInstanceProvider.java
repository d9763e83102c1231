package com.ibm.wps.propertybroker.globalendpoint;

import com.ibm.wps.datastore.PBPageActionAssociation;
import com.ibm.wps.model.impl.ResourceProvider;

/**
 * Provides access to the underlying page action association datastore element.
 */
public interface PBPageActionAssociationInstanceProvider extends ResourceProvider {
	/**
	 * Returns the datastore page action association behind this model object.
	 */
	public PBPageActionAssociation getPBPageActionAssociationInstance();
}
