package com.ibm.wps.vwat.servlet;

import com.ibm.portal.outbound.service.OutboundConnectionServiceHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceHelper;
import com.ibm.wps.vwat.servlet.filter.FilterManager;
import com.ibm.wps.vwat.servlet.handler.ErrorBean;
import com.ibm.wps.vwat.servlet.handler.ErrorConstants;
import com.ibm.wps.vwat.servlet.handler.ErrorHandler;
import com.ibm.wps.vwat.servlet.handler.impl.ResolverUtils;
import com.ibm.wps.vwat.servlet.utils.SimpleBytePool;
import com.ibm.wps.wab.exception.VirtualWebApplicationException;
import com.ibm.wps.wab.model.util.PermissionCheckerUtils;
import com.ibm.wps.wab.outbound.service.api.VWAService;
import com.ibm.wps.wab.outbound.service.impl.VirtualWebApplicationManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The ReverseProxyServlet provides the backbone of the focal point of HttpUrlConnection entry for a VWA application. This
 * servlet lets the servlet context to deal with the mapping of a given request. Essentially this is a wrapper around a
 * HttpUrlConnection made on behalf of a principal (i.e. current user). When through the portal the user will have already
 * authenticated and can be seen as the principal.
 * 
 */
public class ReverseProxyServlet extends HttpServlet
{

    /** Copyright Statement */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Vendor 2001, 2014 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Vendor.";

    /** Serial Version UID */
    private static final long serialVersionUID = 268499662L;

