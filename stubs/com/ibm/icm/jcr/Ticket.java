/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import javax.jcr.Credentials;

public class Ticket implements javax.jcr.Ticket {
  private final Repository repository;
  private final Credentials credentials;

  Ticket(Repository repository, Credentials credentials) {
    this.repository = repository;
    this.credentials = credentials;
  }

  public javax.jcr.Repository getRepository() { return repository; }

  public Credentials getCredentials() { return credentials; }

  /** The user this ticket was issued to. */
  public java.security.Principal getUser() {
    return new java.security.Principal() {
      public String getName() { return credentials == null ? null : credentials.getUserId(); }
    };
  }

  public javax.jcr.Workspace getWorkspace() { return getWorkspace(Repository.DEFAULT_WORKSPACE); }

  public javax.jcr.Workspace getWorkspace(String name) { return repository.workspace(name, this); }

  /** The workspaces are shared and kept in memory, so a ticket holds nothing to release. */
  public void logout() { }
}
