package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.ServiceNotAvailableException;

import java.security.Principal;

/**
 * Interface representing a WCM Repository.
 * 
 */
public interface Repository
{
  /**
   * Return a Workspace which can access the WCM document libraries based on the specified
   * credentials.
   * 
   * @param username Username to establish workspace.
   * @param password Password to establish workspace.
   * @return Workspace
   * @exception ServiceNotAvailableException Thrown if the repository cannot be contacted.
   * @exception OperationFailedException Thrown for other reasons.
   */
  public Workspace getWorkspace(String username, String password) throws ServiceNotAvailableException,
      OperationFailedException;

  /**
   * Return a workspace object for anonymous access to the document libraries.
   * 
   * @return Workspace
   * @exception ServiceNotAvailableException Thrown if the repository cannot be contacted.
   * @exception OperationFailedException Thrown for other reasons.
   */
  public Workspace getAnonymousWorkspace() throws ServiceNotAvailableException, OperationFailedException;

  /**
   * Return a Workspace object which can access the WCM document libraries based on the passed 
   * principal.
   * 
   * @param principal Principal to establish workspace.
   * @return Workspace
   * @exception ServiceNotAvailableException Thrown if the repository cannot be contacted.
   * @exception OperationFailedException Thrown for other reasons.
   */
  public Workspace getWorkspace(Principal principal) throws ServiceNotAvailableException,
      OperationFailedException;
 
  /**
   * Return a Workspace which can imperonate as the system (admin) user
   * to any or all document libraries.
   * 
   * @return Workspace impersonated as System Access.
   * 
   * @exception ServiceNotAvailableException Thrown if the repository cannot be contacted.
   * @exception OperationFailedException Thrown for other reasons.
   */
  public Workspace getSystemWorkspace() throws ServiceNotAvailableException,
      OperationFailedException;

  /**
   * Prepares for end of all workspace-based services. This method should be called when the client
   * is done using WCM in an active workspace.
   * 
   */
  public void endWorkspace();  
  
}
