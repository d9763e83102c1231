/*
 * Provides a portlet service that gives portlets a URL writer: getPortalURLWriter obtains a
 * portlet state manager for the given portlet request and response and wraps it in a
 * PortalURLWriterImpl. The portlet state manager service comes either from the constructor
 * argument or from a JNDI lookup of a portlet service home. Lookup and state failures are logged
 * and end in null rather than an exception, so callers have to check the result.
 */
package com.ibm.wps.state.services;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portlet.service.url.PortalURLGenerationService;
import com.ibm.portal.portlet.service.url.PortalURLWriter;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.prefs.Preferences;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

public class PortalURLGenerationServiceImpl implements PortalURLGenerationService, PortletServiceProvider, Constants {
    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Assigned in a static block, so it is ready before either constructor or the static lookup
     * method runs.
     */
    private static final Logger  logger;
    static {
        logger = LogManager.getLogManager().getLogger(((PortalURLGenerationServiceImpl.portalURLGenerationServiceImplClass == null) ? (PortalURLGenerationServiceImpl.portalURLGenerationServiceImplClass = loadClass("com.ibm.wps.state.services.PortalURLGenerationServiceImpl")) : PortalURLGenerationServiceImpl.portalURLGenerationServiceImplClass));
    }

    /**
     * Final and set only once; a null value is what getPortalURLWriter tests to choose between
     * this field and a new lookup.
     */
    private final PortletStateManagerService stateManagerService;

    /**
     * Constructor
     */
    public PortalURLGenerationServiceImpl() {
        // The JNDI lookup runs here. If it fails, the error is logged, the field stays null and
        // the lookup is tried again on each call to getPortalURLWriter.
        stateManagerService = getPortletStateManagerService();        
    }

    /**
     * Constructor
     */
    public PortalURLGenerationServiceImpl(final PortletStateManagerService stateManagerService) {
        // No lookup is done here; a null argument behaves the same as a failed lookup.
        this.stateManagerService = stateManagerService;
    }
    
    /**
     * @see com.ibm.portal.portlet.service.url.PortalURLGenerationService#getPortalURLWriter(PortletRequest, PortletResponse)
     */
    public PortalURLWriter getPortalURLWriter( final PortletRequest request, final PortletResponse response) {
        try {
            final PortletStateManagerService service = (stateManagerService != null) ? stateManagerService : getPortletStateManagerService();
            // If the service is still missing, the caller gets null instead of a writer and no
            // exception is thrown.
            if (service == null) {
                return null;
            }
            final PortletStateManager portletStateManager = service.getPortletStateManager( request, response);
            // Each call creates a new writer around the state manager for this request and
            // response.
            return new PortalURLWriterImpl( portletStateManager);
        }
        catch (StateException e) {
            // A state manager failure is logged under the name execute and also ends in null.
            logger.message(100, "execute", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e); //$NON-NLS-1$
            return null;
        }
    }

    
    /**
     * Looks up the service home in JNDI under a fixed name and asks it for the
     * PortletStateManagerService implementation; a naming or service-unavailable failure is logged
     * and leaves the result null.
     */
    protected static PortletStateManagerService getPortletStateManagerService() {
        PortletStateManagerService service = null;
        try {
            InitialContext ic = new InitialContext();
            service = (PortletStateManagerService) ((PortletServiceHome) ic.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService")).getPortletService(((portletStateManagerServiceClass == null) ? (portletStateManagerServiceClass = loadClass("com.ibm.portal.state.service.PortletStateManagerService")) : portletStateManagerServiceClass));
        } catch (NamingException e) {
            logger.message(100, "execute", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e); //$NON-NLS-1$
        } catch (PortletServiceUnavailableException e) {
            logger.message(100, "execute", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, e); //$NON-NLS-1$
        } 
        return service;
    }

    // Implementation of the PortletServiceProvider interface.
    
    public void init(Preferences preferences) throws PortletServiceUnavailableException {
        // does nothing
    }

    /**
     * Class objects cached by loadClass on first use.
     */
    static Class portalURLGenerationServiceImplClass;
    static Class portletStateManagerServiceClass;

    /**
     * Resolves a class by name and turns a missing class into NoClassDefFoundError, with the
     * original exception as cause.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
