package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.MarkupList;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service that needs only the request, not the response, and returns a raw MarkupList.
 */
public interface MarkupListProvider extends PortletService
{
    /**
     * Returns all supported markups for the portal as a MarkupList.
     * 
     * @param request
     *            the current portlet request
     * @return <code>MarkupList</code> of supported markups
     */
    MarkupList getMarkupList( PortletRequest request ) throws ModelException;
}
