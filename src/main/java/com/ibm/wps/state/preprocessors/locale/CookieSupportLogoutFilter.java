/*
 * Deletes the language cookie on both explicit and implicit logout, then hands control to the rest
 * of the logout filter chain. Finding the cookie and formatting it for the trace come from the
 * inherited language preprocessor. Deletion works by sending back an empty cookie with the same
 * name and a zero lifetime. The init and destroy lifecycle methods keep no state and do nothing.
 */
package com.ibm.wps.state.preprocessors.locale;

import com.ibm.portal.auth.ExplicitLogoutFilter;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.ImplicitLogoutFilter;
import com.ibm.portal.auth.LogoutFilterChain;
import com.ibm.portal.auth.exceptions.LogoutException;
import com.ibm.portal.security.SecurityFilterConfig;
import com.ibm.portal.security.exceptions.SecurityFilterInitException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.security.auth.login.LoginException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieSupportLogoutFilter extends CookieSupportedLanguagePreProcessor
  implements ExplicitLogoutFilter, ImplicitLogoutFilter
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger logger = LogManager.getLogManager().getLogger(CookieSupportLogoutFilter.class);

  public void logout(HttpServletRequest aRequest, HttpServletResponse aResponse, FilterChainContext context, LogoutFilterChain chain)
    throws LogoutException, LoginException
  {
    if (logger.isLogging(112)) logger.text(112, "logout", "CookieSupportLogoutFilter called.");

    // When no language cookie arrives on the request, no cookie is written and logout goes
    // straight to the chain.
    Cookie cookie = getLanguageCookie(aRequest);
    if (cookie != null) {
      // The replacement copies the name, version and secure flag, but its path is always the root
      // rather than the original's.
      Cookie newCookie = new Cookie(cookie.getName(), "");
      newCookie.setPath("/");
      newCookie.setVersion(cookie.getVersion());
      newCookie.setSecure(cookie.getSecure());
      // A maximum age of zero tells the browser to discard the cookie at once.
      newCookie.setMaxAge(0);
      aResponse.addCookie(newCookie);
      if (logger.isLogging(112)) logger.entry(112, "logout", "invalidateCookie - send new cookie on response: " + formatCookie(newCookie));

    }

    // The chain is called on every path, so later logout filters run whether or not a cookie was
    // cleared.
    chain.logout(aRequest, aResponse, context);
  }

  public void destroy()
  {
  }

  public void init(SecurityFilterConfig config)
    throws SecurityFilterInitException
  {
  }
}
