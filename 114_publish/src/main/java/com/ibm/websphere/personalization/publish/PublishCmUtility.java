/*
 * Wraps content-repository access for publish, delete and load tasks. The three getPublishInstance
 * factories fill in a repository name, workspace name and user from the request or from
 * PersConfig, and build an instance holding credentials plus an optional task ID, host and port.
 * Callers then open a workspace through getPublishWorkspace, which logs in once and caches the
 * result under the instance lock that the workspace methods and getDatabaseType also take. The
 * create, merge and delete methods act on a per-task workspace named from host, port and task ID,
 * but only when usingDynamicWorkspaces is true; otherwise they just log. Static helpers expire
 * leftover publish workspaces and clear a node's children, and getDatabaseType maps and caches the
 * repository's backing database kind.
 */
package com.ibm.websphere.personalization.publish;

import com.ibm.icm.jcr.DataStoreInfo;
import com.ibm.icm.jcr.Repository;
import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.publish.request.IDeleteRequestInfo;
import com.ibm.websphere.personalization.publish.request.IPublishRequestInfo;
import com.ibm.websphere.personalization.publish.task.IPublishTaskInfo;
import com.ibm.websphere.personalization.publish.task.IUserInfo;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.RepositoryNotFoundException;
import com.ibm.websphere.personalization.utils.WorkspaceNotFoundException;

import java.util.ArrayList;

import javax.jcr.Credentials;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;
import javax.jcr.Ticket;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;

public class PublishCmUtility extends CmUtility {

   private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77," +
                                            " (C) Copyright Sample Vendor 2001, 2004" +
                                            " - All Rights reserved. US Government Users Restricted Rights" +
                                            " - Use, duplication or disclosure restricted by GSA ADP" +
                                            " Schedule Contract with Sample Vendor.";


  	private static final Logger log = LogFactory.getLog( PublishCmUtility.class );

  	/**
  	 * Null when publish.dynamicWorkspace is not configured; otherwise true only if the value reads
  	 * "true" ignoring case, so values such as "yes" or "1" give false.
  	 */
  	public static final Boolean DYNAMIC_WS_OVERRIDE =
    	(PersConfig.getString("publish.dynamicWorkspace") == null) ?
     	null : Boolean.valueOf( PersConfig.getString("publish.dynamicWorkspace"));
  	/**
  	 * Defaults to true when publish.dynamicWorkspace.delete is absent; when it is present, only a
  	 * case-insensitive "true" keeps it true, e.g. "false" or "off" both give false.
  	 */
  	public static final boolean CLEANUP_DYNAMIC_WORKSPACE =
    	(PersConfig.getString("publish.dynamicWorkspace.delete") == null) ||
     		Boolean.valueOf( PersConfig.getString("publish.dynamicWorkspace.delete")).booleanValue();

  	/**
  	 * Node type that deleteAllChildren leaves in place.
  	 */
  	private static final String CONTENT_LIBRARY_CONTAINER_TYPE = "icm:libraryContainer";
	
  	/**
  	 * Path of a child node that deleteAllChildren never removes.
  	 */
  	private static final String DM_ROOT_PATH = "/DM";
    /**
     * Any workspace whose name starts with this but not with the task prefix is expired
     * unconditionally by expirePublishWorkspaces.
     */
    private static final String PUBLISH_PREFIX = "publish_";
    /**
     * Prefix of per-task workspace names built by getTaskWorkspaceName; because it also starts
     * with publish_, expirePublishWorkspaces has to test it separately from the plain prefix.
     */
    private static final String PUBLISH_WS_PREFIX = "publish_ws_";

  	/**
  	 * Thrown by createPublishWorkspace to wrap any repository failure other than a missing base
  	 * workspace or denied access.
  	 */
  	public static class UnableToCreateWorkspaceException extends RepositoryException {
    	public UnableToCreateWorkspaceException (String msg) { super (msg); }
    	public UnableToCreateWorkspaceException (String msg, Exception e) { super (msg, e); }
    	public UnableToCreateWorkspaceException (Exception e) { super (e); }
  	}

