package com.ibm.wps.state.services;

import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portlet.service.url.PortalURLGenerationService;
import com.ibm.portal.portlet.service.url.PortalURLWriter;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.util.WPObjectIDMapper;

import java.util.prefs.Preferences;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

/**
 * Portal URL Generation Service.
 */

public class PortalURLGenerationServiceImpl
        implements PortalURLGenerationService, PortletServiceProvider, Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Ltd 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    private static final Logger logger =
            LogManager.getLogManager().getLogger(PortalURLGenerationServiceImpl.class);

    /** PortletStateManagerService. */
    private final PortletStateManagerService stateManagerService;

    /** PortletStateParameterServiceHome. */
    private final PortletStateParameterServiceHome stateParamServiceHome;

    /** ObjectIDMapper. */
    private final ObjectIDMapper oidMapper;

    /**
     * Creates the service, looking up the required portlet services
     * and using the default ObjectIDMapper.
     * <br/><br/>
     */
    public PortalURLGenerationServiceImpl() {

        // Each lookup returns null on failure, so this constructor does not throw for a missing
        // service but may leave fields null. With a null stateManagerService, getPortalURLWriter
        // tries the lookup again on each call.
        this.stateManagerService = getPortletStateManagerService();
        this.stateParamServiceHome = getStateParameterServiceHome();
        this.oidMapper = defaultObjectIDMapper();
    }

    /**
     * Creates the service with the given collaborators.
     * 
     * @param stateManagerService PortletStateManagerService
     * @param stateParamServiceHome PortletStateParameterServiceHome
     * @param oidMapper ObjectIDMapper
     */
    public PortalURLGenerationServiceImpl(
            PortletStateManagerService stateManagerService,
            PortletStateParameterServiceHome stateParamServiceHome,
            ObjectIDMapper oidMapper) {

        this.stateManagerService = stateManagerService;
        this.stateParamServiceHome = stateParamServiceHome;
        this.oidMapper = oidMapper;
    }

    /**
     * @see com.ibm.portal.portlet.service.url.PortalURLGenerationService#getPortalURLWriter(javax.portlet.PortletRequest, javax.portlet.PortletResponse)
     * @param request
     * @param response
     * @return the URL writer, or <code>null</code> if no state manager could be obtained
     */
    public PortalURLWriter getPortalURLWriter(
            final PortletRequest request,
            final PortletResponse response) {

        try {

            // One state manager per call. It is captured by the context below, so the writer uses
            // it for its whole life.
            final PortletStateManagerService service = (this.stateManagerService != null)
                    ? this.stateManagerService : getPortletStateManagerService();
            if (service == null) {
                return null;
            }
            final PortletStateManager psm =
                    service.getPortletStateManager(request, response);

            // The context hands out the request, response and state manager fixed at this call. It
            // also hands out this service's mapper and parameter service home, which may be null
            // after a failed lookup.
            return new PortalURLWriterImpl(new PortalURLWriterImpl.Context() {

                /**
                 * @see PortalURLWriterImpl.Context#getObjectIDMapper()
                 * @return
                 */
                @Override
                public ObjectIDMapper getObjectIDMapper() {

                    return PortalURLGenerationServiceImpl.this.oidMapper;
                }

                /**
                 * @see PortalURLWriterImpl.Context#getPortletRequest()
                 * @return
                 */
                @Override
                public PortletRequest getPortletRequest() {

                    return request;
                }

                /**
                 * @see PortalURLWriterImpl.Context#getPortletResponse()
                 * @return
                 */
                @Override
                public PortletResponse getPortletResponse() {

                    return response;
                }

                /**
                 * @see PortalURLWriterImpl.Context#getPortletStateManager()
                 * @return
                 */
                @Override
                public PortletStateManager getPortletStateManager() {

                    return psm;
                }

                /**
                 * @see PortalURLWriterImpl.Context#getStateParameterServiceHome()
                 * @return
                 */
                @Override
                public PortletStateParameterServiceHome getStateParameterServiceHome() {
                    return PortalURLGenerationServiceImpl.this.stateParamServiceHome;
                }

                /** The portal URLs a portlet writes through the service are not relative to the current URL. */
                @Override
                public boolean allowRelativeURLs() {
                    return false;
                }
            });
        } catch (StateException e) {

            // Logged at level 100 under the name execute; the exception is not rethrown.
            logger.message(
                    100,
                    "execute",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                    e);

            // Callers must handle null: no writer is returned when the state manager cannot be
            // obtained.
            return null;
        }
    }

    /**
     * init
     * @see com.ibm.portal.portlet.service.spi.PortletServiceProvider#init(java.util.prefs.Preferences)
     * @param preferences Preferences
     * @throws PortletServiceUnavailableException
     */
    public void init(Preferences preferences) throws PortletServiceUnavailableException {
    }

    /**
     * getPortletStateManagerService
     * <br/><br/>
     * @return the service, or <code>null</code> if the lookup failed
     */
    protected static PortletStateManagerService getPortletStateManagerService() {

        try {

            // A new InitialContext is made per lookup; these lookups run from the no-argument
            // constructor, and this one again from getPortalURLWriter while it fails.
            InitialContext ctx = new InitialContext();
            PortletServiceHome psh =
                    (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");

            // Naming failures and service-unavailable failures are both logged and end in null
            // rather than an exception.
            return (PortletStateManagerService) psh.getPortletService(PortletStateManagerService.class);
        } catch (NamingException e) {
            logger.message(
                    100,
                    "getPortletStateManagerService",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                    e);
        } catch (PortletServiceUnavailableException e) {
            logger.message(
                    100,
                    "getPortletStateManagerService",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                    e);
        }

        return null;
    }

    /**
     * getStateParameterServiceHome
     * <br/><br/>
     * @return the service home, or <code>null</code> if the lookup failed
     */
    protected static PortletStateParameterServiceHome getStateParameterServiceHome() {

        try {

            InitialContext ctx = new InitialContext();
            String name = "portletservice/com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome";
            // The JNDI name follows the same portletservice/ plus interface name pattern as the
            // state manager service lookup.
            PortletServiceHome psh = (PortletServiceHome) ctx.lookup(name);

            return (PortletStateParameterServiceHome) psh.getPortletService(PortletStateParameterServiceHome.class);
        } catch (NamingException e) {
            logger.message(
                    100,
                    "getStateParameterService",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                    e);
        } catch (PortletServiceUnavailableException e) {
            logger.message(
                    100,
                    "getStateParameterService",
                    EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0,
                    e);
        }

        return null;
    }

    /**
     * defaultObjectIDMapper
     * <br/><br/>
     * @return
     */
    protected static ObjectIDMapper defaultObjectIDMapper() {

        // A new mapper on every call, so each instance built by the no-argument constructor gets
        // its own.
        return new WPObjectIDMapper();
    }

}
