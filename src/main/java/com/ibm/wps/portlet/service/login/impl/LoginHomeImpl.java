/*
 * Serves the portlet login service: each getLoginService call wraps the given portlet request and
 * response in a new AuthenticationPortletServiceProvider. init ignores its preferences, and the
 * class keeps no state between calls.
 */
package com.ibm.wps.portlet.service.login.impl;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.login.LoginHome;
import com.ibm.portal.portlet.service.login.LoginService;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.portletservice.authentication.impl.AuthenticationPortletServiceProvider;

import java.util.prefs.Preferences;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public class LoginHomeImpl implements LoginHome, PortletServiceProvider
{

    public LoginHomeImpl()
    {
    }

    public void init(Preferences preferences)
        throws PortletServiceUnavailableException
    {
    }

    public LoginService getLoginService(PortletRequest portletRequest, PortletResponse portletResponse)
    {
		// A fresh provider per call ties each login service to one request/response pair.
		return new AuthenticationPortletServiceProvider(portletRequest, portletResponse);
    }
}
