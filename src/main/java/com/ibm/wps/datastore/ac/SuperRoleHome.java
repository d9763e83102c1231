package com.ibm.wps.datastore.ac;

import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

/**
 * Home for super role objects. A super role consists of a
 * unique name, a unique alias and a set of resource types.
 */
public interface SuperRoleHome extends ACResourceHome {


  /**
   * Create a super role.
   *
   * @return A super role object.
   */
  public SuperRole create ();
  

  /**
   * Locate the super role by its unique alias.
   *
   * @param alias The alias uniquely identifying the
   *              desired super role.
   * @return superRole The super role object with the given
   *         alias,  otherwise null
   *
   * @exception DataBackendException on backend errors.
   */
  public SuperRole findByAlias(String alias) throws DataBackendException;
  
  /**
   * Locate the super roles by its parent oids.
   *
   * @param parentOIDs A collection of ObjectID.
   * @return List Super role objects.
   *
   * @exception DataBackendException on backend errors.
   */
  public List findByParentOIDs(Collection parentOIDs) throws DataBackendException;
  
  /**
   * Locate the super role by its unique name.
   *
   * @param name The name uniquely identifying the
   *              desired super role.
   * @return superRole The super role object with the given
   *         name,  otherwise null
   *
   * @exception DataBackendException on backend errors.
   */
  public SuperRole findByName(String name) throws DataBackendException;
  
}
