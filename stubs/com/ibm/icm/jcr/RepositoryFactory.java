/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr;

import java.util.HashMap;
import java.util.Map;

/** Hands out the repositories by name; a repository is made, empty, the first time its name is asked for. */
public final class RepositoryFactory {
  private static final String DEFAULT_NAME = "default";
  private static final Map REPOSITORIES = new HashMap();

  private RepositoryFactory() { }

  public static Repository getRepository() throws RepositoryNotFoundException {
    return getRepository(DEFAULT_NAME);
  }

  public static Repository getRepository(String name) throws RepositoryNotFoundException {
    if (name == null || name.trim().length() == 0) {
      throw new RepositoryNotFoundException("no repository name");
    }
    synchronized (REPOSITORIES) {
      Repository repository = (Repository) REPOSITORIES.get(name);
      if (repository == null) {
        repository = new Repository(name);
        REPOSITORIES.put(name, repository);
      }
      return repository;
    }
  }
}
