package com.ibm.portal.portletservice.rememberme;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.security.exceptions.SecurityException;
import com.ibm.portal.state.DisposableURL;

import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * The portlet service of the remember me cookie: tells a portlet whether the cookie is enabled and
 * set, whose user it names, and the URL that invalidates it.
 */
public interface RememberMeCookieService extends PortletService {

    boolean isRememberMeCookieEnabled();

    boolean isCookieSet(PortletRequest request) throws SecurityException;

    String getUserID(PortletRequest request) throws SecurityException;

    DisposableURL getInvalidateCookieURL(RenderRequest request, RenderResponse response) throws SecurityException;
}
