package com.ibm.websphere.personalization.publish;

import com.ibm.icm.jcr.DataStoreInfo;
import com.ibm.icm.jcr.Repository;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.request.IPublishRequestInfo;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.publish.task.IUserInfo;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.RepositoryNotFoundException;
import com.ibm.websphere.personalization.utils.WorkspaceNotFoundException;

import javax.jcr.Credentials;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;
import javax.jcr.Ticket;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

/**
 * An instance of this class lets the caller create, merge and delete a
 * publish workspace without logging in to the content system manually.
 * <p>
 * <code>createPublishWorkspace</code> creates a dynamic workspace named
 * "publish_" + task id, based on the configured workspace (or the
 * repository's default workspace).  <code>getPublishWorkspace</code> returns
 * the workspace bound to this instance, <code>mergePublishWorkspace</code>
 * brings the changes of the publish workspace into its base workspace, and
 * <code>deletePublishWorkspace</code> removes the publish workspace again.
 * <p>
 * On databases without dynamic workspace support (SQL Server, Cloudscape,
 * DB2/OS400 and DB2/390) the create, merge and delete operations do nothing
 * and the base workspace is used directly.
 */

public class PublishCmUtility extends CmUtility {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  private static final Logger log = LogFactory.getLog(PublishCmUtility.class);

  private String _baseWorkspaceName = null;
  private String _taskId = null;

  private String _repositoryName = null;
  private Credentials _credentials = null;

  private Workspace _workspace = null;
  private DatabaseType _dbType = null;

  private static final String CONTENT_LIBRARY_CONTAINER_TYPE = "ibmcmnt:contentLibraryContainer";
  private static final String DM_ROOT_PATH = "/DM";

  public static class UnableToCreateWorkspaceException extends RepositoryException {
    public UnableToCreateWorkspaceException(String s) {
      super(s);
    }

    public UnableToCreateWorkspaceException(String message, Exception nestedE) {
      super(message,nestedE);
    }

    public UnableToCreateWorkspaceException(Exception nestedE) {
      super(nestedE);
    }
  }

	/**
	* Create a PublishCmUtility instance for a publish request using the
	* target repository and workspace from the request and the user name from
	* the user info, falling back to the request owner and the configured
	* defaults.
	*
	* @param request The {@link IPublishRequestInfo publish request} that will
	* be used as the source for information about the publish workspace.
	* @return the PublishCmUtility instance.
	*/
	public static PublishCmUtility getPublishInstance(IPublishRequestInfo request, IUserInfo userInfo) {
		// Each value falls back in turn: request, then configuration; for the user name, user
		// info, then request owner, then configuration. The password is always empty.
		String repositoryName = request.getTargetRepository();
		String workspaceName = request.getTargetWorkspace();
		String userName = userInfo.getUserName();

		if (repositoryName == null)
			repositoryName = PersConfig.getString("rulesRepository.jndiName");
		if (workspaceName == null)
			workspaceName = PersConfig.getString("rulesRepository.workspace");
		if (userName == null)
			userName = request.getOwnerId();
		if (userName == null)
			userName = PersConfig.getString("rulesEngine.userName");

		if (userName == null)
			throw new NullPointerException("No username supplied");

		return new PublishCmUtility(repositoryName, workspaceName,
			request.getTaskId(),
			new SimpleCredentials(userName, new char[]{}));
	}

	/**
	* Create a PublishCmUtility instance for a publish task using the provided
	* user name and the source repository/workspace from the task.
	*
	* @param taskInfo The {@link IPublishTaskInfo task object} that will be
	* used as the source for information about the publish workspace.
	* @return the PublishCmUtility instance.
	*/
	public static PublishCmUtility getPublishInstance(IPublishTaskInfo taskInfo, IUserInfo userInfo) {
		// Unlike the request variant, there is no configured user name fallback. The task id is
		// left null, so create, merge and delete throw NullPointerException when dynamic
		// workspaces are in use, and getPublishWorkspace returns the base workspace.
		String repositoryName = taskInfo.getSourceRepository();
		String workspaceName = taskInfo.getSourceWorkspace();
		String userName = userInfo.getUserName();

		if (repositoryName == null)
			repositoryName = PersConfig.getString("rulesRepository.jndiName");
		if (workspaceName == null)
			workspaceName = PersConfig.getString("rulesRepository.workspace");
		if (userName == null)
			userName = taskInfo.getOwnerId();

		if (userName == null)
			throw new NullPointerException("No username supplied");

		return new PublishCmUtility(repositoryName, workspaceName,
			null, new SimpleCredentials(userName, new char[]{}));
	}
	
