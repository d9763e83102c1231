/*
 * Manages principal-to-application-role links. It creates them empty or from a principal and role
 * pair, and finds them by either end or by application. It deletes them by link id, by pair or by
 * principal. Every method may throw DataBackendException, and the deletes also declare
 * ConcurrentModificationException.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public abstract interface LinkUserToApplicationRoleHome
  extends ACResourceHome<LinkUserToApplicationRole>
{
  public abstract LinkUserToApplicationRole create()
    throws DataBackendException;
  
  public abstract LinkUserToApplicationRole create(ObjectID principalOID, ObjectID applicationRoleOID)
    throws DataBackendException;
  
  public abstract LinkUserToApplicationRole find(ObjectID principalOID, ObjectID applicationRoleOID)
    throws DataBackendException;
  
  public abstract List<LinkUserToApplicationRole> findByPrincipalOID(ObjectID principalOID)
    throws DataBackendException;
  
  public abstract List<LinkUserToApplicationRole> findByApplicationRoleOID(ObjectID applicationRoleOID)
    throws DataBackendException;
  
  public abstract List<LinkUserToApplicationRole> findByApplicationRoleOIDs(Collection<ObjectID> applicationRoleOIDs)
    throws DataBackendException;
  
  /**
   * Takes a raw Collection, unlike the typed ObjectID collections of the neighbouring finders, so
   * the compiler does not check the element type.
   */
  public abstract List<LinkUserToApplicationRole> findByApplicationOIDs(Collection applicationOIDs)
    throws DataBackendException;
  
  /**
   * Returns ObjectIDs rather than link objects, filtered to one principal across several
   * applications.
   */
  public abstract List<ObjectID> findByApplicationOIDsAndPrincipalOID(Collection<ObjectID> applicationOIDs, ObjectID principalOID)
    throws DataBackendException;
  
  @Override
  public abstract void delete(ObjectID oid)
    throws DataBackendException, ConcurrentModificationException;
  
  public abstract void delete(ObjectID principalOID, ObjectID applicationRoleOID)
    throws DataBackendException, ConcurrentModificationException;
  
  public abstract void deleteByPrincipalID(ObjectID principalOID)
    throws DataBackendException, ConcurrentModificationException;
}
