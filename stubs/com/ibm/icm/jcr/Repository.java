/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import java.util.HashMap;
import java.util.Map;

import javax.jcr.Credentials;
import javax.jcr.LoginException;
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
