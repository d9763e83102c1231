/*
 * Overrides the legacy content-access service so each include, markup, stream and URL lookup runs
 * inside AccessController.doPrivileged. Each method builds an anonymous J2S_Helper_E whose run()
 * calls the superclass version of the same method with the captured arguments. It hands that
 * helper to doPrivileged and returns run()'s result cast to the declared type. Checked exceptions
 * come back wrapped in PrivilegedActionException, and each catch block unwraps them and rethrows
 * the declared types, turning any other cause into an IllegalStateException. No state is kept
 * between calls; each call creates and drops its own helper.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service;

import com.ibm.wps.util.J2Security;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.portlet.PortletContext;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletServiceException;

/**
 * Subclassing keeps the inherited signatures, so callers typed against the superclass reach these
 * privileged wrappers through ordinary dynamic dispatch.
 */
public class ContentAccessServiceImpl extends com.ibm.wps.pe.pc.legacy.service.ContentAccessServiceImpl
    implements J2Security
{

    /**
     * JSR render-phase include: the superclass does the work, and this override changes only the
     * security context it runs in and how its IOException surfaces. The parameters are final
     * because the anonymous helper below captures them.
     */
    public void include(final String name, final RenderRequest renderRequest, final RenderResponse renderResponse, final PortletContext portletContext)
        throws IOException
    {
        // A fresh helper per call; its captured arguments are the only state it carries, so
        // concurrent calls share nothing here.
        com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E j2s_helper = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E() {

            public Object run()
                throws IOException
            {
                // The qualified super call reaches the inherited include; an unqualified
                // include(...) here would resolve to this override and recurse into doPrivileged
                // without end.
                com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.super.include(name, renderRequest, renderResponse, portletContext);
                // PrivilegedExceptionAction must return an Object, so the void call reports null,
                // which the caller below ignores.
                return null;
            }

        };
        try
        {
            // Permission checks made during the superclass call stop at this class's protection
            // domain instead of also requiring the permissions of the code further up the stack.
            // Unchecked exceptions from run() pass through doPrivileged unwrapped and are not
            // caught here.
            AccessController.doPrivileged(j2s_helper);
            return;
        }
        catch(PrivilegedActionException privilegedException)
        {
            // getException() yields the checked exception that run() threw; for example, an
            // IOException raised during the include comes back here and is rethrown as the same
            // object, so callers see what the unwrapped superclass would have thrown.
            Exception cause = privilegedException.getException();
            // MalformedURLException and other IOException subclasses also pass this test and keep
            // their own runtime type. Any other cause becomes an IllegalStateException with an
            // empty message and no cause attached.
            if(cause instanceof IOException)
                throw (IOException)cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Legacy-API include; the superclass call may fail with PortletServiceException or
     * MalformedURLException, and only those two are passed back out as themselves.
     */
    public void include(final String name, final PortletRequest request, final PortletResponse response)
        throws PortletServiceException, MalformedURLException
    {
        com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E j2s_helper = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E() {

            public Object run()
                throws PortletServiceException, MalformedURLException
            {
                com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.super.include(name, request, response);
                return null;
            }

        };
        try
        {
            AccessController.doPrivileged(j2s_helper);
            return;
        }
        catch(PrivilegedActionException privilegedException)
        {
            Exception cause = privilegedException.getException();
            // Each declared type is tested in turn and rethrown unchanged; a cause matching
            // neither becomes an IllegalStateException.
            if(cause instanceof PortletServiceException)
                throw (PortletServiceException)cause;
            if(cause instanceof MalformedURLException)
                throw (MalformedURLException)cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Legacy-API markup lookup that returns the superclass's String rather than writing it to the
     * response itself.
     */
    public String getMarkup(final String name, final PortletRequest request, final PortletResponse response)
        throws PortletServiceException, MalformedURLException
    {
        com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E j2s_helper = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E() {

            public Object run()
                throws PortletServiceException, MalformedURLException
            {
                // The String built by the superclass travels out as run()'s Object result;
                // doPrivileged returns it unchanged.
                return com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.super.getMarkup(name, request, response);
            }

        };
        try
        {
            // A null result from the superclass passes through the cast as null.
            return (String)AccessController.doPrivileged(j2s_helper);
        }
        catch(PrivilegedActionException privilegedException)
        {
            Exception cause = privilegedException.getException();
            if(cause instanceof PortletServiceException)
                throw (PortletServiceException)cause;
            if(cause instanceof MalformedURLException)
                throw (MalformedURLException)cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * JSR stream lookup; the stream the superclass opens goes straight to the caller, and this
     * wrapper neither reads nor closes it.
     */
    public InputStream getInputStream(final String name, final javax.portlet.PortletRequest request, final javax.portlet.PortletResponse response)
        throws IOException
    {
        com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E j2s_helper = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E() {

            public Object run()
                throws IOException
            {
                return com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.super.getInputStream(name, request, response);
            }

        };
        try
        {
            // The stream is opened inside the privileged block, but later reads by the caller run
            // outside it, under the caller's own permissions.
            return (InputStream)AccessController.doPrivileged(j2s_helper);
        }
        catch(PrivilegedActionException privilegedException)
        {
            Exception cause = privilegedException.getException();
            if(cause instanceof IOException)
                throw (IOException)cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Differs from the legacy getMarkup by taking JSR request and response types, so IOException
     * is the only checked type declared and unwrapped.
     */
    public String getMarkup(final String name, final javax.portlet.PortletRequest request, final RenderResponse renderResponse)
        throws IOException
    {
        com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E j2s_helper = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E() {

            public Object run()
                throws IOException
            {
                // request here is the JSR PortletRequest and renderResponse a RenderResponse,
                // which selects the matching superclass overload.
                return com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.super.getMarkup(name, request, renderResponse);
            }

        };
        try
        {
            return (String)AccessController.doPrivileged(j2s_helper);
        }
        catch(PrivilegedActionException privilegedException)
        {
            Exception cause = privilegedException.getException();
            if(cause instanceof IOException)
                throw (IOException)cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * JSR URL lookup; only IOException can come back from the superclass call.
     */
    public URL getURL(final String name, final javax.portlet.PortletRequest request, final javax.portlet.PortletResponse response)
        throws IOException
    {
        com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E j2s_helper = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E() {

            public Object run()
                throws IOException
            {
                return com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.super.getURL(name, request, response);
            }

        };
        try
        {
            // Only the URL object leaves the privileged block; whatever the caller later does with
            // it is checked against the caller's own permissions.
            return (URL)AccessController.doPrivileged(j2s_helper);
        }
        catch(PrivilegedActionException privilegedException)
        {
            Exception cause = privilegedException.getException();
            if(cause instanceof IOException)
                throw (IOException)cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Legacy-API URL lookup, overloaded on the jetspeed request and response types.
     */
    public URL getURL(final String name, final PortletRequest request, final PortletResponse response)
        throws PortletServiceException, MalformedURLException
    {
        com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E j2s_helper = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E() {

            public Object run()
                throws PortletServiceException, MalformedURLException
            {
                // The static types of request and response pick the jetspeed overload of getURL in
                // the superclass.
                return com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.super.getURL(name, request, response);
            }

        };
        try
        {
            return (URL)AccessController.doPrivileged(j2s_helper);
        }
        catch(PrivilegedActionException privilegedException)
        {
            Exception cause = privilegedException.getException();
            if(cause instanceof PortletServiceException)
                throw (PortletServiceException)cause;
            if(cause instanceof MalformedURLException)
                throw (MalformedURLException)cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Legacy-API stream lookup; the returned stream belongs to the caller, as with the JSR
     * overload.
     */
    public InputStream getInputStream(final String name, final PortletRequest request, final PortletResponse response)
        throws PortletServiceException, MalformedURLException
    {
        com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E j2s_helper = new com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.J2S_Helper_E() {

            public Object run()
                throws PortletServiceException, MalformedURLException
            {
                return com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_service.ContentAccessServiceImpl.super.getInputStream(name, request, response);
            }

        };
        try
        {
            // Both declared exception types are unwrapped below in the same way as in the other
            // legacy-API methods.
            return (InputStream)AccessController.doPrivileged(j2s_helper);
        }
        catch(PrivilegedActionException privilegedException)
        {
            Exception cause = privilegedException.getException();
            if(cause instanceof PortletServiceException)
                throw (PortletServiceException)cause;
            if(cause instanceof MalformedURLException)
                throw (MalformedURLException)cause;
            else
                throw new IllegalStateException("");
        }
    }

    /**
     * Base for wrapped calls that declare no checked exceptions; doPrivileged with a
     * PrivilegedAction returns run()'s value directly and never throws PrivilegedActionException.
     */
    static abstract class J2S_Helper
        implements PrivilegedAction
    {

        int result_int;
        long result_long;
        boolean result_boolean;
        short result_short;
        float result_float;
        double result_double;
        char result_char;
        byte result_byte;

        J2S_Helper()
        {
        }
    }

    /**
     * Base for every wrapper in this class; its run() may throw checked exceptions, which
     * doPrivileged delivers wrapped in PrivilegedActionException. Being static it holds no outer
     * reference, while each anonymous subclass made in an instance method captures this for its
     * qualified super call.
     */
    static abstract class J2S_Helper_E
        implements PrivilegedExceptionAction
    {

        int result_int;
        long result_long;
        boolean result_boolean;
        short result_short;
        float result_float;
        double result_double;
        char result_char;
        byte result_byte;

        J2S_Helper_E()
        {
        }
    }

}
