/*
 * Declares creation, lookup and bulk deletion of parameter-to-business-component metadata wires.
 * Wires are listed per application or per source ID, and removed in bulk by target business
 * component IDs.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

public abstract interface ParameterBCMetaDataWireHome
  extends ResourceHome<ParameterBCMetaDataWire>
{
  /**
   * Value 101; no method of this interface refers to it.
   */
  public static final int SCOPE_CREATE = 101;

  /**
   * The source is passed as an ApplicationParameter object while the target is only an ObjectID
   * plus the metadata QName.
   */
  public abstract ParameterBCMetaDataWire create(ApplicationParameter parameter, ObjectID businessComponentId, QName metaDataName);

  public abstract List<ParameterBCMetaDataWire> findByApplication(ObjectID applicationId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsBySource(ObjectID sourceId)
    throws DataBackendException;

  /**
   * Removes every wire whose target is any of the given component IDs, so this can run before
   * those components are deleted.
   */
  public abstract void deleteByBusinessComponentIDs(Collection<ObjectID> businessComponentIds)
    throws DataBackendException;
}
