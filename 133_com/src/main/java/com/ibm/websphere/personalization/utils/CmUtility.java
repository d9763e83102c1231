package com.ibm.websphere.personalization.utils;

import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.portal.wcm.access.service.ManagedPagesServiceHome;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PznHttpRequestObjectInterface;
import com.ibm.websphere.personalization.PznRequestObjectInterface;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.PersonalizationContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PznRequestDataManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.Repository;
import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;
import javax.jcr.Ticket;
import javax.jcr.Value;
import javax.jcr.Workspace;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Returns a CM workspace object.  If a workspace has already been created 
 * for the current request, that workspace will be returned.  Otherwise, 
 * a workspace will be created and cached for the current request.
 * <p>
 * The following request attributes of the context may be specified:
 * <ul>
 * <li> {@link #CONTEXT_WORKSPACE_NAME_KEY} - specifies the CM workspace name</li>
 * <li> {@link #CONTEXT_REPOSITORY_NAME_KEY} - specifies the CM repository name</li>
 * </ul>
 */
public class CmUtility {
    
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
            "(C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with IBM Corp.";

    private static final Logger log = LogFactory.getLog(CmUtility.class);
    
    private final static String CLASS_NAME = CmUtility.class.getName();
    
    /**
     * Static fields initialize in textual order, so the constructor runs while the configuration
     * names declared below are still null. It reads none of them and must keep it that way.
     */
    private static final CmUtility INSTANCE = new CmUtility();
    
    /** key for forcing cached CM workspace to be removed **/
    private static final String CLEAR_WS_CACHE = "remove_cached_workspace";

    /** CM repository name Key (default repository assumed if none specified) */
    private static final String DEFAULT_REPOSITORY_NAME = 
        PersConfig.getString("rulesRepository.jndiName");
    
    /** CM content workspace name (workspace that nodes used for content are in) **/
    private static final String CONTENT_WORKSPACE_NAME = 
            PersConfig.getString("rulesRepository.contentWorkspace", "ROOTWORKSPACE");
    
    /** CM rules workspace name (workspace that pers will use to store rules) **/
    private static final String RULES_WORKSPACE_NAME = 
            PersConfig.getString("rulesRepository.rulesWorkspace");
    
    /**
     * Keys into the thread's request data. SysCmUtility uses its own key, so the two singletons
     * keep separate workspace caches on the same thread.
     */
    private static final String WORKSPACE_KEY =  CmUtility.class.getName() + ".WS";
    private static final String REQUEST_KEY =  CmUtility.class.getName() + ".REQUEST";
    
    /** CM repository name Key ("ibmpersonalization:repositoryName") */
    public final static String CONTEXT_REPOSITORY_NAME_KEY = 
        "ibmpersonalization:repositoryName";
    
    /** CM workspace name Key ("ibmpersonalization:workspaceName") */
    public final static String CONTEXT_WORKSPACE_NAME_KEY = 
        "ibmpersonalization:workspaceName";
   
    /** CM workspace key ("ibmpersonalization:workspace") */
    public final static String CONTEXT_WORKSPACE_KEY =
        "ibmpersonalization:workspace";

    public static final String        EMPTY_STRING        = "";
    
    /**
     * Looked up once per instance at construction. Both singletons are built during class
     * initialization, so a failed lookup surfaces as an ExceptionInInitializerError on first use
     * of the class.
     */
    private final ManagedPagesServiceHome managedPagesServiceHome = getManagedPagesServicedHome();

    /**
     * Get the ManagedPagesServiceHome from the jndi context.
     * 
     * @return The ServiceHome for Managed Pages Service
     * @throws IllegalStateException if an error occurs getting the home
     */
    private static ManagedPagesServiceHome getManagedPagesServicedHome() {
        try {
            InitialContext icx = new InitialContext();
            return (ManagedPagesServiceHome)icx.lookup("portal:service/wcm/ManagedPagesServiceHome");
        } catch(Throwable t) {
            // Throwable is caught, so even linkage errors become an IllegalStateException with the
            // cause attached.
            throw new IllegalStateException(String.format("Error getting ManagedPagesServiceHome Exception[%s]",t.getMessage()),t);
        }   
    }
    
    /**
     * Protected so SysCmUtility can extend it. Callers obtain the shared instance through
     * getInstance.
     */
    protected CmUtility() {
    }
    
    /**
     * Gets the ContentManagementUtility singleton object.
     */
    public static CmUtility getInstance() {
        return INSTANCE;
    }
    
    /**
     * One map per thread, created on first use and kept in the thread's request data. Keys are
     * compared with List.equals, so a freshly built key list finds an entry stored under an equal
     * one. The getWorkspace methods lock on this map around each access.
     */
    protected Map getWorkspaceMap() {
        Map wsMap = (Map)PznRequestDataManager.getLocalThreadData().get(WORKSPACE_KEY);
        if (wsMap == null) {
            wsMap = new HashMap();
            PznRequestDataManager.getLocalThreadData().put(WORKSPACE_KEY, wsMap);
        }
        return wsMap;
    }
    
    public static String getRequestId() {
        return (String) PznRequestDataManager.getLocalThreadData().get(REQUEST_KEY);
    }
    
    /**
     * Stores only the request's hash code as a string, not the request itself. A null request
     * clears the stored id, so getRequestId returns null afterwards.
     */
    public static void setRequest(HttpServletRequest request) {
        if ( null != request ) {
            PznRequestDataManager.getLocalThreadData().put(REQUEST_KEY, String.valueOf(request.hashCode()));
        } else {
            PznRequestDataManager.getLocalThreadData().remove(REQUEST_KEY);
        }
    }
    
    /**
     * Resolution order: a non-blank request user name gets SimpleCredentials with an empty
     * password. Otherwise an IBM repository supplies anonymous credentials, and any other
     * repository gets SimpleCredentials for "anonymous". A null context is allowed and takes the
     * anonymous path.
     */
    protected Credentials getCredentials(Repository repository, RequestContext context)
            throws RepositoryException {
    	
        String userName = null;
        Credentials creds = null;
        
        if (context != null) {
            userName = (String)context.getRequestUsername();
            if (log.isDebugEnabled()) {
                log.debug("getCredentials", "userName", userName);
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug("getCredentials", "warning, null context");
            }
        }
        
        if ((userName != null) && (userName.trim().length() > 0)) {
            creds = new SimpleCredentials(userName, new char [0]);
        }
        
        if (creds == null) {
            
            // Cast to an IBM repository to use extended creds methods.
            if (repository instanceof com.ibm.icm.jcr.Repository) {
                if (log.isDebugEnabled()) {
                    log.debug("getCredentials", "creating anonymous credentials");
                }
                
                // Create anonymous credentials from IBM repository (if available),
                // otherwise just create simple credentials for "anonymous".
                creds = ((com.ibm.icm.jcr.Repository)repository).createAnonymousCredentials();
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("getCredentials", "warning, repository is not an icm repository, may not be able to create anonymous credentials");
                }
                creds = new SimpleCredentials("anonymous", new char [0]);
            }
        }
        
        if (log.isDebugEnabled()) {
            log.debug("getCredentials", "creds", creds);
        }
        
        return creds;
    }
    
    /**
     * Starts from the same user or anonymous credentials and copies every map entry onto them as
     * an attribute. Keys must be Strings or the cast throws ClassCastException. An empty map
     * yields the plain credentials.
     */
    private Credentials getCredentialsWithAttributes(Repository repository,
            RequestContext context, Map attributeMap)
            throws RepositoryException {
        
        if (repository == null) {
            throw new IllegalArgumentException("repository cannot be null");
        }
        
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        
        if (attributeMap == null) {
            throw new IllegalArgumentException("attributeMap cannot be null");
        }
        
        Credentials creds = getCredentials(repository, context);
        
        Set keySet = attributeMap.keySet();
        for (Iterator iter = keySet.iterator(); iter.hasNext();) {
            String attName = (String)iter.next();
            Object attValue = attributeMap.get(attName);
            
            creds.setAttribute(attName, attValue);
        }
        
        return creds;
    }
    
    /**
     * Returns a cached workspace using the specified workspaceName and context.
     */
    public Workspace getWorkspace(String workspaceName, RequestContext context) {
        // The requested name is swapped into the context only for this lookup. The previous value,
        // null included, is written back afterwards. The context must be non-null. The name forms
        // part of the cache key.
        Workspace ws = null;
        String oldWsName = (String)context.getRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY);
        context.setRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY, workspaceName);
        ws = (Workspace) getWorkspace(context);
        context.setRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY, oldWsName);
        return ws;
    }
    
    /**
     * Returns a cached workspace using specified context and credential attribute map.
     */
    public Workspace getWorkspaceWithCredentialAttributes(String workspaceName, Map credentialAttributesMap, RequestContext context) {
        // Same temporary swap of the workspace name as getWorkspace(String, RequestContext). A
        // null map is rejected before the context is touched.
        Workspace ws = null;
        if (credentialAttributesMap==null)
            throw new IllegalArgumentException("credentialAttributesMap cannot be null");
        String oldWsName = (String)context.getRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY);
        context.setRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY, workspaceName);
        ws = getWorkspaceWithCredentialAttributes(credentialAttributesMap,context);
        context.setRequestAttribute(CONTEXT_WORKSPACE_NAME_KEY, oldWsName);
        return ws;
    }
    
    public Workspace getRulesWorkspace(RequestContext context) {
        return getWorkspace(getRulesWorkspaceName(), context);
    }

    public String getRulesWorkspaceName() {
        return RULES_WORKSPACE_NAME;
    }
    
    /**
     * Returns a cached workspace using specified context.
     */
    public Workspace getWorkspace(RequestContext context) {
        if(log.isEntryExitEnabled())
            log.entering(CmUtility.class.getName(),"getWorkspace",context);
        Map wsMap = getWorkspaceMap();
        String removeWorkspaceFromCache = null;
        Workspace ws = null;
        Object key=null;
        // First look for a flag which says to remove this workspace from cache.
        removeWorkspaceFromCache = (String)PznRequestDataManager.getLocalThreadData().get(CLEAR_WS_CACHE);
        // The clear-cache flag is one-shot. The first lookup with a non-null context that sees it
        // removes the flag, evicts its own key and creates a fresh workspace. With a null context
        // the flag stays set, the cache is neither read nor written, and every call creates a new
        // workspace.
        if ((removeWorkspaceFromCache != null) && (context != null)) {
            key = getWorkspaceCacheKey(context);
            // Remove the marker.

            PznRequestDataManager.getLocalThreadData().remove(CLEAR_WS_CACHE);
            if (log.isDebugEnabled()) {
                log.debug("getWorkspace", "removing cached workspace", wsMap);
            }
            synchronized(wsMap)
            {
            	wsMap.remove(key);
            }
        } else if (context != null) {
            key = getWorkspaceCacheKey(context);
            synchronized(wsMap)
            {
              ws = (Workspace)wsMap.get(key);
            }
            if (log.isDebugEnabled()) {
                log.debug("getWorkspace", "cachedWorkspace", ws);
            }
        }
        
        // A null result from a failed creation is not cached, so the next call tries again.
        if (ws == null) {
            ws = createWorkspace(context);
            if ((ws != null) && (key != null) && (context != null)) {
            	synchronized(wsMap)
            	{
            	  wsMap.put(key, ws);
            	}
            }
        }
       
        if(log.isEntryExitEnabled())
            log.exiting(CmUtility.class.getName(),"getWorkspace",ws);
        return ws;
    }
    
    /**
     * Returns a cached workspace using specified context and credential attribute map.
     */
    public Workspace getWorkspaceWithCredentialAttributes(Map credentialaAttributesMap, RequestContext context)
    {
        if(log.isEntryExitEnabled())
            log.entering(CmUtility.class.getName(),"getWorkspaceWithCredentialAttributes", new Object[]{context,credentialaAttributesMap});
        
        // Unlike getWorkspace(context), both arguments are required here. The attribute map is
        // part of the cache key, so the same request with different attributes gets separate
        // workspaces.
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        
        if (credentialaAttributesMap == null) {
            throw new IllegalArgumentException("credentialaAttributesMap cannot be null");
        }
        
        Object key = getWorkspaceCacheKey(context,credentialaAttributesMap);
        
        Map wsMap = getWorkspaceMap();

        Workspace ws = null;
        // The clear-cache flag is consumed here whenever present, evicting only this key. A fresh
        // workspace is then created and cached below.
        String removeWorkspaceFromCache = (String)PznRequestDataManager.getLocalThreadData().get(CLEAR_WS_CACHE);
        if (removeWorkspaceFromCache == null) {
        	// No marker.
        	
        	synchronized(wsMap)
        	{
        	  ws = (Workspace)getWorkspaceMap().get(key);
        	}
            
            // Cached workspace will be null if the workspace hasn't been cached yet
            // for this request.
            if (log.isDebugEnabled()) {
                log.debug("getWorkspaceWithCredentialAttributes", "cachedWorkspace", ws);
            }
            if (ws != null) {
            	if(log.isEntryExitEnabled())
                    log.exiting(CmUtility.class.getName(),"getWorkspaceWithCredentialAttributes", ws );
                return ws;
            }
        } else {
            
            // Remove the marker.
            PznRequestDataManager.getLocalThreadData().remove(CLEAR_WS_CACHE);  
            if (log.isDebugEnabled()) {
                log.debug("getWorkspaceWithCredentialAttributes", "removing cached workspace", wsMap);
            }
            synchronized(wsMap)
            {
              getWorkspaceMap().remove(key);
            }
        }
        
        ws = createWorkspaceWithCredentialAttributes(context, credentialaAttributesMap);
        if (ws != null) {
        	
        	synchronized(wsMap)
        	{
        	  getWorkspaceMap().put(key, ws);
        	}
        }

        if(log.isEntryExitEnabled())
            log.exiting(CmUtility.class.getName(),"getWorkspaceWithCredentialAttributes", new Object[]{ws,key} );
        return ws;
    }
    
    /**
     * Key layout, in order, when the context wraps an HttpServletRequest: [request, workspaceName,
     * threadName, attributes]. Otherwise it is [context, workspaceName, threadName, attributes]. Attributes are
     * left out when the map is null. For example, request R on thread "T1" asking for "ws1" keys
     * as [R, "ws1", "T1"]. The thread name keeps entries for the same request apart across
     * threads.
     */
    private Object getWorkspaceCacheKey(RequestContext context, Map credentialaAttributesMap) {
        
        // context and workspace name used to create key if we have an HttpServletRequest
        PznRequestObjectInterface pnzReqObj =context.getPznRequestObjectInterface();
        HttpServletRequest cachedRequest = null;
        if(pnzReqObj instanceof PznHttpRequestObjectInterface)
            cachedRequest = ((PznHttpRequestObjectInterface)pnzReqObj).getServletRequest();
        List keys= new ArrayList();
        if (cachedRequest==null) {
            keys.add(context);
            keys.add(getWorkspaceName(context));
        } 
        else {
            keys.add(cachedRequest);
            keys.add(getWorkspaceName(context));
        }
        keys.add(Thread.currentThread().getName());
        if(credentialaAttributesMap!=null)
            keys.add(credentialaAttributesMap);
        return keys;
    }
    
    
    protected Object getWorkspaceCacheKey(RequestContext context) {
    	return getWorkspaceCacheKey(context,null);   	
    }
    
    /**
     * Releases the workspace which was previously cached with specified context.
     */
    public void releaseWorkspace(RequestContext context) {
        // Removes only the entry built without credential attributes. Workspaces cached by
        // getWorkspaceWithCredentialAttributes use a different key and stay cached. A null context
        // removes nothing.
        Map wsMap = getWorkspaceMap();
        Object key=null;
        if (context != null) {
            wsMap.remove(getWorkspaceCacheKey(context));
        } 
    }  
    
    /**
     * Create a workspace using specified context.
     */
    protected Workspace createWorkspace(RequestContext context) {
        if(log.isEntryExitEnabled())
            log.entering(CmUtility.class.getName(),"createWorkspace", context);
        // Repository and credential failures are logged and turn into a null return rather than an
        // exception.
        Workspace ws = null;
        Credentials creds = null;
        try {
             creds = getCredentials(getRepository(context), context);
             ws = createWorkspaceWithCredentials(context, creds);
        } catch (RepositoryNotFoundException rnfe) {
            log.error(CmUtility.class.getName(),"createWorkspaceWithCredentials",rnfe.getMessage(),rnfe);
        } catch (RepositoryException re) {
            log.error(CmUtility.class.getName(),"createWorkspaceWithCredentials",re.getMessage(),re);
        }          
        if(log.isEntryExitEnabled())
            log.exiting(CmUtility.class.getName(),"createWorkspace", ws);
        return ws;
     
    }
    
    /**
     * Creates a workspace using specified context and credential attribute map.
     */
    private Workspace createWorkspaceWithCredentialAttributes(RequestContext context,Map credentialaAttributesMap) {
        if(log.isEntryExitEnabled())
          log.entering(CmUtility.class.getName(),"createWorkspaceWithCredentialAttributes", new Object[]{context,credentialaAttributesMap});
        
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }
        
        if (credentialaAttributesMap == null) {
            throw new IllegalArgumentException("credentialaAttributesMap cannot be null");
        }
        
        try {
             Credentials creds = getCredentialsWithAttributes(getRepository(context), context, credentialaAttributesMap);
                          
             Workspace ws = createWorkspaceWithCredentials(context, creds);
             if(log.isEntryExitEnabled())
                 log.exiting(CmUtility.class.getName(),"createWorkspaceWithCredentialAttributes", ws);
             
             return ws;
                
        } catch (RepositoryNotFoundException rnfe) {
             log.error(CmUtility.class.getName(),"createWorkspaceWithCredentials",rnfe.getMessage(),rnfe);
        } catch (RepositoryException re) {
             log.error(CmUtility.class.getName(),"createWorkspaceWithCredentials",re.getMessage(),re);
        }
        if(log.isEntryExitEnabled())
            log.exiting(CmUtility.class.getName(),"createWorkspaceWithCredentialAttributes", null );
        return null;
    }
    
    /**
     * Creates a workspace using specified context and credentials.
     */
    private Workspace createWorkspaceWithCredentials(RequestContext context,Credentials creds) throws RepositoryNotFoundException {
        if(log.isEntryExitEnabled())
           log.entering(CmUtility.class.getName(),"createWorkspaceWithCredentials", new Object[]{context,creds});
        Workspace ws = createWorkspace(getRepository(context), creds, 
                getWorkspaceName(context), context);
        if(log.isEntryExitEnabled())
              log.exiting(CmUtility.class.getName(),"createWorkspaceWithCredentials", ws);
        return ws;
    }
    
    public static Workspace createWorkspace(Repository repository, Credentials creds, String wsName, 
            RequestContext context) {
       
        if(log.isEntryExitEnabled())
           log.entering(CmUtility.class.getName(),"createWorkspace", new Object[]{repository,creds,wsName,context});
        
        // A non-blank name opens that workspace, while a null or blank name opens the ticket's
        // default workspace. Login and repository failures are logged and yield null.
        try {
        	String workspaceName = wsName;
            Ticket ticket = repository.login(creds);
            if (workspaceName != null && workspaceName.trim().length() != 0) {
                if (log.isDebugEnabled()) {
                    log.debug("createWorkspace", "CM login (named)", workspaceName);
                }
                if(log.isEntryExitEnabled())
                    log.exiting(CmUtility.class.getName(),"createWorkspace", ticket.getWorkspace(workspaceName));
                return ticket.getWorkspace(workspaceName);
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("createWorkspace", "CM login (default)");
                }
                if(log.isEntryExitEnabled())
                    log.exiting(CmUtility.class.getName(),"createWorkspace", ticket.getWorkspace());
                return ticket.getWorkspace();
            }
        } catch (LoginException le) {
            le.printStackTrace();
            log.error(CmUtility.class.getName(),"createWorkspace",le.getMessage(), le);
        } catch (RepositoryNotFoundException rnfe) {
            log.error(CmUtility.class.getName(),"createWorkspace",rnfe.getMessage(), rnfe);
        } catch (RepositoryException re) {
            log.error(CmUtility.class.getName(),"createWorkspace",re.getMessage(), re);
        }

        if(log.isEntryExitEnabled())
            log.exiting(CmUtility.class.getName(),"createWorkspace", null);
        return null;
    }
    
    protected Repository getRepository(RequestContext context) 
        throws RepositoryNotFoundException {
        return getCurrentRepository(context);
    }
    
    /**
     * Returns the appropriate CM repository with which to create a workspace.
     */
    public static Repository getCurrentRepository(RequestContext context) 
        throws RepositoryNotFoundException {
        Repository repository = null;

        // The name is already defaulted by getCurrentRepositoryName, so the no-argument factory
        // call is reached only when the configured default is itself null or blank. Both lookup
        // failures are rethrown as RepositoryNotFoundException carrying the name that was tried.
        String repositoryName = getCurrentRepositoryName(context);
        try {
            if (repositoryName == null || 
                repositoryName.trim().length() == 0) {
                repository = (Repository) RepositoryFactory.getRepository();
            } else {
                repository = (Repository) RepositoryFactory.getRepository(repositoryName);
            }
        } catch (com.ibm.icm.jcr.RepositoryNotFoundException rnfe) {
            throw new RepositoryNotFoundException(repositoryName, rnfe);
        } catch (RepositoryException re) {
            throw new RepositoryNotFoundException(repositoryName, re);
        }
        
        return repository;
    }
    
    protected String getRepositoryName(RequestContext context) {
        return getCurrentRepositoryName(context);
    }
    
    /**
     * Returns the appropriate CM repository name with which to create a workspace.
     * If no repository is set in the context, the default repository name is returned.
     * @return repository name
     */
    protected static String getCurrentRepositoryName(RequestContext context) {
        
        String repName = null;

        if (context != null) {
            repName = (String)context.getRequestAttribute(CONTEXT_REPOSITORY_NAME_KEY);
        }
        
        // empty or null repName values result in default repository being requested.
        if (repName == null || 
                repName.trim().length() == 0) {
            // The configured default may itself be null.
            repName = DEFAULT_REPOSITORY_NAME;
        }
                
        return repName;
    }
    
    /**
     * Returns the appropriate CM workspace name for the specified context. This
     * implementation only looks for a name value.
     */
    protected String getWorkspaceName(RequestContext context) {
        
        // Returns null when the attribute is absent or the context is null. createWorkspace then
        // opens the repository's default workspace.
        String workspaceName = null;
        if (context != null) {
            workspaceName = (String)context.getRequestAttribute(
                 CONTEXT_WORKSPACE_NAME_KEY);
            if(workspaceName != null && log.isDebugEnabled())
                log.debug("getWorkspaceName","got workspace name from context", workspaceName);
        }

        return workspaceName;
    }

    public HttpServletRequest getCurrentHttpRequest()
    {
        // Reads the current PersonalizationContext rather than a passed one. Returns null when its
        // request object is not HTTP-based.
        PznRequestObjectInterface obj = PersonalizationContext.getCurrentContext().getPznRequestObjectInterface();
        HttpServletRequest httpRequest = null;
        if((obj != null) && (obj instanceof PznHttpRequestObjectInterface))
            httpRequest = ((PznHttpRequestObjectInterface)obj).getServletRequest();

        return httpRequest;
    }

    /**
     * Get the name of the default workspace
     * 
     * @return String default workspace name
     */
    public String getDefaultWorkspaceName() {
        if(log.isEntryExitEnabled()) {
            log.entering(CmUtility.class.getName(),"getDefaultWorkspaceName");
        }
        // Any Throwable from the service is logged and EMPTY_STRING is returned, so callers never
        // see an exception here.
        String defaultWorkspace = EMPTY_STRING;
        try {
            defaultWorkspace = managedPagesServiceHome.getCurrentWorkspace();
        } catch(Throwable t) {
            log.error(CLASS_NAME,"getDefaultWorkspaceName",String.format("Error getting default workspace Exception[%s]",t.getMessage()),t);
        }
        
        if(log.isEntryExitEnabled()) {
            log.exiting(CLASS_NAME,"getDefaultWorkspaceName", defaultWorkspace);
        }
        return defaultWorkspace;
    }
    
    
    /**
     * This method will return an iterator for all nodes of the specified type. 
     * This implementation uses a JCR query.
     * 
     * @param documentTypeName the name of the document (e.g. "icmCont", "CEBaseType")
     */
    public QueryResultIterator getNodesByType(String documentTypeName, RequestContext context) {
        
        QueryResultIterator qri = null;
        
        // Returns null when no workspace can be created or the query is rejected. Only these two
        // query exceptions are caught.
        Workspace ws = getWorkspace(context);
        if (ws == null) {
            System.err.println("error: workspace is null");
        } else {
            try {
                // find all nodes of specified type
                String statement = "//element(*," + documentTypeName + ")";
                
                qri = ws.getQueryManager().createQuery(statement, 1).execute();
                
            } catch (InvalidQueryException iqe) {
                log.error(CmUtility.class.getName(),"getNodesByType",iqe.getMessage(),iqe);
            } catch (UnsupportedQueryLanguageException uqle) {
                log.error(CmUtility.class.getName(),"getNodesByType",uqle.getMessage(),uqle);
            }
           
           
        }
        
        return qri;
    }
    
    // reusable / generic methods
    
    /**
     * Returns the string value for the specified property on the specified node.
     * Returns null if property not found or does not have a value.
     */
    public static String getStringPropertyValue(Node node, String propName) {
        // node must be non-null. Repository errors are logged and also give null, so callers
        // cannot tell a failure from an absent property.
        String propValue = null;
        try {
            if (node.hasProperty(propName)) {
                Property prop = node.getProperty(propName);
                if (prop != null) {
                    propValue = prop.getString();
                }
            }
        } catch (PathNotFoundException pnfe) {
            log.error(CmUtility.class.getName(),"getStringPropertyValue",pnfe.getMessage(),pnfe);
        } catch (RepositoryException re) {
            log.error(CmUtility.class.getName(),"getStringPropertyValue",re.getMessage(),re);
        }
        return propValue;
    }
    
    /**
     * Returns the Date value for the specified property on the specified node.
     * Returns null if property not found or does not have a value.
     */
    public static Date getDatePropertyValue(Node node, String propName) {
        Date propValue = null;
        
        // Delegates so date and calendar lookups share the same null-on-missing and null-on-error
        // behaviour.
        Calendar calval = getCalendarPropertyValue(node, propName);
        
        if (calval != null) {
            propValue = calval.getTime();
        }
        
        return propValue;
    }
    
    /**
     * Returns the Calendar value for the specified property on the specified node.
     * Returns null if property not found or does not have a value.
     */
    public static Calendar getCalendarPropertyValue(Node node, String propName) {
        Calendar propValue = null;
        try {
            if (node.hasProperty(propName)) {
                Property prop = node.getProperty(propName);
                if (prop != null) {
                    Value propValueObj = prop.getValue();
                    if (propValueObj != null) {
                        propValue = propValueObj.getDate();
                    }
                }
            }
        } catch (PathNotFoundException pnfe) {
            log.error(CmUtility.class.getName(),"getCalendarPropertyValue",pnfe.getMessage(),pnfe);
        } catch (RepositoryException re) {
            log.error(CmUtility.class.getName(),"getCalendarPropertyValue",re.getMessage(),re);
        }
        return propValue;
    }
    
    /**
     * Returns the Long value for the specified property on the specified node.
     * Returns null if property not found or does not have a value.
     */
    public static Long getLongPropertyValue(Node node, String propName) {
        
        Long longValue = null;
        try {
            if (node.hasProperty(propName)) {
                Property prop = node.getProperty(propName);
                if (prop != null) {
                    // A value that cannot be read as a long raises a RepositoryException, which is
                    // logged and gives null.
                    long value = prop.getLong();
                    longValue = new Long(value);
                }
            }
        } catch (PathNotFoundException pnfe) {
            log.error(CmUtility.class.getName(),"getLongPropertyValue",pnfe.getMessage(),pnfe);
        } catch (RepositoryException re) {
            log.error(CmUtility.class.getName(),"getLongPropertyValue",re.getMessage(),re);
        }
        return longValue;
    }

}
