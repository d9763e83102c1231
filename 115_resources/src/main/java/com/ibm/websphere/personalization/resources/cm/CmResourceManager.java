/*
 * Stores and finds personalization resources as nodes in a JCR content repository workspace. Each
 * manager instance serves one dynamic collection and can be limited to one node type. Lookups,
 * adds, syncs and deletes all get the workspace through getWorkspace, which asks the CmUtility
 * singleton using the request context, and all turn a resource id into an absolute node path with
 * CmPathUtil. Queries go through a CmQueryCallback that combines the shared attribute-to-column
 * map with a per-instance attribute-to-type map, which is read lazily from the collection's node
 * type definition. Found nodes are wrapped as CmResource objects tagged with the collection name,
 * and resources can also be read from or written to an XML stream format.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.icm.jcr.DataStoreInfo;
import com.ibm.icm.jcr.RepositoryFactory;
import com.ibm.icm.jcr.RepositoryNotFoundException;
import com.ibm.icm.jcr.query.QueryImpl;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.AddResourceException;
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
import com.ibm.websphere.personalization.utils.CmUtility;
import com.ibm.websphere.personalization.utils.WorkspaceNotFoundException;
import com.ibm.websphere.personalization.utils.XMLUtility;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.From;
import com.ibm.websphere.query.base.IFrom;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.Query;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Table;
import com.ibm.websphere.query.base.Value;
import com.ibm.websphere.query.callbacks.CmPathUtil;
import com.ibm.websphere.query.callbacks.CmQueryCallback;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.jcr.ItemExistsException;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.NodeTypeManager;
import javax.jcr.nodetype.PropertyDef;
import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.QueryManager;
import javax.jcr.query.QueryResultIterator;
import javax.jcr.query.UnsupportedQueryLanguageException;

/**
 * Acts as both the resource manager, which adds, syncs, deletes and finds resources, and the
 * resource domain, which supplies the query callback and the attribute maps. The collection name
 * and node type are set only through the constructors and the protected setters, and every
 * repository operation checks them.
 */
