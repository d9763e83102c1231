/*
 * Exposes the step-up authentication admin controller and locator as a portlet service. The
 * provider keeps no state, and its init ignores the given preferences. getController and
 * getLocator each return a new SUAAdminServiceWrapper, so one type serves both roles.
 */
package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.auth.sua.SUAAdminHome;
import com.ibm.wps.auth.sua.SUAController;
import com.ibm.wps.auth.sua.SUALocator;

import java.util.prefs.Preferences;

/**
 * The SUAAdminHome encapsulates access to the controlling methods for
 * the adjustment of the step up authentication module.
 * 
 */
public class SUAAdminHomeImpl implements SUAAdminHome, PortletServiceProvider {
    /** Copyright */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. " + 
                                            "US Government Users Restricted Rights - Use, duplication " +
                                            "or disclosure restricted by GSA ADP Schedule Contract with " +
                                            "IBM Corp.";

    /**
     * @see com.ibm.portal.portlet.service.spi.PortletServiceProvider#init(java.util.prefs.Preferences)
     */
    public void init(Preferences prefs) throws PortletServiceUnavailableException {
    }

    /**
     * @see com.ibm.wps.auth.sua.SUAAdminHome#getController()
     */
    public SUAController getController() {
        // Each call builds a fresh wrapper, so callers never share a controller instance between
        // calls.
        return new SUAAdminServiceWrapper();
    }

    /**
     * @see com.ibm.wps.auth.sua.SUAAdminHome#getLocator()
     */
    public SUALocator getLocator() {
        // This wrapper is a separate instance from any controller handed out, even though both
        // calls return the same type.
        return new SUAAdminServiceWrapper();
    }
}