	/**
	 * Convenience method that deletes the children of a given node, except
	 * the DM root folder and content library containers.
	 * @param node whose children are removed.
	 */
	public static void deleteAllChildren(Node node) throws RepositoryException {
		if (log.isEntryExitEnabled())
			log.entering(PublishCmUtility.class.getName(), "deleteAllChildren", new Object [] { node });
		
		// The DM root and content library containers are kept, so the node is not left empty
		// afterwards.
		for (NodeIterator iterNodes = node.getNodes(); iterNodes.hasNext(); ) {
			com.ibm.icm.jcr.Node child = (com.ibm.icm.jcr.Node) iterNodes.nextNode();
			if (log.isDebugEnabled()) log.debug("deleteAllChildren", "child", child);
			
			if (DM_ROOT_PATH.equals(child.getPath())) continue; //skip dm folder
			
			if (child.isNodeType(CONTENT_LIBRARY_CONTAINER_TYPE)) continue; //skip content library singletons 
			
			// Repository nodes go through their own three-argument remove; any other Node uses
			// plain JCR removal.
			if (node instanceof com.ibm.icm.jcr.Node)
				((com.ibm.icm.jcr.Node)node).remove(child.getName(), true, false);
			else node.remove(child.getName());
		}
		
		if (log.isEntryExitEnabled())
			log.exiting(PublishCmUtility.class.getName(), "deleteAllChildren");
	}
	
  /**
   * Constructor for <code>PublishCmUtility</code>.
   * 
   * @param lookupName Repository name
   * @param workspace Workspace name
   * @param taskId Task id
   */
  protected PublishCmUtility(String lookupName, String workspace, String taskId, Credentials credentials) {
    super();
    _taskId = taskId;
    _repositoryName = lookupName;
    _baseWorkspaceName = workspace;
    // Credentials are required because every create, merge, delete and lookup logs in again with
    // them.
    if (credentials == null)
      throw new NullPointerException("No credentials provided");
    _credentials = credentials;

    if (_baseWorkspaceName != null && _baseWorkspaceName.trim().length() == 0)
      _baseWorkspaceName = null;
    if (_repositoryName != null && _repositoryName.trim().length() == 0)
      _repositoryName = null;
  }

  /**
   * Builds the per-task workspace name, e.g. task id "42" gives "publish_42". Without a task id
   * there is no publish workspace, so this throws instead of producing "publish_null".
   */
  private String getTaskWorkspaceName() {
    if (_taskId == null) throw new NullPointerException("The task ID passed to the publish instance was null");
    return new StringBuffer().append("publish_").append(_taskId).toString();
  }
	
  /**
   * Create a dynamic publish workspace for the task of this instance, based on
   * the configured workspace or the repository's default workspace.
   */
  public void createPublishWorkspace()
    throws WorkspaceNotFoundException, RepositoryNotFoundException, AccessDeniedException, RepositoryException {

  	if (log.isEntryExitEnabled())
  		log.entering(PublishCmUtility.class.getName(), "createPublishWorkspace");

    // Without dynamic workspaces this does nothing and does not throw, so callers can always call
    // it and then work on the base workspace.
    if (!usingDynamicWorkspaces()) { // Without dynamic workspaces the base workspace is used directly.
      if (log.isDebugEnabled())
      	log.debug("createPublishWorkspace", "not using dynamic workspaces");
    } else {

    synchronized (this) {
      if (_taskId == null) throw new NullPointerException("The task ID passed to the publish instance was null");

      Repository repos = (Repository) getRepository(null);
      Ticket ticket = repos.login(getCredentials());
      String baseWorkspaceName = null;
      // Recorded on the instance only when a workspace name was given; otherwise the repository
      // default is looked up on every call.
      if (_baseWorkspaceName == null) {
        baseWorkspaceName = repos.getDefaultWorkspaceName();
      } else
        baseWorkspaceName = _baseWorkspaceName;

      if (log.isDebugEnabled())
      	log.debug("createPublishWorkspace", "attempting to create workspace", new String[]{ getTaskWorkspaceName(), baseWorkspaceName} );

      // Not-found and access-denied errors keep their meaning for the caller; any other repository
      // failure is wrapped as UnableToCreateWorkspaceException.
      try {
        repos.createWorkspace(getTaskWorkspaceName(), baseWorkspaceName, ticket, Workspace.WorkspaceType.DYNAMIC);
      } catch (com.ibm.icm.jcr.WorkspaceNotFoundException e) {
      	log.throwing("PublishCmUtility", "createPublishWorkspace", e);
        throw new WorkspaceNotFoundException(baseWorkspaceName, e);
      } catch (AccessDeniedException e) {
      	log.throwing("PublishCmUtility", "createPublishWorkspace", e);
        throw e;
      } catch (RepositoryException e) {
      	log.throwing("PublishCmUtility", "createPublishWorkspace", e);
        throw new UnableToCreateWorkspaceException(e);
      }

    }
    }
    
    if (log.isEntryExitEnabled())
  		log.exiting(PublishCmUtility.class.getName(), "createPublishWorkspace");
  }
  
