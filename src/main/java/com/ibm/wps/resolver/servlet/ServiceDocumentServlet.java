/*
 * Serves the resolver's service document. init fetches the virtual portal identification service
 * and looks up the PocService home by JNDI name. For each request, service checks whether a
 * virtual portal ID is already set on the request. If it is not, decodeURL parses the URL with the
 * identification service as the parser's handler, and the check is repeated. Requests that still
 * have no ID and whose path is not "/" get a 404. All other requests get the
 * model:service-document source, fetched with the verb "download", copied by an identity
 * transformer to the response writer. The identification service's cleanUp runs after every
 * request.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.resolver.DigestContext;
import com.ibm.portal.resolver.data.XmlDataSource;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactory;
import com.ibm.wps.state.parsers.VpIDParser;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;
import com.ibm.wps.state.services.StateManagerService;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.SAXException;

public class ServiceDocumentServlet extends HttpServlet implements Constants {

	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public static final String DEFAULT_LOOKUP_VERB = "lookup";

	public static final String DEFAULT_VERB = "view";

    private static final String LOG_CLASS = ServiceDocumentServlet.class.getCanonicalName();

	protected static final int LOG_LEVEL = 111;
	
    /**
     * Model URI passed to the data source factory; every request asks for this one document.
     */
    private static final URI SERVICE_DOCUMENT_URI = URI.create("model:service-document");

    /**
     * A single empty map shared by all requests as the data source parameters; it is never filled.
     */
    private final Map<String, String[]> EMPTY_PARAMS = new HashMap<String, String[]>();

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(ServiceDocumentServlet.class);
    
    private static final long serialVersionUID = 1L;
	
	private PortalPocServiceHome pocServiceHome;
	
	/**
	 * Set once in init and shared by all requests; service and decodeURL both use it.
	 */
	VirtualPortalIdentificationService ident; 

    @Override
    public void init(ServletConfig config) throws ServletException {
		final boolean trace = LOGGER.isLogging(ServiceDocumentServlet.LOG_LEVEL);
		final String methodName = "init(config)";
		if (trace) LOGGER.entry(ServiceDocumentServlet.LOG_LEVEL, methodName, new Object[] {config});
		
        super.init(config);
    	
        try {
	        ident = (VirtualPortalIdentificationService)ServiceManager.getService(VirtualPortalIdentificationService.class);
        	InitialContext ctx = new InitialContext();
        	// Only a NamingException from this block is turned into a ServletException; the
        	// assertions below are checked only when assertions are enabled.
        	pocServiceHome = (PortalPocServiceHome)ctx.lookup("portal:service/resolver/PocService");
        	
        	assert ident != null;
        	assert pocServiceHome != null;
		} catch (NamingException e) {
			throw new ServletException(e);
		}

		if (trace) LOGGER.exit(ServiceDocumentServlet.LOG_LEVEL, methodName);
    }

    @Override
    public void service(HttpServletRequest req, HttpServletResponse resp)
    		throws ServletException, IOException {
    	assert (req instanceof HttpServletRequest);
    	assert (resp instanceof HttpServletResponse);
        
        HttpServletRequest httpReq = req;
        HttpServletResponse httpResp = resp;

		final boolean log = LOGGER.isLogging(ServiceDocumentServlet.LOG_LEVEL);
		final String methodName = "service(req, resp)";
		if (log) LOGGER.entry(ServiceDocumentServlet.LOG_LEVEL, methodName, new Object[] {req, resp});
		
		try {
	        boolean isVpIDSet = ident.isVirtualPortalIDSet(httpReq);
	        		 
	        String path = null;
	        
	        if (!isVpIDSet) {
	        	// The identification service is the parser's handler, so parsing can set the ID on
	        	// the request, which is why the check is repeated below.
	        	path = decodeURL(httpReq, ident);
		        
		        LOGGER.text(LOG_LEVEL, methodName, "path: " + path);

		        isVpIDSet = ident.isVirtualPortalIDSet(httpReq);
	        }
	        
	        LOGGER.text(LOG_LEVEL, methodName, "isVpIDSet: " + isVpIDSet);

	        // Reduces to: no ID set and path not "/". For example, an unset ID with path "/sales"
	        // gets a 404, while path "/" is served.
	        if (!isVpIDSet && !(isVpIDSet || "/".equals(path))) {
	        	httpResp.sendError(HttpServletResponse.SC_NOT_FOUND, "Virtual Portal with context '" + path + "' not found.");
	        } else {     

	        	// The digest context from the request's POC service is passed to the data source
	        	// factory below.
	        	DigestContext digestCtx = ((PocService)pocServiceHome.getPortalPocService(httpReq, httpResp)).getContext();
	        
            	XmlDataSource serviceDocument = (XmlDataSource) pocServiceHome.getDataSourceFactory(Boolean.FALSE).newSource(SERVICE_DOCUMENT_URI, "download", EMPTY_PARAMS, digestCtx);
            	
	        	Transformer transformer = (Transformer) pocServiceHome.getIdentityTemplates().newTransformer();
	        	
	        	// The identity transformer copies the XML source unchanged into the response's
	        	// character writer.
	        	transformer.transform(serviceDocument.getSource(), new StreamResult(httpResp.getWriter()));
        	}
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException(e);
		} finally {
			// Runs for served, 404 and failing requests alike, so cleanUp always follows the
			// identification calls above.
			ident.cleanUp(httpReq);
		}
		
		// Skipped when an exception is thrown, so a failing request logs an entry without an exit.
		if (log) LOGGER.exit(ServiceDocumentServlet.LOG_LEVEL, methodName);
    }
	
    /**
     * Builds a virtual portal ID parser from the state manager's parser accessor factory. It sets
     * the given service as the parser's handler, parses the request, and returns the path info the
     * parser reports for it.
     */
    public String decodeURL(HttpServletRequest req, VirtualPortalIdentificationService ident)
				throws InputMediatorException, SAXException, IOException, InvalidStringRepresentationException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateManagerException {
    	
        StateManagerService stateManService = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);
		ParserAccessorFactory parseFactory = stateManService.getStateManager().getAccessorFactory(ParserAccessorFactory.class);
	    stateManService.dispose();
        
        VirtualPortalIDParser vpparser = parseFactory.newVirtualPortalIDParser();
        vpparser.setHandler(ident);
        vpparser.parse(req, true);
        return ((VpIDParser)vpparser).getPathInfo(req);
    }
	
}
