/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.query;

import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.Query;
import javax.jcr.query.QueryManager;
import javax.jcr.query.UnsupportedQueryLanguageException;

import com.ibm.icm.jcr.Workspace;

public class QueryManagerImpl implements QueryManager {
  private static final int XPATH = 1;

  private final Workspace workspace;

  public QueryManagerImpl(Workspace workspace) { this.workspace = workspace; }

  public Query createQuery(String statement, int language) throws InvalidQueryException, UnsupportedQueryLanguageException {
    if (language != XPATH) {
      throw new UnsupportedQueryLanguageException("query language " + language);
    }
    return new QueryImpl(workspace, statement);
  }
}
