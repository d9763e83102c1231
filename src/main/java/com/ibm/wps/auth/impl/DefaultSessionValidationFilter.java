/*
 * Validates a portal session in two stages: when step-up authentication is enabled it first works
 * out whether the user holds the authentication level that the requested resources demand, then it
 * runs the configured session validator command. The step-up pass verifies every configured level
 * in ascending order and honours a pending return URL kept in a cookie. Otherwise it picks the
 * level to establish and asks that level's handler for a redirect. When a handler redirects, the
 * original request URL is saved in a cookie prefixed with the level weight, so a later request
 * that has reached that level is sent back there. A step-up redirect takes precedence over any
 * redirect the validator command leaves in RunData.
 */
package com.ibm.wps.auth.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.WpsException;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.SessionValidationFilter;
import com.ibm.portal.auth.SessionValidationFilterChain;
import com.ibm.portal.auth.exceptions.SessionValidationException;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.AuthLevelVerifier;
import com.ibm.portal.auth.stepup.StepUpAuthHandler;
import com.ibm.portal.security.SecurityFilterConfig;
import com.ibm.portal.security.exceptions.SecurityFilterInitException;
import com.ibm.portal.state.Constants;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.auth.AuthenticationCommandFactory;
import com.ibm.wps.auth.exceptions.impl.SessionValidationExceptionImpl;
import com.ibm.wps.auth.sua.exceptions.SUAAdminException;
import com.ibm.wps.engine.Command;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.sua.StepUpConfig;
import com.ibm.wps.state.accessors.url.URLContextConstants;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.HttpUtils;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Implementation of <code>com.ibm.portal.auth.SessionValidationFilter</code>.
 * 
 * This implementation evaluates the classname of the session validator command
 * executed during session validation from the configuration. This classname is
 * retrieved via a call to
 * <code>AuthenticationCommandFactory.getSessionValidatorCommandClassName()</code>.
 * 
 * Furthermore it performs SUA session validation in case that step-up
 * authentication is enabled.
 */
public class DefaultSessionValidationFilter implements SessionValidationFilter {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor Inc. 2001, 2007 - "
			+ "All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor Inc.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(DefaultSessionValidationFilter.class);

	/**
	 * Separates the level weight from the stored URL in the cookie value; the reader splits at the
	 * first occurrence, so colons inside the URL itself survive.
	 */
	private static final String REQUEST_URL_COOKIE_DELIMITER = ":";

	/** Constructor. */
	public DefaultSessionValidationFilter() { // intentionally empty
	}

	/**
	 * @see com.ibm.portal.auth.SessionValidationFilter#validateSession(
	 * javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse,
	 * com.ibm.portal.auth.FilterChainContext,
	 * com.ibm.portal.auth.SessionValidationFilterChain)
	 */
	public void validateSession(
		HttpServletRequest request,
		HttpServletResponse response,
		FilterChainContext chainContext,
		SessionValidationFilterChain sessionValidationFilterChain)
		throws SessionValidationException {
	    
	    if (logger.isLogging(112)) {
		logger.entry(112, "validateSession",
			new Object[] {request, response, chainContext});
	    }

		// Stays null when step-up authentication is disabled, so only the command's redirect can
		// then reach the chain context.
		String redirectURL = null;
	    
		if (StepUpConfig.isSUAEnabled()) {
		    // Runs before the validator command; a SessionValidationException thrown here means
		    // the command is not executed at all.
		    redirectURL = this.stepUpAuthSessionValidation(request, response);
		}
		RunData runData = RunData.from(request);

		/** create command and invoke validateSession */
		try {
			// The command class name is looked up from configuration on each call, and the command
			// runs even when the step-up pass already produced a redirect.
			Command.execute(
					runData,
					AuthenticationCommandFactory.getSessionValidatorCommandClassName());
		} catch (WpsException ex) {
			throw new SessionValidationExceptionImpl(ex);
		}

		// Any non-null step-up target, including an empty string, wins over the RunData redirect;
		// the command's redirect is used only when step-up produced none.
		if (redirectURL != null) {
            chainContext.setRedirectURL(redirectURL);
        }
        else if (runData.getRedirectURL() != null) {
            chainContext.setRedirectURL(runData.getRedirectURL());
        }
	}

