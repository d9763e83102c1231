package com.ibm.portal.ibmportlet.service.model;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.LanguageList;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * Portlet service that needs only the request, not the response, and returns a raw LanguageList.
 */
public interface LanguageListProvider extends PortletService
{
    /**
     * Returns all supported languages for the runtime as a LanguageList.
     * 
     * @param request
     *            the current portlet request
     * @return <code>LanguageList</code> of supported languages
     */
    LanguageList getLanguageList( PortletRequest request ) throws ModelException;
}
