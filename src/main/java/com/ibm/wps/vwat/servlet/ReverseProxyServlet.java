/*
 * Sets up a reverse-proxy servlet once in init, then hands each request to a VWARequestProcessor.
 * Init prepares the virtual web application service, the filter manager, a byte pool for each
 * thread, the host alias table, the cookie manager list and the outbound connection service home.
 * Service finds the current user and passes that state to the processor. Failures become an
 * ErrorBean for a handler chosen from the bean's policy config, with a plain 500 response as the
 * fallback. The static properties table and home are shared by every instance, and home is read by
 * VWAOutboundProxyExecutor, so init has to finish before any request is proxied.
 */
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
 * Simple servlet that implements the reverse proxy.
 */
public class ReverseProxyServlet extends HttpServlet {
    
    /** Licensing information for source and object code **/
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final long serialVersionUID = 268499662L;
    
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyServlet.class);
    /**
     * Both level checks run once, when the class loads, so every later guarded log call costs only
     * a boolean test.
     */
    private static final boolean isErrorEnabled = LOGGER.isLogging(100);
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);	
	
	/**
	 * Stays null until init gets the service from VirtualWebApplicationManager, and is then passed
	 * to every request processor.
	 */
	private VWAService vwaService = null;

	/**
	 * Static alias-to-URL table filled by setMappingInfo, so every instance of the servlet reads
	 * the same entries.
	 */
	public static Hashtable<String, String> properties = new Hashtable<String, String>();
	/**
	 * Holds the non-blank, untrimmed entries of cookie_manager_info in their configured order;
	 * filled once by readCookieManagerInfo.
	 */
	public ArrayList<String> cookieManagerInfoArray= new ArrayList<String>();

	public static final String WAB_REP="Virtual Web Application Manager Config";
	public static final String WAB_REP_CP_HOST_ALIAS_MAPPING="host_alias_mapping";	
	public static final String WAB_REP_CP_COOKIE_MANAGER_INFO="cookie_manager_info";
	
	/**
	 * Created in init, so a request that arrives before init would get a null pool reference.
	 */
	private static ThreadLocal bytePool = null;

	/**
	 * Stays null when the JNDI lookup in init fails; VWAOutboundProxyExecutor calls it to get a
	 * connection service for each request.
	 */
	public static OutboundConnectionServiceHome home=null;
    
    /**
     * Basic no-arg constructor.
     */
    public ReverseProxyServlet() {

        if (isDebugEnabled) {
        	LOGGER.entry(112, "ReverseProxyServlet()");
        }
        
        if (isDebugEnabled) {
        	LOGGER.exit(112, "ReverseProxyServlet()");
        }
    }
    
    /**
     * Performs servlet initialization.
     */
    public void init() throws ServletException {

        if (isDebugEnabled) {
        	LOGGER.entry(112, "init", VWATServletMessages.SERVLET_INIT_0);
        }
        super.init();
        
		if (isDebugEnabled) {
			LOGGER.text(112, "init", "Initializing the VirtualWebApplicationService...");
		}

        try {
        	
            // The manager has to be initialised with the servlet config before getInstance can
            // supply the service; a failure here makes init throw, so the container does not put
            // the servlet into service.
            VirtualWebApplicationManager.init(getServletConfig());
			vwaService = VirtualWebApplicationManager.getInstance().getService();	    
			
			if (isDebugEnabled) {
				LOGGER.text(112, "init", "VirtualWebApplicationService initialized successfully.");
			}
			
        } catch (final VirtualWebApplicationException e) {
			
            if (isErrorEnabled) {
            	LOGGER.message(100, "init", VWATServletMessages.VWA_MANAGER_SERVICE_INIT_FAILED_0, null, e);
            }
            throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.VWA_MANAGER_SERVICE_INIT_FAILED_0, null, e));
        }

		if (isDebugEnabled) {
			LOGGER.text(112, "init", "Performing lookup for PumaAdminHome...");
		}
        
        FilterManager.init(getServletConfig());
        
        // initialValue runs lazily on the first get() from each thread, so each thread owns one
        // SimpleBytePool and never shares its buffers.
        bytePool = new ThreadLocal() {
            protected synchronized Object initialValue() {
                return new SimpleBytePool(8192, 10, 160);
            }
        };
		
		//Set the mapping table for mapping url.
        try{  
    		// Both methods read the same "Virtual Web Application Manager Config" properties. An
    		// IOException from the first one skips the second and is absorbed here, while a
    		// ServletException from either one makes init fail.
    		setMappingInfo();
    		readCookieManagerInfo();
        }catch(IOException e){
            ;
        }
		Object o = null;

        try {
               InitialContext ic = new InitialContext();
               // If this lookup throws NamingException, only a stack trace is printed, init still
               // completes and home stays null.
               o = ic.lookup("portal:service/model/OutboundConnectionService");
               home = (OutboundConnectionServiceHome)o;
        }
        catch (NamingException e) {
        	e.printStackTrace();
        } 
        
        if (isDebugEnabled) {
        	LOGGER.exit(112, "init");
        }
    }
    
    /**
     * Performs servlet processing.
     */
    protected void service(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {

        if (isDebugEnabled) {
        	LOGGER.entry(112, "service");
        }
        try {
			
        	User currentUser = null;
        	
        	try {

        		if (isDebugEnabled) {
        			LOGGER.text(112, "service", "Looking up current user...");
        		}
        		
        		// A null user and a PumaException both end as NO_PRINCIPAL, so the error handler
        		// sees the same type for both.
        		currentUser = PermissionCheckerUtils.getCurrentUser();
        		if (currentUser == null) {
        			
        			throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.NO_PRINCIPAL, null, null, null, null);
        		}
        		
        	} catch (final PumaException e) {
        		
        		if (isErrorEnabled) {
        			LOGGER.message(100, "service", VWATServletMessages.GET_CURRENT_USER_FAILED_0, new Object[] { request.getRequestURL().toString(), null, null, null }, e);
        		}
        		
        		throw new ReverseProxyException(request, response, ErrorConstants.ErrorTypes.NO_PRINCIPAL, null, null, null, null);
        	}
            // Passes this thread's pool source and the tables built in init; a new processor is
            // created for every request.
            new VWARequestProcessor().execute(getServletContext(), request, response, currentUser, bytePool, vwaService, properties, cookieManagerInfoArray);
            
        } catch (ReverseProxyException e) {
            
            // A ReverseProxyException carries its own request, response and ErrorBean, so the
            // handler runs with the objects that were current where it was thrown.
            handleError(e.getRequest(), e.getResponse(), e.getError());
            
        } catch (Throwable e) {
            
            // Any other Throwable, including runtime errors, becomes UNEXPECTED_SERVICE_ERROR with
            // the original exception attached, so no failure escapes service.
            handleError(request, response, new ErrorBean(null, null, null, ErrorConstants.ErrorTypes.UNEXPECTED_SERVICE_ERROR, null, null, null, null, e));
        }
        if (isDebugEnabled) {
        	LOGGER.exit(112, "service");
        }
    }
  
    /**
     * Chooses a handler from the bean's policy config and lets it write the response. If resolving
     * or running the handler throws, it logs and sends 500; if that also fails, it only logs.
     */
    private void handleError(final HttpServletRequest request, final HttpServletResponse response, final ErrorBean bean) {
        
        if (isDebugEnabled) {
        	LOGGER.entry(112, "handleError");
        }
        try {
        	
        	final ErrorHandler handler = ResolverUtils.resolveErrorHandlerFromPolicy(bean.getPolicyConfig());
        	if (isErrorEnabled) {
        		LOGGER.text(112, "handleError", "Invoking error handler for error code " + bean.getErrorType() + "...");
        	}
        	handler.handleError(request, response, bean);
        	
        } catch (final Throwable e) {
        	
            if (isErrorEnabled) {
            	LOGGER.message(100, "handleError", VWATServletMessages.ERROR_HANDLER_FAILED_0, new Object[] { request.getRequestURL().toString(), bean.getErrorType() }, e);
            }
            try {
                
            	response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            	
            } catch (IOException e1) {
                
            	if (isErrorEnabled) {
            		LOGGER.message(100, "handleError", VWATServletMessages.SEND_ERROR_FAILED_0, new Object[] { request.getRequestURL().toString(), bean.getErrorType() }, e1);
            	}
            }
        }
        if (isDebugEnabled)	LOGGER.exit(112, "handleError");
    }
    
	private void setMappingInfo() throws java.io.IOException, ServletException {

		if (isDebugEnabled) {
			LOGGER.entry(112, "setMappingInfo");
		}
		try {
			Map wabRepMap = ServiceHelper.getInstance().getCustomProperties(WAB_REP);
			Map vwaMap = null;

			if (wabRepMap != null) {
				vwaMap = wabRepMap;
			} else {
				if (isDebugEnabled) {
					LOGGER.exit(112, "setMappingInfo");
				}
				return;
			}

			String propertyValues[] = (String[]) wabRepMap.get(WAB_REP_CP_HOST_ALIAS_MAPPING);
			String value = null;

			if (propertyValues == null) {
				if (isDebugEnabled) {
					LOGGER.exit(112, "setMappingInfo");
				}
				return;
			} else {
				// Only element [0] of the configured String array is used; any further values are
				// ignored.
				value = ((String[]) vwaMap.get(WAB_REP_CP_HOST_ALIAS_MAPPING))[0];
				if (isDebugEnabled) {
					LOGGER.text(112, "setMappingInfo", "host_alias_mapping: " + value);
				}
			}

			if (value.trim().equalsIgnoreCase("")) {
				if (isDebugEnabled) {
					LOGGER.exit(112, "setMappingInfo");
				}
				return;
			}

			// Parse the value of host_alias_mapping
			// First split by , to have alias=URL pairs
			// Then split by = to separate alias and URL
			String strSplitByComma[] = value.split("\\,");
			for (int i = 0; i != strSplitByComma.length; i++) {

				String strSplitByColon[] = strSplitByComma[i].split("\\=");
				// Verify if the format is correct
				if (strSplitByColon.length != 2 || strSplitByColon[0].trim().equalsIgnoreCase("") || strSplitByColon[1].trim().equalsIgnoreCase("")) {
					if (isDebugEnabled) {
						LOGGER.text(112, "setMappingInfo", "host_alias_mapping value is not in the correct format.");
					}
					// Clearing removes entries already added from earlier pairs as well, so one
					// bad pair leaves the table empty.
					properties.clear();
					if (isDebugEnabled) {
						LOGGER.exit(112, "setMappingInfo");
					}
					return;
				}
				// Keys and values are stored trimmed; when an alias appears twice, the later pair
				// overwrites the earlier one.
				properties.put(strSplitByColon[0].trim(), strSplitByColon[1].trim());
			}

			if (isDebugEnabled) {
				LOGGER.text(112, "setMappingInfo", "Setting mapping properties as ...");
			}
		} catch (Exception e) {
			if (isErrorEnabled) {
				LOGGER.message(100, "setMappingInfo", VWATServletMessages.SERVLET_INIT_0, null, e);
			}
			// Any failure, including a cast failure when the property is not a String array, is
			// wrapped so that init fails with a ServletException.
			throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.SERVLET_INIT_0, null, e));
		}
		if (isDebugEnabled) {
			LOGGER.exit(112, "setMappingInfo");
		}
	}

	/**
	 * Appends each non-blank comma-separated piece of the first cookie_manager_info value to
	 * cookieManagerInfoArray. It returns early when the config, the key or the value is absent or
	 * blank.
	 */
	private void readCookieManagerInfo() throws java.io.IOException,
			ServletException {

		if (isDebugEnabled) {
			LOGGER.entry(112, "readCookieManagerInfo");
		}
		try {

			Map wabRepMap = ServiceHelper.getInstance().getCustomProperties(WAB_REP);

			Map vwaMap = null;

			if (wabRepMap != null) {
				vwaMap = wabRepMap;
			} else {
				if (isDebugEnabled) {
					LOGGER.exit(112, "readCookieManagerInfo");
				}
				return;
			}

			String propertyValues[] = (String[]) wabRepMap.get(WAB_REP_CP_COOKIE_MANAGER_INFO);
			String value = null;

			if (propertyValues == null) {
				if (isDebugEnabled) {
					LOGGER.exit(112, "readCookieManagerInfo");
				}
				return;
			} else {
				value = ((String[]) vwaMap.get(WAB_REP_CP_COOKIE_MANAGER_INFO))[0];
				if (isDebugEnabled) {
					LOGGER.text(112, "readCookieManagerInfo", "cookie_manager_info: " + value);
				}
			}
			if (value == null || value.trim().equalsIgnoreCase("")) {
				if (isDebugEnabled) {
					LOGGER.text(112, "readCookieManagerInfo", "Cookie Manager Info is empty");
				}
				if (isDebugEnabled) {
					LOGGER.exit(112, "readCookieManagerInfo");
				}
				return;
			}

			String strSplitByComma[] = value.split("\\,");
			// Remains true only when every piece is blank. For example, ", ," splits into blank
			// pieces and adds nothing.
			boolean flag = true;
			for (int i = 0; i != strSplitByComma.length; i++) {

				// Blank pieces are skipped, but kept pieces are added without trimming, so " a,
				// ,b" yields [" a", "b"].
				if(strSplitByComma[i]!=null && !strSplitByComma[i].trim().trim().equals("")){
					cookieManagerInfoArray.add(strSplitByComma[i]);
					flag = false;
				}
			}
			if (flag) {
				if (isDebugEnabled) {
					LOGGER.text(112, "readCookieManagerInfo", "Cookie Manager Info is empty");
				}
				if (isDebugEnabled) {
					LOGGER.exit(112, "readCookieManagerInfo");
				}
				return;
			}

			if (isDebugEnabled) {
				LOGGER.text(112, "readCookieManagerInfo", "Cookie Manager Info as ... " + cookieManagerInfoArray.toString());
			}

		} catch (Exception e) {
			if (isErrorEnabled) {
				LOGGER.message(100, "readCookieManagerInfo", VWATServletMessages.SERVLET_INIT_0, null, e);
			}
			throw new ServletException(new VirtualWebApplicationException(VWATServletMessages.SERVLET_INIT_0, null, e));
		}
		if (isDebugEnabled) {
			LOGGER.exit(112, "readCookieManagerInfo");
		}
	}
}
