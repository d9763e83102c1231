/*
 * Hands out a separate singleton that opens CM workspaces with system credentials instead of the
 * request user's. It reuses the parent's per-request caching and workspace creation. It overrides
 * only where the cache map sits in the thread's request data and how credentials are built. It
 * also reads a workspace's root node UUID through a system login, and it reports the rules
 * workspace as its default workspace name.
 */
package com.ibm.websphere.personalization.utils;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PznRequestDataManager;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.Credentials;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.Ticket;
import javax.jcr.Workspace;

/**
 * System class for accessing CM data.
 * @see com.ibm.websphere.personalization.utils.CmUtility
 */
public final class SysCmUtility extends CmUtility {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
            "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with IBM Corp.";

    private static final Logger log = LogFactory.getLog(SysCmUtility.class);
    
    /**
     * Building the instance also runs the parent's field initializer, which looks up the managed
     * pages service home in JNDI; if that lookup fails, its IllegalStateException stops this class
     * from initializing.
     */
    private static final SysCmUtility INSTANCE = new SysCmUtility();

    /**
     * This key differs from the parent's (class name plus ".WS"), so the two singletons keep
     * separate workspace maps in the same thread data and never return each other's cached
     * workspaces.
     */
    private static final String WORKSPACE_KEY =  SysCmUtility.class.getName(); 

    protected SysCmUtility() {
    }
    
    /**
     * Gets the SysContentManagementUtility singleton object.
     */
    public static CmUtility getInstance() {
        // The declared return type is CmUtility, so callers reach these overrides through the
        // parent's API.
        return INSTANCE;
    }
    
    @Override
    protected Map getWorkspaceMap() {
        Map wsMap = (Map)PznRequestDataManager.getLocalThreadData().get(WORKSPACE_KEY);
        if (wsMap == null) {
            wsMap = new HashMap();
            PznRequestDataManager.getLocalThreadData().put(WORKSPACE_KEY, wsMap);
        }
        return wsMap;
    }
   
    @Override
    protected Credentials getCredentials(Repository repository, RequestContext context)
        throws RepositoryException {
        // Only IBM repositories can make system credentials; any other repository falls back to
        // the request user name or anonymous credentials.
        if (repository instanceof com.ibm.icm.jcr.Repository) {
            return getSysCredentials((com.ibm.icm.jcr.Repository)repository);
        } else {
            return super.getCredentials(repository, context);
        }
    }
    
    /**
     * Returns the system credentials for the specified repository.
     */
    private static Credentials getSysCredentials(com.ibm.icm.jcr.Repository repository) throws RepositoryException {
        if (log.isDebugEnabled()) {
            log.debug("getSysCredentials", "creating system credentials");
        }
        return repository.createSystemCredentials();
    }
    
    /**
     * Returns the UUID of the root node of the specified workspace. For IBM
     * repositories the workspace is opened again using system credentials.
     */
    public static String getRootNodeUuid(Workspace workspace) throws RepositoryException
    {
        Workspace ws = workspace;

        String wsName = ws.getName();
        Repository repository = ws.getTicket().getRepository();
        if (repository instanceof com.ibm.icm.jcr.Repository) {
            // A fresh system login is made even though a workspace is passed in, so the root node
            // is read with system rights; the finally block logs this ticket out once the UUID is
            // read.
            Ticket ticket = repository.login(getSysCredentials(
                            (com.ibm.icm.jcr.Repository)repository));
            try {
            if (log.isDebugEnabled()) {
                log.debug("getRootNodeUuid", "CM login (named)", wsName);
            }

            // A null name means the ticket's default workspace.
            if (wsName == null) {
                ws = ticket.getWorkspace();
            }
            else
                ws = (Workspace) ticket.getWorkspace(wsName); 
            return ws.getRootNode().getUUID();
            } finally {
                ticket.logout();
            }
        }
        // For a repository that is not an IBM one, the root node is read through the caller's own
        // workspace and session.
        return ws.getRootNode().getUUID();
    }
    
    // Utility method will use rules workspace
    @Override
    public String getDefaultWorkspaceName()
    {
        // The parent asks the managed pages service, whereas this class answers with the
        // configured rules workspace name.
        return getRulesWorkspaceName();
    }
}