	/**
	 * @see com.ibm.portal.security.SecurityFilterLifecycle#destroy()
	 */
	public void destroy() {
		// intentionally blank
	}

	/** @see com.ibm.portal.security.SecurityFilterLifecycle#init(
	 * com.ibm.portal.security.SecurityFilterConfig) */
	public void init(SecurityFilterConfig securityFilterConfig)
		throws SecurityFilterInitException {
		// intentionally blank
	}
    
    
	/**
	 * Executes step-up authentication session validation. This includes
	 * verifying the the user is authenticated at the authentication levels
	 * demanded by the Portal resources accessed by the current request.
	 *
	 * @param request  the servlet request
	 * @param response  the servlet response
	 * @return  a redirection target (may be null)
	 * @throws SessionValidationException
	 */
	private String stepUpAuthSessionValidation(HttpServletRequest request, HttpServletResponse response)
	    throws SessionValidationException {
        
	    final boolean isDebugTraceLogging = logger.isLogging(110);

        if (isDebugTraceLogging) {
            logger.entry(110, "stepUpAuthSessionValidation", new Object[] {request, response});
        }
        
        WpsException wpsException = null;
        
        // Must run before getSUARequestURLFromCookie, which reads the request attribute holding
        // the current level name that this call sets.
        HashMap verifyResults = this.verifyAllAuthLevels(request, response);
        
        String redirectURL = this.getSUARequestURLFromCookie(request, response);
        
        // A stored return URL ends step-up processing for this request; the required level is not
        // evaluated at all in that case.
        if (redirectURL != null) {
            if (isDebugTraceLogging) {
                logger.text(110, 
                            "stepUpAuthSessionValidation", 
                            "Redirection with URL from SUA request URL cookie.");        
            }
            if (isDebugTraceLogging) {
                logger.exit(110, "stepUpAuthSessionValidation", redirectURL);
            }
            return redirectURL;    
        }

        /* Find highest valid authentication level */
        
        int requiredAuthLevel = 0;
        
        try {
            // The provider derives the level from the request; each of its three checked exception
            // types is wrapped in a SessionValidationExceptionImpl.
            requiredAuthLevel = StepUpConfig.getRequiredAuthLevelProvider().getRequiredAuthLevel(request, response);
        } catch (AuthorizationDataException e) {
            throw new SessionValidationExceptionImpl(e);
        } catch (ModelException e) {
            throw new SessionValidationExceptionImpl(e);
        } catch (SUAAdminException e) {
            throw new SessionValidationExceptionImpl(e);
        }
        
        if (requiredAuthLevel == 0) {
            if (isDebugTraceLogging) {
                logger.text(110, 
                            "stepUpAuthSessionValidation", 
                            "Required authentication level equals zero, i.e. no user authentication required.");
                logger.exit(110, "stepUpAuthSessionValidation");
            }

            return null;
        }
        
        // Walks down from the required weight to the highest level whose stored verification
        // result is true. Example with levels 10, 20, 30, 40, required level 30 and only 10
        // verified: 30 fails and drops to 20, 20 fails and drops to 10, 10 succeeds, leaving
        // weight 10. If the previous-level weight reaches zero or below, the loop stops before
        // looking that weight up.
        int weight = requiredAuthLevel;
        while (true) {
            if (((Boolean) verifyResults.get(IntFactory.SINGLETON.get(weight))).booleanValue()) {
                if (isDebugTraceLogging) {
                    logger.text(110, 
                                "stepUpAuthSessionValidation", 
                                "Authentication level " + weight + " verified.");
                }
                break;
            }
            weight = StepUpConfig.getPreviousAuthLevel(weight).getWeight();
            if (isDebugTraceLogging) {
                logger.text(110, 
                            "stepUpAuthSessionValidation", 
                            "Reduced authentication level to " + weight + ".");
            }
            if (weight <= 0) {
                break;
            }
        }
        
        // The demanded level itself verified, so no step-up is needed.
        if (weight == requiredAuthLevel) {
            if (isDebugTraceLogging) {
                logger.text(110, 
                            "stepUpAuthSessionValidation", 
                            "The required authentication level " + requiredAuthLevel + " is valid.");
                logger.exit(110, "stepUpAuthSessionValidation", null);
            }
            
            return null; 
        }
        
        AuthLevelConfig highestValidConfig = StepUpConfig.getAuthLevelByStrength(weight);
        boolean isHighestValidOptional = false;
        
        AuthLevelConfig config;
        
        // Steps up one level at a time from the highest verified weight and stops at the first
        // level whose "required" init parameter is true, or at the demanded weight; the flag then
        // holds that parameter of the level reached. In the example, if 20 is marked required the
        // loop stops at 20, otherwise it stops at 30 with 30's flag.
        do {
            config = StepUpConfig.getNextAuthLevel(weight);
            weight = config.getWeight();
            // A missing parameter counts as not required, because Boolean.valueOf yields false for
            // null or any text other than "true" in any case.
            isHighestValidOptional = Boolean.valueOf(config.getInitParam("required")).booleanValue();

            if (isDebugTraceLogging) {
                logger.text(110, 
                            "stepUpAuthSessionValidation", 
                            "Increased authentication level to " + weight + ".");
            }
        } while (!isHighestValidOptional && weight != requiredAuthLevel);
        
        /* For each higher authentication level, starting with th smallest,
         * check whether it is marked as required:
         * - If it is, perform step-up authentication for this level.
         * - If none up to the required authentication level is, check the
         *   next required level above it; if that one is not valid, perform
         *   step-up authentication for the required authentication level. */
        
        if (!isHighestValidOptional) {
            /* Fetch the smallest required authentiation level greater than the
             * highest valid one. */
            do {
                // Reached only when no required level lies between the highest verified level and
                // the demanded one (inclusive); climbs further to the next level marked required,
                // for example 40.
                config = StepUpConfig.getNextAuthLevel(weight);
                weight = config.getWeight();
                isHighestValidOptional = Boolean.valueOf(config.getInitParam("required")).booleanValue();

                if (isDebugTraceLogging) {
                    logger.text(110, 
                                "stepUpAuthSessionValidation", 
                                "Increased authentication level to " + weight + ".");
                }
            } while (!isHighestValidOptional);
            // If that higher required level already verified, the lower level demanded by the
            // request is treated as satisfied and no step-up happens.
            if (((Boolean) verifyResults.get(IntFactory.SINGLETON.get(weight))).booleanValue()) {
                if (isDebugTraceLogging) {
                    logger.text(110, 
                                "stepUpAuthSessionValidation", 
                                "The required authentication level " + weight 
                                    + " above the optional authentication level " 
                                    + requiredAuthLevel 
                                    + " that is demanded by the resources adressed by the current request is valid.");
                    logger.exit(110, "stepUpAuthSessionValidation", null);
                }

                return null;
            }
            
            // Otherwise the step-up targets the weight the request demanded, not the higher
            // required level that served only as a check.
            config = StepUpConfig.getAuthLevelByStrength(requiredAuthLevel);
            
            redirectURL = this.establishAuthLevel(request, response, config);
        }
        else {
	        // A required level sits between the highest verified level and the demanded one, so
	        // that level is established first; in the example, level 20.
	        redirectURL = this.establishAuthLevel(request, response, config);
        }
        
        if (isDebugTraceLogging) {
            logger.exit(110, "stepUpAuthSessionValidation", redirectURL);
        }

        return redirectURL;
	}

