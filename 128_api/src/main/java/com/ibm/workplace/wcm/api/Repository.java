package com.ibm.workplace.wcm.api;

import com.ibm.portal.ObjectID;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.wcm.api.exceptions.VirtualPortalNotFoundException;
import com.ibm.workplace.wcm.api.exceptions.WCMException;

import java.security.Principal;
import java.util.List;

/**
 * The Repository object is a starting point for interacting with the WCM Repository. 
 * The Repository is retrieved by using JNDI lookup.
 * 
 * The Repository object allows you to grant or terminate an active Workspace. An active Workspace is requried for most 
 * WCM operations for access to the back-end repository.
 *
 */
public interface Repository 
{
    /**
     * Retrieves a session (Workspace) for a given user in the domain. 
     *
     * Note: most API interfaces requireing an active session will require that you call endWorkspace before starting another session using the same repository instance.
     *
     * @param user the user name
     * @param passwd the password of the user
     * @return the Workspace for that user
     * @throws ServiceNotAvailableException if the service was not available
     * @throws OperationFailedException if there was an error retrieving
     * the workspace for the user
     */
    public Workspace getWorkspace(java.lang.String user, java.lang.String passwd)
        throws ServiceNotAvailableException, OperationFailedException;

    /**
     * Retrieves a Workspace for an anonymous (unauthenticated) user.
     *
     * Note: most API interfaces requireing an active session will require that you call endWorkspace before starting another session using the same repository instance.
     *
     * @return the Workspace
     * @throws ServiceNotAvailableException if the service was not available
     * @throws OperationFailedException if there was an error retrieving
     * the workspace for the user
     */
    public Workspace getAnonymousWorkspace()
        throws ServiceNotAvailableException, OperationFailedException;

    /**
     * Retrieves a Workspace for a given user.
     *
     * Note: most API interfaces requireing an active session will require that you call endWorkspace before starting another session using the same repository instance.
     *
     * @param user the user which extends the Principal
     * @return the entity for that user
     * @throws ServiceNotAvailableException if the service was not available
     * @throws OperationFailedException if there was an error retrieving
     * the workspace for the user
     */
    public Workspace getWorkspace(java.security.Principal user)
        throws ServiceNotAvailableException, OperationFailedException;

    /**
     * Retrieves a Workspace for a given user.

     * Note: most API interfaces requireing an active session will require that you call endWorkspace before starting another session using the same repository instance.
     * 
     * @param user the portal user
     * @return the entity for that user
     * @throws ServiceNotAvailableException if the service was not available
     * @throws OperationFailedException if there was an error retrieving
     * the workspace for the user
     */
    public Workspace getWorkspace(com.ibm.portal.um.User user)
        throws ServiceNotAvailableException, OperationFailedException;

    /**
     * Retrieves a Workspace for the current user.
     * The current user is the user based on the HttpServletRequest remote_user or Portal 
     * user. The user is not an anonymous user (a user not logged in). For logging-in the user, 
     * a call of getWorkspace(user, password) must be used.
     *
     * WARNING
     * the current requirement for 'getWorkspace()' to work is that the current
     * user is already been validated.
     *
     * Note: most API interfaces requireing an active session will require that you call endWorkspace before starting another session using the same repository instance.
     *  
     * @return the entity for that user
     * @throws ServiceNotAvailableException if the service was not available
     * @throws OperationFailedException if there was an error retrieving
     * the workspace for the user
     */
    public Workspace getWorkspace()
        throws ServiceNotAvailableException, OperationFailedException;

    /**
     * Retrieves a system user Workspace. This Workspace should be used 
     * for background threads or automated processes of system triggered
     * WCM processing.
     *
     * Note: most API interfaces requireing an active session will require that you call endWorkspace before starting another session using the same repository instance.
     *
     * @return the system workspace
     * @throws ServiceNotAvailableException if the service was not available
     * @throws OperationFailedException if there was an error retrieving
     * the workspace for the user
     */
    public Workspace getSystemWorkspace()
        throws ServiceNotAvailableException, OperationFailedException;

    /**
     * Stops the active workspace and releases any locks or resources which are allocated to it.
     */
    public void endWorkspace();

    /**
     * Returns the name of the node associated with a Repository instance.
     * @return the node name
     */
    public String getNodeName();

    /** 
     * Returns the name of the host on which the underlying DB / Persistence is deployed. 
     * Some vendors do not support this information. In that case null is returned.
     * In the case the the persistence is not running standalone/external but on the same host as the core node,
     * or if the information about the host is just not available for a different reason,
     * then this method will return the same value as {@link #getNodeName() getNodeName()}.
     * @return name of the host on which the underlying DB / Persistence is deployed 
    * */
    public String getHostName();
    
    /**
     * Returns the name of the cluster associated with a Repository instance.
     * @return the cluster name
     */
    public String getClusterName();

    /**
     * Method for getting a session in a Scope of a virtual portal.
     * 
     * The main purpose for this method is enable the feature of VP to process requests belonging to different VPs at the same time.
     * 
     * @param vpContext the {@link VirtualPortalContext} of the virtual portal in which we want to get a workspace.
     * @param vpAction the {@link VirtualPortalScopedAction} action that is going to be done in the virtual portal context .
     * @throws WCMException if any occurs. 
     */
    public void executeInVP(VirtualPortalContext vpContext, VirtualPortalScopedAction vpAction) throws WCMException;

    /**
     * Generate a {@link VirtualPortalContext} from the hostname of a request to a virtual portal.
     * @param hostname the hostname of the request 
     * @return the {@link VirtualPortalContext} corresponding to the hostname.
     * @throws VirtualPortalNotFoundException if there is no virtual portal associated with the hostname.
     */
    public VirtualPortalContext generateVPContextFromHostname(String hostname) throws VirtualPortalNotFoundException;

    /**
     * Generate a {@link VirtualPortalContext} from a given context path.
     * 
     * @param contextPath The context path of a virtual portal.
     * @return The {@link VirtualPortalContext} corresponding to the given context path.
     * @throws VirtualPortalNotFoundException in case there is no virtual portal found for the given context path.
     */
    public VirtualPortalContext generateVPContextFromContextPath(String contextPath) throws VirtualPortalNotFoundException;

    /**
     * Generate a list of all {@link VirtualPortalContext} corresponding to the defined VirtualPortals on the server.
     * @return all virtual portal contexts.
     */
    public List<VirtualPortalContext> getAllVirtualPortalContexts();

    /**
     * Generate a {@link VirtualPortalContext} from a given Object ID.
     * 
     * @param objectId The Object ID used to generate the {@link VirtualPortalContext} corresponding to a VirtualPortal on the server.
     * @return The {@link VirtualPortalContext} correspondong to the virtual portal with the given object ID.
     */
    public VirtualPortalContext generateVPContextFromObjectId(ObjectID objectId);

    /**
     * Return the current {@link VirtualPortalContext}.
     * @return the {@link VirtualPortalContext} which matches to the current hostname.
     */
    public VirtualPortalContext getCurrentVirtualPortalContext();

    /**
     * Checks if virtual portal scoping is enabled.
     * @return true if Virtual Portal scoping is enabled.
     */
    public boolean isVirtualPortalScoped();
}
