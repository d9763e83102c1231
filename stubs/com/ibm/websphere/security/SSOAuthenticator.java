/* Stand-in for the application server's single sign-on authenticator
 * (com.ibm.websphere.security.SSOAuthenticator). No security server runs here: login is refused,
 * logout expires the single sign-on cookies. */
package com.ibm.websphere.security;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOAuthenticator {
    public void login(String userId, String password, HttpServletRequest req, HttpServletResponse res) throws LoginException {
        throw new LoginException("No security server is available to log in " + userId);
    }

    public void logout(HttpServletRequest req, HttpServletResponse res) {
        WSSecurityHelper.revokeSSOCookies(req, res);
    }

    public String getRefererURL(HttpServletRequest req, HttpServletResponse res) {
        return req.getHeader("Referer");
    }
}