	/**
	 * Verifies the configured authentication levels in ascending order.
	 * After the first required level that fails verification, the remaining
	 * levels are not verified again but recorded with the last result. The
	 * name of the last successfully verified level is stored in the request
	 * attribute <code>com.ibm.wps.auth.sua.curAuthLevelName</code>.
	 * 
	 * @param request  the servlet request
	 * @param response  the servlet response
	 * @return  a <code>HashMap</code> populated with the verification results
	 * @throws SessionValidationException
	 */
	private HashMap verifyAllAuthLevels(HttpServletRequest request, HttpServletResponse response)
	    throws SessionValidationException {
        
	    if (logger.isLogging(110)) {
		    logger.entry(110, "verifyAllAuthLevels");
        }
	    
		// The walk starts below every configured level: strength -1 is the starting marker and the
		// first level above -1 is the first one processed.
		AuthLevelConfig current = StepUpConfig.getAuthLevelByStrength(-1);
		AuthLevelConfig last = StepUpConfig.getNextAuthLevel(-1);
	    String curAuthLevelName = "default";
		HashMap verifyResults = new HashMap();
		boolean verificationResult = false;
		boolean mandatoryFound = false;
	    
		// The loop ends once getNextAuthLevel returns the level just processed.
		while (!current.equals(last)) {
            current = last;
            // After a level marked required has failed, no further verifiers are called.
            if (!mandatoryFound) {
	            AuthLevelVerifier verifier =
	                StepUpConfig.getAuthLevelVerifier(current.getWeight());

		        try {
		            verificationResult = verifier.verifyAuthLevel(request, response);
		        } catch (com.ibm.portal.security.exceptions.SecurityException ex) {
		            throw new SessionValidationExceptionImpl(ex);
		        }
                // A failed level not marked required does not stop the walk, so a higher level can
                // still verify and replace the recorded name.
                if (! verificationResult) {
                    if (Boolean.valueOf(current.getInitParam("required")).booleanValue()) {
                        mandatoryFound = true;
                    }
                }
                else {
                    // With ascending order the last success, the highest verified level, ends up
                    // as the current level name.
                    curAuthLevelName = current.getName(); 
                }
            }
		    if (logger.isLogging(110)) {
		        logger.text(110, 
		                "verifyAllAuthLevels", 
		                "Verification of authentication level " 
		                            + current.getName() 
		                            + " returned: " 
		                            + verificationResult);
            }
			// Once a required level has failed, verificationResult still holds that false, so
			// every higher level is stored as false. Example: 10 true, 20 required and false, then
			// 30 and 40 are stored as false without their verifiers running. Keys come from the
			// same IntFactory call that the lookups use.
			verifyResults.put(IntFactory.SINGLETON.get(current.getWeight()),
			                  verificationResult);
			
            last = StepUpConfig.getNextAuthLevel(current.getWeight());
	    }
		
		// Stays "default" when no level verified; getSUARequestURLFromCookie resolves this name
		// back to a level configuration.
		request.setAttribute("com.ibm.wps.auth.sua.curAuthLevelName",
		                     curAuthLevelName);
        
	    if (logger.isLogging(110)) {
		    logger.exit(110, "verifyAllAuthLevels", verifyResults);
        }
        
		return verifyResults;
	}

