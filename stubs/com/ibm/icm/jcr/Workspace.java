/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.jcr.ItemNotFoundException;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NodeType;
import javax.jcr.nodetype.NodeTypeManager;
import javax.jcr.query.QueryManager;

import com.ibm.icm.jcr.access.AccessManager;
import com.ibm.icm.jcr.nodetype.NodeTypeImpl;

import com.ibm.icm.jcr.query.QueryManagerImpl;

public class Workspace implements javax.jcr.Workspace {
  private static final String ROOT_TYPE = "nt:unstructured";

  private final String name;
  private final Ticket ticket;
  private final NodeImpl root;
  private final Map nodesByUuid = new HashMap();
  private final String baseWorkspaceName;

  Workspace(String name, Ticket ticket) {
    this.name = name;
    this.ticket = ticket;
    this.root = new NodeImpl(this, null, "", ROOT_TYPE);
    this.baseWorkspaceName = null;
  }

  /** A dynamic workspace: a copy of the nodes of base. */
  Workspace(String name, Ticket ticket, Workspace base) {
    this.name = name;
    this.ticket = ticket;
    this.root = base.root.copyTo(this, null);
    this.baseWorkspaceName = base.name;
  }

  public String getName() { return name; }

  /** The workspace a dynamic workspace was made from; null for the others. */
  public String getBaseWorkspaceName() { return baseWorkspaceName; }

  public javax.jcr.Repository getRepository() { return ticket.getRepository(); }

  /** Merges the named workspace into this one: its nodes, with their uuids, take the place of these. */
  public void update(String workspaceName) throws WorkspaceNotFoundException {
    root.copyContent(((Repository) getRepository()).existingWorkspace(workspaceName).root);
  }

  /** The tree is held in memory only: there is nothing to write. */
  public void save() { }

  /** Every change is kept as it is made: there is nothing to drop. */
  public void revert() { }

  public javax.jcr.Ticket getTicket() { return ticket; }

  public javax.jcr.Node getRootNode() { return root; }

  public javax.jcr.Node getNodeByAbsPath(String absPath) throws PathNotFoundException, RepositoryException {
    if (absPath == null || !absPath.startsWith("/")) {
      throw new PathNotFoundException("not an absolute path: " + absPath);
    }
    String relPath = absPath.substring(1);
    return relPath.length() == 0 ? root : root.getNode(relPath);
  }

  public javax.jcr.Node getNodeByUuid(String uuid) throws ItemNotFoundException {
    synchronized (nodesByUuid) {
      javax.jcr.Node node = (javax.jcr.Node) nodesByUuid.get(uuid);
      if (node == null) {
        throw new ItemNotFoundException("no node with the uuid " + uuid);
      }
      return node;
    }
  }

  public QueryManager getQueryManager() { return new QueryManagerImpl(this); }

  /** Node types are not registered here: every name gives an unstructured type. */
  public NodeTypeManager getNodeTypeManager() {
    return new NodeTypeManager() {
      public NodeType getNodeType(String nodeTypeName) { return new NodeTypeImpl(nodeTypeName); }
    };
  }

  /** The in-memory repository keeps no access control: the filter keeps every item. */
  public AccessManager getAccessManager() {
    return new AccessManager() {
      public void filterItemInfos(Collection itemInfos, long permissions) { }
    };
  }

  /** Moves the node, keeping its uuid and all below it; the parent of destAbsPath must exist. */
  public void move(String srcAbsPath, String destAbsPath) throws RepositoryException {
    NodeImpl node = (NodeImpl) getNodeByAbsPath(srcAbsPath);
    int slash = destAbsPath.lastIndexOf('/');
    NodeImpl target = (NodeImpl) getNodeByAbsPath(slash == 0 ? "/" : destAbsPath.substring(0, slash));
    node.moveTo(target, destAbsPath.substring(slash + 1));
  }

  void register(NodeImpl node, boolean add) {
    synchronized (nodesByUuid) {
      if (add) {
        nodesByUuid.put(node.getUUID(), node);
      } else {
        nodesByUuid.remove(node.getUUID());
      }
    }
  }
}
