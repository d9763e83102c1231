/*
 * Hands out PUMA profile, locator and controller objects, each a fresh PumaServiceWrapperImpl
 * bound to the given servlet, legacy portlet, JSR portlet or action request, or to the current
 * thread when no request is given. SecurityConfigHelper.isJava2SecEnabled picks the class: the one
 * in com.ibm.wps.proxies when set, the one in this package otherwise. The locator and controller
 * getters return null for a request whose "com.ibm.portal.puma.request-user" attribute is a
 * RemoteUser; the profile getters do not make that check. A null request or event always causes
 * IllegalArgumentException. The environment is one shared static instance.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.um.PumaController;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.RemoteUser;
import com.ibm.wps.util.SecurityConfigHelper;

import java.util.prefs.Preferences;

import javax.portlet.ActionRequest;
import javax.servlet.ServletRequest;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class PumaHomeImpl implements PumaHome, com.ibm.portal.um.portletservice.PumaHome,
        com.ibm.portal.um.portletservice.legacy.PumaHome, com.ibm.portal.um.PumaAdminHome, PortletServiceProvider {

    /**
     * One logger for the class; entry and exit traces are written only when level 110 is enabled,
     * and the remote-user notes only when level 112 is enabled.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(PumaHomeImpl.class);

    public PumaHomeImpl() {
        // The constructor only traces; it keeps no state, so instances are interchangeable.
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "ctor.1");
        }
    }

    /**
     * Builds a controller for a servlet request, or returns null when the request belongs to a
     * remote user, so callers must handle a null result.
     */
    public PumaController getController(final ServletRequest aRequest) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getController(ServletRequest)");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException("A request is required");
        }
        // a WSRP remote user gets no controller
        Object obj = aRequest.getAttribute("com.ibm.portal.puma.request-user");
        // A RemoteUser in the attribute stops the call before any wrapper is built; any other
        // value, or none, falls through to the normal path.
        if (obj != null && obj instanceof RemoteUser) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getController(ServletRequest)",
                        "WSRP User found in session no write possible");
            }
            return null;
        }

        PumaController result = null;
        // The flag is read on every call, and each call returns a new wrapper rather than a cached
        // one.
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aRequest) : new PumaServiceWrapperImpl(aRequest);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getController(ServletRequest)");
        }
        return result;
    }

    /**
     * Same checks as getController(ServletRequest), but the caller gets a lookup object instead of
     * a write object.
     */
    public PumaLocator getLocator(final ServletRequest aRequest) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getLocator(ServletRequest)");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException("A request is required");
        }

        // a WSRP remote user gets no locator
        Object obj = aRequest.getAttribute("com.ibm.portal.puma.request-user");
        if (obj != null && obj instanceof RemoteUser) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getLocator(ServletRequest)",
                        "WSRP User found in session no lookup possible");
            }
            return null;
        }

        PumaLocator result = null;
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aRequest) : new PumaServiceWrapperImpl(aRequest);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getLocator(ServletRequest)");
        }
        return result;
    }

    /**
     * No RemoteUser check here, so a profile is built even for a request whose user is remote.
     */
    public PumaProfile getProfile(final ServletRequest aRequest) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getProfile(ServletRequest)");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException("A request is required");
        }

        PumaProfile result = null;
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aRequest) : new PumaServiceWrapperImpl(aRequest);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getProfile(ServletRequest)");
        }
        return result;
    }

    /**
     * The event is checked for null, but the request it wraps is not; the request is fetched from
     * the event both for the attribute check and for the wrapper.
     */
    public PumaController getController(final ActionEvent aEvent) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getController(org.apache.jetspeed.portlet.PortletRequest)");
        }
        if (aEvent == null) {
            throw new IllegalArgumentException("A request is required");
        }
        // a WSRP remote user gets no controller
        Object obj = aEvent.getRequest().getAttribute("com.ibm.portal.puma.request-user");
        if (obj != null && obj instanceof RemoteUser) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getController(org.apache.jetspeed.portlet.PortletRequest)",
                        "WSRP User found in session no write possible");
            }
            return null;
        }

        PumaController result = null;
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aEvent.getRequest()) : new PumaServiceWrapperImpl(aEvent.getRequest());

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getController(org.apache.jetspeed.portlet.PortletRequest)");
        }
        return result;
    }

    /**
     * Legacy portlet request form of getLocator; it follows the same null and RemoteUser rules as
     * the servlet form.
     */
    public PumaLocator getLocator(final PortletRequest aRequest) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getLocator(org.apache.jetspeed.portlet.event.ActionEvent)");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException("A request is required");
        }

        // a WSRP remote user gets no locator
        Object obj = aRequest.getAttribute("com.ibm.portal.puma.request-user");
        if (obj != null && obj instanceof RemoteUser) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getLocator(org.apache.jetspeed.portlet.event.ActionEvent)",
                        "WSRP User found in session no lookup possible");
            }
            return null;
        }

        PumaLocator result = null;
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aRequest) : new PumaServiceWrapperImpl(aRequest);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getLocator(org.apache.jetspeed.portlet.event.ActionEvent)");
        }
        return result;
    }

    /**
     * Legacy portlet request form of getProfile; like the servlet form, it does not look at the
     * request-user attribute.
     */
    public PumaProfile getProfile(final PortletRequest aRequest) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getProfile(org.apache.jetspeed.portlet.PortletRequest)");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException("A request is required");
        }

        PumaProfile result = null;
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aRequest) : new PumaServiceWrapperImpl(aRequest);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getProfile(org.apache.jetspeed.portlet.PortletRequest)");
        }
        return result;
    }

    /**
     * JSR portlet request form; a RemoteUser attribute yields null, as in the other locator
     * getters.
     */
    public PumaLocator getLocator(final javax.portlet.PortletRequest aRequest) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getLocator(javax.portlet.PortletRequest)");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException("A request is required");
        }

        // a WSRP remote user gets no locator
        Object obj = aRequest.getAttribute("com.ibm.portal.puma.request-user");
        if (obj != null && obj instanceof RemoteUser) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getLocator(javax.portlet.PortletRequest)",
                        "WSRP User found in session No find possible");
            }
            return null;
        }

        PumaLocator result = null;
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aRequest) : new PumaServiceWrapperImpl(aRequest);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getLocator(javax.portlet.PortletRequest)");
        }
        return result;
    }

    /**
     * JSR portlet request form of getProfile; it validates only that the request is non-null.
     */
    public PumaProfile getProfile(final javax.portlet.PortletRequest aRequest) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getProfile(javax.portlet.PortletRequest)");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException("A request is required");
        }

        PumaProfile result = null;
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aRequest) : new PumaServiceWrapperImpl(aRequest);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getProfile(javax.portlet.PortletRequest)");
        }
        return result;
    }

	/**
	 * JSR action request form of getController; a remote user gets null instead of a controller.
	 */
	public PumaController getController(final ActionRequest aRequest) {
        if (cLogger.isLogging(110)) {
            cLogger.entry(110, "getController(ActionRequest)");
        }
        if (aRequest == null) {
            throw new IllegalArgumentException("A request is required");
        }

        // a WSRP remote user gets no controller
        Object obj = aRequest.getAttribute("com.ibm.portal.puma.request-user");
        if (obj != null && obj instanceof RemoteUser) {
            if (cLogger.isLogging(112)) {
                cLogger.text(112, "getController(ActionRequest)",
                        "WSRP User found in session No write possible");
            }
            return null;
        }

        PumaController result = null;
        result = SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl(
                aRequest) : new PumaServiceWrapperImpl(aRequest);

        if (cLogger.isLogging(110)) {
            cLogger.exit(110, "getController(ActionRequest)");
        }
        return result;
	}

    /**
     * The request-less forms: the wrapper's user is the one the current thread runs as.
     */
    public PumaProfile getProfile() {
        return newWrapper();
    }

    public PumaLocator getLocator() {
        return newWrapper();
    }

    public PumaController getController() {
        return newWrapper();
    }

    /**
     * Used by all three request-less getters, so they use the same class choice as the request
     * forms but call the no-argument constructor.
     */
    private PumaServiceWrapperImpl newWrapper() {
        return SecurityConfigHelper.isJava2SecEnabled ? new com.ibm.wps.proxies.com_ibm_wps_services_puma.PumaServiceWrapperImpl()
                : new PumaServiceWrapperImpl();
    }

    /**
     * Returns the same PumaEnvironmentImpl to every caller, built once when the class is loaded.
     */
    public PumaEnvironment getEnvironment() {
        return ENVIRONMENT;
    }

    private static final PumaEnvironment ENVIRONMENT = new PumaEnvironmentImpl();

    /*
     * @see com.ibm.portal.um.portletservice.PumaHome#init(java.util.prefs.Preferences)
     */
	public void init(final Preferences prefs) throws PortletServiceUnavailableException {
	}
}
