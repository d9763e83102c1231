/*
 * Logs a user in by calling the authentication service's full login with the request and response,
 * and turns each kind of failure into an ErrorBean holding a numeric code and the exception. On
 * success the steps run in a fixed order: the redirect URL is set from the original request URL,
 * the session is prepared, the user is stored in the run data, the WASReqURL cookie is expired and
 * the user ID is written to the session. compensateDoAuthenticate reverses the cookie and user
 * steps. correctRedirectURL makes a relative redirect absolute using the configured HTTP or HTTPS
 * host.
 */
package com.ibm.wps.engine.commands;

import com.ibm.wps.auth.ErrorBean;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.exceptions.AuthenticationException;
import com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException;
import com.ibm.wps.services.authentication.exceptions.UserRetrieveException;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.util.HttpUtils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * LoginUserAuth Command class
 * 
 * 
 * Implementation of the LoginUser Command that performs a full login through the authentication service.
 * 
 * 
 */
public class LoginUserAuth extends LoginUser {
    /**
     * Copyright statement
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Logger init
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(LoginUserAuth.class);


	
	/* (non-Javadoc)
	 * @see com.ibm.wps.engine.commands.LoginUser#doAuthenticate(com.ibm.wps.engine.RunData, java.lang.String, java.lang.String)
	 */
	protected ErrorBean doAuthenticate(RunData data, String userID, String password) {
		// The trace level is checked once and the flag guards every entry, text and exit call
		// below.
		boolean isLogging = logger.isLogging(110);
		if (isLogging) {
			logger.entry(110, "doAuthenticate", data, userID );
		}
		AuthenticationService auth = null;
		User user = null;
		
		try
		{
			auth = Authentication.getService();
            HttpServletRequest req = data.getRequest();
            HttpServletResponse res = data.getResponse();
            
            // Any exception here returns a failure bean, so the redirect and session steps after
            // the try block run only when doFullLogin returned normally.
            user = auth.doFullLogin(userID,password,req,res);
			if (isLogging) {
				  logger.text(110, "doAuthenticate", "got user from fullLogin "+user);
			}
        
		} 
		catch (UserRetrieveException e) 
		{ 
			// Failures map in catch order: UserRetrieveException gives code 2,
			// PortalLoginFailedException code 6, and AuthenticationException or any other
			// exception code 5.
			ErrorBean ret = new ErrorBean(2, e);
			if (isLogging) {
				logger.exit(110, "doAuthenticate", ret);
			}
			return ret;
		}
		catch (PortalLoginFailedException e1) 
		{
			ErrorBean ret = new ErrorBean(6, e1);
			if (isLogging) {
				logger.exit(110, "doAuthenticate",  ret);
			}
			return ret;
		}
		catch (AuthenticationException e) 
		{
			ErrorBean ret = new ErrorBean(5, e);
			if (isLogging) {
				logger.exit(110, "doAuthenticate",  ret);
			}
			return ret;			
		}
		catch (Exception e) {
		// Only the catch-all branch logs the user ID together with the cause.
		if (isLogging) {
		  logger.text(110, "doAuthenticate", "Could not authenticate user ('"+userID+"').", e);
		}
		ErrorBean ret = new ErrorBean(5, e);
		if (isLogging) {
			logger.exit(110, "doAuthenticate",  ret);
		}
		return ret;			
	 }
		// The redirect target is the URL the request originally asked for; a null value passes
		// through correctRedirectURL unchanged.
		String origReqUrl = HttpUtils.retrieveOriginalRequestURL(data.getRequest()); 
		data.setRedirectURL(correctRedirectURL(origReqUrl, data));
		if (isLogging) {
		  logger.text(110, "doAuthenticate", "prepare session");
		}
		doPrepareSession(data, user);
		if (isLogging) {
		 logger.text(110, "doAuthenticate", "storing user in session...");
		}
		data.setUser(user);

	    // invalidate the WASReqURL cookie
	    invalidateWasReqUrlCookie(data);
        data.setSessionAttribute("pzn.userName",user.getId());
		// Code 0 with no exception marks success.
		ErrorBean ret = new ErrorBean(0, null);
		if (isLogging) {
			logger.exit(110, "doAuthenticate",  ret);
		}
		return ret; 
	}
	    


    /**
     * Invalidates the WebSphere request URL cookie
     * @param data
     */
    protected void invalidateWasReqUrlCookie(RunData data)
    {
    	boolean isLogging = logger.isLogging(111);
		if (isLogging) {
			logger.entry(111, "invalidateWasReqUrlCookie", data );
		}
		// getCookies returns null when the request carries no cookies, hence the null check.
		Cookie cookies[] = data.getRequest().getCookies();
	    if (cookies != null) {
	      for (int i = 0; i < cookies.length; i++) {
	    	if (isLogging) {
	    		logger.entry(111, "invalidateWasReqUrlCookie", "looking at cookie:"+cookies[i].getName());
	    	}	
	        // Names are compared case-sensitively, and every cookie named WASReqURL is expired,
	        // not only the first.
	        if (cookies[i].getName().equals("WASReqURL")) {
	          HttpUtils.invalidateCookie(cookies[i], data.getResponse());
	          if (isLogging) {
	        	  logger.entry(111, "invalidateWasReqUrlCookie", "cookie invalidated");
	          }	          
	        }
	      }
	    }
	    if (isLogging) {
	  	 logger.exit(111, "invalidateWasReqUrlCookie");
	  	}
    }
    
    /**
     * Invalidates the WASReqURL cookie and removes the user from the run data
     * after a failed authentication.
     * @param data
     * @param status
     */
    protected void compensateDoAuthenticate(RunData data, ErrorBean status)
    {
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "compensateDoAuthenticate", data, status);

        // Clears the cookie and then the user, undoing the last steps of a successful
        // doAuthenticate; the session itself is left in place.
        invalidateWasReqUrlCookie(data);
        data.setUser(null);
        
        if (isLogging)
            logger.exit(111, "compensateDoAuthenticate");
    }
    
    /** Prefixes a relative redirect URL with the configured HTTP or HTTPS host.
     * 
     * @param redirectURL
     * @param data
     * @return
     */
    private String correctRedirectURL(String redirectURL, RunData data)
    {
    	boolean isLogging = logger.isLogging(111);
    	if (isLogging) {
    		logger.entry(111, "fixRedirectURl", data, redirectURL);
    	}
    	
        // Only non-null URLs not starting with http are changed; https also starts with http, so
        // absolute URLs of either scheme pass through as they are.
        if (redirectURL != null && !redirectURL.startsWith("http"))
        {

            // A null REDIRECT_LOGIN_SSL counts as false. Example: with it true, /wps/myportal
            // becomes the HTTPS host string followed by /wps/myportal.
            if ((Config.REDIRECT_LOGIN_SSL != null) && Config.REDIRECT_LOGIN_SSL.booleanValue())
                redirectURL = data.getServerData().getHostHTTPS().concat(redirectURL);
            else
                redirectURL = data.getServerData().getHostHTTP().concat(redirectURL);
        }
        if (isLogging) {
        	logger.exit(111, "fixRedirectURl", redirectURL);
        }
        return redirectURL;
    }
    
	    

}