  	/**
  	 * Fixed set of database kinds: the private constructor means only the five constants below can
  	 * exist, so they can be compared by identity and toString yields the label. Unknown is what
  	 * getDatabaseType returns when detection fails or the type is none of the other four.
  	 */
  	public static class DatabaseType {
    	private String _type = null;
    	private DatabaseType (String type) { _type = type; }
    	public String toString() { return _type; }

    	public static final DatabaseType DB2ZOS      = new DatabaseType ("DB2/390");
    	public static final DatabaseType DB2OS400    = new DatabaseType ("DB2/OS400");
    	public static final DatabaseType Cloudscape  = new DatabaseType ("Cloudscape");
    	public static final DatabaseType SQLServer   = new DatabaseType ("SQLServer");
    	public static final DatabaseType Unknown     = new DatabaseType ("Unknown");
  	}


  	/**
  	 * This static method generates and returns a PublishCmUtility object
  	 * based on properties found either from the command line, a properties
  	 * file or from the request properties.
  	 */
  	public static PublishCmUtility getPublishInstance( IPublishRequestInfo taskInfo, IUserInfo userInfo ) {
    	// Each value falls back in order, request target first and then PersConfig; the user name
    	// tries the user info, then the task owner, then rulesEngine.userName, and if all three
    	// are null a NullPointerException is raised.
    	String targetRepositoryName = taskInfo.getTargetRepository();
    	String targetWorkspace = taskInfo.getTargetWorkspace();
    	String userName = userInfo.getUserName();

    	if( targetRepositoryName == null ) {
      		targetRepositoryName = PersConfig.getString( "rulesRepository.jndiName" );
    	}
    	if( targetWorkspace == null ) {
      		targetWorkspace = PersConfig.getString( "rulesRepository.rulesWorkspace" );
    	}
    	if( userName == null ) {
      		userName = taskInfo.getOwnerId();
    	}
    	if( userName == null ) {
      		userName = PersConfig.getString( "rulesEngine.userName" );
    	}
    	if( userName == null ) {
      		throw new NullPointerException( "No username supplied" );
    	}

    	// The credentials carry the user name with an empty password array; this is the only
    	// factory that passes a task ID, so only its instances can name a task workspace.
    	PublishCmUtility cm = new PublishCmUtility( targetRepositoryName,
                                                targetWorkspace,
                                                taskInfo.getTaskId(),
                                                new SimpleCredentials( userName, new char[0] ));

    // Host and port go straight into the private fields after construction; they feed both
    // getTaskWorkspaceName and the prefix in expirePublishWorkspaces, and the other two factories
    // leave them null.
    cm._serverHost = taskInfo.getTargetHost();
    cm._serverPort =  taskInfo.getTargetPort();

    return cm;
    }

  /**
   * Same fallback chain as the publish-request factory, but no task ID, host or port is set, so
   * getTaskWorkspaceName would throw if dynamic workspaces were in use.
   */
  public static PublishCmUtility getPublishInstance( IDeleteRequestInfo taskInfo, IUserInfo userInfo ) {

    String targetRepositoryName = taskInfo.getTargetRepository();
    String targetWorkspace = taskInfo.getTargetWorkspace();
    String userName = userInfo.getUserName();

    if( targetRepositoryName == null ) {
      targetRepositoryName = PersConfig.getString( "rulesRepository.jndiName" );
    }
    if( targetWorkspace == null ) {
      targetWorkspace = PersConfig.getString( "rulesRepository.rulesWorkspace" );
    }
    if( userName == null ) {
      userName = taskInfo.getOwnerId();
    }
    if( userName == null ) {
      userName = PersConfig.getString( "rulesEngine.userName" );
    }
    if( userName == null ) {
      throw new NullPointerException( "No username supplied" );
    }

    System.out.println("PublishCmUtility workspace= " + targetWorkspace + " repository= " + targetRepositoryName);
    return new PublishCmUtility( targetRepositoryName,
                                 targetWorkspace,
                                 null, /* no task ID */
                                 new SimpleCredentials( userName, new char[0] ));
  }

