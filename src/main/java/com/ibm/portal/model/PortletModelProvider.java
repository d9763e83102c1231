package com.ibm.portal.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Servlet-side provider; the page is passed explicitly for the portlet model, while the admin
 * model needs only the request and response.
 */
public interface PortletModelProvider
{
    /**
     * Returns the portlet model for the given page.
     * 
     * @param hierarchyNode
     * @param request
     * @param response
     * @return A PortletModel instance that represents the requested content subtree
     * @throws ModelException
     */
    PortletModel getPortletModel( final ContentPage hierarchyNode, final ServletRequest request,
                                  final ServletResponse response )
        throws ModelException;

    /**
     * Administrative portlet model; it takes no page argument.
     */
    AdminPortletModel getAdminPortletModel( final ServletRequest request, final ServletResponse response )
        throws ModelException;
}
