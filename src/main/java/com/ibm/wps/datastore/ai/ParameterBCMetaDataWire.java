/*
 * Describes a stored link from a source parameter to a metadata entry, named by QName, on a target
 * business component within one application.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import javax.xml.namespace.QName;

public abstract interface ParameterBCMetaDataWire
  extends Resource
{
  public abstract ObjectID getSourceParameterObjectID();

  public abstract ObjectID getTargetBusinessComponentObjectID();

  public abstract QName getTargetBusinessComponentMetaDataQName();

  public abstract ObjectID getApplicationObjectID();

  public abstract Object clone();
}