    /**
     * Deletes stale publish workspaces across the whole repository, logging in with system
     * credentials from RepositoryFactory rather than this instance's credentials. For example,
     * with host h1 and port 9080 the prefix is publish_ws_h1_9080, so publish_ws_h1_9080_42 is
     * deleted unless listed in inUseWorkspaces, publish_7 is always deleted, and
     * publish_ws_h2_9080_5 or any non-publish workspace is left alone.
     */
    public void expirePublishWorkspaces(IPublishRequestInfo taskInfo, ArrayList inUseWorkspaces) throws RepositoryException {
        if (log.isEntryExitEnabled())
            log.entering (PublishCmUtility.class.getName(), "expirePublishWorkspaces");

        // Built like getTaskWorkspaceName minus the trailing task ID, so it matches every task
        // workspace of this host and port.
        String workspaceNamePrefix = PUBLISH_WS_PREFIX + _serverHost + "_" + _serverPort;

        Repository repository = RepositoryFactory.getRepository();
        Ticket ticket = repository.login (repository.createSystemCredentials());

        String workspaces[] = ticket.getWorkspaces();
        for (int idx=0; idx<workspaces.length; idx++) {

            // Task workspaces of this server: expire those that are not in use
            if (workspaces[idx].startsWith (workspaceNamePrefix)) {
                boolean inUse=false;
                // Linear scan comparing each entry's toString to the workspace name; it stops at
                // the first match, and an empty list means no workspace counts as in use.
                for (int loop=0; loop<inUseWorkspaces.size() && inUse==false; loop++){
                    inUse = workspaces[idx].equals(inUseWorkspaces.get(loop).toString());
                }

                if (inUse) {
                    if (log.isDebugEnabled())
                        log.debug ("expirePublishWorkspaces", "Publish workspace " + workspaces[idx] + " in use");
                } else {
                    if (log.isDebugEnabled())
                        log.debug ("expirePublishWorkspaces", "Expiring publish workspace " + workspaces[idx]);

                    repository.deleteWorkspace(workspaces[idx], ticket);
                }

            // Publish workspaces without the task workspace prefix are always expired
            } else if (workspaces[idx].startsWith (PUBLISH_PREFIX) && !workspaces[idx].startsWith (PUBLISH_WS_PREFIX)) {
                if (log.isDebugEnabled())
                    log.debug ("expirePublishWorkspaces", "Expiring publish workspace " + workspaces[idx]);

                repository.deleteWorkspace(workspaces[idx], ticket);
            }
        }

        if (log.isEntryExitEnabled())
            log.exiting (PublishCmUtility.class.getName(), "expirePublishWorkspaces");
    }

    public static PublishCmUtility getPublishInstance( IPublishTaskInfo taskInfo, IUserInfo userInfo ) {

      String sourceRepositoryName = taskInfo.getSourceRepository();
      String sourceWorkspace = taskInfo.getSourceWorkspace();
      String userName = userInfo.getUserName();

      if( sourceRepositoryName == null ) {
        sourceRepositoryName = PersConfig.getString( "rulesRepository.jndiName" );
      }

      if( sourceWorkspace == null ) {
        sourceWorkspace = PersConfig.getString( "rulesRepository.rulesWorkspace" );
      }

      if( userName == null ) {
        userName = taskInfo.getOwnerId();
      }

      if( userName == null ) {
        throw new NullPointerException( "No username supplied" );
      }

      return new PublishCmUtility( sourceRepositoryName,
                                   sourceWorkspace,
                                   null, // no task ID
                                   new SimpleCredentials( userName, new char[0] ));
    }

