/*
 * Exposes the inherited legacy portlet configuration through overrides that each run the
 * superclass method inside AccessController.doPrivileged, so permission checks made by the
 * inherited code stop at this class's frame. Object results such as names, the servlet and portlet
 * contexts and the init parameter lists come back as run's return value and are cast to the
 * declared type. The two supports checks return a boolean, so their run methods store the answer
 * in the helper's result_boolean field and return null, and the method reads the field after
 * doPrivileged returns. None of these methods throws a checked exception, so only J2S_Helper is
 * instantiated.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

/**
 * 
 * <P>
 * Runs each call of the legacy portlet config implementation inside
 * {@link java.security.AccessController#doPrivileged}.
 * </P>
 * 
 * @see com.ibm.wps.pe.pc.legacy.impl.PortletConfigImpl
 * 
 */
public class PortletConfigImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletConfigImpl implements com.ibm.wps.util.J2Security
{
    /**
     * The definition and context go straight to the superclass; construction itself is not
     * wrapped.
     */
    public PortletConfigImpl( com.ibm.wps.pe.om.definition.PortletDefinition definition, org.apache.jetspeed.portlet.PortletContext context )
    {
        super(definition, context);
    }

    /**
     * 
     * @return String
     * 
     * @see javax.servlet.ServletConfig#getServletName()
     */
    public String getServletName()
    {
        // A fresh helper per call means no result is shared between calls or threads.
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                // Qualified super call; an unqualified getServletName would dispatch back to this
                // override and recurse.
                return PortletConfigImpl.super.getServletName();
            }
        };
        return (String) java.security.AccessController.doPrivileged(j2s_helper);
    }

    /**
     * 
     * @return javax.servlet.ServletContext
     * 
     * @see javax.servlet.ServletConfig#getServletContext()
     */
    public javax.servlet.ServletContext getServletContext()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return PortletConfigImpl.super.getServletContext();
            }
        };
        // The context object is obtained under this class's permissions, but later calls that the
        // caller makes on it are not wrapped by this method.
        return (javax.servlet.ServletContext) java.security.AccessController.doPrivileged(j2s_helper);
    }

    /**
     * 
     * @param state
     * 
     * @return boolean
     * 
     * @see org.apache.jetspeed.portlet.PortletConfig#supports(PortletWindow.State)
     */
    public boolean supports( final org.apache.jetspeed.portlet.PortletWindow.State state )
    {
        // state is declared final so the anonymous helper can capture it.
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                // If the superclass answers true, result_boolean becomes true; run's null return
                // is discarded at the doPrivileged call.
                result_boolean = PortletConfigImpl.super.supports(state);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(j2s_helper);
        // Read only after doPrivileged returns, which is after run has finished on this same
        // thread; if the superclass throws instead, this line is never reached.
        return j2s_helper.result_boolean;
    }

    /**
     * 
     * @return java.util.Enumeration
     * 
     * @see javax.servlet.ServletConfig#getInitParameterNames()
     */
    public java.util.Enumeration getInitParameterNames()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return PortletConfigImpl.super.getInitParameterNames();
            }
        };
        return (java.util.Enumeration) java.security.AccessController.doPrivileged(j2s_helper);
    }

    /**
     * 
     * @return String
     * 
     * @see org.apache.jetspeed.portlet.PortletConfig#getName()
     */
    public String getName()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return PortletConfigImpl.super.getName();
            }
        };
        return (String) java.security.AccessController.doPrivileged(j2s_helper);
    }

    /**
     * 
     * @param mode
     * @param client
     * 
     * @return boolean
     * 
     * @see org.apache.jetspeed.portlet.PortletConfig#supports(Mode, Client)
     */
    public boolean supports( final org.apache.jetspeed.portlet.Portlet.Mode mode, final org.apache.jetspeed.portlet.Client client )
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                // mode and client are forwarded without checks; a RuntimeException from the
                // superclass propagates unwrapped through doPrivileged and out of this method.
                result_boolean = PortletConfigImpl.super.supports(mode, client);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(j2s_helper);
        // For example, when the superclass reports that a mode is supported for this client, the
        // field holds true and true is returned.
        return j2s_helper.result_boolean;
    }

    /**
     * 
     * @return org.apache.jetspeed.portlet.PortletContext
     * 
     * @see org.apache.jetspeed.portlet.PortletConfig#getContext()
     */
    public org.apache.jetspeed.portlet.PortletContext getContext()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return PortletConfigImpl.super.getContext();
            }
        };
        // Returns whatever PortletContext the superclass holds, cast back from Object; this method
        // makes no copy.
        return (org.apache.jetspeed.portlet.PortletContext) java.security.AccessController.doPrivileged(j2s_helper);
    }

    /**
     * 
     * @param name
     * 
     * @return String
     * 
     * @see javax.servlet.ServletConfig#getInitParameter(String)
     */
    public String getInitParameter( final String name )
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                // A missing parameter yields whatever the superclass returns for it, passed
                // through unchanged.
                return PortletConfigImpl.super.getInitParameter(name);
            }
        };
        return (String) java.security.AccessController.doPrivileged(j2s_helper);
    }

    // Privileged action that carries primitive results back to the caller
    abstract static class J2S_Helper implements java.security.PrivilegedAction
    {
        int result_int;
        long result_long;
        /**
         * The slot the two supports checks write into; every new helper starts it at false.
         */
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
        /**
         * None of this class's methods instantiate this helper; its fields keep their zero
         * defaults.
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
}
