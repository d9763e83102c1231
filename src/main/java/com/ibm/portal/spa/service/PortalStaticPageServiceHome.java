package com.ibm.portal.spa.service;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Home of the static page service, bound at <code>portal:service/StaticPageService</code>.
 */
public interface PortalStaticPageServiceHome
{
    PortalStaticPageService getPortalStaticPageService(HttpServletRequest request, HttpServletResponse response);
}
