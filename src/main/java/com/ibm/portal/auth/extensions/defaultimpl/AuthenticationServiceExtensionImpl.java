package com.ibm.portal.auth.extensions.defaultimpl;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.AuthenticationService;
import com.ibm.wps.services.authentication.exceptions.PortalLoginFailedException;
import com.ibm.wps.util.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The default extended authentication service, created by the engine through the extension point
 * com.ibm.portal.auth.extensions.AuthenticationServiceExtension. A user is logged in when the
 * request's security context (the servlet container's) carries an authenticated principal. The
 * portal login of such a user is asserted when the session already holds the portal user, else
 * through the portal's authentication service where one is registered.
 */
public class AuthenticationServiceExtensionImpl implements ExtendedAuthenticationService {

    public boolean isUserLoggedIn(final HttpServletRequest request) throws SecurityContextNotRetrievableException {
        return request.getUserPrincipal() != null;
    }

    public boolean assertPortalLogin(final HttpServletRequest request, final HttpServletResponse response,
            final boolean option) throws SecurityContextNotRetrievableException {
        if (!isUserLoggedIn(request)) {
            return false;
        }
        final HttpSession session = request.getSession(false);
        if (session != null && session.getAttribute(Constants.SESSION_USER) != null) {
            return true;
        }
        final AuthenticationService service = (AuthenticationService) ServiceManager.getService(AuthenticationService.class, false);
        if (service == null) {
            // no portal authentication service: the container's login is the portal login
            return true;
        }
        try {
            return service.doPortalLogin(request, null, null, null) != null;
        } catch (final PortalLoginFailedException e) {
            return false;
        }
    }
}