	/**
	 * Executes step-up authentication session validation for a certain
	 * authentication level.
	 *
	 * @param request  the servlet request
	 * @param response  the servlet response
	 * @param config  a <code>AuthLevelConfig</code> object holding
	 *                the authentication level configuration data
	 * @return  a redirection target (may be null)
	 * @throws SessionValidationException
	 */
	private String establishAuthLevel(HttpServletRequest request, 
	                                  HttpServletResponse response,
	                                  AuthLevelConfig config)
	    throws SessionValidationException {
	    
	    final boolean isDebugTraceLogging = logger.isLogging(110);
	    
        if (isDebugTraceLogging) {
            logger.entry(110, "establishAuthLevel", new Object[] {request, response, config});
        }
        
        WpsException wpsException = null;
        
        String redirectURL = null;

        int weight = config.getWeight();
		// Each weight has its own handler, so the level chosen by stepUpAuthSessionValidation
		// decides which handler runs.
		StepUpAuthHandler stepUpAuthHandler =
			StepUpConfig.getStepUpAuthHandler(weight);

        if (isDebugTraceLogging) {
            logger.text(
                110,
                    "establishAuthLevel",
                    "Calling step-up authentication handler "
                        + stepUpAuthHandler.getClass().getName()
                        + " to establish the authentication level "
                        + weight
                        + ".");
        }
        
        try {
		    // A null or empty result means the handler needs no redirect; no cookie is written
		    // then, though an empty string is still returned to the caller.
		    redirectURL = stepUpAuthHandler.establishAuthLevel(request, response);
        } catch (com.ibm.portal.security.exceptions.SecurityException e) {
            throw new SessionValidationExceptionImpl(e);
        }
        
        /* If a redirection is requested, store the origin request URL in a cookie. */
        
        if ((redirectURL != null) && (redirectURL.length() != 0)) {
            String requestURL = null;

            Boolean isPostRedirectionTargetProtected = null;
            Boolean isPostRedirectionTargetSecure = null;

            // When the handler delegated, the protected and secure flags come from request
            // attributes instead of this level's init parameters; a missing attribute or any value
            // other than TRUE counts as not delegated.
            Boolean isDelegated =
                (Boolean) request.getAttribute("com.ibm.wps.auth.sua.stepUpAuthHandlerDelegation");
            if (isDelegated != null && isDelegated.equals(Boolean.TRUE)) {
                isPostRedirectionTargetProtected = (Boolean) request
                    .getAttribute("com.ibm.wps.auth.sua.postDelegatedRedirectionTargetProtected");
                isPostRedirectionTargetSecure = (Boolean) request
                    .getAttribute("com.ibm.wps.auth.sua.postDelegatedRedirectionTargetSecure");
            }
            else {
                String string =
                    config.getInitParam("postRedirectionTargetProtected");
                // An absent init parameter stays null, so the rebuilt URL keeps its own setting
                // for that property.
                isPostRedirectionTargetProtected =
                    ((string == null) ? null : Boolean.valueOf(string));
                string = config.getInitParam("postRedirectionTargetSecure");
                isPostRedirectionTargetSecure =
                    ((string == null) ? null : Boolean.valueOf(string));
            }

            if (isDebugTraceLogging) {
                logger.text(
                    110,
                    "establishAuthLevel",
                    "isPostRedirectionTargetProtected: "
                        + isPostRedirectionTargetProtected);
                logger.text(
                    110,
                    "establishAuthLevel",
                    "isPostRedirectionTargetSecure:"
                        + isPostRedirectionTargetSecure);
            }
    
            // If either flag is set the return URL is rebuilt from the portal state; otherwise the
            // plain request URL is used, which by the servlet API excludes the query string.
            if (isPostRedirectionTargetProtected != null
                || isPostRedirectionTargetSecure != null) {
                try {
                    requestURL =
                        this.getTransformedRequestURL(request,
                                                      response,
                                                      isPostRedirectionTargetProtected,
                                                      isPostRedirectionTargetSecure);
                } catch (StateException e) {
                    throw new SessionValidationExceptionImpl(e);
                } catch (IOException e) {
                    throw new SessionValidationExceptionImpl(e);
                }
            }
            else {
                requestURL = request.getRequestURL().toString();
            }

	        // Example: weight 30 and request URL /wps/myportal give the value 30:/wps/myportal,
	        // which getSUARequestURLFromCookie later splits at the first colon.
	        String cookieValue = weight
	            + REQUEST_URL_COOKIE_DELIMITER
	            + requestURL;
	        Cookie cookie =
	            new Cookie("com.ibm.portal.SUA_WPReqURL", cookieValue);
	        // Path / makes the cookie visible to every request path, and the reader expires it
	        // with the same path so the browser replaces it; a max age of -1 keeps it only until
	        // the browser closes.
	        cookie.setPath("/");
	        cookie.setSecure(false);
	        cookie.setMaxAge(-1);
	        response.addCookie(cookie);
        }
        
        if (isDebugTraceLogging) {
            logger.exit(110, "establishAuthLevel", redirectURL);
        }

        return redirectURL;
	}
    
