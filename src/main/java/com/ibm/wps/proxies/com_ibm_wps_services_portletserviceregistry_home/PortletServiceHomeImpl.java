/*
 * Wraps the portlet service home so that looking up a portlet service runs inside
 * AccessController.doPrivileged. getPortletService builds an anonymous exception-capable helper
 * that calls the inherited lookup and runs it privileged. It unwraps the PrivilegedActionException
 * so that a PortletServiceUnavailableException reaches the caller as the same object. Any other
 * checked exception becomes an IllegalStateException with an empty message.
 */
package com.ibm.wps.proxies.com_ibm_wps_services_portletserviceregistry_home;

import com.ibm.portal.portlet.service.PortletService;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class PortletServiceHomeImpl extends com.ibm.wps.services.portletserviceregistry.home.PortletServiceHomeImpl implements J2Security {
    /**
     * Both names go to the superclass unchanged.
     */
    public PortletServiceHomeImpl(String interfaceName, String implementationName) {
        super(interfaceName, implementationName);
    }

    /**
     * serviceClass is captured by the helper; the returned object is cast to PortletService, the
     * type the inherited lookup declares.
     */
    public PortletService getPortletService(Class serviceClass) throws PortletServiceUnavailableException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletServiceUnavailableException {
                return PortletServiceHomeImpl.super.getPortletService(serviceClass);
            }
        };
        try {
            return (PortletService) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            if (e instanceof PortletServiceUnavailableException) {
                throw (PortletServiceUnavailableException) e;
            }
            throw new IllegalStateException("");
        }
    }

    /**
     * The lookup returns its result through run(), so these typed result fields are not involved
     * in it.
     */
    abstract static class J2S_Helper_E implements PrivilegedExceptionAction {
        int result_int;
        long result_long;
        boolean result_boolean;
        short result_short;
        float result_float;
        double result_double;
        char result_char;
        byte result_byte;
    }

    abstract static class J2S_Helper implements PrivilegedAction {
        int result_int;
        long result_long;
        boolean result_boolean;
        short result_short;
        float result_float;
        double result_double;
        char result_char;
        byte result_byte;
    }
}
