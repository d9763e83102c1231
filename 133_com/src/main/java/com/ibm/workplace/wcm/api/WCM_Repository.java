/*
 * Serves as the single entry point that hands out workspaces for the content repository. Each
 * workspace getter first refuses with ServiceNotAvailableException while Pluto.isReady() is false.
 * It then builds a fresh WCM_Workspace for a user name and password, a Principal, the portal
 * administrator, or no user at all. endWorkspace ends a unit of work by clearing thread-local data
 * and detaching the session from the current thread, unless a JSP component is being rendered. The
 * lone instance is created when the class initializes and is shared through getInstance.
 */
package com.ibm.workplace.wcm.api;

import com.aptrix.pluto.Pluto;
import com.aptrix.util.CodeIntegrityUtils;
import com.aptrix.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.presence.connect.Connect;
import com.presence.connect.wmmcomms.UserManagementUtils;
import com.presence.connect.wmmcomms.exception.MemberNotFoundException;
import com.presence.connect.wmmcomms.exception.UserManagementRepositoryException;

import java.security.Principal;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the Portal/WCM implementation of the <code>Repository</code>
 * class.
 */
class WCM_Repository implements Repository {

	/**
	 * Resolves the class through classForName on first use and caches it in repositoryClass. That
	 * field is declared later without an initializer, so static initialization does not reset the
	 * value assigned here.
	 */
	private static Logger s_log = WCMLogger.getLogger(WCM_Repository.repositoryClass == null ? (WCM_Repository.repositoryClass = classForName("com.ibm.workplace.wcm.api.WCM_Repository")) : WCM_Repository.repositoryClass);

    /**
     * Created eagerly during class initialization, so getInstance needs no locking and every
     * caller gets the same object.
     */
    private static Repository s_repository = new WCM_Repository();
    private static Workspace s_anonymous_workspace = null;

    /**
     * Constructs a new instance of <code>WCM_Repository</code>.
     */
    private WCM_Repository()
    {
        
    }

    /**
     * Returns the one-and-only instance of WCM_Repository.
     * 
     * @return a <code>Repository</code> instance.
     * 
     */
    static Repository getInstance()
    {
        return s_repository;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.Repository#getWorkspace(java.lang.String,
     *      java.lang.String)
     */
    public Workspace getWorkspace(String username, String password)
        throws ServiceNotAvailableException, OperationFailedException
    {
        // Arguments are checked before the readiness test, so a null argument is reported even
        // while the server is still starting.
        CodeIntegrityUtils.checkNotNull("username", username);
        CodeIntegrityUtils.checkNotNull("password", password);

        if (!Pluto.isReady())
        {
            throw new ServiceNotAvailableException(
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1",
                        new Object[] { "IBM Lotus Workplace Web Content Management" }));
        }

        // No workspace is cached; each call creates a new one bound to these credentials.
        return new WCM_Workspace(username, password);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.Repository#getWorkspace(java.security.Principal)
     */
    public Workspace getWorkspace(Principal principal) throws ServiceNotAvailableException, OperationFailedException
    {
        CodeIntegrityUtils.checkNotNull("principal", principal);

        if (!Pluto.isReady())
        {
            throw new ServiceNotAvailableException(
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1",
                        new Object[] { "IBM Lotus Workplace Web Content Management" }));
        }

        return new WCM_Workspace(principal);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.Repository#getSystemWorkspace()
     */
    public Workspace getSystemWorkspace() throws ServiceNotAvailableException, OperationFailedException
    {
        if (!Pluto.isReady())
        {
            throw new ServiceNotAvailableException(
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1",
                        new Object[] { "IBM Lotus Workplace Web Content Management" }));
        }
        WCM_Workspace workspace;

        try {

            // The workspace runs as the portal administrator; looking up that principal may throw
            // either of the user-management exceptions caught below.
            workspace = new WCM_Workspace(
                    UserManagementUtils.getPortalAdministratorPrincipal().getPrincipal());
            // Set before returning, so no caller ever receives this workspace without the system
            // flag.
            workspace.setSystemWorkspace(true);
            return workspace;

        } catch (MemberNotFoundException mnfe) {
            // Both lookup failures are logged only at FINE and then rethrown as
            // OperationFailedException with the original as the cause, so the caller sees a single
            // exception type.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Exception occured attempting get the portal administrator user", mnfe);
            }
            throw new OperationFailedException(mnfe.getMessage(), mnfe);
        } catch (UserManagementRepositoryException umre) {
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "Exception occured attempting get the portal administrator user", umre);
            }
            throw new OperationFailedException(umre.getMessage(), umre);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.Repository#getAnonymousWorkspace()
     */
    public Workspace getAnonymousWorkspace() throws ServiceNotAvailableException, OperationFailedException
    {
        if (!Pluto.isReady())
        {
            throw new ServiceNotAvailableException(
                ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1",
                        new Object[] { "IBM Lotus Workplace Web Content Management" }));
        }

		// The anonymous workspace is actually constructed with a null user.
        return new WCM_Workspace(null, null);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.api.Repository#endWorkspace()
     */
    public void endWorkspace()
    {
        /*
         * If a JSP component is currently being rendered, the local data is left in place.
         */
        Object jspCmpntRenderingFlag = LocalDataManager.get("JSP_CMPNT_RENDERING");
        // Cleanup is skipped only when the flag is a Boolean holding true. A missing flag (null),
        // Boolean.FALSE, or a value of any other type, such as the String "true", all lead to
        // cleanup.
        if (!(jspCmpntRenderingFlag instanceof Boolean) || !((Boolean)jspCmpntRenderingFlag).booleanValue())
        {
            LocalDataManager.clear();
            // Runs after the local data is cleared, so the thread-local state and the thread's
            // session registration are released together.
            Connect.getSessionMapper().unregisterSessionFromThread();
        }
    }
    
    // Static pre-req. Prevents having to catch the exceptions everywhere.
    static Class repositoryClass;
    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
     * result can be used inside static field initializers, which cannot catch checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
