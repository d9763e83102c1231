package com.ibm.wps.pb.service;

import com.ibm.portal.ObjectID;
import com.ibm.wps.pb.property.PropertyValue;

import org.apache.jetspeed.portlet.PortletRequest;

/*
 * This interface can be used to directly push Property
 * values to the Portlet.
 */
public interface PropertyBrokerContextPassingService {
	
	/**
	 * This is a callback to inform about changed property values.
	 * 
	 * This method can used to persist or memorize the received values in
	 * a Portlet.
	 */
	public void changedProperties(PortletRequest request, ObjectID entityID, PropertyValue[] values );
}
