/*
 * Fetches the signed-in portal user and that user's identifier through the user management service
 * found by a JNDI lookup, and tests whether that user holds the applications admin permissions.
 * getCurrentUserDN chains getCurrentUser into getDN, and isCurrentUserPortalAdmin turns
 * getCurrentUser's result into an access control principal. Apart from the logger, no state is
 * kept between calls.
 */
package com.ibm.wps.portlets.admin.application.util;

import com.ibm.portal.puma.User;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ac.AccessControl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Utility methods to get the AC related data of a user
 */
public class AuthenticationHelper
{
    private static Logger logger = LogManager.getLogManager()
            .getLogger(AuthenticationHelper.class);

    public static User getCurrentUser() throws NamingException,PumaException
    {
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.entry(Logger.TRACE_HIGH, "getCurrentUser");
        
        // A new InitialContext and service lookup are made on every call; nothing is cached here
        // or in getDN.
        InitialContext context = new InitialContext();
        PumaHome home = (PumaHome) context
                .lookup("portal:service/usermanagement/Puma");
        
        // The cast expects the profile to return the portal's User type; any other type raises a
        // ClassCastException that goes back to the caller.
        User user = (User) home.getProfile().getCurrentUser();
        
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.exit(Logger.TRACE_HIGH, "getCurrentUser", user);
        
        return user;
    }

    public static String getDN(User user) throws NamingException,PumaSystemException, 
                          PumaMissingAccessRightsException, PumaModelException
    {
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.entry(Logger.TRACE_HIGH, "getDN");
               
        InitialContext context = new InitialContext();
        PumaHome home = (PumaHome) context
                .lookup("portal:service/usermanagement/Puma");
       
        // The user may be any User, not only the current one; getCurrentUserDN passes the result
        // of getCurrentUser.
        String dn = home.getProfile().getIdentifier(user);
       
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.exit(Logger.TRACE_HIGH, "getDN", dn);
       
        return dn;                      
    }
    
    public static String getCurrentUserDN() throws 
    PumaSystemException, PumaMissingAccessRightsException, PumaModelException,NamingException, PumaException
    {
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.entry(Logger.TRACE_HIGH, "getCurrentUserDN");
               
        // Nothing is caught here, so lookup or profile failures from either call reach the caller.
        String dn = getDN(getCurrentUser());
       
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.exit(Logger.TRACE_HIGH, "getCurrentUserDN", dn);
       
        return dn;                      
    }
        
    /**
     * Returns whether the current user holds the applications admin permissions.
     * 
     * @return true if the user holds the permissions otherwise false
     */
    public static boolean isCurrentUserPortalAdmin()
    {
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.entry(Logger.TRACE_HIGH, "isCurrentUserPortalAdmin");

        boolean rc = false;
        try
        {
            // restrict the access control to the release and community domains
            Map map = new HashMap();
            map.put("SETTING_DATABASE_DOMAIN_SCOPE", Arrays
                    .asList(new DatabaseDomain[] { DatabaseDomain.DOMAIN_RELEASE,
                                                   DatabaseDomain.DOMAIN_COMMUNITY }));
            // The access control instance is created from the scope map, so the permission check
            // below looks only at those two domains.
            AccessControl accessControl = ACManager.getAccessControl(map);
            PermissionCollection com = accessControl.getApplicationEntityPermissionFactory()
                    .getApplicationsAdminPermissions();

            // If getCurrentUser or any step above throws, the catch leaves rc false, so failures
            // return the same result as a user without the permissions.
            rc =  accessControl.hasPermission(accessControl.createPrincipal(getCurrentUser()), com);
           }
           catch (Exception e)
           {
               // The exception is logged at error level rather than trace level, because it
               // changes the result that callers get.
               if (logger.isLogging(Logger.ERROR))
                   logger.text(Logger.ERROR, "isCurrentUserPortalAdmin", "caught exception", e);
           }
        if (logger.isLogging(Logger.TRACE_HIGH))
            logger.exit(Logger.TRACE_HIGH, "isCurrentUserPortalAdmin", rc);
        return rc;
    }
}
