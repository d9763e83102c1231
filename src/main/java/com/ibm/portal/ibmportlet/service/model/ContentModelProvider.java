package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service that hands out the content model; unlike the servlet-based provider, the
 * returned model is not generically typed.
 */
public interface ContentModelProvider extends PortletService
{
    /**
     * Gets the content structure for the current portal subtree.
     * 
     * @param request
     * @param response
     * @return the all the model for the current portal subtree
     */
    ContentModel getContentModel( final PortletRequest request, final PortletResponse response )
        throws ModelException;


}