    /**
     * Removes each direct child of node except the one at /DM and any child of the
     * library-container type, which stay along with their contents. Each child is cast to the
     * library Node type, so a child of another implementation raises ClassCastException.
     */
    public static void deleteAllChildren(Node node) throws RepositoryException {
        if (log.isEntryExitEnabled())
            log.entering (PublishCmUtility.class.getName(), "deleteAllChildren", new Object[] { node });

        for (NodeIterator children = node.getNodes(); children.hasNext();) {
            com.ibm.icm.jcr.Node child = (com.ibm.icm.jcr.Node) children.nextNode();
            if (log.isDebugEnabled())
                log.debug ("deleteAllChildren", "child", child);

            if (DM_ROOT_PATH.equals (child.getPath()))
                continue;

            if (child.isNodeType (CONTENT_LIBRARY_CONTAINER_TYPE))
                continue;

            // Library nodes use their three-argument remove; other JCR nodes fall back to the
            // standard remove by name.
            if (node instanceof com.ibm.icm.jcr.Node)
                ((com.ibm.icm.jcr.Node) node).remove (child.getName(), true, false);
            else
                node.remove (child.getName());
        }

        if (log.isEntryExitEnabled())
            log.exiting (PublishCmUtility.class.getName(), "deleteAllChildren");
    }

    /*-------------Instance variables --------------*/

    // Generically specifies the name and context of this PublishCmUtility
    private String _baseWorkspaceName = null;
    /**
     * _taskId names the per-task workspace and may be null; _serverHost and _serverPort are set
     * only by the publish-request factory.
     */
    private String _taskId = null;
    private String _serverHost = null;
    private String _serverPort = null;



  // Required properties for establishing content server connection
  private String _repositoryName = null;
  /**
   * Required: the constructor rejects null, and every login in this class except
   * expirePublishWorkspaces uses these credentials.
   */
  private Credentials _credentials = null;

  // Internal variables
  private Workspace _workspace = null;
  /**
   * Cache for getDatabaseType; null until the first call, after which it is never null again.
   */
  private DatabaseType _dbType = null;

  /**
   * Constructor used by PublishCmUtility.getPublishInstance.
   */
  protected PublishCmUtility( String repositoryName,
                              String baseWorkspaceName,
                              String taskId,
                              Credentials credentials ) {
    _taskId = taskId;
    _repositoryName = repositoryName;

    _baseWorkspaceName = baseWorkspaceName;		// Can be null if we allow the system default

    // Required properties
    if( credentials == null ) {
      throw new NullPointerException( "No credentials provided" );
    }

    _credentials = credentials;

    // Cleanup: make null references of empty strings
    if( _repositoryName != null && _repositoryName.trim().length() == 0 ) {
      // Because of the trim, whitespace-only names such as "   " are nulled too, not only empty
      // ones.
      _repositoryName = null;
    }

  }


  /**
   * return the task-specific workspace name
   */
  private String getTaskWorkspaceName() {
    // Fails fast when the instance came from a factory that sets no task ID. Example: host h1,
    // port 9080 and task 42 give publish_ws_h1_9080_42.
    if( _taskId == null )
      throw new NullPointerException( "The task ID passed to the publish instance was null" );

    return PUBLISH_WS_PREFIX + _serverHost + "_" + _serverPort + "_" +_taskId;
  }


