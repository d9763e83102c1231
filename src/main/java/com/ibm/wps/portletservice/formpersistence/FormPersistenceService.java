package com.ibm.wps.portletservice.formpersistence;

import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * The form persistence service as the IBM portlets get it: it marks a portlet's form name, so that
 * the form's entries are kept when the user leaves the page and comes back.
 */
public interface FormPersistenceService extends PortletService {

    /** Returns the name to give the form: the marked, namespaced form of the desired name. */
    String markFormName(PortletResponse response, String desiredFormName);
}
