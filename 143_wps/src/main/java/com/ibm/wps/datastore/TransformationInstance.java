package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

/**
 * The descriptor OID has no setter, so the binding is fixed.
 */
public interface TransformationInstance extends Resource, PreferencesSupport, LegacyPreferencesSupport {

  /**
   * OID getter
   * 
   * @return ObjectID
   */
  ObjectID getTransformationDescriptorObjectID();

  /**
   * 
   * @return A copy of this transformation instance
   */
  public TransformationInstance duplicate();

}
