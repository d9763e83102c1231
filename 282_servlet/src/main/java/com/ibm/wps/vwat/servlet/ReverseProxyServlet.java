/*
 * Serves as the reverse proxy's servlet entry point. init sets up the virtual web application
 * service, looks up PumaAdminHome through JNDI, initializes FilterManager, creates a per-thread
 * byte pool and parses the host alias mapping into a Hashtable. Each service call resolves the
 * current user and hands the request, user, byte pool, service and mapping to a new
 * VWARequestProcessor. Failures become ErrorBean objects passed to handleError, which runs a
 * resolved ErrorHandler and falls back to a plain 500 status. Every service call reads fields
 * filled in init, so init must complete first.
 */
package com.ibm.wps.vwat.servlet;

import com.ibm.portal.um.PumaAdminHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.vwat.servlet.utils.SimpleBytePool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceHelper;
import com.ibm.wps.vwat.exception.VirtualWebApplicationException;
import com.ibm.wps.vwat.service.VWAService;
import com.ibm.wps.vwat.service.impl.VirtualWebApplicationManager;
import com.ibm.wps.vwat.servlet.filter.FilterManager;
import com.ibm.wps.vwat.servlet.handler.ErrorBean;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.handler.ErrorHandler;
import com.ibm.wps.vwat.servlet.handler.impl.ResolverUtils;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ReverseProxyServlet delegates incoming HTTP requests to a VWARequestProcessor and
 * handles any errors raised while processing them.
 */
public class ReverseProxyServlet extends HttpServlet
{

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. " +
        "2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** The serial version id **/
    private static final long serialVersionUID = 268499662L;

