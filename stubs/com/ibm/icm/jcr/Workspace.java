/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.ItemNotFoundException;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.query.QueryManager;

import com.ibm.icm.jcr.query.QueryManagerImpl;

public class Workspace implements javax.jcr.Workspace {
  private static final String ROOT_TYPE = "nt:unstructured";

  private final String name;
  private final Ticket ticket;
  private final Node root;
  private final Map nodesByUuid = new HashMap();

  Workspace(String name, Ticket ticket) {
    this.name = name;
    this.ticket = ticket;
    this.root = new Node(this, null, "", ROOT_TYPE);
  }

  public String getName() { return name; }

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

  void register(Node node, boolean add) {
    synchronized (nodesByUuid) {
      if (add) {
        nodesByUuid.put(node.getUUID(), node);
      } else {
        nodesByUuid.remove(node.getUUID());
      }
    }
  }
}