public class CmResourceManager implements Serializable, ResourceManager3,
        ResourceDomain3 {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * One logger is shared by all instances, including the static initializer and the static
     * resourceExists method.
     */
    private static final Logger log = LogFactory.getLog(CmResourceManager.class);

    /**
     * Request attribute key for a workspace name. Nothing in this class reads it.
     */
    static final String IBMPZN_WORKSPACE_NAME = "ibmpzn:workspaceName";

    /**
     * Request attribute key for a repository name. getWorkspace reads this attribute but does not
     * use the value.
     */
    static final String IBMPZN_REPOSITORY_NAME = "ibmpzn:repositoryName";

    /**
     * Defaults to the empty string rather than null, so add and createResource still put a
     * non-null value under "ibmpzn:dyn.collection" when no name was given.
     */
    private String _resourceCollectionName = "";

    /**
     * When null, the collection accepts nodes of any type. getNode then skips its type filter,
     * addNode falls back to the resource's own type, and findResourcesByQuery keeps the query's
     * own FROM clause.
     */
    private String _resourceNodeType = null;

    protected final Properties dataSourceProperties = new Properties();

    /**
     * The mapping of attribute names to property column names.
     */
    protected final static Map PROPERTY_COLUMN_MAP = new HashMap();

    /**
     * The mapping of attribute names to property column data types.
     */
    protected final static Map PROPERTY_TYPE_MAP = new HashMap();

    // mapping of property names to query framework data types for this collection
    protected Map propertyTypeMap;

    /**
     * The only stream format this manager reports. The readers and writeResourcesToStream compare
     * it case-sensitively, while writeResourceToStream ignores case.
     */
    private static final String IBM_WCP_STREAM_FORMAT = "IBMWCP";

    static {
        // required query callback mappings
        PROPERTY_COLUMN_MAP.put("nodename", "name");
        // The type code 12 is the java.sql.Types value for VARCHAR, the same code
        // getQueryFrameworkType gives string-valued repository properties.
        PROPERTY_TYPE_MAP.put("nodename", new Integer(12));

        // id is virtual JCR property
        PROPERTY_COLUMN_MAP.put("pzn.id", "jcr:uuid");
        // The query framework attribute pzn.id is translated by the callback to the repository's
        // jcr:uuid property.
        PROPERTY_TYPE_MAP.put("pzn.id", new Integer(12));

        // Runs once, when the class is loaded. If the repository cannot be found, the error is
        // only logged and both maps keep just the two base entries, so the class still loads.
        try {
        	// Only on the DB2ZOS database type are the large string properties rewritten as
        	// substring expressions. Queries that name these attributes therefore compare only the
        	// first 255 characters on that database.
        	if (DataStoreInfo.DatabaseType.DB2ZOS.equals(RepositoryFactory.getRepository()
    					.getDatabaseType())) {
        		// on DB2 for z/OS map string-based properties to a fixed length substring
            	PROPERTY_COLUMN_MAP.put("ibmcm:owner", "substring(@ibmcm:owner, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmcm:sandboxName", "substring(@ibmcm:sandboxName, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmcm:creator", "substring(@ibmcm:creator, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmcm:author", "substring(@ibmcm:author, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmcm:lastModifier", "substring(@ibmcm:lastModifier, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmcm:text", "substring(@ibmcm:text, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmcm:content", "substring(@ibmcm:content, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmcm:file", "substring(@ibmcm:file, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmpzn:contents", "substring(@ibmpzn:contents, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmpzn:collectionDefinition", "substring(@ibmpzn:collectionDefinition, 1, 255)");
            	PROPERTY_COLUMN_MAP.put("ibmpzn:collectionProperties", "substring(@ibmpzn:collectionProperties, 1, 255)");
        	}
        } catch (RepositoryNotFoundException e) {
        	log.error(CmResourceManager.class.getName(),
	                "static init", "repository not found", e);

        }
    }

    /**
     * Returns the wildcard for node names, so no node name filter applies.
     */
    public String getNodeNameList() {
        // "*" stands for all node names
        return "*";
    }

    /**
     * Returns null, meaning no root path limits where queries search.
     */
    public String getRootPath() {
        // no default scope
        return null;
    }

    /**
     * The mapping of attribute names to property column names.
     */
    public Map getPropertyColumnMap() {
        // Returns the shared static map itself, not a copy, so callers that change it affect every
        // instance.
        return PROPERTY_COLUMN_MAP;
    }

    /**
     * The mapping of attribute names to property column data types.
     */
    public Map getPropertyTypeMap(RequestContext context) {
        // Builds the map lazily on the first call. The workspace used for the lookup comes from
        // that first caller's context, and every later caller gets the same map.
        if (propertyTypeMap == null) {
            initializeCollectionMetadata(context);
        }

        return propertyTypeMap;
    }

    /**
     * Starts from a copy of the static base types, then adds one entry per property definition of
     * the collection node type. The map is assigned before the repository lookup, so if the lookup
     * fails only the base entries remain. Because the map is then non-null, later calls never try
     * the lookup again.
     */
    private void initializeCollectionMetadata(RequestContext context) {
        this.propertyTypeMap = new HashMap(PROPERTY_TYPE_MAP);

        try {
            // Can throw WorkspaceNotFoundException, which is not caught here. In that case the map
            // is left holding only the base entries.
            Workspace workspace = getWorkspace(context);
            NodeTypeManager ntManager = workspace.getNodeTypeManager();

            // With no collection node type, only the nodename and pzn.id attributes get types.
            if (getResourceNodeType() != null) {
                // The empty prefix means keys are the bare property names. A property definition
                // with the same name as a base entry replaces that entry's type.
                addProperties(ntManager.getNodeType(getResourceNodeType()), "");
            }

        } catch (NoSuchNodeTypeException exception) {
            exception.printStackTrace();
        } catch (RepositoryException exception) {
            exception.printStackTrace();
        }
    }

    private void addProperties(NodeType nt, String prefix) {

        // A null node type adds nothing, and property definitions without a name are skipped.
        if (nt != null) {
            PropertyDef[] propDefs = nt.getPropertyDefs();
            for (int i = 0; i < propDefs.length; i++) {
                String propName = propDefs[i].getName();
                if (propName != null) {
                    // add property to map
                    propertyTypeMap.put(prefix + propName, new Integer(
                            getQueryFrameworkType(propDefs[i])));
                }
            }
        }
    }

    // convert jcr data types to java.sql.Types ordinal values
    private int getQueryFrameworkType(PropertyDef propDef) {
        // Maps the required type of a property definition to a java.sql.Types code: 12 is VARCHAR,
        // -2 is BINARY, 4 is INTEGER, 8 is DOUBLE, 93 is TIMESTAMP and -7 is BIT. Repository types
        // 1 and 7 share VARCHAR, and any other type gets -99, which is not one of those codes.
        final int propertyType = propDef.getRequiredType();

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
     * Creates a manager with an empty collection name and no node type, so it accepts any node
     * type.
     */
    public CmResourceManager() {
    }

    /**
     * Sets the collection name only. The node type stays null, so the manager accepts any node
     * type.
     */
    public CmResourceManager(String resourceCollectionName) {
        setResourceCollectionName(resourceCollectionName);
    }

    /**
     * Sets both the collection name and the node type. Passing null as the node type behaves like
     * the one-argument constructor.
     */
    public CmResourceManager(String resourceCollectionName,
            String resourceCollectionNodeType) {
        setResourceCollectionName(resourceCollectionName);
        setResourceNodeType(resourceCollectionNodeType);
    }

    /**
     * Reads the collection name from "ibmpzn:dyn.collection" and the node type from
     * "pzn/cmNodeType". A missing or unusable value leaves the field at its default: an empty name
     * is ignored, and so is a node type that is empty after trimming. An accepted node type is
     * stored untrimmed.
     */
    public CmResourceManager(Map propertiesMap) {
        final String newResourceCollectionName = (String) propertiesMap.get("ibmpzn:dyn.collection");

        if ((newResourceCollectionName != null)
                && (newResourceCollectionName.length() > 0)) {
            setResourceCollectionName(newResourceCollectionName);

            if (log.isDebugEnabled()) {
                log.debug("CmResourceManager",
                        "set collection name from property map",
                        newResourceCollectionName);
            }
        }

        final String newResourceNodeType = (String) propertiesMap.get("pzn/cmNodeType");

        if ((newResourceNodeType != null)
                && (newResourceNodeType.trim().length() > 0)) {
            setResourceNodeType(newResourceNodeType);

            if (log.isDebugEnabled()) {
                log.debug("CmResourceManager",
                        "set node type from property map", newResourceNodeType);
            }
        }
    }

    public String getResourceCollectionName() {
        return _resourceCollectionName;
    }

    protected void setResourceCollectionName(String resourceCollectionName) {
        _resourceCollectionName = resourceCollectionName;
    }

    public String getResourceNodeType() {
        return _resourceNodeType;
    }

    protected void setResourceNodeType(String resourceNodeType) {
        _resourceNodeType = resourceNodeType;
    }

    /**
     * Builds a new callback on every call. The column map is shared by all instances, but the type
     * map may trigger the lazy repository lookup for this collection.
     */
    public ISelectQueryCallback getCallback(RequestContext context) {
        return new CmQueryCallback(getPropertyColumnMap(),
                getPropertyTypeMap(context));
    }

    /**
     * Creates the node for the resource and saves it, in that order, because create only adds an
     * unsaved node. The resource is first tagged with this manager's collection name, so a
     * resource built for another collection gets this collection's name.
     */
    public void add(Resource resource, RequestContext context)
            throws AddResourceException, DuplicateResourceException,
            ParentResourceNotFoundException {
        final String methodName = "add";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { resource, context });
        }

        // The null check sits outside the try block, so it reaches the caller as a
        // NullPointerException instead of being wrapped as an AddResourceException.
        if (resource == null) {
            throw new NullPointerException("a resource must be specified");
        }

        try {
        	// ensure resource is assigned to proper dynamic collection
        	resource.put("ibmpzn:dyn.collection", getResourceCollectionName());
        	
        	Node node = create(resource, context);
            node.save();
        } catch (RepositoryException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new AddResourceException(exception.getMessage());
        } catch (RuntimeException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new AddResourceException(exception.getMessage());
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName);
        }
    }

    /**
     * Removes the resource's node through its parent and saves the parent. Only resources whose
     * node type matches the collection rule in checkNodeType can be deleted.
     */
    public void delete(Resource resource, RequestContext context)
            throws DeleteResourceException {
        final String methodName = "delete";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { resource, context });
        }

        if (resource == null) {
            throw new NullPointerException("a resource must be specified");
        }

        // only resources of this type of collection can be removed
        final CmResource cmResource = (CmResource) resource;

        if (!checkNodeType(cmResource)) {
            throw new DeleteResourceException(
                    "resource has a different type than collection");
        }

        Node node = null;

        try {
            node = cmResource.getNode();
            // The resource is detached before the removal, so it no longer refers to the node even
            // if the delete later fails.
            cmResource.detachNode();

            if (node == null) {
            	// For a resource not attached to a node, the original id is tried first, because
            	// the node still sits at the path the resource was loaded from. The current id is
            	// used only when no original id was recorded.
            	String id = cmResource.getOriginalId();
                if (id == null) {
                	id = cmResource.getId();
                }

                // getNode returns null when the node exists but is not of the collection type, and
                // the delete then fails as "node not found".
                node = getNode(id, context);
            }

            if (node == null) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "node not found");
                }

                throw new DeleteResourceException("node not found");
            }

            try {
            	// getParent fails with ItemNotFoundException on the root node, which is reported
            	// as "cannot delete root node".
            	Node parent = node.getParent();
                parent.remove(node.getName());
                parent.save();
            } catch (ItemNotFoundException exception) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cannot delete root node");
                }

                throw new DeleteResourceException("cannot delete root node");
            }
        } catch (RepositoryException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new DeleteResourceException(exception.getMessage());
        } catch (RuntimeException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new DeleteResourceException(exception.getMessage());
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName);
        }
    }

    /**
     * Writes the resource's state back to its node. It first attaches the resource to a node if
     * needed, then moves the node when the id changed, then saves. For example, a resource loaded
     * from id /a/b and renamed to /a/c is moved from /a/b to /a/c and then saved. If no node
     * exists at the original id, the resource is added instead, and the method returns as soon as
     * that add has saved it.
     */
    public void sync(Resource resource, RequestContext context)
            throws ResourceAlreadyExistsException, ResourceUpdateException {
        final String methodName = "sync";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { resource, context });
        }

        if (resource == null) {
            throw new NullPointerException("a resource must be specified");
        }

        // only resources of this type of collection can be synchronized
        final CmResource cmResource = (CmResource) resource;

        if (!checkNodeType(cmResource)) {
            throw new ResourceUpdateException(
                    "resource has a different type than collection");
        }

        Node node = cmResource.getNode();

        try {
            // originalId is dereferenced further down, so it must be non-null. If it is null, the
            // resulting NullPointerException is rethrown as a ResourceUpdateException.
            String originalId = cmResource.getOriginalId();
            String currentId = cmResource.getId();

            if (node == null) {
                Workspace workspace = getWorkspace(context);

                if (workspace == null) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName, "workspace is null");
                    }

                    throw new ResourceUpdateException("workspace is null");
                }

                // the resource is not attached to a node: look up the original
                // id and create the node if it does not exist
                try {
                    // A missing path is treated like a node of the wrong type: node stays null and
                    // the add branch below runs.
                    node = getNode(originalId, workspace, context);
                } catch (PathNotFoundException exception) {
                } catch (ItemNotFoundException exception) {
                }

                if (node == null) {
                    try {
                        // originalId doesn't exist, so do a create.
                        add(resource, context);

                        // the add already saved the new node
                        return;
                    } catch (AddResourceException exception) {
                        log.debug(CmResourceManager.class.getName(),
                                methodName, exception);
                        throw new ResourceUpdateException(exception.getMessage());
                    } catch (DuplicateResourceException exception) {
                        // the destination node was created by someone else
                        // before the add
                        log.debug(methodName,
                                "the destination node was already created",
                                exception);

                        // get node at updated id, and attach resource
                        node = getNode(currentId, workspace, context);

                        cmResource.attachNode(node,
                                cloneRequestContext(context), this,
                                cmResource.hasBeenAttached());

                        // Setting originalId to currentId makes the ids equal, so the move step
                        // below is skipped for a node that is already at its final path.
                        originalId = currentId;
                    }
                } else {
                    cmResource.attachNode(node, cloneRequestContext(context),
                            this, cmResource.hasBeenAttached());
                }
            }

            // This check runs only after any attach above, so it sees properties the resource kept
            // while it was detached. If any remain unsaved, the sync fails instead of saving.
            if ((cmResource.getUnsavedProperties() != null)
                    && !cmResource.getUnsavedProperties().isEmpty()) {
                throw new ResourceUpdateException(
                        "the specified node had unsaved properties");
            }

            if (node == null) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "node is null");
                }

                throw new ResourceUpdateException("node is null");
            }

            // The move needs the node's own workspace, which can differ from the one used for a
            // fresh lookup when the resource was already attached.
            if (!originalId.equals(currentId)) {
                // the id changed, so move the node to its new path
                moveNode(node.getWorkspace(), originalId, currentId);
            }

            // fSaved records whether the extension save was attempted, so the standard save below
            // does not run a second time.
            boolean fSaved = false;

            try {
                // use extension to ignore stale values
                if (node instanceof com.ibm.icm.jcr.Node) {
                    if (log.isDebugEnabled()) {
                        log.debug(methodName,
                                "using extension save which ignores stale values");
                    }
                    fSaved = true;
                    ((com.ibm.icm.jcr.Node) node).save(true);
                }
            } catch (NoClassDefFoundError exception) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "cm jcr extensions not supported");
                }
            }

            if (!fSaved) {
                node.save();
            }
        } catch (RepositoryException exception) {
            log.throwing(CmResourceManager.class.getName(), methodName,
                    exception);
            throw new ResourceUpdateException(exception.getMessage());
        } catch (RuntimeException exception) {
            log.throwing(CmResourceManager.class.getName(), methodName,
                    exception);
            throw new ResourceUpdateException(exception.getMessage());
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName);
        }
    }

    /**
     * Returns the resource at the given id, or null when the id is null, no node is at that path,
     * or the node is not of the collection type. Other repository errors are logged and also give
     * null.
     */
    public Resource findById(String id, RequestContext context) {
        final String methodName = "findById";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { id, context });
        }

        Resource res = null;

        if (id != null) {
            try {
                // A single cloned context is used for both the lookup and the new resource, which
                // keeps it for later lazy access.
                RequestContext clonedContext = cloneRequestContext(context);
                res = convertNodeToResource(getNode(id, clonedContext),
                        clonedContext);
            } catch (PathNotFoundException exception) {
            } catch (ItemNotFoundException exception) {
            } catch (RepositoryException exception) {
                log.error(CmResourceManager.class.getName(), methodName,
                        "unknown error", exception);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName, res);
        }

        return res;
    }

    /**
     * Reports false, after logging an error, when no workspace is available for the context.
     */
    public boolean resourceExists(String id, RequestContext context) {
        final String methodName = "resourceExists";
        boolean rc = false;

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { id, context });
        }

        try {
            Workspace workspace = getWorkspace(context);
            rc = resourceExists(id, workspace);
        } catch (WorkspaceNotFoundException exception) {
            log.error(CmResourceManager.class.getName(), methodName,
                    "workspace not found", exception);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName, new Boolean(
                    rc));
        }

        return rc;
    }

    /**
     * Checks whether a node exists at the path of the given id.
     * 
     * @param id
     * @param workspace
     * @return true if the node exists
     */
    protected static boolean resourceExists(String id, Workspace workspace) {
        final String methodName = "resourceExists";
        boolean rc = false;

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { id, workspace });
        }

        try {
            if (workspace != null) {
                try {
                    rc = workspace.getNodeByAbsPath(CmPathUtil.getAbsPath(id)) != null;
                } catch (ItemNotFoundException exception) {
                    rc = false;
                } catch (PathNotFoundException exception) {
                    rc = false;
                }
            } else if (log.isDebugEnabled()) {
                log.debug(methodName, "workspace is null");
            }
        } catch (RepositoryException exception) {
            log.error(CmResourceManager.class.getName(), methodName,
                    "unexpected error", exception);
        }

        return rc;
    }

    /**
     * Runs an equality query on one attribute. The attribute's type comes from the property type
     * map, so a name absent from that map runs no query and gives an empty enumeration. For
     * example, name "nodename" has type 12, so the value is compared as a string against the
     * repository column "name". Query errors are logged and also give an empty enumeration, never
     * null.
     */
    public Enumeration findResourcesByProperty(String name, String value,
            RequestContext context) {
        final String methodName = "findResourceByProperty";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { name, value, context });
        }

        Enumeration results = null;

        // build with query and query callbacks
        final Query query = new SelectQuery();
        final ILeftOperand leftOperand = new Attribute(name);
        final IOperator operator = new Operator("=");

        final Integer type = (Integer) getPropertyTypeMap(context).get(name);

        if (type != null) {
            final IRightOperand rightOperand = new Value(value, type);
            final Condition condition = new Condition(leftOperand, operator,
                    rightOperand);
            query.setPredicate(condition);

            try {
                results = findResourcesByQuery(query, context);
            } catch (QueryException exception) {
                log.error(CmResourceManager.class.getName(), "findResourcesByProperty",
                        "query exception", exception);
            }
        }

        if (results == null) {
            results = Collections.enumeration(Collections.EMPTY_LIST);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName,
                    new Object[] { results });
        }

        return results;
    }

    /**
     * Turns a query framework query into a repository statement and runs it. When the collection
     * has a node type, the query's FROM clause is temporarily replaced by that type and restored
     * once the string is built, so the caller's query object ends unchanged. A LIMIT on the query
     * becomes the result cap passed to findResourcesByQueryString. Orderings the callback cannot
     * express are applied in memory afterwards.
     */
    public Enumeration findResourcesByQuery(Query query, RequestContext context)
            throws QueryException {
        final String methodName = "findResourcesByQuery";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { query, context });
        }

        String queryString = null;

        // force this manager's collection node type to be used below
        IFrom originalFrom = null;
        // The FROM clause is replaced only for SelectQuery instances. Other query types keep their
        // own FROM.
        final boolean fReplaceFrom = (getResourceNodeType() != null)
                && query instanceof SelectQuery;

        if (fReplaceFrom) {
            originalFrom = ((SelectQuery) query).getFrom();

            ((SelectQuery) query).setFrom(new From(new Table(
                    getResourceNodeType())));
        }

        // for query limit
        int limitValue = -1;

        if (query instanceof ISelectQuery) {
            ILimit limit = ((SelectQuery) query).getLimit();

            if (limit != null) {
                limitValue = limit.getLimitValue();
            }
        }

        // convert query into jcr statement
        final ISelectQueryCallback callback = getCallback(context);
        final String s = query.buildString(callback);

        if (log.isDebugEnabled()) {
            log.debug(methodName, "predicate=", s);
        }

        queryString = s;

        if (fReplaceFrom) {
            ((SelectQuery) query).setFrom(originalFrom);
        }

        // if the query cannot do the ordering, the results are resorted
        // afterward.
        Enumeration enumResources = findResourcesByQueryString(queryString,
                context, limitValue);

        // When the ORDER BY cannot be pushed into the repository query, all results are loaded
        // into a RuleResultSet, resorted there, and returned from a new Vector. This reads every
        // matching resource even when only an enumeration is needed.
        if (!CmQueryCallback.orderBySupported(((SelectQuery) query).getOrderBy())) {
            RuleResultSet results = new RuleResultSet();

            try {
                PznXMLActionInterpreter.addToResults(enumResources, results);
            } catch (PersonalizationException exception) {
                throw new QueryException(exception.getMessage());
            }

            PznXMLActionInterpreter.resortResults(((SelectQuery) query).getOrderBy(),
                    results);

            enumResources = new Vector(results.values()).elements();
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName,
                    enumResources);
        }

        return enumResources;
    }

    /**
     * Runs the statement without a result limit.
     */
    public Enumeration findResourcesByQueryString(String queryString,
            RequestContext context) throws QueryException {
        return findResourcesByQueryString(queryString, context, -1);
    }

    /**
     * Creates, runs and converts a repository query. Errors while creating the query are rethrown
     * as QueryException. A limit of 0 or more is passed as the "maxresult" option, but only when
     * the query is a QueryImpl; otherwise the limit is ignored.
     */
    public Enumeration findResourcesByQueryString(String queryString,
            RequestContext context, int limit) throws QueryException {
        final String methodName = "findResourcesByQueryString";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { queryString, context });
        }

        final Vector resources = new Vector();
        javax.jcr.query.Query jcrQuery = null;

        try {
            final Workspace workspace = getWorkspace(context);
            final QueryManager queryManager = workspace.getQueryManager();

            if (log.isDebugEnabled()) {
                log.debug(methodName, "about to create query");
            }

            // The language is given by its code, 1.
            jcrQuery = queryManager.createQuery(queryString,
                    1);
            
            // support variable query limits
            if (limit >= 0 && jcrQuery instanceof QueryImpl) {
	            ((QueryImpl) jcrQuery).setOption("maxresult", Integer.toString(limit));
            }
            
            if (log.isDebugEnabled()) {
                log.debug(methodName, "created query");
            }
        } catch (UnsupportedQueryLanguageException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new QueryException(exception.getMessage());
        } catch (InvalidQueryException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new QueryException(exception.getMessage());
        } catch (RepositoryException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new QueryException(exception.getMessage());
        } catch (RuntimeException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new QueryException(exception.getMessage());
        }

        if (log.isDebugEnabled()) {
            log.debug(methodName, "about to execute query");
        }

        final QueryResultIterator nodes = jcrQuery.execute();

        if (log.isDebugEnabled()) {
            log.debug(methodName, "executed query");
            log.debug(methodName, "query results", Long.toString(nodes.getSize()));
        }

        // All resources from one query share one cloned context instead of each getting its own.
        final RequestContext clonedContext = cloneRequestContext(context);

        while (nodes.hasNext()) {
            final Node node = nodes.nextQueryResult().getNode();
            final Object res = convertNodeToResource(node, clonedContext);

            // A null conversion result is skipped, so the enumeration may have fewer entries than
            // the query reported.
            if (res != null) {
                resources.add(res);
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName,
                    new Object[] { resources, new Integer(resources.size()) });
        }

        return resources.elements();
    }

    /**
     * create adds a new, unsaved node for the resource to the workspace.
     * 
     * the checkNodeType method is applied to ensure the collection paradigm is
     * respected.
     * 
     * @param context
     * @return the newly created node
     */
    protected Node create(Resource resource, RequestContext context)
            throws AddResourceException, DuplicateResourceException,
            ParentResourceNotFoundException {
        // A resource whose type fails checkNodeType is rejected before any workspace access.
        final String methodName = "create";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { resource, context });
        }

        // A resource that is not a CmResource fails this cast outside the try block, so the
        // ClassCastException is not wrapped.
        final CmResource cmResource = (CmResource) resource;

        if (!checkNodeType(cmResource)) {
            throw new AddResourceException(
                    "resource has a different type than collection");
        }

        Node node = null;

        try {
            final Workspace workspace = getWorkspace(context);

            if (workspace == null) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "workspace is null");
                }

                throw new AddResourceException("workspace is null");
            }

            // addNode attaches the new node to the resource, which is why the node is read back
            // from the resource instead of being returned.
            addNode(workspace, cmResource, context);
            node = cmResource.getNode();
        } catch (RepositoryException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new AddResourceException(exception.getMessage());
        } catch (RuntimeException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new AddResourceException(exception.getMessage());
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName, node);
        }

        return node;
    }

    /**
     * addNode adds a node to the specified workspace and attaches it to the
     * resource.
     * 
     * @param workspace
     * @param resource
     * @param context
     */
    protected void addNode(Workspace workspace, CmResource resource, RequestContext context)
            throws AddResourceException, DuplicateResourceException,
            ParentResourceNotFoundException {
        // The resource id is split into a container path and a node name, and the new node is
        // added under the existing container node. Its type is the collection node type when one
        // is set, else the resource's own node type, else the repository default. Repository
        // errors are translated: an existing item becomes DuplicateResourceException, a missing
        // parent becomes ParentResourceNotFoundException, and anything else becomes
        // AddResourceException.
        final String methodName = "addNode";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { workspace, resource, context });
        }

        Node node = null;

        try {
            // trimName gives the container path and trimPath gives the node name, both taken from
            // the same resource id.
            String containerPath = CmPathUtil.trimName(resource.getId());
            String nodeName = CmPathUtil.trimPath(resource.getId());

            Node containerNode = workspace.getNodeByAbsPath(CmPathUtil.getAbsPath(containerPath));

            if (containerNode == null) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, new StringBuffer().append("container node ")
                            .append(containerPath).append(" is null").toString());
                }

                throw new AddResourceException(new StringBuffer().append("container node ")
                        .append(containerPath).append(" is null").toString());
            }

            final String resourceNodeType = getResourceNodeType();

            if (resourceNodeType != null) {
                node = containerNode.addNode(nodeName, resourceNodeType);
            } else if (resource.getNodeType() != null) {
                node = containerNode.addNode(nodeName, resource.getNodeType());
            } else {
                node = containerNode.addNode(nodeName);
            }

            // attach the new node to the resource
            resource.attachNode(node, cloneRequestContext(context), this, false);
        } catch (ItemExistsException exception) {
            throw new DuplicateResourceException(resource.getId());
        } catch (PathNotFoundException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new ParentResourceNotFoundException(resource.getId());
        } catch (ItemNotFoundException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new ParentResourceNotFoundException(resource.getId());
        } catch (RepositoryException exception) {
            log.throwing("CmResourceManager", methodName,
                    exception);
            throw new AddResourceException(exception.getMessage());
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName);
        }
    }

    /**
     * Moves the node at the original id's path to the new id's path. An existing node at the
     * target becomes ResourceAlreadyExistsException, and a missing source becomes
     * ResourceUpdateException. Other repository errors propagate to the caller unchanged.
     */
    protected void moveNode(Workspace workspace, String originalId,
            String newId) throws ResourceAlreadyExistsException,
            ResourceUpdateException, RepositoryException {
        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), "moveNode",
                    new Object[] { workspace, originalId, newId });
        }

        try {
            // The ids are converted to absolute paths before they are passed to the workspace, as
            // the lookups do.
            workspace.move(CmPathUtil.getAbsPath(originalId), CmPathUtil.getAbsPath(newId));
        } catch (ItemExistsException exception) {
            throw new ResourceAlreadyExistsException(newId);
        } catch (PathNotFoundException exception) {
            throw new ResourceUpdateException(new StringBuffer().append("The node ")
                    .append(originalId).append(" can no longer be found in this workspace")
                    .toString());
        } catch (ItemNotFoundException exception) {
            throw new ResourceUpdateException(new StringBuffer().append("The node ")
                    .append(originalId).append(" can no longer be found in this workspace")
                    .toString());
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), "moveNode");
        }
    }

    /**
     * Returns null for a null node, which findById and findResourcesByQueryString rely on.
     */
    protected Resource convertNodeToResource(Node node, RequestContext context) {
        final String methodName = "convertNodeToResource";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { node, context });
        }

        CmResource res = null;

        if (node != null) {
            node.getPath();

            res = createResource(node, context);
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName, res);
        }

        return res;
    }

    /*
     * a node type of null means allow any node
     */
    protected Node getNode(String id, RequestContext context)
            throws PathNotFoundException, RepositoryException {
        // Resolves the workspace from the context first. WorkspaceNotFoundException passes through
        // here without being caught.
        return getNode(id, getWorkspace(context), context);
    }

    /*
     * a node type of null means allow any node
     */
    protected Node getNode(String id, Workspace workspace, RequestContext context)
            throws ItemNotFoundException, RepositoryException {
        // Looks up the node at the id's absolute path. A node that is present but not of the
        // collection node type is returned as null rather than raised as an error, while a missing
        // path still throws.
        final String methodName = "getNode";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { id, workspace, context });
        }

        Node node = workspace.getNodeByAbsPath(CmPathUtil.getAbsPath(id));

        if (node == null) {
            if (log.isDebugEnabled()) {
                log.debug(methodName, "node not found");
            }
        }

        // The type test uses isNodeType, so with a non-null collection type a node can be accepted
        // by lookups even though checkNodeType compares type names for exact equality.
        if (node != null && getResourceNodeType() != null) {
            if (!node.isNodeType(getResourceNodeType())) {
                if (log.isDebugEnabled()) {
                    log.debug(methodName, "node is not of collection type");
                }

                node = null;
            }
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName, node);
        }

        return node;
    }

    /**
     * Wraps the node and tags the resource with this collection's name, as add does for new
     * resources.
     */
    protected CmResource createResource(Node node, RequestContext context) {
        CmResource resource = new CmResource(node, context, this);
        resource.put("ibmpzn:dyn.collection", getResourceCollectionName());
        return resource;
    }

    /**
     * Decides whether a resource may be created, synced or deleted by this collection. A resource
     * with type "x" is accepted by a collection with no type and by a collection of type "x", and
     * is rejected by a collection of type "y". A resource with no type and a collection with no
     * type gives false.
     */
    protected boolean checkNodeType(CmResource resource) {
        // check to ensure node types are respected by the resource
        final String resourceType = resource.getNodeType();

        if (log.isDebugEnabled()) {
            log.debug("checkNodeType", "resource types", new String[] {
                    resourceType, getResourceNodeType() });
        }

        // a resource without a node type is accepted only by a collection
        // that has a node type
        if (resourceType == null) {
            return getResourceNodeType() != null;
        }

        if (getResourceNodeType() == null) {
            return true;
        }

        return resourceType.equals(getResourceNodeType());
    }

    /**
     * Always true, so callers may put attributes that the node type does not define.
     */
    public boolean areDynamicAttributesSupported() {
        return true;
    }

    /**
     * Parses one resource from XML with this class's class loader when the format matches exactly,
     * and raises an exception for any other format. A null format throws NullPointerException, and
     * a parsed object that is not a CmResource throws ClassCastException.
     */
    public Resource createResourceFromStream(InputStreamReader inputStream,
            RequestContext context, String format)
            throws CreateResourceFromStreamException {
        if (format.equals(IBM_WCP_STREAM_FORMAT)) {
            CmResource res = (CmResource) XMLUtility.createResourceFromXML(inputStream,
                    this.getClass().getClassLoader());

            return res;
        }

        throw new CreateResourceFromStreamException(new StringBuffer().append("Resource stream format not supported by this manager - ").append(format).toString());
    }

    public Enumeration createResourcesFromStream(InputStreamReader inputStream,
            RequestContext context, String format)
            throws CreateResourceFromStreamException {
        // The parsed objects are copied into a Vector one by one, each cast to CmResource, so a
        // non-CmResource element throws ClassCastException. A null array from the parser gives an
        // empty enumeration.
        if (format.equals(IBM_WCP_STREAM_FORMAT)) {
            final Object[] resources = (Object[]) XMLUtility.createResourcesFromXML(inputStream,
                    this.getClass().getClassLoader());
            final Vector resObjs = new Vector();

            if (resources != null) {
                for (int i = 0; i < resources.length; i++) {
                    CmResource res = (CmResource) resources[i];
                    resObjs.addElement(res);
                }
            }

            return resObjs.elements();
        }

        throw new CreateResourceFromStreamException(new StringBuffer().append("Resource stream format not supported by this manager - ").append(format).toString());
    }

    public void writeResourceToStream(OutputStreamWriter outputStream,
            Resource resource, RequestContext context, String format)
            throws WriteResourceToStreamException {
        if (resource == null) {
            throw new NullPointerException("a resource must be specified");
        }

        // Unlike the other stream methods, this format comparison ignores case, so "ibmwcp" is
        // also accepted.
        if (format.equalsIgnoreCase(IBM_WCP_STREAM_FORMAT)) {
            XMLUtility.createXMLFromObject(resource, outputStream);
            return;
        }

        throw new WriteResourceToStreamException(new StringBuffer().append("Resource stream format not supported by this manager - ").append(format).toString());
    }

    public void writeResourcesToStream(OutputStreamWriter outputStream,
            Enumeration resources, RequestContext context, String format)
            throws WriteResourceToStreamException {
        if (resources == null) {
            throw new NullPointerException(
                    "a set of resources must be specified");
        }

        if (format.equals(IBM_WCP_STREAM_FORMAT)) {
            Vector objList = new Vector();

            // Drains the caller's enumeration into a list before writing, so the enumeration is
            // used up afterwards.
            while (resources.hasMoreElements()) {
                objList.addElement(resources.nextElement());
            }

            XMLUtility.createXMLFromObjects(objList, outputStream);

            return;
        }

        throw new WriteResourceToStreamException(new StringBuffer().append("Resource stream format not supported by this manager - ").append(format).toString());
    }

    public String[] getSupportedStreamFormats() {
        return new String[] { IBM_WCP_STREAM_FORMAT };
    }

    /**
     * Does nothing. Each piece of repository state is set up lazily on first use, such as the
     * property type map and the workspace per call.
     */
    public void init(RequestContext context) throws InitException {
    }

    /**
     * getWorkspace returns the workspace for the given request context.
     * 
     * @param context
     * @return Workspace
     */
    protected Workspace getWorkspace(RequestContext context)
            throws WorkspaceNotFoundException {
        // Never returns null: a missing workspace becomes WorkspaceNotFoundException, so callers
        // that also test for null see that case as an exception instead.
        final String methodName = "getWorkspace";

        if (log.isEntryExitEnabled()) {
            log.entering(CmResourceManager.class.getName(), methodName,
                    new Object[] { context });
        }

        Workspace workspace = null;
        context.getRequestAttribute(IBMPZN_REPOSITORY_NAME);
        final CmUtility utility = CmUtility.getInstance();

        // The workspace is chosen by CmUtility from the request context alone. Calls with the same
        // context go through the same utility singleton.
        workspace = utility.getWorkspace(context);

        if (workspace == null) {
            throw new WorkspaceNotFoundException("No available workspace");
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CmResourceManager.class.getName(), methodName, workspace);
        }

        return workspace;
    }

    /**
     * The counterpart to getWorkspace: both go through the CmUtility singleton with the same
     * context.
     */
    protected void releaseWorkspace(RequestContext context) {
        CmUtility utility = CmUtility.getInstance();
        utility.releaseWorkspace(context);
    }

    /**
     * Wraps the caller's context in a CmClonedContext. Resources and their attached nodes hold
     * this wrapper, not the caller's context object.
     */
    protected RequestContext cloneRequestContext(RequestContext context) {
        RequestContext newContext = new CmClonedContext(context);
        return newContext;
    }
}
