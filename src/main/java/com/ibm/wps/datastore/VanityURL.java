/*
 * Describes a draftable mapping from a vanity host, port and path to a target page, with the
 * state, access mode and secured flag used there.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.drafts.ResourceDraft;

public interface VanityURL extends ResourceDraft {

  String getVanityHost();
  void setVanityHost(String vanityHost);

  int getVanityPort();
  void setVanityPort(int vanityPort);

  String getVanityPath();
  void setVanityPath(String vanityPath);

  ObjectID getTargetPageOID();
  void setTargetPageOID(ObjectID targetPageOID);

  String getTargetState();
  void setTargetState(String state);

  AccessMode getTargetAccessMode();
  void setTargetAccessMode(AccessMode accessMode);

  /**
   * Returns a Boolean object rather than a primitive, so the value can be null.
   */
  Boolean isTargetSecured();
  void setTargetSecured(Boolean secured);

  enum AccessMode {PUBLIC, PROTECTED, CONTEXT};

}
