/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.Credentials;
import javax.jcr.ItemExistsException;
import javax.jcr.LoginException;
import javax.jcr.RepositoryException;
import javax.jcr.SimpleCredentials;

public class Repository implements javax.jcr.Repository {
  static final String DEFAULT_WORKSPACE = "default";
  private static final String SYSTEM_USER = "system";

  private final String name;
  private final Map workspaces = new HashMap();

  Repository(String name) { this.name = name; }

  public String getName() { return name; }

  /** Any user name is let in: the portal has authenticated the user before. */
  public javax.jcr.Ticket login(Credentials credentials) throws LoginException {
    if (!(credentials instanceof SimpleCredentials) || ((SimpleCredentials) credentials).getUserId() == null) {
      throw new LoginException("no user name in the credentials");
    }
    return new Ticket(this, credentials);
  }

  public Credentials createSystemCredentials() {
    return new SimpleCredentials(SYSTEM_USER, new char[0]);
  }

  public String getDefaultWorkspaceName() { return DEFAULT_WORKSPACE; }

  /** No database holds this repository: it is kept in memory. */
  public DataStoreInfo.DatabaseType getDatabaseType() { return null; }

  /**
   * A dynamic workspace starts as a copy of its base workspace (same uuids); Workspace.update merges it
   * back into the base.
   */
  public void createWorkspace(String workspaceName, String baseWorkspaceName, javax.jcr.Ticket ticket,
      javax.jcr.Workspace.WorkspaceType type) throws RepositoryException {
    synchronized (workspaces) {
      if (workspaces.containsKey(workspaceName)) throw new ItemExistsException("the workspace " + workspaceName + " exists");
      Workspace base = workspace(baseWorkspaceName, (Ticket) ticket);
      workspaces.put(workspaceName, new Workspace(workspaceName, (Ticket) ticket, base));
    }
  }

  public void deleteWorkspace(String workspaceName, javax.jcr.Ticket ticket) throws WorkspaceNotFoundException {
    synchronized (workspaces) {
      if (workspaces.remove(workspaceName) == null) throw new WorkspaceNotFoundException("no workspace " + workspaceName);
    }
  }

  /** A workspace that has been made; this one is not made on demand. */
  Workspace existingWorkspace(String workspaceName) throws WorkspaceNotFoundException {
    synchronized (workspaces) {
      Workspace workspace = (Workspace) workspaces.get(workspaceName);
      if (workspace == null) throw new WorkspaceNotFoundException("no workspace " + workspaceName);
      return workspace;
    }
  }

  /**
   * A workspace is made, with an empty root node, the first time its name is asked for; its nodes are
   * shared by all who log in.
   */
  Workspace workspace(String workspaceName, Ticket ticket) {
    synchronized (workspaces) {
      Workspace workspace = (Workspace) workspaces.get(workspaceName);
      if (workspace == null) {
        workspace = new Workspace(workspaceName, ticket);
        workspaces.put(workspaceName, workspace);
      }
      return workspace;
    }
  }
}
