/*
 * Declares how application roles are created and queried through the access-control resource home.
 * Finders return a single role, a list of roles, or a list of ObjectIDs. Every finder and the
 * count may throw DataBackendException, while create() declares none.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public abstract interface ApplicationRoleHome
  extends ACResourceHome<ApplicationRole>
{
  /**
   * The LOD_ constants index two kinds of localized text: title at 0 and description at 1.
   * LOD_N_ENTRIES is 2, their count, which fits as an array size or loop bound.
   */
  public static final int LOD_TITLE = 0;
  public static final int LOD_DESCRIPTION = 1;
  public static final int LOD_N_ENTRIES = 2;
  
  public abstract ApplicationRole create();
  
  public abstract ApplicationRole findByAlias(String alias)
    throws DataBackendException;
  
  public abstract List<ApplicationRole> findByDomainObjOID(ObjectID domainObjOID)
    throws DataBackendException;
  
  public abstract List<ApplicationRole> findByApplicationOID(ObjectID applicationOID)
    throws DataBackendException;
  
  public abstract ApplicationRole findByName(String name)
    throws DataBackendException;
  
  public abstract List<ApplicationRole> findByNames(Collection<String> names)
    throws DataBackendException;
  
  public abstract List<ApplicationRole> findAll()
    throws DataBackendException;
  
  public abstract List<ApplicationRole> findByNameStartsWith(String prefix)
    throws DataBackendException;
  
  public abstract List<ApplicationRole> findByNameContains(String text)
    throws DataBackendException;
  
  /**
   * Both title searches take a raw Collection of locales, so the compiler does not check the
   * element type.
   */
  public abstract List<ApplicationRole> findByTitleStartsWith(Collection locales, String prefix)
    throws DataBackendException;
  
  public abstract List<ApplicationRole> findByTitleContains(Collection locales, String text)
    throws DataBackendException;
  
  public abstract List<ApplicationRole> findByPrincipalOID(ObjectID principalOID)
    throws DataBackendException;
  
  public abstract List<ObjectID> findByPrincipalOIDAsOID(ObjectID principalOID)
    throws DataBackendException;
  
  public abstract int countApplicationRoles()
    throws DataBackendException;
  
  public abstract List<ObjectID> findApplicationIDByProtectedResource(List<ObjectID> resourceOIDs, ObjectType objectType)
    throws DataBackendException;
}
