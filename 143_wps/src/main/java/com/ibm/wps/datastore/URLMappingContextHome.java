package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * The top level is reachable two ways: findRoot gives the single root context, while findChildren
 * with a null parent lists the root nodes. findChildren may return null rather than an empty list,
 * so check for null before iterating its result.
 */
public interface URLMappingContextHome extends ResourceHome<URLMappingContext> {
  /**
   * This function returns the root URLMappingContext
   * 
   * @return The root URLMappingContext
   * @throws DataBackendException
   *             If anything goes wrong while accessing the database
   */
  public URLMappingContext findRoot() throws DataBackendException;

  /**
   * This function returns a list of objects that belong to the given parents.
   * 
   * @param parents The list of parents to search.
   * @return A list of URLMappingContext objects that are children of these parents.
   * @throws DataBackendException
   *             If anything goes wrong when searching in the database.
   */
  public List<URLMappingContext> findByAncestors(Collection<? extends URLMappingContext> parents) throws DataBackendException;

  /**
   * creates and returns a new URLMappingContext.
   * 
   * @param parent URLMappingContext parent
   * @param nodeName String name
   * @return the new URLMappingContext
   */
  public URLMappingContext create(URLMappingContext parent, String nodeName);

  /**
   * Find all children of a URL Mapping Context node, defined:
   * <ul>
   * <li>if parent is null, find all root nodes, i.e. children of the URL data model.</li>
   * <li>otherwise find all children as defined by the "parent" Object ID.</li>
   * </ul>
   * 
   * @param parent URL Mapping Context unique ID form which to view the data model. - = null, find
   *            all root nodes.
   * @return An ordered list of the direct children of the parent, or null if there is no parent
   *         node.
   * @throws DataBackendException
   *             If database search fails for some reason.
   */
  public List<URLMappingContext> findChildren(URLMappingContext parent) throws DataBackendException;

}
