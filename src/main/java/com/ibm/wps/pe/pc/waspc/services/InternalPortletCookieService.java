package com.ibm.wps.pe.pc.waspc.services;

import com.ibm.wsspi.portletcontainer.services.cookie.PortletCookieService;

import javax.servlet.http.HttpServletResponse;

/**
 * Internal interface representing all capabilities of the PortletCookieService.
 * In addition to the PortletCookieService, it writes the collected and/or
 * changed cookies to the given response.
 */
public interface InternalPortletCookieService extends PortletCookieService {

    /**
     * Call before the response is committed, because cookies added to a committed response are not
     * sent.
     */
    public void writeCookies(HttpServletResponse response);
}
