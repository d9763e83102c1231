package com.ibm.wps.pb.portlet;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Property;

import org.apache.jetspeed.portlet.PortletSettings;

/**
 * The PortletProperties interface is used by the Portal to obtain the actions
 * and properties exposed by a portlet.
 *
 */

public interface PortletProperties {
        
    /**
	 * Get all of the actions owned by this portlet.
     * <br>
	 * @param settings the PortletSettings of the portlet
	 * @return Array of actions for this portlet
	 */

	public Action[] listActions(PortletSettings settings);

	/**
	 * Get the properties which are exposed for this portlet.
     * <br>
	 * @param settings the PortletSettings of the portlet
	 * @return the properties exposed by the portlet
	 */
	public Property[] listProperties(PortletSettings settings);

}
