package com.ibm.wps.engine.dpr.portlet.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;

import javax.servlet.http.HttpServletRequest;

/**
 * Decides whether a portlet window depends on the window invoked in a request (and must be
 * rendered again with it).
 */
public interface DependencyFilter
{
    boolean isDependent(PortletWindow invokingWindow, PortletWindow otherWindow, HttpServletRequest request,
            PortletModel model) throws ModelException;
}
