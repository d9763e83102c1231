package com.ibm.portal.um.portletservice;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;

import javax.portlet.ActionRequest;
import javax.portlet.PortletRequest;

/**
 * The user management home as a portlet service of the standard portlet API, found at
 * "portletservice/com.ibm.portal.um.portletservice.PumaHome": the profile, locator and controller
 * for the user of a portlet request.
 */
public interface PumaHome extends PortletService {

    PumaProfile getProfile(PortletRequest request);

    PumaLocator getLocator(PortletRequest request);

    PumaController getController(ActionRequest request);
}