	/**
	 * Builds an absolute URL for the request's current portal state with the protected and secure
	 * flags applied; a null flag leaves the URL's own setting for that property.
	 */
	private String getTransformedRequestURL(
	    HttpServletRequest request,
	    HttpServletResponse response,
	    Boolean isProtected,
	    Boolean isSecure) throws StateException, IOException {

	    if (logger.isLogging(110)) {
			logger.entry(110,
			             "getTransformedRequestURL",
			             isProtected,
			             isSecure);
        }

        EngineURL transformedEngineURL = null;
        
        URLAccessorFactory factory =
            StateHelper.getStateManager()
                .getAccessorFactory(URLAccessorFactory.class);

        // Created from the request's current state with absolute URLs forced, so the stored value
        // is a complete URL that still works after the redirect.
        transformedEngineURL =
            factory.newURL(request,
                           response,
                           StateHelper.getCurrentState(request),
                           URLContextConstants.FORCE_ABSOLUTE_URLS,
                           Constants.SMART_COPY);
        
        if (isProtected != null) {
            transformedEngineURL.setProtected(isProtected.booleanValue());
        }
        if (isSecure != null) {
            transformedEngineURL.setSecure(isSecure.booleanValue());
        }

        StringWriter url = new StringWriter();
        // writeDispose writes the URL text into the StringWriter; the EngineURL is not used after
        // this call.
        transformedEngineURL.writeDispose(url);
        String transformedRequestURL = url.toString();
        
        if (logger.isLogging(110)) {
            logger.exit(110, "getTransformedRequestURL", transformedRequestURL);
        }

        return transformedRequestURL;
	}

