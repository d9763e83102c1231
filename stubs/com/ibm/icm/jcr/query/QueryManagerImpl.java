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

public class QueryManagerImpl implements com.ibm.icm.jcr.query.QueryManager {
  private static final int XPATH = 1;

  private final Workspace workspace;

  public QueryManagerImpl(Workspace workspace) { this.workspace = workspace; }

  public Query createQuery(String statement, int language) throws InvalidQueryException, UnsupportedQueryLanguageException {
    if (language != XPATH) {
      throw new UnsupportedQueryLanguageException("query language " + language);
    }
    return new QueryImpl(workspace, statement);
  }

  /** Counts the nodes the XPath query matches ("maxresult" does not apply). */
  public CountQuery createCountQuery(String statement, int language) throws InvalidQueryException, UnsupportedQueryLanguageException {
    final Query query = createQuery(statement, language);
    return new CountQuery() {
      public long execute() { return query.execute().getSize(); }
    };
  }
}
