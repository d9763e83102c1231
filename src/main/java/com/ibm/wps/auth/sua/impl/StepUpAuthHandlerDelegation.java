/*
 * Delegates step-up to the handler of a stronger auth level instead of authenticating itself. init
 * keeps the weight of its own level, and establishAuthLevel starts from that weight. It walks up
 * through StepUpConfig.getNextAuthLevel until it reaches a level whose "required" init param is
 * true. That level's handler then runs, and if it returns a redirection URL, the level's
 * post-redirection settings are copied into request attributes. If no stronger required level
 * exists, null is returned and nothing is delegated.
 */
package com.ibm.wps.auth.sua.impl;

import com.ibm.portal.auth.stepup.AuthLevelConfig;
import com.ibm.portal.auth.stepup.StepUpAuthHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.sua.StepUpConfig;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class obtains a delegated StepUpAuthHandler to perform the step up auth level.
 * 
 */
public class StepUpAuthHandlerDelegation implements StepUpAuthHandler {

	// Log services request
	private static final Logger m_logger = LogManager.getLogManager().getLogger(StepUpAuthHandlerDelegation.class);

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Weight of the level this handler was configured for, set by init; it stays 0 until init
	 * runs, so init must come before establishAuthLevel.
	 */
	private int m_authLevelStrength = 0;

	/**
	 * @see com.ibm.portal.auth.stepup.StepUpAuthHandler#init(com.ibm.portal.auth.stepup.AuthLevelConfig)
	 */
	public void init(final AuthLevelConfig authLevel) throws com.ibm.portal.security.exceptions.SecurityException{
		if(m_logger.isLogging(110)){
			m_logger.entry(110, "init", authLevel);
		}

		m_authLevelStrength = authLevel.getWeight();

		if(m_logger.isLogging(110)){
			m_logger.exit(110, "init");
		}
	}

	/**
	 * If not required by the auth level then no delegation is needed.
	 * 
	 * @see com.ibm.portal.auth.stepup.StepUpAuthHandler#establishAuthLevel(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public String establishAuthLevel(final HttpServletRequest request, final HttpServletResponse response)
			throws com.ibm.portal.security.exceptions.SecurityException{
		boolean loggingEntryExit = m_logger.isLogging(110);

		if(loggingEntryExit){
			m_logger.entry(110, "establishAuthLevel", request, response);
		}

		// mark the request as handled by delegation
		request.setAttribute("com.ibm.wps.auth.sua.stepUpAuthHandlerDelegation", Boolean.TRUE);
		StepUpAuthHandler delegatedAuthHandler = null;

		String redirectionURL = null;

		// The walk starts at the configured level and the level just above it.
		AuthLevelConfig currentAuthConfig = StepUpConfig.getAuthLevelByStrength(m_authLevelStrength);
		AuthLevelConfig nextAuthConfig = StepUpConfig.getNextAuthLevel(m_authLevelStrength);

		// Equal weights mean StepUpConfig has no stronger level; the else branch traces exactly
		// that case.
		if(currentAuthConfig.getWeight() != nextAuthConfig.getWeight()){

			boolean required = false;

			// find the next auth level marked as required
			while(currentAuthConfig.getWeight() != nextAuthConfig.getWeight() && !required){
				if(loggingEntryExit){
					m_logger.entry(110, "establishAuthLevel", "Next authentication level is "
							+ nextAuthConfig.getName() + ".");
				}

				// Moves up one level; the walk ends at the first level marked required, or at the
				// top.
				currentAuthConfig = nextAuthConfig;

				// Boolean.valueOf gives true only for "true" in any case; a missing or other value
				// gives false, so that level is skipped.
				required = Boolean.valueOf(currentAuthConfig.getInitParam("required")).booleanValue();
				if(!required){
					// nextAuthConfig moves on only for a skipped level. Example: levels 10, 20, 30
					// and a start at 10; 20 is not required, so next becomes 30. If 30 is required
					// the loop stops with next at 30. If 30 is not required and is the top, next
					// stays 30, the weights match and required is false.
					nextAuthConfig = StepUpConfig.getNextAuthLevel(currentAuthConfig.getWeight());
				}
			}

			if(required){
				// When required is true, nextAuthConfig is the required level, so its handler is
				// the one used.
				delegatedAuthHandler = StepUpConfig.getStepUpAuthHandler(nextAuthConfig.getWeight());

				if(loggingEntryExit){
					m_logger.text(110, "establishAuthLevel",
							"Delegating step-up authentication handling to " + delegatedAuthHandler.getClass().getName());
				}

				// The delegate's URL is returned unchanged, and may be null or empty.
				redirectionURL = delegatedAuthHandler.establishAuthLevel(request, response);

				// The post-redirection attributes are set only when the delegate asks for a
				// redirect with a non-empty URL.
				if(!(redirectionURL == null || redirectionURL.length() == 0)){
					// a redirection is pending: pass on the post-redirection target settings
					String attributeValue = nextAuthConfig.getInitParam("postRedirectionTargetProtected");
					// A missing init param becomes null rather than false; a null value passed to
					// setAttribute removes the attribute, so "unset" stays distinct from "false".
					Boolean postRedirectionTargetProtected = attributeValue != null ? Boolean.valueOf(attributeValue) : null;
					request.setAttribute("com.ibm.wps.auth.sua.postDelegatedRedirectionTargetProtected",
							postRedirectionTargetProtected);
					attributeValue = nextAuthConfig.getInitParam("postRedirectionTargetSecure");
					Boolean postRedirectionTargetSecure = attributeValue != null ? Boolean.valueOf(attributeValue) : null;
					request
							.setAttribute("com.ibm.wps.auth.sua.postDelegatedRedirectionTargetSecure",
									postRedirectionTargetSecure);
				}
			}else{
				if(loggingEntryExit){
					m_logger.text(110, "establishAuthLevel",
							"No required authentication level found. No delegation for step-up authentication handling.");
				}
			}

		}else{
			if(loggingEntryExit){
				m_logger
						.text(110, "establishAuthLevel",
								"Current authentication level highest already. No delegation for step-up authentication handling.");
			}
		}

		if(loggingEntryExit){
			m_logger.exit(110, "establishAuthLevel", redirectionURL);
		}

		// Null in both no-delegation branches; otherwise whatever the delegate returned.
		return redirectionURL;
	}

}