    /**
     * Returns the stored return URL only when the user's highest verified level, read from the
     * request attribute set by verifyAllAuthLevels, weighs at least as much as the weight recorded
     * in the cookie.
     */
    private String getSUARequestURLFromCookie(HttpServletRequest request, HttpServletResponse response) {
        
        if (logger.isLogging(111)) {
            logger.entry(
                111, 
                "getSUARequestURLFromCookie", 
                new Object[] {request, response});
        }
        
        String redirectURL = null;
        
        AuthLevelConfig config = StepUpConfig.getAuthLevelByName((String) request.getAttribute("com.ibm.wps.auth.sua.curAuthLevelName"));
        // A name that resolves to no level leaves weight 0, and then no cookie is read.
        int weight = 0;
        if (config != null) {
            weight = config.getWeight();
        }
        
        if (weight > 0) {
            Cookie cookie = HttpUtils.getCookie(request, "com.ibm.portal.SUA_WPReqURL");
            if (cookie != null) {
                String value = cookie.getValue();
                int delimiterIndex = (value == null) ? -1 : value.indexOf(REQUEST_URL_COOKIE_DELIMITER);
                // Starts at Integer.MAX_VALUE, so a value with no colon, a leading colon or a
                // non-numeric prefix never passes the weight test and the cookie is left in place.
                int cookieWeight = Integer.MAX_VALUE;
                if (delimiterIndex > 0) {
                    try {
                        cookieWeight = Integer.parseInt(value.substring(0, delimiterIndex));
                    } catch (NumberFormatException e) {
                        cookieWeight = Integer.MAX_VALUE;
                    }
                }
                // Example: cookie 20:/wps/myportal with current weight 30 passes and yields
                // /wps/myportal; with current weight 10 the cookie is kept for a later request.
                if (cookieWeight <= weight) {
                    String target = value.substring(delimiterIndex + 1);
                    // A target that fails the local check is dropped, but the cookie is still
                    // expired below.
                    if (isLocalRedirectTarget(request, target)) {
                        redirectURL = target;
                    }
                    cookie.setPath("/");
                    // Max age 0 deletes the cookie, so a stored URL is returned at most once.
                    cookie.setMaxAge(0);
                    response.addCookie(cookie);
                }
            }
        }
        
        if (logger.isLogging(111)) {
            logger.exit(111, "getSUARequestURLFromCookie", redirectURL);
        }
        
        return redirectURL;
    }

    /**
     * Accepts a path that starts with a single slash and has no scheme or authority, or an http or
     * https URL whose host equals the request's server name ignoring case; the port is not
     * compared, and text that does not parse gives false.
     */
    private static boolean isLocalRedirectTarget(HttpServletRequest request, String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        try {
            URI uri = new URI(url);
            if (uri.getScheme() == null && uri.getRawAuthority() == null) {
                return url.startsWith("/") && !url.startsWith("//");
            }
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return false;
            }
            String host = uri.getHost();
            return host != null && host.equalsIgnoreCase(request.getServerName());
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
