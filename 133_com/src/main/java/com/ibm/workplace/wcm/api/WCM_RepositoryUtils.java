/*
 * Fetches a stored object by identity reference through the content service, using the caller's
 * access context for authorization. Authorization, repository and not-found failures are logged as
 * warnings and become a null result instead of an exception, so callers must test for null.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.identity.IdentityReference;
import com.aptrix.pluto.control.Controllable;
import com.aptrix.pluto.security.AccessContext;
import com.aptrix.pluto.security.AuthorisationException;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utilities to use with the WCM/Portal implementation of the repository.
 */
class WCM_RepositoryUtils
{
    /**
     * Same lazy class lookup as elsewhere; repositoryUtilsClass has no initializer, so the value
     * cached here during static initialization stays.
     */
    private static Logger s_log = WCMLogger.getLogger(WCM_RepositoryUtils.repositoryUtilsClass == null ? (WCM_RepositoryUtils.repositoryUtilsClass = classForName("com.ibm.workplace.wcm.api.WCM_RepositoryUtils")) : WCM_RepositoryUtils.repositoryUtilsClass);
    /**
     * Retrieves the object specified by the identity reference passed in. If an
     * error occurs, it is logged and <code>null</code> is returned.
     * 
     * @param idRef
     * @param accessContext
     * 
     * @return a <code>com.aptrix.pluto.control.Controllable</code> instance, or <code>null</code>.
     */
    static Controllable retrieveControllable(
        IdentityReference idRef, AccessContext accessContext)
    {
        // Both arguments are checked before the content service is touched.
        CodeIntegrityUtils.checkNotNull("idRef", idRef);
        CodeIntegrityUtils.checkNotNull("context", accessContext);

        // Stays null whenever one of the three caught exceptions occurs.
        Controllable tempObj = null;

        try
        {
            tempObj = ServiceManager.getContentService().get(accessContext, idRef);
        }
        catch (AuthorisationException e)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.log(Level.WARNING,
                        ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                                "AUTH_EXCEPTION_ACCESSING_OBJECT"), e);

        }
        catch (RepositoryException rre)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.log(Level.WARNING,
                        ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                                "IO_EXCEPTION_RETRIEVING"), rre);

        }
        catch (ItemNotFoundException infe)
        {
            // A missing item is logged with the same message key as a repository failure, so the
            // two cases read alike in the log; only the attached exception tells them apart.
            if (s_log.isLoggable(Level.WARNING))
                s_log.log(Level.WARNING,
                        ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api",
                                "IO_EXCEPTION_RETRIEVING"), infe);
         }

        // Exceptions other than the three caught above are not handled here and reach the caller.
        return tempObj;
    }
    
    // Static pre-req. Prevents having to catch the exceptions everywhere.
    static Class repositoryUtilsClass;
    /**
     * Converts ClassNotFoundException to NoClassDefFoundError so this can run from a static
     * initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
