/*
 * Adapts a repository-backed resource manager to authoring work, where every lookup runs in the
 * workspace and scope root supplied by the shared PznContext rather than under system credentials.
 * Finders build a workspace from the context, filter nodes by the configured node type and convert
 * matches to resources, returning empty results instead of throwing on most repository errors.
 * Permission and lock checks resolve a path to a node and compare grants or lock owners with the
 * user name taken from the workspace ticket. Locks taken through lock() are recorded in a
 * per-session set that unlock() trims again. Create, add, delete and sync delegate to the
 * superclass, then invalidate the cached entry for the resource id.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.icm.jcr.Ticket;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.DeleteResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.resources.cm.CmResourceManager;
import com.ibm.websphere.personalization.resources.cm.ParentResourceNotFoundException;
import com.ibm.websphere.personalization.resources.cm.ResourceAlreadyExistsException;
import com.ibm.websphere.personalization.ui.LockException;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.utils.WorkspaceNotFoundException;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.SelectQuery;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.servlet.http.HttpSession;

/**
 * Shares one PznContext across all calls, so the workspace, locale and scope root used by every
 * method come from that context at call time, not from the request context.
 */
public class PznAuthoringRepositoryManager extends CmResourceManager
    implements IRepositoryManager
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor. All Rights reserved.";
    
    private static final Logger log = LogFactory.getLog(PznAuthoringRepositoryManager.class);
    
    /**
     * Set once by the constructor; nearly every method reads it, so a null context fails at the
     * first workspace, locale or scope-root lookup.
     */
    private PznContext _pznContext = null;
        
    /**
     * Passes a null node type, which turns off the type filters in findByUuid and
     * findAllResourcesInPath and makes findAllResources query with "*".
     */
    public PznAuthoringRepositoryManager(PznContext pznContext)
    {
        this(pznContext, null);
    }
    
    /**
     * The node type given here is what getResourceNodeType() returns to the finders; a blank
     * string is treated like null only by findAllResourcesInPath.
     */
    public PznAuthoringRepositoryManager(PznContext pznContext, String resourceNodeType)
    {
        super(resourceNodeType, resourceNodeType);
        _pznContext = pznContext;
                	
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(),
                                             "PznAuthoringRepositoryManager");
    }

    /**
     * Returns null for a null uuid, an unknown uuid, a node of the wrong type or any other
     * repository failure; only an unsupported-operation failure is turned into an exception for
     * the caller.
     */
    public Resource findByUuid(String uuid, RequestContext rc)
        throws UnsupportedOperationException
    {
        if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(),
                                              "findByUuid",
                                              new Object [] {uuid,rc});

        Resource res = null;
        if (uuid != null)
        {
            try
            {
                // Passing false asks for user credentials; getWorkspace uses the context workspace
                // either way.
                Workspace workspace = this.getWorkspace(rc, false);
                Node node = workspace.getNodeByUuid(uuid);
                
                // A node whose type differs from the configured resource type is discarded, so
                // looking up the uuid of an unrelated node yields null rather than a wrongly typed
                // resource.
                if (node != null && this.getResourceNodeType() != null && !node.isNodeType(getResourceNodeType()))
                {
                    if (log.isDebugEnabled()) log.debug("findByUuid", "types do not match");
                    node = null;
                }
                if (node != null)
                {
                    // Conversion receives a clone of the request context instead of the caller's
                    // instance.
                    res = convertNodeToResource(node, cloneRequestContext(rc));
                }
            }
            catch (UnsupportedRepositoryOperationException e)
            {
                log.debug("findByUuid","unsupported repository operation", e);
                // The subclasses of RepositoryException are caught before the general handler, so
                // this case escapes as an unchecked exception while item-not-found and other
                // failures fall through to a null result.
                throw new UnsupportedOperationException(e.getMessage());
            }
            catch (ItemNotFoundException e)
            {
                if (log.isDebugEnabled()) log.debug("findByUuid","item not found by uuid");
            }
            catch (RepositoryException e)
            {
                if (log.isDebugEnabled()) log.debug("findByUuid","repository exception", e);
            }
        }
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(),
                                              "findByUuid", res);
        return res;
    }
    
    /**
     * Queries from the scope root of the context, so the result covers everything beneath it that
     * the query matches.
     */
    public Enumeration findAllResources(RequestContext rc)
    {
        return findAllResources(this.getRootPath(), rc);
    }
    
    /**
     * Lists only the direct children of the scope root, unlike findAllResources which runs a
     * query.
     */
    public Enumeration findAllResourcesInPath(RequestContext rc)
    {
        return findAllResourcesInPath(this.getRootPath(), rc);
    }
    
    /**
     * Walks the immediate children of the node at the given path, keeps those of the resource node
     * type and converts each one; nulls from conversion are dropped, so the result can be shorter
     * than the child count.
     */
    public Enumeration findAllResourcesInPath(String path, RequestContext rc)
    {
        String methodName = "findAllResourcesInPath";
    	if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(),
                                              "findAllResourcesInPath",
                                              new Object [] {path, rc});
        
    	Enumeration elements = null;
        Vector resources = new Vector();
        
        try
        {
            Workspace workspace = this.getWorkspace(rc, false);
            // The path is made absolute first; an unknown path throws a RepositoryException and
            // the method returns an empty enumeration.
            Node rootNode = workspace.getNodeByAbsPath(PathUtil.getAbsPath(path));
            NodeIterator nodes = rootNode.getNodes();
            // One cloned request context is shared by all conversions in this loop, instead of
            // cloning once per child.
            final RequestContext clonedRC = cloneRequestContext(rc);
            String nodeType = getResourceNodeType();
            // A node type of only spaces counts as no filter, so every child is accepted, e.g. "
            // " behaves like null.
            if (nodeType != null && nodeType.trim().length() == 0)
            {
            	nodeType = null;
            }
            Node node;
            while (nodes.hasNext())
            {
                node = nodes.nextNode();
                if (nodeType == null || node.isNodeType(getResourceNodeType()))
                {
                    final Object resource = convertNodeToResource(node, clonedRC);
                    if (resource != null)
                    {
                        resources.add(resource);
                    }
                }
            }
            // Built from the collected vector only after the loop ends, so a failure part way
            // returns an empty enumeration instead of a partial one.
            elements = resources.elements();
        }
        catch (RepositoryException e)
        {
            log.error(PznAuthoringRepositoryManager.class.getName(),
                      "findAllResourcesInPath", "unable to get nodes", e);
            // Both failure handlers return a fresh empty enumeration so callers can iterate
            // without a null check; the exit trace still reports whatever was collected before the
            // failure.
            elements = new Enumeration()
            {
                public boolean hasMoreElements() { return false; }
                public Object nextElement() { return null; }
            };
        }
        catch (RuntimeException e)
        {
            log.error(PznAuthoringRepositoryManager.class.getName(),
                      "findAllResourcesInPath", "unable to get nodes", e);
            elements = new Enumeration()
            {
                public boolean hasMoreElements() { return false; }
                public Object nextElement() { return null; }
            };
        }
        
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(),
                                              "findAllResourcesInPath",
                                              new Object [] {resources,
                                                             new Integer(resources.size())});
        return elements;
    }
    
    /**
     * A null or blank path runs an empty SelectQuery, while any other path runs a text query below
     * that path; a QueryException gives an empty enumeration, never null.
     */
    public Enumeration findAllResources(String path, RequestContext rc)
    {    	
        Enumeration elements = null;
        
        try
        {
            if (path == null || path.trim().length() == 0)
            {
                elements = this.findResourcesByQuery(new SelectQuery(), rc);
            }
            else
            {            
                // The query is "/" + the encoded path + " element(*, T)", where T is the resource
                // node type or "*" when none is set; e.g. "content" becomes "/content/" before
                // encoding, so the query starts with "//content/".
                StringBuffer queryString = new StringBuffer();
                String convertedPath = PznUtility.ensureLeadingSlash(path);
                convertedPath = PznUtility.ensureTrailingSlash(convertedPath);
                convertedPath = PznUtility.xmlEncodePath(convertedPath);
                queryString.append("/");
                queryString.append(convertedPath);
                queryString.append(" element(*, ");
                queryString.append(this.getResourceNodeType()!=null?this.getResourceNodeType():"*");
                queryString.append(")");
                elements = findResourcesByQueryString(queryString.toString(), rc);
            }
        }
        catch (QueryException e)
        {
            log.error(PznAuthoringRepositoryManager.class.getName(), 
                      "findAllResources", "unable to perform query all", e);
            elements = new Enumeration()
            {
                public boolean hasMoreElements() { return false; }
                public Object nextElement() { return null; }
            };
        }
        return elements;
    }
    
    /**
     * Requires res to be a CmResource because of the cast; a null resource yields false.
     */
    public boolean hasAuthority(Resource res, int resourceAuthority, RequestContext rc)
    {
        if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(), 
                                              "hasAuthority",
                                              new Object [] {res,
                                                             new Integer(resourceAuthority),
                                                             rc});
        boolean fHasAuthority = false;
        if (res != null)
        {
            // A resource that already carries its node is checked directly and skips a repository
            // lookup.
            Node node = ((CmResource)res).getNode();
            if (node != null)
            {
                fHasAuthority = checkAuthority(node, resourceAuthority, rc);
            }
            else
            {
                // Without an attached node the resource id is used as a path and resolved through
                // the path overload.
                fHasAuthority = hasAuthority(res.getId(), resourceAuthority, rc);
            }
        }
        else
        {
            if (log.isDebugEnabled()) log.debug("hasAuthority", "no valid resource");
        }
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(),
                                              "hasAuthority",
                                              new Boolean(fHasAuthority));
        return fHasAuthority;
    }
    
    /**
     * Resolves the path in the user's workspace and checks the grant on that node; a null path, a
     * missing node or any repository failure yields false.
     */
    public boolean hasAuthority(String path, int resourceAuthority, RequestContext rc)
    {
        if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(), 
                                              "hasAuthority", 
                                              new Object [] {path, 
                                                             new Integer(resourceAuthority),
                                                             rc});
        boolean fHasAuthority = false;
        if (path != null)
        {
            try
            {
                // PathNotFoundException is caught before the general RepositoryException handler,
                // so a missing path is logged as such and still yields false.
                Node node = getNode(path, rc);
                if (node != null)
                {
                    fHasAuthority = checkAuthority(node, resourceAuthority, rc);
                }
                else
                {
                    if (log.isDebugEnabled()) log.debug("hasAuthority", "no node at this path");
                }
            }
            catch (PathNotFoundException e)
            {
                if (log.isDebugEnabled()) log.debug("hasAuthority", "no node at this path");
            }
            catch (RepositoryException e)
            {
                log.debug("hasAuthority", "repository exception", e);
            }
        }
        else
        {
            if (log.isDebugEnabled()) log.debug("hasAuthority", "invalid path");
        }
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(),
                                              "hasAuthority",
                                              new Boolean(fHasAuthority));
        return fHasAuthority;
    }
    
    /**
     * Returns the ".personalization" child of the scope root node, creating and saving it on first
     * use, so later calls find the existing node.
     */
    protected Node getConfigNode(Workspace workspace)
        throws PersonalizationAuthoringException
    {
        if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(), 
                                              "getConfigNode",
                                              new Object [] {});

        Node configNode = null;
        try
        {
            // A null workspace is reported through the same ERR_REPOSITORY error used for
            // repository failures.
            if (workspace == null)
            {
                String msg = "workspace is null";
                log.debug(msg, null);
                throw new PersonalizationAuthoringException("ERR_REPOSITORY", 
                                                            new String [] {msg}, 
                                                            _pznContext.getLocale());
            }
            
            // the configuration is stored off of the scope root
            if (log.isDebugEnabled()) log.debug("getConfigNode", "building config root node off of scope root");
            
            // The scope root comes from the context, so each context gets its own configuration
            // node under its own root.
            String scopeRoot = _pznContext.getScopeRoot();
            Node scopeRootNode;
            try
            {
                scopeRootNode = workspace.getNodeByAbsPath(PathUtil.getAbsPath(scopeRoot));
                if (!scopeRootNode.hasNode("/.personalization"))
                {
                    if (log.isDebugEnabled()) log.debug("getConfigNode", "create base config node");

                    configNode = scopeRootNode.addNode("/.personalization", "nt:default");
                    // The save persists the new node right away; without it another session would
                    // not see the node and could try to create it again.
                    scopeRootNode.save();
                }
                else
                {
                    configNode = scopeRootNode.getNode("/.personalization");
                }
            }
            catch (ItemNotFoundException e)
            {
                // The inner catch gives a missing scope root its own error key carrying the scope
                // root path; every other repository failure reaches the outer handler.
                throw new PersonalizationAuthoringException("ERR_SCOPE_ROOT_NOT_FOUND",
                                                            new String[] { scopeRoot },
                                                            _pznContext.getLocale());
            }
        }
        catch (RepositoryException e)
        {
            e.printStackTrace(System.err);
            // The exception message becomes the only argument of the localized ERR_REPOSITORY
            // error.
            throw new PersonalizationAuthoringException("ERR_REPOSITORY",
                                                         new String [] {e.getMessage()},
                                                         _pznContext.getLocale());
        }
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(),
                                              "getConfigNode", configNode);
        return configNode;
    }
    
    /**
     * Always returns the context workspace, even when system credentials are requested, so the
     * authoring user's permissions apply to every operation.
     */
    protected Workspace getWorkspace(RequestContext rc, boolean fUseSystemCredentials)
        throws WorkspaceNotFoundException
    {
        if (fUseSystemCredentials)
        {
            if (log.isDebugEnabled()) log.debug("getWorkspace", "caller requested system credentials from authoring manager - returning workspace based on user credentials instead");
        }
        try
        {
            return _pznContext.getWorkspace();
        }
        catch (PersonalizationAuthoringException e)
        {
            log.throwing("getWorkspace", "unable to retrieve workspace", e);
            // The context failure is wrapped so callers only deal with the workspace exception
            // declared here.
            throw new WorkspaceNotFoundException("unable to retrieve workspace", e);
        }
    }

    /**
     * Scans every resource under the scope root and compares the stored value by equals, so types
     * must match: a stored Integer 5 does not match the string "5".
     */
    public Enumeration findResourcesByProperty(String propertyName, String propertyValue, RequestContext rc)
    {
        String methodName = "findResourcesByProperty";
        if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(), 
                                                   "findResourcesByProperty",
                                                    new Object[] { propertyName, propertyValue, rc }); 
        
        Vector v = new Vector();

        if (propertyName != null)
        {
            // Runs the full root query, so the cost grows with the number of resources, not with
            // the number of matches.
            Enumeration enumResources = findAllResources(rc);

            while (enumResources.hasMoreElements())
            {
                Resource res = (Resource)enumResources.nextElement();
                Object value = res.get(propertyName);
                // A null propertyValue matches resources that have no value for the property; a
                // null propertyName skips the scan and returns an empty enumeration.
                if (propertyValue == null && value == null)
                {
                    v.add(res);
                }
                else if (value != null && value.equals(propertyValue))
                {
                    // The stored value's equals decides the match, so a null propertyValue never
                    // reaches this branch when the stored value is present.
                    v.add(res);
                }
            }
        }
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(), 
                                                   "findResourcesByProperty", v); 
        return v.elements();
    }
    
    /**
     * Gives callers the same shared context this manager reads its workspace and scope root from.
     */
    public PznContext getPznContext()
    {
        return _pznContext;
    }
    
    // maps the resource authority (1 read, 2 write, 3 admin) to a repository permission
    protected static boolean checkAuthority(Node node, int resourceAuthority, RequestContext rc)
    {
        boolean fHasAuthority = false;
        // Each authority value passes one fixed value to isGranted (1 for 1, 16 for 2, 4 for 3);
        // any other authority, such as 0 or 4, leaves the result false without touching the node.
        switch (resourceAuthority)
        {
            case 1:
            {
                fHasAuthority = node.isGranted(1L);
                break;
            }
    
            case 2:
            {
                fHasAuthority = node.isGranted(16L);
                break;
            }
    
            case 3:
            {
                fHasAuthority = node.isGranted(4L);
                break;
            }
        }
        return fHasAuthority;
    }

    /**
     * Returns whether another user holds a non-internal lock of the given type on the item.
     */
    public boolean isLocked(String path, int lockType, RequestContext rc)
    {
        if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(), 
                                               "isLocked", 
                                               new Object [] {path, 
                                                              new Integer(lockType),
                                                              rc});
        // The result stays false on every failure path, so an item that can't be read is reported
        // as not locked.
        boolean fIsLocked = false;
        try
        {
            // Lock owners are compared with the user name from the workspace ticket, not with a
            // name held in the request context.
            String userName = getShortName(getPznContext(), rc);
            Node node = this.getNode(path, rc);
            // A null node, a null user name or a node without locks all skip the scan and leave
            // the result false.
            if ((node != null) && (userName != null) && node.hasLocks())
            {
                Lock[] locks = node.getLocks();
                if (locks != null)
                {
                    for (int i = 0; i < locks.length; i++)
                    {
                        // Each lock is cast to the repository's own lock class so internal locks
                        // can be told apart and ignored.
                        com.ibm.icm.jcr.lock.Lock cmLock = (com.ibm.icm.jcr.lock.Lock)locks[i];
                        if ((cmLock != null) && !cmLock.isInternal() && lockTypesEqual(lockType, locks[i].getType()))
                        {
                            // A lock owned by the current user does not count, so a user is never
                            // blocked by their own lock; the first foreign match ends the scan.
                            if (!userName.equals(locks[i].getOwner()))
                            {
                                fIsLocked = true;
                                break;
                            }
                        }
                    }
                }
            }
            else
            {
                if (log.isDebugEnabled()) log.debug("isLocked", "the item does not exist or the username is invalid", new Object[] {path, userName});
            }
        }
        catch (PathNotFoundException e)
        {
            log.debug("isLocked", "The item does not exist");
        }
        catch (UnsupportedRepositoryOperationException e)
        {
            log.debug("isLocked", "Locking is not supported on this database");
        }
        catch (RepositoryException e)
        {
            log.error(PznAuthoringRepositoryManager.class.getName(), "isLocked", "repository exception", e);
        }
        catch (RuntimeException e)
        {
            log.error(PznAuthoringRepositoryManager.class.getName(), "isLocked", "unable to check lock", e);
        }
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(), 
                                               "isLocked", new Boolean(fIsLocked));
        return fIsLocked;
    }

    /**
     * Records the node as "workspaceName,uuid" in the session set, e.g. workspace "ws" and uuid
     * "abc" give "ws,abc"; the set keeps a single entry for repeated locks on the same node.
     */
    private static void addToLockList(Node node, HttpSession session)
            throws AccessDeniedException, RepositoryException {
        getLockList(session).add(
                node.getWorkspace().getName() + "," + node.getUUID());
    }

    /**
     * Removes the same "workspaceName,uuid" key built by addToLockList, so both must format the
     * key identically for entries to be found.
     */
    private static void removeFromLockList(Node node, HttpSession session)
            throws AccessDeniedException, RepositoryException {
        getLockList(session).remove(
                node.getWorkspace().getName() + "," + node.getUUID());
    }

    /**
     * Creates the set lazily and stores it under "caf.openLocks", so the first caller in a session
     * always gets a usable, empty set.
     */
    private static Set getLockList(HttpSession session) {
        Set lockList = (Set) session.getAttribute("caf.openLocks");
        if (lockList == null) {
            if (log.isDebugEnabled())
                log.debug("getLockList",
                        "lock list not found on session - initializing lock list");
            lockList = new HashSet();
            session.setAttribute("caf.openLocks", lockList);
        }
        return lockList;
    }

    /**
     * Locks the item and records the lock on the session.
     * @throws LockException
     */
    public void lock(String path, int lockType, HttpSession session, RequestContext rc)
        throws LockException
    {
        if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(), 
                                               "lock", 
                                               new Object [] {path, 
                                                              new Integer(lockType),
                                                              rc});
        try
        {
            Node node = this.getNode(path, rc);
            if (node != null)
            {
                // The node is recorded on the session before node.lock is called, so the entry
                // exists even if the lock call then fails.
                addToLockList(node, session);
                // A null node from getNode returns quietly with neither a lock nor a session
                // entry.
                node.lock(false, false, 1);
            }
        }
        catch (ItemNotFoundException e)
        {
            log.debug("lock", "Item no longer exists");
            // Both item-not-found and path-not-found mean the item was removed and produce the
            // same LockException message.
            throw new LockException("item was removed");
        }
        catch (PathNotFoundException e)
        {
            log.debug("lock", "Item no longer exists");
            throw new LockException("item was removed");
        }
        catch (UnsupportedRepositoryOperationException e)
        {
            // When the repository does not support locking the call returns normally, as if the
            // lock had been taken.
            log.debug("lock", "Locking is not supported on this database");
        }
        catch (AccessDeniedException e)
        {
            if (log.isDebugEnabled()) log.debug("lock", "Item is already locked", e);
            // An access-denied failure is reported to the caller as the item already being locked.
            throw new LockException("item is already locked");
        }
        catch (RepositoryException e)
        {
            log.debug("lock", "Locking failed", e);
            String msg = "unable to lock";
            throw new LockException(msg);
        }
        catch (RuntimeException e)
        {
            log.debug("lock", "Locking failed", e);
            String msg = "unable to lock";
            throw new LockException(msg);
        }
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(), 
                                               "lock");
    }

    /**
     * Removes the current user's locks on the item.
     * @throws LockException
     */
    public void unlock(String path, HttpSession session, RequestContext rc)
        throws LockException
    {
        if (log.isEntryExitEnabled()) log.entering(PznAuthoringRepositoryManager.class.getName(), 
                                               "unlock",
                                                new Object[] {path, rc}); 

        
        // Held outside the try so the access-denied handler can report the owner of the lock being
        // processed when the failure occurred.
        Lock currentLock = null;
        try
        {
            String userName = getShortName(getPznContext(), rc);
            
            // path not found is ignored here - an item that no longer exists needs no unlock
            Node node = null;
            try
            {
                // The inner catch lets a missing path leave node null, which takes the logging
                // branch below instead of the outer handler.
                node = this.getNode(path, rc);
            }
            catch (PathNotFoundException e) {}
            
            if ((node != null) && (userName != null))
            {
                if (node.hasLocks())
                {
                    Lock[] locks = node.getLocks();
                    // Every non-internal lock owned by the current user is released and its
                    // session entry removed; locks of other users are skipped rather than
                    // rejected.
                    for (int i = 0; i < locks.length; i++)
                    {
                        currentLock = locks[i];
                        com.ibm.icm.jcr.lock.Lock cmLock = (com.ibm.icm.jcr.lock.Lock)locks[i];
                        if ((cmLock != null) && !cmLock.isInternal())
                        {
                            if (log.isDebugEnabled()) log.debug("unlock", "checking unlock of", new Object[] {cmLock, userName, cmLock.getOwner()});
                            if (userName.equals(cmLock.getOwner()))
                            {
                                node.unlock(cmLock);
                                // The session entry is removed only after node.unlock returns, so
                                // a failed unlock leaves the entry in place.
                                removeFromLockList(node, session);
                            }
                        }
                    }
                }
            }
            else
            {
                if (log.isDebugEnabled()) log.debug("unlock", "the item does not exist or the username is invalid", new Object[] {path, userName});
            }
        }
        catch (PathNotFoundException e)
        {
            log.debug("unlock", "Item no longer exists");
        }
        catch (ItemNotFoundException e)
        {
            log.debug("unlock", "Item no longer exists");
        }
        catch (UnsupportedRepositoryOperationException e)
        {
            log.debug("unlock", "Locking is not supported on this database");
        }
        catch (AccessDeniedException e)
        {
            if (log.isDebugEnabled()) log.debug("unlock", "Unable to remove lock", new Object[] {currentLock, e});
            String msg = "item is locked by another user";
            // Includes the owner of the lock being processed when the failure occurred; if no lock
            // was reached, the exception carries only the message.
            if (currentLock != null)
            {
                throw new LockException(msg, currentLock.getOwner());
            }
            throw new LockException(msg);
        }
        catch (RuntimeException e)
        {
            log.debug("unlock", "Unlock operation did not succeed", e);
            String msg = "unable to unlock";
            throw new LockException(msg);
        }
        catch (RepositoryException e)
        {
            log.debug("unlock", "Unlock operation did not succeed", e);
            String msg = "unable to unlock";
            throw new LockException(msg);
        }
        if (log.isEntryExitEnabled()) log.exiting(PznAuthoringRepositoryManager.class.getName(),
                                               "unlock"); 
    }

    // only the exclusive lock type (0) is mapped, to repository lock type 1
    protected static boolean lockTypesEqual(int caiLockType, int jcrLockType)
    {
        // Only caiLockType 0 can match, so (0, 1) is true while (0, 2) and (1, 1) are both false,
        // and isLocked ignores any other requested type.
        switch (caiLockType)
        {
            case 0:
            {
                return (jcrLockType == 1);
            }
            default:
            {
                return false;
            }
        }
    }

    /**
     * The scope root from the context serves as the root for both no-path finder methods.
     */
    public String getRootPath()
    {
        return getPznContext().getScopeRoot();
    }

    protected void addNode(Workspace workspace, CmResource cmr, RequestContext rc)
        throws AddResourceException, 
               DuplicateResourceException, 
               ParentResourceNotFoundException
    {
        // The id is checked for an existing resource before delegating, so a clash raises
        // DuplicateResourceException instead of reaching the superclass add.
        if (CmResourceManager.resourceExists(cmr.getId(), workspace))
        {
            throw new DuplicateResourceException(cmr.getId());
        }
        super.addNode(workspace, cmr, rc);
    }

    protected void moveNode(Workspace workspace, String origPath, String newLocation)
        throws ResourceAlreadyExistsException,
               ResourceUpdateException,
               RepositoryException
    {
        // The target location is checked first, so moving onto an existing resource raises
        // ResourceAlreadyExistsException and leaves the original in place.
        if (CmResourceManager.resourceExists(newLocation, workspace))
        {
            throw new ResourceAlreadyExistsException(newLocation);
        }
        super.moveNode(workspace, origPath, newLocation);
    }

    public Node create(com.ibm.websphere.personalization.resources.Resource res,
                       RequestContext rc)
        throws AddResourceException,
               DuplicateResourceException,
               ParentResourceNotFoundException
    {
        Node node = super.create(res, rc);
        // The cache entry for the id is invalidated only after the superclass create returns; if
        // create throws, the cache is left untouched.
        CacheManager.invalidate(getResourceCollectionName(), res.getId());
        return node;
    }

    public void add(com.ibm.websphere.personalization.resources.Resource res,
                    RequestContext rc)
        throws AddResourceException,
               DuplicateResourceException,
               ParentResourceNotFoundException
    {
        // Invalidation follows a successful add so later reads reload the resource for this id.
        super.add(res, rc);
        CacheManager.invalidate(getResourceCollectionName(), res.getId());
    }

    public void delete(com.ibm.websphere.personalization.resources.Resource res,
                       RequestContext rc)
        throws DeleteResourceException
    {
        // A failed delete throws before invalidation, keeping any cached copy of the resource.
        super.delete(res, rc);
        CacheManager.invalidate(getResourceCollectionName(), res.getId());
    }

    public void sync(com.ibm.websphere.personalization.resources.Resource res,
                     RequestContext rc)
        throws ResourceAlreadyExistsException,
               ResourceUpdateException
    {
        // Invalidation follows a successful sync so cached readers see the updated content.
        super.sync(res, rc);
        CacheManager.invalidate(getResourceCollectionName(), res.getId());
    }

    protected String getShortName(PznContext pznContext, RequestContext rc)
        throws AccessDeniedException, RepositoryException
    {
        String userName = null;
        // The name is read from the ticket of the user workspace, the same name that lock owners
        // are compared against in isLocked and unlock.
        String shortName = ((Ticket)getWorkspace(rc,false).getTicket()).getUser().getName();
        userName = shortName;
        if (log.isDebugEnabled()) log.debug("getShortName", "user name", userName);
        return userName;
    }
    
}
