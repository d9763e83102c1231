package org.apache.pluto.core.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.InternalPortletConfig;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.servlet.ServletConfig;
import javax.xml.namespace.QName;

import org.apache.pluto.om.common.Parameter;
import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * Holds the given servlet config, context and definition by reference; init parameters are looked
 * up in the definition on each call rather than cached here.
 */
public class PortletConfigImpl implements PortletConfig, InternalPortletConfig
{
    /**
     * The constructor checks none of its arguments; a null definition only surfaces later as a
     * NullPointerException from getPortletName and the init parameter methods.
     */
    private ServletConfig servletConfig;
    private PortletContext portletContext;
    private PortletDefinition portletDefinition;
    
    private static final Logger logger
        = LogManager.getLogManager().getLogger(PortletConfigImpl.class);

    /**
     * Creates the portlet config for the given servlet config, portlet
     * context and portlet definition.
     *
     * @param servletConfig
     * @param portletContext
     * @param portletDefinition
     **/
    public PortletConfigImpl(ServletConfig servletConfig,
                             PortletContext portletContext,
                             PortletDefinition portletDefinition)
    {
        // Read once so that entry and exit are either both logged or both skipped for this
        // construction.
        boolean logging = logger.isLogging(112);

        if (logging)
        {
            logger.entry(112, "PortletConfigImpl",
                    new Object[] { portletDefinition, portletContext });
        }

        // store the servlet config
        this.servletConfig = servletConfig;

        // store the portlet context
        this.portletContext = portletContext;

        // store the portlet definition (om interface)
        this.portletDefinition = portletDefinition;

        if (logging)
        {
            logger.exit(112, "PortletConfigImpl");
        }
    }

    /**
     * This method returns the name of this portlet. The name is the same
     * as that set in the deployment descriptor of the Web application
     * using the <tt>&lt;portlet-name&gt;</tt> tag.
     *
     * @return a <tt>String</tt> specifying the name of this portlet
     */
    public String getPortletName()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPortletName");
            // With logging on, the name is fetched twice: once for the trace and once for the
            // return.
            logger.exit(112, "getPortletName",
                                   this.portletDefinition.getName());
        }

        return this.portletDefinition.getName();
    }

    /**
     * This method returns the portlet context this portlet belongs
     * to (a PortletContext object).
     *
     * @return an instance of the <tt>PortletContext</tt> this portlet is
     *         associated with
     */
    public PortletContext getPortletContext()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getPortletContext");
            logger.exit(112, "getPortletContext",
                                   this.portletContext);
        }

        return portletContext;
    }

    /**
     * The portlet's texts come from its descriptor: the bundle holds the title of the
     * definition's language for the locale (GenericPortlet's render title).
     * 
     * @param locale the given locale.
     */
    public ResourceBundle getResourceBundle(Locale locale)
    {
        final org.apache.pluto.om.common.Language language = portletDefinition.getLanguageSet().get(locale);
        return new java.util.ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"javax.portlet.title", language == null ? "" : language.getTitle()}};
            }
        };
    }
    
    /**
     * This method returns a String containing the value of the named
     * initialization parameter, or null if the parameter does not exist.
     *
     * <p>
     * This method can make available configuration information useful to
     * an entire portlet. For example, it can provide a webmaster's email 
     * address or the name of a system that holds critical data.
     * </p>
     *
     * @param name - a <tt>String</tt> value specifying the name of the
     *               initialization parameter whose value is required
     *
     * @return a <tt>String</tt> value specifying the value of the initialization
     *         parameter
     *
     * @exception IllegalArgumentException if name is null
     */
    public String getInitParameter(String name)
    {
        boolean logging = logger.isLogging(112);

        if (logging)
        {
            logger.entry(112, "getInitParameter", name);
        }

        // make sure the name is not null
        if (name == null)
        {
             // The entry has already been logged at this point, and this path leaves without an
             // exit record.
             throw new IllegalArgumentException("Parameter name == null");
        }

        // declare the result
        String value = null;

        // lookup init parameter
        Parameter param = this.portletDefinition.getInitParameterSet().get(name);

        // A name with no matching parameter in the set yields null rather than an exception.
        if (param != null)
        {
           value = param.getValue();
        }

        if (logging)
        {
            logger.exit(112, "getInitParameter", value);
        }

        return value;
    }

    
    /**
     * This method returns the names of the portlet's initialization
     * parameters as an <tt>Enumeration</tt> of <tt>String</tt> objects,
     * or an empty <tt>Enumeration</tt> if the portlet has no initialization
     * parameters
     *
     * @return an <tt>Enumeration</tt> of <tt>String</tt> objects containing
     *         the names of the portlet's initialization parameters
     *
     * @see    #getInitParameter
     */
    public Enumeration getInitParameterNames()
    {
        if (logger.isLogging(112))
        {
            logger.entry(112, "getInitParameterNames");
            // Exit is logged before the enumeration exists, so no result is recorded in the trace.
            logger.exit(112, "getInitParameterNames");
        }

        // Setup an iterator to enumerate the parameter set
        return new Enumeration()
        {
            // iterator over the init parameter set
            private Iterator iterator = portletDefinition.getInitParameterSet().iterator();

            public boolean hasMoreElements()
            {
                return iterator.hasNext();
            }
            // Past the end of the set this returns null rather than throwing, so callers should
            // stop on hasMoreElements.
            public Object nextElement()
            {
                Object result = null;

                // get the init parameter name
                if (iterator.hasNext())
                {
                    result = ((Parameter)iterator.next()).getName();
                }

                return result;
            }
        };
    }
    
    /**
     * Processing event names are not provided by this configuration.
     *
     * @return always <CODE>null</CODE>
     */
    public Enumeration<QName> getProcessingEventQNames()
    {
        return null;
    }
    
    /**
     * Publishing event names are not provided by this configuration.
     *
     * @return always <CODE>null</CODE>
     */
    public Enumeration<QName> getPublishingEventQNames()
    {
        return null;
    }
    
    /* (non-Javadoc)
     * @see javax.portlet.PortletConfig#getSupportedLocales()
     */
    public Enumeration<Locale> getSupportedLocales()
    {
        // Callers get null here, not an empty enumeration, and must check for it.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.core.InternalPortletConfig#getServletConfig()
     */
    public ServletConfig getServletConfig() {
        return servletConfig;
    }

    public PortletDefinition getInternalPortletDefinition() {
        return portletDefinition;
    }

    public com.ibm.wps.pe.om.definition.PortletDefinition getPortletDefinition() {
        // The stored definition is cast to the other PortletDefinition type on every call, so this
        // throws ClassCastException unless the object given to the constructor also implements
        // that type.
        return (com.ibm.wps.pe.om.definition.PortletDefinition)portletDefinition;
    }

    public String getDefaultNamespace() {
        throw new UnsupportedOperationException();
    }

    public Enumeration<String> getPublicRenderParameterNames() {
        throw new UnsupportedOperationException();
    }

    public Map<String, String[]> getContainerRuntimeOptions() {
        // The returned map is empty and immutable, so callers cannot add options to it.
        return Collections.emptyMap();
    }
}
