/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.query;

import javax.jcr.query.InvalidQueryException;
import javax.jcr.query.UnsupportedQueryLanguageException;

public interface QueryManager extends javax.jcr.query.QueryManager {
  CountQuery createCountQuery(String statement, int language) throws InvalidQueryException, UnsupportedQueryLanguageException;
}
