package com.ibm.wps.pb.portlet;

import com.ibm.wps.pb.property.PropertyValue;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * PropertyProvider extends this interface, so every property provider must implement
 * setProperties.
 */
public interface PropertyListener {
    /**
     * This method is invoked to notify portlets of property value updates.
     * <br>
     * The <code>properties</code> array provides the PropertyValue objects 
     * to be processed by the portlet.
	 *
	 * @param req the current portlet request
	 * @param properties the updated property values
	 */
	public void setProperties( PortletRequest req, PropertyValue [] properties );
	
}
