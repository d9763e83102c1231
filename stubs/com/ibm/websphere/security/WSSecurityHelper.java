/* Stand-in for the application server's security helper (com.ibm.websphere.security.WSSecurityHelper):
 * security is on when the system property was.security.enabled is true; single sign-on cookies are
 * the LtpaToken cookies that revokeSSOCookies expires, ending their tokens' single sign-on. */
package com.ibm.websphere.security;

import com.ibm.ws.security.auth.RegistryLoginConfiguration;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WSSecurityHelper {
    public static boolean isGlobalSecurityEnabled() {
        return Boolean.getBoolean("was.security.enabled");
    }

    public static boolean isServerSecurityEnabled() {
        return isGlobalSecurityEnabled();
    }

    public static void revokeSSOCookies(HttpServletRequest req, HttpServletResponse res) {
        Cookie[] cookies = req.getCookies();
        if (cookies == null) {
            return;
        }
        for (Cookie c : cookies) {
            if (c.getName().startsWith("LtpaToken")) {
                RegistryLoginConfiguration.revokeSingleSignOn(c.getValue());
                Cookie gone = new Cookie(c.getName(), "");
                gone.setMaxAge(0);
                gone.setPath("/");
                res.addCookie(gone);
            }
        }
    }
}
