/*
 * Maps personalization resources onto nodes of a JCR content repository. add, sync and delete
 * write nodes, and the find methods read nodes and wrap them as CmResource objects tagged with
 * this manager's collection name. A query-framework SelectQuery is copied and rewritten by
 * updateQueryParameters, rendered to a string through a CmQueryCallback built from the property
 * maps, then run and converted by findResourcesByQueryString. Each call picks its workspace from
 * the collection's configured workspace name, using either user or system credentials. For
 * caching, fetchResultSetByQuery returns a CmResultSet that keeps fetched rows and reruns the last
 * query string from the request context to fetch more. Before returning a page, the result set
 * filters those rows through the user's access manager.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.icm.jcr.access.AccessManager;
import com.ibm.icm.jcr.query.CountQuery;
import com.ibm.icm.jcr.query.QueryImpl;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.pdm.PdmDocumentHelperManager;
import com.ibm.websphere.personalization.resources.AddResourceException;
import com.ibm.websphere.personalization.resources.CacheableResourceManager;
import com.ibm.websphere.personalization.resources.CreateResourceFromStreamException;
import com.ibm.websphere.personalization.resources.DeleteResourceException;
import com.ibm.websphere.personalization.resources.DuplicateResourceException;
import com.ibm.websphere.personalization.resources.InitException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomain3;
import com.ibm.websphere.personalization.resources.ResourceManager3;
import com.ibm.websphere.personalization.resources.ResourceUpdateException;
import com.ibm.websphere.personalization.resources.WriteResourceToStreamException;
import com.ibm.websphere.personalization.rules.PznXMLActionInterpreter;
import com.ibm.websphere.personalization.rules.RuleResultSet;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.SysCmUtility;
import com.ibm.websphere.personalization.utils.WorkspaceNotFoundException;
import com.ibm.websphere.personalization.utils.XMLUtility;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Constants;
import com.ibm.websphere.query.base.From;
import com.ibm.websphere.query.base.IFrom;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Limit;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.Pagination;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Table;
import com.ibm.websphere.query.base.Value;
import com.ibm.websphere.query.callbacks.CmQueryCallback;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.NodeTypeManager;
import javax.jcr.nodetype.PropertyDef;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;

/**
 * Each instance serves one resource collection. Its collection name picks the workspace and is
 * stamped on every resource it returns. Its node type, when set, narrows queries, lookups and new
 * nodes. The static maps are shared by every instance, while propertyTypeMap is built per instance
 * on first use.
 */
public class CmResourceManager implements Serializable, ResourceManager3, ResourceDomain3, CacheableResourceManager
{
    public static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    private static final Logger log = LogFactory.getLog(CmResourceManager.class);
    private static final Value TRUE_VALUE = new Value("true", -7, "true");
    /**
     * Used only by updateQueryParameters. For queries over the PDM document type, it adds a
     * not-equal condition on this attribute with no right operand.
     */
    private static final String EFFECTIVE_DATE_ATTRIBUTE_NAME = "icm:effectiveDate";
    private static final Attribute EFFECTIVE_DATE_ATTRIBUTE =
        new Attribute(EFFECTIVE_DATE_ATTRIBUTE_NAME);

    /**
     * Shared manager with an empty collection name and no node type. With no node type set,
     * queries keep the FROM clause the caller built, and getNode and getNodeByUuid skip their type
     * check. checkNodeType then rejects only resources that have no node type of their own.
     */
    public static final CmResourceManager DEFAULT_MANAGER = new CmResourceManager("");
    /**
     * Pairs the rewritten copy of a caller's query with the string rendered from it.
     * executeUpdatedQuery runs the string but reads the limit, pagination and order-by from the
     * query object, so both fields must describe the same query.
     */
    protected class UpdatedQuery {
        SelectQuery _query;
        String _queryString;
        
        public UpdatedQuery(SelectQuery query, String queryString) {
            _query = query;
            _queryString = queryString;
        }
    }

    /**
     * Read once when the class loads, and only the exact value "true" turns it on. When on,
     * performACFilter hands back the node infos unchanged, so cached result sets return rows
     * without the per-user access check.
     */
    private static final boolean DISABLE_AC_FILTERING = PersConfig.getString("rulesEngine.wcm.disablePacCheck", "false").equals("true");
    /**
     * Fallback pagination for filterWithInfo when the caller passes none. Its page count of -1
     * makes filterWithInfo leave its limit at -1, so every filtered row is kept.
     */
    private static final Pagination ALL_PAGES = new Pagination();
    static {
        ALL_PAGES.setPageCount(-1);
    }

    /**
     * These three node type names come from the PDM helper while the class loads. The static block
     * that assigns them must stay above the block that builds NODETYPE_MAP, which reads them as
     * map values.
     */
    public static final String PDM_DOCUMENT_NODE_TYPE;
    public static final String PDM_FOLDER_NODE_TYPE;
    public static final String PDM_LIBRARY_NODE_TYPE;
    static {
        PDM_DOCUMENT_NODE_TYPE = PdmDocumentHelperManager.getInstance().getDocumentNodeType();
        PDM_FOLDER_NODE_TYPE = PdmDocumentHelperManager.getInstance().getFolderNodeType();
        PDM_LIBRARY_NODE_TYPE = PdmDocumentHelperManager.getInstance().getLibraryNodeType();
    }

    /**
     * Defaults to an empty name. getWorkspace appends it to a configuration key to find the
     * collection's workspace. add and createResource copy it into each resource's
     * ibmpersonalization:dyn.collection property.
     */
    private String _resourceCollectionName = "";
    /**
     * Null means no type restriction: updateQueryParameters leaves the FROM clause alone, getNode
     * skips its type check, and addNode falls back to the resource's own node type. It is assigned
     * only through setResourceNodeType, which translates old type names.
     */
    private String _resourceNodeType = null;
    /**
     * When true, getWorkspace uses system credentials even for calls that ask for user
     * credentials. A per-call request for system credentials is honoured either way.
     */
    private boolean _useSystemCredentials = false;

    // mapping of user-visible names to actual properties for CM.
    protected static final Map PROPERTY_COLUMN_MAP;

    // base property types used when building queries.
    protected static final Map PROPERTY_TYPE_MAP;

    // property names with the actual CM property names as values.
    protected static final Map PROPERTY_PROPERTY_MAP;

    // map old node type names to new ones.
    protected static final Map NODETYPE_MAP;

    static {
        // Keys are the names that rules and queries use; values are what ends up in the repository
        // query. Several keys can share one column: ibmcm:author, ibmcm:authors and Authors all
        // become icm:authors.
        PROPERTY_COLUMN_MAP = new HashMap();
        PROPERTY_TYPE_MAP = new HashMap();
        //name and id map to jcr name identifier
        PROPERTY_COLUMN_MAP.put("nodename","name");
        // The base type map holds only these two entries. initializeCollectionMetadata copies it
        // and adds one entry per property definition of the collection's node type. A name missing
        // from the merged map makes findResourcesByProperty return nothing.
        PROPERTY_TYPE_MAP.put("nodename", new Integer(12));
        PROPERTY_COLUMN_MAP.put("pzn.id","jcr:uuid");
        PROPERTY_TYPE_MAP.put("pzn.id", new Integer(12));
            
        PROPERTY_COLUMN_MAP.put("ibmcm:author","icm:authors");
        PROPERTY_COLUMN_MAP.put("ibmcm:authors","icm:authors");
        PROPERTY_COLUMN_MAP.put("ibmcm:name","icm:name");
        PROPERTY_COLUMN_MAP.put("ibmcm:creator","icm:creator");
        PROPERTY_COLUMN_MAP.put("ibmcm:description","icm:description");
        PROPERTY_COLUMN_MAP.put("ibmcm:expirationDate","icm:expirationDate");
        PROPERTY_COLUMN_MAP.put("ibmcm:lastModifier","icm:lastModifier");
        PROPERTY_COLUMN_MAP.put("ibmcm:mimeType","icm:dataMimeType");
        PROPERTY_COLUMN_MAP.put("ibmcm:title","icm:title");
        PROPERTY_COLUMN_MAP.put("ibmcm:effectiveDate","icm:effectiveDate");
        PROPERTY_COLUMN_MAP.put("ibmcm:categories","icm:categories");
        PROPERTY_COLUMN_MAP.put("ibmcm:file","icm:data");
        PROPERTY_COLUMN_MAP.put("ibmcm:isDoc","icm:isDoc");
        PROPERTY_COLUMN_MAP.put("ibmcm:type","icm:type");
        PROPERTY_COLUMN_MAP.put("ibmcm:size","icm:dataLength");
        PROPERTY_COLUMN_MAP.put("ibmcm:capability","icm:capabilities");
        // Language and country are substring expressions over icm:language rather than stored
        // properties, each with a 1-based start and a length. A value such as en_US yields en for
        // the language and US for the country.
        PROPERTY_COLUMN_MAP.put("ibmcm:language","substring(@icm:language, 1, 2)");
        PROPERTY_COLUMN_MAP.put("ibmcm:country","substring(@icm:language, 4, 2)");

        PROPERTY_COLUMN_MAP.put("ibmcm:modifiedDate", "jcr:lastModified");
        PROPERTY_COLUMN_MAP.put("ibmcm:owners", "icm:owners");
        PROPERTY_COLUMN_MAP.put("ibmcm:wcmId", "jcr:uuid");
        PROPERTY_COLUMN_MAP.put("ibmcm:keywords", "ibmcontentwcm:keywords");
        PROPERTY_COLUMN_MAP.put("ibmcm:template", "ibmcontentwcm:authoringTemplate");

        // Display labels map to the same repository columns as the ibmcm: names. WCM ID is the one
        // label mapped to itself.
        PROPERTY_COLUMN_MAP.put("Categories", "icm:categories");
        PROPERTY_COLUMN_MAP.put("Keywords", "ibmcontentwcm:keywords");
        PROPERTY_COLUMN_MAP.put("Title", "icm:title");
        PROPERTY_COLUMN_MAP.put("WCM ID", "WCM ID");

        PROPERTY_COLUMN_MAP.put("Document ID", "jcr:uuid");
        PROPERTY_COLUMN_MAP.put("Description", "icm:description");
        PROPERTY_COLUMN_MAP.put("Template", "ibmcontentwcm:authoringTemplate");
        PROPERTY_COLUMN_MAP.put("Authors", "icm:authors");
        PROPERTY_COLUMN_MAP.put("Owners", "icm:authors");
        PROPERTY_COLUMN_MAP.put("Modified Date", "jcr:lastModified");
        PROPERTY_COLUMN_MAP.put("Expiration Date", "icm:expirationDate");
        PROPERTY_COLUMN_MAP.put("Effective Date", "icm:effectiveDate");

        // Set the property equivalency map.
        PROPERTY_PROPERTY_MAP = new HashMap(PROPERTY_COLUMN_MAP);
        // The equivalence map starts as a copy of the column map. ibmcm:language is then pointed
        // at the plain icm:language property instead of the substring expression, while
        // ibmcm:country keeps its expression. Because it is a copy, the two maps can differ from
        // here on.
        PROPERTY_PROPERTY_MAP.put("ibmcm:language","icm:language");

        PROPERTY_PROPERTY_MAP.put("ibmcm:language", "icm:language");

        // Translates older node type names to the current PDM types for setResourceNodeType. Both
        // ibmcmnt:fileResource and ibmcmnt:contentItem become the document type, so a collection
        // configured with either gets the effective-date condition in updateQueryParameters.
        NODETYPE_MAP = new HashMap();
        NODETYPE_MAP.put("ibmcmnt:fileResource", PDM_DOCUMENT_NODE_TYPE);
        NODETYPE_MAP.put("ibmcmnt:contentItem", PDM_DOCUMENT_NODE_TYPE);
        NODETYPE_MAP.put("ibmcmnt:contentFolder", PDM_FOLDER_NODE_TYPE);
        NODETYPE_MAP.put("ibmcmnt:contentLibrary", PDM_LIBRARY_NODE_TYPE);
    }

