package com.ibm.mm.proxy.servlet.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.PolicyHandlingConnectionFilter;
import com.ibm.mashups.proxy.servlet.Constants;
import com.ibm.mm.proxy.extension.ConnectionStatusEventImpl;

import java.io.IOException;
import java.net.URL;
import java.security.Principal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The User Authentication Filter rejects requests of users that are not logged in
 * when the policy grants access to all authenticated users.
 */
public class UserAuthenticationFilter extends PolicyHandlingConnectionFilter {
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, "+
		", "+
		"(C) 5724-U69 Copyright IBM Corp. 2008, 2010, 2012 - All "+ 
		"Rights reserved. US Government Users Restricted Rights - Use, "+ 
		"duplication or disclosure restricted by GSA ADP Schedule "+ 
		"Contract with IBM Corp.";
	
	private static final String LOG_CLASS = UserAuthenticationFilter.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	/**
	 * The check runs only when this exact, case-sensitive name appears among the policy's users.
	 */
	private final static String ROLE_ALL_AUTHENTICATED_USERS = "AllAuthenticatedUsers";
	
	protected UserAuthenticationFilter(URL requestURL,
			Context runtimeContext, AjaxProxyConfiguration proxyConfig) {
		super(requestURL, runtimeContext, proxyConfig);
	}
	
    /**
     * A missing principal is rejected only for policies naming AllAuthenticatedUsers. In every
     * other case, including a missing servlet request, the call goes on to the next filter.
     */
    public void connect() throws IOException {
    	boolean logFiner = LOGGER.isLoggable(LOG_LEVEL);
    	
    	if (logFiner) {
    		LOGGER.entering(LOG_CLASS, "connect()", new Object[0]);
    	}
    	
    	// verify if the AllAuthenticatedUsers was used in ACL. If not we can skip this check
    	if (this.getPolicy().getUsers().contains(ROLE_ALL_AUTHENTICATED_USERS)) { 
    		
    		// if we are in servlet container scenario, the runtime context should contain a
	    	// servlet request. If this is not given, the check is skipped.
	    	HttpServletRequest request = (HttpServletRequest) this.getRuntimeContext()
					.getParameter(Constants.SERVLET_REQUEST_PARAMETER);
	    	// Outside a servlet container there is no request to check, so the call is forwarded
	    	// unchecked.
	    	if (request == null) {
	    		if (logFiner) {
	    			LOGGER.log(LOG_LEVEL,
							"HttpServlet request not found in current context, skipping check");
	    		}
	    	} else {
		    	
		    	// Get the security context for the user
		    	Principal principal = request.getUserPrincipal();
		    	
		    	if (logFiner) {
		    		LOGGER.log(LOG_LEVEL, "Users principal is [{0}]", principal);
		    	}
		    	
		    	// No principal means the user is not logged in. The status is set to 403 and
		    	// super.connect() is never called, so the target is not contacted.
		    	if (principal == null) {
		    		this.setHttpStatus(
							new ConnectionStatusEventImpl("proxy_ui_access_not_allowed", msgLocale,
									HttpServletResponse.SC_FORBIDDEN, 
									this.getURL(), 
									this.getRuntimeContext(),
									null), this);
		    		if (logFiner) {
		    			LOGGER.log(LOG_LEVEL, "User not logged in or no security context!");
		    		}
	    			// The early return skips the shared exit log below, so the exit is logged here
	    			// instead.
	    			if (logFiner) {
		    			LOGGER.exiting(LOG_CLASS, "connect()");
		    		}
		    		return;
		    	}
	    	}
    	}
    	if (logFiner) {
            LOGGER.log(LOG_LEVEL, "Delegating to next in chain");
        }
        super.connect();
        if (logFiner) {
            LOGGER.exiting(LOG_CLASS, "connect()");
        }
	}
}
