/*
 * Forwards skin create, delete and modify notifications to the owning ModelEventHandler as
 * invalidation events tagged with the Skin class. adminEvent then invalidates the affected
 * isolated models and, directly or at transaction end, the live ones.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.SkinAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * An instance is created and registered by ModelEventHandler's constructor, which passes itself as
 * owner.
 */
class SkinModelEventHandler
  implements SkinAdministrationEventListener
{
  private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.";
  /**
   * Receives every forwarded event; set once in the constructor.
   */
  private ModelEventHandler iOwner;
  /**
   * Cache for the Skin Class, loaded by name on the first event and reused afterwards.
   */
  static Class skinClass;

  public SkinModelEventHandler(ModelEventHandler aOwner)
  {
    this.iOwner = aOwner;
  }

  /**
   * Blocks creation without an owner, since every forwarding callback dereferences iOwner.
   */
  public SkinModelEventHandler()
  {
    throw new IllegalStateException("SkinModelEventHandler: Illegal instantiation.");
  }

  /**
   * Failed skin administration is ignored; no invalidation follows.
   */
  public void administrationFailed(User subject, ObjectID objectID, WpsException exception)
  {
  }

  /**
   * Skin creation carries no parent, so null is passed as the parent ID.
   */
  public void created(User subject, ObjectID objectID) {
    this.iOwner.adminEvent("SkinModelEventHandler.created", subject, new CreateInvalidationEvent(InvalidationType.CREATED, objectID, null, skinClass == null ? (skinClass = loadClass("com.ibm.portal.admin.Skin")) : skinClass));
  }

  public void deleted(User subject, ObjectID objectID) {
    this.iOwner.adminEvent("SkinModelEventHandler.deleted", subject, new InvalidationEvent(InvalidationType.DELETED, objectID, skinClass == null ? (skinClass = loadClass("com.ibm.portal.admin.Skin")) : skinClass));
  }

  /**
   * Any skin modification is reported as an attribute change.
   */
  public void modified(User subject, ObjectID objectID) {
    this.iOwner.adminEvent("SkinModelEventHandler.modified", subject, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, objectID, skinClass == null ? (skinClass = loadClass("com.ibm.portal.admin.Skin")) : skinClass));
  }

  /**
   * Turns a missing class into NoClassDefFoundError with the original cause.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
    }
  }
}
