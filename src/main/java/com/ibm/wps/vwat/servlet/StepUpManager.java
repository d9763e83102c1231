package com.ibm.wps.vwat.servlet;

import com.ibm.portal.auth.exceptions.SessionValidationException;
import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.AuthLevelVerifier;
import com.ibm.portal.auth.stepup.StepUpAuthHandler;
import com.ibm.portal.um.User;
import com.ibm.wps.auth.exceptions.impl.SessionValidationExceptionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.sua.StepUpConfig;
import com.ibm.wps.util.IntFactory;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StepUpManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private static final Logger LOGGER = LogManager
        .getLogManager().getLogger(StepUpManager.class);

    private static final boolean isDebugEnabled = LOGGER.isLogging(112);
    
    /**
     * <p>
     * Determines whether the specified authentication level, or a level that covers it, has been verified
     * for the current request. If so, the method returns <code>null</code>. Otherwise the step-up
     * authentication handler of the level to establish is called and its result is returned.
     * </p>
     * 
     * @param request
     *            - The HTTP request data
     * @param response
     *            - The HTTP response data
     * @param user
     *            - Not used
     * @param authLevelName
     *            - The authentication level required
     * @return Returns the result of the step-up authentication handler, or null if no step-up is needed
     *         or step-up authentication is disabled.
     * @throws IllegalStateException if the step-up authentication handler or the validation fails
     */
    public static String hasRequiredAuthLevel(HttpServletRequest request,
                                              HttpServletResponse response, User user,
                                              String authLevelName) {
        if (isDebugEnabled)
            LOGGER.entry(112, "Authentication Level = "
                + authLevelName);

        String result = null;
        StepUpConfig.getAuthLevelByName(authLevelName);
        AuthLevelConfig authLevel = null;
        
        if (StepUpConfig.isSUAEnabled())
        {
            if (isDebugEnabled)
                LOGGER.text(112, "hasRequiredAuthLevel", "Step-up Authentication is not enabled.");
            try
            {
                result = stepUpAuthSessionValidation(request, response, authLevelName);
            }
            catch (SessionValidationException e)
            {
                // a failed step-up establishes no level, so the request must not go on as verified
                throw new IllegalStateException(e);
            }
            catch (Exception e)
            {
                if (isDebugEnabled)
                    LOGGER.text(112, "hasRequiredAuthLevel", "Step-up Authentication Session threw EXCEPTION: " + e);
                throw new IllegalStateException(e);
            }
        }
        else
        {
            if (isDebugEnabled)
                LOGGER.text(112, "hasRequiredAuthLevel", "Step-up Authentication is not enabled.");
        }

        if (isDebugEnabled)
            LOGGER.exit(112, "hasRequiredAuthLevel", "Returning Verified Step-up URL = " + result);
        return result;
    }
    
    
    /**
     * <p>
     * Checks whether the authentication level with the given name, or a level that covers it, has been
     * verified for the current request. If not, the step-up authentication handler of the level to
     * establish is called.
     * </p>
     * 
     * @param request       - The HTTP request data
     * @param response      - The HTTP response data
     * @param authLevelName - The authentication level required
     * @return              - The result of the step-up authentication handler, or null if no step-up is needed
     * @throws SessionValidationException if the step-up authentication handler fails
     */
    private static String stepUpAuthSessionValidation(HttpServletRequest request, HttpServletResponse response, String authLevelName)
        throws SessionValidationException {
        if (isDebugEnabled)
            LOGGER.entry(112, "stepUpAuthSessionValidation",
                         new Object[] { request, response, authLevelName });

        String returnValue = null;
        AuthLevelConfig authLevel = null;
        int index = 0;
        authLevel = StepUpConfig.getAuthLevelByName(authLevelName);
        index = authLevel.getWeight();
        
        if (isDebugEnabled) 
            LOGGER.text(112, "stepUpAuthSessionValidation", "Required authentication strength for request is " + index);
        if (isDebugEnabled) 
            LOGGER.text(112, "stepUpAuthSessionValidation", "Authentication level config (with override) for request is "
                        + authLevel);

        /*
         * Verify all authentication levels for the current request.
         */
        HashMap verifiedAuthLevels =  verifyAllAuthLevels(request, response, authLevel);

        /*
         * A strength of 0 means that no user authentication is required.
         */
        if (index == 0)
        {
            if (isDebugEnabled) 
                LOGGER.text(112, "stepUpAuthSessionValidation",
                        "Required (override) authentication level equals zero, i.e. no user authentication required.");
            if (isDebugEnabled) 
                LOGGER.exit(112, "stepUpAuthSessionValidation");
            
            return null;
        }
        
        int ndx = index;
        
        // Starting at the required level, look for that level or a lower level that has been verified,
        // i.e. is in the verifiedAuthLevels map as "true".
        while(true)
        {
            if (isDebugEnabled) 
                LOGGER.text(112, "stepUpAuthSessionValidation",
                            "Looping through authentication levels returned");
            
            Boolean verified = (Boolean) verifiedAuthLevels.get(IntFactory.SINGLETON.get(ndx));
            if (verified)
            {
                if (isDebugEnabled) 
                    LOGGER.text(112, "stepUpAuthSessionValidation",
                                "Authentication level " + ndx + " verified.");
                break;  // We have found a level that has already been verified. 
            }
            ndx = StepUpConfig.getPreviousAuthLevel(ndx).getWeight();
            if (isDebugEnabled) 
                LOGGER.text(112, "stepUpAuthSessionValidation",
                            "Reduced authentication level to " + ndx + ".");
            if (ndx <= 0)
                break;
        }
        if (isDebugEnabled) 
            LOGGER.text(112, "stepUpAuthSessionValidation",
                        "Finished looping through all authentication levels.");
        
        /*
         * The required level itself has been verified, nothing more to do.
         */
        if (ndx == index)
        {
            if (isDebugEnabled) 
                LOGGER.text(112, "stepUpAuthSessionValidation",
                            "The required (override) authentication level " + index + " is valid.");
            if (isDebugEnabled) 
                LOGGER.exit(112, "stepUpAuthSessionValidation", null);
            
            return null;
        }
        
        /*
         * The required level has not been verified. Starting above the highest verified level found,
         * look for the first level that is marked as required.
         */
        AuthLevelConfig highestRequiredAuthLevel = StepUpConfig.getAuthLevelByStrength(ndx);
        AuthLevelConfig authConfig;
        int verifyFromIfRequired = 1;
        boolean reqLevelFound = false;
        if (isDebugEnabled) 
            LOGGER.text(112, "stepUpAuthSessionValidation",
                        "Loop and look for the first level that we need to verify");
        do
        {
            authConfig = StepUpConfig.getNextAuthLevel(ndx);
            ndx = authConfig.getWeight();
            reqLevelFound = Boolean.valueOf(authConfig.getInitParam("required")).booleanValue();
            if (isDebugEnabled) 
                LOGGER.text(112, "stepUpAuthSessionValidation",
                            "Loop authlevel/strength/req=" + authConfig.getName() + "/"
                            + ndx + "/" + reqLevelFound);
            if (isDebugEnabled) 
                LOGGER.text(112, "stepUpAuthSessionValidation",
                            "Increased authentication level to " + ndx + ".");
        }
        while (!reqLevelFound && ndx != index);
        // No required level was found up to the original level, so continue above it
        if (!reqLevelFound)
        {
            do
            {
                authConfig = StepUpConfig.getNextAuthLevel(ndx);
                if (authConfig.getWeight() == ndx)
                    break;
                ndx = authConfig.getWeight();
                reqLevelFound = Boolean.valueOf(authConfig.getInitParam("required")).booleanValue();
                if (isDebugEnabled) 
                    LOGGER.text(112, "stepUpAuthSessionValidation",
                                "Increased authentication level to " + ndx + ".");
            }
            while (!reqLevelFound);
            // We got to a level that is marked as required, or to the top level
            Boolean requiredLevelIsVerified = reqLevelFound
                ? (Boolean) verifiedAuthLevels.get(IntFactory.SINGLETON.get(ndx)) : Boolean.FALSE;
            if (!requiredLevelIsVerified.booleanValue())
            {
                // No verified required level above, so establish the requested level.
                returnValue = establishAuthLevel(request, response, authLevel);
            }        
            else
            {
                // The required level above the optional one was found verified. OK.
                if (isDebugEnabled) 
                    LOGGER.text(112, "stepUpAuthSessionValidation",
                                "The required (override) authentication level " + ndx
                                        + " above the optional authentication level " + index
                                        + " that is demanded by the resources addressed by the current request "
                                        + "plus override, is valid.");
                if (isDebugEnabled) 
                    LOGGER.exit(112, "stepUpAuthSessionValidation", null);

                return null;
            }
        }
        else
        {
            // We found a required level. So let's establish it.
            returnValue = establishAuthLevel(request, response, authConfig);
        }
        
        if (isDebugEnabled) 
            LOGGER.exit(112, "stepUpAuthSessionValidation", returnValue);
        
        return returnValue;
    }
    
    private static HashMap verifyAllAuthLevels(HttpServletRequest request, HttpServletResponse response,
                                 AuthLevelConfig config)
        throws SessionValidationException{

        if (isDebugEnabled)
            LOGGER.entry(112, "verifyAllAuthLevels");
        
        AuthLevelVerifier sessionVerifier;
        boolean sessionVerified = false;
        
        /*
         * HashMap holding the verification result per authentication level weight.
         */
        HashMap resultValues = new HashMap();
        
        AuthLevelConfig authConfig, firstAuthConfig;
        firstAuthConfig = StepUpConfig.getAuthLevelByStrength(-1);
        // Name of the last level that was verified.
        String returnedCurrentVerifiedAuthLevelName = "default";
        authConfig = StepUpConfig.getNextAuthLevel(-1);
        boolean requiredException = false; // Set once a required level fails verification.
        while (!firstAuthConfig.equals(authConfig))
        {
            firstAuthConfig = authConfig;
            /*
             * After a required level failed verification, the remaining levels are no longer verified.
             */
            if (!requiredException)
            {
                sessionVerifier = StepUpConfig.getAuthLevelVerifier(firstAuthConfig.getWeight());
                LOGGER.text(112, "verifyAllAuthLevels",
                            "Verify Loop authlevel/strength/req=" + firstAuthConfig.getName() + "/"
                            + firstAuthConfig.getWeight() + "/");
                try
                {
                    sessionVerified = sessionVerifier.verifyAuthLevel(request, response);
                }
                catch (com.ibm.portal.security.exceptions.SecurityException secE)
                {
                    // Ignored so that the remaining levels can still be looked at.
                    sessionVerified = false;
                }
                
                if (!sessionVerified)
                {
                    Boolean required =Boolean.valueOf(firstAuthConfig.getInitParam("required"));
                    if(required)
                    {
                        // A required level failed verification; the following levels are not verified.
                        requiredException = true;
                    }
                }
                else
                {
                    // We have one authentication level that is verified. Could be the default level.
                    returnedCurrentVerifiedAuthLevelName = firstAuthConfig.getName();
                }
            }
            /*
             * Record the verification result for this level.
             */
            resultValues.put(IntFactory.SINGLETON.get(authConfig.getWeight()), sessionVerified);
            if (isDebugEnabled) 
                LOGGER.text(112, "verifyAllAuthLevels",
                            "Verification of authentication level "
                            + firstAuthConfig.getName() + " returned: " + sessionVerified);
            authConfig = StepUpConfig.getNextAuthLevel(firstAuthConfig.getWeight());
            
        }
        
        // Make the verified level name available on the request.
        request.setAttribute("com.ibm.wps.auth.sua.curAuthLevelName", returnedCurrentVerifiedAuthLevelName);
        
        if (isDebugEnabled) 
            LOGGER.exit(112, "verifyAllAuthLevels", resultValues);

        return resultValues;
    }

    private static String establishAuthLevel(HttpServletRequest request, HttpServletResponse response,
                                             AuthLevelConfig config)
        throws SessionValidationException {
        if (isDebugEnabled)
            LOGGER.entry(112, "establishAuthLevel", 
                         new Object[] { request, response, config });

        String returnValue = null;
        StepUpAuthHandler authHandler = StepUpConfig
            .getStepUpAuthHandler(config.getWeight());
        if (isDebugEnabled)
            LOGGER.text(112, "establishAuthLevel",
                        "Calling step-up authentication handler "
                        + authHandler.getClass().getName()
                        + " to establish the authentication level " + config);

        try
        {
            returnValue = authHandler.establishAuthLevel(request, response);
            
            String rQueryString = request.getQueryString();
            String rUrlPath = request.getRequestURI();
            String rUrl = request.getRequestURL().toString();
            String rCookie = request.getServerName();
            String rHost = request.getServerName();
            String rContextPath = request.getContextPath();
            
            if (isDebugEnabled) 
                LOGGER.text(112, "establishAuthLevel", 
            		" requestURI=" + rUrlPath + " requestURL=" + rUrl + " requestServerName=" + rCookie + " requestHost=" + rHost + " requestQueryParms=" + rQueryString + " requestContextPath=" + rContextPath + " requestContentType=" + request.getContentType() + " requestProtocol="+ request.getProtocol());

        }
        catch (com.ibm.portal.security.exceptions.SecurityException ex)
        {
            if (ex instanceof SessionValidationException)
            {
                throw (SessionValidationException) ex;
            }
            throw new SessionValidationExceptionImpl(ex);
        }
        
        return returnValue;
    }
}
