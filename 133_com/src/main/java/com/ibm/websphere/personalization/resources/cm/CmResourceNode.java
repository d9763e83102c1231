/*
 * Presents a repository item as a javax.jcr Node that answers most reads from a CmResource and
 * from permission flags captured when the wrapper is built, rather than from a live node it holds.
 * Construction either copies another wrapper's state or reads a live node once, picking the
 * resource manager by whether that node lives in the configured rules workspace. Calls that need
 * live data, such as child iteration, getNode, getProperties and getWorkspace, go through
 * getRemoteNode. That method reuses a node from the request-local cache keyed by UUID, or
 * retrieves one and caches it. Properties, UUID, name, path, node type and parent come from the
 * resource instead, and most write, versioning, locking and extended calls throw
 * UnsupportedOperationException.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.icm.jcr.InvalidItemStateException;
import com.ibm.icm.jcr.Node;
import com.ibm.icm.jcr.NodeInfo;
import com.ibm.icm.jcr.RemovedNodeHandler;
import com.ibm.icm.jcr.Repository;
import com.ibm.icm.jcr.version.EditionInfoIterator;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.util.PznRequestDataManager;
import com.ibm.websphere.personalization.utils.CmUtility;

import java.io.InputStream;
import java.util.Calendar;
import java.util.Map;

import javax.jcr.Item;
import javax.jcr.ItemExistsException;
import javax.jcr.ItemFilter;
import javax.jcr.ItemIterator;
import javax.jcr.ItemNotFoundException;
import javax.jcr.ItemVisitor;
import javax.jcr.NodeIterator;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.UnsupportedRepositoryOperationException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.Workspace;
import javax.jcr.access.AccessDeniedException;
import javax.jcr.lock.Lock;
import javax.jcr.nodetype.ConstraintViolationException;
import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.NodeDef;
import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.PropertyDef;
import javax.jcr.version.InvalidVersionException;
import javax.jcr.version.Version;
import javax.jcr.version.VersionException;

public class CmResourceNode implements Node {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger log =
            LogFactory.getLog(
                    CmResourceNode.class);

    /**
     * Read once when the class loads. The first constructor compares a node's workspace name to it
     * with equals, so a null setting gives false there and sends every node to the default
     * manager.
     */
    private static final String RULES_WORKSPACE =
            PersConfig.getString("rulesRepository.rulesWorkspace");

    /**
     * Backing resource for property, UUID, name, path, type and parent lookups. A wrapper copied
     * by the first constructor shares this same instance with its source.
     */
    CmResource cmResource;
    /**
     * Filled lazily by getParent and reused after that. The copy constructor does not carry it
     * over, so a copy builds its own parent wrapper on first use.
     */
    CmResourceNode parent = null;
    /**
     * Holds only a type name, so type queries beyond the name throw.
     */
    CmResourceNodeType type = null;
    CmResourceWorkspace workspace = null;
    /**
     * Permission snapshot. Each of these six flags holds the isGranted answer for one bit (1, 2,
     * 4, 8, 16, 32 in declaration order), read at construction, so isGranted does not see later
     * permission changes in the repository.
     */
    private boolean addNode;
    private boolean addProperty;
    private boolean removeItem;
    private boolean readItem;
    private boolean writeProperty;
    private boolean setAccess;
    /**
     * Child presence read once from the live node in the first constructor. It stays false if that
     * read fails, and also when the CmResource constructor is used, since that constructor never
     * assigns it.
     */
    private boolean hasNodes;
    /**
     * Request id current at construction. getRemoteNode trusts the cached node only while the
     * current request id still equals this value.
     */
    private String threadId;
    /**
     * UUID used as the key into the request-local node cache.
     */
    private String nodeId;

    /**
     * Built along with the wrapper, so its stack trace records where this instance was created.
     * The shown code never throws it; it is passed as the cause of each
     * UnsupportedOperationException below except the last two edition methods.
     */
    public Exception creation = new Exception("CmResourceNode created");

    public CmResourceNode(javax.jcr.Node node) {
        // Copying from another wrapper keeps its resource, snapshot, request id and UUID, so no
        // repository call is made and the copy follows the same cache rule in getRemoteNode.
        if (node instanceof CmResourceNode) {
            this.cmResource = ((CmResourceNode)node).cmResource;
            this.type = ((CmResourceNode)node).type;
            this.workspace = ((CmResourceNode)node).workspace;
            this.addNode = ((CmResourceNode)node).addNode;
            this.addProperty = ((CmResourceNode)node).addProperty;
            this.removeItem = ((CmResourceNode)node).removeItem;
            this.readItem = ((CmResourceNode)node).readItem;
            this.writeProperty = ((CmResourceNode)node).writeProperty;
            this.setAccess = ((CmResourceNode)node).setAccess;
            this.hasNodes = ((CmResourceNode)node).hasNodes;
            this.threadId = ((CmResourceNode)node).threadId;
            this.nodeId = ((CmResourceNode)node).nodeId;
        } else {
            CmResourceManager rm = null;
            // Nodes in the configured rules workspace are served by the artifact manager; every
            // other workspace falls back to the default manager.
            if (node.getWorkspace().getName().equals(RULES_WORKSPACE)) {
                rm = CmResourceManager.ARTIFACT_MANAGER;
            } else {
                rm = CmResourceManager.DEFAULT_MANAGER;
            }
            this.nodeId = node.getUUID();
            // The resource is built from the live node and then detached. Live access afterwards
            // goes through getRemoteNode and cmResource.retrieveNode rather than through this
            // node.
            this.cmResource = new CmResource(node, null, rm);
            this.cmResource.detachNode();
            this.type = new CmResourceNodeType(node.getNodeType());
            this.workspace = new CmResourceWorkspace(
                                    node.getWorkspace().getName());
            // The bits passed here match the masks tested in isGranted, one bit per flag. For
            // example, a node that grants only bit 8 leaves readItem true and the other five flags
            // false.
            this.addNode = node.isGranted((long)1);
            this.addProperty = node.isGranted((long)2);
            this.removeItem = node.isGranted((long)4);
            this.readItem = node.isGranted((long)8);
            this.writeProperty = node.isGranted((long)16);
            this.setAccess = node.isGranted((long)32);
            // A failure here is logged and swallowed, leaving hasNodes false, so construction
            // still succeeds.
            try {
                this.hasNodes = node.hasNodes();
            } catch (RepositoryException e) {
                log.error(CmResourceNode.class.getName(),
                          "initializer", "error ininitializer", e);
            }
            this.threadId = CmUtility.getRequestId();
        }
    }

    /**
     * Builds a wrapper from a resource and takes the permission snapshot from the resource's node.
     * If that node is itself a wrapper, its own stored flags answer these isGranted calls.
     */
    public CmResourceNode(CmResource resource) {
        this.cmResource = resource;
        javax.jcr.Node node = resource.getNode();
        // Can't detach if we're not working off a real node from CM
        if (!(node instanceof CmResourceNode))
            this.cmResource.detachNode();
        // The UUID comes from the resource rather than from the node, and it becomes the cache key
        // for getRemoteNode.
        this.nodeId = this.cmResource.getUuid();
        this.type = new CmResourceNodeType(resource.getNodeType());
        this.addNode = node.isGranted((long)1);
        this.addProperty = node.isGranted((long)2);
        this.removeItem = node.isGranted((long)4);
        this.readItem = node.isGranted((long)8);
        this.writeProperty = node.isGranted((long)16);
        this.setAccess = node.isGranted((long)32);
        this.threadId = CmUtility.getRequestId();
        initPermissions();
    }

    private void initPermissions() {
    }

    /**
     * Adding children is not supported. This overload and every other addNode form throw, with
     * creation as the cause.
     */
    public javax.jcr.Node addNode(String relPath)
        throws ItemExistsException, PathNotFoundException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node addNode(String relPath, String primaryNodeTypeName)
        throws ItemExistsException, PathNotFoundException,
               NoSuchNodeTypeException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Every setProperty form throws. Property values can only be read, through getProperty and the
     * resource.
     */
    public Property setProperty(String name, Value value)
        throws StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, Value[] values)
        throws StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, Value value, int type)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, Value[] values, int type)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, String value, int type)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, String[] values, int type)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, InputStream value)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, boolean value)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, double value)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, long value)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, Calendar value)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String name, String value)
        throws ValueFormatException, StaleValueException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Removal, save, revert, update and merge all throw, so nothing changed through this wrapper
     * reaches the repository.
     */
    public void remove(String destAbsPath)
        throws PathNotFoundException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void save()
        throws AccessDeniedException, ConstraintViolationException,
               RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void revert()
        throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void update(String srcWorkspaceName, boolean inheritedUpdate)
        throws AccessDeniedException, ItemNotFoundException,
               RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void merge(String srcWorkspaceName,
                      boolean bestEffort)
        throws AccessDeniedException, InvalidVersionException,
               ItemNotFoundException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Delegates to the live node. Failures inside getRemoteNode surface as IllegalStateException
     * or as the original RuntimeException, not as RepositoryException.
     */
    public javax.jcr.Node getNode(String destAbsPath)
        throws PathNotFoundException, RepositoryException {
        return getRemoteNode().getNode(destAbsPath);
    }

    /**
     * Returns the live node for this UUID, at most one retrieval per request when the wrapper was
     * built in that request. Every delegating read in this class depends on it.
     */
    public javax.jcr.Node getRemoteNode() {
        javax.jcr.Node node = null;
        // The cast assumes the cache holds a javax.jcr.Node under this UUID key.
        node = (javax.jcr.Node)PznRequestDataManager.getLocalNodeCache().get(
                       this.nodeId);
        // A cached entry is used only while the request id matches the one captured at
        // construction. A wrapper carried into a later request retrieves on every call, because
        // threadId is never updated, and each retrieval replaces the cache entry.
        if ((node == null) || (!this.threadId.equals(CmUtility.getRequestId()))) {
            try {
                node = cmResource.retrieveNode();
            }  catch (RepositoryException cause) {
                String msg = "An error occurred while constructing node " + this.cmResource.getNodeName();
                log.throwing("CmResourceNode", "getRemoteNode", cause);
                throw new IllegalStateException(msg);
            }  catch (RuntimeException cause) {
                String msg = "An error occurred while constructing node " + this.cmResource.getNodeName();
                log.error(CmResourceNode.class.getName(), "getRemoteNode", msg, cause);
                throw cause;
            }
            // Stores the node so that later calls, and other wrappers with the same UUID in this
            // request, can reuse it.
            PznRequestDataManager.getLocalNodeCache().put(this.nodeId, node);
        }
        return node;
    }

    /**
     * Casts the live node to the extended Node interface this class implements. A cached node of
     * any other type makes this throw ClassCastException.
     */
    public NodeIterator getNodes(boolean b, boolean b1, boolean b2) throws RepositoryException {
        return ((Node) getRemoteNode()).getNodes(b, b1, b2);
    }


    public NodeIterator getNodes()
        throws RepositoryException {
        return getRemoteNode().getNodes();
    }

    public NodeIterator getNodes(String namePattern)
        throws RepositoryException {
        return getRemoteNode().getNodes(namePattern);
    }

    /**
     * Reads from the resource rather than the live node and wraps the result under the requested
     * path as its name.
     */
    public Property getProperty(String relPath)
        throws PathNotFoundException, RepositoryException {
        return new CmResourceProperty(cmResource.get(relPath), relPath);
    }

    /**
     * Goes to the live node, so it reflects the repository, while getProperty and hasProperty read
     * the resource.
     */
    public PropertyIterator getProperties()
        throws RepositoryException {
        return getRemoteNode().getProperties();
    }

    /**
     * Pattern, value and filter searches and primary-item lookup all throw.
     */
    public PropertyIterator getProperties(String namePattern)
        throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public PropertyIterator findProperties(Value value)
        throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property findProperty(Value value)
        throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public ItemIterator getItems(ItemFilter filter)
        throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Item getPrimaryItem()
        throws ItemNotFoundException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Named child lookup throws, while hasProperty below answers from the resource.
     */
    public boolean hasNode(String relPath) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public boolean hasProperty(String relPath) throws RepositoryException {
            return cmResource.has(relPath);
    }

    /**
     * Returns the snapshot taken at construction and never asks the repository again.
     */
    public boolean hasNodes() throws RepositoryException {
        return this.hasNodes;
    }

    public boolean hasProperties() throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public NodeType getNodeType() {
        return type;
    }

    public String getUUID() {
        return cmResource.getUuid();
    }

    /**
     * An exact equals match against the resource's node type, so supertypes are not consulted. For
     * example, a check against a supertype name answers false even when the repository would
     * consider it a match.
     */
    public boolean isNodeType(String nodeTypeName)
        throws RepositoryException {
        return cmResource.getNodeType().equals(nodeTypeName);
    }

    /**
     * The node definition cannot be read, so only the type name is available through getNodeType.
     */
    public NodeDef getDefinition() {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Check-in, check-out, restore and version lookups all throw.
     */
    public Version checkin()
        throws RepositoryException, UnsupportedRepositoryOperationException,
               VersionException {
        throw new UnsupportedOperationException(creation);
    }

    public void checkout() throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public boolean isCheckedOut() throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node restore(String version)
        throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node restore(Version version)
        throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node restore(Calendar date)
        throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node restoreByLabel(String label)
        throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public Version getRootVersion()
        throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public Version getBaseVersion()
        throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * The path is the resource id, which is the same id quoted in getParent's error message.
     */
    public String getPath() {
        return cmResource.getId();
    }

    public String getName() {
        return cmResource.getNodeName();
    }

    /**
     * Ancestor lookup by depth throws. Walking up is possible only one level at a time through
     * getParent.
     */
    public Item getAncestor(int depth)
        throws ItemNotFoundException, AccessDeniedException,
               RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Builds the parent wrapper on first use and returns that same instance on later calls. A
     * resource without a parent gives ItemNotFoundException, and the next call tries again because
     * nothing is cached.
     */
    public javax.jcr.Node getParent()
        throws ItemNotFoundException, AccessDeniedException,
               RepositoryException {
        if (parent == null) {
            CmResource parentResource = cmResource.getParent();
            if (parentResource == null)
                throw new ItemNotFoundException(
                              "No parent for node " + cmResource.getId());
            // The parent goes through the resource constructor, so its permission flags come from
            // the parent resource's node.
            parent = new CmResourceNode(parentResource);
        }
        return parent;
    }

    /**
     * Answered by the live node, so it can throw the same runtime failures as getRemoteNode.
     */
    public Workspace getWorkspace() {
        return getRemoteNode().getWorkspace();
    }

    public void accept(ItemVisitor visitor) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public boolean isNode() {
        return true;
    }

    /**
     * The flags checked here are the snapshot taken at construction. For example, permissions 24
     * (8 | 16) returns readItem && writeProperty, and 9 (1 | 8) returns addNode && readItem.
     */
    public boolean isGranted(long permissions) {
        boolean answer = true;
        // Each of the six single bits 1, 2, 4, 8, 16 and 32 set in permissions must be granted.
        // Other bits are not looked up, so 0 answers true.
        if ((permissions & 1L) != 0L) {
            // Combining with && keeps the answer false once any requested bit is missing; later
            // checks cannot turn it back to true.
            answer = answer && this.addNode;
        }
        if ((permissions & 2L) != 0L) {
            answer = answer && this.addProperty;
        }
        if ((permissions & 4L) != 0L) {
            answer = answer && this.removeItem;
        }
        if ((permissions & 8L) != 0L) {
            answer = answer && this.readItem;
        }
        if ((permissions & 16L) != 0L) {
            answer = answer && this.writeProperty;
        }
        if ((permissions & 32L) != 0L) {
            answer = answer && this.setAccess;
        }
        return answer;
    }

    /**
     * Depth, locking and identity comparison all throw.
     */
    public int getDepth() {
        throw new UnsupportedOperationException(creation);
    }

    public Lock lock(boolean isDeep, boolean isSessionScoped, int timeoutHint)
        throws UnsupportedRepositoryOperationException, AccessDeniedException,
               RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Lock lock(boolean isDeep, boolean isSessionScoped)
        throws UnsupportedRepositoryOperationException, AccessDeniedException,
               RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Lock lock(boolean isDeep)
        throws UnsupportedRepositoryOperationException, AccessDeniedException,
               RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Lock lock() throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void unlock(Lock lock)
        throws UnsupportedRepositoryOperationException, AccessDeniedException,
               RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Lock[] getLocks() throws UnsupportedRepositoryOperationException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public boolean hasLocks() throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public boolean isIdentical(Item otherItem) {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * These two- and four-argument child listings throw, unlike the three-argument form above,
     * which delegates to the live node.
     */
    public NodeIterator getNodes(boolean noSystem, boolean noInst) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public NodeIterator getNodes(boolean noSystem, boolean noInst, boolean noChildren, Map map) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Only the no-argument getParent works; this map form throws.
     */
    public javax.jcr.Node getParent(Map map) throws ItemNotFoundException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Flagged save and check-in-on-save also throw, matching save().
     */
    public void save(boolean xxx) throws AccessDeniedException, ConstraintViolationException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void setCheckinOnSave(boolean b) {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Every extended remove form throws, with or without a handler.
     */
    public void remove(String sql, boolean b, boolean b1) throws PathNotFoundException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void remove(String sql, boolean b, boolean b1, boolean b2) throws PathNotFoundException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void remove(String sql, boolean b, boolean b1, boolean b2, boolean b3) throws PathNotFoundException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void remove(String sql, boolean b, boolean b1, boolean b2, RemovedNodeHandler handler) throws PathNotFoundException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void remove(String sql, boolean b, boolean b1, boolean b2, boolean b3, RemovedNodeHandler handler) throws PathNotFoundException, AccessDeniedException, ConstraintViolationException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Every extended addNode form throws as well.
     */
    public javax.jcr.Node addNode(String sql, String string, String string1) throws ItemExistsException, PathNotFoundException, ConstraintViolationException, NoSuchNodeTypeException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node addNode(String sql, String string, boolean b) throws ItemExistsException, PathNotFoundException, ConstraintViolationException, NoSuchNodeTypeException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node addNode(String sql, String string, String string1, boolean b) throws ItemExistsException, PathNotFoundException, ConstraintViolationException, NoSuchNodeTypeException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node addNode(String sql, String string, boolean b, boolean b1) throws ItemExistsException, PathNotFoundException, ConstraintViolationException, NoSuchNodeTypeException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node addNode(String sql, String string, String string1, boolean b, boolean b1) throws ItemExistsException, PathNotFoundException, ConstraintViolationException, NoSuchNodeTypeException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * These state queries throw, so callers cannot ask a wrapper whether it is saved, is the root,
     * or is versioned or dependent.
     */
    public boolean isSaved() {
        throw new UnsupportedOperationException(creation);
    }

    public boolean isRoot() {
        throw new UnsupportedOperationException(creation);
    }

    public boolean isVersioned() throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public boolean isDependent() throws UnsupportedRepositoryOperationException, ItemNotFoundException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void unlock(Lock lock, boolean x) throws UnsupportedRepositoryOperationException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Reference listings in every form throw.
     */
    public PropertyIterator getReferences(boolean b) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public PropertyIterator getReferences(boolean b, boolean b1) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Version lookups by name, version, date or label all throw.
     */
    public javax.jcr.Node getVersion(String versionName) throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node getVersion(Version version) throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node getVersion(Calendar cal) throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node getVersionByLabel(String label) throws RepositoryException, UnsupportedRepositoryOperationException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Workspace type and containing-workspace queries throw. The workspace itself is available
     * through getWorkspace.
     */
    public Workspace.WorkspaceType getContainingWorkspaceType() throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public String[] getContainingWorkspaceNames(boolean b) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Flagged check-out, every check-in overload, undo and restore throw.
     */
    public void checkout(boolean b) throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Version checkin(String[] strings, String sql) throws RepositoryException, UnsupportedRepositoryOperationException, VersionException {
        throw new UnsupportedOperationException(creation);
    }

    public Version checkin(String[] strings, String sql, boolean b, boolean b1) throws RepositoryException, UnsupportedRepositoryOperationException, VersionException {
        throw new UnsupportedOperationException(creation);
    }

    public Version checkin(String[] strings, String sql, boolean b, boolean b1, boolean b2) throws RepositoryException, UnsupportedRepositoryOperationException, VersionException {
        throw new UnsupportedOperationException(creation);
    }

    public Version checkin(String[] strings, String sql, boolean b, boolean b1, boolean b2, boolean b3) throws RepositoryException, UnsupportedRepositoryOperationException, VersionException {
        throw new UnsupportedOperationException(creation);
    }

    public void undoCheckout() throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void restore(Version version, String string, boolean b) throws PathNotFoundException, ItemExistsException, VersionException, ConstraintViolationException, UnsupportedRepositoryOperationException, InvalidItemStateException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Version history, references and version removal throw.
     */
    public boolean hasVersionHistory() throws VersionException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public PropertyIterator getReferences() throws RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public void removeVersion(String string) throws VersionException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public boolean isUpdated() {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * This flagged form throws, unlike getProperty(String), which reads the resource.
     */
    public Property getProperty(String sql, boolean b) throws PathNotFoundException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Flagged getNode forms throw; only getNode(String) delegates to the live node.
     */
    public javax.jcr.Node getNode(String sql, boolean b) throws PathNotFoundException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public javax.jcr.Node getNode(String sql, boolean b, Map map) throws PathNotFoundException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Name index queries throw, while getName answers from the resource.
     */
    public String getNonIndexedName() {
        throw new UnsupportedOperationException(creation);
    }

    public int getIndex() {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Every extended setProperty form throws, including those with extra flags.
     */
    public Property setProperty(String string, Value value, boolean b) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException, SecurityException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String string, Value[] values, boolean b) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException, SecurityException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String string, String string1, int i, boolean b) throws ItemNotFoundException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String string, String[] strings, int i, boolean b) throws ValueFormatException, StaleValueException, AccessDeniedException, RepositoryException, SecurityException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String string, Value value, int i, boolean b) throws ItemNotFoundException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String string, Value[] values, int i, boolean b) throws ItemNotFoundException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String string, String string1, int i, boolean b, boolean b1) throws ItemNotFoundException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String string, Value value, int i, boolean b, boolean b1) throws ItemNotFoundException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    public Property setProperty(String string, Value[] values, int i, boolean b, boolean b1) throws ItemNotFoundException, ConstraintViolationException, StaleValueException, AccessDeniedException, RepositoryException {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Node info cannot be read from a wrapper.
     */
    public NodeInfo getNodeInfo() {
        throw new UnsupportedOperationException(creation);
    }

    /**
     * Unlike the other unsupported calls, this one and findEditions throw without the creation
     * cause, so their traces do not show where the wrapper was built.
     */
    public boolean existsInEdition() throws RepositoryException {
        throw new UnsupportedOperationException();
    }

    public EditionInfoIterator findEditions() throws RepositoryException {
        throw new UnsupportedOperationException();
    }

    /**
     * The repository is not reachable through the wrapper.
     */
    public Repository getRepository() {
        throw new UnsupportedOperationException(creation);
    }



    /**
     * A non-static inner type holding only a type name. Being inner lets its unsupported methods
     * cite the enclosing wrapper's creation trace, and each instance needs an enclosing
     * CmResourceNode.
     */
    class CmResourceNodeType implements NodeType {
        String name;
        /**
         * Copies only the name, so no reference to the live type is kept.
         */
        public CmResourceNodeType(NodeType type) {
            name = type.getName();
        }

        public CmResourceNodeType(String name) {
            this.name = name;
        }

        /**
         * Returns the name, so string concatenation of a node type prints just the type name.
         */
        public String toString() {
            return name;
        }

        public String getName() {
            return name;
        }

        /**
         * Supertypes, definitions and every check method throw; only getName and toString answer.
         */
        public NodeType[] getSupertypes() {
            throw new UnsupportedOperationException(creation);
        }

        public PropertyDef[] getPropertyDefs() {
            throw new UnsupportedOperationException(creation);
        }

        public NodeDef[] getChildNodeDefs() {
            throw new UnsupportedOperationException(creation);
        }

        public NodeType[] getDeclaredSupertypes() {
            throw new UnsupportedOperationException(creation);
        }

        public PropertyDef[] getDeclaredPropertyDefs() {
            throw new UnsupportedOperationException(creation);
        }

        public NodeDef[] getDeclaredChildNodeDefs() {
            throw new UnsupportedOperationException(creation);
        }

        public void checkSetProperty(String relPath, Value value) throws ValueFormatException, ConstraintViolationException, RepositoryException {
            throw new UnsupportedOperationException(creation);
        }

        public void checkAddChildNode(String relPath, String nodeTypeName) throws NoSuchNodeTypeException, ConstraintViolationException, RepositoryException {
            throw new UnsupportedOperationException(creation);
        }

        public void checkAddChildNode(String relPath) throws ConstraintViolationException, RepositoryException {
            throw new UnsupportedOperationException(creation);
        }

        public void checkRemoveItem(String relPath) throws ConstraintViolationException, RepositoryException {
            throw new UnsupportedOperationException(creation);
        }
    }
}
