package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;

import java.io.IOException;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Provides internal access to context of a portlet.
 */


public interface InternalPortletContext {
    
    /**
     * PortletUtils.getInternalContext casts a PortletContext directly to this interface, with no
     * unwrapping. Any PortletContext given to it must implement this interface itself, or a
     * ClassCastException results. A null context passes through as null.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";



    /**
     * Returns the associated servlet context.
     * 
     * @return Associated servlet context.
     */
    ServletContext getServletContext();


    /**
     * Returns the associated PortletApplicationDefinition
     * 
     * @return the associated PortletApplicationDefinition
     */
    PortletApplicationDefinition getPortletApplicationDefinition();
    
   
        
        
    /**
     * Utility method to be used to include sub-resources (i.e. stylesheets, html frament, etc)
     * in the portlet content.
     * 
     * @param path requested resources relative to this context use a leading / to create absolute paths.
     * @param request The current portlet request (this portlet's id will be the key used to load the subresource)
     * @param response the response to write the resource to.
     * 
     * @exception PortletException
     * @exception IOException
     */
    void includeDirect( String path, PortletRequest request, PortletResponse response )
         throws PortletException, IOException;
    
}
