package com.ibm.wps.resolver.servlet;

import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.ServletConfig;

/**
 * Secured version of the base class.
 */
public class ProtectedContentHandlerServlet extends ContentHandlerServlet {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Class name to use in logging this class's messages.
     */
    private static final String LOG_CLASS = ProtectedContentHandlerServlet.class.getCanonicalName();

    /**
     * Log level to use for this class during normal flow by default.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The static class LOGGER instance to use while logging in this class.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Serial version ID.
     */
    private static final long serialVersionUID = 1L;

    /** 
     * ContentHandler internal component usage mechanism access factory.
     */
    private final ServerContextFactory handlerFct;

    /**
     * Instance initialization parameters facade. 
     */
    private final ProtectedContentHandlerServlet.Parameters params;

    /**
     * Construct and return a new protected content handler servlet instance or throw an exception if it fails.
     * 
     * @throws PortletServiceUnavailableException if an underlying service could not be found.
     * @throws NamingException if the service access fails during construction.
     */
    public ProtectedContentHandlerServlet() throws PortletServiceUnavailableException, NamingException {
        this(new ServletDependencies());
    } // ProtectedContentHandlerServlet()

    /**
     * Construct and return a new protected content handler servlet instance.
     * 
     * @param aParams The initialization parameter facade to use to restore this servlet.
     */
    public ProtectedContentHandlerServlet(ProtectedContentHandlerServlet.Parameters aParams) {
        // The handler factory comes from the same parameter object the base class was built with.
        super(aParams);
        handlerFct = aParams.getHandlerServerContextFactory();
        params = aParams;
        // These checks run only with assertions enabled.
        assert handlerFct != null;
        assert params != null;
    } // ProtectedContentHandlerServlet(ProtectedContentHandlerServlet.Parameters)

    /**
     * Initialize the list of filters suitable for use in the content handling subsystem with the additional
     * authentication step necessary to validate the access by the requester.
     * 
     * @param aFilters The inout list of filters to initialize.
     * @param aConfig The servlet configuration.
     */
    @Override
    protected void initFilters(List<? super Filter> aFilters, ServletConfig aConfig) {
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable) LOGGER.entering(LOG_CLASS, "initFilters(aConfig)", new Object[] { aConfig });

        // The base chain is built first. The login handler is then inserted at index 0, so it runs
        // ahead of every other handler.
        super.initFilters(aFilters, aConfig);
        // Adding the login handler before the super call would let the base chain be added ahead
        // of it.
        add(0, aFilters, new ContentHandlerLogin(handlerFct, params));

        if (isLoggable) LOGGER.exiting(LOG_CLASS, "initFilters(aConfig)");
    }

    /**
     * This interface combines the two so that one parameter object configures both the base chain
     * and the login handler.
     */
    public interface Parameters extends ContentHandlerServlet.Parameters, ContentHandlerLogin.Parameters {
        // This is purely a container of the super interfaces.
    }
}
