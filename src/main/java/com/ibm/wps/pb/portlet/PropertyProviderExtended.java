package com.ibm.wps.pb.portlet;

import com.ibm.wps.pb.property.Action;
import com.ibm.wps.pb.property.Property;

import org.apache.jetspeed.portlet.PortletSettings;

/**
 * This interface declares the same two methods as PortletProperties, but it does not extend that
 * interface or PropertyProvider.
 */
public interface PropertyProviderExtended {
        
    /**
     * Get the list of actions exposed for this portlet.
     * 
     * @param settings the PortletSettings of the portlet
     * @return an Action array containing every Action exposed by the portlet
     */

    public Action[] listActions( PortletSettings settings );

    /**
     * Get the list of properties exposed for this portlet.
     * 
     * @param settings the PortletSettings of the portlet
     * @return a Property array containing every Property exposed by the portlet
     */
    public Property[] listProperties( PortletSettings settings );

}
