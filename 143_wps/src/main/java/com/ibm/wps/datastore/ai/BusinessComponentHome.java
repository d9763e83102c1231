/*
 * Declares lookups and factories for BusinessComponent resources, each of which belongs to an
 * Application. Components can be found by owning application (as object or ID), by JNDI name, by
 * JNDI name combined with a legacy ID, or by a metadata QName and value. The create overloads take
 * the owning application and declare no checked exception, unlike every finder.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

import javax.xml.namespace.QName;

public abstract interface BusinessComponentHome
  extends ResourceHome<BusinessComponent>
{
  public abstract List<BusinessComponent> findByApplication(Application application)
    throws DataBackendException;

  public abstract List<BusinessComponent> findByApplicationAndJndi(Application application, String jndiName)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByApplication(Application application)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByApplication(ObjectID applicationId)
    throws DataBackendException;

  public abstract List<BusinessComponent> findByJndi(String jndiName)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByJndi(String jndiName)
    throws DataBackendException;

  /**
   * Only ObjectIDs come back for the combined JNDI name and legacy ID lookup, and the result is a
   * List, so more than one component may match.
   */
  public abstract List<ObjectID> getOIDsByJndiAndLegacyId(String jndiName, String legacyId)
    throws DataBackendException;

  /**
   * Metadata names are namespace-qualified QNames, and the value is compared as a String.
   */
  public abstract List<BusinessComponent> findByMetaDataQNameAndValue(QName metaDataName, String value)
    throws DataBackendException;

  public abstract BusinessComponent create(Application application);

  public abstract BusinessComponent create(ObjectID applicationId);
}