  /**
   * Merges a publish workspace into the workspace from which it was created.
   *
   */
  public void mergePublishWorkspace()
    throws RepositoryException {
    	
  	if (log.isEntryExitEnabled())
  		log.entering(PublishCmUtility.class.getName(), "mergePublishWorkspace");
  	
    if (!usingDynamicWorkspaces()) { // Without dynamic workspaces there is nothing to merge.
      
      if (log.isDebugEnabled()) log.debug("mergePublishWorkspace", "not using dynamic workspaces");
      
    } else {

    synchronized (this) {
      if (_taskId == null) throw new NullPointerException("The task ID passed to the publish instance was null");
      // May be the cached workspace from an earlier getPublishWorkspace call; the base workspace
      // is found through its recorded base name, not through this instance's configured name.
      com.ibm.icm.jcr.Workspace workspace = (com.ibm.icm.jcr.Workspace) getPublishWorkspace();

      Ticket ticket = workspace.getRepository().login(getCredentials());
      com.ibm.icm.jcr.Workspace baseWorkspace = null;
      baseWorkspace = (com.ibm.icm.jcr.Workspace) ticket.getWorkspace(workspace.getBaseWorkspaceName());
      // The base workspace pulls in the publish workspace by name; the publish workspace itself is
      // left in place until deletePublishWorkspace.
      baseWorkspace.update(workspace.getName());
    }
    }
    if (log.isEntryExitEnabled())
  		log.exiting(PublishCmUtility.class.getName(), "mergePublishWorkspace");
  }

  /**
   * Deletes the publish workspace of the task of this instance and drops the
   * cached workspace reference.
   */
  public void deletePublishWorkspace()
    throws RepositoryException {
    	
  	if (log.isEntryExitEnabled())
  		log.entering(PublishCmUtility.class.getName(), "deletePublishWorkspace");

    if (!usingDynamicWorkspaces()) { // Without dynamic workspaces there is nothing to delete.
      
      if (log.isDebugEnabled()) log.debug("deletePublishWorkspace", "not using dynamic workspaces");
      
    } else {

    synchronized (this) {
      if (_taskId == null) throw new NullPointerException("The task ID passed to the publish instance was null");
      // Cleared before the delete, so that even if it fails, no later call hands out a reference
      // to a workspace that may already be gone.
      _workspace = null; // force getPublishWorkspace to login again

      javax.jcr.Repository repos = getRepository(null);
      Ticket ticket = repos.login(getCredentials());
      try {
        repos.deleteWorkspace(getTaskWorkspaceName(), ticket);
      } catch (com.ibm.icm.jcr.WorkspaceNotFoundException e2) {
        throw new WorkspaceNotFoundException(getTaskWorkspaceName(), e2);
      }
    }
    }
    
    if (log.isEntryExitEnabled())
  		log.exiting(PublishCmUtility.class.getName(), "deletePublishWorkspace");
  }

