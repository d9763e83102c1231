package com.ibm.portal.portlet.service.login;

import com.ibm.portal.portlet.service.PortletService;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * The home of the login portlet service: a portlet looks it up and gets the login service for its
 * current request and response.
 */
public interface LoginHome extends PortletService {

    LoginService getLoginService(PortletRequest portletRequest, PortletResponse portletResponse);
}
