/*
 * Declares the abstract login operations that a concrete service must supply. They cover logging
 * in at the application server with a user ID and password, and portal login either from the
 * request alone or from a unique name, existing and pre-authenticated subjects and a realm.
 * addACPrincipal ties a portal user to a given subject, and every operation reports failure as
 * WpsException.
 */
package com.ibm.wps.services.authentication;

import com.ibm.portal.WpsException;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.Service;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Abstract service for logging users in at the application server
 * and at the portal.
 */
public abstract class AuthenticationService extends Service
{
    /**
     * Both the request and the response are passed, so an implementation can read from and write
     * to the HTTP exchange during login.
     */
    public abstract Subject
            doAppServerLogin( java.lang.String userID,
                              java.lang.String password,
                              HttpServletRequest req,
                              HttpServletResponse res )
        throws WpsException;



    /**
     * Returns nothing, so its only visible effects are on the passed subject or a thrown
     * WpsException.
     */
    public abstract void addACPrincipal(Subject subject, User user)
            throws WpsException;
 
      public abstract Subject doPortalLogin( HttpServletRequest req )
          throws WpsException;

      public abstract Subject doPortalLogin( java.lang.String userUniqueName,
                                             HttpServletRequest req,
                                             Subject subject,
                                             Subject preAuthenticatedSubject,
                                             java.lang.String realm )
           throws WpsException;
}