    /** the logger */
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyServlet.class);

    /** the byte pool */
    private static ThreadLocal bytePool = null;

    /**
     * outbound service
     */
    private VWAService vwaService = null;

    /**
     * properties from OutBound Service
     */
    public static Hashtable<String, String> properties = new Hashtable<String, String>();

    /**
     * cookie manager should list for vwa
     */
    public ArrayList<String> cookieManagerInfoArray = new ArrayList<String>();

    /**
     * Name of the custom-property set read during init by both setMappingInfo and
     * readCookieManagerInfo.
     */
    public static final String WAB_REP = "Virtual Web Application Manager Config";

    /**
     * The value is a comma-separated list of key=value pairs. For example "a=b, c=d" yields
     * properties {a=b, c=d}.
     */
    public static final String WAB_REP_CP_HOST_ALIAS_MAPPING = "host_alias_mapping";
    /**
     * The value is a comma-separated list of entries. Blank entries are dropped.
     */
    public static final String WAB_REP_CP_COOKIE_MANAGER_INFO = "cookie_manager_info";


	/**
	 * Assigned in init from JNDI. Because it is static, each init overwrites it for all instances.
	 */
	public static OutboundConnectionServiceHome home = null;

    
    /*-----------------------------------------------------------------------------------------* 
     * CONSTRUCTORS
     */

    /**
     * Constructor for a servlet providing a bridging mechanism for deployed VWAs.
     */
    public ReverseProxyServlet()
    {
        if (LOGGER.isLogging(112))
        {
            LOGGER.entry(112, "ReverseProxyServlet()");

            LOGGER.exit(112, "ReverseProxyServlet()");
        }
    }

    /**
     * @see javax.servlet.GenericServlet#init()
     */
    public void init() throws ServletException
    {
        final boolean logging = LOGGER.isLogging(112);

        if (logging)
        {
            LOGGER.entry(112, "init", VWATServletMessages.SERVLET_INIT_0);
        }

        // Must call this to initialize the HttpServlet
        super.init();

        if (logging)
        {
            LOGGER.text(112, "init", "Initializing the VirtualWebApplicationService...");
        }

        // Initialize the VWA service
        try
        {
            // init must run before getInstance. A failure here aborts servlet initialization, so
            // the servlet never serves requests.
            VirtualWebApplicationManager.init(getServletConfig());
            vwaService = VirtualWebApplicationManager.getInstance().getService();
            if (logging)
            {
                LOGGER.text(112, "init", "VirtualWebApplicationService initialized successfully.");
            }
        }
        catch (VirtualWebApplicationException vwae)
        {
            LOGGER.message(100, "init", VWATServletMessages.VWA_MANAGER_SERVICE_INIT_FAILED_0, null, vwae);
            throw new ServletException(new VirtualWebApplicationException(
                VWATServletMessages.VWA_MANAGER_SERVICE_INIT_FAILED_0, null, vwae));
        }

        if (logging)
        {
            LOGGER.text(112, "init", "Performing lookup for PumaAdminHome...");
        }

        // Initialize the filter manager
        FilterManager.init(getServletConfig());

        // Initialize the byte pool
        bytePool = new ThreadLocal()
        {
            // initialValue runs once per thread on that thread's first get, so each thread gets
            // its own pool.
            protected synchronized Object initialValue()
            {
                return new SimpleBytePool(8192, 10, 160);
            }
        };
        //setting mapping info 
        try {
			// Only IOException is caught here. Both methods wrap every failure in a
			// ServletException, which propagates and fails init. An early return from
			// setMappingInfo does not stop readCookieManagerInfo from running.
			setMappingInfo();
			readCookieManagerInfo();
		} catch (IOException e)
		{
			LOGGER.text(100, "init", "Exception while reading mapping or cookie manager info...");
		}

        InitialContext initContext = null;
        try
        {
            // If this lookup fails, init aborts even though the static mapping properties have
            // already been filled.
            initContext = new InitialContext();
            home =
            (OutboundConnectionServiceHome) initContext.lookup("portal:service/model/OutboundConnectionService");

        }
        catch (NamingException e)
        {
        	LOGGER.text(100, "init", "Outbound connection service lookup failed...");
            throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.SERVLET_INIT_0, null, e));
        }
        if (logging)
        {
            LOGGER.exit(112, "init");
        }
    }

    /**
     * Allows an HTTP servlet to handle a request.
     * 
     * @param request an HttpServletRequest object that contains the request the client has made of the servlet
     * @param response an HttpServletResponse object that contains the response the servlet sends to the client
     * @exception ServletException if the request could not be handled
     * @exception IOException if an input or output error is detected when the servlet handles the request
     */
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException,
        IOException
    {
        final boolean logging = LOGGER.isLogging(112);

        if (logging)
        {
            LOGGER.entry(112, "service");
        }

        try
        {
            User tempPrincipal = null;
            User actualPrincipal = null;

           try
            {
                if (logging)
                {
                    LOGGER.text(112, "service", "Looking up current user...");
                }
                // A null user and a PumaException both end as NO_PRINCIPAL. The exception thrown
                // inside this try is not a PumaException, so it reaches the outer catch unchanged.
                actualPrincipal = PermissionCheckerUtils.getCurrentUser();
                if (actualPrincipal == null)
                {
                     throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.NO_PRINCIPAL, null,
                            null, null, null);
                }
            }
            catch (PumaException pumae)
            {
                LOGGER.message(100, "service", VWATServletMessages.GET_CURRENT_USER_FAILED_0, new Object[] {
                    request.getRequestURL().toString(), null, null, null}, pumae);

                throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.NO_PRINCIPAL, null, null,
                    null, null);
            }

            tempPrincipal = actualPrincipal;

            VWARequestProcessor vwaReqProcessor= new VWARequestProcessor();
            // The static properties table and this instance's cookie list are passed directly and
            // are shared by all concurrent requests.
            vwaReqProcessor.execute(getServletContext(), request, response, tempPrincipal, bytePool, vwaService, properties, cookieManagerInfoArray);
        }
        catch (ReverseProxyException rpe)
        {
            // Uses the request and response stored on the exception, not this method's parameters.
            handleError(rpe.getRequest(), rpe.getResponse(), rpe.getError());
        }
        catch (Throwable t)
        {
            // Any other Throwable, including Errors, becomes UNEXPECTED_SERVICE_ERROR with no user
            // or policy config. The request then completes through handleError instead of
            // propagating.
            handleError(request, response, new ErrorBean(null, null, null,
                ErrorConstants.ErrorTypes.UNEXPECTED_SERVICE_ERROR, null, null, null, null, t));
        }

        if (logging)
        {
            LOGGER.exit(112, "service");
        }
    }

    /*-----------------------------------------------------------------------------------------* 
     * METHODS ASSOCIATED WITH ERROR HANDLING
     */

    /**
     * Processes errors based on the error bean provided. When an error occurs, it is usually part of an online handler
     * process (if it's an unexpected error, then it may be a standard handler). In any case, the most appropriate
     * standard handler for the error should be dynamically resolved and invoked.
     * 
     * @param request The servlet request you are handling.
     * @param response The servlet response you are handling.
     * @param error The error bean associated with the error.
     */
    private void handleError(HttpServletRequest request, HttpServletResponse response, ErrorBean error)
    {
        final boolean logging = LOGGER.isLogging(112);

        if (logging)
        {
            LOGGER.entry(112, "handleError");
        }

        try
        {
            // A null policy config is passed to the resolver as is. Every error raised in this
            // class has one.
            ErrorHandler handler = ResolverUtils.resolveErrorHandlerFromPolicy(error.getPolicyConfig());

            LOGGER.text(100, "handleError", "Invoking error handler for error code " + error.getErrorType()
                + "...");

            handler.handleError(request, response, error);
        }
        catch (Throwable t)
        {
            LOGGER.message(100, "handleError", VWATServletMessages.ERROR_HANDLER_FAILED_0,
                new Object[] {request.getRequestURL().toString(), error.getErrorType()}, t);

            // If resolving or running the handler throws, the fallback is a bare 500 status.
            try
            {
                response.sendError(500);
            }
            catch (IOException ioe)
            {
                LOGGER.message(100, "handleError", VWATServletMessages.SEND_ERROR_FAILED_0, new Object[] {
                    request.getRequestURL().toString(), error.getErrorType()}, ioe);
            }
        }

        if (logging)
        {
            LOGGER.exit(112, "handleError");
        }
    }

    private void setMappingInfo() throws IOException,ServletException
    {
    	final boolean logging = LOGGER.isLogging(112);    	
    	if (logging)
        {
            LOGGER.entry(112, "setMappingInfo");
        }
    	
	  	try
	    {
	  		// A missing property set means no mappings and is not an error.
	  		Map customProperties = ServiceHelper.getInstance().getCustomProperties(WAB_REP);
	  		String[] hostAliasMapping = null;
	  		if (customProperties == null){
	  			if (logging)
	  	        {
	  	            LOGGER.exit(112, "setMappingInfo");
	  	        }
	  			return;
	  		}	   	    		
	   	    //get the host alias mapping info   	    
		    hostAliasMapping = (String[]) customProperties.get(WAB_REP_CP_HOST_ALIAS_MAPPING);
	   	    if (hostAliasMapping == null){
	   	    	if (logging)
	  	        {
	  	            LOGGER.exit(112, "setMappingInfo");
	  	        }
	   	    	return;
	   	    }
		    // Only the first value of the property is read. Any further values are ignored.
		    String mappingInfo = hostAliasMapping[0];
		    if (logging){
		    	LOGGER.text(112, "setMappingInfo", "host_alias_mapping: "+mappingInfo );
		    }
		    // A blank value means no mappings.
		    if(mappingInfo.trim().equalsIgnoreCase("")){
		    	if (logging)
	  	        {
	  	            LOGGER.exit(112, "setMappingInfo");
	  	        }
		    	return;
		    }	   		   	
		    //parse the Mapping values
		    String[] keyValuePairArray= mappingInfo.split("\\,");
		    for (int i=0;i< keyValuePairArray.length;i++){
		    	// A pair must split into exactly two non-blank parts. "a=b=c" gives three parts.
		    	// "a=" gives one, because split drops trailing empty strings. "=b" has a blank
		    	// key. All three are rejected.
		    	String[] temp = keyValuePairArray[i].split("\\=");
		    	if(temp.length ==2 && !temp[0].trim().equalsIgnoreCase("") && !temp[1].trim().equalsIgnoreCase("")){
		    		// Keys and values are trimmed. A later duplicate key overwrites an earlier
		    		// one.
		    		properties.put(temp[0].trim(), temp[1].trim());
		    	}else{
		    		if (logging){
    			    	LOGGER.text(112, "setMappingInfo", "host_alias_mapping value is not in the correct format.");
    			    }
		    		//on a malformed entry discard all mappings and stop
		    		properties.clear();
		    		// Because properties is static, the clear above also drops pairs kept by any
		    		// earlier init.
		    		if (logging){
        			    LOGGER.exit(112, "setMappingInfo");
        		    }
		    		return;
		    	}
		    }
		    if (logging) {
			    LOGGER.text(112, "setMappingInfo", "Setting mapping properties as ..." );
			}
	    }
	    catch (Exception e)
	    {	        
		    // Any runtime failure, such as a ClassCastException when the property is not a
		    // String[] or an index error on an empty array, becomes a ServletException that fails
		    // init.
		    LOGGER.message(100, "setMappingInfo", VWATServletMessages.SERVLET_INIT_0, null, e);
		    throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.SERVLET_INIT_0, null, e));
	    }
	    if (logging)
	    {
	        LOGGER.exit(112, "setMappingInfo");
	    }
    }
    
    
    private void readCookieManagerInfo() throws IOException,ServletException
    {
    	
    	final boolean logging = LOGGER.isLogging(112);
    	
    	if (logging)
        {
            LOGGER.entry(112, "readCookieManagerInfo");
        }
    	
	  	try
	    {
	  		Map customProperties = ServiceHelper.getInstance().getCustomProperties(WAB_REP);
	  		String[] cookieManagerInfo = null;
	  		if (customProperties == null){
	  			if (logging)
	  	        {
	  	            LOGGER.exit(112, "readCookieManagerInfo");
	  	        }
	  			return;
	  		}	   	    		
	   	    //get the cookie manager info
		    cookieManagerInfo = (String[]) customProperties.get(WAB_REP_CP_COOKIE_MANAGER_INFO);
	   	    if (cookieManagerInfo == null){
	   	    	if (logging)
	  	        {
	  	            LOGGER.exit(112, "readCookieManagerInfo");
	  	        }
	   	    	return;
	   	    }
		    // Only the first value is read. A null first value is handled just below.
		    String cookieManagerInfoStr = cookieManagerInfo[0];
		    
		    if (logging){
		    	LOGGER.text(112, "readCookieManagerInfo", "cookie_manager_info: "+cookieManagerInfoStr );
		    }
		    if (cookieManagerInfoStr == null || cookieManagerInfoStr.trim().equalsIgnoreCase("")){
		    	if (logging)
		        {
		    		LOGGER.text(112, "readCookieManagerInfo", "Cookie Manager Info is empty" );
		            LOGGER.exit(112, "readCookieManagerInfo");
		        }
		    	return;
		    }
		    
		    boolean noCookieEntry = true;
		    String[] cookieListStrArray = cookieManagerInfoStr.split("\\,");
		    for (int i=0;i< cookieListStrArray.length;i++)
		    {
		    	// The blank check trims, but the entry is added untrimmed, so " a" keeps its
		    	// leading space. Entries append to the existing list, and duplicates are kept.
		    	if (cookieListStrArray[i] !=null && !cookieListStrArray[i].trim().trim().equals("")){
		    		cookieManagerInfoArray.add(cookieListStrArray[i]);
		    		noCookieEntry = false;
		    	}		    	
		    }
		    
		    // Input made only of commas and blanks, such as ", ,", adds nothing and ends here.
		    if(noCookieEntry){
		    	if (logging)
		        {
		    		LOGGER.text(112, "readCookieManagerInfo", "Cookie Manager Info is empty" );
		            LOGGER.exit(112, "readCookieManagerInfo");
		        }
		    	return;
		    }
		    if (logging){
			    LOGGER.text(112, "readCookieManagerInfo", "Cookie Manager Info as ... " + cookieManagerInfoArray.toString());
			}
	    }
	    catch (Exception e)
	    {	        
		    // As in setMappingInfo, any runtime failure, including a bad property type, fails
		    // init.
		    LOGGER.message(100, "readCookieManagerInfo", VWATServletMessages.SERVLET_INIT_0, null, e);
		    throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.SERVLET_INIT_0, null, e));
	    }
	    
	    if (logging)
	    {
	        LOGGER.exit(112, "readCookieManagerInfo");
	    }   	
    }

}