    /**
     * Leaves the collection name empty without calling setResourceCollectionName, so
     * initializeBaseCollection is never invoked for instances made this way.
     */
    public CmResourceManager()
    {
    }
    
    /**
     * setResourceCollectionName calls the overridable initializeBaseCollection. A subclass
     * override therefore runs during construction, before the subclass's own field initializers.
     */
    public CmResourceManager(String resourceCollectionName)
    {
        setResourceCollectionName(resourceCollectionName);
    }

    public CmResourceManager(String resourceCollectionName, String resourceCollectionNodeType)
    {
        this(resourceCollectionName, resourceCollectionNodeType, false);
    }

    /**
     * The node type passes through setResourceNodeType, so an old name such as
     * ibmcmnt:contentFolder is stored as PDM_FOLDER_NODE_TYPE.
     */
    public CmResourceManager(String resourceCollectionName, String resourceCollectionNodeType, boolean useSystemCredentials)
    {
        setResourceCollectionName(resourceCollectionName);
        setResourceNodeType(resourceCollectionNodeType);
        _useSystemCredentials = useSystemCredentials;
    }
    
    /**
     * Each entry is optional, and an absent or empty entry leaves the default in place. The
     * collection name must be non-empty but is not trimmed, while a node type that is only
     * whitespace is ignored. A pzn/cmUtility entry must be a CmUtility, or the cast fails.
     */
    public CmResourceManager(Map propertiesMap)
    {
        String newResourceCollectionName = (String) propertiesMap.get("ibmpersonalization:dyn.collection");
        if (newResourceCollectionName != null && newResourceCollectionName.length() > 0) {
            setResourceCollectionName(newResourceCollectionName);
            if (log.isDebugEnabled()) log.debug("CmResourceManager", "set collection name from property map", newResourceCollectionName);
        }

        String newResourceNodeType = (String) propertiesMap.get("pzn/cmNodeType");
        if (newResourceNodeType != null && newResourceNodeType.trim().length() > 0) {
            setResourceNodeType(newResourceNodeType);
            if (log.isDebugEnabled()) log.debug("CmResourceManager", "set node type from property map", newResourceNodeType);
        }

        CmUtility cmUtility = (CmUtility) propertiesMap.get("pzn/cmUtility");
        if (cmUtility != null) {
            setCmUtility(cmUtility);
            if (log.isDebugEnabled()) log.debug("CmResourceManager", "set cmUtility from property map", cmUtility);
        }
    }

    /**
     * Set only by the property-map constructor. It is read only through getCmUtility, which only
     * releaseWorkspace calls; getWorkspace always goes to the CmUtility or SysCmUtility
     * singletons.
     */
    private CmUtility _cmUtility;
    private void setCmUtility(CmUtility cmUtility) {
        if (cmUtility == null) throw new IllegalArgumentException("cmUtility cannot be null");
        _cmUtility = cmUtility;
    }

    /**
     * Falls back to the shared CmUtility instance when none was injected.
     */
    private CmUtility getCmUtility() {
        return (_cmUtility == null ? CmUtility.getInstance() : _cmUtility);
    }

    public String getResourceCollectionName()
    {
        return _resourceCollectionName;
    }

    protected void setResourceCollectionName(String resourceCollectionName)
    {
        _resourceCollectionName = resourceCollectionName;

        initializeBaseCollection(_resourceCollectionName);
    }

    public String getResourceNodeType()
    {
        return _resourceNodeType;
    }

    /**
     * Only the four old names in NODETYPE_MAP are translated. Any other name, including null, is
     * stored unchanged.
     */
    protected void setResourceNodeType(String n)
    {
        if (NODETYPE_MAP.containsKey(n))
            _resourceNodeType = (String) NODETYPE_MAP.get(n);
        else
            _resourceNodeType = n;
    }

    /**
     * The column map is static and shared, but the type map is per instance. The first call on an
     * instance can therefore go to the repository with system credentials to read the collection's
     * node type definition.
     */
    public ISelectQueryCallback getCallback(RequestContext context)
    {
        return new CmQueryCallback(getPropertyColumnMap(), getPropertyTypeMap(context), context);
    }

    /**
     * The resource is modified first: its ibmpersonalization:dyn.collection property is
     * overwritten with this collection's name, and it stays that way even if the add then fails.
     * Duplicate, missing-parent and permission exceptions from create pass through unchanged.
     * Other repository and runtime failures become AddResourceException carrying only the original
     * message.
     */
    public void add(Resource resource, RequestContext context)
        throws AddResourceException, DuplicateResourceException, ParentResourceNotFoundException
    {
        final String methodName = "add";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {resource,context});

        // The null check sits outside the try, so this NullPointerException reaches the caller
        // unwrapped.
        if (resource == null)
            throw new NullPointerException("a resource must be specified");