    /** The logger **/
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyServlet.class);
    
    /** Log level indicators. */
    private static final boolean isInfoEnabled = LOGGER.isLogging(102);
    /**
     * Like the info flag, these are evaluated once at class loading, so a logging level changed
     * afterwards is not reflected.
     */
    private static final boolean isErrorEnabled = LOGGER.isLogging(100);
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);
    
    /** The Virtual Web Application Service **/
    private VWAService vwaService = null;
    
    /** The WP Admin Home **/
    private PumaAdminHome pumaAdminHome = null;
    
    /**
     * Host alias mapping filled by setMappingInfo during init and passed to every request
     * processor; it stays empty when the custom property is missing, blank or malformed.
     */
    private Hashtable <String , String> properties = new Hashtable <String, String> ();
    
    /**
     * Name of the custom properties group that setMappingInfo reads through ServiceHelper; the key
     * below selects the alias mapping entry within it.
     */
    public static final String WAB_REP="Virtual Web Application Manager Config";
    
    public static final String WAB_REP_CP_HOST_ALIAS_MAPPING ="host_alias_mapping";
    
    /**
     * Shared by all requests, but it yields one SimpleBytePool per thread; it is null until init
     * assigns it.
     */
    private static ThreadLocal bytePool = null;
	
    

    /**
     * Constructs a new instance of ReverseProxyServlet 
     */
    public ReverseProxyServlet()
    {
        if (isDebugEnabled) LOGGER.entry(112, "ReverseProxyServlet()");
        
        if (isDebugEnabled) LOGGER.exit(112, "ReverseProxyServlet()");
    }
    
    /**
     * Initializes the servlet.
     */
    public void init() throws ServletException
    {
        if (isDebugEnabled) LOGGER.entry(112, "init", VWATServletMessages.SERVLET_INIT_0);
        
        super.init();
        
        if (isDebugEnabled) LOGGER.text(112, "init", "Initializing the VirtualWebApplicationService...");
        
        try 
        {
            // The manager must be initialized with the servlet config before getInstance is called
            // on the next line.
            VirtualWebApplicationManager.init(getServletConfig());
            
            this.vwaService = VirtualWebApplicationManager.getInstance().getService();
            
            if (isDebugEnabled) LOGGER.text(112, "init", "VirtualWebApplicationService initialized successfully.");
        }
        catch(VirtualWebApplicationException e)
        {
            if (isErrorEnabled) LOGGER.message(100, "init", VWATServletMessages.VWA_MANAGER_SERVICE_INIT_FAILED_0, null, e);
            
            // Throwing ServletException from init makes initialization fail, so the container does
            // not put the servlet into service.
            throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.VWA_MANAGER_SERVICE_INIT_FAILED_0, null, e));
        }
        
        if (isDebugEnabled) LOGGER.text(112, "init", "Performing lookup for PumaAdminHome...");
        
        Context initialContext = null;
        
        try 
        {
            initialContext = new InitialContext();
            
            CompositeName pumaAdminHomeLabel = new CompositeName("portal:service/usermanagement/PumaAdmin");
            
            this.pumaAdminHome = (PumaAdminHome)initialContext.lookup(pumaAdminHomeLabel);
            
            if (isDebugEnabled) LOGGER.text(112, "init", "PumaAdminHome initialized successfully.");
        }
        catch(InvalidNameException e)
        {
            // InvalidNameException extends NamingException, so this handler must precede the
            // broader one to report a malformed name separately.
            if (isErrorEnabled) LOGGER.message(100, "init", VWATServletMessages.PUMA_ADMIN_HOME_NAME_INVALID_0, new Object[] { "portal:service/usermanagement/PumaAdmin" }, e);
            
            throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.PUMA_ADMIN_HOME_NAME_INVALID_0, new Object[] { "portal:service/usermanagement/PumaAdmin" }, e));
        }
        catch(NamingException e)
        {
            if (isErrorEnabled) LOGGER.message(100, "init", VWATServletMessages.PUMA_ADMIN_HOME_NOT_FOUND_0, null, e);
            
            throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.PUMA_ADMIN_HOME_NOT_FOUND_0, null, e));
        }
        
        FilterManager.init(getServletConfig());
        
        // initialValue runs on a thread's first get, so each thread works with its own pool.
        bytePool = new ThreadLocal()
        {
            protected synchronized Object initialValue()
            {
                return new SimpleBytePool();
            }
        };
        
        // Runs last, once the service and lookup are ready; a malformed mapping only leaves
        // properties empty, while other failures surface as ServletException.
        try {
			this.setMappingInfo();
		} catch (IOException e) {
			// I/O failures while reading the mapping are ignored
		}
        
        if (isDebugEnabled) LOGGER.exit(112, "init");
    }

    /**
     * Resolves the current user and delegates the request to a VWARequestProcessor.
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        if (isDebugEnabled) LOGGER.entry(112, "service");
        
        try
        {
            User currentUser = null;
            
            try
            {
                if (isDebugEnabled) LOGGER.text(112, "service", "Looking up current user...");
                
                // A null user and a PumaException both become a NO_PRINCIPAL error, so a request
                // without a resolvable user goes to the error handler instead of the processor.
                currentUser = this.pumaAdminHome.getController().getCurrentUser();
                
                if (currentUser == null)
                {
                    throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.NO_PRINCIPAL, null, null, null, null);
                }
            }
            catch(PumaException pumaE)
            {
                if (isErrorEnabled) LOGGER.message(100, "service", VWATServletMessages.GET_CURRENT_USER_FAILED_0, new Object[] { request.getRequestURL().toString(), null, null, null }, pumaE);
                
                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.NO_PRINCIPAL, null, null, null, null);
            }
            
            // A new processor is created for each request; the state shared between requests is
            // the thread-local pool, the service and the mapping.
            VWARequestProcessor vwaRequestProcessor = new VWARequestProcessor();

            vwaRequestProcessor.execute(getServletContext(), 
                      request, 
                      response, 
                      currentUser, 
                      bytePool, 
                      this.vwaService,
                      this.properties);
        }
        catch(ReverseProxyException e)
        {
            // The exception carries its own request, response and ErrorBean, and the bean's VWA
            // and zone decide which handler is chosen.
            handleError(e.getRequest(), e.getResponse(), e.getError());
        }
        catch(Throwable e)
        {
            // Any other failure gets an ErrorBean with no VWA or zone, so the handler is resolved
            // from null values.
            handleError(request, response, new ErrorBean(null, null, null, ErrorConstants.ErrorTypes.UNEXPECTED_SERVICE_ERROR, null, null, null, null, e));
        }
        
        if (isDebugEnabled) LOGGER.exit(112, "service");
    }
    
    /**
     * Handles reverse proxy error.
     */
    private void handleError(HttpServletRequest request, HttpServletResponse response, ErrorBean errorBean)
    {
        if (isDebugEnabled) LOGGER.entry(112, "handleError");
        
        try
        {
            ErrorHandler errorHandler = ResolverUtils.resolveErrorHandlerFromUserVWA(errorBean.getVirtualWebApplication(), errorBean.getZoneConfig());
            
            if (isDebugEnabled) LOGGER.text(112, "handleError", "Invoking error handler for error code " + errorBean.getErrorType() + "...");
            
            errorHandler.handleError(request, response, errorBean);
        }
        catch(Throwable e)
        {
            // Any failure in resolving or running the handler falls back to a bare 500 status; an
            // IOException from sendError is only logged.
            if (isErrorEnabled) LOGGER.message(100, "handleError", VWATServletMessages.ERROR_HANDLER_FAILED_0, new Object[] { request.getRequestURL().toString(), errorBean.getErrorType() }, e);
            
            try
            {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
            catch(IOException e2)
            {
                if (isErrorEnabled) LOGGER.message(100, "handleError", VWATServletMessages.SEND_ERROR_FAILED_0, new Object[] { request.getRequestURL().toString(), errorBean.getErrorType() }, e2);
            }
        }
        
        if (isDebugEnabled) LOGGER.exit(112, "handleError");
    }
    
    private void setMappingInfo() throws IOException, ServletException
    {
    	if (isDebugEnabled) LOGGER.entry(112, "setMappingInfo");
    	//fetch host_alias_mapping property from WAB custom properties
    	try {
			// Returns with properties untouched when the custom properties group is absent.
			Map repository = ServiceHelper.getInstance().getCustomProperties(WAB_REP);
			if(repository == null){
				if (isDebugEnabled) LOGGER.exit(112, "setMappingInfo");
				return;
			}
			// The value is expected to be a String[] and only its first element is used; a value
			// of another type, or an empty array, throws, and the catch below turns that into
			// ServletException.
			String[] result = (String[])repository.get(WAB_REP_CP_HOST_ALIAS_MAPPING);
			String workFlowCustomPropsName = null;
			if(result == null){
				if (isDebugEnabled) LOGGER.exit(112, "setMappingInfo");
				return;
			}else{
				workFlowCustomPropsName=((String[])repository.get(WAB_REP_CP_HOST_ALIAS_MAPPING))[0];
				if (isDebugEnabled) LOGGER.text(112, "setMappingInfo", "host_alias_mapping: " + workFlowCustomPropsName);
			}
			// A blank value is treated like a missing one and leaves the mapping empty.
			if(workFlowCustomPropsName.trim().equalsIgnoreCase("")){
				if (isDebugEnabled) LOGGER.exit(112, "setMappingInfo");
				return;
			}
			//format - key=value pairs separated by commas
			String inpOut[] = workFlowCustomPropsName.split("\\,");
			// Example: "a=b, c=d" splits into "a=b" and " c=d", each splits on '=' into two parts,
			// and trimming yields a→b and c→d. A repeated key keeps its last value, so "a=b,a=c"
			// maps a to c.
			for(int i = 0; i < inpOut.length; i++){
				String temp[] = inpOut[i].split("\\=");
				// An entry without exactly two parts clears the whole map, dropping pairs already
				// added. "a=b,c" ends empty, as do "a=b=c" (three parts) and "a=" (split drops the
				// trailing empty string, leaving one part). A trailing comma is harmless because
				// split drops the empty last entry.
				if(temp.length == 2){
					// Two parts with one of them blank, such as " =b", also clear the map.
					if(temp[0].trim().equalsIgnoreCase("") || temp[1].trim().equalsIgnoreCase("")){
						if (isDebugEnabled) LOGGER.text(112, "setMappingInfo","host_alias_mapping value is not in the correct format");
						properties.clear();
						if (isDebugEnabled) LOGGER.exit(112, "setMappingInfo");
						if (isDebugEnabled) LOGGER.exit(112, "setMappingInfo");
						return;
					}else{					
						// Keys and values are stored trimmed, with their case unchanged.
						properties.put(temp[0].trim(), temp[1].trim());						
					}
				}else{
					if (isDebugEnabled) LOGGER.text(112, "setMappingInfo","host_alias_mapping value is not in the correct format");
					properties.clear();
					if (isDebugEnabled) LOGGER.exit(112, "setMappingInfo");
					return;
				}
			}
			if (isDebugEnabled) LOGGER.text(112,"setMappingInfo","Setting mapping properties as ..."+properties);
    	}catch(Exception e){
    		// Every exception during parsing, including one from the ServiceHelper lookup, leaves
    		// init with a ServletException.
    		if (isErrorEnabled) LOGGER.message(100, "setMappingInfo", VWATServletMessages.SERVLET_INIT_0, null, e);
            throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.SERVLET_INIT_0, null, e));
    	}
    	
    	
    	if (isDebugEnabled) LOGGER.exit(112, "setMappingInfo");
    	return;
    }
    
    
}
