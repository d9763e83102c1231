/*
 * Puts every read and write of the inherited portlet application settings inside
 * AccessController.doPrivileged, so the inherited code's permission checks stop at this class
 * instead of reaching the caller. Getters use a J2S_Helper (a PrivilegedAction) and cast run's
 * Object result back to the declared type. setAttribute, removeAttribute and store use a
 * J2S_Helper_E (a PrivilegedExceptionAction) because their inherited versions throw checked
 * exceptions. doPrivileged wraps those in PrivilegedActionException, so each of these methods
 * unwraps the cause, rethrows it when it matches one of its declared types, and otherwise throws
 * IllegalStateException.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

/**
 * <P>
 * Runs each call of the legacy portlet application settings implementation inside
 * {@link java.security.AccessController#doPrivileged}.
 * </P>
 * 
 * @see com.ibm.wps.pe.pc.legacy.impl.PortletApplicationSettingsImpl
 * 
 */
public class PortletApplicationSettingsImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletApplicationSettingsImpl implements com.ibm.wps.util.J2Security
{
    /**
     * Hands the portlet definition to the superclass outside any privileged block.
     */
    public PortletApplicationSettingsImpl( com.ibm.wps.pe.om.definition.PortletDefinition _portlet )
    {
        super(_portlet);
    }

    /**
     * 
     * @param name
     * @param value
     * 
     * @throws org.apache.jetspeed.portlet.AccessDeniedException
     * 
     * @see org.apache.jetspeed.portlet.PortletApplicationSettings#setAttribute(String, String)
     */
    public void setAttribute( final String name, final String value )  throws org.apache.jetspeed.portlet.AccessDeniedException
    {
        // The exception-capable helper is needed because run must be allowed to throw
        // AccessDeniedException, which PrivilegedAction.run cannot declare.
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException
            {
                // The qualified super call reaches the inherited setter; an unqualified call would
                // re-enter this override.
                PortletApplicationSettingsImpl.super.setAttribute(name, value);
                return null;
            }
        };
        try
        {
            java.security.AccessController.doPrivileged(j2s_helper);
        } catch (java.security.PrivilegedActionException ae)
        {
            // getException yields the checked exception that run threw; runtime exceptions and
            // errors are not wrapped by doPrivileged, so they bypass this catch entirely.
            java.lang.Exception e = ae.getException();
            // Rethrowing the original object keeps the declared contract: a denied write reaches
            // the caller as the same AccessDeniedException, not as the wrapper.
            if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
                throw (org.apache.jetspeed.portlet.AccessDeniedException) e;
            // run declares only AccessDeniedException, so this line is reached only if some other
            // checked exception escapes it; it lets the catch end in a throw without widening the
            // method's throws clause.
            throw new java.lang.IllegalStateException("");
        }
    }

    /**
     * 
     * @throws org.apache.jetspeed.portlet.AccessDeniedException
     * @throws java.io.IOException
     * 
     * @see org.apache.jetspeed.portlet.PortletApplicationSettings#store()
     */
    public void store() throws org.apache.jetspeed.portlet.AccessDeniedException, java.io.IOException
    {
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            // store can fail with either declared type, so both are listed on run and tested in
            // turn below.
            public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException, java.io.IOException
            {
                PortletApplicationSettingsImpl.super.store();
                return null;
            }
        };
        try
        {
            java.security.AccessController.doPrivileged(j2s_helper);
        } catch (java.security.PrivilegedActionException ae)
        {
            java.lang.Exception e = ae.getException();
            if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
                throw (org.apache.jetspeed.portlet.AccessDeniedException) e;
            // Each declared type is matched and rethrown unchanged; for example, an IOException
            // from the inherited store fails the first test, passes this one and reaches the
            // caller as that same IOException.
            if (e instanceof java.io.IOException)
                throw (java.io.IOException) e;
            // Only another checked type, which run does not declare, ends up here.
            throw new java.lang.IllegalStateException("");
        }
    }

    /**
     * 
     * @return java.util.Enumeration
     * 
     * @see org.apache.jetspeed.portlet.PortletApplicationSettings#getAttributeNames()
     */
    public java.util.Enumeration getAttributeNames()
    {
        // Reads throw no checked exception, so the plain helper is enough and the Enumeration is
        // returned exactly as the superclass produced it.
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return PortletApplicationSettingsImpl.super.getAttributeNames();
            }
        };
        return (java.util.Enumeration) java.security.AccessController.doPrivileged(j2s_helper);
    }

    /**
     * 
     * @param name
     * 
     * @return String
     * 
     * @see org.apache.jetspeed.portlet.PortletApplicationSettings#getAttribute(String)
     */
    public String getAttribute( final String name )
    {
        // name is final so the anonymous helper can capture it; a null result from the superclass
        // is returned as null.
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return PortletApplicationSettingsImpl.super.getAttribute(name);
            }
        };
        return (String) java.security.AccessController.doPrivileged(j2s_helper);
    }

    /**
     * 
     * @param key
     * 
     * @throws org.apache.jetspeed.portlet.AccessDeniedException
     * 
     * @see org.apache.jetspeed.portlet.PortletApplicationSettings#removeAttribute(String)
     */
    public void removeAttribute( final String key )  throws org.apache.jetspeed.portlet.AccessDeniedException
    {
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            // Same wrapping as setAttribute: an AccessDeniedException is unwrapped and rethrown,
            // and any other checked exception becomes IllegalStateException.
            public Object run() throws org.apache.jetspeed.portlet.AccessDeniedException
            {
                PortletApplicationSettingsImpl.super.removeAttribute(key);
                return null;
            }
        };
        try
        {
            java.security.AccessController.doPrivileged(j2s_helper);
        } catch (java.security.PrivilegedActionException ae)
        {
            java.lang.Exception e = ae.getException();
            if (e instanceof org.apache.jetspeed.portlet.AccessDeniedException)
                throw (org.apache.jetspeed.portlet.AccessDeniedException) e;
            throw new java.lang.IllegalStateException("");
        }
    }

    // Privileged action that carries primitive results back to the caller
    abstract static class J2S_Helper implements java.security.PrivilegedAction
    {
        /**
         * These fields default to 0, false or the zero char; no method of this class writes to
         * them, since every result here is an object.
         */
        int result_int;
        long result_long;
        boolean result_boolean;
        short result_short;
        float result_float;
        double result_double;
        char result_char;
        byte result_byte;
    }

    // Privileged exception action that carries primitive results back to the caller
    abstract static class J2S_Helper_E implements java.security.PrivilegedExceptionAction
    {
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