        try {
            resource.put("ibmpersonalization:dyn.collection", getResourceCollectionName());

            Node node = create(resource, context);

            // create only adds the node to the session and attaches it to the resource. This save
            // is what writes it to the repository.
            node.save();
        }
        catch (RepositoryException e)
        {
			log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new AddResourceException(e.getMessage());
        } catch (RuntimeException e) {
            log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new AddResourceException(e.getMessage());
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName);
    }

    /**
     * Works only on CmResource: any other Resource fails the cast before the try block, so that
     * ClassCastException is not wrapped. The node is detached from the resource before removal is
     * attempted, so a later sync on the same resource must look the node up again by id.
     */
    public void delete(Resource resource, RequestContext context)
        throws DeleteResourceException
    {
        final String methodName = "delete";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {resource,context});

        if (resource == null)
            throw new NullPointerException("a resource must be specified");

        // check to make sure this nodetype matches the one of this collection 

        CmResource cmResource = (CmResource) resource;

        // step 2:  check node consistency
        if (!checkNodeType(cmResource))
            throw new DeleteResourceException("resource has a different type than collection");

        Node node = null;
        try {
             node = cmResource.getNode();

             // Detach the node from the resource.
             // Will need to get the node again when we want to try and update it with another sync.
            cmResource.detachNode();
            
            // With no attached node, the original id is tried first, since it is the path the node
            // had before any rename in the resource. The current id is used when no original id is
            // recorded.
            if (node == null)
            {
                String id = cmResource.getOriginalId();
                if (id == null)
                   id = cmResource.getId();
                node = getNode(id, context);
            }

            // getNode also yields null when the node exists but is not of this collection's type.
            // Such a node is therefore reported as not found rather than deleted.
            if (node == null)
            {
                if (log.isDebugEnabled()) log.debug("delete","node not found");
                throw new DeleteResourceException("node not found");
            }

            try {
                // Removing by name through the parent, then saving the parent, persists the
                // removal. getParent throws ItemNotFoundException for the root node, which is why
                // that case gets its own message.
                Node parent = node.getParent();
                parent.remove(node.getName());
                parent.save();
            }
            catch (ItemNotFoundException e)
            {
                if (log.isDebugEnabled()) log.debug("delete", "cannot delete root node");
                throw new DeleteResourceException("cannot delete root node");
            }
        }
        catch (RepositoryException e)
        {
			log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new DeleteResourceException(e.getMessage());
        } catch (RuntimeException e) {
            log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new DeleteResourceException(e.getMessage());
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName);
    }

    /**
     * Writes a changed CmResource back to the repository. Without an attached node, it looks up
     * the node at the original id; if none exists, it adds the resource instead and returns early.
     * A changed id moves the node, unless a different node already holds the new path. The final
     * save persists property changes made through the attached node.
     */
    public void sync(Resource resource, RequestContext context)
        throws ResourceAlreadyExistsException, ResourceUpdateException
    {
        final String methodName = "sync";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {resource,context});

        if (resource == null)
            throw new NullPointerException("a resource must be specified");

        // check to make sure this nodetype matches the one of this collection
        CmResource cmResource = (CmResource) resource;

        // step 2:  check node consistency
        if (!checkNodeType(cmResource))
            throw new ResourceUpdateException("resource has a different type than collection");

        Node node = cmResource.getNode();

        try {
             String originalId = cmResource.getOriginalId();
             String currentId = cmResource.getId();

             // Without an attached node, the original id decides the path: an existing node there
             // is reattached, and a missing one means the resource is stored as new.
             if (node == null)
             {
                  Workspace workspace = getWorkspace(context, false);

                  if (workspace != null)
                  {
                      try {
                           node = getNode(originalId,workspace,context);
                      }
                      catch (PathNotFoundException e)
                      {
                          // No node yet
                      }
                      catch (ItemNotFoundException e)
                      {
                          // No node yet
                      }

                      if (node == null)
                      {
                           // no node at the original id, so add it
                           try {
                               // Adding returns straight away, so the unsaved-properties check and
                               // the rename handling below never run for a resource created here.
                               add(resource,context);
                               return;
                          }
                          catch (AddResourceException e)
                          {
                               log.debug(CmResourceManager.class.getName(), methodName, e);

                               // A permission failure on add is reported as a permission failure
                               // on update. Any other add failure keeps only its message.
                               if (e instanceof AddPermissionNotGrantedException)
                                   throw new UpdatePermissionNotGrantedException(e.getMessage());

                               throw new ResourceUpdateException(e.getMessage());
                          }
                          catch (DuplicateResourceException e)
                          {
                               // if a duplicate was created in the meantime, then we should
                               // believe this second request that we had more current information
                               log.debug(methodName, "the destination node was already created", e);

                               // resynchronize node with resource
                               node = getNode(currentId,workspace,context);
                               // Another request created the node at the current id in the
                               // meantime, so the resource is reattached to that node. Setting
                               // originalId to currentId makes the rename step below see equal ids
                               // and skip the move.
                               cmResource.attachNode(node,cloneRequestContext(context),this,cmResource.hasBeenAttached());
                               originalId = currentId;
                          }
                      }
                      else
                      {
                          // we were able to locate the node, resynchronize our resource with the node
                          cmResource.attachNode(node,cloneRequestContext(context),this,cmResource.hasBeenAttached());
                      }
                  }
                  else
                  {
                      if (log.isDebugEnabled()) log.debug("sync", "workspace is null");
                      throw new ResourceUpdateException("workspace is null");
                  }
             }

            // Unsaved properties on the resource make the sync fail outright, before anything is
            // moved or saved.
            if (cmResource.getUnsavedProperties() != null && !cmResource.getUnsavedProperties().isEmpty())
            {
                throw new ResourceUpdateException("the specified node had unsaved properties");
            }

            if (node == null)
            {
                if (log.isDebugEnabled()) log.debug("sync","node is null");
                throw new ResourceUpdateException("node is null");
            }
            else
            {
                // If the id has been changed, handle properly
                if (!originalId.equals(currentId))
                {
                     // The id changed since the node was loaded. A node already at the new path is
                     // accepted only if its UUID equals this node's, meaning the move already
                     // happened; otherwise ResourceAlreadyExistsException is thrown. An empty new
                     // path means the node is moved there.
                     Node currentNode = null;

                     try {
                          currentNode = node.getWorkspace().getNodeByAbsPath(PathUtil.getAbsPath(currentId));
                     }
                     catch (PathNotFoundException e)
                     {
                          // ignore
                     }
                     catch (ItemNotFoundException e)
                     {
                          // ignore
                     }

                     if (currentNode != null)
                     {
                          // A node already exists at currentId. Unless it is the
                          // same node as this resource's, the update fails.
                          String cuuid = currentNode.getUUID();
                          String nuuid = node.getUUID();
                          if (!nuuid.equals(cuuid))
                              throw new ResourceAlreadyExistsException(currentId);

                          // Re-synchronize node with resource
                          cmResource.attachNode(currentNode,cloneRequestContext(context),this,cmResource.hasBeenAttached());
                     }
                     else
                     {
                          // Move the node to the new location.
                          moveNode(node.getWorkspace(),originalId,currentId);
                     }
                }

                // Save node via extension arguments if available
                boolean fSaved = false;
                // The instanceof check loads the repository's extension Node class. If that class
                // is missing, it throws NoClassDefFoundError before fSaved is set, so the plain
                // JCR save below runs instead. A RepositoryException from the extension save goes
                // to the outer handlers without a second save attempt.
                try
                {
                     if (node instanceof com.ibm.icm.jcr.Node)
                     {
                          if (log.isDebugEnabled()) log.debug(methodName, "using extension save which ignores stale values");
                          fSaved = true;
                          ((com.ibm.icm.jcr.Node)node).save(true);
                     }
                }
                catch (NoClassDefFoundError e)
                {
					if (log.isDebugEnabled()) log.debug(methodName, "cm jcr extensions not supported");
                }

                if (!fSaved)
                    node.save();
            }
        }
        catch (AccessDeniedException e)
        {
			// Access denial during lookup, move or save is reported as
			// UpdatePermissionNotGrantedException rather than the general ResourceUpdateException.
			log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new UpdatePermissionNotGrantedException(e.getMessage());
        }
        catch (RepositoryException e)
        {
			log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new ResourceUpdateException(e.getMessage());
        } catch (RuntimeException e) {
            log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new ResourceUpdateException(e.getMessage());
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName);
    }

    /**
     * Returns null when the id is null, when nothing exists at that path, or when the node is not
     * of this collection's type. Other repository errors are logged and also give null, so a null
     * result covers both a miss and a failure. postCreateResource is skipped when the lookup or
     * conversion throws.
     */
    public Resource findById(String id, RequestContext context)
    {
        final String methodName = "findById";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {id,context});

        Resource res = null;
        if (id != null)
        {
            try
            {
                preCreateResource();

                // The context may be cleared, so make a safe copy
                RequestContext clonedContext = cloneRequestContext(context);

                res = convertNodeToResource(getNode(id, clonedContext), clonedContext);

                postCreateResource();
            } catch (PathNotFoundException e) {
            } catch (ItemNotFoundException e) {
            } catch (RepositoryException e) {
                log.error(CmResourceManager.class.getName(), methodName, "unknown error", e);
            }
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(), methodName, res);

        return res;
    }

    /**
     * Same contract as findById, but the node is looked up by UUID with user credentials. A UUID
     * that resolves to a content link is not followed, so such a node is rejected unless it
     * matches the collection's type.
     */
    public Resource findByUuid(String id, RequestContext context)
    {
        final String methodName = "findByUuid";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {id,context});

        CmResource res = null;
        if (id != null)
        {
            try
            {
                preCreateResource();

                // The context may be cleared, so make a safe copy
                RequestContext clonedContext = cloneRequestContext(context);
                res = (CmResource)convertNodeToResource(getNodeByUuid(id,clonedContext,false),clonedContext);

                postCreateResource();
            } catch (PathNotFoundException e) {
            } catch (ItemNotFoundException e) {
            } catch (RepositoryException e) {
                log.error(CmResourceManager.class.getName(), methodName, "unknown error", e);
            }
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(), methodName, res);

        return res;
    }

    /**
     * Uses the user's workspace. A missing workspace is logged and reported as false.
     */
    public boolean resourceExists(String id, RequestContext context)
    {
        final String methodName = "resourceExists";

        boolean rc = false;

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {id, context});

        try
        {
            Workspace workspace = getWorkspace(context, false);
            rc = resourceExists(id, workspace);
        }
        catch (WorkspaceNotFoundException e)
        {
            log.error(CmResourceManager.class.getName(), methodName, "workspace not found", e);
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName, Boolean.valueOf(rc));

        return rc;
    }

    /**
     * Checks only whether something exists at the path. Unlike getNode, it does not check the node
     * type, so it can return true for an item this manager would not return. A null workspace or
     * any repository error gives false.
     */
    protected static boolean resourceExists(String id, Workspace workspace)
    {
        final String methodName = "resourceExists";

        boolean rc = false;

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {id, workspace});

        try
        {
            if (workspace != null)
            {
                try
                {
                    rc = workspace.getNodeByAbsPath(PathUtil.getAbsPath(id)) != null;
                }
                catch (ItemNotFoundException e)
                {
                    rc = false;
                }
                catch (PathNotFoundException e)
                {
                    rc = false;
                }
            }
            else
            {
                if (log.isDebugEnabled()) log.debug("resourceExists", "workspace is null");
            }
        }
        catch (RepositoryException e)
        {
            log.error(CmResourceManager.class.getName(), methodName, "unexpected error", e);
        }

        return rc;
    }

    /**
     * Builds a one-condition equality query and runs it through findResourcesByQuery. The value's
     * type comes from the collection's type map. A name with no entry there returns an empty
     * enumeration without running any query. A QueryException is logged and also gives an empty
     * enumeration.
     */
    public java.util.Enumeration findResourcesByProperty(String name, String value, RequestContext context)
    {
        final String methodName = "findResourceByProperty";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {name,value,context});

        Enumeration results = null;

        Query query = new SelectQuery();
        ILeftOperand leftOperand = new Attribute(name);
        IOperator operator = new Operator("=");
        Integer type = (Integer) getPropertyTypeMap(context).get(name);
        if (type != null) {
            IRightOperand rightOperand = new Value(value, type.intValue());
            Condition condition = new Condition(leftOperand, operator, rightOperand);
            query.setPredicate(condition);
            try {
                results = findResourcesByQuery(query, context);
            } catch (QueryException e) {
                log.error(CmResourceManager.class.getName(), "findResourcesByProperty", "query exception", e);
            }
        }

        if (results == null) {
            results = Collections.enumeration(Collections.EMPTY_LIST);
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(), methodName, new Object[] { results });

        return results;
    }

    public java.util.Enumeration findResourcesByQuery(Query query, RequestContext context) throws QueryException
    {
        return findResourcesByQuery(query, context, false);
    }

    public java.util.Enumeration findResourcesByQuery(Query query, RequestContext context, boolean useSystemCredentials) throws QueryException
    {
        final String methodName = "findResourcesByQuery";

        // Let the helper examine the predicate first, e.g. for pdm items.
        try {
            // The helper sees the caller's original predicate before updateQueryParameters
            // rewrites it. If the workspace cannot be found, this step is only logged and the
            // query still goes ahead.
            CmResourceManagerHelper managerHelper = new CmResourceManagerHelper(getWorkspace(context, useSystemCredentials), getResourceNodeType());
            managerHelper.handlePredicateBase(query.getPredicate(), context);
        } catch (WorkspaceNotFoundException e) {
            log.error(CmResourceManager.class.getName(), methodName, "unable to get CmResourceManagerHelper to handle items such as pdm", e);
        }

        UpdatedQuery updatedQuery = updateQueryParameters(query, context, useSystemCredentials);

        return executeUpdatedQuery(updatedQuery, context, useSystemCredentials);
    }

    /**
     * Counts matches through countResourcesByQueryString, which always uses system credentials,
     * instead of fetching and converting nodes.
     */
    public long fetchResultSetSizeByQuery(Query query, RequestContext context) throws QueryException
    {
        UpdatedQuery updatedQuery = updateQueryParameters(query, context, true);
        return countResourcesByQueryString(updatedQuery._queryString, context);
    }
    
    /*
     * For PDM document collections, the predicate is ANDed with
     * icm:effectiveDate != null.
     */
    protected UpdatedQuery updateQueryParameters(Query query,
            RequestContext context, boolean useSystemCredentials) throws QueryException {
        final String methodName = "findResourcesByQuery";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {query,context,Boolean.valueOf(useSystemCredentials)});

        // Only SelectQuery is supported. Anything else raises IllegalArgumentException rather than
        // QueryException.
        if (!(query instanceof SelectQuery))
            throw new IllegalArgumentException("Query must be instance of SelectQuery: " + query);

        // Works on a copy, so the caller's query keeps its own FROM clause and predicate. The FROM
        // clause is replaced with the collection's node type whenever one is set.
        SelectQuery selectQuery = new SelectQuery((SelectQuery)query);
        IFrom originalFrom = null;
        if (getResourceNodeType() != null)
            selectQuery.setFrom(new From(new Table(getResourceNodeType())));
        if (PDM_DOCUMENT_NODE_TYPE.equals(getResourceNodeType())) {
            // change to and predicate
            List predicateList = new ArrayList();
            // The original predicate becomes the first operand of an AND. The second operand is a
            // not-equal condition on icm:effectiveDate with an empty operand array.
            predicateList.add(selectQuery.getPredicate());
            predicateList.add(new Condition(EFFECTIVE_DATE_ATTRIBUTE, Constants.OP_NEQ, new IRightOperand[0]));

            Predicate predicate = new Predicate(new Operator("AND"), predicateList);
            selectQuery.setPredicate(predicate);
        }

        // add a callback to help build collection specific queries
        ISelectQueryCallback callback = getCallback(context);

        // Rendering goes through the collection's callback, which carries the column and type
        // maps. The resulting string is what gets executed, counted and recorded as the last
        // query.
        String queryString = selectQuery.buildString(callback);
        if (log.isDebugEnabled()) log.debug("findResourcesByQuery", "predicate=", queryString);

        return new UpdatedQuery(selectQuery, queryString);
    }

    /**
     * A limit of -1 means the query had no Limit clause. When CmQueryCallback cannot express the
     * order-by in the query string, the results are collected into a RuleResultSet, resorted in
     * memory and returned in that order. Otherwise the repository's order is kept.
     */
    public Enumeration executeUpdatedQuery(UpdatedQuery updatedQuery, RequestContext context, boolean useSystemCredentials) throws QueryException {

        final String methodName = "findResourcesByQuery";

        String queryString = updatedQuery._queryString;
        SelectQuery selectQuery = updatedQuery._query;
        
        // Get the limit, if it is available
        int limitValue = selectQuery.getLimit() != null ? selectQuery.getLimit().getLimitValue() : -1;

        Enumeration enumResources = findResourcesByQueryString(queryString, context, limitValue, useSystemCredentials, selectQuery.getPagination());

        if (!CmQueryCallback.orderBySupported(selectQuery.getOrderBy())) {
            // We need to do our own ordering.
            RuleResultSet results = new RuleResultSet();
            try {
                PznXMLActionInterpreter.addToResults(enumResources, results);
            } catch (PersonalizationException e) {
                throw new QueryException(e.getMessage());
            }

            PznXMLActionInterpreter.resortResults(selectQuery.getOrderBy(), results);
            enumResources = new Vector(results.values()).elements();
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(), methodName, enumResources);

        return enumResources;
    }

    public Enumeration findResourcesByQueryString(String queryString, RequestContext context) throws QueryException
    {
        return findResourcesByQueryString(queryString, context, -1, false);
    }

    public Enumeration findResourcesByQueryString(String queryString, RequestContext context, int limit, boolean useSystemCredentials) throws QueryException
    {
        return findResourcesByQueryString(queryString, context, limit, useSystemCredentials, null);
    }

    /**
     * Always uses system credentials and needs the repository's extension QueryManager. A plain
     * JCR QueryManager fails the cast, and that failure surfaces as QueryException through the
     * runtime handler. The string is recorded under LAST_QUERY before the count runs.
     */
    protected long countResourcesByQueryString(String queryString,
            RequestContext context) throws QueryException {
        final String methodName = "countResourcesByQueryString";
        if (log.isEntryExitEnabled())
            log.entering(CmResourceManager.class.getName(), methodName, new Object[] {
                    queryString, context });
        CountQuery jcrQuery = null;
        try {
            Workspace workspace = getWorkspace(context, true);
            QueryManager queryManager = workspace.getQueryManager();
            
            if (log.isDebugEnabled())
                log.debug("countResourcesByQueryString", "about to create query");
            // Language code 1 is the same one that findResourcesByQueryString passes to
            // createQuery.
            jcrQuery = ((com.ibm.icm.jcr.query.QueryManager)queryManager).createCountQuery(
            queryString, 1);
            
            context.setRequestAttribute(LAST_QUERY, queryString);
            
            if (log.isDebugEnabled())
                log.debug("countResourcesByQueryString", "about to execute query");
            
            return jcrQuery.execute();
        } catch (UnsupportedQueryLanguageException e) {
            log.throwing(CmResourceManager.class.getName(), "findResourcesByQueryString", e);
            throw new QueryException(e.getMessage());
        } catch (InvalidQueryException e) {
            log.throwing(CmResourceManager.class.getName(), "findResourcesByQueryString", e);
            throw new QueryException(e.getMessage());
        } catch (RepositoryException e) {
            log.throwing(CmResourceManager.class.getName(), "findResourcesByQueryString", e);
            throw new QueryException(e.getMessage());
        } catch (RuntimeException e) {
            log.throwing(CmResourceManager.class.getName(), "findResourcesByQueryString", e);

            throw new QueryException(e.getMessage());
        }        
    }
    
    /*
     * A null pagination means no pagination options are set on the query.
     */
    public Enumeration findResourcesByQueryString(String queryString, RequestContext context, int limit, boolean useSystemCredentials, Pagination pagination) throws QueryException
    {
        // Creates the JCR query, sets the extension options and records the string under
        // LAST_QUERY so CmResultSet can rerun it. It then executes the query and converts each
        // result node. Errors while creating the query become QueryException. Errors while
        // converting also do, but after preCreateResource has run and without postCreateResource.
        final String methodName = "findResourcesByQueryString";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {queryString,context,Boolean.valueOf(useSystemCredentials), pagination});

        Vector resources = new Vector();

        javax.jcr.query.Query jcrQuery = null;
        try
        {
            Workspace workspace = getWorkspace(context, useSystemCredentials);

            QueryManager queryManager = workspace.getQueryManager();
            if (log.isDebugEnabled()) log.debug("findResourcesByQueryString", "about to create query type " + getResourceNodeType());

            jcrQuery = queryManager.createQuery(queryString, 1);
            // Every collection with a node type other than ibmpersonalization:ruleSpotMapping gets
            // the leaftreetraversaldepth option set to 1. This line casts to the extension Query
            // class, so a plain JCR query fails here and is reported as QueryException.
            if (getResourceNodeType() != null && !getResourceNodeType().equals("ibmpersonalization:ruleSpotMapping"))
                 ((com.ibm.icm.jcr.query.Query)jcrQuery).setOption("leaftreetraversaldepth", "1");

            context.setRequestAttribute(LAST_QUERY, queryString);

            // A limit of 0 is still sent as maxresult; only negative limits mean no cap. Limit and
            // pagination are applied only when the query is a QueryImpl. getResources passes page
            // size 1, so the page number and count then work as item positions.
            if (limit >= 0 && jcrQuery instanceof QueryImpl)
                 ((QueryImpl)jcrQuery).setOption("maxresult", Integer.toString(limit)); 

            if (pagination != null && jcrQuery instanceof QueryImpl)
                ((QueryImpl)jcrQuery).setPaginationOptions(
                        pagination.getPageNumber(), 
                        pagination.getPageSize(), 
                        pagination.getPageCount(), 
                        0, 
                        null);
            if (log.isDebugEnabled()) log.debug("findResourcesByQueryString", "created query");
        }
        catch (UnsupportedQueryLanguageException e)
        {
            log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new QueryException(e.getMessage());
        }
        catch (InvalidQueryException e)
        {
            log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new QueryException(e.getMessage());
        }
        catch (RepositoryException e)
        {
            log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new QueryException(e.getMessage());
        } catch (RuntimeException e) {
            log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new QueryException(e.getMessage());
        }

        if (log.isDebugEnabled()) log.debug("findResourcesByQueryString", "about to execute query");

        QueryResultIterator nodes = jcrQuery.execute();
        
        if (log.isDebugEnabled()) log.debug("findResourcesByQueryString", "executed query");

        if (log.isDebugEnabled()) log.debug("findResourcesByQueryString",
                                            "query results", Long.toString(nodes.getSize()));

        try
        {
            preCreateResource();

            convertResultsToResources(resources,nodes,context);
        }
        catch (RepositoryException e)
        {
            throw new QueryException(e);
        }

        postCreateResource();

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName, new Object[] {resources, new Integer(resources.size())});

        // Clears CmResource's shared local node map after conversion. This happens only on the
        // success path, because a conversion failure throws first.
        CmResource.clearLocalNodeMap();

        return resources.elements();
    }

    /**
     * All resources from one query share a single cloned context, created once before the loop.
     * Nodes that convertNodeToResource turns into null are skipped, so the vector can hold fewer
     * entries than the query returned.
     */
    protected void convertResultsToResources(Vector resources,
            QueryResultIterator nodes, RequestContext context)
            throws RepositoryException {
        Object res;

        // The context may be cleared, so make a safe copy
        RequestContext clonedContext = cloneRequestContext(context);

        while (nodes.hasNext())
        {
            Node node = nodes.nextQueryResult().getNode();

            res = convertNodeToResource(node, clonedContext);

            if (res != null)
                resources.add(res);
        }
    }

    /**
     * Needs a workspace for the user's credentials; a null one is reported as
     * AddResourceException. addNode creates and attaches the node, so the value returned is
     * whatever the resource now holds, still unsaved.
     */
    protected Node create(Resource resource, RequestContext context)
        throws AddResourceException, DuplicateResourceException, ParentResourceNotFoundException
    {
        final String methodName = "create";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {resource,context});

        CmResource cmResource = (CmResource) resource;

        // step 2:  check node consistency
        if (!checkNodeType(cmResource))
            throw new AddResourceException("resource has a different type than collection");

        Node node = null;
        try
        {
             Workspace workspace = getWorkspace(context, false);
             if (workspace != null)
             {
                 addNode(workspace, cmResource,context);
                 node = cmResource.getNode();
             }
             else
             {
                 if (log.isDebugEnabled()) log.debug("create", "workspace is null");
                 throw new AddResourceException("workspace is null");
             }
        }
        catch (RepositoryException e)
        {
            log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new AddResourceException(e.getMessage());
        } catch (RuntimeException e) {
           log.throwing(CmResourceManager.class.getName(),methodName,e);

           throw new AddResourceException(e.getMessage());
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName, node);

        return node;
    }

    /**
     * PathUtil splits the resource id into the container path and the new node's name, and the
     * container must already exist. The node type is chosen in order: the collection's type, then
     * the resource's own, then the repository default. A taken name becomes
     * DuplicateResourceException, a missing container ParentResourceNotFoundException, and a
     * permission failure AddPermissionNotGrantedException.
     */
    protected void addNode(Workspace workspace, CmResource resource, RequestContext context) throws AddResourceException, DuplicateResourceException, ParentResourceNotFoundException {
        final String methodName = "addNode";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] {workspace,resource,context});

        Node node = null;
        try {
            String containerPath = PathUtil.trimName(resource.getId());
            String nodeName = PathUtil.trimPath(resource.getId());
            Node containerNode = workspace.getNodeByAbsPath(PathUtil.getAbsPath(containerPath));

            if (containerNode == null) {
                if (log.isDebugEnabled()) log.debug("addNode", "container node " + containerPath + " is null");
                throw new AddResourceException("container node " + containerPath + " is null");
            }

            String resourceNodeType = getResourceNodeType();
            if (resourceNodeType != null) {
                node = containerNode.addNode(nodeName, resourceNodeType);
            } else if (resource.getNodeType() != null) {
                node = containerNode.addNode(nodeName, resource.getNodeType());
            } else {
                node = containerNode.addNode(nodeName);
            }

            resource.attachNode(node, cloneRequestContext(context), this, false);
        } catch (ItemExistsException e) {
            throw new DuplicateResourceException(resource.getId());
        } catch (PathNotFoundException e) {
            log.throwing("CmResourceManager", "addNode", e);

            throw new ParentResourceNotFoundException(resource.getId());
        } catch (ItemNotFoundException e) {
            log.throwing("CmResourceManager", "addNode", e);

            throw new ParentResourceNotFoundException(resource.getId());
        } catch (AccessDeniedException e) {
			log.throwing(CmResourceManager.class.getName(),"create",e);

            throw new AddPermissionNotGrantedException(e.getMessage());
        } catch (RepositoryException e) {
			log.throwing(CmResourceManager.class.getName(),methodName,e);

            throw new AddResourceException(e.getMessage());
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName);
    }

    /**
     * Workspace.move acts on the persisted workspace directly and needs no session save. An
     * occupied target becomes ResourceAlreadyExistsException and a vanished source becomes
     * ResourceUpdateException. Other repository errors propagate.
     */
    protected void moveNode(Workspace workspace, String originalId, String newId)
       throws ResourceAlreadyExistsException, ResourceUpdateException, RepositoryException
    {
    	if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),"moveNode",new Object[] {workspace,originalId, newId});

        try
        {
             workspace.move(PathUtil.getAbsPath(originalId),PathUtil.getAbsPath(newId));
        }
        catch (ItemExistsException e)
        {
             throw new ResourceAlreadyExistsException(newId);
        }
        catch (PathNotFoundException e)
        {
             throw new ResourceUpdateException("The node " + originalId + " can no longer be found in this workspace");
        }
        catch (ItemNotFoundException e)
        {
             throw new ResourceUpdateException("The node " + originalId + " can no longer be found in this workspace");
        }

    	if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),"moveNode");
    }

    /**
     * A null node, which getNode returns for a node of the wrong type, becomes a null resource.
     * Every other node is wrapped by createResource.
     */
    protected Resource convertNodeToResource(Node node, RequestContext context)
    {
        final String methodName = "convertNodeToResource";

        CmResource res = null;

        if (node != null)
        {
            res = createResource(node,context);
        }

        return res;
    }

    protected Node getNode(String id, RequestContext context) throws ItemNotFoundException, RepositoryException
    {
        return getNode(id,context,false);
    }

    protected Node getNode(String id, RequestContext context, boolean useSystemCreds) throws ItemNotFoundException, RepositoryException
    {
        return getNode(id,getWorkspace(context,useSystemCreds),context);
    }

    /**
     * Resolves the id as an absolute path. If the collection has a node type and the node is not
     * of it, a node of type ibmcontentwcm:webContentLink is replaced by the node its
     * ibmcontentwcm:referenceUuid property names. That result is checked again and set to null if
     * it still does not match. With no collection type, the node is returned as found.
     */
    protected Node getNode(String id, Workspace workspace, RequestContext context) throws ItemNotFoundException, RepositoryException
    {
        final String methodName = "getNode";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] { id, workspace, context });

        Node node = workspace.getNodeByAbsPath(PathUtil.getAbsPath(id));

        if (node == null && log.isDebugEnabled()) log.debug("getNode","node not found");

        if (getResourceNodeType() != null && !node.isNodeType(getResourceNodeType()))
        {
            System.err.println("node type " + node.getNodeType().getName());
            // follow a content link to the node it references
            if (node.getNodeType().getName().equals("ibmcontentwcm:webContentLink")) {
                node = workspace.getNodeByUuid(
                        node.getProperty("ibmcontentwcm:referenceUuid").getString());
            }
            if (!node.isNodeType(getResourceNodeType())) {
                if (log.isDebugEnabled()) log.debug("getNode","node is not of collection type");

                node = null;
            }
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName,node);

        return node;
    }

    protected Node getNodeByUuid(String id, RequestContext context, boolean useSystemCredentials) throws ItemNotFoundException, RepositoryException
    {
        return getNodeByUuid(id,getWorkspace(context,useSystemCredentials),context);
    }

    /**
     * Same type check as getNode, but content links are not followed.
     */
    protected Node getNodeByUuid(String id, Workspace workspace, RequestContext context) throws ItemNotFoundException, RepositoryException
    {
        final String methodName = "getNodeByUuid";

        if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),methodName,new Object[] { id, workspace, context });

        Node node = workspace.getNodeByUuid(id);

        if (node == null && log.isDebugEnabled()) log.debug("getNodeByUuid","node not found");

        if (getResourceNodeType() != null && !node.isNodeType(getResourceNodeType()))
        {
            if (log.isDebugEnabled()) log.debug("getNodeByUuid","node is not of collection type");

            node = null;
        }

        if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(),methodName,node);

        return node;
    }

    /**
     * Hooks around node-to-resource conversion; both do nothing here. Callers run the pre hook
     * before converting, and the post hook only after a conversion that did not throw.
     */
    protected void preCreateResource() throws RepositoryException {
    }

    protected void postCreateResource()
    {
    }

    /**
     * Every resource made here is tagged with this manager's collection name under
     * ibmpersonalization:dyn.collection.
     */
    protected CmResource createResource(Node node, RequestContext context)
    {
        CmResource resource = new CmResource(node,context,this);

        resource.put("ibmpersonalization:dyn.collection",getResourceCollectionName());

        return resource;
    }

    /**
     * A resource without a type passes only when the collection has one, which addNode then uses.
     * A collection without a type accepts any typed resource. Otherwise the names must match
     * exactly, so a resource typed ibmcmnt:contentItem fails against a collection whose type was
     * translated to the PDM document type.
     */
    protected boolean checkNodeType(CmResource resource)
    {
        String resourceType = resource.getNodeType();

        if (log.isDebugEnabled()) log.debug("checkNodeType", "resource types",
            new String[] {resourceType, getResourceNodeType()});

        if (resourceType == null)
            return (getResourceNodeType() != null);
        else if (getResourceNodeType() == null)
            return true;
        else
            return resourceType.equals(getResourceNodeType());
    }

    public boolean areDynamicAttributesSupported()
    {
        return true;
    }

    /**
     * The format name is compared case-sensitively here, while writeResourceToStream ignores case.
     * The parsed object must be a CmResource, or the cast fails.
     */
    public Resource createResourceFromStream(InputStreamReader inputStream, RequestContext context, String format)
        throws CreateResourceFromStreamException
    {
        if (format.equals(IBM_WCP_STREAM_FORMAT))
        {
            return (CmResource)
                    XMLUtility.createResourceFromXML(inputStream, this.getClass().getClassLoader());
        }
        else
            throw new CreateResourceFromStreamException("Resource stream format not supported by this manager - " + format);
    }

    /**
     * A null array from the parser yields an empty enumeration. Each parsed element must be a
     * CmResource.
     */
    public java.util.Enumeration createResourcesFromStream(InputStreamReader inputStream, RequestContext context, String format)
        throws CreateResourceFromStreamException
    {
        if (format.equals(IBM_WCP_STREAM_FORMAT))
        {
            Object resources[] = (Object[])
                    XMLUtility.createResourcesFromXML(inputStream, this.getClass().getClassLoader());

            Vector resObjs = new Vector();
            if (resources != null) {
                for (int i = 0; i < resources.length; i++) {
                    CmResource res = (CmResource) resources[i];
                    resObjs.addElement(res);
                }
            }
            return resObjs.elements();
        }
        else
            throw new CreateResourceFromStreamException("Resource stream format not supported by this manager - " + format);
    }

    public void writeResourceToStream(OutputStreamWriter outputStream, Resource resource, RequestContext context, String format)
        throws WriteResourceToStreamException
    {
        if ( resource == null )
            throw new NullPointerException("a resource must be specified");

        if (format.equalsIgnoreCase(IBM_WCP_STREAM_FORMAT))
            XMLUtility.createXMLFromObject(resource, outputStream);
        else
            throw new WriteResourceToStreamException("Resource stream format not supported by this manager - " + format);
    }

    public void writeResourcesToStream(OutputStreamWriter outputStream, Enumeration resources, RequestContext context, String format)
        throws WriteResourceToStreamException
    {
        // Drains the enumeration into a list before writing, so the caller's enumeration is used
        // up afterwards.
        if (resources == null)
            throw new NullPointerException("a set of resources must be specified");

        if (format.equals(IBM_WCP_STREAM_FORMAT))
        {
            java.util.Vector objList = new java.util.Vector();
            while (resources.hasMoreElements())
            {
                objList.addElement(resources.nextElement());
            }

            XMLUtility.createXMLFromObjects(objList, outputStream);
        }
        else
            throw new WriteResourceToStreamException("Resource stream format not supported by this manager - " + format);
    }

    public String[] getSupportedStreamFormats()
    {
        String formats[] = new String[1];
        formats[0] = IBM_WCP_STREAM_FORMAT;

        return formats;
    }

    public void init(RequestContext context) throws InitException
    {
        return;
    }

    public String getNodeNameList() {
        return "*";
    }

    public String getRootPath() {
        return null;
    }

    public Map getPropertyColumnMap() {
        return PROPERTY_COLUMN_MAP;
    }

    /**
     * Built on first use and then kept. initializeCollectionMetadata assigns the map before
     * reading the repository, so a failed load leaves the two base entries in place and is never
     * retried.
     */
    public Map getPropertyTypeMap(RequestContext context) {
        if (this.propertyTypeMap == null)
            initializeCollectionMetadata(context);
        return this.propertyTypeMap;
    }

    protected static Map getPropertyEquivalenceMap() {
        return PROPERTY_PROPERTY_MAP;
    }

    public static Map getNodeTypeEquivalenceMap() {
        return NODETYPE_MAP;
    }

    public void initializeBaseCollection(String collectionName) {
    }

    protected Map propertyTypeMap;

    /**
     * Reads the collection's node type with system credentials and adds each declared property
     * with its query type code. Repository errors are printed and leave the map holding only the
     * base entries.
     */
    private void initializeCollectionMetadata(RequestContext context) {
        propertyTypeMap = new HashMap(PROPERTY_TYPE_MAP);

        try {
            Workspace workspace =
                    getWorkspace(context, true);

            NodeTypeManager ntManager = workspace.getNodeTypeManager();
            if (this.getResourceNodeType() != null)
                addProperties(ntManager.getNodeType(this.getResourceNodeType()), "");
        } catch (NoSuchNodeTypeException e) {
            e.printStackTrace();
        } catch (RepositoryException e) {
            e.printStackTrace();
        }
    }

    /**
     * The prefix is prepended to each property name. initializeCollectionMetadata passes an empty
     * prefix, so names are stored as declared. Definitions with a null name are skipped.
     */
    private void addProperties(NodeType nt, String prefix) {
        if (nt != null) {
            PropertyDef[] propDefs = nt.getPropertyDefs();
            for (int i=0; i < propDefs.length; i++) {
                String propName = propDefs[i].getName();
                if (propName != null)
                    this.propertyTypeMap.put(prefix + propName,
                                             new Integer(getQueryFrameworkType(propDefs[i])));
            }
        }
    }

    // Maps the JCR property type code to the type code used by the query framework.
    private int getQueryFrameworkType(PropertyDef propDef) {
        // Required types 1 and 7 both map to 12, the code the base map also uses for nodename and
        // pzn.id. Any required type not listed becomes -99.
        int propertyType = propDef.getRequiredType();
        switch (propertyType) {
        case 1:
        case 7:
            return 12;
        case 2:
            return -2;
        case 3:
            return 4;
        case 4:
            return 8;
        case 5:
            return 93;
        case 6:
            return -7;
        default:
            return -99;
        }
    }

    /**
     * The workspace name comes from the configuration key rulesRepository.contentWorkspace
     * followed by the collection name. For a collection named news, that is
     * rulesRepository.contentWorkspace.news, falling back to CmUtility's default workspace name.
     * System credentials are used when either the call or the instance asks for them. A null
     * workspace becomes WorkspaceNotFoundException, so a normal return is never null.
     */
    protected Workspace getWorkspace(RequestContext context, boolean useSystemCredentials) throws WorkspaceNotFoundException
    {
        final String methodName = "getWorkspace";
        if (log.isEntryExitEnabled())
            log.entering(CmResourceManager.class.getName(), methodName,
                new Object[]{context, Boolean.valueOf(useSystemCredentials)});

        String workspaceName = null;
        if (getResourceCollectionName() != null) {
            workspaceName = PersConfig.getString("rulesRepository.contentWorkspace." + getResourceCollectionName());
            if (log.isDebugEnabled())
                log.debug("getWorkspace", "workspaceName for collection", workspaceName);
        }
        if (workspaceName == null) {
            workspaceName = CmUtility.getInstance().getDefaultWorkspaceName();
            if (log.isDebugEnabled())
                log.debug("getWorkspace", "workspaceName for content", workspaceName);
        }

        if (log.isDebugEnabled())
            log.debug("getWorkspace",
                      "useSystemCredentials, _useSystemCredentials",
                      new Object[] {
                          Boolean.valueOf(useSystemCredentials),
                          Boolean.valueOf(_useSystemCredentials)});

        Workspace workspace = (useSystemCredentials || _useSystemCredentials ? SysCmUtility.getInstance() : CmUtility.getInstance()).getWorkspaceWithCredentialAttributes(workspaceName, getCredentialAttributes(context), context);

        if (workspace == null)
            throw new WorkspaceNotFoundException("No available workspace");

        if (log.isEntryExitEnabled())
            log.exiting(CmResourceManager.class.getName(), methodName, workspace.getName());

        return workspace;
    }

    /**
     * Subclass hook; the base class sends no extra credential attributes.
     */
    protected Map getCredentialAttributes(RequestContext context) {
        return Collections.EMPTY_MAP;
    }

    /**
     * Releases through the injected utility when one was given, else through the shared instance.
     */
    protected void releaseWorkspace(RequestContext context)
    {
        CmUtility utility = getCmUtility();
        utility.releaseWorkspace(context);
    }

    /**
     * Resources and conversions get this CmClonedContext wrapper rather than the caller's context
     * object itself.
     */
    protected RequestContext cloneRequestContext(RequestContext context)
    {
        return new CmClonedContext(context);
    }

    /**
     * Reads ibmpzn.cachePreloadFactor from the request. When it is absent, the factor is 1.0,
     * which means no over-fetch. A value stored there must be a Float, or the cast fails.
     */
    private float getPreloadFactor(RequestContext context) {
        final String methodName = "getPreloadFactor";
        if (log.isEntryExitEnabled())
            log.entering(CmResourceManager.class.getName(), methodName, context);

        // The preload factor is read from the request context.
        Float preloadFactor = (Float) context.getRequestAttribute("ibmpzn.cachePreloadFactor");
        float preloadFactorValue = 1.0f;
        if (preloadFactor == null) {
            if (log.isDebugEnabled())
                log.debug("getPreloadFactor", "preload factor is null on context, defaulting");
        } else
            preloadFactorValue = preloadFactor.floatValue();

        if (log.isEntryExitEnabled())
            log.exiting(CmResourceManager.class.getName(), methodName, new Float(preloadFactorValue));

        return preloadFactorValue;
    }

    private void setPreloadFactor(float factor, RequestContext context) {
        context.setRequestAttribute("ibmpzn.cachePreloadFactor", new Float(factor));
    }

    /**
     * Turns pagination into a row count measured from the first row. begin is
     * (pageNumber-1)*pageSize and limit is pageCount*pageSize+begin, so page 3 of size 10 with a
     * count of 2 gives begin 20 and limit 40. A positive Limit clause smaller than that wins. The
     * limit is then scaled by the preload factor (40 at 1.5 gives 60) and set on the caller's
     * query.
     */
    public CacheableResourceManager.ResultSet fetchResultSetByQuery(Query query,
            RequestContext context) throws QueryException
    {
        // Default to all results - -1 means all results.
        int limit = -1;
        int preloadLimit = limit;
        ILimit originalLimitClause = null;
        
        int begin = 0;
        Pagination pagination = query.getPagination();
        if (pagination != null){
            if (log.isDebugEnabled())
                log.debug("fetchResultSetByQuery", "using pagination", pagination);
            //compute begin and limit
            if(pagination.getPageNumber() > 0){
                //pageNumber is counted from starting at 1
                begin = (pagination.getPageNumber()-1) * pagination.getPageSize();
            }
            if(pagination.getPageCount() > 0){
                limit = (pagination.getPageCount() * pagination.getPageSize()) + begin;
            }
        }
        
        if (query instanceof ISelectQuery) {
            originalLimitClause = ((ISelectQuery)query).getLimit();

            // The local limit can only get more restrictive.
            if (originalLimitClause != null && 
                originalLimitClause.getLimitValue() < limit &&
                originalLimitClause.getLimitValue() > 0)
                limit = originalLimitClause.getLimitValue();

            if (limit > 0) {
                preloadLimit = (int) (limit * getPreloadFactor(context));
                ((ISelectQuery)query).setLimit(new Limit(preloadLimit));
            }
        }

        // findResourcesByQuery leaves the executed string under LAST_QUERY on the context.
        // CmResultSet keeps that string to fetch more rows later, and gets preloadLimit so it can
        // tell whether this first fetch reached the end.
        Enumeration results = findResourcesByQuery(query, context, true);

        // Create a result set with the properties
        CacheableResourceManager.ResultSet resultSet =
            new CmResultSet(results,
                            (String) context.getRequestAttribute(LAST_QUERY),
                            preloadLimit);

        // Set the limit clause back to its original value.
        if (originalLimitClause != null)
            ((ISelectQuery) query).setLimit(originalLimitClause);

        return resultSet;
    }

    public String updateCacheKey(String key, Query query, RequestContext context) {
        // No update. Generic key.
        return key;
    }

    private static final String IBM_WCP_STREAM_FORMAT = "IBMWCP";
    /**
     * Smallest batch filterWithInfo fetches when the first pass left too few rows. It applies when
     * the page limit is below 10.
     */
    private static final int MIN_FETCH = 10;
    /**
     * Request attribute holding the last query string that was executed or counted.
     */
    private static final String LAST_QUERY = "ibmpzn.lastQueryToExecute";

    /**
     * Holds the resources of one query in query order and grows on demand. The rows are fetched
     * with system credentials, and each filterWithInfo call filters them for the current user's
     * access. The cache list is also the lock for the fetching and slicing code.
     */
    private class CmResultSet implements CacheableResourceManager.ResultSet {
        private boolean _loaded;
        private ArrayList _cachedResults = new ArrayList();
        private String _queryString;
        /**
         * Stays -1 until getMaxAvailableResults runs its count query; after that the count is kept
         * for the life of the set.
         */
        private long _maxAvailableResults = -1;

        /*
         * This is not synchronized. The caller is supposed to synchronize as necessary.
         */
        private CmResultSet(Enumeration results, String queryString, int numberAttempted) {
            final String methodName = "CacheableCmResultSet";
            if (log.isDebugEnabled())
                log.debug(methodName, "creating CacheableCmResultSet",
                          new Object[] {results, queryString,
                                        new Integer(numberAttempted)});

            // Drains the enumeration at once. With 60 rows attempted and 45 returned, the set is
            // marked loaded; with all 60 returned, more may exist. A negative attempt count means
            // the fetch had no limit, so the set is always complete.
            _queryString = queryString;
            while (results.hasMoreElements())
                _cachedResults.add(results.nextElement());

            // If fewer items came back than were attempted, or there was no limit, we are at the end of the results.
            // Otherwise, more can be fetched later.
            if (_cachedResults.size() < numberAttempted || numberAttempted < 0)
                _loaded = true;
        }

        public int getCurrentCacheSize() {
            return _cachedResults.size();
        }

        /**
         * Counts with the stored query string through a system-credential count query, once per
         * result set.
         */
        public long getMaxAvailableResults(RequestContext context) throws QueryException {
            if (_maxAvailableResults == -1)
                _maxAvailableResults = countResourcesByQueryString(_queryString, context);
            return _maxAvailableResults;
        }

        /**
         * Serves from the cache when it already reaches end, or when nothing more exists.
         * Otherwise it reruns the stored query with page size 1, page number start, page count
         * end-start and maxresult end. Returned rows are counted from zero, and only those at
         * positions past the current cache size are appended, so cached rows are never added
         * twice.
         */
        private Resource[] getResources(int start, int end, RequestContext context) throws QueryException {
            final String methodName = "getResources";
            if (log.isEntryExitEnabled())
                log.entering(CmResourceManager.class.getName(), methodName, new Object[] {
                             new Integer(start), new Integer(end), new Integer(getCurrentCacheSize()),
                             Boolean.valueOf(isFullyLoaded()), context });

            Resource[] resources = null;

            // An end of 0 or below means all remaining results, which the cache can satisfy only
            // once fully loaded. With no stored query string, nothing is fetched and the cache is
            // served as it is.
            synchronized (_cachedResults) {

                // Is there enough in cache?
                if ((end >= 1 && end <= getCurrentCacheSize()) || isFullyLoaded()) {
                    if (log.isDebugEnabled()) log.debug(methodName, "enough results in cache or fully loaded", this);
                    
                } else {
                    // Retrieve more
                    if (log.isDebugEnabled()) log.debug(methodName, "not enough results in cache");
                    
                    if (_queryString != null) {

                        Pagination pagination = new Pagination();
                        pagination.setPageNumber(start);
                        if (end > 0)
                            pagination.setPageCount(end - start);
                        else
                            pagination.setPageCount(-1);
                        pagination.setPageSize(1);
                        if (log.isDebugEnabled())
                            log.debug("getResources", "using pagination", pagination);

                        Enumeration newResults = findResourcesByQueryString(_queryString, context, end, true, pagination);

                        int size = _cachedResults.size();
                        int i = 0;
                        while (newResults.hasMoreElements()) {
                            Object nextResult = newResults.nextElement();
                            if (i >= size) {
                                if (log.isDebugEnabled()) log.debug(methodName, "added result to cache", nextResult);
                                _cachedResults.add(nextResult);
                            }
                            i++;
                        }
                        // Marks the set loaded when the fetch returned nothing or fewer rows than
                        // asked. For start 10 and end 20 the expected count is 10, so 7 rows means
                        // the end was reached. With end 0 or below the expected count is -1, so
                        // only an empty fetch counts as the end.
                        _loaded = (i < 1 || i < pagination.getPageCount() * pagination.getPageSize());
                    } else {
                        if (log.isDebugEnabled()) log.debug(methodName, "last query string not found on context - unable to fetch more content");
                    }
                }
            }

            resources = getResourcesFromCachedList(start, end);
            if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(), methodName, new Object[] {Integer.toString(_cachedResults.size()), Integer.toString(resources.length), resources});

            return resources;
        }

        /**
         * Clamps rather than failing. A negative or too-large end becomes the cache size, and
         * start is pulled down to end. Asking for 10 to 30 from 15 cached rows yields the five
         * rows 10 to 14, and a start past the cache yields an empty array.
         */
        private Resource[] getResourcesFromCachedList(int start, int end) {
            final String methodName = "getResourcesFromCachedList";
            if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(), methodName, new Object[] {new Integer(start), new Integer(end)});

            Resource[] resources;

            synchronized (_cachedResults) {
                // Return the amount from cache.
                // If there isn't enough, it will just get fewer results.

                if (end < 0)
                    end = _cachedResults.size();
                else if (end > _cachedResults.size())
                    end = getCurrentCacheSize();
                if (start > end)
                    start = end;

                List resourceList = _cachedResults.subList(start, end);
                resources = (Resource[]) resourceList.toArray(new Resource[end - start]);
            }

            if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(), methodName, resources);

            return resources;
        }

        public Enumeration filter(RequestContext context)
                throws QueryException {
            return filter(context, null);
        }

        public Enumeration filter(RequestContext context, Pagination pagination)
                throws QueryException {
            ResultSetInfo info = filterWithInfo(context, pagination);

            return info.getResults();
        }

        /**
         * Returns one page of rows the current user may read. For page 2, size 10, count 1, _begin
         * is 10 and _limit is 10, and with factor 1.0 the first pass covers cached rows 0 to 20.
         * Filtered rows are collected from row 0, not from _begin, because access filtering shifts
         * positions between the cache and the filtered list.
         */
        public ResultSetInfo filterWithInfo(RequestContext context, Pagination pagination)
                throws QueryException {
            final String methodName = "filterWithInfo";

            if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(),
                    methodName, new Object[] {pagination, this});

            int _begin = 0;
            int _limit = -1;

            if (pagination == null)
                pagination = ALL_PAGES;

            // Page numbers count from 1.
            _begin = (pagination.getPageNumber()-1) * pagination.getPageSize();
            if (pagination.getPageCount() > 0)
                _limit = (pagination.getPageCount() * pagination.getPageSize());

            int ruleLimit = _limit;

            List filteredResults = new Vector();

            // The rule limit can only get more restrictive.
            if (ruleLimit > 0 && _limit > 0 && ruleLimit < _limit)
                _limit = ruleLimit;

            // Need to figure out what the actual limit is.
            int end = (_limit > 0 ? (int) ((_limit + _begin) * getPreloadFactor(context)) : -1);
            if (log.isDebugEnabled()) log.debug(methodName, "do initial filtering");

            // The first pass asks for rows 0 to end. An end of -1 takes every row the cache holds
            // or can still fetch.
            filter(0, end, context, filteredResults, _begin, _limit);

            // See if we have too few items that need to be added for our limit
            if (_limit > 0) {
                // While fewer than _begin+_limit rows survive filtering, more rows are fetched in
                // batches of _limit (at least MIN_FETCH), each starting where the last ended. With
                // _limit 10 and end 20, the next pass covers 20 to 30. The loop stops when enough
                // rows are collected, or when the set is fully loaded and end+1 reaches the cache
                // size.
                int numberNeededToReachLimit = _begin + _limit - filteredResults.size();
                if (log.isDebugEnabled()) log.debug(methodName, "numberNeededToReachLimit", Integer.toString(numberNeededToReachLimit));

                while (numberNeededToReachLimit > 0) {
                    // We should not re-fetch if we are fully loaded and the end is not before
                    // the end of the current cached results.
                    if (isFullyLoaded() && end + 1 >= _cachedResults.size()) {
                        break;
                    }

                    int numberToFetch = _limit;
                    if (numberToFetch < MIN_FETCH)
                        numberToFetch = MIN_FETCH;

                    int start = end;
                    end = start + numberToFetch;

                    if (log.isDebugEnabled()) log.debug(methodName,
                                                        "start, end, numberToFetch, numberNeededToReachLimit",
                                                        new Object[] {new Integer(start),
                                                                      new Integer(end),
                                                                      new Integer(numberToFetch),
                                                                      new Integer(numberNeededToReachLimit)});
                    if (log.isDebugEnabled()) log.debug(methodName, "rule had a limit");

                    // do more filtering
                    filter(start, end, context, filteredResults, _begin, _limit);
                    if (numberNeededToReachLimit < 0)
                        numberNeededToReachLimit = 0;
                    else
                        numberNeededToReachLimit = _begin + _limit - filteredResults.size();
                }
            } else {
                if (log.isDebugEnabled()) log.debug(methodName, "no limit - not attempting to fetch more");
            }

            // At this point, we have fully filtered results.
            // We can calculate the number retrieved.
            if (_limit <= 0) {
                // From here _limit is an end index into the filtered list. It is the whole list
                // when there was no limit, otherwise _begin+_limit, capped at the number of
                // filtered rows.
                _limit = filteredResults.size();
            } else {
                _limit += _begin;
            }

            // If there aren't even enough results, change limit.
            if (_limit > filteredResults.size()) {
                _limit = filteredResults.size();
            }
            
            int numFiltered = filteredResults.size();

            if (log.isDebugEnabled()) log.debug(methodName, 
                                                "return results " + _begin + " through " + _limit + " of " + numFiltered);

            // now take the results in the range begin through _limit and return those...
            int pageRetrieved = pagination.getPageNumber();
            
            
            // A page past the filtered rows returns the last page instead. With 23 rows, page size
            // 10 and page 5 requested, skipPages is 22/10 = 2, so rows 20 to 22 come back as page
            // 3. With no rows, (0-1)/10 is 0 in integer division, giving an empty page 1.
            if(_begin < filteredResults.size()){
                filteredResults = filteredResults.subList(_begin, _limit);
            }else{
                // past the end: return the last available page instead
                int skipPages = (filteredResults.size() - 1) / pagination.getPageSize();
                if(skipPages < 0)
                  skipPages = 0;
                
                _begin = skipPages*pagination.getPageSize();
                _limit = filteredResults.size();
                filteredResults = filteredResults.subList(_begin, _limit);
                
                pageRetrieved = skipPages+1;
            }
            
            

            if (log.isDebugEnabled()) log.debug(methodName, "about to exit", new Object[] {pagination, Integer.toString(_begin), Integer.toString(_limit), filteredResults});

            CmResultSetInfo info = null;
            if (filteredResults != null) {
               // The retrieved-items count is the total number of rows filtered so far, not the
               // size of the returned page. The page number reported can be earlier than the one
               // requested.
               info = new CmResultSetInfo(pageRetrieved, numFiltered, 
                                          isFullyLoaded() && end + 1 < _cachedResults.size(),
                                          new IteratorEnumeration(filteredResults.iterator()));
            } else {
               info = new CmResultSetInfo(pageRetrieved, numFiltered,
                                          isFullyLoaded() && end + 1 < _cachedResults.size(),
                                          new IteratorEnumeration(null));
            }

            if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(), methodName, info);

            return info;
        }

        /**
         * One pass: fetch rows start to end, which may extend the cache, then map them to node
         * infos and filter those for access. The matching resources are then appended in row order
         * until _begin+_limit rows are collected.
         */
        private void filter(int start, int end, RequestContext context, List filteredResultsToAddTo, int _begin, int _limit) throws QueryException {
            final String methodName = "filter";
            if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(), methodName, new Object[] {filteredResultsToAddTo, Integer.toString(_begin), Integer.toString(_limit)});

            if (log.isDebugEnabled()) log.debug(methodName, "about to add filtered results", new Object[] {Integer.toString(start), Integer.toString(end), Integer.toString(_cachedResults.size())});

            Resource[] resources;
            resources = getResources(start, end, context);

            // We may not need an AC check, but we'll let the code handle that.
            Collection nextItems = getItems(resources, context);
            Collection nextFilteredItems = performACFilter(nextItems, context);

            if (log.isDebugEnabled()) log.debug(methodName, "nextItems.size(), nextFilteredItems.size()", new Object[] {new Integer(nextItems.size()), new Integer(nextFilteredItems.size())});

            // Add the information back to the filteredResults
            addToResults(nextFilteredItems, resources, filteredResultsToAddTo, _begin, _limit);
        }

        /**
         * Uses the user's workspace rather than system credentials, so its access manager removes
         * the items this user may not read. The collection is filtered in place and the same
         * object is returned. If the access manager is not the extension AccessManager, the items
         * come back unchanged. Any failure, including a missing workspace, becomes QueryException.
         */
        private Collection performACFilter(Collection ids, RequestContext context) throws QueryException {
            final String methodName = "performACFilter";

            if (DISABLE_AC_FILTERING)
                return ids;

            if (log.isEntryExitEnabled()) log.entering(CmResourceManager.class.getName(), methodName, ids);

            try {
                Workspace workspace = getWorkspace(context, false);
                Object ac = workspace.getAccessManager();

                // the access manager filters the given item infos in place
                if (ac instanceof AccessManager) {
                    AccessManager manager = (AccessManager) ac;
                    manager.filterItemInfos(ids, 8L);
                }
            } catch (Exception e) {
                throw new QueryException(e);
            }

            if (log.isEntryExitEnabled()) log.exiting(CmResourceManager.class.getName(), methodName);

            return ids;
        }

        /**
         * Loads all node properties of each cached resource. A repository error stops the loop at
         * that resource and is logged, and the method still returns true.
         */
        public boolean prepareForCache(RequestContext context) {
            // Force full fetch of relevant node properties.
            try {
                for (int i = 0; i < _cachedResults.size(); i++)
                    ((CmResource)_cachedResults.get(i)).loadAllNodeProperties();
            } catch (RepositoryException e) {
                log.error(CmResourceManager.class.getName(), "prepareForCache", "Error loading node properties, aborting load", e);
            }

            return true;
        }

        private boolean isFullyLoaded() {
            return _loaded;
        }

        /**
         * Node infos come out in the same order as the resources, so addToResults can match the
         * filtered infos back to their resources.
         */
        private List getItems(Resource[] resources, RequestContext context) throws QueryException {
            List items = new ArrayList(resources.length);

            for (int i = 0; i < resources.length; i++)
                items.add(((CmResource)resources[i]).getNodeInfo());

            return items;
        }

        /**
         * Keeps the resource order of the pass. A _limit of -1 never stops the loop. Otherwise the
         * loop stops once the list holds _begin+_limit rows, counting rows added by earlier
         * passes.
         */
        private void addToResults(Collection filteredResultNodes, Resource[] resources,
                                  Collection filteredResults, int _begin, int _limit) {

            boolean atLimit = false;
            int currentSize = filteredResults.size();
            for (int i = 0; i < resources.length && !atLimit; i++) {
                //
                // The filtered nodes are ItemInfo.
                // The collection of resources is the resources in the query - not the node.
                // To add a resource to the result collection, we look up the associated
                // ItemInfo in the resource and see if it is in the filtered nodes collection.
                // Then add the original resource to the collection.
                //
                if (filteredResultNodes.contains(((CmResource)resources[i]).getNodeInfo())) {
                    filteredResults.add(resources[i]);
                    currentSize++;
                    atLimit = (_limit >= 0 && currentSize >= _begin + _limit);
                }
            }

            if (log.isDebugEnabled()) log.debug("addToResults", "begin, limit, currentSize, atLimit",
                                                new Object[] {new Integer(_begin), new Integer(_limit),
                                                              new Integer(currentSize), Boolean.valueOf(atLimit)});

        }

        /**
         * Reads the cache under its lock, so the printed size and contents describe the same
         * moment.
         */
        public String toString() {
            StringBuffer sbfOut = new StringBuffer();
            sbfOut.append("[LimitedCmResultSet@");
            sbfOut.append(hashCode());

            sbfOut.append(" loaded=");
            sbfOut.append(_loaded);

            sbfOut.append(" cached=");
            synchronized (_cachedResults) {
                sbfOut.append(_cachedResults.size());

                sbfOut.append(" cachedResults=");
                sbfOut.append(_cachedResults);
            }

            return sbfOut.toString();
        }

        /**
         * Removes the first cached resource whose id equals the given one. The return right after
         * the removal ends the iteration, so the iterator is never used after the list has
         * changed.
         */
        public boolean remove(String id) {
            for (Iterator iter = _cachedResults.iterator(); iter.hasNext();) {
                Resource res = (Resource)iter.next(); 
                if (res.getId().equals(id)) {
                    _cachedResults.remove(res);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Answer of filterWithInfo. It holds the page actually returned, the count of rows filtered so
     * far, a completeness flag, and the rows of that page.
     */
    private class CmResultSetInfo implements ResultSetInfo {
        int _retrievedItems = 0;
        int _pageRetrieved = 0;
        boolean _allItemsRetrieved = false;
        Enumeration _results = null;
        
        public CmResultSetInfo(int pageRetrieved, int itemsRetrieved, boolean allRetrieved, Enumeration results) {
            _pageRetrieved = pageRetrieved;
            _retrievedItems = itemsRetrieved;
            _allItemsRetrieved = allRetrieved;
            _results = results;
        }

        public int getPageRetrieved() {
            return _pageRetrieved;
        }

        public int getRetrievedItems() {
            return _retrievedItems;
        }

        public boolean getAllItemsRetrieved() {
            return _allItemsRetrieved;
        }
        
        public Enumeration getResults() {
		    return _results;
        }
    }

    /**
     * Adapts an Iterator to Enumeration. A null iterator acts as an empty one, and nextElement on
     * it throws NoSuchElementException.
     */
    private class IteratorEnumeration implements Enumeration {
        Iterator _iter;

        private IteratorEnumeration(Iterator iter) {
            _iter = iter;
        }

        public boolean hasMoreElements() {
            return (_iter != null && _iter.hasNext());
        }

        public Object nextElement() {
            if (_iter == null)
                throw new NoSuchElementException();
            return _iter.next();
        }
    }
}