  /**
   * Returns the workspace bound to this instance, logging in on first use.
   * With a task id and dynamic workspaces this is the task's publish
   * workspace, otherwise the base workspace (or the default workspace if
   * neither a workspace name nor a task id was given).
   *
   * @return The workspace referred to by this object instance.
   * @throws RepositoryException 
   */
  public Workspace getPublishWorkspace()
    throws WorkspaceNotFoundException, RepositoryNotFoundException, RepositoryException {
    	
    synchronized (this) {
      // Logs in only once per instance; later calls return the cached workspace until
      // deletePublishWorkspace clears it.
      if (_workspace == null) {
        javax.jcr.Repository repos = getRepository(null);
        Ticket ticket = repos.login(getCredentials());

        String workspaceName = null;
        try{
        // With neither a name nor a task id, the login's default workspace is used, and its name
        // is stored as the base name for getWorkspaceName.
        if ((_baseWorkspaceName == null) && (_taskId == null)) {
          _workspace = ticket.getWorkspace();
          _baseWorkspaceName = _workspace.getName();
          
          if (log.isDebugEnabled()) log.debug("getPublishWorkspace", "CM login (default)");

        } else {
          // The task workspace is chosen only when dynamic workspaces exist; otherwise a task
          // still works directly on the base workspace.
          workspaceName = _taskId != null && usingDynamicWorkspaces() ? getTaskWorkspaceName() : _baseWorkspaceName;
          _workspace = ticket.getWorkspace(workspaceName);
          
          if (log.isDebugEnabled()) log.debug("getPublishWorkspace", "CM login (named)", workspaceName);
        }
        }catch(com.ibm.icm.jcr.WorkspaceNotFoundException e2){
          throw new WorkspaceNotFoundException(workspaceName, e2);
        }
      }
    }

    return _workspace;
  }


  protected String getRepositoryName(RequestContext context) {
    return _repositoryName;
  }

  protected String getWorkspaceName(RequestContext context) {
    return _baseWorkspaceName;
  }

  protected Credentials getCredentials() {
    if (log.isDebugEnabled()) log.debug("getCredentials", "credentials", _credentials);
    return _credentials;
  }

  /**
   * Unknown, including a failed or non-ICM lookup, counts as supporting dynamic workspaces.
   */
  public boolean usingDynamicWorkspaces() {
    DatabaseType type = getDatabaseType();
    return ((type != DatabaseType.SQLServer) &&
      (type != DatabaseType.Cloudscape) &&
      (type != DatabaseType.DB2OS400) &&
      (type != DatabaseType.DB2ZOS)
      );
  }

  /**
   * A fixed set of instances with a private constructor, so values are compared by identity with
   * == and != .
   */
  public static class DatabaseType {
    private String _type = null;

    private DatabaseType(String theType) {
      _type = theType;
    }

    public String toString() {
      return _type;
    }

    public static final DatabaseType DB2ZOS = new DatabaseType("DB2/390");
    public static final DatabaseType DB2OS400 = new DatabaseType("DB2/OS400");
    public static final DatabaseType Cloudscape = new DatabaseType("Cloudscape");
    public static final DatabaseType SQLServer = new DatabaseType("SQLServer");
    public static final DatabaseType Unknown = new DatabaseType("Unknown");
  }

  /**
   * Computed once and cached; the result is set to Unknown first, so a failed lookup is also
   * cached and never retried.
   */
  public DatabaseType getDatabaseType() {
    synchronized (this) {
      if (_dbType==null) {
        _dbType = DatabaseType.Unknown;

        try {
          javax.jcr.Repository repository = getRepository(null);

          if (repository instanceof com.ibm.icm.jcr.Repository) {
            DataStoreInfo.DatabaseType dbType = ((com.ibm.icm.jcr.Repository)repository).getDatabaseType();

            if (dbType == DataStoreInfo.DatabaseType.Cloudscape) {
              _dbType = DatabaseType.Cloudscape;
            } else if (dbType == DataStoreInfo.DatabaseType.SQLServer) {
              _dbType = DatabaseType.SQLServer;
            } else if (dbType == DataStoreInfo.DatabaseType.DB2OS400) {
              _dbType = DatabaseType.DB2OS400;
            } else if (dbType == DataStoreInfo.DatabaseType.DB2ZOS) {
              _dbType = DatabaseType.DB2ZOS;
            }
          }

          if (log.isDebugEnabled())
          	log.debug("getDatabaseType", "db type", _dbType);

        } catch (NoClassDefFoundError notDB2UE) {
          log.debug("getDatabaseType", "unable to check the database type because this is not an ICM database", notDB2UE);
        } catch (RepositoryNotFoundException re) {
          log.error(PublishCmUtility.class.getName(), "getDatabaseType", "unable to access repository", re);
        } catch (RuntimeException e) {
          log.error(PublishCmUtility.class.getName(), "getDatabaseType", "unable to access repository", e);
        }
      }
    }

    return _dbType;
  }
}
