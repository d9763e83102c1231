package com.ibm.portal.portlet.service.formpersistence;

import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.RenderResponse;

/**
 * The portlet service that marks a portlet's form name, so that the form's entries are kept when
 * the user leaves the page and comes back. Portlets look it up by its name under "portletservice/".
 */
public interface FormPersistenceService extends PortletService {

    /** Returns the name to give the form: the marked, namespaced form of the desired name. */
    String markFormName(RenderResponse response, String desiredFormName);
}