  /**
   * If this publish instance is using dynamic workspaces, then createPublishWorkspace will
   * create a workspace which is unique to this publish instance.
   * 
   * If this publish instance is not using dynamic workspaces, then this method will do
   * nothing.
   *
   * The workspace creation is synchronized on this instance.
   */
  public void createPublishWorkspace ()
    throws  WorkspaceNotFoundException,
            RepositoryNotFoundException,
            AccessDeniedException,
            RepositoryException {
    if (log.isEntryExitEnabled())
      log.entering (PublishCmUtility.class.getName(), "createPublishWorkspace");

    // This class's usingDynamicWorkspaces returns false, so unless a subclass overrides it this
    // method only logs.
    if( usingDynamicWorkspaces() ) {
      // Locks the same monitor as getPublishWorkspace, mergePublishWorkspace,
      // deletePublishWorkspace and getDatabaseType, so on one instance workspace creation cannot
      // interleave with them.
      synchronized( this ) {
        if( _taskId == null )
            throw new NullPointerException( "The task ID passed to the publish instance was null" );

        Repository repository = (Repository) getRepository(null);
        Ticket ticket = repository.login( getCredentials() );

        String baseWorkspace = null;

        // A null base name means the new workspace is branched from the repository's default
        // workspace.
        if (_baseWorkspaceName == null) {
          baseWorkspace = repository.getDefaultWorkspaceName();
        } else
          baseWorkspace = _baseWorkspaceName;

        // Try to create the workspace
        try {
          if (log.isDebugEnabled())
            log.debug ("createPublishWorkspace", "attempting to create workspace",
                                                 new String[] {getTaskWorkspaceName(), baseWorkspace});

          // Creates the task workspace as a stable copy of the base; its name matches the prefix
          // used by expirePublishWorkspaces, so leftovers are removed there later.
          repository.createWorkspace( getTaskWorkspaceName(), // workspace name
                                      baseWorkspace,          // base workspace name
                                      ticket,
                                      Workspace.WorkspaceType.STABLE );
        } catch( com.ibm.icm.jcr.WorkspaceNotFoundException e ) {
          // The catches run from specific to general: a missing base becomes
          // WorkspaceNotFoundException, denied access is rethrown unchanged, and any other
          // repository error is wrapped as UnableToCreateWorkspaceException.
          log.throwing ("PublishCmUtility", "createPublishWorkspace", e);

      		throw new WorkspaceNotFoundException( _baseWorkspaceName, e );
        } catch( AccessDeniedException e ) {
          log.throwing ("PublishCmUtility", "createPublishWorkspace", e);

      		throw e;
        } catch( RepositoryException e ) {
          log.throwing ("PublishCmUtility", "createPublishWorkspace", e);

      		throw new UnableToCreateWorkspaceException( e );
        }
      }
    } else {
      // If we're not using dynamic workspaces, creating a publish workspace does nothing
      if (log.isDebugEnabled())
        log.debug ("createPublishWorkspace", "not using dynamic workspaces");
    }

    if (log.isEntryExitEnabled())
        log.exiting (PublishCmUtility.class.getName(), "createPublishWorkspace");
  }

  /**
   * If this publish instance is using dynamic workspaces, then mergePublishWorkspace will
   * merge the dynamic workspace associated with this publish instance into its parent workspace.
   *
   * If this publish instance is not using dynamic workspaces, then this method will do
   * nothing.
   */
  public void mergePublishWorkspace() throws RepositoryException {
    if (log.isEntryExitEnabled())
      log.entering (PublishCmUtility.class.getName(), "mergePublishWorkspace");

    if( usingDynamicWorkspaces() ) {
      synchronized( this ) {
        // The task ID is needed because, with dynamic workspaces on, getPublishWorkspace resolves
        // to the task workspace that gets merged.
        if( _taskId == null )
            throw new NullPointerException( "The task ID passed to the publish instance was null" );

        // we should only be merging a publish_ws_ instance
        com.ibm.icm.jcr.Workspace publishWS = (com.ibm.icm.jcr.Workspace) getPublishWorkspace();

        // Log in to the repository of the publish workspace
        Ticket ticket = publishWS.getRepository().login( getCredentials() );

        // Determine the parent workspace
        String baseWorkspaceName = _baseWorkspaceName;
        // Same default as createPublishWorkspace, so the merge targets the workspace the task copy
        // was branched from.
        if (baseWorkspaceName == null) {
          baseWorkspaceName = publishWS.getRepository().getDefaultWorkspaceName();
        }

        if (log.isDebugEnabled())
          log.debug ("mergePublishWorkspace", "merging worskpaces",
                                              new Object[] { baseWorkspaceName, publishWS.getName() });

        // Opens the base workspace under a ticket from the publish workspace's repository, then
        // merges the task workspace into it by name.
        com.ibm.icm.jcr.Workspace baseWS = (com.ibm.icm.jcr.Workspace) ticket.getWorkspace( baseWorkspaceName );

        baseWS.merge( publishWS.getName() );

      }
    } else {
      // If we're not using dynamic workspaces, merging a publish workspace does nothing
      if (log.isDebugEnabled())
        log.debug ("mergePublishWorkspace", "not using dynamic workspaces");
    }

    if (log.isEntryExitEnabled())
        log.exiting (PublishCmUtility.class.getName(), "mergePublishWorkspace");
  }

