package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentMetaDataModel;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service counterpart of the servlet-based metadata provider; it takes portlet rather than
 * servlet request and response.
 */
public interface ContentMetaDataModelProvider extends PortletService
{
    /**
     * Gets the ContentMetaData model for the current portal subtree.
     * 
     * @param request
     * @param response
     * @return the all the ContentMetaDataModel for the current portal subtree
     */
    ContentMetaDataModel getContentMetaDataModel( final PortletRequest request, final PortletResponse response )
        throws ModelException;
}
