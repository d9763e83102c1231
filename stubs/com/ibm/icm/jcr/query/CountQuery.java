/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.query;

import javax.jcr.RepositoryException;

/** A query that only counts its matches. */
public interface CountQuery {
  long execute() throws RepositoryException;
}