  /**
   * If this publish instance is using dynamic workspaces, then deletePublishWorkspace will
   * delete the workspace assocaited with this publish instance.
   *
   * If this publish instance is not using dynamic workspaces, then this method will do
   * nothing.
   */
  public void deletePublishWorkspace() throws RepositoryException {
    if (log.isEntryExitEnabled())
      log.entering (PublishCmUtility.class.getName(), "deletePublishWorkspace");

    if( usingDynamicWorkspaces() ) {
      synchronized( this ) {
        if( _taskId == null )
          throw new NullPointerException( "The task ID passed to the publish instance was null" );

        // Drops the cached handle before deleting, so a later getPublishWorkspace logs in again
        // instead of returning a handle to the removed workspace.
        _workspace = null;
        javax.jcr.Repository repository = getRepository(null);
        Ticket ticket = repository.login( getCredentials() );
        try {
          repository.deleteWorkspace( getTaskWorkspaceName(), ticket );
        } catch( com.ibm.icm.jcr.WorkspaceNotFoundException e ) {
          // Reported under the task workspace name; other repository errors propagate unchanged.
          throw new WorkspaceNotFoundException( getTaskWorkspaceName(), e );
        }
      }
    } else {
      // If we're not using dynamic workspaces, deleting a publish workspace does nothing
      if (log.isDebugEnabled())
        log.debug ("deletePublishWorkspace", "not using dynamic workspaces");
    }

    if (log.isEntryExitEnabled())
         log.exiting (PublishCmUtility.class.getName(), "deletePublishWorkspace");
  }


  /**
   * Returns a JCR workspace based on current parameters. The workspace is opened
   * once and cached for later calls.
   *
   * @return an open workspace
   * @throws WorkspaceNotFoundException when an unknown workspace name is given
   * @throws RepositoryNotFoundException when the given JNDI name cannot be read.
   * @throws RepositoryException when the repository cannot be accessed
   */
  public Workspace getPublishWorkspace ()
      throws  WorkspaceNotFoundException,
              RepositoryNotFoundException,
              RepositoryException {

    // Every read and write of _workspace happens under this lock, so concurrent callers share a
    // single login and handle.
    synchronized( this ) {
      if( _workspace == null ) {
        Ticket ticket = getRepository(null).login( getCredentials() );
        String workspaceName = null;

        try {
          // With no base name and no task workspace involved, the ticket's default workspace is
          // opened and its name is stored in _baseWorkspaceName, so getWorkspaceName and later
          // merges see a concrete name.
          if (_baseWorkspaceName == null && (_taskId == null || !usingDynamicWorkspaces())) {
            _workspace = ticket.getWorkspace();
            _baseWorkspaceName = _workspace.getName();

            if (log.isDebugEnabled()) {
              log.debug ("getPublishWorkspace", "CM login (default)");
            }
          } else {
            /**
             * The order of precedence for workspaces is:
             *   (1) dynamic workspace, if using
             *   (2) baseWorkspaceName, if the above did not apply
             */
            workspaceName = ((_taskId == null) || !usingDynamicWorkspaces()) ? _baseWorkspaceName :
                                                             getTaskWorkspaceName();
            // Example: base name rules with no task ID opens rules; with dynamic workspaces on and
            // task 42, publish_ws_<host>_<port>_42 is opened instead.
            _workspace = ticket.getWorkspace(workspaceName);

            if (log.isDebugEnabled()) {
              log.debug ("getPublishWorkspace", "CM login (named)", workspaceName);
            }
          }
        } catch( com.ibm.icm.jcr.WorkspaceNotFoundException e ) {
          throw new WorkspaceNotFoundException( workspaceName, e );
        }
      }
    }

    return _workspace;
  }

