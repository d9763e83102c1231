package com.ibm.wps.engine.templates.themes;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.resolver.PocURL;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.config.ConfigService;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The Bootstrap template is the base theme template of the Mashup Theme.
 * It includes the configured portal configuration JSP and then the
 * bootstrap JSP of the enabler.
 */

public class Bootstrap extends ThemeTemplate {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * This class traces through java.util.logging at FINER, not through the portal logger used by
     * the other templates.
     */
    private static final String LOG_CLASS = Bootstrap.class.getCanonicalName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    private static final Level DEFAULT_LEVEL = Level.FINER;
    
    // Context path for the enabler. Value relative to current context.
    private static final String CONTEXT_PATH_ENABLER = "/enabler";
    /**
     * Path of the bootstrap JSP inside the enabler context.
     */
    private static final String BOOTSTRAP_JSP = "/bootstrap/bootstrap.jsp";
    /**
     * Config key for the context root holding the portal config JSP. If unset,
     * DEFAULT_CONTEXTPATH_PORTALCONFIG applies.
     */
    private static final String CONTEXTROOT_PORTALCONFIG_JSP = "mashups.PortalConfigContextRoot";
    private static final String DEFAULT_PROXY_SERVLET_PATH = "/proxy";
    /**
     * Config key for the portal config JSP path inside that context. If unset,
     * DEFAULT_PORTALCONFIG_JSP applies.
     */
    private static final String PORTALCONFIG = "mashups.PortalConfig";
    private static final String DEFAULT_CONTEXTPATH_PORTALCONFIG = "/mmtheme";
    private static final String DEFAULT_PORTALCONFIG_JSP = "/themes/html/MashupTheme/PortalConfig.jsp";

    /**
     * Dependencies for this object.
     */
    private final ConfigService configService;
    private final PortalPocServiceHome pocServiceHome;
    private final NavigationSelectionModelHome navigationSelModelHome;
    private final Identification identification;

    /**
     * Defines the interface for dependencies of a Bootstrap object (i.e., those
     * objects referenced by a Bootstrap object when it is constructed).
     */
    public interface Parameters {

        /**
         * Returns a reference to the ConfigService.
         * 
         * @return a reference to the ConfigService
         */
        public ConfigService getConfigService();

        /**
         * Returns a reference to the Identification object.
         * 
         * @return a reference to the Identification
         */
        public Identification getIdentification();
        
        /**
         * Returns a reference to the PortalPocServiceHome.
         * 
         * @return a reference to the PortalPocServiceHome
         */
        public PortalPocServiceHome getPortalPocServiceHome();
        
        /**
         * Returns a reference to the NavigationSelectionModelHome.
         * 
         * @return a reference to the NavigationSelectionModelHome
         */
        public NavigationSelectionModelHome getNavigationSelectionModelHome();
    }

    /**
     * Constructor for this class; defines the dependencies for this object that
     * are used when the render(RunData) method is invoked.
     * 
     * @param parameters
     *            the dependencies for this class.
     */
    public Bootstrap(Parameters parameters) {
        // Dependencies are fetched once, here. BootstrapParameters returns null for a failed JNDI
        // lookup, so the last three fields can be null. render itself uses only configService.
        this.configService = parameters.getConfigService();
        this.pocServiceHome = parameters.getPortalPocServiceHome();
        this.navigationSelModelHome = parameters.getNavigationSelectionModelHome();
        this.identification = parameters.getIdentification();
    }

    /**
     * Constructor for this class. Uses the standard dependencies provided by
     * a BootstrapParameters object.
     */
    public Bootstrap() {
        // Uses the standard JNDI and ServiceManager lookups.
        this(new BootstrapParameters());
    }

    @Override
    protected void render(RunData runData) throws Exception {
        boolean traceOn = LOGGER.isLoggable(DEFAULT_LEVEL); 
        
        if (traceOn) {
            LOGGER.entering(LOG_CLASS, "render(runData)", new Object[] {runData});
        }
        
        // Both values are read on every render, so config changes apply without a new instance.
        // Unset keys give "/mmtheme" and "/themes/html/MashupTheme/PortalConfig.jsp".
        String portalConfigJspPath = this.configService.getParameters().getString(PORTALCONFIG, DEFAULT_PORTALCONFIG_JSP);
        String portalConfigJspContextRoot = this.configService.getParameters().getString(CONTEXTROOT_PORTALCONFIG_JSP, DEFAULT_CONTEXTPATH_PORTALCONFIG);
        ServletContext context = runData.getContext();
        
        // getContext returns null if the root is not deployed or cross-context access is not
        // allowed. The next line has no guard against that.
        final ServletContext portalConfigContext = context.getContext(portalConfigJspContextRoot);
        final RequestDispatcher portalConfigRequestDispatcher = portalConfigContext.getRequestDispatcher(portalConfigJspPath);
        // Order matters: the portal config output is written to the response before the enabler
        // bootstrap output.
        portalConfigRequestDispatcher.include(runData.getRequest(), runData.getResponse());
                
        // "/enabler" is looked up as another context in the same container, not as a path in this
        // one.
        ServletContext enablerContext = context.getContext(CONTEXT_PATH_ENABLER);
        final RequestDispatcher requestDispatcher = enablerContext.getRequestDispatcher(BOOTSTRAP_JSP);
        requestDispatcher.include(runData.getRequest(), runData.getResponse());

        // Not reached when either include throws, so the trace then shows no exit.
        if (traceOn) {
            LOGGER.exiting(LOG_CLASS, "render(runData)");
        }
    }

    /**
     * Provides the context path of the POC servlet.
     */
    private PocURL getPocContextPath(HttpServletRequest request, HttpServletResponse response)
            throws StateManagerException, IOException {
        // The service is disposed before returning, so only the built URL outlives this call.
        PortalPocService service = this.pocServiceHome.getPortalPocService(request, response);
        PocURL pocURL = service.getURLFactory().newURL(new Boolean(true));
        service.dispose();
        return pocURL;
    }

    /**
     * Returns the Portal proxy path as an encoded URL.
     */
    private String getPortalProxyUrl(HttpServletResponse response) {
        // Appends "/proxy" to the portal context path. encodeURL may add the session ID when
        // cookies are not in use.
        String proxyUrl = Config.URI_CONTEXT_PATH + DEFAULT_PROXY_SERVLET_PATH;
        return response.encodeURL(proxyUrl);
    }

    private NavigationNode getSelectedNode(HttpServletRequest request, HttpServletResponse response)
            throws ModelException {
        NavigationSelectionModelProvider nsmp = this.navigationSelModelHome
                .getNavigationSelectionModelProvider();
        NavigationSelectionModel navSelModel = nsmp.getNavigationSelectionModel(request, response);
        // The cast requires the selected node to be a NavigationNode.
        return (NavigationNode) navSelModel.getSelectedNode();
    }

    /**
     * Returns the serialized ID of the given ObjectID.
     */
    private String serializeObjectId(ObjectID oid) throws SerializationException {
        return this.identification.serialize(oid);
    }

}
