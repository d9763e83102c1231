package com.ibm.portal.um.portletservice.legacy;

import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.service.PortletService;

/**
 * The user management home as a portlet service of the legacy portlet API: the profile, locator
 * and controller for the user of a legacy portlet request or action event.
 */
public interface PumaHome extends PortletService {

    PumaProfile getProfile(PortletRequest request);

    PumaLocator getLocator(PortletRequest request);

    PumaController getController(ActionEvent event);
}