  /**
   * Returns the name of the Content Server's JNDI String.
   */
  protected String getRepositoryName(RequestContext context) {
    // The context argument is ignored; the name comes from the factory, or is null after the blank
    // check.
    return _repositoryName;
  }

  /**
   * Returns null until getPublishWorkspace fills in the default workspace's name, when none was
   * configured.
   */
  protected String getWorkspaceName(RequestContext context) {
      return _baseWorkspaceName;
  }

  protected Credentials getCredentials() {
        if (log.isDebugEnabled())
         log.debug ("getCredentials", "credentials", _credentials);

        return _credentials;
  }


  /**
   * Returns a boolean indicating whether this instance is using dynamic workspaces.
   */
  public boolean usingDynamicWorkspaces() {
    // Returns false here, which makes the create, merge and delete methods log-only and makes
    // getPublishWorkspace open the base workspace.
    if (log.isEntryExitEnabled())
      log.entering (PublishCmUtility.class.getName(), "usingDynamicWorkspaces");

    // Dynamic workspaces are always disabled
    return false;
  }


  /**
   * Attempts to determine the database type
   */
  public DatabaseType getDatabaseType() {
    synchronized( this ) {
      if( _dbType == null ) {
        // Set to Unknown before probing so that any failure or unrecognised type leaves Unknown
        // cached, and later calls return it without retrying.
        _dbType = DatabaseType.Unknown;

        try {
          javax.jcr.Repository repository = getRepository(null);

          // Only the library's Repository exposes data store info; any other JCR repository stays
          // Unknown.
          if (repository instanceof Repository ) {
            DataStoreInfo.DatabaseType databaseType = ((Repository) repository).getDataStoreInfo().getDatabaseType();

            if (log.isDebugEnabled())
              log.debug ("getDatabaseType", "ICM database type", databaseType);

            // Check known types
            if (DataStoreInfo.DatabaseType.Cloudscape.equals( databaseType )) {
              _dbType = DatabaseType.Cloudscape;
            } else if (DataStoreInfo.DatabaseType.SQLServer.equals( databaseType )) {
              _dbType = DatabaseType.SQLServer;
            } else if (DataStoreInfo.DatabaseType.DB2OS400.equals( databaseType )) {
              _dbType = DatabaseType.DB2OS400;
            } else if (DataStoreInfo.DatabaseType.DB2ZOS.equals( databaseType )) {
              _dbType = DatabaseType.DB2ZOS;
            }
          }


          if (log.isDebugEnabled())
            log.debug ("getDatabaseType", "db type", _dbType);
        } catch( NoClassDefFoundError e ) {
          // NoClassDefFoundError arises when the library's data store classes cannot be loaded;
          // catching it lets the method still return Unknown.
          log.debug( "getDatabaseType", "unable to check the database type because this is not an ICM database", e);
        } catch( RepositoryNotFoundException e ) {
          log.error ( PublishCmUtility.class.getName(), "getDatabaseType", "unable to access repository", e);
        } catch( RuntimeException e ) {
          // Runtime failures are logged and swallowed as well, again leaving Unknown cached.
          log.error ( PublishCmUtility.class.getName(), "getDatabaseType", "unable to access repository", e);
        }
      }
    }

    return _dbType;
  }
}
